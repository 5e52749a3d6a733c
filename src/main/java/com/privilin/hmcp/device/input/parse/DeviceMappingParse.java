/*
 * Turns gamepad key presses and stick/hat motion into touch-point events sent through
 * DeviceInputSend, using a button mapping read from the meta-info map given to initMappingConfig.
 * When ButtonMappingUtil reports no mapping version, the ButtonMappings object drives processKey
 * and getMapPointCoord. Otherwise a keycode-indexed mappingEventMap drives processKey2, which also
 * resolves Fn+key combinations. processJoystickInput reads dead-zone-filtered axes. In map mode it
 * turns the sticks into press, move and release at mapped stick centres and feeds the hat into
 * mappingProcessDpad. In none mode it forwards raw axis values only when they change. The shared
 * instance keeps the stick points, Fn state, held-dpad state and the multi-point flag between
 * calls.
 */
package com.privilin.hmcp.device.input.parse;

import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.device.input.thread.TrackBallRightMoveThread;
import com.privilin.hmcp.device.input.timer.TrackBallTask;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.TrackBallUtil;
import com.privilin.hmcp.widgets.CountDownTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Used through the single static instance from getInstance; all state below persists across input
 * events until clearInstance drops the reference.
 */
public class DeviceMappingParse {
    /**
     * Only GAMEPAD_MODE_NONE and GAMEPAD_MODE_MAP are tested in this class; the other mode values
     * are only declared here.
     */
    public static final int GAMEPAD_MODE_NONE = 1;
    public static final int GAMEPAD_MODE_MOUSE = 2;
    public static final int GAMEPAD_MODE_DPAD = 5;
    public static final int GAMEPAD_MODE_MAP = 4;
    public static final String CID_DATA = "encryption";
    protected static final int INPUT_STATUS_VIRTUAL_GAMEPAD_CONNECTED = 200;
    private static final String TAG = DeviceMappingParse.class.getSimpleName();
    private static DeviceMappingParse deviceMappingParse;
    // 摇杆事件标记
    public final String GAME_PAD_EVENT_TRACKBALL = "gamePadTrackBallL";
    public final String GAME_PAD_EVENT_TRACKBALR = "gamePadTrackBallR";
    public final String GAME_PAD_EVENT_ABS = "gamePadABS";
    /**
     * Last axis values forwarded in none mode, compared on each event so that only changed
     * readings are sent.
     */
    protected float mLastX = 0;
    protected float mLastY = 0;
    protected float mLastZ = 0;
    protected float mLastRZ = 0;
    protected float mLastHatX = 0;
    protected float mLastHatY = 0;
    public boolean currentKeyboardShow; // 当前软键盘状态
    /**
     * Keyed by keycode; Fn combinations use fnKeyCode * 1000 + keyCode, so Fn key 100 with key 96
     * is stored under 100096. Entries 999, 998 and 993 feed the left stick, right stick and
     * buttonDirection, and 994 to 997 are the dpad codes produced by mappingProcessDpad.
     */
    protected ConcurrentHashMap<Integer, PointCoord> mappingEventMap = new ConcurrentHashMap<>();
    protected String mappingVersion;
    protected ButtonMappings mCurrentButtonMappings;
    /**
     * Fn keys currently held, in press order; processKey2 walks it newest first when looking up
     * combinations.
     */
    protected ArrayList<Integer> fnList = new ArrayList<Integer>();
    /**
     * True when the right stick mapping has a nonzero sp, which switches the right stick from a
     * direct offset touch to the TrackBallRightMoveThread.
     */
    protected boolean mTrackBallRightMove = false;
    protected boolean nativeDpadGame = false;
    protected boolean gamepadEventDetected = false;
    protected boolean mFnDown = false;
    /**
     * Legacy-mode dpad point now pressed, or null when no hat direction is held.
     */
    protected PointCoord mHatCoord = null;
    /**
     * Set to GAMEPAD_MODE_MAP by initButtonMappings once mapping content is present; otherwise it
     * stays at none mode.
     */
    public int mCurrentInputMode = GAMEPAD_MODE_NONE; // 当前输入模式
    protected PointCoord mTrackBallLeft = null;
    protected PointCoord mTrackBallRight = null;
    /**
     * Used only when there is no right stick mapping: the first pressed mapped key anchors oX/oY
     * and keyCode, and the right stick then drags that touch until the same key is released.
     */
    protected PointCoord mTrackBallRightFn = new PointCoord();
    protected ButtonMappingUtil buttonMappingUtil;
    public PointCoord buttonDirection = null;
    protected TrackBallRightMoveThread moveThread;
    private String contents;
    /**
     * Default speed for the right-stick move thread, replaced by the right stick's sp whenever
     * that is nonzero.
     */
    protected float moveSpeed = 0.04f;
    /**
     * Dpad code (994 to 997) now held in versioned mode, or 0 when none is held.
     */
    protected int pointCode = 0;
    private HashMap<String, String> mMetaInfos = new HashMap<>();

