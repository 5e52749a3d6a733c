/*
 * Turns Android touch and captured-mouse events on an AbsIjkVideoView into cloud mouse moves,
 * button presses and wheel steps, and keeps a local cursor ImageView in step with them. touchEvent
 * picks a path by TouchMode: NONE is ignored, SCREEN_SLIDE and MOUSE_SLIDE have their own
 * handlers, and the other modes follow a single finger from down to up, turning drags into
 * absolute or relative moves and taps or long presses into left clicks. Clicks are deferred
 * through a main-looper Handler and cancelled when the finger moves far enough. Absolute moves map
 * view pixels to frame pixels through calculatePoint, using the resolution and mScale kept current
 * by setFrameSize and setWebRTCViewSize. setView must be called first, since calculatePoint,
 * checkPositionOk, the send methods and updateMouse all dereference the view without a null check.
 */
package com.media.atkit.utils;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.media.atkit.AbsIjkVideoView;
import com.blankj.utilcode.util.LogUtils;
import com.media.atkit.beans.FPoint;
import com.media.atkit.beans.X86TouchConfig;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.listeners.OnCapturedPointerListener;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;

/**
 * Holds per-gesture state in instance fields, so one instance serves one view and its events are
 * expected in order on one thread.
 */
public class TouchUtil {
    private static final String TAG = "TouchUtil";

    public static final int MOUSE_OFFSET = 1;

    /**
     * In TOUCH_MODE_SCREEN with the cursor hidden, an up within this time of the down (and within
     * MOVE_THRESHOLD_PIXELS on both axes) is sent as a full click.
     */
    private static final long MAX_TAP_DURATION_MS = 200;//单位：毫秒
    /**
     * At up the movement must be strictly below this to count as a tap; during ACTION_MOVE it must
     * be strictly above it to cancel a pending delayed press, so exactly 5 px does neither.
     */
    private static final int MOVE_THRESHOLD_PIXELS = 5;//位移触发阈值 大于位移触发阈值后取消延迟点击

    /**
     * Delay before a held finger in TOUCH_MODE_MOUSE becomes a held left button, allowing drag
     * with the button down.
     */
    private static final int MOUSE_CLICK_DELAY_MS = 500;//鼠标延迟点击时间

    // 鼠标长按左键灵敏度
    private final float mBtnSensitivity = 1.0f;

    // 鼠标灵敏度范围是0到6，默认是3
    private float mSensitivity = 3.0f;//控制手机鼠标灵敏度参数

    /**
     * Frame-to-view ratio, the larger of the two axes; calculatePoint divides by it and
     * sendAbsMouseEvent multiplies it back. Example: frame 1920x1080 on a 960x540 view gives 2.0.
     */
    private float mScale = 1.0f;
    private float resolutionX = 1920;
    private float resolutionY = 1080;
    private int viewWidth = 1920;
    private int viewHeight = 1080;

    private AbsIjkVideoView mBaseRtcVideoView;
    private Bitmap mCursorBitmap;

    private OnCapturedPointerListener mOnCapturedPointerListener;

    /**
     * Set to ABSOLUTE_MODE by sendAbsMouseEvent and sendMouseMove and to RELATIVE_MODE by
     * sendRelMouseEvent; sendLMouseClickEvent reuses it so a click carries the mode of the latest
     * move.
     */
    protected GSSDK.OneInputOPData.PositionMode lastPositionMode = GSSDK.OneInputOPData.PositionMode.ABSOLUTE_MODE;

    /**
     * Accumulated only by sendMouseMove, from sensitivity-scaled deltas; no clamping is applied to
     * it.
     */
    private final Point mMouseLastPosition = new Point();   // mouse position sent to cloud.
    /**
     * Frame-pixel cursor position written only by sendMouseMove; distinct from lastCursorPosition,
     * which the touch paths and clicks use.
     */
    private final Point mLastCursorPosition = new Point();        // mouse position displayed on renderView.

    /**
     * Previous raw coordinates for sendMouseMove; both start at 0, so the first call's delta is
     * the full event coordinate.
     */
    private int mMouseLastX = 0;
    private int mMouseLastY = 0;

    /**
     * Bound to the main looper, so the delayed press runs on the UI thread whatever thread posted
     * it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Assigned on each accepted down in the delayed-press paths and set back to null only by
     * cancelDelayedClick; the up and move branches test it against null to decide whether a press
     * is still owed.
     */
    private Runnable mDelayedMouseClickRunnable;

    /**
     * Cursor hotspot offset already multiplied by mScale (see updateCursorOffset); subtracted from
     * the ImageView position and added to the coordinates sent by sendMouseMove.
     */
    float offsetX = 0;
    float offsetY = 0;

    /**
     * Chooses the branch taken by touchEvent; setMouseMode ignores null, so it is never null.
     */
    private TouchMode mTouchMode = TouchMode.TOUCH_MODE_SCREEN;//模式：触摸 鼠标

    /**
     * Pointer id of the finger currently driving the mouse, or -1; while it is set, further downs
     * are refused, so only one finger is followed at a time.
     */
    private int mSpaceAreaPointID = -1;//记录空间区域手指ID

    /**
     * When true, drags are sent as absolute positions and clicks in screen mode as explicit
     * down/up with coordinates; when false, drags become relative deltas.
     */
    private boolean mCursorShowOrHide = false;//默认不显示光标
    /**
     * Set only by the delayed-press runnable, so the up branch knows a press went out and a
     * release must follow.
     */
    private boolean hasMouseDown;//记录mouse down状态

