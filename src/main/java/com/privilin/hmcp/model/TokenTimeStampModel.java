/*
 * Keeps a cToken time stamp read from a Bundle plus a wait flag, and can notify a player listener
 * to update the token. parseTokenTimeStamp reads the value, updateTimeStamp stores it, and
 * getTokenTimeStamp and needUpdateTimeStamp report it, with -1 or null marking an absent value.
 */
package com.privilin.hmcp.model;

import android.os.Bundle;

import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.utils.LogUtils;

public class TokenTimeStampModel {
    private static final String TAG = TokenTimeStampModel.class.getSimpleName();

    private Long cTokenTimeStamp;
    private boolean isWaitForUpdate;

    /**
     * Returns null for a null bundle, a missing key or a stored -1; otherwise the long, so a
     * bundle holding 1500 yields 1500L.
     */
    public Long parseTokenTimeStamp(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        long timeStamp = -1;
        if (bundle.containsKey("c_token_time_stamp")) {
            timeStamp = bundle.getLong("c_token_time_stamp", -1);
        }
        return timeStamp != -1 ? timeStamp : null;
    }

    /**
     * Maps an absent stamp to -1, the same sentinel parseTokenTimeStamp treats as missing.
     */
    public long getTokenTimeStamp() {
        return cTokenTimeStamp == null ? -1 : cTokenTimeStamp;
    }

    public void updateTimeStamp(Long timeStamp) {
        cTokenTimeStamp = timeStamp;
    }

    /**
     * True whenever a stamp is stored, whatever its value; passing null to updateTimeStamp makes
     * it false again.
     */
    public boolean needUpdateTimeStamp() {
        return cTokenTimeStamp != null;
    }

    /**
     * Only sets a flag; this overload does not block, unlike Object.wait.
     */
    public void wait(boolean wait) {
        isWaitForUpdate = wait;
    }

    public boolean isWait() {
        return isWaitForUpdate;
    }

    /**
     * Reports whether the callback was delivered; with a null listener nothing happens and false
     * is returned.
     */
    public boolean callbackUpdateToken(HmcpPlayerListener listener) {
        if (listener != null) {
            listener.onUpdateCToken();
            LogUtils.i(TAG, "update cToken callback");
            return true;
        }
        return false;
    }

}
