package com.privilio.keyboard.textkeyboard;

import android.content.Context;

/**
 * 全键盘的键码资源读取
 */
public class DLKeyboardUtil {
    private static final DLKeyboardUtil DEFAULT = new DLKeyboardUtil();
    private Context context;

    public static DLKeyboardUtil getDefault() {
        return DEFAULT;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Integer getInteger(int resId) {
        return context.getResources().getInteger(resId);
    }
}
