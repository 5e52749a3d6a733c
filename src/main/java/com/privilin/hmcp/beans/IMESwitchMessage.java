package com.privilin.hmcp.beans;

/**
 * 云端输入法切换结果消息
 */
public class IMESwitchMessage extends BaseSwitchIMEMessageProtocol {
}
