package com.media.atkit.obf;

import com.blankj.utilcode.util.Utils;

public class AtProxy {
    /**
     * SDK 文件目录
     */
    public static String AtPlayer() {
        return Utils.getApp().getFilesDir().getAbsolutePath();
    }
}
