/*
 * Shows a centred, dimmed, non-cancelable dialog card confirming a payment, animates it in, and
 * closes it automatically after a fixed delay. show always does its work on the main thread,
 * reposting itself when called from elsewhere, and ACTIVE holds at most one entry per activity. A
 * second call while that overlay is visible only swaps its subtitle and restarts the timer.
 * ActiveOverlay owns the dialog, the card and the auto-close runnable: dismissAnimated fades the
 * card out before dismissing, and release cancels the timer and drops the map entry, through the
 * dismiss listener or directly when the dialog can no longer be dismissed.
 */
package com.braberio.open.lx.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.braberio.open.R;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class LxPaymentSuccessOverlay {

    /**
     * Timings: 220 ms fade-in, 2.5 s on screen counted from the start of the fade-in, 180 ms
     * fade-out.
     */
    private static final long ENTER_DURATION_MS = 220L;
    private static final long VISIBLE_DURATION_MS = 2500L;
    private static final long EXIT_DURATION_MS = 180L;
    /**
     * Main-thread handler used both to hop threads in show and to run the auto-close timer.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * WeakHashMap drops an entry once its activity is unreachable; the overlay itself stays
     * reachable through the dialog's dismiss listener and the pending auto-close runnable, not
     * through this map.
     */
    private static final WeakHashMap<AppCompatActivity, WeakReference<ActiveOverlay>> ACTIVE = new WeakHashMap<>();

    private LxPaymentSuccessOverlay() {
    }

    public static void show(AppCompatActivity activity) {
        show(activity, "权益已到账");
    }

    public static void show(AppCompatActivity activity, String subtitle) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread the call returns at once and the overlay appears once the posted
            // call runs.
            MAIN.post(() -> show(activity, subtitle));
            return;
        }
        // A finishing or destroyed activity cannot host a new dialog window, so nothing is shown.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ActiveOverlay current = activeFor(activity);
        // An overlay that is already closing does not count as showing, so a new dialog is built
        // and its entry replaces the old one in ACTIVE.
        if (current != null && current.isShowing()) {
            current.updateSubtitle(subtitle);
            current.restartAutoClose();
            return;
        }

        View card = LayoutInflater.from(activity).inflate(R.layout.dialog_lx_payment_success_card, null, false);
        TextView subtitleView = card.findViewById(R.id.paymentSuccessSubtitle);
        subtitleView.setText(subtitle);

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(card);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent window background so only the card draws, over a light 0.22 dim of the
            // activity behind it.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.22f;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        ActiveOverlay active = new ActiveOverlay(activity, dialog, card, subtitleView);
        // Registered before show so a call arriving while this dialog is visible finds and reuses
        // it.
        ACTIVE.put(activity, new WeakReference<>(active));
        // Every dismiss path ends in release, which cancels the timer and clears the map entry.
        dialog.setOnDismissListener(ignored -> active.release());
        dialog.show();

        if (window != null) {
            // Width is 276 dp capped by the screen width minus 48 dp of margin; at density 2.5 on
            // a 600 px wide screen that is min(690, 600 - 120) = 480 px.
            int width = Math.min(dp(activity, 276), activity.getResources().getDisplayMetrics().widthPixels - dp(activity, 48));
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Card starts invisible at 88% scale and grows to full size while fading in.
        card.setAlpha(0f);
        card.setScaleX(0.88f);
        card.setScaleY(0.88f);
        card.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(ENTER_DURATION_MS)
                .start();

        // Starts the 2.5 s countdown; later show calls restart it.
        active.restartAutoClose();
    }

    private static int dp(AppCompatActivity activity, int value) {
        // Converts dp to pixels, rounding to nearest; 48 dp at density 2.75 gives 132 px.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    private static ActiveOverlay activeFor(AppCompatActivity activity) {
        WeakReference<ActiveOverlay> ref = ACTIVE.get(activity);
        // Null when the activity has no entry or its overlay has already been collected.
        return ref != null ? ref.get() : null;
    }

    private static final class ActiveOverlay {

        private final WeakReference<AppCompatActivity> activityRef;
        private final Dialog dialog;
        private final View card;
        private final TextView subtitleView;
        /**
         * One fixed runnable instance so removeCallbacks can find and cancel the pending post.
         */
        private final Runnable autoClose = this::dismissAnimated;
        /**
         * Set once the exit animation starts and never reset; from then on isShowing reports
         * false.
         */
        private boolean closing;

        ActiveOverlay(AppCompatActivity activity, Dialog dialog, View card, TextView subtitleView) {
            this.activityRef = new WeakReference<>(activity);
            this.dialog = dialog;
            this.card = card;
            this.subtitleView = subtitleView;
        }

        boolean isShowing() {
            return dialog.isShowing() && !closing;
        }

        void updateSubtitle(String subtitle) {
            subtitleView.setText(subtitle);
        }

        void restartAutoClose() {
            // Removing before posting means repeated calls push the close back instead of stacking
            // several closes.
            MAIN.removeCallbacks(autoClose);
            MAIN.postDelayed(autoClose, VISIBLE_DURATION_MS);
        }

        void dismissAnimated() {
            // Already closing or already gone: only the bookkeeping is cleared.
            if (closing || !dialog.isShowing()) {
                release();
                return;
            }
            closing = true;
            card.animate()
                    .alpha(0f)
                    .scaleX(0.95f)
                    .scaleY(0.95f)
                    .setDuration(EXIT_DURATION_MS)
                    .withEndAction(() -> {
                        AppCompatActivity activity = activityRef.get();
                        // The activity may have been destroyed during the 180 ms fade; dismissing
                        // only a showing dialog of a live activity, and otherwise calling release
                        // directly because no dismiss listener will run.
                        if (dialog.isShowing() && activity != null && !activity.isDestroyed()) {
                            dialog.dismiss();
                        } else {
                            release();
                        }
                    })
                    .start();
        }

        void release() {
            MAIN.removeCallbacks(autoClose);
            AppCompatActivity activity = activityRef.get();
            // Identity check so a stale overlay never removes the entry of a newer overlay for the
            // same activity.
            if (activity != null && activeFor(activity) == this) {
                ACTIVE.remove(activity);
            }
        }
    }
}
