package com.privilin.hmcp.device.input.enums;

/**
 * 发送到云端的系统按键
 */
public enum KeyType {
    BACK,
    MENU,
    HOME
}
