/*
 * Decides whether a request may be retried from the type of result it expects: isNeedRetry returns
 * true only when the given class is one of eight listed result classes, and false for any other
 * class or for null, since equals with null is false.
 */
package com.privilin.hmcp.business;

import com.privilin.hmcp.beans.ConfigureResult;
import com.privilin.hmcp.beans.DeviceIdResult;
import com.privilin.hmcp.beans.ExtraConfigureResult;
import com.privilin.hmcp.beans.GetCloudServiceResult;
import com.privilin.hmcp.beans.GetCloudServiceResult2;
import com.privilin.hmcp.beans.GetCloudServiceResult3;
import com.privilin.hmcp.beans.GetStartStreamingResult;
import com.privilin.hmcp.beans.StopServiceResult;

public class HmcpRequestPolicy {

    public boolean isNeedRetry(Class clazz) {
        boolean isNeedRetry = false;
        try {
            // Exact class equality is used, so a subclass of a listed result class is not retried.
            if (GetCloudServiceResult2.class.equals(clazz)
                    || GetCloudServiceResult.class.equals(clazz)
                    || ConfigureResult.class.equals(clazz)
                    || StopServiceResult.class.equals(clazz)
                    || DeviceIdResult.class.equals(clazz)
                    || GetCloudServiceResult3.class.equals(clazz)
                    || GetStartStreamingResult.class.equals(clazz)
                    || ExtraConfigureResult.class.equals(clazz)) {
                isNeedRetry = true;
            }
        } catch (Exception e) {
        }
        return isNeedRetry;
    }
}
