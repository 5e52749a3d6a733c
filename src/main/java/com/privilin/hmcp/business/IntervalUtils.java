package com.privilin.hmcp.business;

import com.privilin.hmcp.utils.LogUtils;

/**
 * 按往返耗时选 ping2 间隔。配置形如 "20,10;10,20;0,60"：每段为 "耗时下限(毫秒),间隔(秒)"，
 * 从前往后取第一个下限不大于本次耗时的段。
 */
public class IntervalUtils {
    private static final String TAG = "IntervalUtils";
    private long[] mThresholds;
    private int[] mIntervals;
    private boolean mInitSuccess;

    public IntervalUtils(String config) {
        try {
            String[] items = config.split(";");
            mThresholds = new long[items.length];
            mIntervals = new int[items.length];
            for (int i = 0; i < items.length; i++) {
                String[] pair = items[i].split(",");
                mThresholds[i] = Long.parseLong(pair[0].trim());
                mIntervals[i] = Integer.parseInt(pair[1].trim()) * 1000;
            }
            mInitSuccess = items.length > 0;
        } catch (RuntimeException e) {
            LogUtils.e(TAG, "parse pingpong config fail: " + config);
        }
    }

    public boolean isInitSuccess() {
        return mInitSuccess;
    }

    public int getIntervalTimeByUseTime(long useTime) {
        for (int i = 0; i < mThresholds.length; i++) {
            if (useTime >= mThresholds[i]) {
                return mIntervals[i];
            }
        }
        return mIntervals[mIntervals.length - 1];
    }
}
