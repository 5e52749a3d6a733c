package com.braberio.open;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberio.open.lx.ui.LxMainActivity;
import com.braberio.open.lx.ui.LxSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not part of the test run): starts the app against the backend stand-in, agrees to the
 * first-run consent and prints what each tab of the main screen shows.
 */
public class LxAppStart extends LxTestBase {

    @Test
    public void start() throws Exception {
        LxSplashActivity splash = Robolectric.buildActivity(LxSplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreeButton).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        LxMainActivity main = Robolectric.buildActivity(LxMainActivity.class, next).setup().get();
        int[] tabs = {R.id.tabHome, R.id.tabGames, R.id.tabGoods, R.id.tabMine};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            settle();
            System.out.println("==== " + ((TextView) ((ViewGroup) main.findViewById(tab)).getChildAt(1)).getText());
            print(main.findViewById(R.id.mainContainer));
        }
    }

    /** Lets the stand-in's answers arrive and their callbacks run on the main thread. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
