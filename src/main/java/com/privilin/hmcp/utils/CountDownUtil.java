package com.privilin.hmcp.utils;

import android.content.Context;
import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名字登记的倒计时，可按名字或全部取消
 */
public class CountDownUtil {
    private static final String TAG = "CountDownUtil";
    private static final Map<String, CountDownTimer> sTimers = new HashMap<>();

    public static synchronized void cancel(String name) {
        CountDownTimer timer = sTimers.remove(name);
        if (timer != null) {
            timer.cancel();
            LogUtils.d(TAG, "cancel " + name);
        }
    }

    public static void cancel(String name, Context context) {
        cancel(name);
    }

    public static synchronized void cancelAll() {
        for (CountDownTimer timer : sTimers.values()) {
            timer.cancel();
        }
        sTimers.clear();
    }
}
