// Stand-in for the ad SDK's (AnyThink) upload counter: plain, lets the SDK's cache code compile and run; no ad server is reached.
package com.anythink.core.common.cache.upload;

import java.util.HashMap;
import java.util.Map;

public class UploadCounter {
    private static final UploadCounter INSTANCE = new UploadCounter();
    private final Map<String, int[]> counts = new HashMap<>();

    public static UploadCounter getInstance() {
        return INSTANCE;
    }

    public synchronized void recordSuccess(String type) {
        count(type)[0]++;
    }

    public synchronized void recordFailure(String type) {
        count(type)[1]++;
    }

    private int[] count(String type) {
        int[] count = counts.get(type);
        if (count == null) {
            count = new int[2];
            counts.put(type, count);
        }
        return count;
    }
}