    /**
     * While true, processKey2 skips every send and release, and its value is passed to a newly
     * created right-stick move thread.
     */
    private boolean morePointIsRun = false;

    private DeviceInputSend deviceInputSend;
    private TrackBallTask mTrackBallTask; // 摇杆消失后timer

    /**
     * Binds the sender once; an instance built after clearInstance fetches
     * DeviceInputSend.getInstance() again.
     */
    private DeviceMappingParse() {
        deviceInputSend = DeviceInputSend.getInstance();
    }

    public static DeviceMappingParse getInstance() {
        if (deviceMappingParse == null) {
            deviceMappingParse = new DeviceMappingParse();
        }
        return deviceMappingParse;
    }

    /**
     * Replaces the meta-info map and reads the mapping text from it; an empty value leaves the
     * input mode and every mapping unchanged.
     */
    public void initMappingConfig(HashMap<String, String> metaInfos) {
        mMetaInfos = metaInfos;
        contents = getMetaInfoByKey("key_map_content_tv");
        initButtonMappings(contents);
    }

    /**
     * Picks the mapping format from the parsed version: an empty version selects the
     * ButtonMappings path, any other value selects mappingEventMap. That same field later chooses
     * between processKey and processKey2.
     */
    private void initButtonMappings(String contents) {
        if (TextUtils.isEmpty(contents)) {
            return;
        }
        mCurrentInputMode = GAMEPAD_MODE_MAP;
        buttonMappingUtil = new ButtonMappingUtil();
        buttonMappingUtil.initButtonMappings(contents);
        mappingVersion = buttonMappingUtil.getVersion();
        if (TextUtils.isEmpty(mappingVersion) && !TextUtils.isEmpty(contents)) {
            setButtonMapping(buttonMappingUtil.getButtonMapping());
        } else {
            mappingEventMap = buttonMappingUtil.getMappingEventMap();
            // These three lookups may return null; each stick branch in processJoystickInput is
            // skipped when its point is null.
            mTrackBallLeft = mappingEventMap.get(999);
            mTrackBallRight = mappingEventMap.get(998);
            buttonDirection = mappingEventMap.get(993);
            if (mTrackBallLeft != null) {
                // A zero range would pin the left-stick touch to its centre. For example, with rx
                // defaulting to 0.1, a full deflection x = 1 moves the touch 0.1 from centre.
                if (mTrackBallLeft.rx == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.rx");
                    mTrackBallLeft.rx = 0.1f;
                }
                if (mTrackBallLeft.ry == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.ry");
                    mTrackBallLeft.ry = 0.18f;
                }
            }
            // With no right-stick entry, mTrackBallRightMove and moveSpeed keep whatever an
            // earlier mapping set.
            if (mTrackBallRight != null) {

                if (mTrackBallRight.sp == 0) {
                    mTrackBallRightMove = false;
                } else {
                    mTrackBallRightMove = true;
                    moveSpeed = mTrackBallRight.sp;
                }
            }
        }
    }


    /**
     * Shorthand that passes an empty second argument to the two-argument lookup.
     */
    private String getMetaInfoByKey(String key) {
        LogUtils.i(TAG, "==getMetaInfoByKey====" + key);
        return getMetaInfoByKey(key, "");
    }

    /**
     * Looks up the key in mMetaInfos and records a Countly error event when nothing is found,
     * except for the large-file-url key. The result and the second argument then go through
     * StringUtils.replaceString.
     */
    private String getMetaInfoByKey(String key, String value) {
        LogUtils.i(TAG, "==getMetaInfoByKey====key===" + key + "===value===" + value);
        String tip = "";
        if (mMetaInfos != null) {
            if (!TextUtils.isEmpty(key)) {
                tip = mMetaInfos.get(key);
                if (TextUtils.isEmpty(tip) && !"bw_check_large_file_url".equals(key)) {
                    CountlyUtil.recordErrorEvent("getMetaInfoByKey::key = " + key + "value is null");
                }
            }
        } else {
            LogUtils.e(TAG, "==getMetaInfoByKey====mMetaInfos == null");
            if (!"prompt_network_unavailable".equals(key) && !key.equals("revolveTime")) {
                tip = "";
            }
            if (!"bw_check_large_file_url".equals(key)) {
                CountlyUtil.recordErrorEvent("getMetaInfoByKey::key = " + key + "value is null");
            }

        }
        tip = StringUtils.replaceString(tip, value);
        LogUtils.i(TAG, "==getMetaInfoByKey====tip==value=" + tip);
        return tip;
    }

