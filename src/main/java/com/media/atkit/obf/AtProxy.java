package com.media.atkit.obf;

import android.app.ActivityThread;

public class AtProxy {
    /**
     * SDK 文件目录
     */
    public static String AtPlayer() {
        return ActivityThread.currentApplication().getFilesDir().getAbsolutePath();
    }
}
