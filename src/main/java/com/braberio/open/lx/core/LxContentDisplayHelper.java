/*
 * Prepares text for content display by turning null or padded strings into trimmed values and
 * choosing a goods summary.
 */
package com.braberio.open.lx.core;

public final class LxContentDisplayHelper {
    private LxContentDisplayHelper() {
    }

    /**
     * A non-blank description wins. Otherwise a price of " 99 " gives "原价¥99", and if both are
     * blank the result is empty.
     */
    public static String resolveGoodsSummary(String portray, String originalPrice) {
        String cleanPortray = trim(portray);
        if (!cleanPortray.isEmpty()) {
            return cleanPortray;
        }

        String cleanPrice = trim(originalPrice);
        if (!cleanPrice.isEmpty()) {
            return "原价¥" + cleanPrice;
        }
        return "";
    }

    public static String resolveIcpText(String icp) {
        return trim(icp);
    }

    public static String normalizeUrl(String url) {
        return trim(url);
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }
}
