// Stand-in for Toaster (com.github.getActivity:Toaster, not served by Maven Central): shows the
// text as an android Toast on the main thread, in the style set.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

public final class Toaster {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** Texts longer than this stay on screen for Toast.LENGTH_LONG in show(). */
    private static final int SHORT_TEXT_LENGTH = 20;

    private static Application application;
    private static IToastStyle style;
    private static boolean debugMode;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setStyle(IToastStyle toastStyle) {
        style = toastStyle;
    }

    public static void show(int id) {
        show(application.getString(id));
    }

    public static void show(Object text) {
        CharSequence message = text instanceof CharSequence ? (CharSequence) text : String.valueOf(text);
        show(message, message.length() > SHORT_TEXT_LENGTH ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showShort(int id) {
        showShort(application.getString(id));
    }

    public static void showShort(Object text) {
        show(text instanceof CharSequence ? (CharSequence) text : String.valueOf(text), Toast.LENGTH_SHORT);
    }

    private static void show(CharSequence text, int duration) {
        if (application == null) {
            if (debugMode) {
                throw new IllegalStateException("Toaster.init(application) has not been called");
            }
            return;
        }
        HANDLER.post(() -> {
            Toast toast = Toast.makeText(application, text, duration);
            if (style != null) {
                TextView view = style.createView(application);
                view.setText(text);
                toast.setView(view);
            }
            toast.show();
        });
    }
}
