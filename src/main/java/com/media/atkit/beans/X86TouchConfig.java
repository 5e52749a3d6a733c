package com.media.atkit.beans;

/**
 * 触屏模拟鼠标的参数：按下多久算点击，移动多少像素算滑动
 */
public class X86TouchConfig {
    public int mouseSlideTouchTime = 200;
    public int mouseSlideOffset = 10;
}
