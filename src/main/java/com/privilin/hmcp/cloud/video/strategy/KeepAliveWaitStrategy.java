/*
 * Steps through the config's keepAliveWaitStrategy delays in order. getInterval consumes them and
 * isValid reports whether any remain, so a caller can check before taking the next delay.
 */
package com.privilin.hmcp.cloud.video.strategy;

import com.privilin.hmcp.cloud.video.bean.DownloadConfig;

import java.util.Arrays;

public class KeepAliveWaitStrategy {

    private Long[] intervals;
    private int index = 0;
    private final boolean ignoreResponse;

    public KeepAliveWaitStrategy(DownloadConfig downloadConfig) {
        ignoreResponse = false;
        this.intervals = downloadConfig.keepAliveWaitStrategy;
    }

    public long getInterval() {
        return index < intervals.length ? intervals[index++] : -1L;
    }

    public boolean isValid() {
        // True exactly when the next getInterval call would return a configured delay instead of
        // -1. It reads index without advancing it.
        return index < intervals.length;
    }

    @Override
    public String toString() {
        return "KeepAliveWaitStrategy{" +
                "INTERVALS=" + Arrays.toString(intervals) +
                ", index=" + index +
                ", ignoreResponse=" + ignoreResponse +
                '}';
    }
}
