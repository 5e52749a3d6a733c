package com.braberio.open.lx.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.braberio.open.lx.ui.LxMainActivity;

/**
 * Where login returns to. A login started for play (after_login_action "open_play", see
 * LxNavigator.createLoginIntentForPlay) resumes into play; any other login returns to the main page.
 */
public final class LxLoginSuccessRouter {
    private LxLoginSuccessRouter() {
    }

    public static Intent buildNextIntent(@NonNull Context context, Intent loginIntent) {
        String action = loginIntent == null ? null : loginIntent.getStringExtra("after_login_action");
        String gameId = loginIntent == null ? null : loginIntent.getStringExtra("after_login_game_id");
        if ("open_play".equals(action) && !TextUtils.isEmpty(gameId)) {
            String playGameId = loginIntent.getStringExtra("after_login_play_game_id");
            return LxNavigator.createPlayIntent(context, gameId,
                    TextUtils.isEmpty(playGameId) ? gameId : playGameId,
                    loginIntent.getIntExtra("after_login_entry_mode", 0));
        }
        Intent intent = new Intent(context, LxMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
