package com.privilin.hmcp.enums;

/**
 * 云端输入法键盘的显示状态
 */
public enum CloudPlayerKeyboardStatus {
    CLOUD_PLAYER_KEYBOARD_STATUS_SHOW,
    CLOUD_PLAYER_KEYBOARD_STATUS_HIDE
}
