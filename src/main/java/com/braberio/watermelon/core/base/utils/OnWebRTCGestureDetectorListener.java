/*
 * Callback base class whose methods all do nothing, so a listener overrides only the gestures it
 * handles; WebRTCGestureDetectorUtil calls them from its touch handling.
 */
package com.braberio.watermelon.core.base.utils;

import android.view.MotionEvent;

import com.braberio.watermelon.core.base.event.MotionEventPoint;

public class OnWebRTCGestureDetectorListener {

    public void onPoint1Move(int x, int y, int dx, int dy){};
    public void onPoint2Move(int dx, int dy){};
    public void onPoint3Click(){}
    public void onPoint2Click(){}
    public void onPoint2Click(MotionEventPoint mMotionEventPoint1, MotionEventPoint mMotionEventPoint2){};
    public void onMouseLeftKeyDown(int x, int y){};
    /**
     * isPress is true while a long-press drag moves and false once at release.
     */
    public void onPoint1LongPressMove(int x, int y, int dx, int dy, boolean isPress){};
    public void onSingleTapUp(final MotionEvent e){}
    public void onDoubleTapUp(MotionEvent e){}
}
