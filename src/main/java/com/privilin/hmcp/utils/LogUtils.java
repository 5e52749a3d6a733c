package com.privilin.hmcp.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * Log 工具类
 */
public class LogUtils {
    /**
     * 日志TAG前缀
     */
    private static final String SDK_TAG = "saas_network-";

    public static void e(Exception exception) {
        e(getFileNameInfo(), "", exception);
    }

    public static void e(String tag, Exception e) {
        e(tag, "", e);
    }

    public static void e(String tag, String msg) {
        Log.e(SDK_TAG + tag, getLineInfo() + msg);
    }

    public static void e(String tag, String msg, Exception e) {
        // An empty msg logs as "error". The exception goes to Log with its stack trace, and no
        // line info is added.
        Log.e(SDK_TAG + tag, TextUtils.isEmpty(msg) ? "error" : msg,e);
    }

    public static void i(String msg) {
        i(getFileNameInfo(), msg);
    }

    public static void i(String tag, String msg) {
        Log.i(SDK_TAG + tag, getLineInfo() + msg);
    }

    public static void iUpload(String msg) {
        iUpload(getFileNameInfo(), msg);
    }

    public static void iUpload(String tag, String msg) {
        Log.i(SDK_TAG + tag, getLineInfo() + msg);
    }

    public static void d(String msg) {
        d(getFileNameInfo(), msg);
    }

    public static void d(String tag, String msg) {
        Log.d(SDK_TAG + tag, getLineInfo() + msg);
    }

    public static void w(String msg) {
        w(getFileNameInfo(), msg);
    }

    public static void w(String tag, String msg) {
        Log.w(SDK_TAG + tag, getLineInfo() + msg);
    }

    public static void ifmt(String fmt, Object... args) {
        ifmt(getFileNameInfo(), fmt, args);
    }

    public static void ifmt(String tag, String fmt, Object... args) {
        // The tag is used as given, without the SDK_TAG prefix the other methods add.
        String msg = String.format(Locale.US, fmt, args);
        Log.i(tag, getLineInfo() + msg);
    }

    public static void efmt(String fmt, Object... args) {
        efmt(getFileNameInfo(), fmt, args);
    }

    public static void efmt(String tag, String fmt, Object... args) {
        String msg = String.format(Locale.US, fmt, args);
        Log.e(tag, getLineInfo() + msg);
    }

    public static void printStackTrace(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Index 4 relies on Android's stack layout. The frames are: the VM stack query,
     * Thread.getStackTrace, this helper, the LogUtils method calling it, then that method's caller.
     * Adding or removing a wrapper frame shifts the result.
     */
    private static String getFileNameInfo() {
        return Thread.currentThread().getStackTrace()[4].getFileName();
    }

    /**
     * Starts at the same index as getFileNameInfo and skips any further frames inside LogUtils,
     * such as a one-argument overload, so the outside caller is reported.
     */
    private static String getLineInfo() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StackTraceElement stackTraceElement = stack[4];
        for (int i = 4; i < stack.length; i++) {
            if (!LogUtils.class.getName().equals(stack[i].getClassName())) {
                stackTraceElement = stack[i];
                break;
            }
        }
        // Pads the line number to width 5, e.g. "onClick()   42 ".
        return String.format("%s()%5s ", stackTraceElement.getMethodName(),
                stackTraceElement.getLineNumber());
    }
}
