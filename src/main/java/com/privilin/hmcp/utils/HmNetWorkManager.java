package com.privilin.hmcp.utils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * SDK 内各处共用的 Volley 请求队列
 */
public class HmNetWorkManager {
    private static RequestQueue sRequestQueue;

    public static synchronized RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            sRequestQueue.start();
        }
        return sRequestQueue;
    }
}
