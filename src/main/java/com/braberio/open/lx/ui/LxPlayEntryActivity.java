/*
 * Short-lived activity that shows a fullscreen landscape entry layout, forwards the game ids from
 * its intent to LxPlayActivity with ENTRY_MODE_GO, and finishes itself. A missing game id finishes
 * it without forwarding. The dispatched flag is saved across recreation so a restored instance
 * does not launch the play screen a second time, and onNewIntent clears it so each new intent is
 * forwarded.
 */
package com.braberio.open.lx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.braberio.open.R;
import com.braberio.open.lx.core.LxLandscapeFullscreen;

public final class LxPlayEntryActivity extends AppCompatActivity {

    private static final String STATE_DISPATCHED = "state_dispatched";

    private boolean dispatched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lx_play_entry);
        LxLandscapeFullscreen.apply(this, findViewById(android.R.id.content));
        if (savedInstanceState != null) {
            dispatched = savedInstanceState.getBoolean(STATE_DISPATCHED, false);
        }
        dispatchToPlayPageIfNeeded();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        dispatched = false;
        dispatchToPlayPageIfNeeded();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_DISPATCHED, dispatched);
        super.onSaveInstanceState(outState);
    }

    private void dispatchToPlayPageIfNeeded() {
        if (dispatched) {
            return;
        }
        String gameId = getIntent().getStringExtra("extra_game_id");
        if (TextUtils.isEmpty(gameId)) {
            finish();
            return;
        }
        String playGameId = getIntent().getStringExtra("extra_play_game_id");
        if (TextUtils.isEmpty(playGameId)) {
            // Missing play id falls back to the game id: extra_game_id "g1" with no play id
            // forwards "g1" for both.
            playGameId = gameId;
        }
        // Set before startActivity so a state save from here on records the launch as done.
        dispatched = true;

        Intent next = new Intent(this, LxPlayActivity.class);
        next.putExtra("extra_game_id", gameId);
        next.putExtra("extra_play_game_id", playGameId);
        next.putExtra("extra_entry_mode", LxNativePlayActivity.ENTRY_MODE_GO);
        startActivity(next);
        finish();
    }
}
