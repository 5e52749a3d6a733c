package com.privilin.hmcp.beans;

/**
 * 触屏模拟鼠标的参数：滑动模式下右键/左键按下时长与最大移动距离
 */
public class X86TouchConfig {
    public boolean isMouseSlideModeRClickModeOn;
    public int rightDownDuration;
    public int leftDownDuration;
    public int downMaxDistance;
}
