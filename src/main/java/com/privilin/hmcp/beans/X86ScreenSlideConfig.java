package com.privilin.hmcp.beans;

import com.alibaba.fastjson.JSONObject;

/**
 * 屏幕滑动配置（x86_screen_slide_config）：触控有效范围与各点的补偿值
 */
public class X86ScreenSlideConfig {
    public float touchRangeU;
    public float touchRangeD;
    public float touchRangeL;
    public float touchRangeR;
    public JSONObject pointsAddedValue;

    @Override
    public String toString() {
        return "X86ScreenSlideConfig{touchRangeU=" + touchRangeU + ", touchRangeD=" + touchRangeD + ", touchRangeL=" + touchRangeL
                + ", touchRangeR=" + touchRangeR + ", pointsAddedValue=" + pointsAddedValue + '}';
    }
}
