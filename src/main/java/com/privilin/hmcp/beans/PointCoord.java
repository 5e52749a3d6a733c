package com.privilin.hmcp.beans;

import java.util.List;

/**
 * 按键映射的一个按钮：位置 (x, y)、摇杆半径 (rx, ry)、速度 sp、原点 (oX, oY) 及键值
 */
public class PointCoord {
    public float x;
    public float y;
    public float rx;
    public float ry;
    public float sp;
    public float oX;
    public float oY;
    public int keyCode;
    public int fnKeyCode;
    public int toKeyCode;
    public boolean isFn;
    public String buttonName;
    public List<PointCoord2> pointList;
    public int actionType;
    public int type;
    public int w;
    public int h;
    public Joypad joypad;

    /**
     * 对战中映射到的手柄事件：按下时发送 down，抬起时发送 up
     */
    public static class Joypad {
        public String keyCodeEvent;
        public String[] down;
        public String[] up;
    }
}
