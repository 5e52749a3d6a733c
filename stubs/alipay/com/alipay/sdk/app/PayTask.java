// Stand-in for the Alipay SDK (com.alipay.sdk, not served by Maven Central): billing can't be had,
// so every payment ends unpaid, with Alipay's "network error" status 6002 and nothing charged.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers as Alipay does when it can't be reached: resultStatus 6002, the order unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6002");
        result.put("result", "");
        result.put("memo", "网络连接出错");
        return result;
    }
}
