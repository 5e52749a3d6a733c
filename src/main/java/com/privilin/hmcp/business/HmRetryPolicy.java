package com.privilin.hmcp.business;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Volley 的超时与重试：config 为逗号分隔的每次请求的超时（秒），如 "3,5,8" 即最多发 3 次；
 * canRetry 为 false 时只用第一个超时、不重试；config 为空时用 Volley 的默认超时。
 */
public class HmRetryPolicy implements IRetryPolicy, RetryPolicy {
    private final int[] mTimeoutMs;
    private final boolean mCanRetry;
    private int mRetryCount;

    public HmRetryPolicy(String config, boolean canRetry) {
        mCanRetry = canRetry;
        if (config == null || config.trim().isEmpty()) {
            mTimeoutMs = new int[]{DefaultRetryPolicy.DEFAULT_TIMEOUT_MS};
            return;
        }
        String[] seconds = config.split(",");
        mTimeoutMs = new int[seconds.length];
        for (int i = 0; i < seconds.length; i++) {
            mTimeoutMs[i] = Integer.parseInt(seconds[i].trim()) * 1000;
        }
    }

    @Override
    public int getCurrentTimeout() {
        return mTimeoutMs[Math.min(mRetryCount, mTimeoutMs.length - 1)];
    }

    @Override
    public int getCurrentRetryCount() {
        return mRetryCount;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        mRetryCount++;
        if (!mCanRetry || mRetryCount >= mTimeoutMs.length) {
            throw error;
        }
    }
}
