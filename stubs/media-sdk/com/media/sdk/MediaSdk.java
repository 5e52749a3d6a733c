// Stand-in for the closed media SDK (com.media.sdk.MediaSdk behind libgeelevel_sdk): no network or
// decoder. It keeps the session callback, and records every input and JSON message it is sent in
// `sent` so that the session's traffic can be read back.
package com.media.sdk;

import android.content.Context;

import com.media.sdk.webrtc.EglBase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaSdk {
    public static String id;
    public static String pwd;
    public static final List<String> sent = new CopyOnWriteArrayList<>();
    private static SdkObject callback;
    private static EglBase.Context eglBaseContext;

    public static int init(Context context, String json) {
        eglBaseContext = new EglBase.Context();
        return 0;
    }

    public static void setCallback(SdkObject object) {
        callback = object;
    }

    public static EglBase.Context getEglBaseContext() {
        return eglBaseContext;
    }

    public static void setSystemInfo() {
    }

    public static void free() {
        callback = null;
        eglBaseContext = null;
    }

    public static void log(int level, String message) {
        android.util.Log.println(android.util.Log.DEBUG, "MediaSdk", message);
    }

    /** What goes out to the game's server: one line per input or message. */
    public static int send(String line) {
        sent.add(line);
        return 0;
    }
}
