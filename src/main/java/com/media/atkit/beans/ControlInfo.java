package com.media.atkit.beans;

/**
 * 一个玩家的控制权：玩家 token 与分配到的手柄设备号
 */
public class ControlInfo {
    public String playerToken;
    public int deviceID;
    public boolean isControl;
}