    /**
     * Same stick defaults as the versioned path in initButtonMappings, applied to a ButtonMappings
     * object; a null argument leaves every field unchanged.
     */
    public void setButtonMapping(ButtonMappings mappings) {
        if (mappings != null) {
            mCurrentButtonMappings = mappings;
            mTrackBallLeft = mCurrentButtonMappings.trackBallL;
            mTrackBallRight = mCurrentButtonMappings.trackBallR;
            buttonDirection = mCurrentButtonMappings.buttonDirection;
            if (mTrackBallLeft != null) {
                if (mTrackBallLeft.rx == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.rx");
                    mTrackBallLeft.rx = 0.1f;
                }
                if (mTrackBallLeft.ry == 0) {
                    LogUtils.d(TAG, "init mTrackBallL.ry");
                    mTrackBallLeft.ry = 0.18f;
                }
            }
            if (mTrackBallRight != null) {
                if (mTrackBallRight.sp == 0) {
                    mTrackBallRightMove = false;
                } else {
                    mTrackBallRightMove = true;
                    moveSpeed = mTrackBallRight.sp;
                }
            }
        }
    }


    /**
     * Process Mapping key
     */
    public void mappingProcessKey(KeyEvent event, int actionType) {
        LogUtils.e(TAG, "onKeyDown -----------:mappingProcessKey  mappingVersion" + mappingVersion);
        // Uses the same version test as initButtonMappings, so keys go to the parser that matches
        // the loaded format.
        if (TextUtils.isEmpty(mappingVersion)) {
            processKey(event, actionType);
        } else {
            processKey2(event, actionType);
        }

    }

