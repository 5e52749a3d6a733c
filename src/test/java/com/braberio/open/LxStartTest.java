package com.braberio.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.braberio.open.lx.ui.LxMainActivity;
import com.braberio.open.lx.ui.LxSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Splash → first-run consent → main with its four tabs; declining ends the app. */
public class LxStartTest extends LxTestBase {

    @Test
    public void agreeingOpensMainWithItsTabs() {
        LxSplashActivity splash = Robolectric.buildActivity(LxSplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        consent.findViewById(R.id.agreeButton).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LxMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LxMainActivity main = Robolectric.buildActivity(LxMainActivity.class, next).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("首页", ((TextView) main.findViewById(R.id.tabHomeText)).getText().toString());
        main.findViewById(R.id.tabMine).performClick();
        assertNotNull(main.getSupportFragmentManager().getFragments());
    }

    @Test
    public void decliningEndsTheApp() {
        LxSplashActivity splash = Robolectric.buildActivity(LxSplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
