package com.braberio.open;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberio.backend.BackendStandIn;
import com.braberio.open.lx.core.LxApiService;
import com.braberio.open.lx.core.LxResultCallback;
import com.braberio.open.lx.core.LxSessionBridge;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Helpers of the shell's job tests on top of LxTestBase (backend stand-in, lx.server): open screens,
 * wait for replies on the main looper, act on views and read what a screen shows.
 */
public abstract class LxShellTest extends LxTestBase {

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(new Intent(app(), type));
    }

    /** A plain screen to open others from, as the navigator expects an Activity. */
    protected Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the screen the given activity asked for last. */
    protected <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return start(intent);
    }

    /** Waits until the screen shows the text somewhere. */
    protected void waitForText(Activity activity, String text) {
        try {
            waitFor(() -> shows(activity, text), () -> "screen shows " + text + "; last toast " + lastToast());
        } catch (AssertionError e) {
            throw new AssertionError("screen shows " + screen(activity).replace('\n', '|') + "\n" + e.getMessage());
        }
    }

    /** Whether the screen or one of its open dialogs shows the text. */
    protected boolean shows(Activity activity, String text) {
        return screen(activity).contains(text);
    }

    protected static String screen(Activity activity) {
        StringBuilder all = new StringBuilder(texts(activity.getWindow().getDecorView()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) all.append(texts(dialog.getWindow().getDecorView()));
        }
        return all.toString();
    }

    /** Clicks the screen element (or its clickable row) that shows exactly this text. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The class name of the screen the activity asked for last. */
    protected static String nextScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Answers the image picker the activity opened last with a small PNG file, as a gallery app would. */
    protected void pickImage(Activity activity) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker was opened", request);
        try {
            java.io.File file = java.io.File.createTempFile("pick", ".png");
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The JS bridge object a WebView of the screen exposes under the name, called as its page would. */
    protected static Object bridge(View root, String name) {
        android.webkit.WebView web = findWeb(root);
        assertNotNull("no WebView", web);
        return shadowOf(web).getJavascriptInterface(name);
    }

    protected static android.webkit.WebView findWeb(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = findWeb(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static Object call(Object target, String method, Object... args) {
        for (java.lang.reflect.Method candidate : target.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
                try {
                    candidate.setAccessible(true);
                    return candidate.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    /** Presses a button (e.g. DialogInterface.BUTTON_POSITIVE) of the AlertDialog shown last. */
    protected static void pressDialogButton(int which) {
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }

    /** Picks an entry of the list AlertDialog shown last. */
    protected static void pickDialogItem(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Clicks a view of the dialog shown last. */
    protected void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog is shown", dialog);
        dialog.findViewById(id).performClick();
    }

    /** The HTML a WebView was last given, or the URL it was last sent to. */
    protected static String webContent(android.webkit.WebView web) {
        org.robolectric.shadows.ShadowWebView shadow = shadowOf(web);
        return shadow.getLastLoadDataWithBaseURL() != null ? shadow.getLastLoadDataWithBaseURL().data : String.valueOf(shadow.getLastLoadedUrl());
    }

    /** All visible texts under a view, one per line. */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    protected static String lastToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Bodies of the requests the stand-in received on this route (e.g. "auth/login"), joined. */
    protected static String received(String route) {
        StringBuilder out = new StringBuilder();
        for (BackendStandIn.Request request : server.received()) {
            if (request.path.endsWith("/" + route)) out.append(request.query).append(' ').append(request.body).append('\n');
        }
        return out.toString();
    }

    /** Signs in through the app's own SMS-code login and stores the session as the login screen does. */
    protected void login(String phone) {
        AtomicReference<JSONObject> reply = new AtomicReference<>();
        LxApiService.getInstance().requestLoginCode(app(), phone, callback(reply));
        waitFor(() -> reply.get() != null);
        String token = reply.get().optString("token");
        reply.set(null);
        LxApiService.getInstance().loginWithCode(app(), phone, server.loginCode(phone), token, callback(reply));
        waitFor(() -> reply.get() != null);
        LxSessionBridge.saveTokens(app(), reply.get().optString("accessToken"), reply.get().optString("refreshToken"));
    }

    private static LxResultCallback<JSONObject> callback(AtomicReference<JSONObject> reply) {
        return new LxResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                reply.set(result);
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        };
    }
}
