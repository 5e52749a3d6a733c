/*
 * Measures time since the last accepted input against a fixed five-minute limit; start must come
 * first, since before it input is ignored, expired is false and age and elapsed read 0.
 */
package com.braberio.open.lx.core;

/** Five-minute idle detector driven by input timestamps. */
public final class LxPlayIdleClock {
    public static final long TIMEOUT_MS = 5 * 60 * 1000L;

    private long startedAt = -1;
    private long lastInputAt;
    private long inputSequence;
    private boolean ended;

    public void start(long nowMs) {
        if (startedAt < 0) { startedAt = nowMs; lastInputAt = nowMs; inputSequence = nowMs; }
    }

    /** Input after expiry or end does not refresh the countdown. */
    public void input(long nowMs) {
        if (startedAt < 0 || ended || expired(nowMs)) return;
        lastInputAt = Math.max(lastInputAt, nowMs);
        // The sequence begins at the start timestamp and rises by one per accepted input, so a
        // changed value signals new input.
        inputSequence++;
    }

    public long age(long nowMs) { return startedAt < 0 ? 0 : Math.max(0, nowMs - lastInputAt); }
    public long sequence() { return inputSequence; }
    public boolean expired(long nowMs) { return startedAt >= 0 && age(nowMs) >= TIMEOUT_MS; }
    public boolean started() { return startedAt >= 0 && !ended; }
    public long elapsed(long nowMs) { return startedAt < 0 ? 0 : nowMs - startedAt; }
    public void end() { ended = true; }
}
