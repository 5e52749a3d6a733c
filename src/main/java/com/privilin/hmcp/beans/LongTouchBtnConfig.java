package com.privilin.hmcp.beans;

/**
 * 手柄长按按键配置（handle_long_touch_btn_list 中的一项）
 */
public class LongTouchBtnConfig {
}
