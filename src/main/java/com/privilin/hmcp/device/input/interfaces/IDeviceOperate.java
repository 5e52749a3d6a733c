package com.privilin.hmcp.device.input.interfaces;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * 一类外设的按键与摇杆事件处理
 */
public interface IDeviceOperate {
    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    boolean onGenericMotionEvent(MotionEvent event);
}
