package com.privilin.hmcp.beans;

/**
 * 光标图片左上角在屏幕上的位置，回调给接入方
 */
public class MousePositionBean {
    public float x;
    public float y;

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
