/*
 * Hands out download retry delays one at a time from the config's downloadRetryStrategy array,
 * returning -1 once every entry has been used.
 */
package com.privilin.hmcp.cloud.video.strategy;

import com.privilin.hmcp.cloud.video.bean.DownloadConfig;

import java.util.Arrays;

public class DownloadRetryStrategy {

    private Long[] intervals;
    private int index = 0;

    public DownloadRetryStrategy(DownloadConfig downloadConfig) {
        this.intervals = downloadConfig.downloadRetryStrategy;
    }

    public long getInterval() {
        // Each call uses up one entry and index is never reset: with intervals {1000, 3000} calls
        // return 1000, 3000, then -1 from then on.
        return index < intervals.length ? intervals[index++] : -1L;
    }

    public boolean ignoreResponse() {
        return false;
    }

    @Override
    public String toString() {
        return "DownloadRetryStrategy{" +
                "intervals=" + Arrays.toString(intervals) +
                ", index=" + index +
                '}';
    }
}
