package com.braberio.open.lx.core;

import com.media.atkit.beans.VideoDelayInfo;

import java.util.Locale;

/**
 * Validates the SDK's packet loss percentage and formats it with one decimal place.
 */
public final class LxNetworkStats {
    private LxNetworkStats() {
    }

    /** Returns null when no statistics are available or the value is out of range. */
    public static Double lossPercent(VideoDelayInfo info) {
        // Returns null for NaN, infinite, or values outside 0 to 100. The value is used directly
        // as a percentage.
        if (info == null) return null;
        double fraction = info.getPacketsLostRate();
        if (Double.isNaN(fraction) || Double.isInfinite(fraction) || fraction < 0d || fraction > 100d) {
            return null;
        }
        return fraction;
    }

    public static String lossText(VideoDelayInfo info) {
        Double percent = lossPercent(info);
        // Unknown values show 检测中. For example, 2.34 gives "2.3%".
        return percent == null ? "检测中" : String.format(Locale.ROOT, "%.1f%%", percent);
    }
}
