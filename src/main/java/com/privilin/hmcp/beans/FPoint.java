package com.privilin.hmcp.beans;

/**
 * 以比例表示的屏幕坐标
 */
public class FPoint {
    public float x;
    public float y;

    public FPoint() {
    }

    public FPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "FPoint{x=" + x + ", y=" + y + "}";
    }
}