    /**
     * @param event
     * @param actionType
     * @return true means Normalized
     */
    public boolean processKey(KeyEvent event, int actionType) {
        // 根据keycode 获取手柄的信令
        if (event.getRepeatCount() == 0 && mCurrentButtonMappings != null) {
            // Only the first event of a press is handled; auto-repeat events fall through to
            // return false.
            int keyCode = event.getKeyCode();
            // The Fn key sends no touch and only tracks whether it is held; 1 means pressed and
            // any other action type means released.
            if (mCurrentButtonMappings.buttonFn == keyCode) {
                if (actionType == 1) {
                    mFnDown = true;
                } else {
                    mFnDown = false;
                }
                return true;
            }
            // Keys with no mapped point return false so the caller can treat them as unhandled.
            PointCoord coord = getMapPointCoord(keyCode);
            if (coord == null) {
                return false;
            }
            if (coord != null && mTrackBallRight == null) {
                if (actionType == 1) {
                    // Only the first pressed key is anchored; a second key pressed while one is
                    // anchored still gets its own tap below but does not move the anchor.
                    if (mTrackBallRightFn.keyCode == 0) {
                        mTrackBallRightFn.oX = coord.x;
                        mTrackBallRightFn.oY = coord.y;
                        mTrackBallRightFn.x = coord.x;
                        mTrackBallRightFn.y = coord.y;
                        mTrackBallRightFn.keyCode = keyCode;
                    }
                } else if (actionType == 2) {
                    // Releasing the anchored key sends the release at the position the right stick
                    // last dragged it to, not at the mapped point. It returns early so no second
                    // release goes out at coord.
                    if (mTrackBallRightFn.keyCode == keyCode) {
                        mTrackBallRightFn.keyCode = 0;
                        deviceInputSend.sendMotionEvent(actionType, new FPoint(mTrackBallRightFn.x, mTrackBallRightFn.y));
                        deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, actionType, mTrackBallRightFn.x, mTrackBallRightFn.y, null);
                        return true;
                    }
                }
            }

            // Returns the sender's status and caches the event only when sending succeeded.
            boolean status = deviceInputSend.sendMotionEvent(actionType, coord);
            if (status) {
                deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, actionType, coord.x, coord.y, null);
            }
            return status;
        }
        return false;
    }

    /**
     * Legacy lookup from keycode to a ButtonMappings field; unknown codes return null. Codes 994
     * to 997 are the synthetic dpad codes from mappingProcessDpad.
     */
    private PointCoord getMapPointCoord(int keyCode) {
        PointCoord coord = null;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                coord = mCurrentButtonMappings.buttonA;
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                coord = mCurrentButtonMappings.buttonB;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                coord = mCurrentButtonMappings.buttonX;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                coord = mCurrentButtonMappings.buttonY;
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                coord = mCurrentButtonMappings.buttonL1;
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                coord = mCurrentButtonMappings.buttonR1;
                break;
            case KeyEvent.KEYCODE_BUTTON_L2:
                coord = mCurrentButtonMappings.buttonL2;
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                coord = mCurrentButtonMappings.buttonR2;
                break;
            case 997: // PC按键映射 上
                coord = mCurrentButtonMappings.buttonUp;
                break;
            case 996: // PC按键映射 下
                coord = mCurrentButtonMappings.buttonDown;
                break;
            case 995: // PC按键映射 左
                coord = mCurrentButtonMappings.buttonLeft;
                break;
            case 994: // PC按键映射 右
                coord = mCurrentButtonMappings.buttonRight;
                break;
            default:
                break;
        }
        return coord;
    }

    /**
     * 新的按键解析器
     *
     * @param event
     * @param actionType
     * @return
     */
    public boolean processKey2(KeyEvent event, int actionType) {
        // Ignores repeats and does nothing while no versioned mapping is loaded. A KeyEvent built
        // by the int overload has repeat count 0, so it always passes.
        if (event.getRepeatCount() == 0 && !MappingEventMapIsEmpty()) {
            int keyCode = event.getKeyCode();
            boolean fnSend = false;
            PointCoord coord = mappingEventMap.get(keyCode);
            if (coord == null) {
                return false;
            }
            // Fn keys send nothing themselves. A press records the key, and a release removes its
            // first occurrence and releases any held combinations that use it as the Fn part.
            if (coord.isFn) {
                if (actionType == 1) {
                    mFnDown = true;
                    fnList.add(keyCode);
                } else {
                    for (int i = 0; i < fnList.size(); i++) {
                        if (fnList.get(i) == keyCode) {
                            fnList.remove(i);
                            cleanFnModeMapEvent(keyCode, true);
                            break;
                        }
                    }
                    // mFnDown stays true while any Fn key is still in the list, so with two Fn
                    // keys held, releasing one keeps combinations with the other active.
                    if (fnList.isEmpty()) {
                        mFnDown = false;
                    }
                }
                // Every path of this method returns false, whether or not an event was sent.
                return false;
            }
            if (actionType == 1) {
                if (mFnDown) {
                    // Newest Fn key first. With fnList [100, 101] and key 96 the codes 101096 and
                    // then 100096 are tried, and each one that is mapped is sent.
                    for (int i = fnList.size(); i > 0; i--) {
                        int code = fnList.get(i - 1) * 1000 + keyCode;
                        if (mappingEventMap.containsKey(code)) {
                            PointCoord fnCoord = mappingEventMap.get(code);
                            // A combination with a point list goes out as a multi-point event.
                            // Only a single-point send sets fnSend, so the plain key is still sent
                            // after a multi-point combination.
                            if (fnCoord != null && fnCoord.pointList != null && fnCoord.pointList.size() > 0 && !isMorePointIsRun()) {
                                deviceInputSend.sendMorePointEvent(mTrackBallLeft, mTrackBallRight, fnCoord, actionType);
                            } else if (!isMorePointIsRun()) {
                                deviceInputSend.sendMappingEvent(mTrackBallLeft, mTrackBallRight, mTrackBallRightFn, fnCoord, actionType, code);
                                fnSend = true;
                            }
                        }
                    }

                    // When no single-point combination was sent, the key falls back to its own
                    // mapping and is tracked under its plain keycode.
                    if (!fnSend && !isMorePointIsRun()) {
                        deviceInputSend.sendMappingEvent(mTrackBallLeft, mTrackBallRight, mTrackBallRightFn, coord, actionType, keyCode);
                    }
                } else if (coord.pointList != null && coord.pointList.size() > 0 && !isMorePointIsRun()) {
                    deviceInputSend.sendMorePointEvent(mTrackBallLeft, mTrackBallRight, coord, actionType);
                } else if (!isMorePointIsRun()) {
                    // Outside Fn mode, the coordinate's own keyCode is passed as the tracking code
                    // instead of the event's keycode.
                    deviceInputSend.sendMappingEvent(mTrackBallLeft, mTrackBallRight, mTrackBallRightFn, coord, actionType, coord.keyCode);
                }
            } else {
                // On release, every held entry whose lower three digits match this key is
                // released, covering both the plain key and any Fn combinations that used it.
                if (!isMorePointIsRun()) {
                    cleanFnModeMapEvent(keyCode, false);
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Builds a synthetic KeyEvent so mappingProcessDpad can reuse the versioned key parser for the
     * dpad codes.
     */
    public void processKey2(int keyCode, int actionType) {
        KeyEvent key = new KeyEvent(actionType, keyCode);
        processKey2(key, actionType);
    }

    /**
     * 新按键编码器是否为空
     *
     * @return
     */
    public boolean MappingEventMapIsEmpty() {
        // A null map counts as empty, so callers need no separate null check.
        return (mappingEventMap == null || mappingEventMap.isEmpty()) ? true : false;
    }


    /**
     * 清空fnKeyEvent
     *
     * @param keyCode
     */
    public void cleanFnModeMapEvent(int keyCode, boolean isFn) {
        LogUtils.d(TAG, "cleanFnModeMapEvent keycode:" + keyCode + " isfn" + isFn);
        // Matching keys are gathered first and sent after the loop, so the sends do not run while
        // the held-event key set is being walked.
        ArrayList<Integer> list = new ArrayList<Integer>();
        Set<Integer> set = deviceInputSend.mapFnModeEventMap.keySet();
        for (int key : set) {
            // isFn matches the Fn part (key / 1000) and otherwise the key part (key % 1000). For
            // 100096, Fn 100 or key 96 both match, and a plain code under 1000 matches itself.
            int num = isFn ? key / 1000 : key % 1000;
            if (keyCode == num) {
                list.add(key);
            }
        }
        if (list.size() < 1) {
            return;
        }
        for (int k : list) {
            // Action type 2 is the release sent for each matching held entry, using that entry's
            // mapped coordinate.
            deviceInputSend.sendMappingEvent(mTrackBallLeft, mTrackBallRight, mTrackBallRightFn, mappingEventMap.get(k), 2, k);
        }
    }


    /**
     * historyPos is passed to getCenteredAxis; a negative value reads the current sample and any
     * other value reads that historical sample. Events from a null device are dropped.
     */
    public void processJoystickInput(MotionEvent event, int historyPos) {
        InputDevice mInputDevice = event.getDevice();
        if (mInputDevice == null) {
            return;
        }

        float x = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_X, historyPos);
        float hatx = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_HAT_X, historyPos);
        float z = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_Z, historyPos);
        float y = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_Y, historyPos);
        float haty = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_HAT_Y, historyPos);
        float rz = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_RZ, historyPos);

        // Map mode handles the left stick, then the right stick, then the Fn-anchored drag, and
        // finally the hat.
        if (mCurrentInputMode == GAMEPAD_MODE_MAP) {
            String eventContent = String.format(Locale.US, "mode map:%.4f:%.4f:%.4f:%.4f", x, y, hatx, haty);
            LogUtils.d(TAG, "processJoystickInput: " + eventContent);

            if (mTrackBallLeft != null) {
                // The left stick counts as released only when both axes are exactly zero after the
                // dead zone.
                if (x == 0.0f && y == 0.0f) {
                    // The release branch runs once per release, because actionType is moved from 1
                    // to 2 here. No up event is sent: the touch is moved to the centre, and a
                    // fresh TrackBallTask replaces any pending one.
                    if (mTrackBallLeft.actionType == 1) {
                        mTrackBallLeft.actionType = 2;
                        deviceInputSend.setmAxisStatus(2);
                        deviceInputSend.sendMotionEvent(3, mTrackBallLeft);
                        cancelTimer(mTrackBallTask);
                        mTrackBallTask = new TrackBallTask(Constants.TRACK_BALL_TASK_TIMER, Constants.TRACK_BALL_TASK_TIMER, mTrackBallLeft, mTrackBallRight);
                        mTrackBallTask.start();
                    }
                } else {
                    if (mTrackBallLeft.actionType != 1) {
                        // From 2 the timer has not lifted the touch yet, so it goes on without a
                        // new press.
                        if (mTrackBallLeft.actionType != 2) {
                            deviceInputSend.sendMotionEvent(1, mTrackBallLeft);
                            deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, 1, 0, 0, mTrackBallLeft);
                        }
                        mTrackBallLeft.actionType = 1;
                        deviceInputSend.setmAxisStatus(1);
                        LogUtils.d("ButtonMapp", "mAxisStatus == ACTION_DOWN_TYPE: " + eventContent);
                        // Out-of-range readings are replaced by the two strings returned from
                        // getPCdistence, parsed back to floats.
                        if (!TrackBallUtil.distencePC(x, y)) {// 不在圆内  矫正坐标
                            String point[] = TrackBallUtil.getPCdistence(x, y);
                            x = Float.parseFloat(point[0]);
                            y = Float.parseFloat(point[1]);
                        }
                        if (deviceInputSend.getOrientation() == ScreenOrientation.PORTRAIT) {
                            // In portrait the axes are swapped and x is negated. With centre (0.3,
                            // 0.6), rx 0.1, ry 0.18, x 0.5 and y -0.2, portrait gives (0.28, 0.51)
                            // and landscape gives (0.35, 0.564).
                            deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallLeft.x + (mTrackBallLeft.rx * y), mTrackBallLeft.y - (mTrackBallLeft.ry * x)));
                        } else {
                            deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallLeft.x + (mTrackBallLeft.rx * x), mTrackBallLeft.y + (mTrackBallLeft.ry * y)));
                        }
                    } else {
                        // While the stick is held, later samples use the landscape formula only,
                        // whatever the orientation is.
                        if (TrackBallUtil.distencePC(x, y)) {
                            deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallLeft.x + (mTrackBallLeft.rx * x), mTrackBallLeft.y + (mTrackBallLeft.ry * y)));
                        } else {
                            String point[] = TrackBallUtil.getPCdistence(x, y);
                            x = Float.parseFloat(point[0]);
                            y = Float.parseFloat(point[1]);
                            deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallLeft.x + (mTrackBallLeft.rx * x), mTrackBallLeft.y + (mTrackBallLeft.ry * y)));
                        }
                    }
                }
            }

            // Right stick uses z and rz. It has two modes: a direct offset touch, or, when sp is
            // nonzero, a move thread fed with the axis values.
            if (mTrackBallRight != null) {
                if (z == 0.0f && rz == 0.0f) {
                    if (mTrackBallRight.actionType == 1) {
                        mTrackBallRight.actionType = 2;
                        // In move mode the release only stops the thread and sends no up event
                        // here. Direct mode moves the touch back to the centre before lifting it.
                        if (mTrackBallRightMove) {
                            sendTrackBallRMove(false, z, rz);
                        } else {
                            deviceInputSend.sendMotionEvent(3, mTrackBallRight);
                            deviceInputSend.sendMotionEvent(2, mTrackBallRight);
                            deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, 2, 0, 0, mTrackBallRight);
                        }
                    }
                } else {
                    // The first nonzero sample only presses at the centre in direct mode; the
                    // offset move starts with the next sample.
                    if (mTrackBallRight.actionType != 1) {
                        mTrackBallRight.actionType = 1;
                        if (!mTrackBallRightMove) {
                            deviceInputSend.sendMotionEvent(1, mTrackBallRight);
                            deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, 1, 0, 0, mTrackBallRight);
                        } else {
                            deviceInputSend.sendMotionEvent(1, mTrackBallRight);
                            sendTrackBallRMove(true, z, rz);
                            deviceInputSend.cacheModeMapEvent(mTrackBallLeft, mTrackBallRight, 1, 0, 0, mTrackBallRight);
                        }
                    } else {
                        // Zero right-stick ranges default to 0.18 on both axes, filled in on first
                        // use rather than at load time.
                        if (mTrackBallRight.rx == 0) {
                            LogUtils.d(TAG, "init mTrackBallR.rx");
                            mTrackBallRight.rx = 0.18f;
                        }
                        if (mTrackBallRight.ry == 0) {
                            LogUtils.d(TAG, "init mTrackBallR.ry");
                            mTrackBallRight.ry = 0.18f;
                        }

                        // Move mode passes the raw axis values to the thread instead of computing
                        // a position here.
                        if (mTrackBallRightMove) {
                            sendTrackBallRMove(true, z, rz);
                        } else
                            deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallRight.x + (mTrackBallRight.rx * z), mTrackBallRight.y + (mTrackBallRight.ry * rz)));
                    }
                }
            }
            // Only active while a key is anchored by processKey. The drag uses fixed ranges, so z
            // = 1 from oX 0.5 gives x 0.56, and a centred stick sends nothing.
            if (mTrackBallRightFn != null && mTrackBallRightFn.keyCode != 0) {
                if (rz != 0 || z != 0) {
                    if (!TrackBallUtil.distencePC(z, rz)) {// 不在圆内  矫正坐标
                        String point[] = TrackBallUtil.getPCdistence(z, rz);
                        z = Float.parseFloat(point[0]);
                        rz = Float.parseFloat(point[1]);
                    }
                    // The position is stored back so that the key's release in processKey lifts at
                    // the last dragged point.
                    mTrackBallRightFn.x = mTrackBallRightFn.oX + 0.06f * z;
                    mTrackBallRightFn.y = mTrackBallRightFn.oY + 0.11f * rz;
                    deviceInputSend.sendMotionEvent(3, new FPoint(mTrackBallRightFn.x, mTrackBallRightFn.y));

                }
            }
            // The hat is processed on every map-mode event, even when it has not changed;
            // mappingProcessDpad itself decides whether anything is pressed or released.
            mappingProcessDpad(hatx, haty);
        }
        //处于无模式且没有退出时才发送摇杆数据  处理退出后return数据
        else if (mCurrentInputMode == GAMEPAD_MODE_NONE && deviceInputSend.getSendWebSocket() != null) {
            // Left-stick changes, right-stick changes and hat changes are detected separately, but
            // one move event carries all four stick axes.
            boolean toSendL = false;
            boolean toSendR = false;
            boolean toSend = false;
            if (mLastX != x) {
                mLastX = x;
                toSendL = true;
            }
            if (mLastY != y) {
                mLastY = y;
                toSendL = true;
            }

            if (mLastZ != z) {
                mLastZ = z;
                toSendR = true;
            }
            if (mLastRZ != rz) {
                mLastRZ = rz;
                toSendR = true;
            }
            if (toSendL || toSendR) {
                deviceInputSend.sendGamePadMoveEvent(x, y, z, rz);
                // downEventMap tracks sticks that are off centre: the entry is removed when that
                // stick returns to zero and stored otherwise.
                if (x == 0 && y == 0 && toSendL) {
                    deviceInputSend.downEventMap.remove(GAME_PAD_EVENT_TRACKBALL);
                } else if (toSendL) {
                    // The stored left entry has the left axes zeroed and the right axes at their
                    // current values; the right entry mirrors this.
                    String eventContent = String.format(Locale.US, "gamePad:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f", 0.0f, 0.0f, z, rz);
                    deviceInputSend.downEventMap.put(GAME_PAD_EVENT_TRACKBALL, eventContent);
                }

                if (z == 0 && rz == 0 && toSendR) {
                    deviceInputSend.downEventMap.remove(GAME_PAD_EVENT_TRACKBALR);
                } else if (toSendR) {
                    String eventContent = String.format(Locale.US, "gamePad:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f", x, y, 0.0f, 0.0f);
                    deviceInputSend.downEventMap.put(GAME_PAD_EVENT_TRACKBALR, eventContent);
                }
            }

            // Hat changes are sent separately from stick moves; a centred hat removes its
            // downEventMap entry and any other position stores an empty value.
            if (mLastHatX != hatx) {
                mLastHatX = hatx;
                toSend = true;
            }
            if (mLastHatY != haty) {
                mLastHatY = haty;
                toSend = true;
            }

            if (toSend) {
                deviceInputSend.sendGamePadHatEvent(hatx, haty);
                if (haty == 0 && hatx == 0) {
                    deviceInputSend.downEventMap.remove(GAME_PAD_EVENT_ABS);
                } else {
                    deviceInputSend.downEventMap.put(GAME_PAD_EVENT_ABS, "");
                }
            }
        }
    }

    /**
     * Turns hat axes into a single held direction and releases the previous direction before
     * pressing a new one, so at most one dpad point is down.
     */
    public void mappingProcessDpad(float hatx, float haty) {

        // The legacy format presses ButtonMappings points directly; the versioned format routes
        // the codes 994 to 997 through processKey2.
        if (TextUtils.isEmpty(mappingVersion)) {
            if (mCurrentButtonMappings == null) {
                LogUtils.d(TAG, "mappingProcessDpad but mCurrentButtonMappings is null");
                return;
            }
            PointCoord present = null;
            // Values within 0.5 of zero count as centred.
            if (hatx > 0.5) {
                present = mCurrentButtonMappings.buttonRight;
            } else if (hatx < -0.5) {
                present = mCurrentButtonMappings.buttonLeft;
            }

            // The vertical test runs last, so it wins on diagonals: hatx 1 with haty 1 selects
            // down.
            if (haty > 0.5) {
                present = mCurrentButtonMappings.buttonDown;
            } else if (haty < -0.5) {
                present = mCurrentButtonMappings.buttonUp;
            }

            // The previous point is released even when the new direction is the same, so holding a
            // direction across events sends a release and a new press each time.
            PointCoord last = mHatCoord;

            if (present != null) {
                if (last != null) {
                    deviceInputSend.sendMotionEvent(2, mHatCoord);
                    mHatCoord = null;
                }
                deviceInputSend.sendMotionEvent(1, present);
                mHatCoord = present;
            } else if (last != null) {
                deviceInputSend.sendMotionEvent(2, mHatCoord);
                mHatCoord = null;
            }
        } else {
            // 0 means centred; the codes follow the same right, left, down, up order as the legacy
            // branch, with vertical again winning on diagonals.
            int present = 0;
            if (hatx > 0.5) {
                present = 994;
            } else if (hatx < -0.5) {
                present = 995;
            }

            if (haty > 0.5) {
                present = 996;
            } else if (haty < -0.5) {
                present = 997;
            }

            int last = pointCode;

            // As in the legacy branch, the held code is released before each new press, even when
            // it has not changed.
            if (present != 0) {
                if (last != 0) {
                    processKey2(pointCode, 2);
                    pointCode = 0;
                }
                processKey2(present, 1);
                pointCode = present;
            } else if (last != 0) {
                processKey2(pointCode, 2);
                pointCode = 0;
            }
        }
    }

    /**
     * Starts the right-stick move thread on the first down, then only updates its axis values. A
     * release tells the thread to stop sending and drops the reference, so the next down starts a
     * new thread.
     */
    public void sendTrackBallRMove(boolean isDown, float x, float y) {
        if (isDown) {
            if (moveThread == null) {
                // The thread takes the centre, the multi-point flag and the speed as they are now,
                // so later changes to them do not reach a running thread. mTrackBallRight must be
                // non-null here.
                moveThread = new TrackBallRightMoveThread(mTrackBallRight.x, mTrackBallRight.y, isMorePointIsRun(), moveSpeed);
                moveThread.setMoveSp(x, y);
                moveThread.start();
            } else {
                moveThread.setMoveSp(x, y);
            }
        } else {
            if (moveThread != null) {
                moveThread.setIsSend(false);
                moveThread = null;
            }
        }
    }

    /**
     * Returns the value of the requested axis after applying all calibrations.
     *
     * @param event      The MotionEvent
     * @param mInputDevice The InputDevice
     * @param axis         The axis
     * @param historyPos   The history position to get
     * @return The filtered axis value
     */
    public static float getCenteredAxis(MotionEvent event, InputDevice mInputDevice, int axis, int historyPos) {
        // The range depends on the event's source as well as the axis, and devices without that
        // axis report no range.
        final InputDevice.MotionRange range = mInputDevice.getMotionRange(axis, event.getSource());

        // A joystick at rest does not always report an absolute position of
        // (0,0). Use the getFlat() method to determine the range of values
        // bounding the joystick axis center.
        if (range != null) {
            final float flat = range.getFlat();
            // Negative historyPos reads the current sample; otherwise it reads that historical
            // sample.
            final float value = historyPos < 0 ? event.getAxisValue(axis) :
                    event.getHistoricalAxisValue(axis, historyPos);

            // Ignore axis values that are within the 'flat' region of the
            // joystick axis center.
            if (Math.abs(value) > flat) {
                // Readings inside the flat zone return 0. With flat 0.1, a value of 0.05 becomes 0
                // and 0.15 passes through unchanged.
                return value;
            }
        } else {
            // Without a range there is no dead zone, and the current value is returned even when
            // historyPos asks for a historical sample.
            return event.getAxisValue(axis);
        }
        return 0;
    }

    /**
     * time.cancel
     */
    public void cancelTimer(CountDownTimer timers) {
        // A null timer is ignored, so this can be called before any TrackBallTask exists.
        if (timers != null) {
            timers.cancel();
        }
    }

    /**
     * Read before every send in processKey2 and when a right-stick move thread is created.
     */
    public boolean isMorePointIsRun() {
        return morePointIsRun;
    }

    /**
     * Set from outside this class; while it is true, processKey2 neither sends nor releases mapped
     * keys.
     */
    public void setMorePointIsRun(boolean morePointIsRun) {
        this.morePointIsRun = morePointIsRun;
    }

    public boolean isNativeDpadGame() {
        return nativeDpadGame;
    }

    /**
     * Only drops the static reference. The timer and move thread held by this instance are not
     * stopped here, and the next getInstance builds a fresh instance with empty state.
     */
    public void clearInstance() {
        deviceMappingParse = null;
    }
}
