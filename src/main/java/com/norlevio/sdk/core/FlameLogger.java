/*
 * Writes SDK messages to the Android log under one fixed tag, at four priority levels.
 */
package com.norlevio.sdk.core;

import android.util.Log;

public class FlameLogger {
    /**
     * Shared by every level, so filtering logcat on this tag shows all SDK output.
     */
    public static final String TAG = "FlameSDK";

    /**
     * Each level writes three entries at the same priority: a separator line, the message, then
     * the separator again. So one call adds three lines to logcat.
     */
    public static void d(String msg) {
        Log.d(TAG, "------------------------- Flame SDK Log -------------------------");
        Log.d(TAG, msg);
        Log.d(TAG, "------------------------- Flame SDK Log -------------------------");
    }

    public static void i(String msg) {
        Log.i(TAG, "------------------------- Flame SDK Log -------------------------");
        Log.i(TAG, msg);
        Log.i(TAG, "------------------------- Flame SDK Log -------------------------");
    }

    public static void w(String msg) {
        Log.w(TAG, "------------------------- Flame SDK Log -------------------------");
        Log.w(TAG, msg);
        Log.w(TAG, "------------------------- Flame SDK Log -------------------------");
    }

    public static void e(String msg) {
        Log.e(TAG, "------------------------- Flame SDK Log -------------------------");
        Log.e(TAG, msg);
        Log.e(TAG, "------------------------- Flame SDK Log -------------------------");
    }
}
