package com.privilin.hmcp.beans;

/**
 * X86 实例上一个玩家的控制权信息
 */
public class ControlInfo {
}
