/*
 * Turns external gamepad input into text events for a JoystickInputModelListener. The input is
 * either a raw MotionEvent or a key code fed in through sendGamepadKeyEvent. The input type number
 * the listener reports chooses the output: type 4 turns stick and hat positions into down, move
 * and up events at screen points from an EventMappingModel; types 1 and 6 send per-pad axis
 * strings; type 5 turns hat changes into key presses; type 2 hands stick values to the mouse
 * handler. Fields such as the last axis values, hat flags and the two track ball status counters
 * carry state between calls, so one instance must see every event in order. A CountDownTimer
 * delays the left track ball release, and a background thread keeps moving the right track ball
 * point while the stick is held.
 */
package com.privilin.hmcp.model;

import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.business.GamePadManager;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.JoystickInputModelListener;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.KeyMapUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MotionEventUtil;
import com.privilin.hmcp.utils.TrackBallUtil;
import com.privilin.hmcp.widgets.CountDownTimer;

import java.util.Locale;

/**
 * 摇杆输入控制模块，主要包括：
 * <ol>
 *     <li>外接设备按键输入映射</li>
 *     <li>外接设备按键输入处理</li>
 *     <li>一般输入设备按键处理</li>
 * </ol>
 */
public class JoystickInputModel {

    private static final String TAG = JoystickInputModel.class.getSimpleName();

    /**
     * Key for putDownEventMap and removeDownEventMap in types 1 and 6. An entry exists while the
     * hat is off center and is removed when both hat axes return to 0.
     */
    public static final String GAME_PAD_EVENT_ABS = "gamePadABS";
    /**
     * Keys for the left and right stick held-state entries that processTrackball stores or removes
     * whenever that stick's values change.
     */
    public final String GAME_PAD_EVENT_TRACKBALL = "gamePadTrackBallL";
    public final String GAME_PAD_EVENT_TRACKBALR = "gamePadTrackBallR";

    /**
     * Mapped point that the hat currently holds down in the first branch of mappingProcessDpad, or
     * null when nothing is held. Keeping it lets a change of direction send the old point's up
     * before the new point's down.
     */
    private PointCoord mHatCoord = null;
    // 0: idle, 1: pressed, 2: released and waiting for the timer
    private int mAxisStatus = 0;
    /**
     * Same three states for the right track ball. State 2 has no timer: the up is sent right away
     * on release, and the next deflection moves the state back to 1 with a fresh down.
     */
    private int mAxisStatusR = 0;

    /**
     * Hat code (994 to 997) currently held down through processKey2 in the mapping-version branch
     * of mappingProcessDpad, or 0 when none is held.
     */
    private int pointCode = 0;

    /**
     * Last stick values seen by processTrackball. A MOVE_EVENT is sent only when at least one
     * value differs, so repeated identical samples produce no output, and a first fully centered
     * sample sends nothing because these start at 0.
     */
    private float mLastX = 0;
    private float mLastY = 0;
    private float mLastZ = 0;
    private float mLastRZ = 0;

    /**
     * Pending release timer for the left track ball. It is cancelled and replaced on each release,
     * so only the newest timer can fire.
     */
    private TrackBallTask mTrackBallTask;
    /**
     * Last hat values. They are shared by the type 1, 6 and 5 branches of processJoystickInput and
     * by processNoneCrossKey, so hat values from motion events and from key presses are compared
     * against each other, and output happens only on a change.
     */
    protected float mLastHatX = 0;
    protected float mLastHatY = 0;
    /**
     * Records which direction key type 5 has sent as down, so the matching up can be sent when
     * that hat axis returns exactly to 0.
     */
    private boolean rightIsDown = false;
    private boolean leftIsDown = false;
    private boolean upIsDown = false;
    private boolean downIsDown = false;

    private boolean mMouseMoving;

    /**
     * Right track ball mover thread while one is running, or null. sendTrackBallRMove starts a new
     * thread when this is null and otherwise only updates the running thread's direction.
     */
    private TrackBallRMoveThread moveThread;
    private JoystickInputModelListener listener;
    private EventMappingModel eventMappingModel;

