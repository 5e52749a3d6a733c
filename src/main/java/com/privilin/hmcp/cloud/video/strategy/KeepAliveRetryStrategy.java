/*
 * Hands out keep-alive retry delays in order from the config's keepAliveRetryStrategy array, one
 * per getInterval call, and signals the end with -1. ignoreResponse is fixed to false here.
 */
package com.privilin.hmcp.cloud.video.strategy;

import com.privilin.hmcp.cloud.video.bean.DownloadConfig;

import java.util.Arrays;

public class KeepAliveRetryStrategy {

    private Long[] intervals;
    private int index = 0;
    private final boolean ignoreResponse;

    public KeepAliveRetryStrategy(DownloadConfig downloadConfig) {
        ignoreResponse = false;
        this.intervals = downloadConfig.keepAliveRetryStrategy;
    }

    public long getInterval() {
        // For example, intervals {500, 500, 2000} give 500, 500, 2000, then -1 on the fourth and
        // every later call, because index only grows.
        return index < intervals.length ? intervals[index++] : -1L;
    }

    public boolean ignoreResponse() {
        return false;
    }

    @Override
    public String toString() {
        return "KeepAliveRetryStrategy{" +
                "INTERVALS=" + Arrays.toString(intervals) +
                ", index=" + index +
                ", ignoreResponse=" + ignoreResponse +
                '}';
    }
}
