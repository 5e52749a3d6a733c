package com.privilin.hmcp.widgets.beans;

/**
 * 虚拟操作类型：无、虚拟键盘、虚拟 Xbox 手柄
 */
public enum VirtualOperateType {
    NONE,
    VIRTUAL_KEYBOARD,
    VIRTUAL_STICK_XBOX
}
