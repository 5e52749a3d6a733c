/*
 * Serves as the launch screen: it applies the app's server and account settings, syncs the stored
 * session, then opens the main screen once the startup agreement has been accepted, right away if
 * it was accepted before, otherwise after the agreement dialog's callback.
 */
package com.braberio.open.lx.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;

import com.braberio.open.R;
import com.braberio.watermelon.core.common.constant.ServerUrl;
import com.braberio.open.lx.core.LxOpenAppConfig;
import com.braberio.open.lx.core.LxSessionBridge;
import com.braberio.open.lx.core.LxStartupAgreementDialogHelper;
import com.braberio.open.lx.core.LxStartupAgreementStore;

/**
 * Lx 开屏页。
 */
public final class LxSplashActivity extends AppCompatActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        // The splash screen is installed only on Android 12 and later, and before super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreen.installSplashScreen(this);
        }
        super.onCreate(savedInstanceState);
        // Configuration is applied on every launch, before the session sync and anything else that
        // may read it.
        LxOpenAppConfig.apply(
            getString(R.string.app_name),
            "PLACEHOLDER_APP_ID",
            "PLACEHOLDER_APP_KEY",
            ServerUrl.of("https://api.example/api"),
            "PLACEHOLDER_WX_APP_ID",
            "PLACEHOLDER_WX_APP_SECRET",
            "https://web.example"
        );
        LxSessionBridge.syncFromOpenTokens(this);
        // A previously accepted agreement skips the dialog entirely.
        if (LxStartupAgreementStore.hasAccepted(this)) {
            openMain();
            return;
        }
        LxStartupAgreementDialogHelper.showIfNeeded(this, this::openMain);
    }

    private void openMain() {
        // The agreement callback may arrive after this screen is closing, so opening the main
        // screen then is skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Intent intent = new Intent(this, LxMainActivity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Extras from the launching intent are copied forward so the main screen receives
            // them.
            intent.putExtras(new Bundle(getIntent().getExtras()));
        }
        startActivity(intent);
        finish();
    }
}
