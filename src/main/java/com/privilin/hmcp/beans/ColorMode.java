package com.privilin.hmcp.beans;

/**
 * 画面色彩模式
 */
public enum ColorMode {
    /** 正常色彩 */
    NORMAL(0),
    /** 熊猫（黑白）模式 */
    PANDA(1);

    private final int mode;

    ColorMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
