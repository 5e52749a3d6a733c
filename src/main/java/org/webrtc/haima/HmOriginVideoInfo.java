/*
 * Collects video playback statistics (received, decoded and rendered frame rates, decode and
 * render variance, and cumulative freeze and jank counts and durations) and formats them into a
 * pipe-separated report string. The plain int fields are stored exactly as set. The four
 * cumulative counters go through TimeDiffStatistics, which keeps the previous sample and the time
 * of the last update so a per-second rate can be derived from the last two samples.
 * getReportString reads both the absolute values and these rates, so the rates depend on how long
 * ago each setter was last called.
 */
package org.webrtc.haima;

public class HmOriginVideoInfo {

     private int frameRateReceived;
     private int decodeVariance;
     private int renderVariance;
     private int frameRateDecode;
     private int frameRateRendered;
     /**
      * Each counter keeps its own update time, so calling one setter moves only that counter's
      * rate window.
      */
     private final TimeDiffStatistics freezeCount = new TimeDiffStatistics();
     private final TimeDiffStatistics jankCount = new TimeDiffStatistics();
     private final TimeDiffStatistics freezeDuration = new TimeDiffStatistics();
     private final TimeDiffStatistics jankDuration = new TimeDiffStatistics();


    public void setFrameRateDecode(final int value) {
        this.frameRateDecode = value;
    }

    public void setFrameRateRendered(final int value) {
        this.frameRateRendered = value;
    }

    public void setFreezeCount(final long value) {
        freezeCount.setValue(value);
    }

    public long getFreezeCountPerSec() {
        return freezeCount.getDiffValuePerSec();
    }

    public void setJankCount(final long value) {
        jankCount.setValue(value);
    }

    public long getJankCountPerSec() {
        return jankCount.getDiffValuePerSec();
    }

    /**
     * Combined per-second growth of jank and freeze durations. If either counter currently holds a
     * negative value, its rate is already -1, so the method returns -1 rather than adding a
     * sentinel into the sum.
     */
    public long getJankDurationPerSec() {
        if (jankDuration.getDiffValuePerSec() < 0L || freezeDuration.getDiffValuePerSec() < 0L) {
            return -1L;
        }
        return jankDuration.getDiffValuePerSec() + freezeDuration.getDiffValuePerSec();
    }

    public void setFreezeDuration(final long value) {
        freezeDuration.setValue(value);
    }

    public void setJankDuration(final long value) {
        jankDuration.setValue(value);
    }

    public void setDecodeVariance(final int value) {
        this.decodeVariance = value;
    }

    public void setRenderVariance(final int value) {
        this.renderVariance = value;
    }

    public void setFrameRateReceived(final int value) {
        this.frameRateReceived = value;
    }

    /**
     * Holds the latest and previous sample of a cumulative counter and when the latest one was
     * set. lastUpdateTime starts at construction, and both samples start at 0.
     */
    private static class TimeDiffStatistics {
        private long lastUpdateTime = System.currentTimeMillis();
        private long lastValue;
        private long value;

        public TimeDiffStatistics() {
        }

        public long getDiffValuePerSec() {
            if (value < 0) {
                return -1;
            }
            // The elapsed time is floored at 1000 ms, so the divisor is never zero and a fresh
            // update is not scaled up. Example: value 30, lastValue 10, set 400 ms ago gives
            // 20*1000/1000 = 20; set 4000 ms ago gives 20*1000/4000 = 5, with integer division
            // truncating.
            final long timeDiff = Math.max(System.currentTimeMillis() - lastUpdateTime, 1000L);
            return (value - lastValue) * 1000L / timeDiff;
        }

        public long getDiff() {
            return value - lastValue;
        }

        public long getValue() {
            return value;
        }

        public void setValue(final long value) {
            lastUpdateTime = System.currentTimeMillis();
            // The old value must be copied into lastValue before it is overwritten; swapping these
            // two lines would make the diff always zero.
            lastValue = this.value;
            this.value = value;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }
    }

    public String getReportString() {
        // Total stall time reported is freeze plus jank duration; a negative total is normalised
        // to -1.
        long freeze = freezeDuration.getValue() + jankDuration.getValue();
        if (freeze < 0) {
            freeze = -1;
        }

        final StringBuilder strBuf = new StringBuilder();

        // Field order is fixed: the three frame rates, freeze count, jank count, total stall
        // duration, decode and render variance, then the three per-second rates. Every field is
        // preceded by '|', so the string starts with a separator.
        strBuf.append("|").append(frameRateReceived);
        strBuf.append("|").append(frameRateDecode);
        strBuf.append("|").append(frameRateRendered);
        strBuf.append("|").append(freezeCount.getValue());
        strBuf.append("|").append(jankCount.getValue());
        strBuf.append("|").append(freeze);
        strBuf.append("|").append(decodeVariance);
        strBuf.append("|").append(renderVariance);
        strBuf.append("|").append(getFreezeCountPerSec());
        strBuf.append("|").append(getJankCountPerSec());
        strBuf.append("|").append(getJankDurationPerSec());

        return strBuf.toString();
    }
}