    /**
     * Drops events whose device is null, then reads six axes and passes them on. historyPos goes
     * unchanged to MotionEventUtil.getCenteredAxis for each axis, so the caller can replay
     * historical samples one position at a time.
     */
    public void processJoystickInput(MotionEvent event, int historyPos) {
        //只处理外接按键设备
        InputDevice mInputDevice = event.getDevice();
        if (mInputDevice == null) {
            return;
        }

        // Get joystick positions.
        float x = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_X, historyPos);
        float xHat = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_HAT_X, historyPos);
        float z = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_Z, historyPos);
        float y = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_Y, historyPos);
        float yHat = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_HAT_Y, historyPos);
        float rz = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_RZ, historyPos);

        LogUtils.d(TAG, "sendtext processJoystickInput xHat:" + xHat + " yHat:" + yHat);
        //处理输入事件
        processJoystickInput(mInputDevice, x, xHat, z, y, yHat, rz);
    }

    /**
     * A keyCode of 0 means the four touch arguments carry stick positions and actionType is
     * ignored. Any other code must come with ACTION_DOWN or ACTION_UP. Cross-key codes are handled
     * as hat directions, and all other codes as keys, with the route chosen by the current input
     * type.
     */
    public void sendGamepadKeyEvent(int keyCode, int actionType, float touchX_1P, float touchY_1P, float touchX_2P, float touchY_2P) {
        LogUtils.d(TAG, "sendGamepadKeyEvent keyCode:" + keyCode + " actionType:" + actionType
                + " touchX_1P:" + touchX_1P + " touchY_1P: touchX_2P:" + touchX_2P + " touchY_2P:" + touchY_2P);

        if (keyCode < 0) {
            LogUtils.d(TAG, "sendGamepadKeyEvent keyCode is invalid!");
        }

        //手柄移动事件处理
        if (keyCode == 0) {
            //取值范围-1~1
            touchX_1P = checkRange(touchX_1P);
            touchY_1P = checkRange(touchY_1P);
            touchX_2P = checkRange(touchX_2P);
            touchY_2P = checkRange(touchY_2P);

            // Values are clamped to -1..1 first, so for example touchX_2P of 1.7 arrives as 1. The
            // player-2 values then feed the left stick axes x and y, the player-1 values feed the
            // right stick axes z and rz, and both hat values are 0.
            processJoystickInput(GamePadManager.getInstance().getmExternalDevice(), touchX_2P, 0, touchX_1P, touchY_2P, 0, touchY_1P);

            return;
        }

        // From here on only presses and releases pass. For example, ACTION_MOVE with a nonzero key
        // code logs and returns here.
        if (actionType != MotionEvent.ACTION_DOWN && actionType != MotionEvent.ACTION_UP) {
            LogUtils.d(TAG, "sendGamepadKeyEvent actionType is invalid!");
            return;
        }

        //HAT 键位控制处理，值范围-1~1
        if (ButtonMappingUtil.isCrossKey(keyCode)) {
            //左右移动
            float xHat = 0;
            //上下移动
            float yHat = 0;

            // Turns the cross-key code into a unit hat direction. A code that isCrossKey accepts
            // but that is not one of these four leaves both axes at 0, and then nothing is pressed
            // in the mapping branches.
            switch (keyCode) {
                case 994:
                    xHat = 1.0f;
                    break;
                case 995:
                    xHat = -1.0f;
                    break;
                case 996:
                    yHat = 1.0f;
                    break;
                case 997:
                    yHat = -1.0f;
                    break;
                default:
                    break;
            }

            if (isInputType(4)) {

                // Without a mapping version, the direction picks one of the four ButtonMappings
                // points and sends a down (1) or up (2) at it. The release of key 994, for
                // example, sends an up at buttonRight.
                if (TextUtils.isEmpty(getMappingVersion())) {
                    ButtonMappings mCurrentButtonMappings = getCurrentButtonMappings();

                    if (mCurrentButtonMappings == null) {
                        LogUtils.d(TAG, "mappingProcessDpad but mCurrentButtonMappings is null");
                        return;
                    }

                    if (xHat > 0.5f) {
                        sendMotionEvent(getActionType(actionType), mCurrentButtonMappings.buttonRight);
                    } else if (xHat < -0.5f) {
                        sendMotionEvent(getActionType(actionType), mCurrentButtonMappings.buttonLeft);
                    }

                    if (yHat > 0.5f) {
                        sendMotionEvent(getActionType(actionType), mCurrentButtonMappings.buttonDown);
                    } else if (yHat < -0.5f) {
                        sendMotionEvent(getActionType(actionType), mCurrentButtonMappings.buttonUp);
                    }
                } else {
                    // With a mapping version, the raw code goes to the listener's key handler with
                    // action 1 for a press and 2 for a release.
                    processKey2(keyCode, getActionType(actionType));
                }
            } else if (isInputType(1)) {
                // A press sends the key's hat direction, and any release recenters both axes.
                // processNoneCrossKey sends only the axes that changed: pressing 994 sends xHat 1,
                // and releasing it sends xHat 0 but nothing for y.
                if (actionType == MotionEvent.ACTION_DOWN) {
                    processNoneCrossKey(xHat, yHat, GamePadManager.getInstance().getGamePadNum(GamePadManager.getInstance().getmExternalDevice()));
                } else {
                    processNoneCrossKey(0, 0, GamePadManager.getInstance().getGamePadNum(GamePadManager.getInstance().getmExternalDevice()));
                }

            } else if (isInputType(5)) {
                // MotionEvent and KeyEvent share the values 0 for down and 1 for up, so actionType
                // can serve directly as the KeyEvent action.
                processDpadKey(new KeyEvent(actionType, keyCode));
            }

            return;
        }

        //KeyCode 转换
        int keyCodeToSend = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
        // A translated code of 0 makes the final fallback send the key by its Android name instead
        // of as a keyboard key.
        LogUtils.d(TAG, "sendGamepadKeyEvent keyCodeToSend:" + keyCodeToSend + " mCurrentInputMode:" + getInputType());
        // 手柄键位控制处理.
        if (isInputType(4)) {
            // In type 4, only gamepad buttons and DPAD_CENTER are handled; the listener is told
            // the pad started before each mapped key. Other keys are dropped.
            if (KeyEvent.isGamepadButton(keyCode) || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                sendGamePadStart(GamePadManager.getInstance().getmExternalDevice());
                LogUtils.e(TAG, " sendGamepadKeyEvent ACTION_DOWN -----------:KeyEvent.isGamepadButton(keyCode) " + keyCode);

                //新映射模式
                mappingProcessKey(new KeyEvent(actionType, keyCode), getActionType(actionType));
            }
            // 鼠标模式。
        } else if (isInputType(2)) {
            // In type 2, only BUTTON_A and the keys KeyMapUtil counts as direction keys reach the
            // mouse handler; every other key is dropped.
            if (keyCode == KeyEvent.KEYCODE_BUTTON_A || KeyMapUtil.isDirectionKey(keyCode)) {
                LogUtils.e(TAG, "sendGamepadKeyEvent ACTION_DOWN -----------:KeyEvent.GAMEPAD_MODE_MOUSE(keyCode) " + keyCode);
                //鼠标模式
                processMouseMove(new KeyEvent(actionType, keyCode));
            }

            //互通模式
        } else if (isInputType(5)) {
            sendGamePadStart(GamePadManager.getInstance().getmExternalDevice());
            gamePadModeDpadEvent(new KeyEvent(actionType, keyCode), keyCodeToSend);
        } else if (keyCodeToSend != 0) {
            //发送事件
            String f = actionType == MotionEvent.ACTION_DOWN ? "keyDown" : "keyUp";
            // In the remaining types, a key with a translated code goes out as a keyDown or keyUp
            // keyboard event for that code.
            String keyEvent = MotionEventUtil.getSendKeyboardEventContent(f, keyCodeToSend);
            sendEvent(keyEvent);
        } else {
            //发送事件
            String f = actionType == MotionEvent.ACTION_DOWN ? "1" : "0";
            // keyCodeToString gives the constant name, for example KEYCODE_BUTTON_X, which is sent
            // with flag 1 or 0 and the pad number of the external device.
            String key = KeyEvent.keyCodeToString(keyCode);
            String gamePadNum = GamePadManager.getInstance().getGamePadNum(GamePadManager.getInstance().getmExternalDevice());
            String keyEvent = MotionEventUtil.getSendKeyboardEventContent(f, key, gamePadNum);
            sendEvent(keyEvent);
        }
    }

    /**
     * Nearly every output goes through this listener. While it is null, sends return false,
     * getInputType falls back to 1, and the other getters return their defaults.
     */
    public void setListener(JoystickInputModelListener listener) {
        this.listener = listener;
    }

    /**
     * Supplies the track ball points, button mappings and mapping version. While it is null those
     * getters return null, so type 4 skips both the L and R track balls, and mappingProcessDpad
     * sees an empty version and then returns on the null mappings.
     */
    public void setEventMappingModel(EventMappingModel eventMappingModel) {
        this.eventMappingModel = eventMappingModel;
    }

    /**
     * 处理搖杆输入。<br/>
     */
    private void processJoystickInput(InputDevice device, float x, float xHat, float z, float y, float yHat, float rz) {

        // At most one branch runs per call, and an input type other than 1, 2, 4, 5 or 6 produces
        // nothing. Type 2 forwards only the left stick; the right stick and the hat are ignored
        // there.
        if (isInputType(2)) {
            mouseInputEvent(x, y);
        } else if (isInputType(4)) {
            // Built only for the log line below.
            String event = String.format(Locale.ENGLISH, "mode map:%.4f:%.4f:%.4f:%.4f", x, y, xHat, yHat);
            LogUtils.d(TAG, "processJoystickInput: " + event);
            /*
             * Left TrackBall
             */
            PointCoord mTrackBallL = getTrackBallL();
            // Left track ball: the first deflection from state 0 sends a down at the center point.
            // Later samples in state 1 send moves to the center plus the offset scaled by rx and
            // ry. For example, center 0.3, 0.5 with rx 0.1, ry 0.2 and a stick at 0.5, 0.3 gives a
            // move to 0.35, 0.56. On return to 0, 0, a move back to center is sent, the state
            // becomes 2, and the up is left to TrackBallTask.
            if (mTrackBallL != null) {
                if (x == 0 && y == 0) {
                    if (mAxisStatus == 1) {
                        mAxisStatus = 2;
                        sendMotionEvent(3, mTrackBallL);
                        cancelTimer(mTrackBallTask);
                        mTrackBallTask = new TrackBallTask(Constants.TRACK_BALL_TASK_TIMER, Constants.TRACK_BALL_TASK_TIMER);
                        mTrackBallTask.start();
                    }
                } else {
                    int lastStatus = mAxisStatus;

                    if (mAxisStatus != 1) {
                        mAxisStatus = 1;
                        // If the stick is deflected again while in state 2, the up has not been
                        // sent yet, so the state returns to 1 without a second down.
                        if (lastStatus == 0) {
                            sendMotionEvent(1, mTrackBallL);
                            cacheModeMapEvent(1, 0, 0, mTrackBallL);
                        }
                    } else if (lastStatus == 1) {
                        LogUtils.d(TAG, "mAxisStatus == ACTION_DOWN_TYPE: " + event);

                        // When distencePC returns false, the stick pair is replaced by the two
                        // numbers that getPCdistence returns as strings before scaling.
                        if (TrackBallUtil.distencePC(x, y)) {
                            FPoint point = new FPoint((mTrackBallL.x + mTrackBallL.rx * x), (mTrackBallL.y + mTrackBallL.ry * y));
                            sendMotionEvent(3, point);
                        } else {
                            String[] pointSt = TrackBallUtil.getPCdistence(x, y);
                            float xP = Float.parseFloat(pointSt[0]);
                            float yP = Float.parseFloat(pointSt[1]);

                            sendMotionEvent(3, new FPoint((mTrackBallL.x + mTrackBallL.rx * xP), (mTrackBallL.y + mTrackBallL.ry * yP)));
                        }
                    }
                }
            }
            /*
             * Right TrackBall
             */
            PointCoord mTrackBallR = getTrackBallR();
            // Right track ball: on release the up is sent at once, with no timer. When
            // getTrackBallRMove is true, the mover thread is stopped instead and sends its own
            // final move and up; otherwise a move back to center and an up are sent here.
            if (mTrackBallR != null) {
                if (z == 0 && rz == 0) {
                    if (mAxisStatusR == 1) {
                        mAxisStatusR = 2;
                        if (getTrackBallRMove()) {
                            sendTrackBallRMove(false, z, rz, getTrackBallR());
                        } else {
                            sendMotionEvent(3, mTrackBallR);
                            sendMotionEvent(2, mTrackBallR);
                            cacheModeMapEvent(2, 0, 0, mTrackBallR);
                        }
                    }
                } else {
                    if (mAxisStatusR != 1) {
                        mAxisStatusR = 1;
                        if (!getTrackBallRMove()) {
                            sendMotionEvent(1, mTrackBallR);
                            cacheModeMapEvent(1, 0, 0, mTrackBallR);
                        } else {
                            sendMotionEvent(1, mTrackBallR);
                            sendTrackBallRMove(true, z, rz, getTrackBallR());
                            cacheModeMapEvent(1, 0, 0, mTrackBallR);
                        }
                    } else {

                        // A zero radius is set to 0.18 in the object getTrackBallR returned, so
                        // with the stick at z 0.5 the horizontal offset is 0.09.
                        if (mTrackBallR.rx == 0) {
                            LogUtils.d(TAG, "init mTrackBallR.rx");
                            mTrackBallR.rx = 0.18f;
                        }

                        if (mTrackBallR.ry == 0) {
                            LogUtils.d(TAG, "init mTrackBallR.ry");
                            mTrackBallR.ry = 0.18f;
                        }

                        // With the mover thread active, stick changes only adjust its step
                        // direction; the thread itself produces the moves.
                        if (getTrackBallRMove()) {
                            sendTrackBallRMove(true, z, rz, getTrackBallR());
                        } else {
                            sendMotionEvent(3, new FPoint((mTrackBallR.x + mTrackBallR.rx * z), (mTrackBallR.y + mTrackBallR.ry * rz)));
                        }
                    }
                }
            }

            /*
             * Right TrackBall (RZ)
             */
            PointCoord mTrackBallRZ = getTrackBallRZ();
            // Runs only when the coord has a nonzero keyCode and the stick is off center, and it
            // sends moves only, never a down or up. The fixed scales 0.06 and 0.11 apply around
            // oX, oY, so z 1, rz 0 puts x at oX + 0.06. The result is also stored in the coord's x
            // and y.
            if (mTrackBallRZ != null) {
                if (mTrackBallRZ.keyCode != 0) {
                    if (rz != 0 || z != 0) {

                        if (!TrackBallUtil.distencePC(z, rz)) {
                            String[] pointSt = TrackBallUtil.getPCdistence(z, rz);
                            z = Float.parseFloat(pointSt[0]);
                            rz = Float.parseFloat(pointSt[1]);
                        }

                        mTrackBallRZ.x = mTrackBallRZ.oX + 0.06f * z;
                        mTrackBallRZ.y = mTrackBallRZ.oY + 0.11f * rz;

                        sendMotionEvent(3, new FPoint(mTrackBallRZ.x, mTrackBallRZ.y));
                    }
                }
            }
            //方向键位控制处理
            mappingProcessDpad(xHat, yHat);
        } else if (isInputType(1) || isInputType(6)) {
            // Types 1 and 6 report the sticks through processTrackball. When either hat axis
            // changes, both hat axes are sent, so changing only xHat also resends the current
            // yHat.
            String num = processTrackball(device, x, z, y, rz);
            boolean isChange = false;

            if (mLastHatX != xHat) {
                mLastHatX = xHat;
                isChange = true;
            }

            if (mLastHatY != yHat) {
                mLastHatY = yHat;
                isChange = true;
            }

            if (isChange) {
                // Locale.ENGLISH keeps a dot as the decimal separator, so xHat -1 is written as
                // -1.0000. The pad number comes from getGamePadNumInBattle.
                String gamePadHatXEventContent = String.format(Locale.ENGLISH, "gamePad%s:ABS_HAT0X:%.4f", getGamePadNumInBattle(num), xHat);
                LogUtils.d(TAG, "processJoystickInput sendKeyboardEvent---" + gamePadHatXEventContent);
                sendEvent(gamePadHatXEventContent);

                gamePadHatXEventContent = String.format(Locale.ENGLISH, "gamePad%s:ABS_HAT0Y:%.4f", getGamePadNumInBattle(num), yHat);
                LogUtils.d(TAG, "processJoystickInput sendKeyboardEvent---" + gamePadHatXEventContent);
                sendEvent(gamePadHatXEventContent);


                // The ABS entry marks the hat as held while either axis is nonzero.
                if (yHat == 0 && xHat == 0) {
                    removeDownEventMap(GAME_PAD_EVENT_ABS);
                } else {
                    putDownEventMap(GAME_PAD_EVENT_ABS, "");
                }
            }
        } else if (isInputType(5)) {

            // Type 5 reports the sticks as types 1 and 6 do, but turns hat changes into KeyEvent
            // presses (action 0) and releases (action 1) with codes 994 to 997.
            processTrackball(device, x, z, y, rz);
            boolean isChange = false;
            int keycode = 0;
            int action = 0;

            if (mLastHatX != xHat) {
                isChange = true;
                mLastHatX = xHat;
            }

            if (mLastHatY != yHat) {
                isChange = true;
                mLastHatY = yHat;
            }

            if (isChange) {

                // For x, a value above 0.5 presses 994 and below -0.5 presses 995. Exactly 0
                // releases whichever flag is set, with right checked first. A value such as 0.3
                // sends nothing and leaves the flags as they were.
                LogUtils.d(TAG, " mCurrentInputMode == GAMEPAD_MODE_DPAD---" + xHat + "   " + yHat);

                //右键
                if (xHat > 0.5f) {
                    keycode = 994;
                    rightIsDown = true;
                } else if (xHat < -0.5f) {
                    //左键
                    keycode = 995;
                    leftIsDown = true;
                } else if (xHat == 0) {
                    if (rightIsDown) {
                        keycode = 994;
                        action = 1;
                        rightIsDown = false;
                    } else if (leftIsDown) {
                        keycode = 995;
                        action = 1;
                        leftIsDown = false;
                    }
                }

                if (keycode != 0)
                    processDpadKey(new KeyEvent(action, keycode));

                // keycode is cleared so the x key is not sent again for y. Each y branch sets
                // action, because the x branch may have left it at 1.
                keycode = 0;
                //朝下
                if (yHat > 0.5f) {
                    keycode = 996;
                    action = 0;
                    downIsDown = true;
                } else if (yHat < -0.5f) {
                    //朝上
                    keycode = 997;
                    action = 0;
                    upIsDown = true;
                } else if (yHat == 0) {
                    if (downIsDown) {
                        keycode = 996;
                        action = 1;
                        downIsDown = false;
                    } else if (upIsDown) {
                        keycode = 997;
                        action = 1;
                        upIsDown = false;
                    }
                }

                if (keycode != 0) {
                    processDpadKey(new KeyEvent(action, keycode));
                }
            }
        }
    }


    /**
     * The hat is handled as one held point at a time, and y overrides x, so xHat 1 with yHat -1
     * picks buttonUp. Any call with a direction first releases the held point and then presses the
     * new one, so a repeated identical sample also sends an up followed by a down.
     */
    private void mappingProcessDpad(float xHat, float yHat) {
        if (TextUtils.isEmpty(getMappingVersion())) {
            ButtonMappings mCurrentButtonMappings = getCurrentButtonMappings();

            if (mCurrentButtonMappings == null) {
                LogUtils.d(TAG, "mappingProcessDpad but mCurrentButtonMappings is null");
                return;
            }

            PointCoord pc = null;

            if (xHat > 0.5f) {
                pc = mCurrentButtonMappings.buttonRight;
            } else if (xHat < -0.5f) {
                pc = mCurrentButtonMappings.buttonLeft;
            }

            if (yHat > 0.5f) {
                pc = mCurrentButtonMappings.buttonDown;
            } else if (yHat < -0.5f) {
                pc = mCurrentButtonMappings.buttonUp;
            }

            // The old point is read before mHatCoord is overwritten, so the release targets the
            // point that was actually pressed.
            PointCoord mHatCoordTemp = mHatCoord;

            if (pc != null) { // 按下事件
                if (mHatCoordTemp != null) {
                    sendMotionEvent(2, mHatCoord);
                    mHatCoord = null;
                }
                sendMotionEvent(1, pc);
                mHatCoord = pc;
            } else { // 支起事件
                if (mHatCoordTemp != null) {
                    sendMotionEvent(2, mHatCoord);
                    mHatCoord = null;
                }
            }
        } else {
            // With a mapping version, the same rules apply to codes 994 to 997 sent through
            // processKey2 with 1 for down and 2 for up; pointCode records the held code.
            int pointCodeCurrent = 0;

            if (xHat > 0.5f) {
                pointCodeCurrent = 994;
            } else if (xHat < -0.5f) {
                pointCodeCurrent = 995;
            }

            if (yHat > 0.5f) {
                pointCodeCurrent = 996;
            } else if (yHat < -0.5f) {
                pointCodeCurrent = 997;
            }

            int pointCodeTemp = pointCode;
            if (pointCodeCurrent != 0) { //down event
                if (pointCodeTemp != 0) {
                    processKey2(pointCode, 2);
                    pointCode = 0;
                }
                processKey2(pointCodeCurrent, 1);
                pointCode = pointCodeCurrent;
            } else { // 支起事件
                if (pointCodeTemp != 0) {
                    processKey2(pointCode, 2);
                    pointCode = 0;
                }
            }
        }
    }


    /**
     * Compares the four stick values with the last ones and sends a single MOVE_EVENT with all
     * four when any changed; x 0.25, for example, is written as 0.2500. For each changed stick,
     * the held entry is removed when that stick is centered; otherwise it is stored as a
     * MOVE_EVENT with that stick's values zeroed and the other stick's kept. Returns the device's
     * pad number for the caller's hat strings.
     */
    private String processTrackball(InputDevice device, float x, float z, float y, float rz) {
        boolean isChangeL = false;
        boolean isChangeR = false;
        String num = GamePadManager.getInstance().getGamePadNum(device);

        if (mLastX != x) {
            isChangeL = true;
            mLastX = x;
        }
        if (mLastY != y) {
            isChangeL = true;
            mLastY = y;
        }

        if (mLastZ != z) {
            isChangeR = true;
            mLastZ = z;
        }
        if (mLastRZ != rz) {
            isChangeR = true;
            mLastRZ = rz;
        }
        LogUtils.d(TAG, "sendtext processJoystickInput:" + isChangeL + isChangeR);
        if (isChangeL || isChangeR) {
            String event = String.format(Locale.ENGLISH, "gamePad%s:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f", getGamePadNumInBattle(num), x, y, z, rz);
            sendEvent(event);
            if (isChangeL) {
                if (x == 0 && y == 0) {
                    removeDownEventMap(GAME_PAD_EVENT_TRACKBALL);
                } else {
                    event = String.format(Locale.ENGLISH, "gamePad%s:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f", getGamePadNumInBattle(num), 0f, 0f, z, rz);
                    putDownEventMap(GAME_PAD_EVENT_TRACKBALL, event);
                }
            }
            if (isChangeR) {

                if (z == 0 && rz == 0) {
                    removeDownEventMap(GAME_PAD_EVENT_TRACKBALR);
                } else {
                    event = String.format(Locale.ENGLISH, "gamePad%s:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f", getGamePadNumInBattle(num), x, y, 0f, 0f);
                    putDownEventMap(GAME_PAD_EVENT_TRACKBALR, event);
                }
            }
        }

        return num;
    }

    /**
     * A null timer is ignored, so this can be called before any task has been created.
     */
    public void cancelTimer(CountDownTimer timer) {
        if (timer == null) {
            return;
        }
        timer.cancel();
    }

    /**
     * Passes action twice: inside the KeyEvent and as a separate argument to the listener. Returns
     * the listener's result, or false when no listener is set.
     */
    private boolean processKey2(int keyCode, int action) {
        if (listener != null) {
            KeyEvent keyEvent = new KeyEvent(action, keyCode);
            return listener.onProcessKey2(keyEvent, action);
        } else {
            LogUtils.i(TAG, "processKey2 fail");
        }
        return false;
    }

    /**
     * Sends each hat axis only when it differs from the stored value, then stores it. Because
     * mLastHatX and mLastHatY are shared, a key press after a motion event with the same hat value
     * sends nothing.
     */
    private void processNoneCrossKey(float xHat, float yHat, String num) {
        LogUtils.d(TAG, "sendtext processNoneCrossKey2 xHat:" + xHat + " mLastHatXGamePad:" + mLastHatX + " yHat:" + yHat + " mLastHatYGamePad:" + mLastHatY);
        if (mLastHatX != xHat) {
            String gamePadHatXEventContent = MotionEventUtil.getGamePadHatXEventContent(getGamePadNumInBattle(num), xHat);
            LogUtils.d("TelevisionVideoView", "processJoystickInput sendKeyboardEvent---" + gamePadHatXEventContent);
            sendEvent(gamePadHatXEventContent);
            mLastHatX = xHat;
        }

        if (mLastHatY != yHat) {
            String gamePadHatXEventContent = MotionEventUtil.getGamePadHatYEventContent(getGamePadNumInBattle(num), yHat);
            LogUtils.d("TelevisionVideoView", "processJoystickInput sendKeyboardEvent---" + gamePadHatXEventContent);
            sendEvent(gamePadHatXEventContent);
            mLastHatY = yHat;
        }
    }

    private float getCenteredAxis(MotionEvent event, InputDevice device, int axis, int historyPos) {
        return MotionEventUtil.getCenteredAxis(event, device, axis, historyPos);
    }

    private boolean isInputType(int type) {
        return (getInputType() == type);
    }

    /**
     * Falls back to type 1 when no listener is set, so stick and hat input is then routed through
     * the type 1 branch, whose sends also only log.
     */
    private int getInputType() {
        if (listener != null) {
            return listener.onInputType();
        } else {
            LogUtils.i(TAG, "setInputMode fail");
        }
        return 1;
    }

    /**
     * False without a listener, so the right track ball then uses direct moves instead of the
     * mover thread.
     */
    private boolean getTrackBallRMove() {
        if (listener != null) {
            return listener.onTrackBallRMove();
        } else {
            LogUtils.i(TAG, "getTrackBallRMove fail");
        }
        return false;
    }

    private PointCoord getTrackBallR() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getTrackBallR fail, eventMappingModel is null");
            return null;
        }

        return eventMappingModel.getTrackBallR();
    }

    private PointCoord getTrackBallL() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getTrackBallL fail, eventMappingModel is null");
            return null;
        }

        return eventMappingModel.getTrackBallL();
    }

    private PointCoord getTrackBallRZ() {
        if (listener != null) {
            return listener.onTrackBallRZ();
        } else {
            LogUtils.d(TAG, "getTrackBallRZ fail");
        }
        return null;
    }

    private String getMappingVersion() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getMappingVersion fail, eventMappingModel is null");
            return null;
        }

        return eventMappingModel.getMappingVersion();
    }

    private ButtonMappings getCurrentButtonMappings() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getCurrentButtonMappings fail, eventMappingModel is null");
            return null;
        }

        return eventMappingModel.getCurrentButtonMapping();
    }

    // action: 1 down, 2 up, 3 move
    private boolean sendMotionEvent(int action, PointCoord pc) {
        // A null point, such as an unmapped button, logs and returns false without sending
        // anything.
        if (pc != null) {
            FPoint fPoint = new FPoint(pc.x, pc.y);
            return sendMotionEvent(action, fPoint);
        } else {
            LogUtils.d(TAG, "sendMotionEvent fail, PointCoord is null");
        }

        return false;
    }

    private boolean sendMotionEvent(int action, FPoint fPoint) {
        String motionEvent = MotionEventUtil.getSendMotionEventContent(action, fPoint);
        return sendEvent(motionEvent);
    }


    /**
     * Every string event ends up here and returns the listener's result, or false when there is no
     * listener.
     */
    private boolean sendEvent(String s) {
        if (listener != null) {
            return listener.onEventSend(s);
        } else {
            LogUtils.i(TAG, "sendEvent fail");
        }
        return false;
    }

    /**
     * Defaults to LANDSCAPE; it is read only to orient the mover thread's step direction.
     */
    private ScreenOrientation getScreenOrientation() {
        if (listener != null) {
            return listener.onScreenOrientation();
        } else {
            LogUtils.i(TAG, "getScreenOrientation fail");
        }
        return ScreenOrientation.LANDSCAPE;
    }

    private void cacheModeMapEvent(int what, float x, float y, PointCoord coord) {
        if (listener != null) {
            listener.onCacheModeMapEvent(what, x, y, coord);
        } else {
            LogUtils.i(TAG, "cacheModeMapEvent fail");
        }
    }

    private void putMapModeEvent(String t, String eventContent) {
        if (listener != null) {
            listener.onPutMapModeEvent(t, eventContent);
        } else {
            LogUtils.i(TAG, "putMapModeEvent fail");
        }
    }

    private void removeMapModeEvent(String t) {
        if (listener != null) {
            listener.onRemoveMapModeEvent(t);
        } else {
            LogUtils.i(TAG, "removeMapModeEvent fail");
        }
    }

    private float getMoveSpeed() {
        if (listener != null) {
            return listener.onMoveSpeed();
        } else {
            LogUtils.i(TAG, "getMoveSpeed fail");
        }
        // Default step of 0.04 per thread tick when no listener is set.
        return 0.04f;
    }

    private boolean isMorePointIsRun() {
        if (listener != null) {
            return listener.onMorePointIsRun();
        } else {
            LogUtils.i(TAG, "isMorePointIsRun fail");
        }
        return false;
    }

    /**
     * One-shot delayed release for the left track ball; ticks are ignored. On finish, the up is
     * sent only if the state is still 2. If the stick was deflected again before the timer ended,
     * the state is 1 and nothing happens, so the held touch continues.
     */
    class TrackBallTask extends CountDownTimer {
        public TrackBallTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            if (mAxisStatus == 2) {
                sendMotionEvent(2, getTrackBallL());

                cacheModeMapEvent(2, 0, 0, getTrackBallL());
                mAxisStatus = 0;
            }
        }
    }

    private void mouseInputEvent(float x, float y) {
        if (listener != null) {
            listener.onMouseInputEvent(x, y);
        } else {
            LogUtils.i(TAG, "mouseInputEvent fail");
        }
    }

    /**
     * Without a listener, the device's pad number is used unchanged in event strings.
     */
    private String getGamePadNumInBattle(String num) {
        if (listener != null) {
            return listener.onGamePadNumInBattle(num);
        } else {
            LogUtils.i(TAG, "getGamePadNumInBattle fail");
        }

        return num;
    }

    private void putDownEventMap(String key, String event) {
        if (listener != null) {
            listener.onPutDownEventMap(key, event);
        } else {
            LogUtils.i(TAG, "putDownEventMap fail");
        }
    }


    private void removeDownEventMap(String key) {
        if (listener != null) {
            listener.onRemoveDownEventMap(key);
        } else {
            LogUtils.i(TAG, "removeDownEventMap fail");

        }
    }

    private void processDpadKey(KeyEvent event) {
        if (listener != null) {
            listener.onProcessDpadKey(event);
        } else {
            LogUtils.i(TAG, "processDpadKey fail");

        }
    }


    /**
     * Clamps to -1..1: -3 becomes -1 and 0.4 stays 0.4. A NaN input passes through unchanged,
     * because Math.min and Math.max return NaN.
     */
    private float checkRange(float v) {
        LogUtils.d(TAG, "sendGamepadKeyEvent checkRange value:" + v);
        float value = Math.min(1, v);
        value = Math.max(-1, value);
        LogUtils.d(TAG, "sendGamepadKeyEvent result value:" + value);
        return value;
    }

    /**
     * Maps ACTION_DOWN to 1 and anything else to 2. Callers only pass ACTION_DOWN or ACTION_UP
     * here.
     */
    private int getActionType(int actionType) {
        return actionType == MotionEvent.ACTION_DOWN ? 1 : 2;
    }

    /**
     * Start with no running thread creates one at trackBallR's x, y, wires it back to this model,
     * sets the direction and starts it. Start with a running thread only changes the direction.
     * Stop clears the thread's flag; the thread then ends its current loop and sends its own final
     * move and up. The field is cleared at once, so the next start creates a new thread even if
     * the old one is still finishing.
     */
    protected void sendTrackBallRMove(boolean start, float x, float y, PointCoord trackBallR) {
        if (trackBallR == null) {
            LogUtils.i(TAG, "sendTrackBallRMove fail, trackBallR is null");
            return;
        }

        TrackBallRMoveThread moveThreadTmp = this.moveThread;

        if (start) { // start
            if (moveThreadTmp == null) {
                moveThread = new TrackBallRMoveThread(trackBallR.x, trackBallR.y);
                moveThread.setListener(new TrackBallRMoveThreadListener() {
                    @Override
                    public void onPutMapModeEvent(String t, String eventContent) {
                        putMapModeEvent(t, eventContent);
                    }

                    @Override
                    public void onRemoveMapModeEvent(String t) {
                        JoystickInputModel.this.removeMapModeEvent(t);
                    }

                    @Override
                    public float onMoveSpeed() {
                        return getMoveSpeed();
                    }

                    @Override
                    public boolean onMorePointIsRun() {
                        return isMorePointIsRun();
                    }

                    @Override
                    public boolean onSendMotionEvent(int action, FPoint fPoint) {
                        return JoystickInputModel.this.sendMotionEvent(action, fPoint);
                    }
                });
                // The direction is set before start so the first step already moves the point.
                moveThread.setMoveSp(getScreenOrientation(), x, y);
                moveThread.start();
            } else {
                moveThreadTmp.setMoveSp(getScreenOrientation(), x, y);
            }
        } else { // stop
            if (moveThreadTmp != null) {
                moveThreadTmp.setIsSend(false);
                moveThread = null;
            }
        }
    }

    private void sendGamePadStart(InputDevice inputDevice) {
        if (listener != null) {
            listener.onGamePadStart(inputDevice);
        } else {
            LogUtils.i(TAG, "sendGamePadStart fail");
        }
    }

    private void processMouseMove(KeyEvent event) {
        if (listener != null) {
            listener.onProcessMouseMove(event);
        } else {
            LogUtils.i(TAG, "processMouseMove fail");
        }
    }

    private void mappingProcessKey(KeyEvent event, int type) {
        if (listener != null) {
            listener.onMappingProcessKey(event, type);
        } else {
            LogUtils.i(TAG, "mappingProcessKey fail");
        }
    }

    private void gamePadModeDpadEvent(KeyEvent event, int keycode) {
        if (listener != null) {
            listener.onGamePadModeDpadEvent(event, keycode);
        } else {
            LogUtils.i(TAG, "mappingProcessKey fail");
        }
    }

    /**
     * Lets the mover thread call back into the outer model's helpers without holding the model's
     * own listener.
     */
    interface TrackBallRMoveThreadListener {

        void onPutMapModeEvent(String t, String eventContent);

        void onRemoveMapModeEvent(String t);

        float onMoveSpeed();

        boolean onMorePointIsRun();

        boolean onSendMotionEvent(int action, FPoint fPoint);
    }

    /**
     * TrackBallR移动Timer线程
     */
    class TrackBallRMoveThread extends Thread {
        private final String TRACK_BALL_R_MOVE_THREAD_TAG = TrackBallRMoveThread.class.getSimpleName();

        private TrackBallRMoveThreadListener listener;
        /**
         * x and y hold the current point, and mx and my the start point the thread jumps back to
         * at an edge. z and rz hold the per-step direction that setMoveSp sets.
         */
        private float x, y, mx, my, z, rz;
        /**
         * Volatile so a stop set from the caller's thread is seen by the loop in run.
         */
        private volatile boolean isSend = true;

        public TrackBallRMoveThread(float x, float y) {
            mx = x;
            my = y;
            this.x = x;
            this.y = y;
        }

        /**
         * Every 80 ms, the thread steps by speed times direction and clamps to 0..1. When the
         * point reaches or passes an edge, it lifts there, presses again at the start point and
         * steps once. With speed 0.04, z 1 and a start at x 0.9, the point goes to 0.94, then
         * 0.98, then 1.0 (clamped from 1.02); there it lifts, presses at 0.9 and moves to 0.94.
         */
        @Override
        public void run() {
            super.run();

            // Records the thread's start under the key trackBallRMove; the entry is removed again
            // when the thread ends normally.
            putMapModeEvent("trackBallRMove", this.x + "" + this.y);

            // The loop also stops when the listener reports that more points are running, not only
            // when setIsSend(false) is called.
            while (isSend && !isMorePointIsRun()) {
                x = chooseNo(x + getMoveSpeed() * z);
                y = chooseNo(y + getMoveSpeed() * rz);
                if (x <= 0 || x >= 1 || y <= 0 || y >= 1) {
                    sendMotionEvent(3, new FPoint(x, y));
                    sendMotionEvent(2, new FPoint(x, y));
                    x = mx;
                    y = my;
                    LogUtils.e("sendMotionEvent", "x<=0||x>=1||y<=0||y>=1:" + x + " , " + y);
                    sendMotionEvent(1, new FPoint(x, y));
                    x = chooseNo(x + getMoveSpeed() * z);
                    y = chooseNo(y + getMoveSpeed() * rz);
                    sendMotionEvent(3, new FPoint(x, y));
                } else {
                    LogUtils.e("sendMotionEvent", ":" + x + " , " + y);
                    sendMotionEvent(3, new FPoint(x, y));
                }

                try {
                    Thread.sleep(80);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            LogUtils.e("sendMotionEvent", ":" + x + " , " + y);

            // When more points are running, the final move, up and map removal are skipped.
            if (!isMorePointIsRun()) {
                sendMotionEvent(3, new FPoint(x, y));
                sendMotionEvent(2, new FPoint(x, y));

                removeMapModeEvent("trackBallRMove");
            }
            // Detaches the callbacks, so any later calls on this finished thread only log.
            setListener(null);
        }

        public void setIsSend(boolean isSend) {
            this.isSend = isSend;
        }

        /**
         * In portrait, the stick is rotated: stick y becomes the horizontal step and -x the
         * vertical. A stick at x 1, y 0 gives z 0, rz -1, so the point moves toward smaller y.
         */
        public void setMoveSp(ScreenOrientation screenOrientation, float x, float y) {
            if (screenOrientation == ScreenOrientation.PORTRAIT) {
                this.z = y;
                this.rz = -x;
            } else {
                this.z = x;
                this.rz = y;
            }
        }

        public void setListener(TrackBallRMoveThreadListener listener) {
            this.listener = listener;
        }

        /**
         * Clamps a coordinate to 0..1, so 1.02 becomes 1 and -0.1 becomes 0. This is what lets the
         * edge test in run trigger exactly at the bounds.
         */
        private float chooseNo(float x) {
            return Math.max(Math.min(x, 1), 0);
        }

        private void putMapModeEvent(String t, String eventContent) {
            if (listener != null) {
                listener.onPutMapModeEvent(t, eventContent);
            } else {
                LogUtils.i(TRACK_BALL_R_MOVE_THREAD_TAG, "putMapModeEvent fail");
            }
        }

        private void removeMapModeEvent(String t) {
            if (listener != null) {
                listener.onRemoveMapModeEvent(t);
            } else {
                LogUtils.i(TRACK_BALL_R_MOVE_THREAD_TAG, "removeMapModeEvent fail");
            }
        }

        private float getMoveSpeed() {
            if (listener != null) {
                return listener.onMoveSpeed();
            } else {
                LogUtils.i(TRACK_BALL_R_MOVE_THREAD_TAG, "getMoveSpeed fail");
            }
            return 0.04f;
        }

        private boolean isMorePointIsRun() {
            if (listener != null) {
                return listener.onMorePointIsRun();
            } else {
                LogUtils.i(TRACK_BALL_R_MOVE_THREAD_TAG, "isMorePointIsRun fail");
            }
            return false;
        }

        private boolean sendMotionEvent(int action, FPoint fPoint) {
            if (listener != null) {
                return listener.onSendMotionEvent(action, fPoint);
            } else {
                LogUtils.i(TAG, "sendMotionEvent fail");
            }
            return false;
        }
    }
}
