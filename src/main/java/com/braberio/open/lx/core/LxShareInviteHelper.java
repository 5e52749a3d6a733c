/*
 * Normalizes invite codes and share text for display and copying: null becomes empty and
 * surrounding whitespace is removed.
 */
package com.braberio.open.lx.core;

public final class LxShareInviteHelper {
    private LxShareInviteHelper() {
    }

    public static String resolveInviteCodeDisplay(String inviteCode) {
        String value = trim(inviteCode);
        // Example: "  AB12 " shows as "AB12". A null or blank code shows a dashed placeholder,
        // while its copy text stays empty.
        return value.isEmpty() ? "------" : value;
    }

    public static String resolveInviteCopyText(String inviteCode) {
        return trim(inviteCode);
    }

    public static String resolveShareCopyText(String shareText) {
        return trim(shareText);
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }
}
