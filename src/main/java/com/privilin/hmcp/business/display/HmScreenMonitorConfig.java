/*
 * Holds an enable flag and an ordered list of timeout delays. getTimeout hands these out one per
 * call, advancing an index until the list is used up, and then returns -1. reset rewinds the index
 * for a new send.
 */
package com.privilin.hmcp.business.display;

import java.util.Arrays;

public class HmScreenMonitorConfig {
    public static final int ENABLE = 1;
    public static final int DISABLE = 0;

    public static final int TIME_OUT_MIN = 1000;
    public static final int TIME_OUT_COUNTS_LIMIT = -1;

    private static final Integer[] DEFAULT_TIME_OUT = { 3000, 3000, 3000 };

    private int enable = DISABLE;
    private Integer[] timeout;
    private int timeoutIndex = 0;

    public HmScreenMonitorConfig() {
        setTimeout(DEFAULT_TIME_OUT);
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable == ENABLE;
    }

    public void setTimeout(Integer[] timeout) {
        // Rewinds first so a newly set array starts from its first delay.
        reset();
        if (timeout == null || timeout.length == 0) {
            this.timeout = DEFAULT_TIME_OUT;
        } else {
            this.timeout = timeout;
        }
    }

    public int getTimeout() {
        if (timeout == null || timeout.length == 0) {
            return TIME_OUT_COUNTS_LIMIT;
        }
        if (timeoutIndex >= timeout.length) {
            return TIME_OUT_COUNTS_LIMIT;
        }
        // Post-increment returns the current delay and then advances; with {1000, 2000}, calls
        // give 1000, 2000, then -1 until reset.
        return timeout[timeoutIndex++].intValue();
    }

    public void reset() {
        timeoutIndex = 0;
    }

    @Override
    public String toString() {
        return "HmScreenMonitorConfig{" +
                "enable=" + enable +
                ", timeout=" + Arrays.toString(timeout) +
                ", timeoutIndex=" + timeoutIndex +
                '}';
    }
}
