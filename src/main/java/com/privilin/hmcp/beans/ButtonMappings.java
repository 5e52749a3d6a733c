package com.privilin.hmcp.beans;

/**
 * 一套手柄按键到屏幕坐标的映射
 */
public class ButtonMappings {
    public String mappingName;
    public String imageURL;
    public int buttonFn;
    public PointCoord buttonX;
    public PointCoord buttonY;
    public PointCoord buttonB;
    public PointCoord buttonA;
    public PointCoord buttonL1;
    public PointCoord buttonL2;
    public PointCoord buttonR1;
    public PointCoord buttonR2;
    public PointCoord buttonUp;
    public PointCoord buttonDown;
    public PointCoord buttonLeft;
    public PointCoord buttonRight;
    public PointCoord trackBallL;
    public PointCoord trackBallR;
    public PointCoord buttonAB;
    public PointCoord buttonNum0;
    public PointCoord buttonNum1;
    public PointCoord buttonNum2;
    public PointCoord buttonNum3;
    public PointCoord buttonNum4;
    public PointCoord buttonNum5;
    public PointCoord buttonNum6;
    public PointCoord buttonNum7;
    public PointCoord buttonNum8;
    public PointCoord buttonNum9;
    public PointCoord buttonDirection;
    public PointCoord buttonCenter;
}
