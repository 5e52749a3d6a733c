package com.privilio.keyboard.sa.constants;

public enum AppVirtualOperateType {
    NONE,
    APP_KEYBOARD,
    APP_STICK_XBOX
}