    /**
     * Cursor position in the parent's view coordinates (render view offset included); it positions
     * the cursor image and is clamped to the render view by checkCursorPosition. Not final because
     * setInitPoint replaces the instance.
     */
    private Point mLastPosition = new Point();      //上一次的绝对位置
    /**
     * Sum of all sensitivity-scaled deltas; only sendRelMouseEvent clamps it to 0..resolution.
     */
    private final Point mLastRelativePosition = new Point();//上一次的相对位置

    private int downX;
    private int downY;
    /**
     * Frame-pixel position sent with moves and clicks; sendAbsMouseEvent writes the mapped point,
     * sendRelMouseEvent writes the unclamped relative sum.
     */
    private final Point lastCursorPosition = new Point();
    private int lastX;
    private int lastY;
    private long downTime;

    /**
     * A finger whose down fell outside the render view; its later up only clears this field, and
     * its moves are skipped.
     */
    private int errorPointID = -1; //记录手指ID：某个手指按下如果是在空间区域外，后面的move up都不处理

    /**
     * Tri-state: only Boolean.TRUE forces absolute drags, null and false behave the same because
     * of Boolean.TRUE.equals.
     */
    private Boolean mForceAbsoluteMode;

    /**
     * Supplies mouseSlideTouchTime and mouseSlideOffset to the MOUSE_SLIDE handler; setConfig
     * ignores null, so it stays non-null.
     */
    private X86TouchConfig touchConfig = new X86TouchConfig();

    /**
     * 将视图上的坐标换算为视频画面坐标
     *
     * @param x 视图x坐标
     * @param y 视图y坐标
     * @return 画面坐标
     */
    private FPoint calculatePoint(int x, int y) {
        FPoint point = new FPoint();
        // Without a render view the view coordinates are returned as frame coordinates unchanged.
        SurfaceView renderView = mBaseRtcVideoView.getRenderView().getView();
        if (renderView == null) {
            point.x = x;
            point.y = y;
            return point;
        }

        float videoWidth = renderView.getMeasuredWidth();
        float videoHeight = renderView.getMeasuredHeight();
        float videoXOffset = renderView.getX();
        float videoYOffset = renderView.getY();

        // Local copy that treats a zero scale as 1 to avoid dividing by zero; the field itself is
        // not changed.
        float mScale = this.mScale == 0 ? 1.0f : this.mScale;

        //宽高和分辨率都有效时按缩放比换算
        if (videoWidth > 0 && videoHeight > 0 && resolutionX > 0 && resolutionY > 0) {
            // Uses the larger fit ratio, so the frame covers the view and overflows on one axis;
            // the overflow is split evenly. Example: view 1000x500, frame 1920x1080: scale =
            // max(0.521, 0.463) = 0.521, rendered height 562.5, so (500 - 562.5) / 2 = -31.25 and
            // y gains 31.25 before dividing.
            float scale = Math.max(videoWidth / resolutionX, videoHeight / resolutionY);
            float realRenderedVideoWidth = resolutionX * scale;
            float realRenderedVideoHeight = resolutionY * scale;
            // Dividing by mScale here is undone by the multiply in sendAbsMouseEvent and
            // sendMouseMove, so those callers get (x - offset - padding) / scale, a frame pixel.
            point.x = (x - videoXOffset - (videoWidth - realRenderedVideoWidth) / 2) / scale / mScale;
            point.y = (y - videoYOffset - (videoHeight - realRenderedVideoHeight) / 2) / scale / mScale;
        } else {
            // When a measured size or the resolution is not positive, falls back to ViewUtils'
            // landscape mapping scaled by the measured size, with no mScale division.
            point.x = ViewUtils.getLandscapeX(renderView, x, y) * videoWidth;
            point.y = ViewUtils.getLandscapeY(renderView, x, y) * videoHeight;
        }
        return point;
    }

    /**
     * 取消手势操作（当前通用用于取消延时Runnable）
     */
    private void cancelDelayedClick() {
        // Nulling the field makes later null checks see no pending press; with nothing pending the
        // call does nothing.
        if (mDelayedMouseClickRunnable != null) {
            LogUtils.d("Cancelling the mouse down runnable.");
            mHandler.removeCallbacks(mDelayedMouseClickRunnable);
            mDelayedMouseClickRunnable = null;
        }
    }

    /**
     * Pulls mLastPosition back inside the render view's layout box, edges inclusive; uses
     * getLeft/getTop, which exclude any translation, unlike checkPositionOk which uses getX/getY.
     */
    private void checkCursorPosition() {
        View renderView = mBaseRtcVideoView.getRenderView().getView();
        if (renderView == null) {
            LogUtils.d("checkCursorPosition renderView  == null");
            return;
        }

        int width = renderView.getWidth();
        int height = renderView.getHeight();
        int left = renderView.getLeft();
        int top = renderView.getTop();

        if (mLastPosition.x <= left) {
            mLastPosition.x = left;
        } else if (mLastPosition.x >= left + width) {
            mLastPosition.x = left + width;
        }

        if (mLastPosition.y <= top) {
            mLastPosition.y = top;
        } else if (mLastPosition.y >= top + height) {
            mLastPosition.y = top + height;
        }
    }

    private boolean checkPositionOk(MotionEvent motionEvent) {
        // Fractional coordinates are truncated before the bounds test.
        return checkPositionOk((int) motionEvent.getX(), (int) motionEvent.getY());
    }

