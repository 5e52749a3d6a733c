/*
 * Stores the access and refresh tokens in one private SharedPreferences file. A non-empty access
 * token is what counts as logged in.
 */
package com.braberio.open.lx.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class LxSessionStore {
    private static final String PREFS_NAME = "lx_native_session";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";

    private LxSessionStore() {
    }

    private static SharedPreferences prefs(Context context) {
        // Going through the application context makes every Context reach the same file.
        return context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveTokens(Context context, String token, String refreshToken) {
        // apply() updates memory at once and writes to disk in the background. A null value
        // removes that key.
        prefs(context).edit()
                .putString(KEY_ACCESS_TOKEN, token)
                .putString(KEY_REFRESH_TOKEN, refreshToken)
                .apply();
    }

    public static String getToken(Context context) {
        // A missing token reads as an empty string.
        return prefs(context).getString(KEY_ACCESS_TOKEN, "");
    }

    public static String getRefreshToken(Context context) {
        return prefs(context).getString(KEY_REFRESH_TOKEN, "");
    }

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static void clear(Context context) {
        prefs(context).edit()
                .remove(KEY_ACCESS_TOKEN)
                .remove(KEY_REFRESH_TOKEN)
                .apply();
    }
}
