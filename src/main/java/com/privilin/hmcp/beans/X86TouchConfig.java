package com.privilin.hmcp.beans;

/**
 * 触屏模拟鼠标的参数：滑动模式下右键/左键按下时长与最大移动距离
 */
public class X86TouchConfig {
    public boolean isMouseSlideModeRClickModeOn;
    public int rightDownDuration;
    public int leftDownDuration;
    public int downMaxDistance;
    /** 触屏模式下鼠标按下/抬起延后发送的毫秒数，0 为不延后 */
    public int touchScreenModeClickDelayTime;
    /** 滑动模式：按住多久算左键按下（毫秒）、移动多少像素算滑动 */
    public int mouseSlideTouchTime;
    public int mouseSlideOffset;
    public X86ScreenSlideConfig screenSlideConfig;
}
