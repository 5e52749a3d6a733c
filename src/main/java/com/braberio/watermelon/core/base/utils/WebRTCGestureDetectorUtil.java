/*
 * Sorts touches on one view into taps, double taps, drags, long-press drags, two-finger moves and
 * two- or three-finger taps for an OnWebRTCGestureDetectorListener. A down records the start point
 * and time and schedules a delayed long-press message. Moves stay under the touch slop or switch
 * to dragging, and extra fingers are added to motionEventMap. Up or cancel picks the result from
 * the finger count and elapsed time, then clears the per-gesture state. mLastDownTime survives a
 * gesture only after a quick, unmoved single tap, which is what lets double taps be detected.
 */
package com.braberio.watermelon.core.base.utils;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.braberio.watermelon.core.base.event.MotionEventPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据按下时间区分 点击 滑动 长按 以及多指操作，并回调给监听者。
 */
public class WebRTCGestureDetectorUtil implements View.OnTouchListener {

    private int touchSlop;
    private static final int LONG_PRESS_TIME = 500;// 长按延时时间
    private boolean isLongPress;// 是否是长按
    private boolean isMoved;// 是否移动了
    private static final int WHAT_LONG_PRESS = 1;
    private int mTrackId;//追踪多指中的哪根手指
    private static final int MIN_TAP_TIME = 200;//判定为点击的最长按下时间
    private static final int DOUBLE_CLICK_INTERVAL_TIME = 250;//判定为双击的两次按下最大间隔时间
    private static final int POINT_1 = 1;
    private static final int POINT_2 = 2;
    private static final int POINT_3 = 3;
    /**
     * mCurrentDownTime is this gesture's first down; mLastDownTime is the previous tap's down, or
     * 0 when no double tap may follow.
     */
    private long mCurrentDownTime = 0;
    private long mLastDownTime = 0;
    private int downX;
    private int downY;
    private int lastX;
    private int lastY;
    /**
     * Down positions keyed by pointer ID; its size at ACTION_UP is the finger count used for
     * classification, since entries are only removed there.
     */
    private Map<Integer, MotionEventPoint> motionEventMap = new HashMap<>();
    private OnWebRTCGestureDetectorListener mOnWebRTCGestureDetectorListener;

    public WebRTCGestureDetectorUtil(View gestureDetectorView, OnWebRTCGestureDetectorListener onWebrtcGestureDetectorListener) {
        gestureDetectorView.setOnTouchListener(this);
        mOnWebRTCGestureDetectorListener = onWebrtcGestureDetectorListener;
    }

