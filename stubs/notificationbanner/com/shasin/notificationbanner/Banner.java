// Stand-in for NotificationBanner (com.github.shasin89:NotificationBanner, not served by Maven
// Central): a red bar (the ERROR type) with a message, shown in a PopupWindow at the top of the screen until
// it is dismissed.
package com.shasin.notificationbanner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Banner {

    /** The types and positions the app uses: an error, at the top. */
    public static final int ERROR = 1;
    public static final int TOP = 0;

    private static Banner instance = new Banner(null, null, ERROR, null, TOP);

    private final View rootView;
    private final Activity activity;
    private final String message;
    private PopupWindow popupWindow;

    private Banner(View rootView, Activity activity, int type, String message, int position) {
        this.rootView = rootView;
        this.activity = activity;
        this.message = message;
    }

    /** The banner made last. */
    public static Banner getInstance() {
        return instance;
    }

    public static Banner make(View rootView, Activity activity, int type, String message, int position) {
        instance = new Banner(rootView, activity, type, message, position);
        return instance;
    }

    public void show() {
        TextView text = new TextView(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFFE53935);
        text.setText(message);
        popupWindow = new PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0);
    }

    public void dismissBanner() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
