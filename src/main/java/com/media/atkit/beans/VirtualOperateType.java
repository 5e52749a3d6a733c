package com.media.atkit.beans;

public enum VirtualOperateType {
    NONE,
    VIRTUAL_KEYBOARD,
    VIRTUAL_STICK_XBOX
}