    /**
     * 是否处于长按后的移动状态，点击后的长按属于 1指操作， 和双指 zoomIn zoomOut不能同时存在
     */
    private boolean isLongPressMove = false;
    /**
     * Fires LONG_PRESS_TIME after a down unless it is removed first; it switches moves into
     * long-press mode and reports a key down at the original down point.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_LONG_PRESS) {
                isLongPress = true;
                isLongPressMove = true;
                int x = msg.arg1;
                int y = msg.arg2;
                mOnWebRTCGestureDetectorListener.onMouseLeftKeyDown(x, y);
            }

            return false;
        }
    });

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        if (touchSlop == 0) {
            touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        }
        boolean result = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                result = actionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                actionMove(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                mHandler.removeMessages(WHAT_LONG_PRESS);//多指按下时取消长按判定
                mLastDownTime = 0;
                int actionIndex = event.getActionIndex();
                mTrackId = event.getPointerId(actionIndex);
                MotionEventPoint pointerDownMotionEventPoint = new MotionEventPoint();
                pointerDownMotionEventPoint.setActionDownPointX(event.getX(actionIndex));
                pointerDownMotionEventPoint.setActionDownPointY(event.getY(actionIndex));
                // Entries stay after ACTION_POINTER_UP, so a finger that lifted early still counts
                // at ACTION_UP unless its ID is reused.
                motionEventMap.put(mTrackId, pointerDownMotionEventPoint);

                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int actionIndex = event.getActionIndex();
                int pointerId = event.getPointerId(actionIndex);
                if (pointerId == mTrackId) {//当前抬起的手指是否是需要追踪的手指
                    // Example with fingers at indices 0, 1 and 2: lifting index 2 tracks index 1,
                    // and lifting index 0 or 1 tracks index 2; the count still includes the
                    // lifting finger here.
                    int newIndex;
                    if (actionIndex == event.getPointerCount() - 1) {//如果抬起的是覆盖的手指
                        newIndex = event.getPointerCount() - 2;
                    } else {//没有覆盖
                        newIndex = event.getPointerCount() - 1;
                    }
                    mTrackId = event.getPointerId(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                actionUp(event);
                break;
            default:
                break;
        }
        return result;
    }

    private void actionUp(MotionEvent event) {
        int pointSize = motionEventMap.size();
        long pointUpTime = System.currentTimeMillis();
        // Measured from the first finger's down: for example, a down at 0 ms, a second finger at
        // 50 and an up at 150 make a two-finger tap.
        long differenceTime = pointUpTime - mCurrentDownTime;
        if (pointSize == POINT_3 && differenceTime < MIN_TAP_TIME) {
            if (mOnWebRTCGestureDetectorListener != null) {
                mOnWebRTCGestureDetectorListener.onPoint3Click();
            }
        } else if (pointSize == POINT_2 && differenceTime < MIN_TAP_TIME) {
            if (mOnWebRTCGestureDetectorListener != null) {
                MotionEventPoint mMotionEventPoint1 = null;
                MotionEventPoint mMotionEventPoint2 = null;
                // HashMap iteration order decides which finger becomes the first point, so the two
                // arguments have no fixed order.
                for (Map.Entry<Integer, MotionEventPoint> integerMotionEventPointEntry : motionEventMap.entrySet()) {
                    if (mMotionEventPoint1 == null) {
                        mMotionEventPoint1 = integerMotionEventPointEntry.getValue();
                    } else {
                        mMotionEventPoint2 = integerMotionEventPointEntry.getValue();
                    }
                }
                mOnWebRTCGestureDetectorListener.onPoint2Click(mMotionEventPoint1, mMotionEventPoint2);
            }
        } else if (pointSize == POINT_1 && differenceTime < MIN_TAP_TIME && !isMoved) {
            mOnWebRTCGestureDetectorListener.onSingleTapUp(event);
        } else {
            // Long presses, slow taps, drags, four or more fingers and the release after a
            // double-tap down (which added no map entry) end here, and all of them block the next
            // double tap.
            mLastDownTime = 0;
            if (isLongPressMove) {
                if (mOnWebRTCGestureDetectorListener != null) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Zero deltas with isPress false mark the end of a long-press drag at the
                    // lifting point.
                    mOnWebRTCGestureDetectorListener.onPoint1LongPressMove(x, y, 0, 0, false);
                }
            }
        }
        isLongPressMove = false;
        motionEventMap.clear();
        mHandler.removeMessages(WHAT_LONG_PRESS);
        resetTouch(-1, -1);
    }

    private boolean actionDown(MotionEvent event) {
        isLongPress = false;
        isMoved = false;
        mCurrentDownTime = System.currentTimeMillis();
        // Example: a tap goes down at 1000 ms and up at 1100, leaving mLastDownTime at 1000; a
        // down at 1200 is 200 ms later, under DOUBLE_CLICK_INTERVAL_TIME, so onDoubleTapUp fires
        // after the earlier onSingleTapUp.
        if (mLastDownTime != 0) {
            if ((mCurrentDownTime - mLastDownTime) < DOUBLE_CLICK_INTERVAL_TIME) {
                if(mOnWebRTCGestureDetectorListener != null){
                    mOnWebRTCGestureDetectorListener.onDoubleTapUp(event);
                }
                // A double-tap down records no start point, map entry or long-press timer, and
                // onTouch returns false for it.
                return false;
            }
        }
        mLastDownTime = mCurrentDownTime;
        mTrackId = event.getPointerId(0);
        resetTouch((int) event.getX(), (int) event.getY());
        MotionEventPoint downEventPoint = new MotionEventPoint();
        downEventPoint.setActionDownPointX(downX);
        downEventPoint.setActionDownPointY(downY);
        motionEventMap.put(mTrackId, downEventPoint);
        Message message = new Message();
        message.what = WHAT_LONG_PRESS;
        message.arg1 = (int) event.getX();
        message.arg2 = (int) event.getY();
        mHandler.sendMessageDelayed(message, LONG_PRESS_TIME);
        return true;
    }

    private void actionMove(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        // Once dragging, every move is forwarded; before that, long-press mode forwards moves
        // without checking the slop, so a long press never becomes a plain drag.
        if (isMoved) {
            pointMove(motionEvent);
        } else {
            if (isLongPressMove){
                pointMove(motionEvent);
                return;
            }
            // Example with a slop of 8 and a down at (100, 100): a move to (105, 100) is forwarded
            // with dx 5, a move to (110, 100) only sets isMoved, and the next move to (112, 100)
            // reports dx 7.
            if ((Math.abs(downX - x) > touchSlop) || (Math.abs(downY - y) > touchSlop)) {// 移动超过阈值，则表示移动了
                mLastDownTime = 0;
                isMoved = true;
                mHandler.removeMessages(WHAT_LONG_PRESS);
            } else {
                pointMove(motionEvent);
            }

        }
    }


    /**
     * Reads the first pointer's coordinates and measures deltas against the previous call; lastX
     * and lastY update even when no callback fires.
     */
    private void pointMove(MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int dx = x - lastX;
        int dy = y - lastY;
        if (motionEventMap.size() == 1) {
            if ((dx != 0 || dy != 0) && mOnWebRTCGestureDetectorListener != null) {
                if(isLongPressMove){
                    mOnWebRTCGestureDetectorListener.onPoint1LongPressMove(x, y, dx, dy, true);
                }else{
                    mOnWebRTCGestureDetectorListener.onPoint1Move(x, y, dx, dy);
                }
            }

        } else if (motionEventMap.size() == 2) {
            // Two-finger moves are reported only while the first finger's total offset from its
            // down point is more vertical than horizontal.
            if ((dx != 0 || dy != 0) && Math.abs(downX - x) < Math.abs(downY - y)) {
                mOnWebRTCGestureDetectorListener.onPoint2Move(dx, dy);
            }
        }
        lastX = x;
        lastY = y;
    }

    private void resetTouch(int x, int y) {
        downX = x;
        downY = y;
        lastX = x;
        lastY = y;
    }

}
