package com.privilin.hmcp.beans;

/**
 * x86 键位映射内容：普通屏与大屏各一套，isUseLargeConfig 决定取哪一套
 */
public class X86KeyMapContentConfig {
    public String x86KeyMapContentConfig;
    public String x86KeyMapContentMouse;
    public String x86KeyMapContentXbox;
    public String x86KeyMapContentKeyboard;
    public String x86KeyMapContentFnBtns;
    public String x86KeyMapContentLargeScreenConfig;
    public String x86KeyMapContentLargeScreenMouse;
    public String x86KeyMapContentLargeScreenXbox;
    public String x86KeyMapContentLargeScreenKeyboard;
    public String x86KeyMapContentLargeScreenFnBtns;
    public boolean isContainsRatioConfig;
    public boolean isUseLargeConfig;

    public String getConfig() {
        return isUseLargeConfig ? x86KeyMapContentLargeScreenConfig : x86KeyMapContentConfig;
    }

    public String getMouseConfig() {
        return isUseLargeConfig ? x86KeyMapContentLargeScreenMouse : x86KeyMapContentMouse;
    }

    public String getXboxConfig() {
        return isUseLargeConfig ? x86KeyMapContentLargeScreenXbox : x86KeyMapContentXbox;
    }

    public String getKeyboardConfig() {
        return isUseLargeConfig ? x86KeyMapContentLargeScreenKeyboard : x86KeyMapContentKeyboard;
    }

    public String getFnBtnsConfig() {
        return isUseLargeConfig ? x86KeyMapContentLargeScreenFnBtns : x86KeyMapContentFnBtns;
    }
}
