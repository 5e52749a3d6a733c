/*
 * Decides whether a task JSON object describes a rewarded-video task. It checks five action fields
 * in order, normalizing each by lowercasing and stripping everything but ASCII letters and digits;
 * a missing field reads as an empty string and never matches. If no action matches, it falls back
 * to looking for three ad-related Chinese phrases in the title, and a null task is never rewarded.
 */
package com.braberio.open.lx.ads;

import java.util.Locale;

import org.json.JSONObject;

public final class LxRewardedTaskPolicy {
    public static final int REWARD_MINUTES = 5;
    private static final String[] ACTION_KEYS = new String[]{
            "actionType", "taskAction", "taskCode", "bizType", "operationType"
    };

    private LxRewardedTaskPolicy() {
    }

    public static boolean isRewardedVideoTask(JSONObject task) {
        if (task == null) {
            return false;
        }
        for (String key : ACTION_KEYS) {
            if (isRewardedAction(task.optString(key))) {
                return true;
            }
        }
        return isRewardedTitle(task.optString("title", ""));
    }

    static boolean isRewardedAction(String action) {
        String key = normalize(action);
        return "rewardedvideo".equals(key)
                || "rewardvideo".equals(key)
                || "watchad".equals(key)
                || "advertise".equals(key);
    }

    static boolean isRewardedTitle(String title) {
        if (title == null) {
            return false;
        }
        return title.contains("看广告")
                || title.contains("观看广告")
                || title.contains("激励视频");
    }

    private static String normalize(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        // For example, "Rewarded_Video" becomes "rewardedvideo" and matches. Non-ASCII text such
        // as Chinese is stripped entirely, so it can only match through the title check.
        return value.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }
}
