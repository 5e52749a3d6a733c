/*
 * Turns Android touch, mouse, gyroscope and captured-pointer input into remote mouse, wheel and
 * touch messages, which it sends through the associated AbsIjkVideoView. touchEvent picks a path
 * by the current TouchMode. Multiple mode forwards raw touches, screen mode moves the cursor to
 * the finger and clicks, mouse mode makes the first free finger a trackpad with long-press and
 * two-finger wheel gestures, and the two slide modes move the cursor by finger drag. All paths
 * share mutable cursor state: mLastPosition in view coordinates, mLastRelativePosition as a
 * running sum of offsets, lastCursorPosition in stream pixels, and the percentage pair that
 * calculatePoint writes as a side effect, so a conversion must come before those values are sent.
 * setView must run before any event method, since most paths dereference the view without a check.
 * updateMouse and setPCMouseStyle keep the drawn cursor, the system pointer icon and pointer
 * capture in step with mode, style and visibility.
 */
package com.privilin.hmcp.widgets;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.HMInputOpData;
import com.privilin.hmcp.beans.JoyStickMappingConfig;
import com.privilin.hmcp.beans.MousePositionBean;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.beans.TouchesMappingConfig;
import com.privilin.hmcp.beans.WrapHMInputOpData;
import com.privilin.hmcp.beans.X86ScreenSlideConfig;
import com.privilin.hmcp.beans.X86TouchConfig;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.manager.InputSourceManager;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.TouchMode;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.privilin.hmcp.model.MouseAnimateModel;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.proto.GSSDK.GameCursor;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData;
import com.privilin.hmcp.rtc.widgets.RtcSurfaceViewRenderer;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.TrackBallUtil;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.widgets.view.CircularProgressIndicatorView;
import com.privilin.hmcp.widgets.view.MouseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance holds the cursor state for one video view. Most members run on the main thread, but
 * the click timers in right-click mode and in mouse-slide mode call sendLMouseClickEvent straight
 * from their Timer threads.
 */
public class TouchUtil {
    private static final String TAG = TouchUtil.class.getSimpleName();
    private AbsIjkVideoView mBaseRtcVideoView;
    public JoyStickMappingConfig mJoyStickMappingConfig;
    public TouchesMappingConfig mTouchesMappingConfig;
    /**
     * In mouse mode with right-click mode off, a finger held this long without moving past
     * mDiscount becomes a held left button, which lets the next moves drag.
     */
    private static final int DUEATION_LONG_PRESS_MS = 500;
    /**
     * Slop in view pixels for the mouse-mode long press: moving more than 5 pixels from the down
     * point on either axis cancels the pending press.
     */
    private static final int mDiscount = 5;
    /**
     * mScale converts the cloud step distance in pointsAdded and the initial point in
     * setInitPoint; mScaleX and mScaleY multiply calculatePoint output into stream pixels.
     * setScale(x, y) keeps mScale as the larger of the two.
     */
    private float mScale = 1.0f;
    private float mScaleX = 1.0f;
    private float mScaleY = 1.0f;
    /**
     * Cursor position in view coordinates. updateMouse clamps it into the render area through
     * checkCursorPosition and draws the cursor image at this point minus the hot spot.
     */
    private Point mLastPosition = new Point();
    private Point mTemLastPosition = new Point();
    protected InputSourceManager mInputSourceManager;
    private boolean mCursorShowOrHide = true;
    private int mLastX = -1, mLastY = -1, mMoveX = 0, mMoveY = 0;
    /**
     * getSensitivityInternal returns mFunctionSensitivity while mUseSpecificSensitivity is set,
     * otherwise mOriginSensitivity; both scale every touch-driven offset.
     */
    private Float mOriginSensitivity = 1.0F;//实时拖动
    private Float mFunctionSensitivity = 1.0F;//固有参数
    private boolean mUseSpecificSensitivity = false;//是否使用固有参数
    /**
     * Used instead of the general sensitivity when isMouseBtn is true, and kept between 0 and 2 by
     * setBtnSensitivity.
     */
    private float mBtnSensitivity = 1.0f;//鼠标按钮灵敏度，目前用在pc 鼠标副键设置上
    private TouchMode mTouchMode = Constants.DEFAULT_TOUCH_MODE;
    private Bitmap mCursorBitmap;
    private GameCursor.CursorStyle mCursorStyle;
    private boolean mIsValidEvent = false;//确定是否一次有效的 事件
    /**
     * 鼠标坐标和运动方式
     */
    private OneInputOPData.PositionMode mCurPositionMode = OneInputOPData.PositionMode.ABSOLUTE_MODE;
    /**
     * Running sum of the scaled offsets sent so far, passed as the first coordinate pair of every
     * sendMouse call; setInitPoint and sendMouseMoveReal overwrite it.
     */
    private Point mLastRelativePosition = new Point();
    private Point mTemLastRelativePosition = new Point();
    /**
     * A non-null mTimer means a press is still pending and has not yet become a held button;
     * cancelLeftClickTimer sets it to null, which the up handlers read as "not a tap".
     * rightClickTimer plays the same role for the right-click threshold.
     */
    private Timer mTimer = new Timer();
    private Timer rightClickTimer = new Timer();
    /**
     * downX, downY and downTime hold the tracked finger's press for slop and tap checks; lastX and
     * lastY hold its previous sample, from which each move offset is taken.
     */
    private int downX = 0;
    private int downY = 0;
    private long downTime = 0;
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Offset of the cursor's tip inside the cursor image. It is subtracted when placing the drawn
     * cursor and passed as the PointerIcon hot spot, and it is moved to the last pixel when it
     * falls outside the bitmap.
     */
    private float hotSpotX = 0;
    private float hotSpotY = 0;

    /**
     * Pointer entries are gathered across sendTouchEvent calls and sent as one message when
     * needSend is true, so a MOVE with three fingers becomes one message with three pointers.
     */
    private List<OneInputOPData.PointerProperties> pointerList = new ArrayList<>();

    /**
     * Indices, not ids, of the two free fingers for two-finger scrolling, and their coordinates at
     * the previous sample, from which each scroll step is measured.
     */
    private int firstPointerIndex = -1;
    private int secondPointerIndex = -1;
    private float firstPointerX;
    private float firstPointerY;
    private float secondPointerX;
    private float secondPointerY;

    /**
     * Id of the tracked finger whose press landed outside the render area; its moves are skipped
     * and its lift is swallowed without a button event.
     */
    private int errorPointID = -1;
    /**
     * Id of the one finger that drives the cursor, or -1 when none; later fingers are ignored
     * until this one lifts.
     */
    private int mSpaceAreaPointID = -1;
    /**
     * Cursor position in stream pixels, sent with every click and move; calculatePoint output
     * multiplied by the scale.
     */
    private Point lastCursorPosition = new Point();
    /**
     * Mode of the last move message, reused by button messages so a click carries the same
     * positioning mode as the move before it.
     */
    protected OneInputOPData.PositionMode lastPositionMode = OneInputOPData.PositionMode.ABSOLUTE_MODE;
    private PointerIcon mPointerIcon;
    private boolean isTvLMouseDown, isTvRMouseDown, isTvMMouseDown;
    /**
     * A 1×1 bitmap used wherever the cursor must be invisible, for the system pointer icon and for
     * the drawn cursor.
     */
    private Bitmap mTransparentCursorBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    /**
     * mMouseLastPosition is the sum of scaled deltas for sendMouseMoveReal and
     * sendMouseDeviceMove; mLastCursorPosition is the stream-pixel point that sendMouseButtonEvent
     * uses in PC mouse mode.
     */
    private Point mMouseLastPosition = new Point();
    private Point mLastCursorPosition = new Point();

    /**
     * Created on first use with the mapping configs current at that moment: one for
     * mouse-to-joystick mapping and one for touch mapping.
     */
    private JoystickMappingHandler mJoystickMouseMappingHandler;
    private JoystickMappingHandler mJoystickTouchMappingHandler;

    /**
     * Key looked up in the screen-slide pointsAddedValue table to find this game's step distance.
     */
    private String curGamePackageName = "default";

    /**
     * Previous raw coordinates for sendMouseMoveReal, sendMouseMoveGyroscope and
     * sendMouseDeviceMove, from which their deltas are taken.
     */
    private int mMouseLastX = 0, mMouseLastY = 0;
    /**
     * Main-looper handler for delayed screen-mode clicks, gyroscope step events and long-press
     * promotion; clearDelayMessage empties it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private float mPhysicalMouseViewOnSensitivity = 1; // 物理鼠标灵敏度
    /**
     * hasMouseDown is set when a timer has already sent a left down, so the lift must send the
     * matching up; hasRMouseDown is set once the right-click threshold has passed.
     */
    private boolean hasMouseDown;
    private boolean hasRMouseDown;
    private boolean hasRequestPointerCapture = false; // 鼠标指针捕获标志位
    /**
     * Right-button down and up flags used by deduplicateRightClick so each press sends at most one
     * down and one up.
     */
    private boolean mRightClickDownSent = false;// 右键down是否已发送
    private boolean mRightClickUpSent = false;// 右键up是否已发送

    /**
     * Filled by parseDeviceData: every parsed entry, and the subset matching this device's brand,
     * model and build, which shouldUseReversePointerCapture checks.
     */
    private ArrayList<DeviceInfo> capturedPointerReverseDeviceInfo = new ArrayList<>();
    private ArrayList<DeviceInfo> mMatchedDeviceInfo = new ArrayList<>();
    /**
     * Reused for each cursor position callback in updateMouse instead of making a new object per
     * move.
     */
    private final MousePositionBean mMouseDrawPosition = new MousePositionBean();
    private boolean mMousePositionCallbackEnabled;

    /**
     * Wall-clock time of the last wheel event that was not throttled.
     */
    private long lastEventTime = 0;

    public TouchUtil() {

    }

    /**
     * 设置 关联的 视频播放
     *
     * @param hmcpVideoView
     */
    public void setView(AbsIjkVideoView hmcpVideoView) {
        // Must be set before any event method runs; most paths call the view without a null check.
        mBaseRtcVideoView = hmcpVideoView;
    }

    /**
     * setConfig replaces a null config with a default, so touchConfig is never null and its fields
     * are read without checks.
     */
    private X86TouchConfig touchConfig = new X86TouchConfig();

    void setConfig(X86TouchConfig config) {
        if (config == null) touchConfig = new X86TouchConfig();
        else touchConfig = config;
    }

    void setGamepadMappingConfig(JoyStickMappingConfig mappingConfig) {
        mJoyStickMappingConfig = mappingConfig;
    }

    void setTouchesMappingConfig(TouchesMappingConfig config) {
        mTouchesMappingConfig = config;
    }

    /**
     * True while two free fingers scroll in mouse mode; it stops single-finger cursor moves, and
     * is cleared on the final lift or 400 ms after a finger lifts.
     */
    private boolean isDoubleSliding = false;

    /**
     * Full-screen touch entry point. It returns true only when the two-finger scroll used the
     * event; every other path returns false, even after sending messages. The per-mode down, move
     * and up handlers all share mSpaceAreaPointID, errorPointID and the timers.
     */
    boolean touchEvent(MotionEvent inputEvent) {

        LogUtils.d(TAG, "onHmTouchEvent() - event" + " mouseMode=" + mTouchMode.name() + "; showCursor "
                + mCursorShowOrHide + ";action = " + inputEvent.getActionMasked() + "; pointCount = " + inputEvent.getPointerCount()
                + "; x=" + inputEvent.getX(inputEvent.getActionIndex()) + "; y=" + inputEvent.getY(inputEvent.getActionIndex()));
        // 无触控模式或编辑模式时，事件不发送
        if ((mTouchMode == TouchMode.TOUCH_MODE_NONE) || HmVirtualDeviceManager.editMode) return false;
        // The two slide modes keep their own down, move and up logic and skip the shared pointer
        // bookkeeping below.
        if (mTouchMode == TouchMode.TOUCH_MODE_SCREEN_SLIDE) {
            return screenSlideTouchEvent(inputEvent);
        }
        if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE_SLIDE) {
            return mouseSlideTouchEvent(inputEvent);
        }
        int pointID = inputEvent.getPointerId(inputEvent.getActionIndex());
        int action = inputEvent.getActionMasked();
        // Runs before the switch so a scroll MOVE is used up before it can also move the cursor.
        if (processDoublePointerSlide(inputEvent))
            return true;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pointers that isUsePointID reports belong to on-screen controls and are left to
                // them.
                if (HmVirtualDeviceManager.get().isUsePointID(pointID)) {
                    //此id 已经用作非全屏事件使用了，那么这个事件全屏事件不处理
                    return false;
                }
                // Multiple mode sends each new finger as a touch point at once and returns before
                // single-finger tracking, so mSpaceAreaPointID stays unset here.
                if (mTouchMode == TouchMode.TOUCH_MODE_MULTIPLE) {
                    sendTouchEvent(OneInputOPData.InputOP.OP_TOUCH_POINT, (int) inputEvent.getX(inputEvent.getActionIndex()), (int) inputEvent.getY(inputEvent.getActionIndex()), pointID, inputEvent.getPointerCount(), true);
                    return false;
                }
                // Only the first free finger is tracked; a second finger's down changes nothing.
                if (mSpaceAreaPointID != -1) {
                    //也就是按下不是第一个手指，那么不触发事件
                    break;
                }
                // The down point is the baseline for the slop and tap checks and the first
                // previous sample for moves.
                downX = (int) inputEvent.getX(inputEvent.getActionIndex());
                downY = (int) inputEvent.getY(inputEvent.getActionIndex());
                lastX = downX;
                lastY = downY;
                mSpaceAreaPointID = pointID;
                downTime = SystemClock.uptimeMillis();

