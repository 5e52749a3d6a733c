package com.privilin.hmcp.beans;

/**
 * 连续点击中的一个点
 */
public class PointCoord2 {
    public int runTime;
    public int keyType;
    public int repeatCount;
    public float x;
    public float y;
}
