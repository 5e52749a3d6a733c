package com.privilin.hmcp.enums;

/**
 * 触控模式
 */
public enum TouchMode {
    TOUCH_MODE_NONE,
    TOUCH_MODE_SCREEN,
    TOUCH_MODE_SCREEN_SLIDE,
    TOUCH_MODE_MOUSE,
    TOUCH_MODE_MOUSE_SLIDE,
    TOUCH_MODE_MULTIPLE
}
