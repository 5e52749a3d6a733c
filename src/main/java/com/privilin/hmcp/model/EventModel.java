/*
 * Turns Android touch, generic-motion and key events from mouse, keyboard and gamepad into
 * outgoing event strings and keyboard events, choosing a path by the input type and keyboard mode
 * that the listener reports. The constructor builds four helper models (D-pad, map-mode cache,
 * keyboard and joystick) and wires each one's callbacks back into this class. Through those
 * callbacks they share its listener, its mapping model, the multi-point flag and the simulated
 * joystick point mTrackBallRZ. Mapped key presses become motion events at configured screen points
 * and are cached in the map-mode cache; a mapping with a point list instead starts a background
 * thread that plays the sequence. setListener and setEventMappingModel must be called before
 * events arrive; without a listener, outgoing calls only log and return defaults.
 */
package com.privilin.hmcp.model;

import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.beans.PointCoord2;
import com.privilin.hmcp.business.GamePadManager;
import com.privilin.hmcp.business.SwitchControllerManager;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.DpadInputModelListener;
import com.privilin.hmcp.listeners.EventModelListener;
import com.privilin.hmcp.listeners.JoystickInputModelListener;
import com.privilin.hmcp.listeners.KeyboardInputModelListener;
import com.privilin.hmcp.listeners.MapModeEventCacheModelListener;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.KeyMapUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MotionEventUtil;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class EventModel {
    private static final String TAG = EventModel.class.getSimpleName();
    //模拟摇杆
    private PointCoord mTrackBallRZ = new PointCoord();
    /**
     * Key codes of mapped Fn keys currently held, in press order. processKey2 appends on down,
     * removes every matching entry on up, and walks the list newest first when it builds combo
     * keys.
     */
    private ArrayList<Integer> fnList = new ArrayList<>();
    /**
     * Volatile because MorePointThread sets and clears it on its own thread while the input thread
     * reads it. While true, onGenericMotionEvent ignores motion and processKey2 skips sending
     * mapped presses.
     */
    private volatile boolean morePointIsRun = false; //多点运行状态标志
    /**
     * Set by processKey when the legacy buttonFn is held, and by processKey2 while fnList is
     * non-empty. Only processKey2 reads it, to decide whether to look up combo mappings.
     */
    private boolean mFnDown = false; //组合键FN键状态
    /**
     * ltDown and rtDown are true only while handleJoyStickTrigger has sent a trigger down from the
     * axis and not yet sent its up.
     */
    private boolean ltDown = false; //扳机键LT状态
    private boolean rtDown = false; //扳机键RT状态
    
    // LT/RT按键事件处理标志，防止onKeyUp和onGenericMotionEvent重复处理
    private boolean ltKeyDownHandled = false; //LT按键是否已在key down中处理
    /**
     * Each trigger press is owned by whichever source reports it first. The key flags are set in
     * onKeyDown's default branch and cleared by the matching onKeyUp. The motion flags are set and
     * cleared in handleJoyStickTrigger. Each side checks the other side's flag, so a press that
     * arrives both as a key and as an axis is sent once.
     */
    private boolean rtKeyDownHandled = false; //RT按键是否已在key down中处理
    private boolean ltMotionHandled = false; //LT按键是否已在motion event中处理
    private boolean rtMotionHandled = false; //RT按键是否已在motion event中处理

    /**
     * Supplies the input type, keyboard mode and native D-pad setting, and receives every outgoing
     * event. It is null until setListener is called; each wrapper below then logs and returns a
     * default.
     */
    private EventModelListener listener;//事件模型监听器
    // 事件相关操作的数据模型
    private KeyboardInputModel keyboardInputModel;// 键盘输入事件
    private JoystickInputModel joystickInputModel;// 手柄输入事件
    /**
     * Null until setEventMappingModel is called. The private getters below return null or false
     * while it is null. The onGetMappingEventMap, onTrackBallRMove and onMoveSpeed callbacks,
     * however, dereference it directly.
     */
    private EventMappingModel eventMappingModel;//事件映射模型
    private MapModeEventCacheModel mapModeEventCacheModel;// 映射模式事件缓存模型
    private DpadInputModel dpadInputModel;//导航输入事项模型
    /**
     * Compared with listener.onKeyboardMode(). Mode 0 routes keyboard keys through the mapping
     * models; mode 1 sends them as plain keyDown/keyUp with the translated key code.
     */
    public static final int KEYBOARDPAD_MODE_MAP = 0;//键盘模拟手柄 - 映射模式
    public static final int KEYBOARDPAD_MODE_INPUT = 1;//键盘模拟手柄--输入模式

    /**
     * Creates the helpers in a fixed order, then resets the trigger ownership flags. Every
     * anonymous listener reads this object's fields at call time, not at construction time.
     */
    public EventModel() {
        // 创建虚拟导航按键模式模型类
        dpadInputModel = new DpadInputModel();
        dpadInputModel.setListener(new DpadInputModelListener() {

            @Override
            public void onSendMotionEvent(int actionType, FPoint fPoint) {
                EventModel.this.sendMotionEvent(actionType, fPoint);
            }

            @Override
            public void onCacheModeMapEvent(int actionType, float x, float y, PointCoord coord) {
                // mapModeEventCacheModel is assigned only after this listener is created. This
                // still works because the field is read when the callback runs, and it is set
                // before the constructor returns.
                mapModeEventCacheModel.cacheModeMapEvent(actionType, x, y, coord);
            }

            @Override
            public ScreenOrientation onScreenOrientation() {
                return EventModel.this.getScreenOrientation();
            }

            @Override
            public String onMappingVersion() {
                return EventModel.this.getMappingVersion();
            }

            @Override
            public boolean onIsNativeDpadGame() {
                return EventModel.this.isNativeDpadGame();
            }

            @Override
            public PointCoord onMapPointCoord(int keyCode) {
                return EventModel.this. getMapPointCoord(keyCode);
            }

            @Override
            public PointCoord onMappingEvent(int keyCode) {
                return EventModel.this.getMappingEvent(keyCode);
            }

            @Override
            public void onSendKeyboardEvent(String action, int keyCode) {
                EventModel.this.sendKeyboardEvent(action, keyCode);
            }

            @Override
            public void onSendKeyboardEvent(String action, String eventId) {
                EventModel.this.sendKeyboardEvent(action, eventId);
            }

        });

        // 创建映射模式事件缓冲模型
        mapModeEventCacheModel = new MapModeEventCacheModel();
        mapModeEventCacheModel.setListener(new MapModeEventCacheModelListener() {

            @Override
            public void onSendEvent(String eventContent) {
                EventModel.this.sendEvent(eventContent);
            }

            @Override
            public void onSendMotionEvent(int actionType, PointCoord coord) {
                EventModel.this.sendMotionEvent(actionType, coord);
            }

            @Override
            public void onSendMotionEvent(int actionType, FPoint fPoint) {
                EventModel.this.sendMotionEvent(actionType, fPoint);
            }

            @Override
            public PointCoord onButtonDirection() {
                return EventModel.this.getButtonDirection();
            }

            @Override
            public PointCoord onTrackBallL() {
                return EventModel.this.getTrackBallL();
            }

            @Override
            public PointCoord onTrackBallR() {
                return EventModel.this.getTrackBallR();
            }

            @Override
            public FPoint onDpadPoint() {
                return EventModel.this.getDpadPoint();
            }

            @Override
            public boolean onSendMappingEvent(PointCoord coord, int actionType, int code) {
                return EventModel.this.sendMappingEvent(coord, actionType, code);
            }

            @Override
            public ConcurrentHashMap<Integer, PointCoord> onGetMappingEventMap() {
                // No null check here, so a cache callback that arrives before setEventMappingModel
                // would fail.
                return EventModel.this.eventMappingModel.getMappingEventMap();
            }

        });
        //初始化键盘输入模式模型类
        keyboardInputModel = new KeyboardInputModel();

        keyboardInputModel.setListener(new KeyboardInputModelListener() {

            @Override
            public boolean onMorePointRun() {
                // Gives the keyboard model a live read of the volatile multi-point flag instead of
                // a copy taken at setup.
                return EventModel.this.morePointIsRun;
            }

            @Override
            public boolean onEventSend(String eventContent) {
                return EventModel.this.sendEvent(eventContent);
            }

            @Override
            public void onSightBeadButtonClick() {
                EventModel.this.clickSightBeadButton();
            }

            @Override
            public void onCleanFnModeMapEvent(int actionType, boolean isMore) {
                EventModel.this.mapModeEventCacheModel.clearAllFnModeMapEvent();
            }

            @Override
            public boolean onSendMorePointEvent(PointCoord coord, int actionType) {
                return EventModel.this.sendMorePointEvent(coord, actionType);
            }

            @Override
            public void onCacheModeMapEvent(int actionType, float x, float y, PointCoord coord) {
                EventModel.this.cacheModeMapEvent(actionType, x, y, coord);
            }

            @Override
            public void onCacheModeMapEvent2(int actionType, float x, float y, int keyCode) {
                EventModel.this.cacheModeMapEvent2(actionType, x, y, keyCode);
            }

        });

        // 创建手柄输入模式模型类
        joystickInputModel = new JoystickInputModel();
        joystickInputModel.setListener(new JoystickInputModelListener() {

            @Override
            public int onInputType() {
                return EventModel.this.getInputType();
            }

            @Override
            public boolean onTrackBallRMove() {
                return EventModel.this.eventMappingModel.getTrackBallRMove();
            }

            @Override
            public boolean onEventSend(String eventContent) {
                return EventModel.this.sendEvent(eventContent);
            }

            @Override
            public ScreenOrientation onScreenOrientation() {
                return EventModel.this.getScreenOrientation();
            }

            @Override
            public void onCacheModeMapEvent(int actionType, float x, float y, PointCoord coord) {
                mapModeEventCacheModel.cacheModeMapEvent(actionType, x, y, coord);
            }

            @Override
            public void onPutMapModeEvent(String key, String value) {
                mapModeEventCacheModel.put(key, value);
            }

            @Override
            public void onRemoveMapModeEvent(String key) {
                mapModeEventCacheModel.remove(key);
            }

            @Override
            public float onMoveSpeed() {
                return EventModel.this.eventMappingModel.getMoveSpeed();
            }

            @Override
            public boolean onMorePointIsRun() {
                return EventModel.this.morePointIsRun;
            }

            @Override
            public PointCoord onTrackBallRZ() {
                // Hands out the same mutable mTrackBallRZ object that processKey and
                // sendMappingEvent claim and release. The joystick model therefore works on the
                // same x/y values that are later used for the release.
                return EventModel.this.mTrackBallRZ;
            }

            @Override
            public boolean onProcessKey2(KeyEvent event, int actionType) {
                return EventModel.this.processKey2(event, actionType);
            }

            @Override
            public void onMouseInputEvent(float x, float y) {
                EventModel.this.mouseInputEvent(x, y);
            }

            @Override
            public String onGamePadNumInBattle(String gamePadNum) {
                return EventModel.this.getGamePadNumInBattle(gamePadNum);
            }

            @Override
            public void onPutDownEventMap(String keyCode, String eventContent) {
                EventModel.this.putDownEventMap(keyCode, eventContent);
            }

            @Override
            public void onRemoveDownEventMap(String k) {
                EventModel.this.removeDownEventMap(k);
            }

            @Override
            public void onProcessDpadKey(KeyEvent event) {
                EventModel.this.dpadInputModel.processDpadKey(event);
            }

            @Override
            public void onGamePadStart(InputDevice inputDevice) {
                EventModel.this.sendGamePadStart(inputDevice);

            }

            @Override
            public void onProcessMouseMove(KeyEvent event) {
                EventModel.this.processMouseMove(event);
            }

            @Override
            public void onMappingProcessKey(KeyEvent event,int actionType) {
                EventModel.this.mappingProcessKey(event,actionType);

            }


            @Override
            public void onGamePadModeDpadEvent(KeyEvent event, int code) {
                EventModel.this.gamePadModeDpadEvent(event, code);

            }
        });
        
        // 初始化LT/RT状态
        resetTriggerKeyHandledState();
    }

    /**
     * A mouse event in a native D-pad game with a mapping stored under 990 becomes a D-pad center
     * key for that mapping's toKeyCode. For example, ACTION_DOWN sends sendDpadKey(toKeyCode, 0,
     * "KEYCODE_DPAD_CENTER") and ACTION_UP sends it with 1. All other touch events go to the
     * listener's arm-mouse handler.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Looked up before the source check, so this lookup runs for every touch event.
        PointCoord secondDaemonCoord = getMappingEvent(990);
        if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE && isNativeDpadGame() && secondDaemonCoord != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                sendDpadKey(secondDaemonCoord.toKeyCode, 0, KeyEvent.keyCodeToString(KeyEvent.KEYCODE_DPAD_CENTER));
                LogUtils.d(TAG, "hmcprequest ==sendEventContent = 鼠标左键映射---down " + secondDaemonCoord.toKeyCode);

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                sendDpadKey(secondDaemonCoord.toKeyCode, 1, KeyEvent.keyCodeToString(KeyEvent.KEYCODE_DPAD_CENTER));
                LogUtils.d(TAG, "hmcprequest ==sendEventContent = 鼠标左键映射---up " + secondDaemonCoord.toKeyCode);
            }
            // Any other action in this branch, such as a move, is still reported as consumed even
            // though nothing is sent.
            return true;
        } else return armMouseHandleTouchEvent(event);
    }
    /**
     * The gamepad device info is reported before any other check, even while a multi-point
     * sequence is running. Hover moves go to the mouse handler only when the listener asks for
     * hover. Joystick moves go to the joystick model and, for input type 1, also to trigger
     * handling. Everything else returns false.
     */
    public boolean onGenericMotionEvent(MotionEvent event){
        LogUtils.d(TAG, " onGenericMotionEvent event#" + event);

        SwitchControllerManager.getInstance().reportGamePadDeviceInfo(event);
        if (morePointIsRun) { //多点运行状态
            return false;
        } else if (event.getAction() == (MotionEvent.ACTION_HOVER_MOVE) && isListenHover()) {
            LogUtils.d(TAG, "=============onGenericMotionEvent--------processMouseMove");
            // Android packs intermediate samples into one event. Indexes 0 to N-1 replay them
            // oldest first, and the final call passes -1 for the event's current values. For
            // example, with 3 historical samples the calls use 0, 1, 2 and then -1.
            int N = event.getHistorySize();
            for (int i = 0; i < N; i++) {
                processMouseMove(event, i);
            }
            processMouseMove(event, -1);
            return true;
        } else if (HmInputDeviceManager.isJoyStick(event) && event.getAction() == MotionEvent.ACTION_MOVE) {
            // Reports the gamepad as started on every joystick move, before any of its samples are
            // processed.
            sendGamePadStart(event.getDevice());
            // 历史事件
            int N = event.getHistorySize();
            for (int i = 0; i < N; i++) {
                processJoystickInput(event, i);
            }
            processJoystickInput(event, -1);
            // Trigger axes are turned into L2/R2 key events only for input type 1, which is also
            // what getInputType returns when there is no listener.
            if (1 ==getInputType()) {
                //处理左右扳机键
                handleJoyStickTrigger(event);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false on every path except the consumed mouse-BACK cases, so the host still sees the
     * key. Input type 7 turns all handling off. A switch first handles BACK, the D-pad directions
     * and ESCAPE. The key is then translated and dispatched by input type: 4, 2, 5, 6 or any
     * other.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            LogUtils.d(TAG, "onKeyDown -----------: " + keyCode + ", " + event.getKeyCode() + "\n"
                + " event: " + event.getKeyCharacterMap() + "\n"
                + " characters: " + event.getCharacters() + "\n"
                + " unicode: " + event.getUnicodeChar() + "\n"
                + " source: " + event.getSource() + "\n"
                + " string: " + event.toString() + "\n"
                + " scan: " + event.getScanCode() + "\n"
                + " number: " + event.getNumber());
        LogUtils.d(TAG, "onKeyDown -----------: "+keyCode +" mCurrentInputMode, " +getInputType());
        if (7 == getInputType()){
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A BACK key whose source includes the mouse. In a native D-pad game with a
                // mapping under 991, it becomes a D-pad center down on that mapping's key and is
                // consumed.
                if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
                    PointCoord secondDaemonCoord = getMappingEvent(991);
                    if (isNativeDpadGame() && secondDaemonCoord != null) {
                        sendDpadKey(secondDaemonCoord.toKeyCode, 0, KeyEvent.keyCodeToString(KeyEvent.KEYCODE_DPAD_CENTER));
                        LogUtils.d(TAG, "hmcprequest ==sendEventContent = 鼠标右键映射---down " + secondDaemonCoord.toKeyCode);
                        return true;

                    }
                }
                // Reached by a mouse BACK when the 991 mapping did not apply. The sight-bead
                // button is clicked first only if the mapping has no sight-bead coordinate; then
                // the listener's mouse-back handler runs.
                if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
                    if (!hasSightBeadCoord()) {
                        clickSightBeadButton();
                    }
                    mouseBackEvent();
                    return true;
                }
            // A BACK that is not from a mouse has no break above, so it falls into this case and
            // is subject to the same type-4 check.
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // In type 4, only the first press (repeat count 0) reaches the D-pad model, with
                // action 1 for down. After the break, the same event still reaches the per-type
                // dispatch below.
                if((getInputType() == 4) &&event.getRepeatCount() <= 0) {
                    if (KeyMapUtil.isDirectionKey(keyCode)) {
                        dpadInputModel.processDpadInput(keyCode, 1, getButtonDirection(), getDpadPoint());
                    }
                }
                break;
            // ESCAPE returns before any translation or forwarding, in every input type.
            case KeyEvent.KEYCODE_ESCAPE:
                return false;
        }

        // A result of 0 means the key has no translated code. The branches below then fall back to
        // the mapping paths or to the gamepad key-name path.
        int keyCodeToSend = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
        LogUtils.d(TAG, "keyCodeToSend:" + keyCodeToSend + " mCurrentInputMode: "+ getInputType());
        // Type 4. Gamepad buttons go through mappingProcessKey. Numeric keys and D-pad center
        // follow the keyboard mode when they come from a keyboard, and go through mapping
        // otherwise. Every other key follows the keyboard mode.
        if (getInputType() == 4) {
            if (KeyEvent.isGamepadButton(keyCode)) {
                sendGamePadStart(event.getDevice());
                LogUtils.e(TAG, "onKeyDown -----------:KeyEvent.isGamepadButton(keyCode) " + keyCode);
                mappingProcessKey(event,1);
            } else if (KeyMapUtil.isDpadNumKey(event) || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (KeyMapUtil.isKeyboardEvent(event)) {
                    if (getKeyboardMode() == KEYBOARDPAD_MODE_MAP) {
                        keyboardInputModel.processKeyboard(event, 1);
                    } else if (getKeyboardMode() == KEYBOARDPAD_MODE_INPUT) {
                        if (keyCodeToSend != 0) {
                            sendKeyboardEvent("keyDown", keyCodeToSend);
                        }
                    }
                }else{
                	mappingProcessKey(event,1);
                }
            } else {
                if (getKeyboardMode() == KEYBOARDPAD_MODE_MAP) {
                    keyboardInputModel.processKeyboard(event, 1);
                } else if (getKeyboardMode() == KEYBOARDPAD_MODE_INPUT) {
                    if (keyCodeToSend != 0) {
                        sendKeyboardEvent("keyDown", keyCodeToSend);
                    }
                }

            }
        } else if (getInputType() == 2) {
            // Type 2. Button A and the direction keys drive the listener's mouse handling; other
            // gamepad buttons are ignored.
            if (KeyEvent.isGamepadButton(keyCode)) {
            	LogUtils.e(TAG, "onKeyDown -----------:KeyEvent.GAMEPAD_MODE_MOUSE(keyCode) " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BUTTON_A && event.getRepeatCount() == 0) {
                    processMouseMove(event);
                }
            } else if (KeyMapUtil.isDirectionKey(keyCode)) {
                // Passes every press of a non-center, non-enter key, but D-pad center and enter
                // only on their first press. For example, DPAD_LEFT with repeatCount 5 still
                // moves, while ENTER with repeatCount 5 is skipped.
                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) == false || event.getRepeatCount() == 0) {
                    processMouseMove(event);
                }
            }
        } else if (getInputType() == 5) {
            // Type 5. Gamepad buttons first mark the gamepad as started. Then the key goes to the
            // D-pad model in map mode, or is sent raw in input mode.
            if (KeyEvent.isGamepadButton(keyCode)) {
                sendGamePadStart(event.getDevice());
            }
            if (isKeyboardPadModeMap()) {
                processDpadKey(event);
            } else if (isKeyboardPadModeInput()) {
                // Clears the D-pad model's cached mapped down events before sending the raw key.
                clearDpadMapDownEvent();
                if (keyCodeToSend != 0) {
                    sendKeyboardEvent("keyDown", keyCodeToSend);
                }
            }
        } else if (getInputType() == 6) {
            // Type 6. The listener's battle handler gets the key first. If it does not claim it, a
            // translated key is sent as keyDown unless intercepted, and an untranslated key is
            // sent as "1" with its key name and the device's gamepad number.
            boolean handle = isBattleHandleEvent(keyCode, event);
            if (!handle) {
                if (keyCodeToSend != 0) {
                    if (interceptKey(keyCode)) {
                        return false;
                    }
                    sendKeyboardEvent("keyDown", keyCodeToSend);
                } else {
                    String gamePadNum = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                    sendKeyboardEvent("1",KeyEvent.keyCodeToString(event.getKeyCode()),gamePadNum);
                }
            }
        } else {
            // Any other input type, including 1 and the no-listener default. Translated keys are
            // sent unless the listener intercepts them.
            if (keyCodeToSend != 0) {
                if (interceptKey(keyCode)) {
                    return false;
                }
                sendKeyboardEvent("keyDown", keyCodeToSend);
            } else {
                // Untranslated L2/R2 keys follow the trigger ownership handshake with
                // handleJoyStickTrigger. For example, if the L2 key arrives first, it sends "1",
                // sets ltKeyDownHandled, and the later axis value above 0 is skipped.
                if(keyCode == KeyEvent.KEYCODE_BUTTON_L2 || keyCode == KeyEvent.KEYCODE_BUTTON_R2)
                {
                    // Sent only when the axis path has not already claimed this press.
                    if((keyCode == KeyEvent.KEYCODE_BUTTON_L2 && !ltMotionHandled) ||
                       (keyCode == KeyEvent.KEYCODE_BUTTON_R2 && !rtMotionHandled))
                    {
                        LogUtils.i(TAG, "key event handle trigger event down");
                        String gamePadNum = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                        sendKeyboardEvent("1",KeyEvent.keyCodeToString(event.getKeyCode()),gamePadNum);
                        
                        if(keyCode == KeyEvent.KEYCODE_BUTTON_L2)
                        {
                            ltKeyDownHandled = true;
                            LogUtils.d(TAG, "LT key down handled by onKeyDown");
                        }
                        else
                        {
                            rtKeyDownHandled = true;
                            LogUtils.d(TAG, "RT key down handled by onKeyDown");
                        }
                    }
                    else
                    {
                        LogUtils.i(TAG, "key event LT/RT already handled by motion event, skip key event");
                    }
                    // Returns whether the trigger was sent or skipped, so the general send below
                    // never handles L2/R2.
                    return false;
                }
                // Other untranslated keys, such as gamepad buttons, go out as "1" with a key name
                // like "KEYCODE_BUTTON_A" and the number GamePadManager assigns to the device.
                String gamePadNum = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                sendKeyboardEvent("1",KeyEvent.keyCodeToString(event.getKeyCode()),gamePadNum);
            }
        }

        return false;
    }

    /**
     * Mirrors onKeyDown with the release values: action 2, "keyUp" and "0". Up events have no
     * repeat filter. Type 4 D-pad releases skip the isDirectionKey check used on down.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	
        LogUtils.d(TAG, "onKeyUp -----------: "+keyCode);
        if (7 == getInputType()){
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
                    PointCoord secondDaemonCoord = getMappingEvent(991);
                    // The release half of the 991 mapping: a D-pad center up (1) on the mapped
                    // key, consumed.
                    if (isNativeDpadGame() && secondDaemonCoord != null) {
                        sendDpadKey(secondDaemonCoord.toKeyCode, 1, KeyEvent.keyCodeToString(KeyEvent.KEYCODE_DPAD_CENTER));
                        LogUtils.d(TAG, "hmcprequest ==sendEventContent = 鼠标右键映射---up " + secondDaemonCoord.toKeyCode);
                        return true;

                    }
                }
            // A BACK not consumed above falls through here. Because there is no isDirectionKey
            // check on release, in type 4 it is also passed to processDpadInput with action 2.
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // No repeat-count check, so every release reaches the D-pad model.
                if(getInputType() == 4) {
                    dpadInputModel.processDpadInput(keyCode, 2, getButtonDirection(), getDpadPoint());
                }
                break;
            case KeyEvent.KEYCODE_ESCAPE:
                return false;
        }

        int keyCodeToSend = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
        if (getInputType() == 4) {
            if (KeyEvent.isGamepadButton(keyCode)) {
                sendGamePadStart(event.getDevice());
                LogUtils.e(TAG, "onKeyup -----------:KeyEvent.isGamepadButton(keyCode) " + keyCode);
                mappingProcessKey(event,2);
            } else if (KeyMapUtil.isDpadNumKey(event) || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            	LogUtils.e(TAG, "onKeyup  isNumKey(keyCode) -----------: mCurrentInputMode == GAMEPAD_MODE_MAP");
            	if (KeyMapUtil.isKeyboardEvent(event)) {
                    if (isKeyboardPadModeMap()) {
                        keyboardInputModel.processKeyboard(event, 2);
                    } else if (isKeyboardPadModeInput()) {
                        if (keyCodeToSend != 0) {
                            sendKeyboardEvent("keyUp", keyCodeToSend);
                        }
                    }
                }else{
                    mappingProcessKey(event,2);
                }
            } else {
                if (isKeyboardPadModeMap()) {
                    keyboardInputModel.processKeyboard(event, 2);
                } else if (isKeyboardPadModeInput()) {
                    if (keyCodeToSend != 0) {
                        sendKeyboardEvent("keyUp", keyCodeToSend);
                    }
                }
            }
        } else if (getInputType() == 2) {
            if (KeyEvent.isGamepadButton(keyCode)) {
            	LogUtils.e(TAG, "onKeyup -----------:KeyEvent.GAMEPAD_MODE_MOUSE(keyCode) " + keyCode);
                // The A release is forwarded unconditionally, pairing with the first-press-only
                // handling on down.
                if (keyCode == KeyEvent.KEYCODE_BUTTON_A) {
                    processMouseMove(event);
                }
            } else if (KeyMapUtil.isDirectionKey(keyCode)) {
                // Every direction-key release is forwarded, whatever repeat filtering applied on
                // down.
                processMouseMove(event);
            }
        } else if (getInputType() == 5) {
            if (KeyEvent.isGamepadButton(keyCode)) {
                sendGamePadStart(event.getDevice());
            }
            if (isKeyboardPadModeMap()) {
                processDpadKey(event);
            } else if (isKeyboardPadModeInput()) {
                clearDpadMapDownEvent();
                if (keyCodeToSend != 0) {
                    sendKeyboardEvent("keyUp", keyCodeToSend);
                }
            }
        } else if (getInputType() == 6) {
            boolean handle = isBattleHandleEvent(keyCode, event);
            if (!handle) {
                if (keyCodeToSend != 0) {
                    if (interceptKey(keyCode)) {
                        return false;
                    }
                    sendKeyboardEvent("keyUp", keyCodeToSend);
                } else {
                    String gamePadNum = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                    sendKeyboardEvent("0",KeyEvent.keyCodeToString(event.getKeyCode()),gamePadNum);
                }
            }
        } else {
            if (keyCodeToSend != 0) {
                if (interceptKey(keyCode)) {
                    return false;
                }
                sendKeyboardEvent("keyUp", keyCodeToSend);
            } else {
                // The L2/R2 release is sent only if the key path owns the press. Clearing the flag
                // lets the next press be claimed by either source.
                if(keyCode == KeyEvent.KEYCODE_BUTTON_L2 || keyCode == KeyEvent.KEYCODE_BUTTON_R2)
                {
                    if((keyCode == KeyEvent.KEYCODE_BUTTON_L2 && ltKeyDownHandled) ||
                       (keyCode == KeyEvent.KEYCODE_BUTTON_R2 && rtKeyDownHandled))
                    {
                        LogUtils.i(TAG, "key event handle trigger event up");
                        String gamePadNum = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                        sendKeyboardEvent("0",KeyEvent.keyCodeToString(event.getKeyCode()),gamePadNum);
                        
                        if(keyCode == KeyEvent.KEYCODE_BUTTON_L2)
                        {
                            ltKeyDownHandled = false;
                            LogUtils.d(TAG, "LT key up handled by onKeyUp, complete click cycle, reset state");
                        }
                        else
                        {
                            rtKeyDownHandled = false;
                            LogUtils.d(TAG, "RT key up handled by onKeyUp, complete click cycle, reset state");
                        }
                    }
                    else
                    {
                        LogUtils.i(TAG, "key event LT/RT not handled by key down, skip key up");
                    }
                    // Returns whether the release was sent or skipped; triggers never reach the
                    // general send below.
                    return false;
                }
                String gamePadNum = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                sendKeyboardEvent("0",KeyEvent.keyCodeToString(event.getKeyCode()),gamePadNum);
            }
        }

        return false;
    }

    /**
     * Passes straight to the joystick model, with touch coordinates for both the 1P and 2P
     * positions.
     */
    public void sendGamepadKeyEvent(int keyCode, int actionType, float touchX_1P, float touchY_1P, float touchX_2P, float touchY_2P) {
        joystickInputModel.sendGamepadKeyEvent(keyCode, actionType, touchX_1P, touchY_1P, touchX_2P, touchY_2P);
    }

    //region set and get
    public void setListener(EventModelListener listener) {
        this.listener = listener;
    }

    /**
     * Given directly to the keyboard and joystick models. The D-pad and cache models reach it only
     * through this class's callbacks, so they are not given a reference.
     */
    public void setEventMappingModel(EventMappingModel eventMappingModel) {
        this.eventMappingModel = eventMappingModel;

        keyboardInputModel.setEventMappingModel(eventMappingModel);
        joystickInputModel.setEventMappingModel(eventMappingModel);
    }

    /**
     * Drops cached map-mode and Fn events, the keyboard model's held keys and all trigger
     * ownership flags, so the next press is treated as fresh.
     */
    public void clearKeyDown() {
        mapModeEventCacheModel.clearAllMapModeEvent();
        mapModeEventCacheModel.clearAllFnModeMapEvent();
        keyboardInputModel.clearKeyDown();
        resetTriggerKeyHandledState();
    }
    
    /**
     * 重置LT/RT按键及motion event的处理状态
     */
    private void resetTriggerKeyHandledState() {
        LogUtils.d(TAG, "resetTriggerKeyHandledState: reset all LT/RT key states");
        // ltDown and rtDown are reset too. A trigger still held across a reset therefore sends
        // down again on the next axis sample above 0, because neither side owns it any more.
        ltKeyDownHandled = false;
        rtKeyDownHandled = false;
        ltMotionHandled = false;
        rtMotionHandled = false;
        ltDown = false;
        rtDown = false;
    }

    /**
     * Written from both the input thread and MorePointThread; readers rely on the field being
     * volatile.
     */
    public void setMorePointIsRun(boolean morePointIsRun) {
        this.morePointIsRun = morePointIsRun;
    }

    public boolean isMorePointIsRun() {
        return morePointIsRun;
    }

    public void setKeyboardDirectionDefault() {
        keyboardInputModel.setKeyboardDirectionDefault();
    }

    /**
     * Public entry into the cache model for the keyboard callback and for processKey's own
     * releases.
     */
    public void cacheModeMapEvent(int actionType, float x, float y, PointCoord coord) {
        mapModeEventCacheModel.cacheModeMapEvent(actionType, x, y, coord);
    }
    /**
     * A null or empty mapping version (TextUtils.isEmpty covers both, including when there is no
     * mapping model) selects the legacy ButtonMappings path. Any other version selects the
     * mapping-event table path.
     */
    private void mappingProcessKey(KeyEvent event, int action) {
        LogUtils.e(TAG, "onKeyDown -----------:mappingProcessKey  mappingVersion"+ getMappingVersion());
        if(TextUtils.isEmpty(getMappingVersion())) {
            processKey(event,action);
        } else {
            processKey2(event,action);
        }
    }
    /**
     * Legacy path. It acts only on the first press of a key and needs current ButtonMappings. The
     * buttonFn key just toggles mFnDown and is consumed. Unmapped keys return false. Otherwise it
     * returns whether the motion event was sent.
     */
    private boolean processKey(KeyEvent event, int action) {
        ButtonMappings currentButtonMappings = getCurrentButtonMappings();
        if (event.getRepeatCount() == 0 && currentButtonMappings != null) {
            int keyCode = event.getKeyCode();
            if (currentButtonMappings.buttonFn == keyCode) { //按下组合键
                if (action == 1) {
                    mFnDown = true;
                } else {
                    mFnDown = false;
                }
                return true;
            }
            PointCoord coord = getMapPointCoord(keyCode);
            if (coord == null) {
                return false;
            }
            //模拟摇杆判断
            if (getTrackBallR() == null) {
                // With no right trackball configured, mTrackBallRZ tracks one held key; keyCode 0
                // means it is free. The first mapped down claims it and records its point as both
                // origin and current position. Later downs leave it untouched but still send their
                // own down below.
                if (action == 1) {
                    if (mTrackBallRZ.keyCode == 0) {
                        mTrackBallRZ.oX = coord.x;
                        mTrackBallRZ.oY = coord.y;
                        mTrackBallRZ.x = coord.x;
                        mTrackBallRZ.y = coord.y;
                        mTrackBallRZ.keyCode = keyCode;
                    }
                } else if (action == 2) {
                    // Only the claiming key's release frees it. The up is sent at mTrackBallRZ's
                    // current x/y, not the mapped point. For example, if a key claimed it at
                    // (500,300) and x is now 540, the up goes to (540,300). The method returns
                    // here, skipping the plain up below.
                    if (mTrackBallRZ.keyCode == keyCode) {
                        mTrackBallRZ.keyCode = 0;
                        sendMotionEvent(action, new FPoint(mTrackBallRZ.x, mTrackBallRZ.y));
                        cacheModeMapEvent(action, mTrackBallRZ.x, mTrackBallRZ.y, null);
                        return true;
                    }
                }
            }

            // Caches only after a successful send, which needs a listener whose onEventSend
            // returns true.
            boolean isSend = sendMotionEvent(action, coord);
            if (isSend) {
                mapModeEventCacheModel.cacheModeMapEvent(action, coord.x, coord.y, null);
            }
            return isSend;
        }
        return false;
    }

    /**
     * Table path. It needs a non-empty mapping-event map and acts only on the first press. It
     * returns false on every path, so callers never learn whether anything was sent.
     */
    private boolean processKey2(KeyEvent event, int action) {
        if (event.getRepeatCount() == 0 && hasMappingEvent()) {
            int keyCode = event.getKeyCode();
            boolean isSend = false;
            PointCoord coord = getMappingEvent(keyCode);
            if (coord == null) {
                LogUtils.i(TAG, "processKey2 return, coord is null, keyCode is not mapping");
                return false;
            }
            // Fn entries send no motion themselves. A down pushes the key code. An up removes
            // every copy of it, clears cached Fn events for each one removed, and drops mFnDown
            // once the list is empty.
            if (coord.isFn) {
                if (action == 1) {
                    mFnDown = true;
                    fnList.add(keyCode);
                } else {
                    for (int i = fnList.size() - 1; i >= 0; i--) {
                        if (fnList.get(i) == keyCode) {
                            fnList.remove(i);
                            cleanFnModeMapEvent(keyCode, true);
                        }
                    }
                    if (fnList.isEmpty()) {
                        mFnDown = false;
                    }
                }
                return false;
            }

            if (action == 1) {
                if (mFnDown) { //按下组合键
                    // Each combo key is an Fn code times 1000 plus the pressed code, checked
                    // newest Fn first. For example, with BUTTON_L1 (102) held and BUTTON_A (96)
                    // pressed, the lookup uses 102096.
                    for (int i = fnList.size(); i > 0; i--) {
                        int fnKey = fnList.get(i - 1) * 1000;
                        fnKey = fnKey + keyCode;
                        PointCoord fnCoord = getMappingEvent(fnKey);
                        // A combo with a point list starts a sequence. A plain combo sends a press
                        // at its point, cached under the combo key. Only plain combos set isSend.
                        if (fnCoord != null && fnCoord.pointList != null && fnCoord.pointList.size() > 0) {
                            if (!morePointIsRun) {
                                sendMorePointEvent(fnCoord, action);
                            }
                        } else if (fnCoord != null) {
                            if (!morePointIsRun) {
                                sendMappingEvent(fnCoord, action, fnKey);
                                isSend = true;
                            }
                        }
                    }
                    // Falls back to the key's own mapping when no plain combo was sent. After a
                    // combo sequence starts, morePointIsRun is already true, so this fallback is
                    // skipped.
                    if (!isSend){
                        if (!morePointIsRun) {
                            sendMappingEvent(coord, action, keyCode);
                        }
                    }
                } else {
                    // Without Fn, a single-point mapping is sent and cached under coord.keyCode; a
                    // mapping with points starts a sequence.
                    if (coord.pointList == null || coord.pointList.size() <= 0) {
                        if (!morePointIsRun) {
                            sendMappingEvent(coord, action, coord.keyCode);
                        }
                    } else {
                        if (!morePointIsRun) {
                            sendMorePointEvent(coord, action);
                        }
                    }
                }
            } else {
                // Releases send no motion event here; the key code is passed to the cache model's
                // Fn cleanup instead.
                if (!morePointIsRun) {
                    cleanFnModeMapEvent(keyCode, false);
                }
            }

        } else {
            LogUtils.i(TAG, "processKey2 return, not mapping");
        }
        return false;
    }
    /**
     * 发送映射事件并缓存
     *
     * @param coord   映射坐标
     * @param action  事件类型
     * @param keyCode 缓存所用的键值
     * @return 是否发送事件成功
     */
    private boolean sendMappingEvent(PointCoord coord, int action, int keyCode) {
    	
        LogUtils.e(TAG, "onKeyDown -----------:cleanFnModeMapEvent 0" + keyCode +" coord: "+coord+" actionType"+action+" mTrackBallR==null："+(getTrackBallR()==null));

        // Uses the same claim and release of mTrackBallRZ as processKey, but keyed on
        // coord.keyCode. The keyCode parameter serves only as the cache key, so a combo is cached
        // under a value like 102096.
        if (coord != null && getTrackBallR() == null) {
        	
            if (action == 1) {
                if (mTrackBallRZ.keyCode == 0) {
                    mTrackBallRZ.oX = coord.x;
                    mTrackBallRZ.oY = coord.y;
                    mTrackBallRZ.x = coord.x;
                    mTrackBallRZ.y = coord.y;
                    mTrackBallRZ.keyCode = coord.keyCode;
                }
            } else if (action == 2) {
                // Releasing the claiming mapping sends the up at mTrackBallRZ's current point. It
                // caches both that untagged release and a keyed release at the mapped point, then
                // returns true without the generic send.
                if (mTrackBallRZ.keyCode == coord.keyCode) {
                    mTrackBallRZ.keyCode = 0;
                    sendMotionEvent(action, new FPoint(mTrackBallRZ.x, mTrackBallRZ.y));
                    mapModeEventCacheModel.cacheModeMapEvent(action, mTrackBallRZ.x, mTrackBallRZ.y, null);
                    cacheModeMapEvent2(action, coord.x, coord.y, keyCode);
                    LogUtils.d(TAG, "cacheModeMapEvent cacheModeMapEvent2");
                    return true;
                }
            }
        }
        // sendMotionEvent returns false for a null coord, so nothing is cached in that case.
        boolean isSend = sendMotionEvent(action, coord);
        if (isSend && coord!=null) {
            cacheModeMapEvent2(action, coord.x, coord.y, keyCode);
            LogUtils.d(TAG, "cacheModeMapEvent2");
        }
        return isSend;
    }
    private void processDpadKey(KeyEvent event) {
        dpadInputModel.processDpadKey(event);
    }
    /**
     * toKeyCode comes from the mapping entry; in this class actionType is 0 for down and 1 for up.
     */
    private void sendDpadKey(int toKeyCode,int actionType, String keyString) {
        dpadInputModel.sendDpadKey(toKeyCode,actionType,keyString);
    }
    /**
     * 发送多点事件
     *
     * @param coord  多点坐标实体类
     * @param action 事件类型
     * @return 始终为false
     */
    private boolean sendMorePointEvent(PointCoord coord, int action) {
        // Only a down (1) does anything. The flag is set before the caches are cleared and the
        // thread starts, so key input arriving meanwhile is already skipped by processKey2.
        boolean isSend = false;
        if (action == 1) {
            setMorePointIsRun(true);
            clearAllMapModeEvent();
            clearAllFnModeMapEvent();
            // A new thread is started for each sequence, and no reference to it is kept.
            MorePointThread morePointThread = new MorePointThread(coord);
            morePointThread.setMapModeEventCacheModel(mapModeEventCacheModel);
            morePointThread.start();
        }
        return isSend;
    }

    /**
     * 多点运行
     * 事件类型：1 按下，2 抬起，3 移动
     */
    class MorePointThread extends Thread {
        /**
         * hisPoint is the previous point: each step acts on it, with the current point as the next
         * target. isDown records whether a touch is held. clickTime is the 50 ms gap inside a tap,
         * and moveTime the 18 ms per interpolation step.
         */
        private MapModeEventCacheModel mapModeEventCacheModel;
        private PointCoord coord;
        private PointCoord2 hisPoint;
        private boolean isDown;
        private long clickTime = 50;
        private int moveTime = 18;

        public MorePointThread(PointCoord coord) {
            this.coord = coord;
        }

        @Override
        public void run() {
            // The thread was created without a Runnable, so Thread.run does nothing here.
            super.run();
            try {
                // A runTime of 0 is replaced by 100 in the point object itself. The first point
                // only becomes hisPoint; each later point triggers processing of its predecessor.
                for (PointCoord2 point : coord.pointList) {
                    if (point.runTime == 0) {
                        point.runTime = 100;
                    }
                    if (hisPoint != null) {
                        processMorePoint(point);
                    }
                    hisPoint = point;
                }
                // A final step with no target finishes the last point: types 0, 1 and 3 release,
                // and type 2 still taps.
                processMorePoint(null);
                // Clears the flag once the whole list has been played.
                setMorePointIsRun(false);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        public void setMapModeEventCacheModel(MapModeEventCacheModel mapModeEventCacheModel) {
            this.mapModeEventCacheModel = mapModeEventCacheModel;
        }

        /**
         * Dispatches on hisPoint.keyType. Type 0 releases. Type 1 presses and drags to the next
         * point, staying down. Type 2 taps at hisPoint and then waits runTime. Type 3 drags, then
         * releases and taps at the destination. Any other value does nothing.
         */
        private void processMorePoint(PointCoord2 point) throws InterruptedException {
            switch (hisPoint.keyType) {
                case 0:
                    reMovePoint();
                    break;
                // Consecutive type-1 points chain into one gesture. With points A, B and C, it
                // presses at A and drags to B; on the next step isDown is already true, so it just
                // drags on to C.
                case 1:
                    if (point == null) {
                        reMovePoint();
                        break;
                    }
                    if (!isDown) {
                        sendMotionEvent(1, new FPoint(hisPoint.x, hisPoint.y));
                        put("morePointMove", hisPoint.x + "," + hisPoint.y);
                        isDown = true;
                    }
                    pointMove(point);
                    break;
                // Any held touch is released first, with a 50 ms wait. Then it presses, waits 50
                // ms, releases and waits runTime. For example, with runTime 100 and no held touch,
                // the step takes about 200 ms.
                case 2:
                    if (isDown) {
                        sendMotionEvent(2, new FPoint(hisPoint.x, hisPoint.y));
                        remove("morePointMove");
                        sleep(clickTime);
                    }
                    sendMotionEvent(1, new FPoint(hisPoint.x, hisPoint.y));
                    put("morePointMove", hisPoint.x + "," + hisPoint.y);
                    sleep(clickTime);
                    sendMotionEvent(2, new FPoint(hisPoint.x, hisPoint.y));
                    remove("morePointMove");
                    isDown = false;
                    sleep(hisPoint.runTime);
                    break;
                // Uses the same drag as type 1, then lifts at the target and taps there twice 50
                // ms apart, ending released.
                case 3:
                    if (point == null) {
                        reMovePoint();
                        break;
                    }
                    if (!isDown) {
                        sendMotionEvent(1, new FPoint(hisPoint.x, hisPoint.y));
                        put("morePointMove", hisPoint.x + "," + hisPoint.y);
                        isDown = true;
                    }
                    pointMove(point);
                    sendMotionEvent(2, new FPoint(point.x, point.y));
                    remove("morePointMove");
                    sleep(clickTime);
                    sendMotionEvent(1, new FPoint(point.x, point.y));
                    put("morePointMove", point.x + "," + point.y);
                    sleep(clickTime);
                    sendMotionEvent(2, new FPoint(point.x, point.y));
                    remove("morePointMove");
                    isDown = false;
                    break;
            }
        }

        /**
         * Releases at hisPoint only if a touch is held. The flag is cleared at once, even
         * mid-list, so the input thread stops skipping mapped presses while this thread may still
         * play later points.
         */
        private void reMovePoint() {
            if (isDown) {
                sendMotionEvent(2, new FPoint(hisPoint.x, hisPoint.y));
                remove("morePointMove");
                isDown = false;
            }
            setMorePointIsRun(false);
        }

        /**
         * Linear interpolation over runTime in 18 ms steps. For example, with runTime 100, moves
         * are sent at i = 0, 18, 36, 54, 72 and 90; min(108, 100) then ends the loop, and the last
         * move lands exactly on the target.
         */
        private void pointMove(PointCoord2 point) throws InterruptedException {
            float px = (point.x - hisPoint.x) / hisPoint.runTime;
            float py = (point.y - hisPoint.y) / hisPoint.runTime;
            // The step is capped at runTime, so i never passes runTime and the loop always ends.
            for (int i = 0; i < hisPoint.runTime; i = Math.min(i + moveTime, hisPoint.runTime)) {
                sendMotionEvent(3, new FPoint(hisPoint.x + i * px, hisPoint.y + i * py));
                // At each step the cache stores the start coordinates, not the interpolated ones;
                // only the final put after the loop records the target.
                put("morePointMove", hisPoint.x + "," + hisPoint.y);
                sleep(moveTime);
            }
            sendMotionEvent(3, new FPoint(point.x, point.y));
            put("morePointMove", point.x + "," + point.y);
        }

        /**
         * Does nothing when no cache model is set; sendMorePointEvent always sets one before
         * start.
         */
        private void put(String key, String value) {
            if (this.mapModeEventCacheModel == null) {
                return;
            }
            this.mapModeEventCacheModel.put(key, value);
        }

        private void remove(String key) {
            if (this.mapModeEventCacheModel == null) {
                return;
            }
            this.mapModeEventCacheModel.remove(key);
        }
    }

    private void clearDpadMapDownEvent() {
        dpadInputModel.clearDpadMapDownEvent();
    }

    //region 获取列表
    private PointCoord getMapPointCoord(int keyCode) {
        // Legacy lookup through the current ButtonMappings; null when there is no mapping model.
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getMapPointCoord fail, eventMappingModel is null");
            return null;
        }

        return eventMappingModel.getCurrentButtonMappingsPointCoord(keyCode);
    }
    //endregion

    //region listener
    private int getInputType() {
        // Returns 1 when there is no listener, which selects onKeyDown/onKeyUp's default branch
        // and enables trigger axis handling. The codes compared in this class are 1, 2, 4, 5, 6
        // and 7.
        if (listener != null) {
            return listener.onInputType();
        } else {
            LogUtils.i(TAG, "setInputMode fail");
            return 1;
        }
    }

    private int getKeyboardMode() {
        // Defaults to map mode, so without a listener, keyboard keys in types 4 and 5 go through
        // the mapping models.
        if (listener != null) {
            return listener.onKeyboardMode();
        } else {
            LogUtils.i(TAG, "getKeyboardMode fail");
            return KEYBOARDPAD_MODE_MAP;
        }
    }

    private boolean isNativeDpadGame() {
        if (listener != null) {
            return listener.onNativeDpadGame();
        } else {
            LogUtils.i(TAG, "isNativeDpadGame fail");
            return false;
        }
    }

    /**
     * The only outgoing path for motion strings. It returns false without a listener, so callers
     * that cache only on success cache nothing.
     */
    private boolean sendEvent(String eventContent) {
        if (listener != null) {
            return listener.onEventSend(eventContent);
        } else {
            LogUtils.i(TAG, "sendEvent fail");
            return false;
        }
    }

    /**
     * A null coord sends nothing and returns false; that is the case sendMappingEvent relies on.
     */
    private boolean sendMotionEvent(int actionType, PointCoord coord) {
        if (coord != null) {
            FPoint fPoint = new FPoint(coord.x, coord.y);
            return sendMotionEvent(actionType, fPoint);
        } else {
            LogUtils.d(TAG, "sendMotionEvent fail, PointCoord is null");
            return false;
        }
    }

    /**
     * MotionEventUtil builds the string from the action and the point. The actions used in this
     * class are 1 for down, 2 for up and 3 for move.
     */
    private boolean sendMotionEvent(int actionType, FPoint fPoint) {
        String eventContent = MotionEventUtil.getSendMotionEventContent(actionType, fPoint);
        return sendEvent(eventContent);
    }

    /**
     * Three overloads. This one sends a translated key code with "keyDown" or "keyUp". The next
     * sends an event id. The last sends a key name with "1" or "0" and a gamepad number.
     */
    private void sendKeyboardEvent(String action, int keyCode) {
        if (listener != null) {
            listener.onKeyboardEvent(action, keyCode);
        } else {
            LogUtils.i(TAG, "sendKeyboardEvent fail");
        }
    }

    private void sendKeyboardEvent(String action, String eventId) {
        if (listener != null) {
            listener.onKeyboardEvent(action, eventId);
        } else {
            LogUtils.i(TAG, "sendKeyboardEvent fail");
        }
    }

    private void sendKeyboardEvent(String action, String keyEventString,String gamePadNum) {
        if (listener != null) {
            listener.onKeyboardEvent(action, keyEventString,gamePadNum);
        } else {
            LogUtils.i(TAG, "sendKeyboardEvent fail");
        }
    }

    /**
     * Returns false without a listener, so the key is sent.
     */
    private boolean interceptKey(int keyCode) {
        if (listener != null) {
            return listener.isInterceptKey(keyCode);
        } else {
            LogUtils.i(TAG, "interceptKey fail");
            return false;
        }
    }

    private boolean isListenHover() {
        if (listener != null) {
            return listener.onListenHover();
        } else {
            LogUtils.i(TAG, "isListenHover fail");
            return false;
        }
    }

    /**
     * Returns false without a listener, so type 6 keys take the normal sending path.
     */
    private boolean isBattleHandleEvent(int keyCode, KeyEvent event) {
        if (listener != null) {
            return listener.onBattleHandleEvent(keyCode, event);
        } else {
            LogUtils.i(TAG, "isBattleHandleEvent fail");
            return false;
        }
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

    private PointCoord getMappingEvent(int keyCode) {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getMappingEvent fail, eventMappingModel is null");
            return null;
        }
        return eventMappingModel.getMappingEvent(keyCode);
    }

    /**
     * True only when both the mapping model and its ButtonMappingUtil exist and a sight-bead
     * coordinate is set.
     */
    private boolean hasSightBeadCoord() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "hasSightBeadCoord fail, eventMappingModel is null");
            return false;
        }

        if (eventMappingModel.getButtonMappingUtil() == null) {
            LogUtils.i(TAG, "hasSightBeadCoord fail, ButtonMappingUtil is null");
            return false;
        }
        return eventMappingModel.getButtonMappingUtil().mSightbBeadCoord != null;
    }

    /**
     * processKey2 requires a map that is non-null and non-empty; the getter is called twice.
     */
    private boolean hasMappingEvent() {
        if (eventMappingModel == null) {
            return false;
        }
        return eventMappingModel.getMappingEventMap() != null && !eventMappingModel.getMappingEventMap().isEmpty();
    }

    private boolean hasKeyboardMappingEvent() {
        if (eventMappingModel == null) {
            return false;
        }
        return eventMappingModel.getKeyboardEventMap() != null && !eventMappingModel.getKeyboardEventMap().isEmpty();
    }

    private void sendGamePadStart(InputDevice inputDevice) {
        if (listener != null) {
            listener.onGamePadStart(inputDevice);
        } else {
            LogUtils.i(TAG, "sendGamePadStart fail");
        }
    }

    private PointCoord getButtonDirection() {
        if (eventMappingModel == null) {
            LogUtils.i(TAG, "getButtonDirection fail, eventMappingModel is null");
            return null;
        }

        return eventMappingModel.getButtonDirection();
    }

    /**
     * LANDSCAPE is used when there is no listener.
     */
    private ScreenOrientation getScreenOrientation() {
        if (listener != null) {
            return listener.onScreenOrientation();
        } else {
            LogUtils.i(TAG, "getScreenOrientation fail");
            return ScreenOrientation.LANDSCAPE;
        }
    }

    private void clickSightBeadButton() {
        if (listener != null) {
            listener.onSightBeadButtonClick();
        } else {
            LogUtils.i(TAG, "clickSightBeadButton fail");
        }
    }

    private void mouseBackEvent() {
        if (listener != null) {
            listener.onMouseBackEvent();
        } else {
            LogUtils.i(TAG, "mouseBackEvent fail");
        }
    }

    private void processMouseMove(KeyEvent event) {
        if (listener != null) {
            listener.onProcessMouseMove(event);
        } else {
            LogUtils.i(TAG, "processMouseMove(KeyEvent) fail");
        }
    }

    /**
     * hisPos takes the history indexes, or -1, as passed by onGenericMotionEvent.
     */
    private void processMouseMove(MotionEvent event, int hisPos) {
        if (listener != null) {
            listener.onProcessMouseMove(event, hisPos);
        } else {
            LogUtils.i(TAG, "processMouseMove(KeyEvent, historyPos) fail");
        }
    }

    private void mouseInputEvent(float x, float y) {
        if (listener != null) {
            listener.onMouseInputEvent(x, y);
        } else {
            LogUtils.i(TAG, "mouseInputEvent fail");
        }
    }

    private void processJoystickInput(MotionEvent event, int hisPos) {
        joystickInputModel.processJoystickInput(event, hisPos);
    }

    /**
     * Returns false without a listener, so the touch is not consumed.
     */
    private boolean armMouseHandleTouchEvent(MotionEvent event) {
        if (listener != null) {
            return listener.onArmMouseHandleTouchEvent(event);
        } else {
            LogUtils.i(TAG, "armMouseHandleTouchEvent fail");
            return false;
        }
    }

    private boolean isKeyboardPadModeMap() {
        return getKeyboardMode() == KEYBOARDPAD_MODE_MAP;
    }

    private boolean isKeyboardPadModeInput() {
        return getKeyboardMode() == KEYBOARDPAD_MODE_INPUT;
    }

    /**
     * The joystick model's entry for D-pad keys. In map mode it uses the D-pad model. In input
     * mode it clears cached D-pad downs and sends keyCode as given, and a 0 sends nothing.
     */
    private void gamePadModeDpadEvent(KeyEvent event, int keyCode) {
        if (isKeyboardPadModeMap()) {
            processDpadKey(event);
        } else if (isKeyboardPadModeInput()) {
            clearDpadMapDownEvent();
            if (keyCode != 0) {
                sendKeyboardEvent("keyDown", keyCode);
            }
        }
    }

    private void cacheModeMapEvent2(int actionType, float x, float y, int code) {
        mapModeEventCacheModel.cacheModeMapEvent2(actionType, x, y, code);
    }

    public void cleanFnModeMapEvent(int keyCode, boolean isMore) {
        mapModeEventCacheModel.cleanFnModeMapEvent(keyCode, isMore);
    }

    private void clearAllMapModeEvent() {
        mapModeEventCacheModel.clearAllMapModeEvent();
    }

    private void clearAllFnModeMapEvent() {
        mapModeEventCacheModel.clearAllFnModeMapEvent();
    }

    private FPoint getDpadPoint() {
        if (dpadInputModel != null) {
            return dpadInputModel.getDpadPoint();
        }
        LogUtils.i(TAG, "getDpadPoint fail");
        return null;
    }

    /**
     * Without a listener, the given number is returned unchanged.
     */
    private String getGamePadNumInBattle(String gamePadNum) {
        if (listener != null) {
            return listener.onGamePadNumInBattle(gamePadNum);
        }
        LogUtils.i(TAG, "getGamePadNumInBattle fail");
        return gamePadNum;
    }

    private void putDownEventMap(String code, String eventContent) {
        if (listener != null) {
            listener.onPutDownEventMap(code, eventContent);
        } else {
            LogUtils.i(TAG, "putDownEventMap fail");
        }
    }

    private void removeDownEventMap(String code) {
        if (listener != null) {
            listener.onRemoveDownEventMap(code);
        } else {
            LogUtils.i(TAG, "removeDownEventMap fail");
        }
    }

    /**
     * 处理游戏手柄扳机键，根据轴值发送LT/RT的按下和抬起事件
     *
     * @param event
     */
    private void handleJoyStickTrigger(MotionEvent event) {
        // Turns trigger axis values into L2/R2 down and up key events. It exits early when the
        // event or its device is null, or when the device has no trigger ranges. Ownership is
        // coordinated with onKeyDown and onKeyUp through the four handled flags.
        LogUtils.i(TAG, "motion event handle trigger event");
        if (event == null) {
            return ;
        }
        InputDevice inputDevice= event.getDevice();
        if(inputDevice == null){
            return;
        }
        InputDevice.MotionRange MOTION_RANGE_SOURCE_LT = null;
        InputDevice.MotionRange MOTION_RANGE_SOURCE_RT = null;

        // Prefers the LTRIGGER/RTRIGGER ranges and otherwise uses BRAKE/GAS. Each RT range is
        // taken from the paired axis without its own check, so both must be non-null below.
        if ( inputDevice.getMotionRange(MotionEvent.AXIS_LTRIGGER) != null) {
            MOTION_RANGE_SOURCE_LT = inputDevice.getMotionRange(MotionEvent.AXIS_LTRIGGER);
            MOTION_RANGE_SOURCE_RT = inputDevice.getMotionRange(MotionEvent.AXIS_RTRIGGER);
        } else if ( inputDevice.getMotionRange(MotionEvent.AXIS_BRAKE) != null){
            MOTION_RANGE_SOURCE_LT = inputDevice.getMotionRange(MotionEvent.AXIS_BRAKE);
            MOTION_RANGE_SOURCE_RT = inputDevice.getMotionRange(MotionEvent.AXIS_GAS);
        }
        String gamePadNum = GamePadManager.getInstance().getGamePadNum(event.getDevice());
        if (null != MOTION_RANGE_SOURCE_LT  && null != MOTION_RANGE_SOURCE_RT) {
            float lt = event.getAxisValue(MOTION_RANGE_SOURCE_LT.getAxis());
            float rt = event.getAxisValue(MOTION_RANGE_SOURCE_RT.getAxis());
            LogUtils.d(TAG, "ltAxis = " + lt + ", rtAxis = " + rt);
            
            //手动实现ACTION_DOWN、ACTION_UP的效果，标记motion event已处理LT/RT，防止onKeyUp重复处理
            if (lt > 0) {
                // Any value above 0 counts as pressed. A down is sent only if the axis is not
                // already down and the key path does not own the press. For example, axis 0.4 with
                // no prior press sends "1" once; later samples of 0.7 are skipped because ltDown
                // is true.
                if (!ltDown && !ltKeyDownHandled) {
                    ltDown = true;
                    ltMotionHandled = true;
                    LogUtils.d(TAG, "LT is down (motion event), ltKeyDownHandled: " + ltKeyDownHandled);
                    sendKeyboardEvent("1", "KEYCODE_BUTTON_L2", gamePadNum);
                } else {
                    LogUtils.d(TAG, "LT motion event skipped, ltDown: " + ltDown + ", ltKeyDownHandled: " + ltKeyDownHandled);
                }
            } else if (ltDown && ltMotionHandled) {
                // Reached at 0 or below. The up is sent only when the axis path owns the press, so
                // a press owned by the key path is released by onKeyUp instead.
                ltDown = false;
                ltMotionHandled = false;
                LogUtils.d(TAG, "LT is up (motion event), complete click cycle, reset state");
                sendKeyboardEvent("0", "KEYCODE_BUTTON_L2", gamePadNum);
            }
            if (rt > 0) {
                // Same ownership rule as LT, using the RT flags and the "KEYCODE_BUTTON_R2" name.
                if (!rtDown && !rtKeyDownHandled) {
                    rtDown = true;
                    rtMotionHandled = true;
                    LogUtils.d(TAG, "RT is down (motion event), rtKeyDownHandled: " + rtKeyDownHandled);
                    sendKeyboardEvent("1", "KEYCODE_BUTTON_R2", gamePadNum);
                } else {
                    LogUtils.d(TAG, "RT motion event skipped, rtDown: " + rtDown + ", rtKeyDownHandled: " + rtKeyDownHandled);
                }
            } else if (rtDown && rtMotionHandled) {
                // Releases only an axis-owned RT press, resetting both RT flags so the next press
                // can be claimed by either source.
                rtDown = false;
                rtMotionHandled = false;
                LogUtils.d(TAG, "RT is up (motion event), complete click cycle, reset state");
                sendKeyboardEvent("0", "KEYCODE_BUTTON_R2", gamePadNum);
            }
        }

    }

    //endregion

}