    /**
     * 鼠标滑动模式下的触摸处理
     *
     * @param motionEvent 触摸事件
     * @return
     */
    private boolean mouseSlideTouchEvent(MotionEvent motionEvent) {
        //获取索引
        int actionIndex = motionEvent.getActionIndex();
        //获取手指id
        int pointId = motionEvent.getPointerId(actionIndex);
        // Same single-finger tracking as touchEvent, but the press delay and slide threshold come
        // from touchConfig and moves are always absolute from mLastPosition.
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                //排除特殊按键
                if (HmVirtualDeviceManager.get().isUsePointID(pointId) || mSpaceAreaPointID != -1) {
                    return false;
                }
                downX = (int) motionEvent.getX(actionIndex);
                downY = (int) motionEvent.getY(actionIndex);
                lastX = downX;
                lastY = downY;
                downTime = SystemClock.uptimeMillis();
                // Drops a press still pending from an earlier gesture before a new one can start.
                cancelDelayedClick();
                // The id is recorded even though the down is refused, so the matching up can clear
                // it.
                if (!checkPositionOk(downX, downY)) {
                    errorPointID = pointId;
                    return false;
                }
                //记录手指ID
                mSpaceAreaPointID = pointId;

                hasMouseDown = false;
                // Once mouseSlideTouchTime passes with the finger still down and not slid far, the
                // left button is pressed and held, so further moves drag.
                mDelayedMouseClickRunnable = () -> {
                    sendLMouseClickEvent(true);
                    hasMouseDown = true;
                };
                mHandler.postDelayed(mDelayedMouseClickRunnable, touchConfig.mouseSlideTouchTime);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int x = (int) motionEvent.getX(actionIndex);
                int y = (int) motionEvent.getY(actionIndex);
                //判定必须本手指ID 才能响应
                if (pointId != mSpaceAreaPointID) {
                    if (pointId == errorPointID) {
                        errorPointID = -1;
                    }
                    return false;
                }
                //恢复初始值
                mSpaceAreaPointID = -1;
                errorPointID = -1;
                int deltaX = Math.abs(x - downX);
                int deltaY = Math.abs(y - downY);
                // Movement from the down point is checked against mouseSlideOffset. Example with
                // offset 10: an up 6 px away while the runnable field is set cancels the timer and
                // sends nothing; 15 px away with the field set sends a full click; in either case
                // a held button is released when only hasMouseDown is true.
                if (deltaX < touchConfig.mouseSlideOffset && deltaY < touchConfig.mouseSlideOffset) {
                    if (mDelayedMouseClickRunnable != null) {
                        cancelDelayedClick();
                        LogUtils.d("mouse slide mode: cancel timer and no up event to send");
                    } else if (hasMouseDown) {
                        sendLMouseClickEvent(false);
                    }
                } else if (mDelayedMouseClickRunnable != null) {
                    cancelDelayedClick();
                    sendDelayLMouseDownUp();
                } else if (hasMouseDown) {
                    sendLMouseClickEvent(false);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                //多指触摸遍历处理逻辑
                for (int i = 0; i < motionEvent.getPointerCount(); i++) {
                    int x = (int) motionEvent.getX(i);
                    int y = (int) motionEvent.getY(i);
                    //索引为i的手指id
                    int pid = motionEvent.getPointerId(i);
                    //判定必须本手指ID 才能响应
                    if (pid == mSpaceAreaPointID && errorPointID != pid) {
                        int deltaX = x - lastX;
                        int deltaY = y - lastY;
                        int deltaXFromDown = Math.abs(x - downX);
                        int deltaYFromDown = Math.abs(y - downY);
                        // While a press is pending the cursor does not move; the first move
                        // reaching mouseSlideOffset from the down point on either axis cancels the
                        // press and sends its step.
                        if (mDelayedMouseClickRunnable != null) {//滑动距离超过阈值时 取消延迟点击
                            if (deltaXFromDown >= touchConfig.mouseSlideOffset || deltaYFromDown >= touchConfig.mouseSlideOffset) {
                                cancelDelayedClick();
                                sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, deltaX, deltaY, false, false);
                            }
                        } else {
                            sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, deltaX, deltaY, false, false);
                        }

                        // Updated on every move even while nothing is sent, so the first sent
                        // delta covers only the last step, not the whole distance from the down
                        // point.
                        lastX = x;
                        lastY = y;
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * Moves only, never clicks: no bounds check at down and no delayed press, and the up merely
     * ends tracking.
     */
    private boolean screenSlideTouchEvent(MotionEvent event) {
        int actionIndex = event.getActionIndex();
        //获取手指id
        int pointId = event.getPointerId(actionIndex);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Unlike mouseSlideTouchEvent, the down is not checked against
                // HmVirtualDeviceManager here; such pointers are skipped in ACTION_MOVE instead.
                if (mSpaceAreaPointID != -1) return false;
                downX = (int) event.getX(actionIndex);
                downY = (int) event.getY(actionIndex);
                lastX = downX;
                lastY = downY;
                mSpaceAreaPointID = pointId;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                //判定必须本手指ID 才能响应
                if (pointId != mSpaceAreaPointID) {
                    if (pointId == errorPointID) {
                        errorPointID = -1;
                    }
                    return false;
                }
                //恢复初始值
                mSpaceAreaPointID = -1;
                errorPointID = -1;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                //多指触摸遍历处理逻辑
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int x = (int) event.getX(i);
                    int y = (int) event.getY(i);
                    //特殊按键排除逻辑
                    if (HmVirtualDeviceManager.get().isUsePointID(event.getPointerId(i))) {
                        continue;
                    }
                    //索引为i的手指id
                    int pid = event.getPointerId(i);
                    //判定必须本手指ID 才能响应
                    if (pid == mSpaceAreaPointID && errorPointID != pid) {
                        int deltaX = x - lastX;
                        int deltaY = y - lastY;
                        // Absolute from mLastPosition when the cursor is shown, otherwise a
                        // relative delta.
                        if (mCursorShowOrHide) {
                            sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, deltaX, deltaY, false, false);
                        } else {
                            sendRelMouseEvent(deltaX, deltaY, false);
                        }
                        lastX = x;
                        lastY = y;
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * 发送绝对位置的鼠标移动事件。
     *
     * @param eventX      起始x坐标
     * @param eventY      起始y坐标
     * @param deltaX      x偏移
     * @param deltaY      y偏移
     * @param ignoreDelta 为true时坐标不叠加偏移
     * @param isRawScale  为true时不乘灵敏度
     */
    private void sendAbsMouseEvent(int eventX, int eventY, int deltaX, int deltaY, boolean ignoreDelta, final boolean isRawScale) {
        // Compound assignment on an int truncates the scaled value. Example: delta 3 with
        // sensitivity 1.5 gives (int) 4.5 = 4; sensitivity 0 gives 0, freezing the cursor.
        if (isRawScale) {
            deltaX *= 1 * 1.f;
            deltaY *= 1 * 1.f;
        } else {
            deltaX *= mSensitivity;
            deltaY *= mSensitivity;
        }
        // With ignoreDelta the given point is used as is, but the scaled delta still feeds
        // mLastRelativePosition below.
        eventX = (ignoreDelta) ? eventX : eventX + deltaX;
        eventY = (ignoreDelta) ? eventY : eventY + deltaY;

        FPoint p = calculatePoint(eventX, eventY);

        // Stored before clamping; checkCursorPosition clamps it afterwards, while the point
        // already mapped above stays unclamped.
        mLastPosition.x = eventX;
        mLastPosition.y = eventY;

        mLastRelativePosition.x += deltaX;
        mLastRelativePosition.y += deltaY;

        // Undoes the mScale division inside calculatePoint. Example: mScale 2, view x 500 with no
        // offset or padding and scale 0.5 gives p.x = 500, realX = 1000.
        float realX = p.x * mScale;
        float realY = p.y * mScale;

        setLastCursorPosition((int) realX, (int) realY);
        lastPositionMode = GSSDK.OneInputOPData.PositionMode.ABSOLUTE_MODE;

        mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y,
                lastCursorPosition.x, lastCursorPosition.y,
                deltaX, deltaY, lastPositionMode, GSSDK.OneInputOPData.InputOP.OP_MOUSE_MOV,
                GSSDK.OneInputOPData.InputState.OP_STATE_DEFAULT);
        // Clamp first so updateMouse draws the cursor inside the render view.
        checkCursorPosition();
        updateMouse();
    }

    /**
     * Press now and release 300 ms later through the view's own queue; this release is not tracked
     * by cancelDelayedClick, so release() does not remove it.
     */
    private void sendDelayLMouseDownUp() {
        sendLMouseClickEvent(true);
        mBaseRtcVideoView.postDelayed(() -> sendLMouseClickEvent(false), 300L);
    }

    private void sendLMouseClickEvent(boolean isDown) {
        // Only screen mode with a visible cursor sends the button with explicit positions and the
        // last position mode; every other case uses the view's plain left-click call.
        if (mTouchMode == TouchMode.TOUCH_MODE_SCREEN && mCursorShowOrHide) {
            if (isDown) {
                mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x, lastCursorPosition.y,
                        lastPositionMode, GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT, GSSDK.OneInputOPData.InputState.OP_STATE_DOWN);
            } else {
                mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x, lastCursorPosition.y,
                        lastPositionMode, GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT, GSSDK.OneInputOPData.InputState.OP_STATE_UP);
            }
        } else {
            mBaseRtcVideoView.sendLMouseClick(isDown);
        }
    }

