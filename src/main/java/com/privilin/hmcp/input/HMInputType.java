package com.privilin.hmcp.input;

/**
 * ARM 实例的输入通道：RTC 数据通道或 websocket
 */
public enum HMInputType {
    ARM_WEB_RTC_DC,
    ARM_WEB_SOCKET
}
