package com.privilin.hmcp.beans;

/**
 * 接入方下发的一次输入操作：value 对应映射表中的键，actionType 为按下/抬起
 */
public class HmInputOp {
    public int value;
    public int actionType;
}
