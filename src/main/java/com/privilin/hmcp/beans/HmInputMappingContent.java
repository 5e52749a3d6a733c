package com.privilin.hmcp.beans;

/**
 * 一个输入操作对应的映射：类型、方向、位置与视图状态
 */
public class HmInputMappingContent {
    public int value;
    public int type;
    public int direction;
    public double posX;
    public double posY;
    public int viewState;
}
