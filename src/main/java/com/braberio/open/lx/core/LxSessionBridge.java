/*
 * Keeps the app's own session store and the shared TokenManager in step. A token is pulled from
 * TokenManager into LxSessionStore only when no local token exists. Saves and clears go to both
 * stores, and every TokenManager call is wrapped so its failures never stop the local step.
 */
package com.braberio.open.lx.core;

import android.content.Context;
import android.text.TextUtils;

import com.braberio.watermelon.core.common.manage.TokenManager;

public final class LxSessionBridge {

    private LxSessionBridge() {
    }

    public static void syncFromOpenTokens(Context context) {
        // An existing local session is never overwritten.
        if (context == null || LxSessionStore.isLoggedIn(context)) {
            return;
        }
        try {
            String token = TokenManager.INSTANCE.getToken();
            if (TextUtils.isEmpty(token)) {
                return;
            }
            String refreshToken = TokenManager.INSTANCE.getRefreshToken();
            importLegacySession(context, token, refreshToken);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Repeats the guards because it can be called directly within the package. An empty refresh
     * token keeps the stored one: token "t1" with refresh "" saves "t1" plus whatever refresh
     * token was already saved.
     */
    static void importLegacySession(Context context, String token, String refreshToken) {
        if (context == null || LxSessionStore.isLoggedIn(context) || TextUtils.isEmpty(token)) {
            return;
        }
        LxSessionStore.saveTokens(
                context,
                token,
                TextUtils.isEmpty(refreshToken) ? LxSessionStore.getRefreshToken(context) : refreshToken
        );
    }

    public static void saveTokens(Context context, String token, String refreshToken) {
        LxSessionStore.saveTokens(context, token, refreshToken);
        // The local save happens first, so it stands even if TokenManager throws.
        try {
            TokenManager.INSTANCE.saveToken(token);
            TokenManager.INSTANCE.saveRefreshToken(refreshToken);
        } catch (Throwable ignored) {
        }
    }

    public static boolean hasAvailableSession(Context context) {
        // Imports first, so a token held only by TokenManager still counts as a session.
        syncFromOpenTokens(context);
        return LxSessionStore.isLoggedIn(context);
    }

    public static void clearAll(Context context) {
        if (context != null) {
            LxSessionStore.clear(context);
        }
        // TokenManager is cleared even when the context is null.
        try {
            TokenManager.INSTANCE.clearToken();
        } catch (Throwable ignored) {
        }
    }
}