                // Drops any pending long press left from an earlier gesture before this one
                // starts.
                if (mTimer != null) cancelLeftClickTimer();
                // A press outside the render area is remembered so that its later moves and lift
                // send nothing.
                if (!checkPositionOk(downX, downY)) {
                    errorPointID = pointID;
                    return false;
                }
                // Screen mode with a shown cursor jumps the cursor to the finger, then presses
                // left unless the event is a right mouse button press. With a configured delay
                // both the down and, later, the up are posted with the same delay, so with 50 ms
                // the down goes out 50 ms after touch and the up 50 ms after lift, keeping their
                // order.
                if (mTouchMode == TouchMode.TOUCH_MODE_SCREEN && mCursorShowOrHide) {
                    sendAbsMouseEvent(downX, downY, 0, 0, true, false);
                    if (!isRMouseClickEvent(inputEvent)) {
                        if (touchConfig != null && touchConfig.touchScreenModeClickDelayTime > 0) {
                            LogUtils.i(TAG, "mouse down event send delay in TOUCH_MODE_SCREEN, delay: " + touchConfig.touchScreenModeClickDelayTime);
                            handler.postDelayed(() -> {
                                sendLMouseClickEvent(true);
                            }, touchConfig.touchScreenModeClickDelayTime);
                        } else {
                            LogUtils.i(TAG, "mouse down delay send normal in TOUCH_MODE_SCREEN");
                            sendLMouseClickEvent(true);
                        }
                    }
                    break;
                } else if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE) {
                    //超过500毫秒，触发事件
                    processTouchModeMouseDown(inputEvent);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Coordinates of the pointer that is lifting, used for the tap check and the
                // multiple-mode cancel.
                int curX = (int) inputEvent.getX(inputEvent.getActionIndex());
                int curY = (int) inputEvent.getY(inputEvent.getActionIndex());
                // In multiple mode every lift, whether the last finger or not, is sent as a touch
                // cancel for that pointer id.
                if (mTouchMode == TouchMode.TOUCH_MODE_MULTIPLE) {
                    int upPointId = inputEvent.getPointerId(inputEvent.getActionIndex());
                    sendTouchEvent(OneInputOPData.InputOP.OP_TOUCH_CANCEL, curX, curY, upPointId, inputEvent.getPointerCount(), true);
                    break;
                }
                if (HmVirtualDeviceManager.get().isUsePointID(pointID)) {
                    //此id 已经用作非全屏事件使用了，那么这个事件全屏事件不处理
                    return false;
                }
                // Only the tracked finger's lift counts; lifts of other fingers return false at
                // once.
                if (pointID == mSpaceAreaPointID) {
                    mSpaceAreaPointID = -1;
                    // A press that started outside the render area sent no down, so no up is sent
                    // either.
                    if (pointID == errorPointID) {
                        errorPointID = -1;
                        return false;
                    }
                    errorPointID = -1;
                    // Screen mode, except for a right mouse button event, turns the lift into a
                    // left up.
                    if (mTouchMode == TouchMode.TOUCH_MODE_SCREEN && !isRMouseClickEvent(inputEvent)) {
                        // A shown cursor sent its down at press time, so only the up goes now,
                        // with the same delay as that down.
                        if (mCursorShowOrHide) {

                            if (touchConfig != null && touchConfig.touchScreenModeClickDelayTime > 0) {
                                LogUtils.i(TAG, "mouse up event send delay in TOUCH_MODE_SCREEN, delay: " + touchConfig.touchScreenModeClickDelayTime);
                                handler.postDelayed(() -> {
                                    sendLMouseClickEvent(false);
                                }, touchConfig.touchScreenModeClickDelayTime);
                            } else {
                                LogUtils.i(TAG, "mouse down delay send normal in TOUCH_MODE_SCREEN");
                                sendLMouseClickEvent(false);
                            }

                        } else {
                            //只是防止屏幕三下时，其它两下 up 事件被发出去
                            if (SystemClock.uptimeMillis() - downTime < 200 && Math.abs(curX - downX) < 5 && Math.abs(curY - downY) < 5) {
                                //就算在 up 时触发down 事件，也需要延迟发送
                                sendDelayLMouseDownUp();
                            } else {
                                // Reached when the cursor is hidden and the touch was not a quick
                                // tap; a tap under 200 ms that stayed within 5 px on each axis
                                // sends a full down and up above. Here only a final ACTION_UP
                                // releases the button.
                                if (action == MotionEvent.ACTION_UP) {
                                    sendLMouseClickEvent(false);
                                }
                            }
                        }
                        break;
                    } else if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE) {
                        // Mouse mode decides among tap, right click and release of a held button.
                        processTouchModeMouseUp(inputEvent);
                    }
                } else {
                    //只是防止屏幕三下时被处理
                    return false;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE:
                // In multiple mode every pointer is appended and the last sends the batch.
                // Otherwise the first pointer that passes the checks moves the cursor and the loop
                // stops, so one MOVE makes at most one cursor message.
                for (int i = 0; i < inputEvent.getPointerCount(); i++) {
                    int curX = (int) inputEvent.getX(i);
                    int curY = (int) inputEvent.getY(i);
                    if (mTouchMode == TouchMode.TOUCH_MODE_MULTIPLE) {
                        int movePointId = inputEvent.getPointerId(i);
                        // needSend is true only for the last index, so all pointers of this MOVE
                        // travel in one message.
                        sendTouchEvent(OneInputOPData.InputOP.OP_TOUCH_MOVE, curX, curY, movePointId, inputEvent.getPointerCount(), i == inputEvent.getPointerCount() - 1);
                    } else {
                        // Pointers owned by on-screen controls never move the cursor.
                        if (HmVirtualDeviceManager.get().isUsePointID(inputEvent.getPointerId(i))) {
                            //此id 已经用作非全屏事件使用了，那么这个事件全屏事件不处理
                            continue;
                        }

                        //将触摸事件屏蔽
                        if ((inputEvent.getPointerId(i) == mSpaceAreaPointID || inputEvent.getPointerCount() <= 1) && errorPointID != inputEvent.getPointerId(i)) {
                            // The check above also accepts a lone pointer whose id is not the
                            // tracked one, and in that case its default coordinates are used.
                            if (inputEvent.getPointerCount() == 1) {
                                curX = (int) inputEvent.getX();
                                curY = (int) inputEvent.getY();
                            }
                            // Offset from the previous sample of this finger, before sensitivity;
                            // sendAbsMouseEventOnce applies the sensitivity.
                            int offsetX = curX - lastX;
                            int offsetY = curY - lastY;
                            // Cancels pending click timers once the finger drifts past the slop,
                            // so a drag never also clicks.
                            processTouchModeMouseMove(inputEvent, curX, curY);
                            if (mCursorShowOrHide) {
                                // Mouse mode works like a trackpad: the cursor moves from its own
                                // last position by the finger's offset, and not while two fingers
                                // scroll.
                                if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE) {
                                    if (!isDoubleSliding) {
                                        sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, offsetX, offsetY, false, false);
                                    }
                                } else {
                                    // In screen mode the cursor jumps to the finger; the offset
                                    // still feeds the relative sum.
                                    sendAbsMouseEvent(curX, curY, offsetX, offsetY, true, false);
                                }
                            } else {
                                // A hidden cursor gets only relative motion; no position is sent.
                                sendRelMouseEvent(curX - lastX, curY - lastY, false);
                            }
                            // The next move's offset is measured from here.
                            lastX = curX;
                            lastY = curY;
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Detects two-finger vertical scrolling in mouse mode and turns it into wheel steps. Down
     * records where the two fingers start; each MOVE with exactly two free fingers compares them
     * with the previous sample, may send one wheel step, stores the new sample and returns true to
     * use up the event.
     */
    private boolean processDoublePointerSlide(MotionEvent inputEvent) {
        if (mTouchMode != TouchMode.TOUCH_MODE_MOUSE) {
            return false;
        }
        int pointID = inputEvent.getPointerId(inputEvent.getActionIndex());
        switch (inputEvent.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                if (HmVirtualDeviceManager.get().isUsePointID(pointID)) {
                    return false;
                }
                // With exactly two pointers the start is taken from indices 0 and 1 whatever their
                // ids; more or fewer pointers keep the old start.
                if (inputEvent.getPointerCount() == 2) {
                    firstPointerX = inputEvent.getX(0);
                    firstPointerY = inputEvent.getY(0);
                    secondPointerX = inputEvent.getX(1);
                    secondPointerY = inputEvent.getY(1);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (HmVirtualDeviceManager.get().isUsePointID(pointID)) {
                    return false;
                }
                // The last finger lifting ends scrolling at once.
                isDoubleSliding = false;
                break;

            case MotionEvent.ACTION_MOVE:
                //主要获得多指中的空白手指
                int finger = getBlankTouchFinger(inputEvent);
                // Two or more free fingers never click: both pending timers are cancelled and the
                // right-click ring stops.
                if (finger >= 2) {
                    cancelLeftClickTimer();
                    cancelRightClickTimer();
                }
                if (finger == 2) {
                    isDoubleSliding = true;
                    LogUtils.i(TAG, "doublePointerSlide===move" + inputEvent.getPointerCount());
                    // getBlankTouchFinger just set both indices; checkPointerIndex only corrects
                    // indices that would fall outside a two-pointer event.
                    checkPointerIndex(inputEvent);
                    // Deltas are measured against the sample stored at the end of the previous
                    // scroll MOVE, so each step sees only the latest movement.
                    float firstPointerDeltaX = inputEvent.getX(firstPointerIndex) - firstPointerX;
                    float firstPointerDeltaY = inputEvent.getY(firstPointerIndex) - firstPointerY;
                    float secondPointerDeltaX = inputEvent.getX(secondPointerIndex) - secondPointerX;
                    float secondPointerDeltaY = inputEvent.getY(secondPointerIndex) - secondPointerY;

                    // A finger counts as vertical when its vertical delta is larger than its
                    // horizontal one.
                    boolean isFirstPointerVerticalMove = Math.abs(firstPointerDeltaX) < Math.abs(firstPointerDeltaY);
                    boolean isSecondPointerVerticalMove = Math.abs(secondPointerDeltaX) < Math.abs(secondPointerDeltaY);

                    // Both fingers moving down pass -1 and both moving up pass 1;
                    // sendMouseWheelEvent negates this before sending. Fingers moving in opposite
                    // directions send nothing.
                    if (isFirstPointerVerticalMove && isSecondPointerVerticalMove) {
                        // 双指同时垂直滑动
                        if (firstPointerDeltaY > 0 && secondPointerDeltaY > 0) {
                            LogUtils.i(TAG, "doublePointerSlide===down slide");
                            if (mBaseRtcVideoView != null) {
                                sendMouseWheelEvent(-1);
                            }
                        } else if (firstPointerDeltaY < 0 && secondPointerDeltaY < 0) {
                            LogUtils.i(TAG, "doublePointerSlide===up slide");
                            if (mBaseRtcVideoView != null) {
                                sendMouseWheelEvent(1);
                            }
                        }
                    } else {
                        // Otherwise one finger may rest, moving under 10 px on each axis, while
                        // the other moves vertically; the moving finger alone sets the direction.
                        boolean isFirstPointerStill = Math.abs(firstPointerDeltaX) < 10 && Math.abs(firstPointerDeltaY) < 10; // 定义一个小的移动阈值来判断指针是否静止
                        boolean isSecondPointerStill = Math.abs(secondPointerDeltaX) < 10 && Math.abs(secondPointerDeltaY) < 10; // 定义一个小的移动阈值来判断指针是否静止

                        if (isFirstPointerStill && isSecondPointerVerticalMove) {
                            if (secondPointerDeltaY > 0) {
                                if (mBaseRtcVideoView != null) {
                                    sendMouseWheelEvent(-1);
                                }
                            } else if (secondPointerDeltaY < 0) {
                                if (mBaseRtcVideoView != null) {
                                    sendMouseWheelEvent(1);
                                }
                            }
                        } else if (isSecondPointerStill && isFirstPointerVerticalMove) {
                            if (firstPointerDeltaY > 0) {
                                if (mBaseRtcVideoView != null) {
                                    sendMouseWheelEvent(-1);
                                }
                            } else if (firstPointerDeltaY < 0) {
                                if (mBaseRtcVideoView != null) {
                                    sendMouseWheelEvent(1);
                                }
                            }
                        }
                    }

                    // Stores this sample as the start for the next MOVE, whether or not a wheel
                    // step was sent.
                    firstPointerX = inputEvent.getX(firstPointerIndex);
                    firstPointerY = inputEvent.getY(firstPointerIndex);
                    secondPointerX = inputEvent.getX(secondPointerIndex);
                    secondPointerY = inputEvent.getY(secondPointerIndex);
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (HmVirtualDeviceManager.get().isUsePointID(pointID)) {
                    return false;
                }
                // Clearing isDoubleSliding after 400 ms stops the remaining finger from dragging
                // the cursor right after a scroll ends.
                mBaseRtcVideoView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isDoubleSliding = false;
                    }
                }, 400);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Resets the pair to indices 0 and 1 when a two-pointer event still holds an index of 2 or
     * more; in all other cases the indices stay as they are.
     */
    private void checkPointerIndex(MotionEvent inputEvent) {
        if (inputEvent.getPointerCount() == 2 &&
                (firstPointerIndex >= 2 || secondPointerIndex >= 2)) {
            firstPointerIndex = 0;
            secondPointerIndex = 1;
        }
    }

    /**
     * Sends at most one wheel step per 100 ms of wall-clock time: calls at 0, 60 and 120 ms send
     * the first and third, since only a sent step moves lastEventTime. The direction is negated,
     * so a downward finger swipe sends 1. A wheel step also cancels pending click and right-click
     * timers.
     */
    private void sendMouseWheelEvent(int direction) {
        long currentTime = System.currentTimeMillis();
        // 检查两次事件之间的时间间隔是否小于设定的阈值
        if (currentTime - lastEventTime < 100) { // 100 ms 的阈值
            return; // 如果间隔过短，忽略此次事件
        }
        if (mBaseRtcVideoView != null) {
            mBaseRtcVideoView.sendEvent(ProtoBufUtil.getMouseWheelData(-direction));
            cancelLeftClickTimer();
            cancelRightClickTimer();
        }
        lastEventTime = currentTime; // 更新上次事件发生的时间
    }

    /**
     * Counts pointers that on-screen controls do not own and, as a side effect, stores the indices
     * of the first two such pointers. With pointers at indices 0, 1 and 2 where only index 0 is
     * owned, the count is 2, firstPointerIndex is 1 and secondPointerIndex is 2.
     */
    public int getBlankTouchFinger(MotionEvent inputEvent) {
        int blankTouchFingerCount = 0;
        int pointerCount = inputEvent.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            int id = inputEvent.getPointerId(i);
            if (!HmVirtualDeviceManager.get().isUsePointID(id)) {
                blankTouchFingerCount++;
                if (blankTouchFingerCount == 1) {
                    firstPointerIndex = i;
                } else if (blankTouchFingerCount == 2) {
                    secondPointerIndex = i;
                }
            }
        }
        LogUtils.i(TAG, "doublePointerSlide===blankPointerCount" + blankTouchFingerCount);
        return blankTouchFingerCount;
    }

    /**
     * Arms the mouse-mode press timers. With right-click mode off, one 500 ms timer turns the
     * press into a held left button. With it on, a timer at rightDownDuration marks a right click
     * as reached and starts the progress ring, and one at leftDownDuration plus rightDownDuration
     * sends a held left down. With 500 and 1000, a lift before 500 ms is a tap, between 500 and
     * 1500 ms a right click, and after that a release of the held button.
     */
    private void processTouchModeMouseDown(MotionEvent inputEvent) {
        if (!touchConfig.isMouseSlideModeRClickModeOn) {
            hasMouseDown = false;
            final Timer longPressTimer = new Timer();
            mTimer = longPressTimer;
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask bodies run on the Timer's own thread, so the work is posted to the
                    // main thread and skipped when this press's timer is no longer current. mTimer
                    // being set to null here is what later marks the press as a hold rather than a
                    // pending tap.
                    handler.post(() -> {
                        if (mTimer != longPressTimer) return;
                        sendLMouseClickEvent(true);
                        hasMouseDown = true;
                        mTimer = null;
                    });
                }
            }, DUEATION_LONG_PRESS_MS);
        } else {
            // In this branch the timer bodies run straight on each Timer's thread, not on the main
            // handler.
            hasMouseDown = false;
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sendLMouseClickEvent(true);
                    hasMouseDown = true;
                    mTimer = null;
                }
            }, touchConfig.leftDownDuration + touchConfig.rightDownDuration);

            // Only one right-click timer is live; a new press replaces the old.
            if (rightClickTimer != null) rightClickTimer.cancel();
            rightClickTimer = new Timer();
            hasRMouseDown = false;
            // Reaching the right threshold only marks it and shows the ring; the right click
            // itself is sent on lift.
            rightClickTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    hasRMouseDown = true;
                    startAnimator();
                }
            }, touchConfig.rightDownDuration);
        }
    }

    /**
     * Cancels pending timers once the finger leaves the slop around the down point: mDiscount
     * pixels with right-click mode off, touchConfig.downMaxDistance with it on. Nothing happens
     * once the timers have already fired or been cancelled.
     */
    private void processTouchModeMouseMove(MotionEvent inputEvent, int curX, int curY) {
        if (!touchConfig.isMouseSlideModeRClickModeOn) {
            if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE) {
                if (mTimer != null) {
                    if (Math.abs(curX - downX) > mDiscount || Math.abs(curY - downY) > mDiscount) {
                        cancelLeftClickTimer();
                    }
                }

            }
        } else {
            if (mTouchMode == TouchMode.TOUCH_MODE_MOUSE) {
                if (rightClickTimer != null) {
                    if (Math.abs(curX - downX) > touchConfig.downMaxDistance || Math.abs(curY - downY) > touchConfig.downMaxDistance) {
                        cancelRightClickTimer();
                        cancelLeftClickTimer();
                    }
                }
            }
        }
    }

    /**
     * Decides what a mouse-mode lift sends. A pending left timer means a short, still press and
     * becomes a click; a fired timer means a held button and becomes an up. In right-click mode
     * the time held picks a tap, a right click or the release of a held left button. A press that
     * moved past the slop has no timers left and sends nothing unless its button is held.
     */
    private void processTouchModeMouseUp(MotionEvent inputEvent) {
        if (!touchConfig.isMouseSlideModeRClickModeOn) {
            if (mTimer != null) {
                cancelLeftClickTimer();
                sendDelayLMouseDownUp();
            } else if (hasMouseDown) {
                sendLMouseClickEvent(false);
            }
        } else {
            LogUtils.i(TAG, "==touchModeSlide===SystemClock.uptimeMillis() - downTime=" + (SystemClock.uptimeMillis() - downTime));
            // Lifted before the right threshold: a tap clicks left, and the armed right click is
            // dropped.
            if (SystemClock.uptimeMillis() - downTime < touchConfig.rightDownDuration) {
                if (mTimer != null) {
                    cancelLeftClickTimer();
                    sendDelayLMouseDownUp();
                }
                cancelRightClickTimer();
            } else if (SystemClock.uptimeMillis() - downTime < touchConfig.leftDownDuration + touchConfig.rightDownDuration && hasRMouseDown) {
                LogUtils.i(TAG, "==touchModeSlide=== right Click is up");
                cancelLeftClickTimer();
                cancelRightClickTimer();
                sendDelayRMouseDownUp();
            } else if (hasMouseDown) {
                sendLMouseClickEvent(false);
            }
        }
    }

    /**
     * purge drops the cancelled task at once; setting mTimer to null is what marks the press as no
     * longer pending.
     */
    private void cancelLeftClickTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * hasRMouseDown is cleared even when no timer exists; the ring is only stopped when a timer
     * was live.
     */
    private void cancelRightClickTimer() {
        hasRMouseDown = false;
        if (rightClickTimer != null) {
            stopAnimator();
            rightClickTimer.cancel();
            rightClickTimer.purge();
            rightClickTimer = null;
        }
    }

    /**
     * Called from the right-click Timer thread, so the ring is driven through mHmcpHandler; the
     * ring runs for leftDownDuration, the time left before a held left down.
     */
    private void startAnimator() {
        if (mBaseRtcVideoView != null && mBaseRtcVideoView.mHmcpHandler != null) {
            mBaseRtcVideoView.mHmcpHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mBaseRtcVideoView.getCursorOverLay() == null) return;
                    mBaseRtcVideoView.getCursorOverLay().setShowProgress(true);
                    mBaseRtcVideoView.getCursorOverLay().startAnimation(touchConfig == null ? 2000L : touchConfig.leftDownDuration);
                }
            });
        }
    }

    /**
     * Resets the ring to hidden and empty, so the next press starts from zero.
     */
    private void stopAnimator() {
        if (mBaseRtcVideoView != null && mBaseRtcVideoView.mHmcpHandler != null) {
            mBaseRtcVideoView.mHmcpHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mBaseRtcVideoView.getCursorOverLay() == null) return;
                    mBaseRtcVideoView.getCursorOverLay().cancelAnimation();
                    mBaseRtcVideoView.getCursorOverLay().setShowProgress(false);
                    mBaseRtcVideoView.getCursorOverLay().setProgress(0);
                }
            });
        }
    }

    /**
     * True only when the source matches SOURCE_MOUSE under the given mask and the button state is
     * exactly the secondary button; holding primary and secondary together gives false.
     */
    private boolean isRMouseClickEvent(MotionEvent inputEvent) {
        if (null == inputEvent) {
            return false;
        }
        int source = inputEvent.getSource();
        //是否是有鼠标设备触摸
        boolean isMouseDevice = (source & 0x2002) == InputDevice.SOURCE_MOUSE;
        //右键点击
        boolean isRMouseDown = inputEvent.getButtonState() == MotionEvent.BUTTON_SECONDARY;
        return isMouseDevice && isRMouseDown;
    }

    /**
     * Checks whether the acting pointer lies inside the screen area left after cutting each edge
     * by its configured fraction. With a width of 2000, touchRangeL 0.1 and touchRangeR 0.2 the
     * horizontal span is 200 to 1600. A fraction outside 0 to 1 leaves that edge at the screen
     * border, and a missing config or view allows every point.
     */
    private boolean checkScreenSlideTouchInBoundary(MotionEvent inputEvent) {
        if (null == touchConfig) return true;
        X86ScreenSlideConfig screenSlideConfig = touchConfig.screenSlideConfig;
        if (null == screenSlideConfig) return true;
        if (null == mBaseRtcVideoView) return true;
        //获取上,下,左,右距离屏幕边框的百分比
        float touchRangeU = screenSlideConfig.touchRangeU;
        float touchRangeD = screenSlideConfig.touchRangeD;
        float touchRangeL = screenSlideConfig.touchRangeL;
        float touchRangeR = screenSlideConfig.touchRangeR;
        //默认手机屏幕边框
        int left = 0;
        int top = 0;
        int right = mBaseRtcVideoView.getScreenWidth();
        int bottom = mBaseRtcVideoView.getScreenHeight();

        //根据百分比计算控制区域与手机屏幕边框的距离
        if (touchRangeL >= 0F && touchRangeL <= 1F) {
            left = (int) (mBaseRtcVideoView.getScreenWidth() * touchRangeL);
        }
        if (touchRangeU >= 0F && touchRangeU <= 1F) {
            top = (int) (mBaseRtcVideoView.getScreenHeight() * touchRangeU);
        }
        if (touchRangeR >= 0F && touchRangeR <= 1F) {
            right = mBaseRtcVideoView.getScreenWidth() - (int) (mBaseRtcVideoView.getScreenWidth() * touchRangeR);
        }
        if (touchRangeD >= 0F && touchRangeD <= 1F) {
            bottom = mBaseRtcVideoView.getScreenHeight() - (int) (mBaseRtcVideoView.getScreenHeight() * touchRangeD);
        }

        //根据计算生成控制区域
        Rect checkRect = new Rect(left, top, right, bottom);

        //判断滑动点是否在控制区域
        int controlPos = inputEvent.getActionIndex();
        if (HmVirtualDeviceUtils.isInRect(inputEvent.getX(controlPos), inputEvent.getY(controlPos), checkRect)) {
            return true;
        }
        return false;
    }

    /**
     * Screen-slide mode: the first free finger that presses inside the control area drags the
     * cursor relative to where it was, and lifting only ends tracking. No button event is ever
     * sent. A press outside the area is never tracked, so its moves do nothing.
     */
    boolean screenSlideTouchEvent(MotionEvent inputEvent) {
        int pointID = inputEvent.getPointerId(inputEvent.getActionIndex());
        switch (inputEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:

                //当手指在控制区域外按下时，不做判断。
                if (!checkScreenSlideTouchInBoundary(inputEvent)) break;


                if (HmVirtualDeviceManager.get().isUsePointID(pointID)) {
                    //此id 已经用作非全屏事件使用了，那么这个事件全屏事件不处理
                    return false;
                }

                if (mSpaceAreaPointID != -1) {
                    //也就是按下不是第一个手指，那么不触发事件
                    break;
                }
                downX = (int) inputEvent.getX(inputEvent.getActionIndex());
                downY = (int) inputEvent.getY(inputEvent.getActionIndex());
                lastX = downX;
                lastY = downY;
                mSpaceAreaPointID = pointID;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (HmVirtualDeviceManager.get().isUsePointID(pointID)) {
                    //此id 已经用作非全屏事件使用了，那么这个事件全屏事件不处理
                    return false;
                }
                // Only the tracked finger's lift frees the slot for a new finger.
                if (pointID == mSpaceAreaPointID) {
                    mSpaceAreaPointID = -1;
                    if (pointID == errorPointID) {
                        errorPointID = -1;
                        return false;
                    }
                    errorPointID = -1;
                } else {
                    //只是防止屏幕三下时被处理
                    return false;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < inputEvent.getPointerCount(); i++) {
                    int curX = (int) inputEvent.getX(i);
                    int curY = (int) inputEvent.getY(i);
                    if (HmVirtualDeviceManager.get().isUsePointID(inputEvent.getPointerId(i))) {
                        //此id 已经用作非全屏事件使用了，那么这个事件全屏事件不处理
                        continue;
                    }

                    //将触摸事件屏蔽
                    if (inputEvent.getPointerId(i) == mSpaceAreaPointID && errorPointID != inputEvent.getPointerId(i)) {
                        int offsetX = curX - lastX;
                        int offsetY = curY - lastY;
                        // absolute is false, so the cursor moves from mLastPosition by the offset;
                        // in this mode sendAbsMouseEvent goes through pointsAdded, which may split
                        // a long move into steps.
                        sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, offsetX, offsetY, false, false);
                        lastX = curX;
                        lastY = curY;
                        break;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Mouse-slide mode. A still press held for mouseSlideTouchTime becomes a held left button, and
     * moving past mouseSlideOffset before that cancels the press and starts moving the cursor. A
     * short still tap sends nothing. With an offset of 20 and a time of 300 ms, a finger held for
     * 400 ms gets a left down at 300 ms and an up on lift.
     */
    boolean mouseSlideTouchEvent(MotionEvent inputEvent) {
        int pointID = inputEvent.getPointerId(inputEvent.getActionIndex());
        switch (inputEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (HmVirtualDeviceManager.get().isUsePointID(pointID)) {
                    //此id 已经用作非全屏事件使用了，那么这个事件全屏事件不处理
                    return false;
                }
                if (mSpaceAreaPointID != -1) {
                    //也就是按下不是第一个手指，那么不触发事件
                    break;
                }
                downX = (int) inputEvent.getX(inputEvent.getActionIndex());
                downY = (int) inputEvent.getY(inputEvent.getActionIndex());
                lastX = downX;
                lastY = downY;
                mSpaceAreaPointID = pointID;
                downTime = SystemClock.uptimeMillis();

                if (mTimer != null) cancelLeftClickTimer();
                if (!checkPositionOk(downX, downY)) {
                    errorPointID = pointID;
                    return false;
                }

                LogUtils.d(TAG, "mouse slide mode: down [" + downX + "," + downY + "]");
                hasMouseDown = false;
                mTimer = new Timer();
                // The timer body sends the down straight from the Timer thread.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        sendLMouseClickEvent(true);
                        hasMouseDown = true;
                        mTimer = null;
                    }
                }, touchConfig.mouseSlideTouchTime);

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                LogUtils.d(TAG, "mouse slide mode: down up cost " + (SystemClock.uptimeMillis() - downTime) + " ms");
                int curX = (int) inputEvent.getX(inputEvent.getActionIndex());
                int curY = (int) inputEvent.getY(inputEvent.getActionIndex());
                if (HmVirtualDeviceManager.get().isUsePointID(pointID)) {
                    //此id 已经用作非全屏事件使用了，那么这个事件全屏事件不处理
                    return false;
                }
                if (pointID == mSpaceAreaPointID) {
                    mSpaceAreaPointID = -1;
                    if (pointID == errorPointID) {
                        errorPointID = -1;
                        return false;
                    }
                    errorPointID = -1;
                    // Distance from the down point decides the branch: within the offset a pending
                    // press is simply dropped, beyond it a pending press becomes a click.
                    int xMoveOffset = Math.abs(curX - downX);
                    int yMoveOffset = Math.abs(curY - downY);
                    LogUtils.d(TAG, "mouse slide mode: up [" + xMoveOffset + "," + yMoveOffset + "]");
                    if (xMoveOffset < touchConfig.mouseSlideOffset && yMoveOffset < touchConfig.mouseSlideOffset) {
                        LogUtils.d(TAG, "mouse slide mode: up point < offset");
                        if (mTimer != null) {
                            cancelLeftClickTimer();
                            LogUtils.d(TAG, "mouse slide mode: cancel timer and no up event to send");
                        } else if (hasMouseDown) {
                            LogUtils.d(TAG, "mouse slide mode: down send already, than send up event");
                            sendLMouseClickEvent(false);
                        }
                    } else {
                        LogUtils.d(TAG, "mouse slide: up point >= offset");
                        if (mTimer != null) {
                            cancelLeftClickTimer();
                            sendDelayLMouseDownUp();
                        } else if (hasMouseDown) {
                            sendLMouseClickEvent(false);
                        }
                    }

                } else {
                    //只是防止屏幕三下时被处理
                    return false;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < inputEvent.getPointerCount(); i++) {
                    int curX = (int) inputEvent.getX(i);
                    int curY = (int) inputEvent.getY(i);
                    if (HmVirtualDeviceManager.get().isUsePointID(inputEvent.getPointerId(i))) {
                        //此id 已经用作非全屏事件使用了，那么这个事件全屏事件不处理
                        continue;
                    }

                    //将触摸事件屏蔽
                    if (inputEvent.getPointerId(i) == mSpaceAreaPointID && errorPointID != inputEvent.getPointerId(i)) {
                        int offsetX = curX - lastX;
                        int offsetY = curY - lastY;

                        int xMoveOffset = Math.abs(curX - downX);
                        int yMoveOffset = Math.abs(curY - downY);
                        LogUtils.d(TAG, "mouse slide mode: moving [" + xMoveOffset + "," + yMoveOffset + "]");
                        // While the press is pending, moves within the offset leave the cursor
                        // still; lastX and lastY still hold the down point then. The first move
                        // past the offset sends the whole drift at once: a finger going from 100
                        // to 125 with an offset of 20 cancels the press and moves the cursor by 25
                        // times the sensitivity.
                        if (mTimer != null) {
                            if (xMoveOffset >= touchConfig.mouseSlideOffset || yMoveOffset >= touchConfig.mouseSlideOffset) {
                                cancelLeftClickTimer();
                                sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, offsetX, offsetY, false, false);
                            }
                        } else {
                            sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, offsetX, offsetY, false, false);
                        }

                        lastX = curX;
                        lastY = curY;
                        break;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * TV pointer path. Each down or extra finger down jumps the cursor there and presses left,
     * each up releases left, and moves follow pointer 0 absolutely, or relatively when the cursor
     * is hidden. isTvLMouseDown blocks sendPhysicalMouseMove while the button is held. It always
     * returns false.
     */
    public boolean tvTouchEvent(MotionEvent inputEvent) {
        switch (inputEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                isTvLMouseDown = true;
                downX = (int) inputEvent.getX(inputEvent.getActionIndex());
                downY = (int) inputEvent.getY(inputEvent.getActionIndex());
                lastX = downX;
                lastY = downY;
                downTime = SystemClock.uptimeMillis();

                sendAbsMouseEvent(downX, downY, 0, 0, true, false);
                sendLMouseClickEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                isTvLMouseDown = false;
                sendLMouseClickEvent(false);
            }
            break;
            case MotionEvent.ACTION_MOVE:
                int curX = (int) inputEvent.getX(0);
                int curY = (int) inputEvent.getY(0);
                int offsetX = curX - lastX;
                int offsetY = curY - lastY;

                if (mCursorShowOrHide) {
                    sendAbsMouseEvent(curX, curY, offsetX, offsetY, true, false);
                } else {
                    sendRelMouseEvent(curX - lastX, curY - lastY, false);
                }
                lastX = curX;
                lastY = curY;
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * When the keyboard mapper's gamepad is on, mouse motion feeds joystick mapping only if the
     * mapping config has a mouse binding; otherwise it is dropped. When the gamepad is off, the
     * motion moves the remote cursor.
     */
    public void sendMouseMove(MotionEvent event) {
        if (JoyStickMappingManager.isKeyboardMapperGamepadEnable) {
            if (mJoyStickMappingConfig == null || !mJoyStickMappingConfig.isMouseConfigured()) {
                return;
            }
            sendJoystickRockerMapping(event, true);
        } else {
            sendMouseMoveReal(event);
        }
    }

    /**
     * Mouse and touch mapping keep separate handlers, each created on first use from the view and
     * the configs current then.
     */
    public void sendJoystickRockerMapping(MotionEvent event, boolean isMouseMapping) {
        if (isMouseMapping) {
            if (mJoystickMouseMappingHandler == null) {
                mJoystickMouseMappingHandler = new JoystickMappingHandler(mBaseRtcVideoView, mJoyStickMappingConfig, mTouchesMappingConfig, true);
            }
            mJoystickMouseMappingHandler.handleJoystickMapping(event);
        } else {
            if (mJoystickTouchMappingHandler == null) {
                mJoystickTouchMappingHandler = new JoystickMappingHandler(mBaseRtcVideoView, mJoyStickMappingConfig, mTouchesMappingConfig, false);
            }
            mJoystickTouchMappingHandler.handleJoystickMapping(event);
        }
    }

    /**
     * The drawn cursor follows the raw event point, while the sent relative pair grows by the
     * scaled delta from the previous raw point. With mMouseLastX 100, a new x of 110 and
     * sensitivity 1.5, the relative x grows by 15. calculatePoint runs first because it also sets
     * the percentages sent below. mLastRelativePosition is overwritten with this path's own sum.
     */
    public void sendMouseMoveReal(MotionEvent event) {
        int curX = (int) event.getX(0);
        int curY = (int) event.getY(0);
        LogUtils.d(TAG, "sendMouseMoveReal curX:" + curX + ",curY:" + curY + ",mScale:" + mScale);
        FPoint point = calculatePoint(curX, curY);
        mLastPosition.x = curX;
        mLastPosition.y = curY;
        mLastCursorPosition.x = (int) (point.x * mScaleX);
        mLastCursorPosition.y = (int) (point.y * mScaleY);
        lastCursorPosition.x = mLastCursorPosition.x;
        lastCursorPosition.y = mLastCursorPosition.y;
        LogUtils.d(TAG, "sendMouseMoveReal point:" + point + ", mLastPosition :" + mLastPosition + ",mLastRelativePosition:" + mLastRelativePosition);
        int offsetX = curX - mMouseLastX;
        int offsetY = curY - mMouseLastY;
        LogUtils.d(TAG, "sendMouseMoveReal offsetX:" + offsetX + ",offsetY:" + offsetY + ",mLastX:" + mLastX + ",mLastY:" + mLastY + ",mSensitivity:" + getSensitivityInternal());
        offsetX = (int) (offsetX * getSensitivityInternal());
        offsetY = (int) (offsetY * getSensitivityInternal());

        mMouseLastPosition.x += offsetX;
        mMouseLastPosition.y += offsetY;
        mLastRelativePosition.x = mMouseLastPosition.x;
        mLastRelativePosition.y = mMouseLastPosition.y;
        updateMouse();
        lastPositionMode = OneInputOPData.PositionMode.ABSOLUTE_MODE;
        mBaseRtcVideoView.sendMouse(mMouseLastPosition.x, mMouseLastPosition.y, mLastCursorPosition.x,
                mLastCursorPosition.y, getCursorPercentageX(), getCursorPercentageY(),
                OneInputOPData.PositionMode.ABSOLUTE_MODE, OneInputOPData.InputOP.OP_MOUSE_MOV, OneInputOPData.InputState.OP_STATE_DEFAULT, true);
        LogUtils.d(TAG,
                "sendMouseMoveReal : mMouseLastPosition=" + mMouseLastPosition.toString() + ";" + offsetX + ";" + offsetY);
        mMouseLastX = curX;
        mMouseLastY = curY;
    }

    // 重力感应处理
    public void sendMouseMoveGyroscope(int curX, int curY, boolean isXAxisReverse, boolean isYAxisReverse) {
        LogUtils.d(TAG, "sendMouseMoveGyroscope curX:" + curX + ",curY:" + curY + ",mScale:" + mScale);
        int offsetX = curX - mMouseLastX;
        int offsetY = curY - mMouseLastY;
        LogUtils.d(TAG, "sendMouseMoveGyroscope offsetX:" + offsetX + ",offsetY:" + offsetY + ",mSensitivity:" + getSensitivityInternal());
        offsetX = (int) (offsetX * getSensitivityInternal());
        offsetY = (int) (offsetY * getSensitivityInternal());
        offsetX = (int) (offsetX * Constants.CONFIG_GYROSCOPE_SENSOR_X_SENSITIVITY);
        offsetY = (int) (offsetY * Constants.CONFIG_GYROSCOPE_SENSOR_Y_SENSITIVITY);
        if (isXAxisReverse) {
            offsetX = -offsetX;
        }
        if (isYAxisReverse) {
            offsetY = -offsetY;
        }
        sendMouseMoveGyroscopeSplit(offsetX, offsetY);
        mMouseLastX = curX;
        mMouseLastY = curY;
    }

    /**
     * Splits a large move into steps of at most 100 on the longer axis, sent 5 ms apart so the
     * remote side sees a smooth path. Each step goes through sendAbsMouseEvent, which scales the
     * offset by the sensitivity again and starts from mLastPosition as it stands when the step
     * runs.
     */
    private void sendMouseMoveGyroscopeSplit(int offsetX, int offsetY) {
        int maxOffset = 100;
        int absOffsetX = Math.abs(offsetX);
        int absOffsetY = Math.abs(offsetY);

        // 如果两个方向的偏移量都小于maxOffset，直接发送
        if (Math.max(absOffsetX, absOffsetY) <= maxOffset) {
            sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, offsetX, offsetY, false, false);
            return;
        }

        // 计算需要分拆的次数
        int splitCount = (int) Math.ceil(Math.max(absOffsetX, absOffsetY) / (double) maxOffset);

        // 计算每次发送的偏移量
        int offsetPerStepX = offsetX / splitCount;
        int offsetPerStepY = offsetY / splitCount;

        // 计算剩余的偏移量
        int remainingOffsetX = offsetX - (offsetPerStepX * splitCount);
        int remainingOffsetY = offsetY - (offsetPerStepY * splitCount);

        LogUtils.d(TAG, "sendMouseMoveGyroscopeSplit: totalOffset[" + offsetX + "," + offsetY + "], splitCount="
                + splitCount + ", offsetPerStep[" + offsetPerStepX + "," + offsetPerStepY + "], remaining["
                + remainingOffsetX + "," + remainingOffsetY + "]");

        // 发送分拆的事件到队列
        for (int j = 0; j < splitCount; j++) {
            final int stepIndex = j;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int currentOffsetX = offsetPerStepX;
                    int currentOffsetY = offsetPerStepY;

                    // 在最后一步加上剩余的偏移量
                    if (stepIndex == splitCount - 1) {
                        currentOffsetX += remainingOffsetX;
                        currentOffsetY += remainingOffsetY;
                    }

                    sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, currentOffsetX, currentOffsetY, false, false);
                }
            }, j * 5L); // 每个分拆的事件间隔5ms
        }
    }

    /**
     * 清除所有未执行的延迟消息
     */
    public void clearDelayMessage() {
        // Drops every pending runnable on this handler: delayed screen-mode clicks, long-press
        // promotion and unsent gyroscope steps alike. Work posted through the view, such as the 20
        // ms button ups and the 400 ms scroll reset, is on another queue and still runs.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 和软键盘交互时，鼠标需要置回到原有位置
     */
    public void moveToLastMousePoint() {
        // Re-sends the current view position with no offset, so the remote cursor is back where
        // the local one is; only in PC mouse mode.
        if (mBaseRtcVideoView != null && mBaseRtcVideoView.isPCMouseMode()) {
            sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, 0, 0, true, false);
        }
    }

    /**
     * Uses the drawn image's top-left corner, which updateMouse places at the cursor position
     * minus the hot spot, as the new absolute position.
     */
    public void moveToCursorImageView() {
        if (mBaseRtcVideoView != null) {
            int x = (int) mBaseRtcVideoView.getCursorImageView().getX();
            int y = (int) mBaseRtcVideoView.getCursorImageView().getY();
            sendAbsMouseEvent(x, y, 0, 0, true, false);
        }
    }

    /**
     * Converts a view point to stream coordinates and adds one finger to the pending batch, either
     * as percentages or as scaled pixels depending on the view setting. When needSend is true the
     * batch goes out with the given action and count, then empties. mLastPosition follows the last
     * finger converted.
     */
    private void sendTouchEvent(OneInputOPData.InputOP action, int x, int y, int pointID, int count/*不少于1*/, boolean needSend) {
        FPoint point = calculatePoint(x, y);
        mLastPosition.x = x;
        mLastPosition.y = y;
        LogUtils.d(TAG, "sendTouchEvent" + ";action=" + action + ";x=" + x + ";y=" + y + ";pointID=" + pointID + ";count=" + count + ";finalPoint=" + point.toString() + ";needSend=" + needSend + "; scale=" + mScale);

        OneInputOPData.PointerProperties.Builder pointBuild = OneInputOPData.PointerProperties.newBuilder();
        pointBuild.setId(pointID);
        pointBuild.setType(OneInputOPData.PointerProperties.TouchDevice.TOOL_TYPE_FINGER);
        boolean enableCursorPositionPercentage = enableCursorPositionPercentage();
        if (enableCursorPositionPercentage) {
            pointBuild.setXPercent(getCursorPercentageX());
            pointBuild.setYPercent(getCursorPercentageY());
        } else {
            pointBuild.setXPos((int) (point.x * mScaleX));
            pointBuild.setYPos((int) (point.y * mScaleY));
        }
        pointerList.add(pointBuild.build());
        if (needSend) {
            mBaseRtcVideoView.sendEvent(ProtoBufUtil.getTouchData(pointerList, action, count));
            pointerList.clear();
        }
    }

    /**
     * A down now and the up 20 ms later through the view's queue, so the remote side sees two
     * separate button events.
     */
    private void sendDelayLMouseDownUp() {
        sendLMouseClickEvent(true);
        mBaseRtcVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendLMouseClickEvent(false);
            }
        }, 20);
    }

    /**
     * When the relative sum is exactly (0, 0), an absolute move to the cursor's view position goes
     * first, which also fills lastCursorPosition and the percentages used by the click. The up
     * follows 20 ms after the down.
     */
    private void sendDelayRMouseDownUp() {
        if (mLastRelativePosition.x == 0 && mLastRelativePosition.y == 0) {
            sendAbsMouseEvent(mLastPosition.x, mLastPosition.y, 0, 0, true, false);
        }
        sendRMouseClickEvent(true);
        mBaseRtcVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendRMouseClickEvent(false);
            }
        }, 20);
    }

    /**
     * updateMouse refreshes the system icon with the new bitmap at once.
     */
    public void setCursorBitmap(Bitmap cursorBitmap) {
        LogUtils.d(TAG, "setCursorBitmap");
        mCursorBitmap = cursorBitmap;
        updateMouse();
    }

    private boolean checkPositionOk(MotionEvent inputEvent) {
        int x = (int) inputEvent.getX();
        int y = (int) inputEvent.getY();
        return checkPositionOk(x, y);
    }

    /**
     * Sends no new position: the click carries the cached relative sum, stream pixels, percentages
     * and lastPositionMode from the last move. It may run from Timer threads as well as the main
     * thread.
     */
    public void sendLMouseClickEvent(boolean isDown) {
        LogUtils.d(TAG, "sendLMouseClickEvent=" + isDown);
        if (isDown) {
            mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x, lastCursorPosition.y, getCursorPercentageX(), getCursorPercentageY(), lastPositionMode, OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT,
                    OneInputOPData.InputState.OP_STATE_DOWN, false);
        } else {
            mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x, lastCursorPosition.y, getCursorPercentageX(), getCursorPercentageY(), lastPositionMode, OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT,
                    OneInputOPData.InputState.OP_STATE_UP, false);
        }
    }

    public void sendRMouseClickEvent(boolean isDown) {
        LogUtils.d(TAG, "sendRMouseClickEvent=" + isDown);
        if (isDown) {
            mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x, lastCursorPosition.y, getCursorPercentageX(), getCursorPercentageY(), lastPositionMode, OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT,
                    OneInputOPData.InputState.OP_STATE_DOWN, false);
        } else {
            mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x, lastCursorPosition.y, getCursorPercentageX(), getCursorPercentageY(), lastPositionMode, OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT,
                    OneInputOPData.InputState.OP_STATE_UP, false);
        }
    }

    /**
     * Physical mouse motion while the cursor is hidden and no TV left press is active, sent as
     * relative offsets scaled by sensitivity. A lastX of -1000 is taken as having no previous
     * sample, which gives a zero offset. A pointer stuck at the left or right edge with no x
     * change still pushes by a fortieth of the view width, 48 pixels at 1920, so the remote cursor
     * keeps moving.
     */
    public void sendPhysicalMouseMove(int cur_x, int cur_y) {
        if (!mCursorShowOrHide && !isTvLMouseDown) {
            int offsetX = 0;
            int offsetY = 0;
            if (lastX == -1000) {
                offsetX = 0;
                offsetY = 0;
            } else {
                offsetX = cur_x - lastX;
                offsetY = cur_y - lastY;
            }
            //如果鼠标移动到了屏幕一侧，仍然要让鼠标移动
            if (cur_x <= 0 && offsetX == 0) {
                offsetX = -(mBaseRtcVideoView.getWidth() / 40);
            } else if (cur_x >= mBaseRtcVideoView.getWidth() - 1 && offsetX == 0) {
                offsetX = mBaseRtcVideoView.getWidth() / 40;
            }
            LogUtils.d(TAG, "sendPhysicalMouseMove  " + offsetX + "; " + offsetY);
            sendRelMouseEvent(offsetX, offsetY, false);
            lastX = cur_x;
            lastY = cur_y;
        }
    }


    //将光标位置限制在渲染区域内
    private void checkCursorPosition() {
        // Clamps mLastPosition into the render view, keeping 5 pixels clear of the right edge and
        // 10 of the bottom.
        int width = mBaseRtcVideoView.mRenderView.getView().getWidth();
        int height = mBaseRtcVideoView.mRenderView.getView().getHeight();
        int left = mBaseRtcVideoView.mRenderView.getView().getLeft();
        int top = mBaseRtcVideoView.mRenderView.getView().getTop();
        // A render view rotated by 90 degrees swaps its width and height and is centred in the
        // parent. With a parent of 1000×2000 and a render view of 1600×900, x stays within 50 to
        // 945 and y within 200 to 1790.
        if (mBaseRtcVideoView.mRenderView.getView().getRotation() == 90) {
            left = (mBaseRtcVideoView.getWidth() - mBaseRtcVideoView.mRenderView.getView().getHeight()) / 2;
            top = (mBaseRtcVideoView.getHeight() - mBaseRtcVideoView.mRenderView.getView().getWidth()) / 2;
            width = mBaseRtcVideoView.mRenderView.getView().getHeight();
            height = mBaseRtcVideoView.mRenderView.getView().getWidth();
        }
        if (mLastPosition.x <= left) {
            mLastPosition.x = left;
        } else if (mLastPosition.x >= left + width - 5) {
            mLastPosition.x = left + width - 5;
        }
        if (mLastPosition.y <= top) {
            mLastPosition.y = top;
        } else if (mLastPosition.y >= top + height - 10) {
            mLastPosition.y = top + height - 10;
        }
    }

    /**
     * Screen-slide mode may split the move into steps; every other mode sends one message.
     */
    public void sendAbsMouseEvent(int curX, int curY, int offsetX, int offsetY, boolean absolute, boolean isMouseBtn) {
        if (mTouchMode == TouchMode.TOUCH_MODE_SCREEN_SLIDE) {
            pointsAdded(curX, curY, offsetX, offsetY, absolute, isMouseBtn);
        } else {
            sendAbsMouseEventOnce(curX, curY, offsetX, offsetY, absolute, isMouseBtn);
        }

    }

    /**
     * 更新当前游戏包名
     *
     * @param gamePackageName 游戏包名
     */
    public void updateCurGamePackageName(String gamePackageName) {
        LogUtils.d(TAG, "updateCurGamePackageName :" + gamePackageName);
        // An empty or null name keeps the previous key, which starts as "default".
        if (!TextUtils.isEmpty(gamePackageName)) {
            curGamePackageName = gamePackageName;
        }
    }

    private final String DEFAULT_GAME_PACKAGE_NAME = "default";

    /**
     * 获取当前游戏云端标准距离
     *
     * @return
     */
    private int getStandardCloudDistance() {
        // Step distance in cloud pixels for the current game, or 0 when the config, the slide
        // config or the table is missing, the game has no entry, or its value is not an int. 0
        // turns off splitting in pointsAdded.
        int distance = 0;
        if (touchConfig == null) {
            LogUtils.d(TAG, "getStandardCloudDistance false: touchConfig is null");
            return distance;
        }
        X86ScreenSlideConfig screenSlideConfig = touchConfig.screenSlideConfig;
        if (screenSlideConfig == null) {
            LogUtils.d(TAG, "getStandardCloudDistance false: screenSlideConfig is null");
            return distance;
        }
        JSONObject standardCloudDistance = screenSlideConfig.pointsAddedValue;
        if (standardCloudDistance == null) {
            LogUtils.d(TAG, "getStandardCloudDistance: config.pointsAddedValue is null");
            return distance;
        }
        if (!TextUtils.isEmpty(curGamePackageName)
                && standardCloudDistance.containsKey(curGamePackageName)) {
            try {
                distance = standardCloudDistance
                        .getIntValue(curGamePackageName);
            } catch (Exception e) {
                LogUtils.d(TAG, "getStandardCloudDistance json exception :" + e);
            }
        }
        return distance;
    }

    /**
     * 屏幕滑动模式下的补点
     * 将从(curX,curY)偏移(offsetX,offsetY)的一次移动，按云端标准距离换算出的本地标准距离拆分为多次移动，
     * 最后补发剩余的偏移，使总位移到达目标位置
     *
     * @param curX
     * @param curY
     * @param offsetX
     * @param offsetY
     * @param absolute
     * @param isMouseBtn
     */
    private void pointsAdded(int curX, int curY, int offsetX, int offsetY, boolean absolute, boolean isMouseBtn) {
        // Splitting needs a positive step distance and a non-zero scale; otherwise the move goes
        // out as one message.
        int standardCloudDistance = getStandardCloudDistance();
        if (standardCloudDistance <= 0 || mScale == 0) {
            LogUtils.d(TAG, "pointsAdded : standardCloudDistance is invalid "
                    + standardCloudDistance + " or mScale is invalid " + mScale);
            sendAbsMouseEventOnce(curX, curY, offsetX, offsetY, absolute, isMouseBtn);
            return;
        }

        //计算两点间距离
        double localDistance = Math.sqrt(Math.pow(offsetX, 2) + Math.pow(offsetY, 2));
        //云端标准距离转换为本地标准距离
        double standardLocalDistance = standardCloudDistance / mScale;

        //距离为0时不拆分
        if (localDistance == 0 || standardLocalDistance == 0) {
            sendAbsMouseEventOnce(curX, curY, offsetX, offsetY, absolute, isMouseBtn);
            return;
        }

        //不超过标准距离时不拆分
        if (localDistance <= standardLocalDistance) {
            sendAbsMouseEventOnce(curX, curY, offsetX, offsetY, absolute, isMouseBtn);
            return;
        }

        // Number of whole steps: an offset of (60, 80) is 100 long, which with a 20-pixel step
        // gives 5 steps of (12, 16) along the unit direction (0.6, 0.8).
        int c = (int) (localDistance / standardLocalDistance);

        double dx = offsetX / localDistance;
        double dy = offsetY / localDistance;

        // The target uses the offset scaled by sensitivity while the steps above use the unscaled
        // length, so with sensitivity 2 the target is (120, 160) away and the remainder covers
        // what the steps did not.
        offsetX = (int) (offsetX * getSensitivityInternal());
        offsetY = (int) (offsetY * getSensitivityInternal());

        int targetX = curX + offsetX;
        int targetY = curY + offsetY;

        LogUtils.d(TAG, "pointsAdded sendAbsMouseEvent : count:" + c + ", offsetX:" + offsetX + ", offsetY:" + offsetY);
        for (int i = 1; i <= c; i++) {
            int common_offsetX = (int) (dx * standardLocalDistance);
            int common_offsetY = (int) (dy * standardLocalDistance);

            LogUtils.d(TAG, "pointsAdded sendAbsMouseEvent : , ox:" + common_offsetX + ", oy:" + common_offsetY);
            // Each step sends the position reached before that step, with the step as its offset.
            sendAbsMouseEventOnce(curX, curY, common_offsetX, common_offsetY, true, isMouseBtn);

            curX = curX + common_offsetX;
            curY = curY + common_offsetY;
        }

        // Any remainder is sent as one move to the target; with sensitivity 1 the steps sum to the
        // whole offset and none is sent.
        int leftOffsetX = targetX - curX;
        int leftOffsetY = targetY - curY;
        if (!(leftOffsetX == 0 && leftOffsetY == 0)) {
            LogUtils.d(TAG, "pointsAdded left : , leftX:" + leftOffsetX + ", leftY:" + leftOffsetY);
            sendAbsMouseEventOnce(targetX, targetY, leftOffsetX, leftOffsetY, true, isMouseBtn);
        }

    }

    /**
     * Sends one cursor move. Offsets are scaled by the button or general sensitivity, and with
     * absolute false the point moves by that scaled offset: from (100, 100), an offset of (10, -4)
     * at 1.5 becomes (15, -6) and the point (115, 94). The relative sum grows by the scaled offset
     * in both modes. The stream position is taken from the point before updateMouse clamps
     * mLastPosition.
     */
    private void sendAbsMouseEventOnce(int curX, int curY, int offsetX, int offsetY, boolean absolute, boolean isMouseBtn) {
        LogUtils.d(TAG, "sendAbsMouseEventOnce" + " : absX=" + curX + ";absY=" + curY + ";" +
                "offsetX=" + offsetX + ";offsetY=" + offsetY + ";realAbs=" + absolute);

        if (isMouseBtn) {
            offsetX = (int) (offsetX * mBtnSensitivity);
            offsetY = (int) (offsetY * mBtnSensitivity);
        } else {
            offsetX = (int) (offsetX * getSensitivityInternal());
            offsetY = (int) (offsetY * getSensitivityInternal());
        }

        if (!absolute) {
            curX += offsetX;
            curY += offsetY;
        }
        FPoint point = calculatePoint(curX, curY);
        mLastPosition.x = curX;
        mLastPosition.y = curY;
        mLastRelativePosition.x += offsetX;
        mLastRelativePosition.y += offsetY;
        lastCursorPosition.x = (int) (point.x * mScaleX);
        lastCursorPosition.y = (int) (point.y * mScaleY);
        updateMouse();
        lastPositionMode = OneInputOPData.PositionMode.ABSOLUTE_MODE;
        mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x,
                lastCursorPosition.y, getCursorPercentageX(), getCursorPercentageY(),
                OneInputOPData.PositionMode.ABSOLUTE_MODE, OneInputOPData.InputOP.OP_MOUSE_MOV, OneInputOPData.InputState.OP_STATE_DEFAULT, true);
        LogUtils.d(TAG,
                "sendAbsMouseEvent : mLastRelativePosition=" + mLastRelativePosition.toString() + ";" + offsetX + ";" + offsetY);
    }

    //相对的方式
    public void sendRelMouseEvent(int offsetX, int offsetY, boolean isMouseBtn) {
        if (isMouseBtn) {
            offsetX = (int) (offsetX * mBtnSensitivity);
            offsetY = (int) (offsetY * mBtnSensitivity);
        } else {
            offsetX = (int) (offsetX * getSensitivityInternal());
            offsetY = (int) (offsetY * getSensitivityInternal());
        }

        mLastRelativePosition.x += offsetX;
        mLastRelativePosition.y += offsetY;
        lastPositionMode = OneInputOPData.PositionMode.RELATIVE_MODE;
        mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x,
                lastCursorPosition.y, getCursorPercentageX(), getCursorPercentageY(),
                OneInputOPData.PositionMode.RELATIVE_MODE, OneInputOPData.InputOP.OP_MOUSE_MOV, OneInputOPData.InputState.OP_STATE_DEFAULT, true);
        LogUtils.d(TAG, "sendRelMouseEvent : mLastRelativePosition=" + mLastRelativePosition.toString());
    }

    /**
     * With a shown cursor the start point already includes the offset, and absolute false adds the
     * offset scaled by mBtnSensitivity again: from x 100 with curX 10 and button sensitivity 2,
     * the new x is 130 outside screen-slide mode.
     */
    public void sendMouseFromVirMouse(int curX, int curY) {
        if (mCursorShowOrHide) {
            sendAbsMouseEvent(mLastPosition.x + curX, mLastPosition.y + curY, curX, curY, false, true);
        } else {
            sendRelMouseEvent(curX, curY, true);
        }
    }

    /**
     * Inclusive bounds test against the render view, with the same 90-degree swap as
     * checkCursorPosition but without its edge margins. No render view means every point fails, so
     * touches are then treated as outside.
     */
    private boolean checkPositionOk(int x, int y) {
        boolean isPositionOk = false;
        int offsetX = 0;
        int offsetY = 0;
        int right = 0;
        int bottom = 0;
        if (mBaseRtcVideoView.mRenderView != null) {
            float rotation = mBaseRtcVideoView.mRenderView.getView().getRotation();
            if (rotation == 90) {
                //竖屏时
                offsetX = (mBaseRtcVideoView.getWidth() - mBaseRtcVideoView.mRenderView.getView().getHeight()) / 2;
                offsetY = (mBaseRtcVideoView.getHeight() - mBaseRtcVideoView.mRenderView.getView().getWidth()) / 2;
                right = offsetX + mBaseRtcVideoView.mRenderView.getView().getHeight();
                bottom = offsetY + mBaseRtcVideoView.mRenderView.getView().getWidth();
            } else {
                offsetX = (int) mBaseRtcVideoView.mRenderView.getView().getX();
                offsetY = (int) mBaseRtcVideoView.mRenderView.getView().getY();
                right = mBaseRtcVideoView.mRenderView.getView().getRight();
                bottom = mBaseRtcVideoView.mRenderView.getView().getBottom();
            }
            LogUtils.d(TAG, "offsetX:" + offsetX + ",offsetY: " + offsetY + ", x:" + x + ", y:" + y + ";====" + right + ";" + bottom);
            if (x < offsetX || y < offsetY || x > right || y > bottom) {
                //鼠标位置超过屏幕范围
                isPositionOk = false;
            } else {
                isPositionOk = true;
            }
            return isPositionOk;
        }
        return false;
    }

    /**
     * One factor for both axes; used as is by setInitPoint, pointsAdded and calculatePoint
     * callers.
     */
    public void setScale(float scale) {
        LogUtils.d(TAG, "scale:" + scale);
        mScale = scale;
        mScaleX = scale;
        mScaleY = scale;
    }

    //其实 frame 组件初始化完成后，采用mScale就可以了，但是如果强行需要计算X，Y的scale，可以调用此函数
    public void setScale(float scaleX, float scaleY) {
        LogUtils.d(TAG, "setScale scaleX:" + scaleX + ",scaleY:" + scaleY);
        mScaleX = scaleX;
        mScaleY = scaleY;
        mScale = Math.max(scaleX, scaleY);
    }

    /**
     * setInitPoint<br>
     * <br>
     *
     * @param initPoint <br>
     */
    public void setInitPoint(Point initPoint) {
        //判定手机屏幕上的点击点
        //x,yPoint是相对整个屏幕原始的宽高，需要去除黑边
        LogUtils.d(TAG, "setInitPoint, point = " + initPoint.toString());
        // Percentage mode takes the given point as is; otherwise it is divided by mScale into view
        // units. Either way the render view's offset is added.
        int canvasPositionX, canvasPositionY;
        boolean enableCursorPositionPercentage = mBaseRtcVideoView.enableCursorPositionPercentage();
        if (enableCursorPositionPercentage) {
            canvasPositionX = initPoint.x;
            canvasPositionY = initPoint.y;
        } else {
            canvasPositionX = (int) (initPoint.x / mScale);
            canvasPositionY = (int) (initPoint.y / mScale);
        }
        LogUtils.d(TAG, "setInitPoint, canvasPositionX = " + canvasPositionX + ", canvasPositionY = " + canvasPositionY);
        int offsetX = (int) mBaseRtcVideoView.mRenderView.getView().getX();
        int offsetY = (int) mBaseRtcVideoView.mRenderView.getView().getY();
        LogUtils.d(TAG, "setInitPoint, offsetX = " + offsetX + ", offsetY = " + offsetY);
        // mLastPosition is replaced by a new Point, so a Point got earlier from getLastPosition
        // keeps the old value.
        mLastPosition = new Point(canvasPositionX + offsetX, canvasPositionY + offsetY);
        // Every position tracker restarts at this point, so the next deltas are measured from it.
        mLastRelativePosition.x = mLastPosition.x;
        mLastRelativePosition.y = mLastPosition.y;
        mMouseLastPosition.x = mLastPosition.x;
        mMouseLastPosition.y = mLastPosition.y;
        mMouseLastX = mLastPosition.x;
        mMouseLastY = mLastPosition.y;
        FPoint point = calculatePoint(mLastPosition.x, mLastPosition.y);
        // Uses the single mScale, not mScaleX and mScaleY as the move paths do.
        mLastCursorPosition.x = (int) (point.x * mScale);
        mLastCursorPosition.y = (int) (point.y * mScale);
        lastCursorPosition.x = mLastCursorPosition.x;
        lastCursorPosition.y = mLastCursorPosition.y;
        lastPositionMode = OneInputOPData.PositionMode.ABSOLUTE_MODE;
        updateMouse();
    }

    public void updateHotSpot(float x, float y) {
        hotSpotX = x;
        hotSpotY = y;
        updateMouse();
    }

    /**
     * Scales the current hot spot, so calls add up: (4, 6) scaled by 1.5 twice gives (9, 13.5).
     */
    public void updateHotSpotScale(float scale) {
        hotSpotX *= scale;
        hotSpotY *= scale;
        updateMouse();
    }

    public void setIsShowMouse(boolean isShowMouse) {
        LogUtils.d(TAG, "isShowMouse:" + isShowMouse);
        // Switches absolute and relative movement for later events, and through updateMouse
        // changes the drawn cursor and pointer capture.
        mCursorShowOrHide = isShowMouse;
        updateMouse();
    }

    public void setCursorStyle(GSSDK.GameCursor.CursorStyle cursorStyle) {
        LogUtils.d(TAG, "cursorStyle = " + cursorStyle);
        // changeMouseStyle works from the argument before it is stored; updateMouse then reads the
        // stored style.
        changeMouseStyle(cursorStyle);
        mCursorStyle = cursorStyle;
        updateMouse();
    }

    public GSSDK.GameCursor.CursorStyle getCursorStyle() {
        return mCursorStyle;
    }

    public float getFunctionSensitivity() {
        return mFunctionSensitivity;
    }

    public void setSpecificSensitivity(float sensitivity) {
        // A negative value is ignored and the old one kept; zero is allowed.
        if (sensitivity >= 0) {
            mFunctionSensitivity = sensitivity;
            LogUtils.d(TAG, "setSpecificSensitivity :"+mFunctionSensitivity);
        } else {
            LogUtils.d(TAG, "setSpecificSensitivity failed :"+sensitivity);
        }
    }

    public void useSpecificSensitivity(boolean isChecked) {
        if(isChecked){
            mUseSpecificSensitivity = true ;
            LogUtils.d(TAG,"useSpecificSensitivity isChecked is true :"+mFunctionSensitivity);
        }else{
            mUseSpecificSensitivity = false ;
            LogUtils.d(TAG,"useSpecificSensitivity isChecked is false,resume :"+mOriginSensitivity);
        }

    }

    public void setSensitivity(float fSensitivity) {
        LogUtils.d(TAG, "setSensitivity " + fSensitivity);
        // Negative values become 0, which stops all sensitivity-scaled movement.
        mOriginSensitivity = fSensitivity < 0 ? 0 : fSensitivity;
    }

    float getSensitivity() {
        return mOriginSensitivity;
    }

    public float getUsingSensitivity() {
        return getSensitivityInternal();
    }

    public void setPhysicalMouseViewOnSensitivity(float fSensitivity) {
        LogUtils.d(TAG, "setPhysicalMouseViewOnSensitivity" + fSensitivity);
        mPhysicalMouseViewOnSensitivity = fSensitivity < 0 ? 0 : fSensitivity;
    }

    public void setBtnSensitivity(float fSensitivity) {
        LogUtils.d(TAG, "setBtnSensitivity" + fSensitivity);
        // Clamped to 0 through 2: 3 becomes 2 and -1 becomes 0.
        fSensitivity = fSensitivity < 0 ? 0 : fSensitivity;
        mBtnSensitivity = fSensitivity > 2 ? 2 : fSensitivity;
    }

    public void setMouseMode(TouchMode mouseMode) {
        LogUtils.d(TAG, "setTouchMode: " + mouseMode);
        // Null is ignored and the current mode kept.
        if (mouseMode == null) {
            return;
        }
        mTouchMode = mouseMode;
        updateMouse();
    }

    /**
     * Maps a view point to the stream. The render view gives normalized positions, which are
     * multiplied by its measured size; in portrait a RtcSurfaceViewRenderer swaps width and
     * height. With a measured 1920×1080 and normalized (0.25, 0.5) the point is (480, 540). The
     * clamped normalized values are kept as the cursor percentages; the point itself is not
     * clamped.
     */
    private FPoint calculatePoint(int x, int y) {
        FPoint point = new FPoint();

        float cloudX, cloudY;
        ScreenOrientation orientation = mBaseRtcVideoView.getScreenOrientation();

        if (orientation == ScreenOrientation.PORTRAIT) {
            cloudX = mBaseRtcVideoView.mRenderView.getPortaitX(x, y);
            cloudY = mBaseRtcVideoView.mRenderView.getPortaitY(x, y);

            if (mBaseRtcVideoView.mRenderView instanceof RtcSurfaceViewRenderer) {
                point.x = mBaseRtcVideoView.mRenderView.getView().getMeasuredHeight() * cloudX;
                point.y = mBaseRtcVideoView.mRenderView.getView().getMeasuredWidth() * cloudY;
            } else {
                point.x = mBaseRtcVideoView.mRenderView.getView().getMeasuredWidth() * cloudX;
                point.y = mBaseRtcVideoView.mRenderView.getView().getMeasuredHeight() * cloudY;
            }
        } else {
            cloudX = mBaseRtcVideoView.mRenderView.getLandscapeX(x, y);
            cloudY = mBaseRtcVideoView.mRenderView.getLandscapeY(x, y);
            point.x = mBaseRtcVideoView.mRenderView.getView().getMeasuredWidth() * cloudX;
            point.y = mBaseRtcVideoView.mRenderView.getView().getMeasuredHeight() * cloudY;
        }
        cursorPercentageX = formatValue(cloudX);
        cursorPercentageY = formatValue(cloudY);
        LogUtils.d(TAG, "calculatePoint, cursorPercentageX = " + cursorPercentageX + "; cursorPercentageY = " + cursorPercentageY);
        LogUtils.d(TAG, "mRenderView getMeasuredWidth:" + mBaseRtcVideoView.mRenderView.getView().getMeasuredWidth()
                + ",height:" + mBaseRtcVideoView.mRenderView.getView().getMeasuredHeight());
        LogUtils.d(TAG, "rawX = " + x + "; rawY = " + y + "; targetPoint = " + point.toString() + " ; orientation = " + mBaseRtcVideoView.getScreenOrientation());
        return point;
    }

    /**
     * Clamps to 0 through 1: -0.2 becomes 0 and 1.3 becomes 1.
     */
    private float formatValue(float value) {
        if (value < 0) {
            value = 0;
        } else if (value >= 1) {
            value = 1;
        }
        return value;
    }

    /**
     * Clamps the cursor, then decides whether the drawn cursor image shows, places it and its
     * progress ring, and refreshes the system pointer style. The cursor is hidden for CURSOR_NONE
     * or multiple-touch mode. An image that is already hidden while isUseSysMouse is false is left
     * hidden and only the PC style is refreshed.
     */
    public void updateMouse() {
        checkCursorPosition();
        MouseView cursorImageView = mBaseRtcVideoView.getCursorImageView();
        boolean isPCMouseMode = mBaseRtcVideoView.isPCMouseMode();
        boolean hasOperatePermission = mBaseRtcVideoView.hasOperatePermission();
        if (cursorImageView == null) {
            return;
        }

        boolean isUseSysMouse = hasOperatePermission && mCursorShowOrHide;
        if ((mCursorStyle == GameCursor.CursorStyle.CURSOR_NONE) || (mTouchMode == TouchMode.TOUCH_MODE_MULTIPLE)) {
            cursorImageView.setVisibility(View.GONE);
            setPCMouseStyle(isUseSysMouse, mCursorStyle);
            return;
        }

        if (!isUseSysMouse && View.GONE == cursorImageView.getVisibility()) {
            setPCMouseStyle(isUseSysMouse, mCursorStyle);
            return;
        }

        // && binds first: the image hides when isUseSysMouse is false, or in PC mouse mode unless
        // the gamepad drives the mouse.
        cursorImageView.setVisibility(!isUseSysMouse || isPCMouseMode && !mBaseRtcVideoView.isGamePadToMouse() ? View.GONE : View.VISIBLE);

        setPCMouseStyle(isUseSysMouse, mCursorStyle);

        boolean showCursor = cursorImageView.getVisibility() == View.VISIBLE;
        LogUtils.d(TAG, "updateMouse, lastPosition: " + mLastPosition + ", hot spot[" + hotSpotX + "," + hotSpotY + "]," + "cursorImageShow");
        cursorImageView.setX(mLastPosition.x - hotSpotX);
        cursorImageView.setY(mLastPosition.y - hotSpotY);
        //左上角回调和光标显示
        if (mMousePositionCallbackEnabled && showCursor
                && mBaseRtcVideoView != null && mBaseRtcVideoView.mListener != null) {
            float x = cursorImageView.getX();
            float y = cursorImageView.getY();
            // The callback only fires for strictly positive coordinates, so a cursor placed at 0
            // on either axis reports nothing.
            if (x > 0 && y > 0) {
                mMouseDrawPosition.setPosition(cursorImageView.getX(), cursorImageView.getY());
                mBaseRtcVideoView.mListener.onMiscResponse(JsonUtil.toJsonString(mMouseDrawPosition));
            }
        }
        LogUtils.d(TAG, "updateMouse, cursor image position[ " + cursorImageView.getX() + "," + cursorImageView.getY() + "]");

        CircularProgressIndicatorView cursorOverlay = mBaseRtcVideoView.getCursorOverLay();
        if (cursorOverlay == null) {
            return;
        }

        float widthImage = cursorImageView.getWidth();
        float heightImage = cursorImageView.getHeight();
        LogUtils.d(TAG, "updateMouse, cursor image size[ " + widthImage + "," + heightImage + "]");
        float widthOverlay = cursorOverlay.getWidth();
        float heightOverlay = cursorOverlay.getHeight();

        // Centres the ring on the cursor image: a 60-pixel ring over a 40-pixel image sits 10
        // pixels further left and up.
        float overLayImageViewX = mLastPosition.x - hotSpotX - (widthOverlay - widthImage) / 2;
        float overLayImageViewY = mLastPosition.y - hotSpotY - (heightOverlay - heightImage) / 2;

        cursorOverlay.setX(overLayImageViewX);
        cursorOverlay.setY(overLayImageViewY);
    }

    /**
     * Sets the system pointer for PC mouse mode and decides pointer capture. Outside PC mode the
     * icon is cleared and capture released. With permission and a shown cursor, the scaled cursor
     * bitmap becomes the icon, animated for working or busy styles; with permission but a hidden
     * cursor, the icon is transparent and capture is requested, so raw motion arrives through the
     * listener set below.
     */
    private void setPCMouseStyle(boolean setSysMouseMode, GameCursor.CursorStyle cursorStyle) {
        boolean isPCMouseMode = mBaseRtcVideoView.isPCMouseMode();
        LogUtils.d(TAG, "setPCMouseStyle-->setSysMouseMode:" + setSysMouseMode + ",mBaseRtcVideoView.isPCMouseMode():" + isPCMouseMode + ", mCursorStyle = " + mCursorStyle);
        if (!isPCMouseMode) {
            //禁用动画
            disablePointIconAnimate();
            mPointerIcon = null;
            mBaseRtcVideoView.setPointerIcon(mPointerIcon);
            mBaseRtcVideoView.releasePointerCapture();
            hasRequestPointerCapture = false;
            return;
        }
        View renderView = mBaseRtcVideoView;

        Bitmap bitmap = getBitmap();
        boolean useCustomMouseIcon = mBaseRtcVideoView.isPCMouseMode() && mBaseRtcVideoView.hasOperatePermission();
        if (useCustomMouseIcon) {
            boolean useScaleBitmap = setSysMouseMode && bitmap != null;
            // CURSOR_NONE always uses the transparent bitmap, even when a cursor bitmap is set.
            Bitmap target = cursorStyle == GameCursor.CursorStyle.CURSOR_NONE ? mTransparentCursorBitmap : bitmap;
            if (useScaleBitmap) {
                if (isWorking(cursorStyle) || isBusy(cursorStyle)) {

                    LogUtils.d(TAG, "setPCMouseStyle-->" + "is working or busy");
                    enablePointIconAnimate(cursorStyle);
                } else {
                    LogUtils.d(TAG, "setPCMouseStyle-->" + "is normal, cursorStyle = " + cursorStyle);
                    //禁用动画
                    disablePointIconAnimate();
                    // A hot spot outside the bitmap moves to its last pixel before
                    // PointerIcon.create sees it: with a 32-pixel width, 40 becomes 31.
                    if (isBadHotSpotX(target, hotSpotX)) {
                        hotSpotX = getFixHotSpotX(target);
                        reportErrorHotSpotX(target, hotSpotX);
                    }
                    if (isBadHotSpotY(target, hotSpotY)) {
                        hotSpotY = getFixHotSpotY(target);
                        reportErrorHotSpotY(target, hotSpotY);
                    }
                    mPointerIcon = PointerIcon.create(target, hotSpotX, hotSpotY);
                    renderView.setPointerIcon(mPointerIcon);
                }
            } else {
                //禁用动画
                disablePointIconAnimate();
                mPointerIcon = PointerIcon.create(mTransparentCursorBitmap, 0, 0);
                renderView.setPointerIcon(mPointerIcon);
            }
            LogUtils.d(TAG, "setPCMouseStyle useCustomMouseIcon:" + useCustomMouseIcon + ",isUseSysMouse:" + setSysMouseMode + ",useScaleBitmap:" + useScaleBitmap);

        } else {
            //禁用动画
            disablePointIconAnimate();
            mPointerIcon = null;
            renderView.setPointerIcon(mPointerIcon);
        }

        boolean finalUseCustomMouseIcon = useCustomMouseIcon;
        // Set again on every call, so it captures the permission and cursor flags of the latest
        // call. Events pass through in order: input gate, input-source manager, buttons, motion,
        // scroll.
        renderView.setOnCapturedPointerListener(new View.OnCapturedPointerListener() {
            @Override
            public boolean onCapturedPointer(View view, MotionEvent motionEvent) {
                if (!isAllowInput()) {
                    LogUtils.i(TAG, "not allow handle captured pointer motion event");
                    return true;
                }
                if (mInputSourceManager != null) {
                    LogUtils.i(TAG, "inputSource: onCapturedPointer onGenericMotionEvent");
                    mInputSourceManager.onGenericMotionEvent(motionEvent);
                }
                LogUtils.i(TAG, "onCapturedPointer() - motionEvent: " + motionEvent);
                int action = motionEvent.getAction();
                int button = motionEvent.getActionButton();//鼠标按键

                // Only these five buttons become button messages; any other action falls through
                // to the motion and scroll checks.
                if (button == MotionEvent.BUTTON_PRIMARY || button == MotionEvent.BUTTON_SECONDARY || button == MotionEvent.BUTTON_BACK ||
                        button == MotionEvent.BUTTON_FORWARD || button == MotionEvent.BUTTON_TERTIARY) {

                    OneInputOPData.InputOP inputop;
                    switch (button) {
                        case MotionEvent.BUTTON_PRIMARY:
                            inputop = OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT;
                            break;
                        case MotionEvent.BUTTON_SECONDARY:
                            inputop = OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT;
                            break;
                        case MotionEvent.BUTTON_BACK:
                            inputop = OneInputOPData.InputOP.OP_MOUSE_BUTTON_4;
                            break;
                        case MotionEvent.BUTTON_FORWARD:
                            inputop = OneInputOPData.InputOP.OP_MOUSE_BUTTON_5;
                            break;
                        default:
                            inputop = OneInputOPData.InputOP.OP_MOUSE_BUTTON_MIDDLE;
                    }
                    OneInputOPData.InputState inputState = null;
                    if (action == MotionEvent.ACTION_BUTTON_PRESS) {
                        inputState = OneInputOPData.InputState.OP_STATE_DOWN;
                    } else if (action == MotionEvent.ACTION_BUTTON_RELEASE) {
                        inputState = OneInputOPData.InputState.OP_STATE_UP;
                    }
                    if (inputState != null) {
                        // With the gamepad mapper on, buttons go to key mapping and are not sent
                        // as mouse buttons.
                        if (JoyStickMappingManager.isKeyboardMapperGamepadEnable){
                            String buttonName = JoyStickMappingManager.getMouseMappingButtonName(motionEvent, mJoyStickMappingConfig);
                            return sendMouseButtonEventMapping(motionEvent, buttonName);
                        }
                        // A repeated right down or up is dropped here while still reported as
                        // handled.
                        if (button == MotionEvent.BUTTON_SECONDARY
                                && !deduplicateRightClick(action == MotionEvent.ACTION_BUTTON_PRESS)) {
                            LogUtils.d(TAG, "onCapturedPointer: right click deduplicated");
                            return true;
                        }
                        sendMouseButtonEvent(inputop, inputState);
                        return true;
                    }
                }

                // A SOURCE_MOUSE_RELATIVE source reports deltas on AXIS_X and AXIS_Y; other
                // sources report them on the relative axes. The current sample and every batched
                // historical sample are added so no motion is lost.
                if (action == MotionEvent.ACTION_MOVE) {
                    int historySize = motionEvent.getHistorySize();
                    int axisX = motionEvent.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE ? MotionEvent.AXIS_X :
                            MotionEvent.AXIS_RELATIVE_X;

                    int axisY = motionEvent.getSource() == InputDevice.SOURCE_MOUSE_RELATIVE ? MotionEvent.AXIS_Y :
                            MotionEvent.AXIS_RELATIVE_Y;
                    float offsetX, offsetY;
                    float moveOSetY = motionEvent.getAxisValue(axisY);
                    float moveOSetX = motionEvent.getAxisValue(axisX);
                    // On matched devices axes turn a quarter: a delta of (3, 4) becomes (-4, 3).
                    if (shouldUseReversePointerCapture(motionEvent.getSource())) {
                        offsetX = -moveOSetY;
                        offsetY = moveOSetX;
                    } else {
                        offsetX = moveOSetX;
                        offsetY = moveOSetY;
                    }
                    for (int i = 0; i < historySize; i++) {

                        float histX = motionEvent.getHistoricalAxisValue(axisX, i);

                        float histY = motionEvent.getHistoricalAxisValue(axisY, i);
                        if (shouldUseReversePointerCapture(motionEvent.getSource())) {
                            offsetX += -histY;
                            offsetY += histX;
                        } else {
                            offsetX += histX;
                            offsetY += histY;
                        }
                    }
                    if (JoyStickMappingManager.isKeyboardMapperGamepadEnable) {
                        if (mJoyStickMappingConfig != null && mJoyStickMappingConfig.isMouseConfigured()) {
                            sendJoystickRockerMapping(motionEvent, true);
                        }
                    } else {
                        // The physical-mouse factor applies first, then sendRelMouseEvent applies
                        // the general sensitivity, so the two multiply.
                        offsetX *= mPhysicalMouseViewOnSensitivity;
                        offsetY *= mPhysicalMouseViewOnSensitivity;
                        sendRelMouseEvent((int) offsetX, (int) offsetY, false);
                    }
                }

                if (action == MotionEvent.ACTION_SCROLL) {
                    // Truncated to int, so a scroll value between -1 and 1 sends a wheel step of
                    // 0.
                    int scrollOffset = (int) motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL);
                    if (!JoyStickMappingManager.isKeyboardMapperGamepadEnable) {
                        mBaseRtcVideoView.sendEvent(ProtoBufUtil.getMouseWheelData(scrollOffset));
                    }
                }
                return finalUseCustomMouseIcon && setSysMouseMode;
            }
        });
        // Capture is only held when a custom icon is allowed but the cursor is hidden.
        if (finalUseCustomMouseIcon && !setSysMouseMode) {
            renderView.requestPointerCapture();
            hasRequestPointerCapture = true;
        } else {
            renderView.releasePointerCapture();
            hasRequestPointerCapture = false;
        }
    }


    /**
     * Builds a new scaled copy at the view's cursor size on each call; null when no cursor bitmap
     * or view is set.
     */
    private Bitmap getBitmap() {
        if ((mCursorBitmap == null) || (mBaseRtcVideoView == null)) {
            return null;
        }
        return Bitmap.createScaledBitmap(mCursorBitmap, mBaseRtcVideoView.mCursorWidth,
                mBaseRtcVideoView.mCursorHeight, true);
    }

    public PointerIcon getCurPointerIcon() {
        return mPointerIcon;
    }

    /**
     * 鼠标左中右键事件发送（备用实现）
     *
     * @param inputEvent
     * @return
     */
    public boolean sendMouseButtonEventForBackup(MotionEvent inputEvent) {
        // Moves the cursor to the event point first, then works out the button. A down uses the
        // exact button state, so holding two buttons matches none and returns false. An up uses
        // the remembered flags, and button press or release actions rely on the action button,
        // which overrides the op when set.
        downX = (int) inputEvent.getX(inputEvent.getActionIndex());
        downY = (int) inputEvent.getY(inputEvent.getActionIndex());
        lastX = downX;
        lastY = downY;
        sendAbsMouseEvent(downX, downY, 0, 0, true, false);
        OneInputOPData.InputState inputState = null;
        OneInputOPData.InputOP inputOP = null;
        int action = inputEvent.getActionMasked();
        int buttonState = inputEvent.getButtonState();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (buttonState == MotionEvent.BUTTON_PRIMARY) {
                    isTvLMouseDown = true;
                    //左键点击
                    isTvRMouseDown = isTvMMouseDown = false;
                } else if (buttonState == MotionEvent.BUTTON_SECONDARY) {
                    //右键点击
                    isTvRMouseDown = true;
                    isTvMMouseDown = isTvLMouseDown = false;
                } else if (buttonState == MotionEvent.BUTTON_TERTIARY) {
                    //中键点击
                    isTvMMouseDown = true;
                    isTvRMouseDown = isTvLMouseDown = false;
                } else {
                    isTvMMouseDown = isTvRMouseDown = isTvLMouseDown = false;
                    LogUtils.i(TAG, "sendMouseButtonEvent, its not mouse button event action: " + action);
                }
                inputState = OneInputOPData.InputState.OP_STATE_DOWN;
                if (isTvLMouseDown) {
                    inputOP = OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT;
                } else if (isTvRMouseDown) {
                    inputOP = OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT;
                } else if (isTvMMouseDown) {
                    inputOP = OneInputOPData.InputOP.OP_MOUSE_BUTTON_MIDDLE;
                } else {
                    LogUtils.i(TAG, "sendMouseButtonEvent, ACTION_DOWN fail, buttonState is not handle, buttonState = " + buttonState);
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                inputState = OneInputOPData.InputState.OP_STATE_UP;
                if (isTvLMouseDown) {
                    inputOP = OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT;
                } else if (isTvRMouseDown) {
                    inputOP = OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT;
                } else if (isTvMMouseDown) {
                    inputOP = OneInputOPData.InputOP.OP_MOUSE_BUTTON_MIDDLE;
                } else {
                    LogUtils.i(TAG, "sendMouseButtonEvent, ACTION_UP fail, buttonState is not handle, buttonState = " + buttonState);
                    return false;
                }
                isTvLMouseDown = isTvRMouseDown = isTvMMouseDown = false;
                break;
            case MotionEvent.ACTION_BUTTON_PRESS:
                inputState = OneInputOPData.InputState.OP_STATE_DOWN;
                break;
            case MotionEvent.ACTION_BUTTON_RELEASE:
                inputState = OneInputOPData.InputState.OP_STATE_UP;
                break;
            default:
                break;
        }
        int button = inputEvent.getActionButton();
        switch (button) {
            case MotionEvent.BUTTON_PRIMARY:
                inputOP = OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT;
                break;
            case MotionEvent.BUTTON_SECONDARY:
                inputOP = OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT;
                break;
            case MotionEvent.BUTTON_TERTIARY:
                inputOP = OneInputOPData.InputOP.OP_MOUSE_BUTTON_MIDDLE;
                break;
            default:
                break;
        }
        LogUtils.d(TAG, "sendMouseButtonEvent action:" + action + ", actionButton:" + button + ", buttonState:" + buttonState);
        if (inputState != null && inputOP != null) {
            return sendMouseButtonEvent(inputOP, inputState);
        }
        LogUtils.d(TAG, "sendMouseButtonEvent fail, " + ((inputState == null) ? "isButtonDown is null" : "inputOP is null"));
        return false;
    }

    /**
     * 让鼠标跟随系统鼠标
     *
     * @param inputEvent
     */
    public void followSysMouse(MotionEvent inputEvent) {
        //是否是映射模式
        if (JoyStickMappingManager.isKeyboardMapperGamepadEnable) {
            // With the mapper on, motion goes to joystick mapping and the cursor is not moved.
            if (mJoyStickMappingConfig != null && mJoyStickMappingConfig.isMouseConfigured()) {
                sendJoystickRockerMapping(inputEvent, true);
            }
        } else {
            downX = (int) inputEvent.getX(inputEvent.getActionIndex());
            downY = (int) inputEvent.getY(inputEvent.getActionIndex());
            lastX = downX;
            lastY = downY;
            // The cursor jumps to the system pointer's position; the offsets are 0, so the
            // relative sum does not change.
            sendAbsMouseEvent(downX, downY, 0, 0, true, false);
        }
    }

    public boolean sendMouseButtonEvent(MotionEvent inputEvent) {
        LogUtils.d(TAG, "sendMouseButtonEvent inputEvent action:" + inputEvent.getAction());
        if (JoyStickMappingManager.isKeyboardMapperGamepadEnable) {
            String buttonName = JoyStickMappingManager.getMouseMappingButtonName(inputEvent, mJoyStickMappingConfig);
            return sendMouseButtonEventMapping(inputEvent, buttonName);
        } else {
            return sendMouseButtonEventReal(inputEvent);
        }

    }

    /**
     * Sends the mapped key named by buttonName as a gamepad key down or up. An empty name sends
     * nothing and returns false.
     */
    private boolean sendMouseButtonEventMapping(MotionEvent inputEvent, String buttonName) {
        if (TextUtils.isEmpty(buttonName)) {
            return false;
        }
        LogUtils.d(TAG, "sendMouseButtonEventMapping inputEvent action:" + inputEvent.getAction());
        Integer button = null;
        Boolean isDown = null;
        int action = inputEvent.getActionMasked();
        int buttonState = inputEvent.getButtonState();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_BUTTON_PRESS:
                isDown = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_BUTTON_RELEASE:
                isDown = false;
                break;
            default:
                break;
        }
        LogUtils.d(TAG, "sendMouseButtonEventMapping action:" + action + ", actionButton:" + button + ", buttonState:" + buttonState);
        //映射处理按键事件
        return mBaseRtcVideoView.sendGamePadDataMappingKey(buttonName, inputEvent, isDown ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP);
    }

    /**
     * Moves the cursor to the event point, then sends a button message for each bit set in the
     * button state, so one event can press several buttons. On a lift it sends an up only for a
     * button that was down and whose bit is now clear: with left and right held, releasing left
     * sends only the left up.
     */
    private boolean sendMouseButtonEventReal(MotionEvent inputEvent) {
        LogUtils.i(TAG, "sendMouseButtonEventReal: ");
        downX = (int) inputEvent.getX(inputEvent.getActionIndex());
        downY = (int) inputEvent.getY(inputEvent.getActionIndex());
        lastX = downX;
        lastY = downY;
        sendAbsMouseEvent(downX, downY, 0, 0, true, false);
        int action = inputEvent.getActionMasked();
        int buttonState = inputEvent.getButtonState();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_BUTTON_PRESS:
                LogUtils.i(TAG, "sendMouseButtonEventReal, buttonState===: " + buttonState);
                boolean lFSuccess = false;
                boolean rFSuccess = false;
                boolean mFSuccess = false;
                if ((buttonState & MotionEvent.BUTTON_PRIMARY) != 0) {
                    LogUtils.d(TAG, "sendMouseButtonEvent:InputOP = left, down");
                    lFSuccess = sendMouseButtonEvent(OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT, OneInputOPData.InputState.OP_STATE_DOWN);
                    isTvLMouseDown = true;
                }

                if ((buttonState & MotionEvent.BUTTON_SECONDARY) != 0) {
                    LogUtils.d(TAG, "sendMouseButtonEvent:InputOP = right, down");
                    // The result is not checked: this path always sends, and the call keeps the
                    // right-click flags in step with other paths.
                    deduplicateRightClick(true);
                    rFSuccess = sendMouseButtonEvent(OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT, OneInputOPData.InputState.OP_STATE_DOWN);
                    isTvRMouseDown = true;
                }

                if ((buttonState & MotionEvent.BUTTON_TERTIARY) != 0) {
                    LogUtils.d(TAG, "sendMouseButtonEvent:InputOP = middle, down");
                    mFSuccess = sendMouseButtonEvent(OneInputOPData.InputOP.OP_MOUSE_BUTTON_MIDDLE, OneInputOPData.InputState.OP_STATE_DOWN);
                    isTvMMouseDown = true;
                }
                return lFSuccess || rFSuccess || mFSuccess;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_BUTTON_RELEASE:
                LogUtils.i(TAG, "sendMouseButtonEventReal, buttonState===: " + buttonState);
                boolean lUpSuccess = false;
                boolean rUpSuccess = false;
                boolean mUpSuccess = false;
                if (!((buttonState & MotionEvent.BUTTON_PRIMARY) != 0) && isTvLMouseDown) {
                    LogUtils.d(TAG, "sendMouseButtonEvent:InputOP = left, up");
                    lUpSuccess = sendMouseButtonEvent(OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT, OneInputOPData.InputState.OP_STATE_UP);
                    isTvLMouseDown = false;
                }
                if (!((buttonState & MotionEvent.BUTTON_SECONDARY) != 0) && isTvRMouseDown) {
                    LogUtils.d(TAG, "sendMouseButtonEvent:InputOP = right, up");
                    deduplicateRightClick(false);
                    rUpSuccess = sendMouseButtonEvent(OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT, OneInputOPData.InputState.OP_STATE_UP);
                    isTvRMouseDown = false;
                }
                if (!((buttonState & MotionEvent.BUTTON_TERTIARY) != 0) && isTvMMouseDown) {
                    LogUtils.d(TAG, "sendMouseButtonEvent:InputOP = middle, up");
                    mUpSuccess = sendMouseButtonEvent(OneInputOPData.InputOP.OP_MOUSE_BUTTON_MIDDLE, OneInputOPData.InputState.OP_STATE_UP);
                    isTvMMouseDown = false;
                }
                return lUpSuccess || rUpSuccess || mUpSuccess;
            default:
                return false;
        }
    }

    /**
     * 鼠标左中右键事件发送
     *
     * @param inputOP    鼠标左中右事件
     * @param inputState 鼠标按键状态,  有3种.默认 按下 拾起
     * @return
     */
    public boolean sendMouseButtonEvent(OneInputOPData.InputOP inputOP, OneInputOPData.InputState inputState) {
        // Refreshes the drawn cursor, then picks the stream position sent with the button: view
        // coordinates when the gamepad drives the mouse, mLastCursorPosition in PC mouse mode,
        // which wins when both apply, otherwise the last move's lastCursorPosition. It returns
        // true once sent and false only for a null argument.
        if (inputOP == null) {
            LogUtils.d(TAG, "sendMouseButtonEvent fail: inputOp is null");
            return false;
        }
        if (inputState == null) {
            LogUtils.d(TAG, "sendMouseButtonEvent fail: inputState is null");
            return false;
        }
        LogUtils.d(TAG, "sendMouseButtonEvent: PositionMode = " + lastPositionMode + ", InputOP = " + inputOP + ", InputState = " + inputState);
        updateMouse();
        if (mBaseRtcVideoView != null && mBaseRtcVideoView.mIsGamepadToMouse) {
            lastCursorPosition.x = mLastPosition.x;
            lastCursorPosition.y = mLastPosition.y;
        }
        if (mBaseRtcVideoView != null && mBaseRtcVideoView.isPCMouseMode()) {
            lastCursorPosition.x = mLastCursorPosition.x;
            lastCursorPosition.y = mLastCursorPosition.y;
        }
        mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x,
                lastCursorPosition.y, getCursorPercentageX(), getCursorPercentageY(), lastPositionMode, inputOP, inputState, false);

        return true;
    }

    /**
     * Sends an external mouse's motion: the stream position comes from the raw point and the
     * relative sum grows by the scaled delta. mLastPosition is not changed, so the drawn cursor
     * stays where it was.
     */
    public void sendMouseDeviceMove(MotionEvent event) {
        int curX = (int) event.getX(0);
        int curY = (int) event.getY(0);
        LogUtils.d(TAG, "sendMouseMove curX:" + curX + ",curY:" + curY + ",mScale:" + mScale);
        FPoint point = calculatePoint(curX, curY);
        lastCursorPosition.x = (int) (point.x * mScaleX);
        lastCursorPosition.y = (int) (point.y * mScaleY);
        LogUtils.d(TAG, "sendMouseMove point:" + point + ", mLastPosition :" + mLastPosition + ",mLastRelativePosition:" + mLastRelativePosition);
        int offsetX = curX - mMouseLastX;
        int offsetY = curY - mMouseLastY;
        LogUtils.d(TAG, "sendMouseMove offsetX:" + offsetX + ",offsetY:" + offsetY + ",mLastX:" + mLastX + ",mLastY:" + mLastY + ",mSensitivity:" + getSensitivityInternal());
        offsetX = (int) (offsetX * getSensitivityInternal());
        offsetY = (int) (offsetY * getSensitivityInternal());

        mMouseLastPosition.x += offsetX;
        mMouseLastPosition.y += offsetY;
        mLastRelativePosition.x += offsetX;
        mLastRelativePosition.y += offsetY;
        updateMouse();
        mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, lastCursorPosition.x,
                lastCursorPosition.y, getCursorPercentageX(), getCursorPercentageY(), OneInputOPData.PositionMode.ABSOLUTE_MODE, OneInputOPData.InputOP.OP_MOUSE_MOV, OneInputOPData.InputState.OP_STATE_DEFAULT, true);
        LogUtils.d(TAG,
                "sendMouseMove : mMouseLastPosition=" + mLastRelativePosition.toString() + ";" + offsetX + ";" + offsetY);
        mMouseLastX = curX;
        mMouseLastY = curY;
    }

    /**
     * 将自定义映射表转化成带鼠标位置的输入数据，方便发送给云端
     */
    public ArrayList<WrapHMInputOpData> wrapCustomInputOPData(ArrayList<HMInputOpData.HMOneInputOPData> keyBoxInput) {
        // Null or empty input gives null, not an empty list. Null entries are skipped. Mouse
        // button and wheel entries get the current relative sum plus either percentages or stream
        // pixels, set on the passed entries themselves; all other entries are wrapped unchanged.
        ArrayList<WrapHMInputOpData> listData = new ArrayList<>();
        if ((keyBoxInput == null) || (keyBoxInput.size() == 0)) {
            return null;
        }
        LogUtils.d(HmVirtualDeviceManager.TAG, "wrapCustomInputOPData" + " :mLastRelativePosition.x=" + mLastRelativePosition.x +
                ";mLastRelativePosition.y=" + mLastRelativePosition.y + ";" +
                "lastCursorPosition.x=" + lastCursorPosition.x +
                ";lastCursorPosition.y=" + lastCursorPosition.y);
        for (HMInputOpData.HMOneInputOPData oneInputOPDataIn : keyBoxInput) {
            if (oneInputOPDataIn == null) continue;
            WrapHMInputOpData data = new WrapHMInputOpData();
            data.hmOneInputOPData = oneInputOPDataIn;
            switch (data.hmOneInputOPData.inputOp) {
                case HMOneInputOPData_InputOP_OpMouseButtonLeft:
                case HMOneInputOPData_InputOP_OpMouseButtonRight:
                case HMOneInputOPData_InputOP_OpMouseButtonMiddle:
                case HMOneInputOPData_InputOP_OpMouseWheel:
                    data.hmOneInputOPData.mousePosition = new Point();
                    data.hmOneInputOPData.mousePosition.x = mLastRelativePosition.x;
                    data.hmOneInputOPData.mousePosition.y = mLastRelativePosition.y;
                    boolean enableCursorPositionPercentage = enableCursorPositionPercentage();
                    if (enableCursorPositionPercentage) {
                        data.xPercent = getCursorPercentageX();
                        data.yPercent = getCursorPercentageY();
                        data.hmOneInputOPData.cursorPosition = null;
                    } else {
                        data.hmOneInputOPData.cursorPosition = new android.graphics.Point();
                        data.hmOneInputOPData.cursorPosition.x = lastCursorPosition.x;
                        data.hmOneInputOPData.cursorPosition.y = lastCursorPosition.y;
                        data.xPercent = null;
                        data.yPercent = null;
                    }
                    break;
                default:
                    break;
            }
            listData.add(data);
        }
        return listData;
    }

    /**
     * 获取8个方向点移动轨迹
     *
     * @param coord
     * @param keyboardX
     * @param keyboardY
     * @param rx        <br>
     * @param ry        <br>
     * @return 键盘方向都为0时返回null
     */
    public static float[] getDirectionPoint(PointCoord coord, int keyboardX, int keyboardY,
                                            float rx, float ry) {
        // Each pass of the loop overwrites the result, so only the pass with i = 4 counts, with a
        // factor of (4 × 0.03 + 0.05) × 4 = 0.68. With no ball position, coord.x 500, coord.rx 100
        // and keyboardX 1, x is 500 + 100 × 0.68 = 568. With a ball position, the distances from
        // TrackBallUtil are scaled about (rx, ry) by the same factor.
        float fx3 = 0;
        float fy3 = 0;
        if (keyboardX == 0 && keyboardY == 0) {
            return null;
        }
        for (int i = 1; i < 5; i++) {
            if (rx == 0 && ry == 0) {
                fx3 = (coord.x + keyboardX * coord.rx * (i * 0.03f + 0.05f) * i);
                fy3 = (coord.y + keyboardY * coord.ry * (i * 0.03f + 0.05f) * i);

            } else {
                String[] pStrings = TrackBallUtil.getPCdistence(keyboardX, keyboardY);

                fx3 = ((coord.x + Float.parseFloat(pStrings[0]) * coord.rx - rx))
                        * (i * 0.03f + 0.05f) * i + rx;

                fy3 = ((coord.y + Float.parseFloat(pStrings[1]) * coord.ry - ry))
                        * (i * 0.03f + 0.05f) * i + ry;
            }
        }
        float[] points = new float[]{fx3, fy3};
        return points;
    }

    /**
     * A null style draws as normal, and CURSOR_NONE maps to null, which callers treat as a hidden
     * cursor.
     */
    private MouseView.MouseStyle getMouseStyle(GameCursor.CursorStyle cursorStyle) {
        if (cursorStyle == null) {
            return MouseView.MouseStyle.NORMAL;
        }
        switch (cursorStyle) {
            case CURSOR_APPSTARTING:
                return MouseView.MouseStyle.WORKING;
            case CURSOR_WAIT:
                return MouseView.MouseStyle.BUSY;
            case CURSOR_NONE:
                return null;
            default:
                return MouseView.MouseStyle.NORMAL;
        }
    }

    /**
     * 根据鼠标形状，修改sdk鼠标形状或者设置PC鼠标形状
     *
     * @param cursorStyle 鼠标形状
     */
    public void changeMouseStyle(GameCursor.CursorStyle cursorStyle) {
        // When the gamepad drives the mouse, the in-app cursor always changes and the system
        // pointer also changes in PC mode. Otherwise only one of the two changes, chosen by PC
        // mode.
        LogUtils.d(TAG, "changeMouseStyle: " + cursorStyle);
        boolean isPCMouseMode = mBaseRtcVideoView.isPCMouseMode();
        boolean isGamePadToMouse = mBaseRtcVideoView.isGamePadToMouse();
        boolean hasOperatePermission = mBaseRtcVideoView.hasOperatePermission();
        //是否使用PC系统鼠标形状
        boolean setSysMouseMode = hasOperatePermission && mCursorShowOrHide;
        if (isGamePadToMouse) {
            updateSdkMouseStyle(cursorStyle);
            if (isPCMouseMode) {
                setPCMouseStyle(setSysMouseMode, cursorStyle);
            }
        } else if (!isPCMouseMode) {
            updateSdkMouseStyle(cursorStyle);
        } else {
            setPCMouseStyle(setSysMouseMode, cursorStyle);
        }
    }

    /**
     * CURSOR_NONE keeps the normal style but shows the transparent bitmap. A normal style shows
     * the cursor bitmap if one is set. Working and busy styles leave the drawable to MouseView.
     */
    private void updateSdkMouseStyle(GameCursor.CursorStyle cursorStyle) {
        if (cursorStyle == null) {
            LogUtils.d(TAG, "updateSdkMouseStyle: change mouse style fail: CursorStyle is null");
            return;
        }

        MouseView cursorImageView = mBaseRtcVideoView.getCursorImageView();
        if (cursorImageView == null) {
            LogUtils.d(TAG, "updateSdkMouseStyle: change mouse style fail: MouseView is null");
            return;
        }

        MouseView.MouseStyle mouseStyle = getMouseStyle(cursorStyle);
        if (mouseStyle == null) {
            LogUtils.d(TAG, "updateSdkMouseStyle: change mouse style fail: MouseStyle is null and set normal style");
            cursorImageView.setMouseStyle(MouseView.MouseStyle.NORMAL);
            cursorImageView.setImageDrawable(new BitmapDrawable(cursorImageView.getResources(), mTransparentCursorBitmap));
            return;
        }

        LogUtils.d(TAG, "updateSdkMouseStyle: change mouse style: " + mouseStyle);
        cursorImageView.setMouseStyle(mouseStyle);
        if (mouseStyle == MouseView.MouseStyle.NORMAL && mCursorBitmap != null) {
            LogUtils.d(TAG, "updateSdkMouseStyle: set normal cursor bitmap");
            cursorImageView.setImageDrawable(new BitmapDrawable(cursorImageView.getResources(), mCursorBitmap));
        }
    }

    private MouseAnimateModel mouseAnimateModel;

    /**
     * Runs a frame animation on the system pointer for working and busy styles. Other styles stop
     * it. A request for the style the model already reports does not restart it. The model and its
     * listener are made once and reused.
     */
    public void enablePointIconAnimate(GameCursor.CursorStyle cursorStyle) {
        LogUtils.d(TAG, "enablePointIconAnimate-->");
        MouseAnimateModel.MouseStyle mouseStyle = null;

        switch (cursorStyle) {
            case CURSOR_APPSTARTING:
                mouseStyle = MouseAnimateModel.MouseStyle.WORKING;
                break;
            case CURSOR_WAIT:
                mouseStyle = MouseAnimateModel.MouseStyle.BUSY;
                break;
            default:
                break;
        }

        if (mouseStyle == null) {
            if (null != mouseAnimateModel) {
                mouseAnimateModel.stop();
            }
            LogUtils.d(TAG, "enablePointIconAnimate-->" + "onMouseFrame: mouse style: null");
            return;
        }

        LogUtils.d(TAG, "enablePointIconAnimate-->" + "onMouseFrame: mouse style: " + mouseStyle);
        if (mouseAnimateModel != null && mouseAnimateModel.getMouseStyle() == mouseStyle) {
            LogUtils.d(TAG, "enablePointIconAnimate-->" + "onMouseFrame: same mouse style");
            return;
        }
        if (null == mouseAnimateModel) {
            mouseAnimateModel = new MouseAnimateModel();
            mouseAnimateModel.setListener(new MouseAnimateModel.MouseAnimateListener() {
                @Override
                public void onMouseFrame(int resId) {
                    LogUtils.d(TAG, "onMouseFrame: " + resId);
                    Drawable mouseDrawable = getDrawable(resId);
                    if (null == mouseDrawable) {
                        return;
                    }
                    // Each frame is scaled to the cursor size and its hot spot checked against it,
                    // like the static bitmap path.
                    Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) mouseDrawable).getBitmap(), mBaseRtcVideoView.mCursorWidth,
                            mBaseRtcVideoView.mCursorHeight, true);
                    View renderView = mBaseRtcVideoView;
                    if (isBadHotSpotX(bitmap, hotSpotX)) {
                        hotSpotX = getFixHotSpotX(bitmap);
                        reportErrorHotSpotX(bitmap, hotSpotX);
                    }
                    if (isBadHotSpotY(bitmap, hotSpotY)) {
                        hotSpotY = getFixHotSpotY(bitmap);
                        reportErrorHotSpotY(bitmap, hotSpotY);
                    }
                    mPointerIcon = PointerIcon.create(bitmap, hotSpotX, hotSpotY);
                    renderView.setPointerIcon(mPointerIcon);
                }

                /**
                 * getDrawable获取鼠标资源
                 * @param mouseDrawableRid 鼠标帧资源文件id
                 * @return
                 */
                private Drawable getDrawable(int mouseDrawableRid) {
                    // A missing frame resource is recorded and null returned, so that frame is
                    // skipped and the previous icon stays.
                    Drawable drawable = null;
                    try {
                        Resources resources = ResourceManager.getInstance().getResources();
                        drawable = resources.getDrawable(mouseDrawableRid, null);
                    } catch (Resources.NotFoundException e) {
                        CountlyUtil.recordErrorEvent(Log.getStackTraceString(e));
                    }

                    return drawable;
                }
            });
        }
        mouseAnimateModel.stop();
        mouseAnimateModel.start(mouseStyle);
        LogUtils.d(TAG, "enablePointIconAnimate-->" + "mouse anime start");
    }

    public void disablePointIconAnimate() {
        if (null == mouseAnimateModel) {
            return;
        }
        mouseAnimateModel.stop();
        LogUtils.d(TAG, "disablePointIconAnimate-->mouse anime stop");
    }

    private boolean isWorking(GameCursor.CursorStyle cursorStyle) {
        if (cursorStyle == GameCursor.CursorStyle.CURSOR_APPSTARTING) {
            return true;
        }
        return false;
    }

    private boolean isBusy(GameCursor.CursorStyle cursorStyle) {
        if (cursorStyle == GameCursor.CursorStyle.CURSOR_WAIT) {
            return true;
        }
        return false;
    }

    /**
     * Valid hot spots run from 0 up to but not including the width; a null bitmap always counts as
     * bad.
     */
    private boolean isBadHotSpotX(Bitmap bitmap, float hotSpotX) {
        if (bitmap == null) {
            return true;
        }
        if (hotSpotX < 0 || hotSpotX >= bitmap.getWidth()) {
            return true;
        }
        return false;
    }

    private boolean isBadHotSpotY(Bitmap bitmap, float hotSpotY) {
        if (bitmap == null) {
            return true;
        }
        if (hotSpotY < 0 || hotSpotY >= bitmap.getHeight()) {
            return true;
        }
        return false;
    }

    /**
     * The last pixel column, or 0 for a null or empty bitmap.
     */
    private float getFixHotSpotX(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        return Math.max(bitmap.getWidth() - 1, 0);
    }

    private float getFixHotSpotY(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        return Math.max(bitmap.getHeight() - 1, 0);
    }

    /**
     * Records the bitmap width and hot spot as an analytics event; callers pass the corrected hot
     * spot.
     */
    private void reportErrorHotSpotX(Bitmap bitmap, float hotSpotX) {
        String errorString = "cursor width = ";
        if (bitmap == null) {
            errorString += 0;
        } else {
            errorString += bitmap.getWidth();
        }
        errorString += (", hot spot X = " + hotSpotX);
        CountlyUtil.recordEvent("13285", errorString);
    }

    private void reportErrorHotSpotY(Bitmap bitmap, float hotSpotY) {
        String errorString = "cursor height = ";
        if (bitmap == null) {
            errorString += 0;
        } else {
            errorString += bitmap.getHeight();
        }
        errorString += (", hot spot Y = " + hotSpotY);
        CountlyUtil.recordEvent("13285", errorString);
    }

    /**
     * With no view attached, input is allowed.
     */
    public boolean isAllowInput() {
        if (mBaseRtcVideoView == null) {
            return true;
        }
        return mBaseRtcVideoView.isAllowInput();
    }

    public boolean hasRequestPointerCapture() {
        return hasRequestPointerCapture;
    }

    /**
     * 如果down和up都已发送，则重置状态
     * <p>
     * 这样每次都是首次发送，确保不会发送多余的 mousedown
     *
     * @param isDown
     * @return true表示首次发送，可以继续触发事件，false表示重复发送，需要过滤
     */
    private boolean deduplicateRightClick(boolean isDown) {
        // Keeps one down and one up per press. A down, a second down, an up and a second up return
        // true, false, true, false; the next down resets both flags and returns true. An up that
        // comes before any down marks the up as sent, so after the next down the following up
        // returns false.
        if (isDown) {
            if (mRightClickDownSent && mRightClickUpSent) {
                // 如果down和up都已发送，则重置状态
                mRightClickDownSent = false;
                mRightClickUpSent = false;
            }
            if (!mRightClickDownSent) {
                mRightClickDownSent = true;
                return true;
            }
            return false;
        }
        if (!mRightClickUpSent) {
            mRightClickUpSent = true;
            return true;
        }
        return false;
    }

    /**
     * 处理右键事件，对按下和抬起进行去重
     *
     * @param isDown
     */
    public void handleRightMouseKeyEvent(boolean isDown) {
        // A repeated down or up is dropped. A first down re-sends the cursor position first, in PC
        // mouse mode, so the click lands where the local cursor is.
        OneInputOPData.InputState inputState = isDown ? OneInputOPData.InputState.OP_STATE_DOWN : OneInputOPData.InputState.OP_STATE_UP;
        boolean firstSend = deduplicateRightClick(isDown);
        if (!firstSend) {
            LogUtils.d(TAG, "handleRightMouseKeyEvent - deduplicated, skip isDown=" + isDown);
            return;
        }
        LogUtils.d(TAG, "handleRightMouseKeyEvent - isDown = " + isDown);
        if (isDown) {
            moveToLastMousePoint();
        }
        sendMouseButtonEvent(OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT, inputState);
    }

    /**
     * Input is a JSON array of string arrays, each [brand, model, osVersion, sourceFilter] with
     * trailing items optional; missing items become empty strings, which match anything. Empty
     * text, an empty list or a parse error clears both lists, which turns reverse capture off.
     * Entries with an empty brand are skipped, and one bad entry does not stop the rest.
     */
    public void parseDeviceData(String data) {
        LogUtils.i(TAG, "parseDeviceData() - data: " + data);
        if (TextUtils.isEmpty(data)) {
            LogUtils.w(TAG, "parseDeviceData: jsonString is null or empty");
            capturedPointerReverseDeviceInfo.clear();
            mMatchedDeviceInfo.clear();
            return;
        }

        try {
            // 使用Fastjson解析
            ArrayList<ArrayList<String>> deviceData =
                    JSONObject.parseObject(data, new TypeReference<ArrayList<ArrayList<String>>>() {
                    });

            if (deviceData == null || deviceData.isEmpty()) {
                LogUtils.w(TAG, "parseDeviceData: parsed deviceData is null or empty");
                capturedPointerReverseDeviceInfo.clear();
                mMatchedDeviceInfo.clear();
                return;
            }

            // 清空之前的数据
            capturedPointerReverseDeviceInfo.clear();
            mMatchedDeviceInfo.clear();

            // 解析每个设备信息
            for (int i = 0; i < deviceData.size(); i++) {
                ArrayList<String> deviceInfoArray = deviceData.get(i);
                if (deviceInfoArray == null || deviceInfoArray.isEmpty()) {
                    LogUtils.w(TAG, "parseDeviceData: invalid device info at index " + i + ", array is null or empty");
                    continue;
                }

                try {
                    // 支持1到4个元素的数组：[brand, model, osVersion, sourceFilter]
                    String brand = deviceInfoArray.get(0);
                    String model = deviceInfoArray.size() > 1 ? deviceInfoArray.get(1) : "";
                    String osVersion = deviceInfoArray.size() > 2 ? deviceInfoArray.get(2) : "";
                    String sourceFilter = deviceInfoArray.size() > 3 ? deviceInfoArray.get(3) : "";

                    if (TextUtils.isEmpty(brand)) {
                        LogUtils.w(TAG, "parseDeviceData: brand is empty at index " + i + ", skipping");
                        continue;
                    }

                    DeviceInfo deviceInfo = new DeviceInfo(brand, model, osVersion, sourceFilter);
                    capturedPointerReverseDeviceInfo.add(deviceInfo);
                    if (deviceInfo.matchesCurrentDeviceBase()) {
                        mMatchedDeviceInfo.add(deviceInfo);
                        LogUtils.d(TAG, "parseDeviceData: device " + i + " matched current device, sourceFilter="
                                + sourceFilter);
                    }

                    LogUtils.d(TAG, "parseDeviceData: added device " + i + " - " + deviceInfo.toString() + " (elements: " + deviceInfoArray.size() + ")");
                } catch (Exception e) {
                    LogUtils.e(TAG, "parseDeviceData: error creating DeviceInfo at index " + i, e);
                }
            }

            LogUtils.i(TAG, "parseDeviceData: successfully parsed and set " + capturedPointerReverseDeviceInfo.size() + " device entries, "
                    + mMatchedDeviceInfo.size() + " matched current device");

        } catch (Exception e) {
            LogUtils.e(TAG, "parseDeviceData: error parsing JSON string: " + data, e);
            capturedPointerReverseDeviceInfo.clear();
            mMatchedDeviceInfo.clear();
        }
    }

    /**
     * 检查当前设备是否需要使用反向捕获
     *
     * @return true表示需要使用反向捕获，false表示不需要
     */
    public boolean shouldUseReversePointerCapture(int inputSource) {
        // 直接与预解析的反向设备信息对比
        if (mMatchedDeviceInfo == null || mMatchedDeviceInfo.isEmpty()) {
            return false;
        }

        // Reverse capture applies when any entry that matched this device also accepts the event's
        // source; no matched entries means no reversal.
        for (DeviceInfo deviceInfo : mMatchedDeviceInfo) {
            if (deviceInfo == null) {
                continue;
            }
            if (deviceInfo.matchesSource(inputSource)) {
                LogUtils.d(TAG,
                        "shouldUseReversePointerCapture: matched source=" + Integer.toHexString(inputSource));
                return true;
            }
        }
        LogUtils.d(TAG, "shouldUseReversePointerCapture: no match for source=" + Integer.toHexString(inputSource)
                + ", Build.BRAND=" + Build.BRAND + ", Build.MODEL=" + Build.MODEL + ", Build.DISPLAY=" + Build.DISPLAY);

        return false;
    }

    public void setMouseAbsolutePosition(int x, int y) {
        LogUtils.d(TAG, "setMouseAbsolutePosition: x=" + x + ", y=" + y);

        // Ignored while the cursor is hidden, since hidden mode sends only relative motion.
        if (!mCursorShowOrHide) {
            LogUtils.d(TAG, "setMouseAbsolutePosition: cursor is not show, do nothing");
            return;
        }

        sendAbsMouseEvent(x, y, 0, 0, true, false);
    }

    public void setMouseRelativePosition(int dx, int dy) {
        LogUtils.d(TAG, "setMouseRelativePosition" + " mLastPosition: " + mLastPosition.x + ", " + mLastPosition.y + ", x=" + dx + ", y=" + dy);
        // A hidden cursor gets a relative move scaled by sensitivity; a shown cursor jumps by the
        // raw delta with zero offsets, so the relative sum does not change.
        if (!mCursorShowOrHide) {
            sendRelMouseEvent(dx, dy, false);
            return;
        }
        int x = mLastPosition.x + dx;
        int y = mLastPosition.y + dy;
        sendAbsMouseEvent(x, y, 0, 0, true, false);
    }

    public void setInputSourceManager(InputSourceManager inputSourceManager) {
        mInputSourceManager = inputSourceManager;
    }

    /**
     * mFunctionSensitivity applies while the specific setting is on, even if it was never set, in
     * which case it is 1.
     */
    private Float getSensitivityInternal() {
        if(mUseSpecificSensitivity){
            return mFunctionSensitivity ;
        }
        return mOriginSensitivity;
    }

    public Point getLastPosition() {
        return mLastPosition;
    }

    /**
     * Written only by calculatePoint, so they describe the last converted point; relative moves
     * and clicks resend them unchanged.
     */
    private float cursorPercentageX;
    private float cursorPercentageY;

    private boolean enableCursorPositionPercentage() {
        if (mBaseRtcVideoView != null) {
            return mBaseRtcVideoView.enableCursorPositionPercentage();
        }
        return false;
    }

    private float getCursorPercentageX() {
        return cursorPercentageX;
    }

    private float getCursorPercentageY() {
        return cursorPercentageY;
    }

    public void reactivateMouse() {
        // Sends the relative sum plus one and then the sum itself, so the remote side sees motion
        // while the net position does not change.
        int cursMx = mLastRelativePosition.x;
        int cursMy = mLastRelativePosition.y;

        mBaseRtcVideoView.sendMouse(cursMx + 1, cursMy + 1, lastCursorPosition.x,
                lastCursorPosition.y, getCursorPercentageX(), getCursorPercentageY(), OneInputOPData.PositionMode.RELATIVE_MODE,
                OneInputOPData.InputOP.OP_MOUSE_MOV, OneInputOPData.InputState.OP_STATE_DEFAULT, true);
        mBaseRtcVideoView.sendMouse(cursMx, cursMy, lastCursorPosition.x,
                lastCursorPosition.y, getCursorPercentageX(), getCursorPercentageY(), OneInputOPData.PositionMode.RELATIVE_MODE,
                OneInputOPData.InputOP.OP_MOUSE_MOV, OneInputOPData.InputState.OP_STATE_DEFAULT, true);
    }

    /**
     * 控制鼠标位置回调的开启和关闭
     *
     * @param enabled
     */
    public void setMousePositionCallbackEnabled(boolean enabled) {
        LogUtils.d(TAG, "setMousePositionCallbackEnabled " + "enable:" + enabled);
        mMousePositionCallbackEnabled = enabled;
    }


    /**
     * A device rule: null fields become empty strings and others are trimmed, so later checks
     * never see null.
     */
    public static class DeviceInfo {
        private String brand;
        private String model;
        private String osVersion;
        private String sourceFilter;

        public DeviceInfo(String brand, String model, String osVersion) {
            this(brand, model, osVersion, "");
        }

        public DeviceInfo(String brand, String model, String osVersion, String sourceFilter) {
            this.brand = brand != null ? brand.trim() : "";
            this.model = model != null ? model.trim() : "";
            this.osVersion = osVersion != null ? osVersion.trim() : "";
            this.sourceFilter = sourceFilter != null ? sourceFilter.trim() : "";
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getSourceFilter() {
            return sourceFilter;
        }

        /**
         * Fields narrow in order, and an empty field stops the check. An empty model matches on
         * brand alone even when an OS version is set, and an empty OS version matches on brand and
         * model. Comparisons ignore case against Build.BRAND, Build.MODEL and Build.DISPLAY.
         */
        public boolean matchesCurrentDeviceBase() {
            // brand不能为空
            if (brand.isEmpty()) {
                return false;
            }

            // brand必须匹配
            boolean brandMatches = brand.equalsIgnoreCase(Build.BRAND);

            // 如果model为空，只要brand匹配就返回true
            if (model.isEmpty()) {
                return brandMatches;
            }

            // model必须匹配
            boolean modelMatches = model.equalsIgnoreCase(Build.MODEL);

            // 如果osVersion为空，只要brand和model都匹配就返回true
            if (osVersion.isEmpty()) {
                return brandMatches && modelMatches;
            }

            // osVersion必须匹配 (使用 Build.DISPLAY 作为 OS 版本)
            boolean osVersionMatches = osVersion.equalsIgnoreCase(Build.DISPLAY);

            return brandMatches && modelMatches && osVersionMatches;
        }

        /**
         * An empty filter accepts any source. "1" and "2" are shortcuts for SOURCE_MOUSE_RELATIVE
         * and SOURCE_TOUCHPAD; anything else is read as hexadecimal with an optional 0x prefix, so
         * "1A" matches 26, and the value 1 must be written "0x1". Text that does not parse matches
         * nothing.
         */
        public boolean matchesSource(int inputSource) {
            if (TextUtils.isEmpty(sourceFilter)) {
                return true;
            }
            try {
                switch (sourceFilter) {
                    case "1":
                        return inputSource == InputDevice.SOURCE_MOUSE_RELATIVE;
                    case "2":
                        return inputSource == InputDevice.SOURCE_TOUCHPAD;
                    default:
                        // 按十六进制解析，可带0x前缀
                        String value = sourceFilter;
                        if (value.startsWith("0x") || value.startsWith("0X")) {
                            value = value.substring(2);
                            return (int) Long.parseLong(value, 16) == inputSource;
                        }
                        int parsed = (int) Long.parseLong(value, 16);
                        return parsed == inputSource;
                }
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, "DeviceInfo.matchesSource: invalid sourceFilter=" + sourceFilter, e);
                return false;
            }
        }

        /**
         * 检查是否与当前设备匹配
         * @return true表示匹配，false表示不匹配
         */
        public boolean matchesCurrentDevice(int inputSource) {
            // Same as the brand and model check followed by the source check.
            return matchesCurrentDeviceBase() && matchesSource(inputSource);
        }

        @Override
        public String toString() {
            return "DeviceInfo{" +
                    "brand='" + brand + '\'' +
                    ", model='" + model + '\'' +
                    ", osVersion='" + osVersion + '\'' +
                    ", sourceFilter='" + sourceFilter + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DeviceInfo that = (DeviceInfo) o;
            // Compares all four trimmed fields with case, while the matching methods ignore case,
            // so two entries can be unequal yet match the same device.
            return brand.equals(that.brand) &&
                    model.equals(that.model) &&
                    osVersion.equals(that.osVersion) &&
                    sourceFilter.equals(that.sourceFilter);
        }

        @Override
        public int hashCode() {
            // Uses the same four fields as equals, so equal entries hash alike.
            int result = brand.hashCode();
            result = 31 * result + model.hashCode();
            result = 31 * result + osVersion.hashCode();
            result = 31 * result + sourceFilter.hashCode();
            return result;
        }
    }
}
