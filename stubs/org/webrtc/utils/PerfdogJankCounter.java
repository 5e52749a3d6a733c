// Stand-in for the WebRTC fork's org.webrtc.utils.PerfdogJankCounter: counts janks in the
// rendered frame times the way PerfDog defines them (a frame interval over twice the mean of the last three
// intervals and over 83.3 ms is a jank; over 125 ms a big jank).
package org.webrtc.utils;

public class PerfdogJankCounter {
    public static class JankInfo {
        public long jankCount;
        public long bigJankCount;
        public long jankDuration;
        public long bigJankDuration;
        /** Jank intervals in ms since the last getJankInfo, comma separated. */
        public String jankIntervals = "";
    }

    private final long[] lastIntervals = new long[3];
    private int intervalCount;
    private long lastFrameTimeMs;
    private JankInfo info = new JankInfo();

    public synchronized void onFrameRendered(long timeMs) {
        if (lastFrameTimeMs > 0) {
            long interval = timeMs - lastFrameTimeMs;
            if (intervalCount >= 3) {
                long mean = (lastIntervals[0] + lastIntervals[1] + lastIntervals[2]) / 3;
                if (interval > 2 * mean && interval > 83) {
                    info.jankCount++;
                    info.jankDuration += interval;
                    info.jankIntervals += (info.jankIntervals.isEmpty() ? "" : ",") + interval;
                    if (interval > 125) {
                        info.bigJankCount++;
                        info.bigJankDuration += interval;
                    }
                }
            }
            lastIntervals[intervalCount++ % 3] = interval;
        }
        lastFrameTimeMs = timeMs;
    }

    /** Returns the counts since the previous call (into the given info when not null) and starts over. */
    public synchronized JankInfo getJankInfo(JankInfo out) {
        JankInfo result = info;
        info = new JankInfo();
        if (out == null) {
            return result;
        }
        out.jankCount = result.jankCount;
        out.bigJankCount = result.bigJankCount;
        out.jankDuration = result.jankDuration;
        out.bigJankDuration = result.bigJankDuration;
        out.jankIntervals = result.jankIntervals;
        return out;
    }
}
