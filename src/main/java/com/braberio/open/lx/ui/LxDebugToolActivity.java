/*
 * Signs in with a phone and password passed as Intent extras, then optionally redeems a code, then
 * opens LxPlayActivity for a game. Control runs as a chain of callbacks: onCreate starts the
 * login, and its success handler saves the tokens and calls submitRedeemIfNeeded. Both outcomes of
 * the redeem lead to openPlay, which finishes this activity. A login failure shows the message and
 * finishes without going further. No layout is set, so the activity only drives this sequence.
 */
package com.braberio.open.lx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxJsons;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxSessionStore;
import com.braberio.open.lx.core.LxUi;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.braberio.watermelon.login.ui.LegacyLxAuthCompat;

import org.json.JSONObject;

public final class LxDebugToolActivity extends Activity {
    /**
     * Extra keys read from the launching Intent; phone and password are required, and the other
     * two are optional.
     */
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_PASSWORD = "password";
    public static final String EXTRA_REDEEM_CODE = "redeem_code";
    public static final String EXTRA_PLAY_GAME_ID = "play_game_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the credential check, so this runs even when the required
        // extras are missing.
        PriviLioSdk.INSTANCE.initSdk(this);

        String phone = getIntent().getStringExtra(EXTRA_PHONE);
        String password = getIntent().getStringExtra(EXTRA_PASSWORD);
        // A missing or empty credential ends the activity at once, with no login request and no
        // message.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            finish();
            return;
        }

        LxApiService.getInstance().loginWithPassword(this, phone, password, new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                String accessToken = LxJsons.optString(data, "accessToken");
                String refreshToken = LxJsons.optString(data, "refreshToken");
                // The same token pair goes into both stores, and submitRedeemIfNeeded runs only
                // after both writes, so the redeem request is issued after the new session is
                // saved.
                LegacyLxAuthCompat.saveSession(LxDebugToolActivity.this, accessToken, refreshToken);
                LxSessionStore.saveTokens(LxDebugToolActivity.this, accessToken, refreshToken);
                submitRedeemIfNeeded();
            }

            @Override
            public void onFailure(String message) {
                LxUi.toast(LxDebugToolActivity.this, message);
                finish();
            }
        });
    }

    private void submitRedeemIfNeeded() {
        String redeemCode = getIntent().getStringExtra(EXTRA_REDEEM_CODE);
        // With no redeem code the redeem step is skipped and play opens directly.
        if (TextUtils.isEmpty(redeemCode)) {
            openPlay();
            return;
        }
        LxApiService.getInstance().submitConvert(
                this,
                redeemCode,
                new LxResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // An empty success body falls back to a fixed success message.
                        LxUi.toast(LxDebugToolActivity.this, TextUtils.isEmpty(data) ? "兑换成功" : data);
                        openPlay();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed redeem is reported but does not stop the flow; play still
                        // opens.
                        LxUi.toast(LxDebugToolActivity.this, message);
                        openPlay();
                    }
                }
        );
    }

    private void openPlay() {
        String gameId = getIntent().getStringExtra(EXTRA_PLAY_GAME_ID);
        // A missing game id falls back to "1", and the chosen id is then sent under both game-id
        // extras.
        if (TextUtils.isEmpty(gameId)) {
            gameId = "1";
        }
        Intent playIntent = new Intent(this, LxPlayActivity.class);
        playIntent.putExtra("extra_game_id", gameId);
        playIntent.putExtra("extra_play_game_id", gameId);
        playIntent.putExtra("extra_entry_mode", 0);
        playIntent.putExtra("extra_skip_duration_gate", false);
        startActivity(playIntent);
        // Finishing here takes this activity off the back stack, so leaving the play screen does
        // not return to it.
        finish();
    }
}
