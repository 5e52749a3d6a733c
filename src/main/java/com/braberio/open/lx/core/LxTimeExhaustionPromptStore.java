/*
 * Records a timestamp per game when marked, and lets a later consume report once whether that mark
 * is at most five minutes old.
 */
package com.braberio.open.lx.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class LxTimeExhaustionPromptStore {
    private static final String PREFS_NAME = "lx_time_exhaustion_prompt";
    private static final String KEY_PREFIX = "game_";
    private static final long MAX_EVENT_AGE_MS = 5 * 60 * 1000L;

    private LxTimeExhaustionPromptStore() {
    }

    public static void mark(Context context, String gameId) {
        if (context == null || TextUtils.isEmpty(gameId)) {
            return;
        }
        preferences(context).edit().putLong(key(gameId), System.currentTimeMillis()).apply();
    }

    public static boolean consume(Context context, String gameId) {
        if (context == null || TextUtils.isEmpty(gameId)) {
            return false;
        }
        SharedPreferences preferences = preferences(context);
        String key = key(gameId);
        long markedAt = preferences.getLong(key, 0L);
        // The key is removed on every consume, so a second call returns false until the next mark.
        preferences.edit().remove(key).apply();
        long age = System.currentTimeMillis() - markedAt;
        // A missing key reads as 0 and fails, and a negative age, from a clock set back, fails
        // too. A mark 4 minutes old gives 240000 ms and true; one 6 minutes old gives false.
        return markedAt > 0L && age >= 0L && age <= MAX_EVENT_AGE_MS;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String key(String gameId) {
        // Ids with equal hashCode values share one key.
        return KEY_PREFIX + Integer.toHexString(gameId.hashCode());
    }
}
