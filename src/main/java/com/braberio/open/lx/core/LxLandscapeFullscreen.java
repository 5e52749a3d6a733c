package com.braberio.open.lx.core;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Landscape pages draw edge to edge with the system bars hidden; a swipe shows them briefly. */
public final class LxLandscapeFullscreen {
    private LxLandscapeFullscreen() {
    }

    public static void apply(Activity activity, View root) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        hideSystemBars(new WindowInsetsControllerCompat(window, root == null ? window.getDecorView() : root));
    }

    public static void applyToDialogWindow(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        hideSystemBars(new WindowInsetsControllerCompat(window, window.getDecorView()));
    }

    private static void hideSystemBars(WindowInsetsControllerCompat controller) {
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