    private void sendTouchEvent(GSSDK.OneInputOPData.InputOP inputOP, int x, int y, int index, int pointerId, boolean isEndOfEvent) {
        FPoint point = calculatePoint(x, y);

        LogUtils.w(TAG, "sendTouchEvent is not fully implemented. Touch data was not sent to the cloud. Point: " + point.x + "," + point.y);
    }

    /**
     * 设置上次光标的绝对坐标位置
     * @param x
     * @param y
     */
    private void setLastCursorPosition(int x, int y) {
        // Writes the shared field that clicks reuse, so a click lands where the last move ended.
        lastCursorPosition.x = x;
        lastCursorPosition.y = y;
    }

    private void setPCMouseStyle(boolean show) {
        final View view = mBaseRtcVideoView;
        // Returns when there is no view or pointer capture is already held, so the listener is
        // installed only while capture is not active.
        if (view == null || view.hasPointerCapture()) return;
        view.setPointerIcon(null);
        view.setDefaultFocusHighlightEnabled(false);
        // Handles every captured event: notifies the external listener first, then left button,
        // other buttons, moves and wheel in that order.
        view.setOnCapturedPointerListener((v, event) -> {
            if (mOnCapturedPointerListener != null) {
                mOnCapturedPointerListener.onCapturedPointerListener(event);
            }
            //鼠标事件类型：2，move。 8，滚轮滑动。  11，按键按下。 12，按键抬起。
            int action = event.getAction();
            // The handler treats these values as movement deltas, passing them as deltaX/deltaY
            // below.
            final int x = (int) event.getRawX();
            final int y = (int) event.getRawY();

            // Left button goes through sendLMouseClickEvent so it follows the screen-mode rules;
            // other buttons fall through to sendMouseButtonEvent.
            if (HmInputDeviceManager.isMouseLeftKeyEvent(event)) {
                if (action == MotionEvent.ACTION_BUTTON_PRESS) {
                    sendLMouseClickEvent(true);
                    return true;
                } else if (action == MotionEvent.ACTION_BUTTON_RELEASE) {
                    sendLMouseClickEvent(false);
                    return true;
                }
            }

            if (sendMouseButtonEvent(event)) {
                return true;
            }

            if (action == MotionEvent.ACTION_MOVE) {
                if (mCursorShowOrHide) {
                    // Absolute from mLastPosition when the cursor is shown, otherwise relative,
                    // both scaled by mSensitivity.
                    sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, x, y, false, false);
                } else {
                    sendRelMouseEvent(x, y, false);
                }
            } else if (action == MotionEvent.ACTION_SCROLL) {
                // The axis value is truncated, so a scroll step smaller than 1 in magnitude is
                // sent as 0.
                int vScroll = (int) event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                HMInputOpData inputOpData = new HMInputOpData();
                HMInputOpData.HMOneInputOPData opData = new HMInputOpData.HMOneInputOPData();
                opData.inputOp = HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseWheel;
                opData.value = vScroll;
                inputOpData.opListArray.add(opData);
                mBaseRtcVideoView.cmdToCloud(inputOpData);
            }
            // Returning true consumes every captured event, even unhandled actions.
            return true;
        });
        // Requested after the listener is set so the first captured event already has a handler.
        view.requestPointerCapture();
    }

    public X86TouchConfig getConfig() {
        return touchConfig;
    }

    public Boolean getForceAbsoluteMode() {
        return mForceAbsoluteMode;
    }

    public TouchMode getMouseMode() {
        return mTouchMode;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float[] getResolution() {
        // A new array each call, so callers cannot change the stored resolution through it.
        return new float[]{resolutionX, resolutionY};
    }

    public float getScale() {
        return mScale;
    }

    public float getSensitivity() {
        return mSensitivity;
    }

    public void release() {
        // Removes only the pending delayed press; a release already posted by
        // sendDelayLMouseDownUp still runs.
        cancelDelayedClick();
        if (mBaseRtcVideoView != null) {
            mBaseRtcVideoView.releasePointerCapture();
        }
        mOnCapturedPointerListener = null;
    }

    public void sendLMouseClick(boolean isDown) {
        sendLMouseClickEvent(isDown);
    }

    /**
     * Returns false for buttons other than primary, secondary and tertiary, or actions other than
     * press and release, so the captured-pointer handler continues to move or scroll handling.
     */
    public boolean sendMouseButtonEvent(MotionEvent event) {
        int action = event.getAction();
        GSSDK.OneInputOPData.InputOP inputOP;
        switch (event.getActionButton()) {
            case MotionEvent.BUTTON_PRIMARY:
                inputOP = GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT;
                break;
            case MotionEvent.BUTTON_TERTIARY:
                inputOP = GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_MIDDLE;
                break;
            case MotionEvent.BUTTON_SECONDARY:
                inputOP = GSSDK.OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT;
                break;
            default:
                return false;
        }
        boolean isDown = false;
        if (action == MotionEvent.ACTION_BUTTON_PRESS) {
            isDown = true;
        } else if (action == MotionEvent.ACTION_BUTTON_RELEASE) {
            isDown = false;
        } else {
            return false;
        }
        // Sends through sendMouseEvent directly, without the screen-mode coordinate path used for
        // left clicks elsewhere.
        mBaseRtcVideoView.sendMouseEvent(isDown, inputOP);
        return true;
    }

    public void sendMouseMove(MotionEvent event) {
        // Only the first pointer is used.
        int curX = (int) event.getX(0);
        int curY = (int) event.getY(0);

        FPoint p = calculatePoint(curX, curY);
        mLastCursorPosition.x = (int) (p.x * mScale);
        mLastCursorPosition.y = (int) (p.y * mScale);

        // Delta from the previous call, scaled and truncated like sendAbsMouseEvent. Example: last
        // x 100, current 110, sensitivity 3 gives deltaX 30 added to mMouseLastPosition.
        int deltaX = curX - mMouseLastX;
        int deltaY = curY - mMouseLastY;

        deltaX *= mSensitivity;
        deltaY *= mSensitivity;

        mMouseLastPosition.x += deltaX;
        mMouseLastPosition.y += deltaY;
        lastPositionMode = GSSDK.OneInputOPData.PositionMode.ABSOLUTE_MODE;
        mBaseRtcVideoView.sendMouse(mMouseLastPosition.x, mMouseLastPosition.y, (int) (mLastCursorPosition.x + offsetX),
                (int) (mLastCursorPosition.y + offsetY), lastPositionMode,
                GSSDK.OneInputOPData.InputOP.OP_MOUSE_MOV, GSSDK.OneInputOPData.InputState.OP_STATE_DOWN);
        // mLastPosition is not changed here, so these calls only re-clamp and redraw the cursor at
        // its previous place.
        checkCursorPosition();
        updateMouse();

        mMouseLastX = curX;
        mMouseLastY = curY;
    }

    /**
     * 发送相对位置
     *
     * @param deltaX
     * @param deltaY
     */
    public void sendRelMouseEvent(int deltaX, int deltaY, final boolean isRawScale) {
        // isRawScale keeps the delta as is; otherwise it is scaled by mSensitivity and truncated
        // to int.
        if (isRawScale) {
            deltaX *= 1 * 1.f;
            deltaY *= 1 * 1.f;
        } else {
            deltaX *= mSensitivity;
            deltaY *= mSensitivity;
        }

        mLastRelativePosition.x += deltaX;
        mLastRelativePosition.y += deltaY;
        // Copied before clamping, so clicks can carry a value outside the frame. Example: x 1900
        // plus 40 gives 1940 here, while mLastRelativePosition becomes 1920 (resolutionX).
        setLastCursorPosition(mLastRelativePosition.x, mLastRelativePosition.y);
        lastPositionMode = GSSDK.OneInputOPData.PositionMode.RELATIVE_MODE;

        mLastRelativePosition.x = (int) Math.max(0, Math.min(mLastRelativePosition.x, resolutionX));
        mLastRelativePosition.y = (int) Math.max(0, Math.min(mLastRelativePosition.y, resolutionY));
        // The same clamped sum is sent as both position pairs; mLastPosition and the cursor image
        // are left unchanged.
        mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y,
                mLastRelativePosition.x, mLastRelativePosition.y, deltaX, deltaY,
                lastPositionMode, GSSDK.OneInputOPData.InputOP.OP_MOUSE_MOV, GSSDK.OneInputOPData.InputState.OP_STATE_DEFAULT);
    }

    public void setConfig(X86TouchConfig x86TouchConfig) {
        if (x86TouchConfig != null) {
            this.touchConfig = x86TouchConfig;
        }
    }

    public void setCursorBitmap(Bitmap bitmap) {
        mCursorBitmap = bitmap;
        // Redraws so the new bitmap and its scaled size apply at once.
        updateMouse();
    }

    public void setForceAbsoluteMode(Boolean isForceAbsoluteMode) {
        mForceAbsoluteMode = isForceAbsoluteMode;
        LogUtils.i("TouchUtil setForceAbsoluteMode: " + isForceAbsoluteMode);
    }

    public void setFrameSize(float width, float height) {
        // Nothing happens when the size is unchanged. Example: frame 1920x1080 on a 1280x720 view
        // gives max(1.5, 1.5) = 1.5.
        if (resolutionX != width || resolutionY != height) {
            LogUtils.i("TouchUtil setFrameSize resolutionX: " + width + ". resolutionY: " + height);
            resolutionX = width;
            resolutionY = height;
            if (viewWidth == 0 || viewHeight == 0) {
                return;
            }
            float scaleX = width / (float) viewWidth;
            float scaleY = height / (float) viewHeight;
            setScale(Math.max(scaleX, scaleY));
        }
    }

    public void setInitPoint(Point point) {
        //计算平移值 为了精准定位起始点
        int canvasPositionX = (int) (point.x / mScale);
        int canvasPositionY = (int) (point.y / mScale);
        LogUtils.d("setInitPoint canvasPositionX: " + canvasPositionX + " canvasPositionY: " + canvasPositionY);
        View renderView = mBaseRtcVideoView.getRenderView().getView();
        // Without a render view the position is left unchanged and the cursor is not redrawn.
        if (renderView == null) {
            return;
        }
        int videoXOffset = (int) renderView.getX();
        int videoYOffset = (int) renderView.getY();
        mLastPosition = new Point(canvasPositionX + videoXOffset, canvasPositionY + videoYOffset);
        updateMouse();
    }

    public void setIsShowMouse(boolean isShowMouse) {
        // Only an actual change redraws the cursor and logs.
        if (mCursorShowOrHide != isShowMouse) {
            mCursorShowOrHide = isShowMouse;
            updateMouse();
            LogUtils.i("TouchUtil isShowMouse: " + isShowMouse);
        }
    }

    public void setMouseMode(TouchMode mode) {
        if (mode != null) {
            LogUtils.d("change mouseMode: from " + mTouchMode + " to " + mode);
            mTouchMode = mode;
        }
    }

    public void setOnCapturedPointerListener(OnCapturedPointerListener capturedPointerListener) {
        mOnCapturedPointerListener = capturedPointerListener;
    }

    public void setScale(float scale) {
        // Only a change is stored and passed to Log.touchScale; offsetX/offsetY keep the scale
        // they were computed with.
        if (scale != mScale) {
            mScale = scale;
            LogUtils.i("TouchUtil scale: " + mScale);
            Log.touchScale(scale);
        }
    }

    public void setSensitivity(float sensitivity) {
        // Clamped to 0..6. Example: 7.5 becomes 6, -1 becomes 0; an unchanged value is not logged.
        if (sensitivity < 0.0f) {
            sensitivity = 0.0f;
        }
        if (sensitivity > 6.0f) {
            sensitivity = 6.0f;
        }
        if (mSensitivity != sensitivity) {
            mSensitivity = sensitivity;
            Log.mouseSensitivity(sensitivity);
        }

    }

    public void setView(AbsIjkVideoView absIjkVideoView) {
        mBaseRtcVideoView = absIjkVideoView;
    }

    public void setWebRTCViewSize(int w, int h) {
        if (viewWidth != w || viewHeight != h) {
            // A zero width or height would make the ratios below infinite, so such callbacks are
            // dropped without storing.
            if (w == 0 || h == 0) { //忽略宽高为0的回调
                return;
            }
            viewWidth = w;
            viewHeight = h;
            // Example: frame 1920x1080 in a 1280x720 view gives 1.5; in 1600x720 it gives max(1.2,
            // 1.5) = 1.5.
            float scaleX = resolutionX / w;
            float scaleY = resolutionY / h;
            LogUtils.i("setWebRTCViewSize viewWidth: " + viewWidth + " viewHeight: " + viewHeight + " resolutionX: " + resolutionX + " resolutionY: " + resolutionY);
            setScale(Math.max(scaleX, scaleY));
        }
    }

    /**
     * 触摸事件 主逻辑
     *
     * @param event
     * @return
     */
    public boolean touchEvent(MotionEvent event) {
        // Always returns false, so the caller's own handling still runs after these commands are
        // sent.
        int actionMasked = event.getActionMasked();

        //触摸模式为none时 都不触发响应
        if (mTouchMode == TouchMode.TOUCH_MODE_NONE) {
            return false;
        }

        //1.空间区域位移/空间区域菜单
        if (mTouchMode == TouchMode.TOUCH_MODE_SCREEN_SLIDE) {
            return screenSlideTouchEvent(event);
        }

        //2.以toast样式展示的鼠标
        if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE_SLIDE) {
            return mouseSlideTouchEvent(event);
        }

        //3.以线上默认方式展示鼠标和空间区域
        //获取索引
        int actionIndex = event.getActionIndex();
        //获取手指id
        int pointId = event.getPointerId(actionIndex);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                //以线上多指触摸模式 发送模拟手机触摸指令
                if (mTouchMode == TouchMode.TOUCH_MODE_MULTIPLE) {
                    int x = (int) event.getX(actionIndex);
                    int y = (int) event.getY(actionIndex);
                    sendTouchEvent(GSSDK.OneInputOPData.InputOP.OP_TOUCH_POINT, x, y, pointId, event.getPointerCount(), true);
                } else {
                    //空间区域区域操控逻辑
                    if (mSpaceAreaPointID != -1) return false;
                    downX = (int) event.getX(actionIndex);
                    downY = (int) event.getY(actionIndex);
                    lastX = downX;
                    lastY = downY;
                    downTime = SystemClock.uptimeMillis();
                    cancelDelayedClick();

                    if (!checkPositionOk(downX, downY)) {
                        errorPointID = pointId;
                        return false;
                    }

                    //记录手指ID
                    mSpaceAreaPointID = pointId;

                    //屏幕模式且显示光标时直接按下；鼠标模式或空间区域触碰移动模式时延迟按下
                    if (mTouchMode == TouchMode.TOUCH_MODE_SCREEN && mCursorShowOrHide) {
                        //绝对坐标鼠标同步
                        sendAbsMouseEvent(downX, downY, 0, 0, true, false);
                        // Blocks the calling thread for 5 ms between the position sync and the
                        // press; an interrupt is printed and the press is still sent.
                        try {
                            Thread.sleep(5);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        sendLMouseClickEvent(true);
                    } else if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE || mTouchMode == TouchMode.TOUCH_MODE_SCREEN_SLIDE) {
                        hasMouseDown = false;
                        mDelayedMouseClickRunnable = () -> {
                            sendLMouseClickEvent(true);
                            hasMouseDown = true;
                        };
                        mHandler.postDelayed(mDelayedMouseClickRunnable, MOUSE_CLICK_DELAY_MS);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int upX = (int) event.getX(actionIndex);
                int upY = (int) event.getY(actionIndex);
                // Checked before the tracked-id test so an up from an out-of-bounds finger only
                // clears its marker.
                if (pointId == errorPointID) {
                    errorPointID = -1;
                    return false;
                }
                //判定必须本手指ID 才能响应
                if (pointId != mSpaceAreaPointID) return false;
                //恢复初始值
                mSpaceAreaPointID = -1;
                errorPointID = -1;

                // With the cursor hidden, a tap is a short, nearly still touch. Example: up after
                // 150 ms and 3 px away sends a full click; after 250 ms, or 6 px away, nothing is
                // sent.
                if (mTouchMode == TouchMode.TOUCH_MODE_SCREEN) {
                    if (mCursorShowOrHide) {
                        sendLMouseClickEvent(false);
                    } else {
                        long deltaDownTime = SystemClock.uptimeMillis() - downTime;
                        if (deltaDownTime < MAX_TAP_DURATION_MS && Math.abs(upX - downX) < MOVE_THRESHOLD_PIXELS && Math.abs(upY - downY) < MOVE_THRESHOLD_PIXELS) {
                            sendDelayLMouseDownUp();
                        }
                    }
                } else if(mTouchMode == TouchMode.TOUCH_MODE_MOUSE) {
                    // A still-set runnable field means a quick tap became a full click; otherwise
                    // a held press is released.
                    if (mDelayedMouseClickRunnable != null) {
                        cancelDelayedClick();
                        sendDelayLMouseDownUp();
                    } else if (hasMouseDown) {
                        sendLMouseClickEvent(false);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                //多指触摸遍历处理逻辑
                for (int i = 0; i < event.getPointerCount(); i++) {
                    int x = (int) event.getX(i);
                    int y = (int) event.getY(i);
                    //索引为i的手指id
                    int pid = event.getPointerId(i);
                    //以线上多指触摸模式 发送模拟手机滑动指令
                    if (mTouchMode == TouchMode.TOUCH_MODE_MULTIPLE) {
                        //第i个触摸点的索引
                        int index = i;
                        sendTouchEvent(GSSDK.OneInputOPData.InputOP.OP_TOUCH_MOVE, x, y, index, pid, i == event.getPointerCount() - 1);
                    } else {
                        //空间区域区域操控逻辑
                        //判定必须本手指ID 才能响应
                        if (pid == mSpaceAreaPointID && errorPointID != pid) {
                            int deltaX = x - lastX;
                            int deltaY = y - lastY;
                            // Moving strictly more than MOVE_THRESHOLD_PIXELS from the down point
                            // cancels the pending press, so the drag moves without the button.
                            if ((mTouchMode == TouchMode.TOUCH_MODE_MOUSE|| mTouchMode == TouchMode.TOUCH_MODE_SCREEN_SLIDE)
                                    && mDelayedMouseClickRunnable != null
                                    && (Math.abs(x - downX) > MOVE_THRESHOLD_PIXELS || Math.abs(y - downY) > MOVE_THRESHOLD_PIXELS)) {
                                cancelDelayedClick();
                            }
                            if (mCursorShowOrHide || Boolean.TRUE.equals(mForceAbsoluteMode)) {
                                // Mouse mode moves the cursor by the finger's delta from its last
                                // place, like a trackpad; other modes put it at the finger with
                                // ignoreDelta, while the delta still feeds the relative sum.
                                if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE) {
                                    //鼠标模式 滑动按照 previousP进行
                                    sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, deltaX, deltaY, false, false);
                                } else {
                                    sendAbsMouseEvent(x, y, deltaX, deltaY, true, false);
                                }
                            } else {
                                // Relative when the cursor is hidden and absolute mode is not
                                // forced.
                                sendRelMouseEvent(x - lastX, y - lastY, false);
                            }
                            // Updated after sending so the next delta is measured from this event.
                            lastX = x;
                            lastY = y;
                        }
                    }
                }
                break;
            }
        }
        return false;
    }

    public void touchMoveOffset(int x, int y) {
        // Applies an external delta with the same absolute-or-relative choice as a touch drag; the
        // absolute form starts from mLastPosition.
        if (mCursorShowOrHide || Boolean.TRUE.equals(mForceAbsoluteMode)) {
            sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, x, y, false, false);
        } else {
            sendRelMouseEvent(x, y, false);
        }
    }

    public void updateCursorOffset(int x, int y) {
        // Scaled by the mScale current at this call; a later setScale does not recompute it.
        offsetX = mScale * x;
        offsetY = mScale * y;
        updateMouse();
    }


    public void updateLocalPos(float mousePosX, float mousePosY) {
        // Ignored while the cursor is shown, so local touch tracking is not overwritten then.
        if (mCursorShowOrHide) return;
        View renderView = mBaseRtcVideoView.getRenderView().getView();
        if (renderView != null) {
            int rv_x = renderView.getLeft();
            int rv_y = renderView.getTop();
            // Inputs are relative to the render view; its layout left/top are added to match
            // mLastPosition's coordinates; the cursor image is not redrawn here.
            mLastPosition.x = (int) mousePosX + rv_x;
            mLastPosition.y = (int) mousePosY + rv_y;
        }
    }

    public void updateMouse() {
        // Fields are copied into locals before posting so the UI update uses the values at call
        // time, not ones changed before the post runs.
        ImageView cursorImageView = mBaseRtcVideoView.getCursorImageView();
        if (cursorImageView == null) return;
        boolean isShowMouse = mCursorShowOrHide;
        Bitmap cursorBitmap = mCursorBitmap;
        int mousePosX = mLastPosition.x;
        int mousePosY = mLastPosition.y;
        float offsetX = this.offsetX;
        float offsetY = this.offsetY;
        float scale = this.mScale;
        cursorImageView.post(() -> {
            if (isShowMouse) {
                cursorImageView.setVisibility(View.VISIBLE);
                if (cursorBitmap != null) {
                    cursorImageView.setImageBitmap(cursorBitmap);
                    int w = cursorBitmap.getWidth();
                    int h = cursorBitmap.getHeight();
                    ViewGroup.LayoutParams lp = cursorImageView.getLayoutParams();
                    // The cursor image is shrunk by the frame-to-view scale, at least 1 px.
                    // Example: a 32x32 bitmap with scale 2 is laid out at 16x16.
                    if (lp != null && w > 0 && h > 0 && scale > 0) {
                        lp.width = Math.max(1, (int) (w / scale));
                        lp.height = Math.max(1, (int) (h / scale));
                        cursorImageView.setLayoutParams(lp);
                    }
                }
            } else {
                cursorImageView.setVisibility(View.GONE);
            }
            // Called on every redraw; setPCMouseStyle returns at once while capture is already
            // held.
            setPCMouseStyle(isShowMouse);
            // The hotspot offset is subtracted so the cursor tip, not the image corner, sits at
            // mLastPosition.
            cursorImageView.setX(mousePosX - offsetX);
            cursorImageView.setY(mousePosY - offsetY);
        });
    }

    /**
     * 检查点的位置是否在手机显示的界面区域内
     */
    private boolean checkPositionOk(int point_x, int point_y) {
        // Returns false when there is no render view, so every down is then refused.
        SurfaceView renderView = mBaseRtcVideoView.getRenderView().getView();
        boolean isOk = false;
        if (renderView != null) {
            int valid_left = (int) renderView.getX();
            int valid_top = (int) renderView.getY();
            int valid_right = renderView.getRight();
            int valid_bottom = renderView.getBottom();

            // Edges are inclusive; left/top use getX/getY (with translation) while right/bottom
            // use layout bounds.
            isOk = (point_x >= valid_left && point_y >= valid_top && point_x <= valid_right && point_y <= valid_bottom);
            if (!isOk) {
                LogUtils.d("checkPositionOk failed - pos: (" + point_x + "," + point_y + "), valid range: (" + valid_left + "," + valid_top + ") to (" + valid_right + "," + valid_bottom + ")");
            }
        }
        return isOk;
    }
}
