/*
 * Classifies Android input devices and events as gamepads, mice, keyboards or remote controls. It
 * tracks connected gamepads under player indices that are numbered separately per vendor type, and
 * turns key and motion input into per-device JoyStickBean state. initGamePadDevices seeds
 * mGamePads, the used-index sets and mJoySticks from devices already present. After that, the
 * listener installed by registGamePadListener adds and removes entries as devices come and go, and
 * clearGamePadsStatus resets the tables and unregisters it. Vibration requests turn an index and
 * Vendor into a device vibrator through splitter mappings, the index table, and a single-gamepad
 * fallback.
 */
package com.privilin.hmcp.utils;

import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.InputDeviceInfo;
import com.privilin.hmcp.beans.JoyStickBean;
import com.privilin.hmcp.business.SwitchControllerManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData.InputOP;
import com.privilin.hmcp.widgets.JoyStickMappingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Has only static state and static methods, so every caller shares one set of device tables. The
 * device maps are ConcurrentHashMap instances, while the index sets and splitterDeviceIds are
 * plain HashSets.
 */
public class HmInputDeviceManager {
    //摇杆检测延时时间（单位ms）
    private static final int JOYSTICK_CHECK_DELAY_MS = 100;
    /**
     * Log tag; VIBRATOR_TAG adds a suffix so vibration logs can be filtered on their own.
     */
    private static String TAG = HmInputDeviceManager.class.getSimpleName();
    private static final String VIBRATOR_TAG = TAG + "_VIBRATOR";
    /**
     * Current gamepads. Each key holds a device id and a vendor id, and each value is the player
     * index handed to the listener. Lookups by raw device id scan the keys one by one.
     */
    private static ConcurrentHashMap<InputDeviceInfo, Integer> mGamePads = new ConcurrentHashMap<InputDeviceInfo, Integer>();
    /**
     * Snapshot of mGamePads taken at the start of initGamePadDevices. It lets devices that are
     * still present keep their index, and lets indices of vanished devices be released.
     */
    private static ConcurrentHashMap<InputDeviceInfo, Integer> mHistoryGamePads = new ConcurrentHashMap<InputDeviceInfo, Integer>();
    /**
     * Maps an Android keycode to a protocol key operation. It is written only in the static block,
     * and getRealInputOp returns null for keycodes that are not in it.
     */
    private static Map<Integer, InputOP> keyBoardMaps = new HashMap<Integer, InputOP>();
    /**
     * Indices taken by devices whose vendor id isGamepadPS accepts. getNextDeviceIndex picks the
     * lowest free value from this set or from usedIndicesXbox, so the two vendor types number
     * their pads independently.
     */
    private static Set<Integer> usedIndicesPS = new HashSet<>();
    /**
     * Indices taken by every other device, including devices whose recorded vendor id is empty.
     */
    private static Set<Integer> usedIndicesXbox = new HashSet<>();
    //按设备ID记录手柄状态
    private static final ConcurrentHashMap<Integer, JoyStickBean> mJoySticks = new ConcurrentHashMap<>();
    //记录设备监听器对象，防止多次注册多次监听
    private static InputManager.InputDeviceListener inputDeviceListener;
    /**
     * Saved on first registration so that clearGamePadsStatus can unregister the same listener.
     */
    private static InputManager mInputManager = null;
    /**
     * Main-looper handler for the delayed second joystick check in onInputDeviceAdded.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 加载键盘map
     */
    static {
        // Several Android keys share one operation: ESCAPE and BACK both give VK_ESCAPE, ENTER and
        // DPAD_CENTER both give VK_RETURN, and WINDOW and META_RIGHT both give VK_RWIN. A map
        // keeps one value per key, so putting an existing keycode again replaces its earlier
        // operation.
        keyBoardMaps.put(KeyEvent.KEYCODE_ESCAPE, InputOP.OP_KEY_VK_ESCAPE);
        keyBoardMaps.put(KeyEvent.KEYCODE_BACK, InputOP.OP_KEY_VK_ESCAPE);
        //F1 -> F12
        keyBoardMaps.put(KeyEvent.KEYCODE_F1, InputOP.OP_KEY_VK_F1);
        keyBoardMaps.put(KeyEvent.KEYCODE_F2, InputOP.OP_KEY_VK_F2);
        keyBoardMaps.put(KeyEvent.KEYCODE_F3, InputOP.OP_KEY_VK_F3);
        keyBoardMaps.put(KeyEvent.KEYCODE_F4, InputOP.OP_KEY_VK_F4);
        keyBoardMaps.put(KeyEvent.KEYCODE_F5, InputOP.OP_KEY_VK_F5);
        keyBoardMaps.put(KeyEvent.KEYCODE_F6, InputOP.OP_KEY_VK_F6);
        keyBoardMaps.put(KeyEvent.KEYCODE_F7, InputOP.OP_KEY_VK_F7);
        keyBoardMaps.put(KeyEvent.KEYCODE_F8, InputOP.OP_KEY_VK_F8);
        keyBoardMaps.put(KeyEvent.KEYCODE_F9, InputOP.OP_KEY_VK_F9);
        keyBoardMaps.put(KeyEvent.KEYCODE_F10, InputOP.OP_KEY_VK_F10);
        keyBoardMaps.put(KeyEvent.KEYCODE_F11, InputOP.OP_KEY_VK_F11);
        keyBoardMaps.put(KeyEvent.KEYCODE_F12, InputOP.OP_KEY_VK_F12);
        //`键
        keyBoardMaps.put(KeyEvent.KEYCODE_GRAVE, InputOP.OP_KEY_VK_OEM_3);// `
        //1-9
        keyBoardMaps.put(KeyEvent.KEYCODE_1, InputOP.OP_KEY_KEY_1);
        keyBoardMaps.put(KeyEvent.KEYCODE_2, InputOP.OP_KEY_KEY_2);
        keyBoardMaps.put(KeyEvent.KEYCODE_3, InputOP.OP_KEY_KEY_3);
        keyBoardMaps.put(KeyEvent.KEYCODE_4, InputOP.OP_KEY_KEY_4);
        keyBoardMaps.put(KeyEvent.KEYCODE_5, InputOP.OP_KEY_KEY_5);
        keyBoardMaps.put(KeyEvent.KEYCODE_6, InputOP.OP_KEY_KEY_6);
        keyBoardMaps.put(KeyEvent.KEYCODE_7, InputOP.OP_KEY_KEY_7);
        keyBoardMaps.put(KeyEvent.KEYCODE_8, InputOP.OP_KEY_KEY_8);
        keyBoardMaps.put(KeyEvent.KEYCODE_9, InputOP.OP_KEY_KEY_9);
        keyBoardMaps.put(KeyEvent.KEYCODE_0, InputOP.OP_KEY_KEY_0);//0
        //- +和退格键
        keyBoardMaps.put(KeyEvent.KEYCODE_MINUS, InputOP.OP_KEY_VK_OEM_MINUS);
        keyBoardMaps.put(KeyEvent.KEYCODE_EQUALS, InputOP.OP_KEY_VK_OEM_PLUS);
        keyBoardMaps.put(KeyEvent.KEYCODE_DEL, InputOP.OP_KEY_VK_BACK);
        keyBoardMaps.put(KeyEvent.KEYCODE_FORWARD_DEL, InputOP.OP_KEY_VK_DELETE);
        //tab
        keyBoardMaps.put(KeyEvent.KEYCODE_TAB, InputOP.OP_KEY_VK_TAB);
        //Q-P
        keyBoardMaps.put(KeyEvent.KEYCODE_Q, InputOP.OP_KEY_KEY_Q);
        keyBoardMaps.put(KeyEvent.KEYCODE_W, InputOP.OP_KEY_KEY_W);
        keyBoardMaps.put(KeyEvent.KEYCODE_E, InputOP.OP_KEY_KEY_E);
        keyBoardMaps.put(KeyEvent.KEYCODE_R, InputOP.OP_KEY_KEY_R);
        keyBoardMaps.put(KeyEvent.KEYCODE_T, InputOP.OP_KEY_KEY_T);
        keyBoardMaps.put(KeyEvent.KEYCODE_Y, InputOP.OP_KEY_KEY_Y);
        keyBoardMaps.put(KeyEvent.KEYCODE_U, InputOP.OP_KEY_KEY_U);
        keyBoardMaps.put(KeyEvent.KEYCODE_I, InputOP.OP_KEY_KEY_I);
        keyBoardMaps.put(KeyEvent.KEYCODE_O, InputOP.OP_KEY_KEY_O);
        keyBoardMaps.put(KeyEvent.KEYCODE_P, InputOP.OP_KEY_KEY_P);
        //{ }|
        keyBoardMaps.put(KeyEvent.KEYCODE_LEFT_BRACKET, InputOP.OP_KEY_VK_OEM_4);
        keyBoardMaps.put(KeyEvent.KEYCODE_RIGHT_BRACKET, InputOP.OP_KEY_VK_OEM_6);
        keyBoardMaps.put(KeyEvent.KEYCODE_BACKSLASH, InputOP.OP_KEY_VK_OEM_5);
        //CapsLock
        keyBoardMaps.put(KeyEvent.KEYCODE_CAPS_LOCK, InputOP.OP_KEY_VK_CAPITAL);
        //A-L
        keyBoardMaps.put(KeyEvent.KEYCODE_A, InputOP.OP_KEY_KEY_A);
        keyBoardMaps.put(KeyEvent.KEYCODE_S, InputOP.OP_KEY_KEY_S);
        keyBoardMaps.put(KeyEvent.KEYCODE_D, InputOP.OP_KEY_KEY_D);
        keyBoardMaps.put(KeyEvent.KEYCODE_F, InputOP.OP_KEY_KEY_F);
        keyBoardMaps.put(KeyEvent.KEYCODE_G, InputOP.OP_KEY_KEY_G);
        keyBoardMaps.put(KeyEvent.KEYCODE_H, InputOP.OP_KEY_KEY_H);
        keyBoardMaps.put(KeyEvent.KEYCODE_J, InputOP.OP_KEY_KEY_J);
        keyBoardMaps.put(KeyEvent.KEYCODE_K, InputOP.OP_KEY_KEY_K);
        keyBoardMaps.put(KeyEvent.KEYCODE_L, InputOP.OP_KEY_KEY_L);
        //; " enter
        keyBoardMaps.put(KeyEvent.KEYCODE_SEMICOLON, InputOP.OP_KEY_VK_OEM_1);
        keyBoardMaps.put(KeyEvent.KEYCODE_APOSTROPHE, InputOP.OP_KEY_VK_OEM_7);
        keyBoardMaps.put(KeyEvent.KEYCODE_ENTER, InputOP.OP_KEY_VK_RETURN);
        //shift
        keyBoardMaps.put(KeyEvent.KEYCODE_SHIFT_LEFT, InputOP.OP_KEY_VK_SHIFT);
        //Z-M
        keyBoardMaps.put(KeyEvent.KEYCODE_Z, InputOP.OP_KEY_KEY_Z);
        keyBoardMaps.put(KeyEvent.KEYCODE_X, InputOP.OP_KEY_KEY_X);
        keyBoardMaps.put(KeyEvent.KEYCODE_C, InputOP.OP_KEY_KEY_C);
        keyBoardMaps.put(KeyEvent.KEYCODE_V, InputOP.OP_KEY_KEY_V);
        keyBoardMaps.put(KeyEvent.KEYCODE_B, InputOP.OP_KEY_KEY_B);
        keyBoardMaps.put(KeyEvent.KEYCODE_N, InputOP.OP_KEY_KEY_N);
        keyBoardMaps.put(KeyEvent.KEYCODE_M, InputOP.OP_KEY_KEY_M);
        //, . /
        keyBoardMaps.put(KeyEvent.KEYCODE_COMMA, InputOP.OP_KEY_VK_OEM_COMMA);
        keyBoardMaps.put(KeyEvent.KEYCODE_PERIOD, InputOP.OP_KEY_VK_OEM_PERIOD);
        keyBoardMaps.put(KeyEvent.KEYCODE_SLASH, InputOP.OP_KEY_VK_OEM_2);
        keyBoardMaps.put(KeyEvent.KEYCODE_SHIFT_RIGHT, InputOP.OP_KEY_VK_RSHIFT);
        //ctrl左/右 win alt
        keyBoardMaps.put(KeyEvent.KEYCODE_CTRL_LEFT, InputOP.OP_KEY_VK_CONTROL);
        keyBoardMaps.put(KeyEvent.KEYCODE_ALT_LEFT, InputOP.OP_KEY_VK_MENU);
        //Space
        keyBoardMaps.put(KeyEvent.KEYCODE_SPACE, InputOP.OP_KEY_VK_SPACE);
        keyBoardMaps.put(KeyEvent.KEYCODE_ALT_RIGHT, InputOP.OP_KEY_VK_RMENU);
        keyBoardMaps.put(KeyEvent.KEYCODE_DPAD_UP, InputOP.OP_KEY_VK_UP);
        keyBoardMaps.put(KeyEvent.KEYCODE_CTRL_RIGHT, InputOP.OP_KEY_VK_RCONTROL);
        keyBoardMaps.put(KeyEvent.KEYCODE_WINDOW, InputOP.OP_KEY_VK_RWIN);
        keyBoardMaps.put(KeyEvent.KEYCODE_META_LEFT, InputOP.OP_KEY_VK_LWIN);
        keyBoardMaps.put(KeyEvent.KEYCODE_META_RIGHT, InputOP.OP_KEY_VK_RWIN);
        keyBoardMaps.put(KeyEvent.KEYCODE_MENU, InputOP.OP_KEY_VK_APPS);
        keyBoardMaps.put(KeyEvent.KEYCODE_DPAD_DOWN, InputOP.OP_KEY_VK_DOWN);
        //← → 方向键
        keyBoardMaps.put(KeyEvent.KEYCODE_DPAD_LEFT, InputOP.OP_KEY_VK_LEFT);
        keyBoardMaps.put(KeyEvent.KEYCODE_DPAD_RIGHT, InputOP.OP_KEY_VK_RIGHT);
        keyBoardMaps.put(KeyEvent.KEYCODE_DPAD_CENTER, InputOP.OP_KEY_VK_RETURN);
        //print screen/ scroll lock/pause
        keyBoardMaps.put(KeyEvent.KEYCODE_SYSRQ, InputOP.OP_KEY_VK_SNAPSHOT);
        keyBoardMaps.put(KeyEvent.KEYCODE_MOVE_HOME, InputOP.OP_KEY_VK_HOME);
        keyBoardMaps.put(KeyEvent.KEYCODE_BREAK, InputOP.OP_KEY_VK_PAUSE);
        keyBoardMaps.put(KeyEvent.KEYCODE_MOVE_END, InputOP.OP_KEY_VK_END);
        keyBoardMaps.put(KeyEvent.KEYCODE_PAGE_UP, InputOP.OP_KEY_VK_PRIOR);
        keyBoardMaps.put(KeyEvent.KEYCODE_PAGE_DOWN, InputOP.OP_KEY_VK_NEXT);
        keyBoardMaps.put(KeyEvent.KEYCODE_INSERT, InputOP.OP_KEY_VK_INSERT);
        keyBoardMaps.put(KeyEvent.KEYCODE_SCROLL_LOCK, InputOP.OP_KEY_VK_SCROLL);
        //Num
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_1, InputOP.OP_KEY_VK_NUMPAD1);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_2, InputOP.OP_KEY_VK_NUMPAD2);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_3, InputOP.OP_KEY_VK_NUMPAD3);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_4, InputOP.OP_KEY_VK_NUMPAD4);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_5, InputOP.OP_KEY_VK_NUMPAD5);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_6, InputOP.OP_KEY_VK_NUMPAD6);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_7, InputOP.OP_KEY_VK_NUMPAD7);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_8, InputOP.OP_KEY_VK_NUMPAD8);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_9, InputOP.OP_KEY_VK_NUMPAD9);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_0, InputOP.OP_KEY_VK_NUMPAD0);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_DOT, InputOP.OP_KEY_VK_DECIMAL);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_ENTER, InputOP.OP_KEY_VK_SEPARATOR);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_DIVIDE, InputOP.OP_KEY_VK_DIVIDE);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_MULTIPLY, InputOP.OP_KEY_VK_MULTIPLY);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_SUBTRACT, InputOP.OP_KEY_VK_SUBTRACT);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUMPAD_ADD, InputOP.OP_KEY_VK_ADD);
        keyBoardMaps.put(KeyEvent.KEYCODE_NUM_LOCK, InputOP.OP_KEY_VK_NUMLOCK);
    }

    /**
     * Cannot be instantiated; all behaviour is static.
     */
    private HmInputDeviceManager() {
    }

    /**
     * 传入MotionEvent,经过解析后获取JoyStickBean
     *
     * @param motionEvent
     * @return
     */
    public static JoyStickBean parseJoyMotion(MotionEvent motionEvent) {
        // When the event has no device, this fresh bean is returned without being stored, so the
        // caller gets a neutral state and no table entry is created.
        JoyStickBean joyStickBean = new JoyStickBean();
        InputDevice inputDevice = motionEvent.getDevice();
        if (inputDevice == null) {
            LogUtils.d(TAG, "parseJoyMotion interrupted:" + "inputDevice is null");
            return joyStickBean;
        }
        boolean hasChanged;
        Integer deviceId = inputDevice.getId();
        // The first motion from a device seeds its bean. Later motions update the same bean, so
        // axis values build up across events.
        if (mJoySticks.get(deviceId) == null) {
            mJoySticks.put(deviceId, joyStickBean);
        }
        joyStickBean = mJoySticks.get(deviceId);
        // Covers the case where another thread, for example removeDevice called from the listener,
        // removes the entry between the put and the get.
        if (joyStickBean == null) {
            joyStickBean = new JoyStickBean();
        }
        // parseMotion changes the bean in place. Its flag is only logged, and the bean is returned
        // whether or not it changed.
        hasChanged = joyStickBean.parseMotion(motionEvent);
        LogUtils.d(TAG, "parseJoyMotion hasChanged:" + hasChanged);
        // Writing back re-inserts the bean if it was replaced by the fallback above.
        mJoySticks.put(deviceId, joyStickBean);
        return joyStickBean;
    }

    /**
     * 传入KEYEvent,并经过解析获取JoyStickBean
     *
     * @param keyEvent
     * @return
     */

    public static JoyStickBean parseJoyKey(KeyEvent keyEvent) {
        // Same flow as parseJoyMotion but for buttons, keyed by the physical device id, so buttons
        // and axes from one device share a bean. There is no seeding put; the bean is created on
        // demand and stored by the put at the end.
        JoyStickBean joyStickBean = new JoyStickBean();
        InputDevice inputDevice = keyEvent.getDevice();
        if (inputDevice == null) {
            LogUtils.d(TAG, "parseJoyKey interrupted:" + "inputDevice is null");
            return joyStickBean;
        }
        Integer deviceId = inputDevice.getId();
        if (inputDevice != null) {
            joyStickBean = mJoySticks.get(deviceId);
            if (joyStickBean == null) {
                joyStickBean = new JoyStickBean();
            }
            boolean hasChanged = joyStickBean.parseKey(keyEvent);
            LogUtils.d(TAG, "parseJoyKey hasChanged:" + hasChanged);
        }
        mJoySticks.put(deviceId, joyStickBean);
        return joyStickBean;
    }

    // keyCodeName可能是单个按键名称或组合按键
    // 例如: "KEYCODE_BACK" 或 "KEYCODE_BACK|KEYCODE_LEFT_BRACKET"
    //按键
    public static JoyStickBean parseJoyKey(String keyCodeName, InputEvent event, int action) {
        // Applies key names from a mapping configuration to the bean stored under the fixed id
        // 1000 rather than under the event's device id. Mapped input from any device therefore
        // updates one shared bean, and the event is used only to require that a device exists.
        JoyStickBean joyStickBean = new JoyStickBean();
        InputDevice inputDevice = event.getDevice();
        if (inputDevice == null) {
            LogUtils.d(TAG, "parseJoyKey interrupted:" + "inputDevice is null");
            return joyStickBean;
        }
        boolean hasChanged;
        // parseMappingMotion uses the same fixed key, so mapped keys and mapped sticks feed the
        // same bean.
        Integer deviceId = 1000;//默认为1000
        if (inputDevice != null) {
            joyStickBean = mJoySticks.get(deviceId);
            if (joyStickBean == null) {
                joyStickBean = new JoyStickBean();
            }

            LogUtils.d(TAG, "parseJoyKey: keyCodeName:" + keyCodeName);
            // 检查是否包含分隔符 "|"
            if (keyCodeName != null && keyCodeName.contains("|")) {
                // 分割组合按键
                String[] keyNames = keyCodeName.split("\\|");
                // The split is on a literal pipe, escaped because split takes a regex. For
                // "KEYCODE_BACK|KEYCODE_LEFT_BRACKET" it yields two names, and each one is applied
                // with the same action.
                hasChanged = false;

                // 遍历并处理每个按键
                for (String singleKeyName : keyNames) {
                    // Skips empty pieces, so "A||B" or a trailing pipe does not cause a lookup.
                    if (singleKeyName == null || singleKeyName.trim().isEmpty()) {
                        continue;
                    }
                    int keyCode = JoyStickMappingManager.getKeyCode(singleKeyName.trim());
                    // getKeyCode gives -1 for a name it cannot resolve; such names are logged and
                    // skipped, and the remaining names are still processed.
                    if (keyCode != -1) {
                        // keyChanged is computed before the OR, so every key is applied even after
                        // an earlier key has already set hasChanged.
                        boolean keyChanged = joyStickBean.parseMappingKey(keyCode, action);
                        // 只要有一个按键状态改变，就认为状态已改变
                        hasChanged = hasChanged || keyChanged;
                        LogUtils.d(TAG, "parseJoyKey multi-key: " + singleKeyName.trim() + " (keyCode:" + keyCode + ") hasChanged:" + keyChanged);
                    } else {
                        LogUtils.w(TAG, "parseJoyKey multi-key: invalid keyCode for " + singleKeyName.trim());
                    }
                }
                LogUtils.d(TAG, "parseJoyKey multi-key total hasChanged:" + hasChanged);
            } else {
                // 单个按键处理
                int keyCode = JoyStickMappingManager.getKeyCode(keyCodeName);
                // A name with no pipe is resolved and applied as a single key.
                hasChanged = joyStickBean.parseMappingKey(keyCode, action);
                LogUtils.d(TAG, "parseJoyKey single-key: " + keyCodeName + " hasChanged:" + hasChanged);
            }
        }
        // Stored back under the fixed id so the next mapped key or motion sees this state.
        mJoySticks.put(deviceId, joyStickBean);
        LogUtils.d(TAG, "parseJoyKey joyStickBean=" + joyStickBean.hashCode());
        return joyStickBean;
    }

    //摇杆
    public static JoyStickBean parseMappingMotion(InputEvent inputEvent, float x, float y, int moveEventType) {
        // Feeds mapped stick coordinates into the shared bean under id 1000. moveEventType chooses
        // which stick x and y replace, and the other stick's current values are passed back in
        // unchanged.
        JoyStickBean joyStickBean = new JoyStickBean();
        InputDevice inputDevice = inputEvent.getDevice();
        if (inputDevice == null) {
            LogUtils.d(TAG, "parseJoyKey interrupted:" + "inputDevice is null");
            return joyStickBean;
        }
        Integer deviceId = 1000;//默认为1000
        if (inputDevice != null) {
            joyStickBean = mJoySticks.get(deviceId);
            if (joyStickBean == null) {
                joyStickBean = new JoyStickBean();
            }
            // Type 2 passes x, y as the first pair and the bean's R_X with negated R_Y as the
            // second. Type 3 passes L_X with negated L_Y first and x, y second. Any other type
            // leaves the bean unchanged, but it is still stored and returned.
            if (moveEventType == 2) {
                joyStickBean.parseMappingMotion(x, y, joyStickBean.R_X, -joyStickBean.R_Y);
            } else if (moveEventType == 3) {
                joyStickBean.parseMappingMotion(joyStickBean.L_X, -joyStickBean.L_Y, x, y);
            }
        }
        mJoySticks.put(deviceId, joyStickBean);
        LogUtils.d(TAG, "parseMappingMotion joyStickBean=" + joyStickBean.hashCode());
        return joyStickBean;
    }

    /**
     * Drops only the per-device bean. The mGamePads entry and its index are released separately by
     * callers such as the removal listener and initGamePadDevices. A null argument is ignored.
     */
    public static void removeDevice(InputDeviceInfo inputDevice) {
        LogUtils.d(TAG, "removeDevice:" + inputDevice+",mJoySticks:"+mJoySticks);
        if (inputDevice != null) {
            mJoySticks.remove(inputDevice.getInputDeviceId());
        }
        LogUtils.d(TAG, "removeDevice mJoySticks:" + mJoySticks);
    }

    /**
     * Classifies by the event's source bits rather than by the device, so unlike
     * isJoyStick(InputDevice) it makes no axis, built-in or mouse check.
     */
    public static boolean isJoyStick(InputEvent event) {
        if (event == null) {
            return false;
        }
        int eventSource = event.getSource();
        boolean isJoyStick = false;
        // Each test requires every bit of the source constant. SOURCE_JOYSTICK and SOURCE_GAMEPAD
        // contain a class bit shared with other sources, so a plain non-zero AND would also match
        // unrelated sources of the same class.
        if ((eventSource & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                || (eventSource & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
            isJoyStick = true;
        }
        LogUtils.d(TAG, "isJoyStickEvent eventSource:" + eventSource +
                ",0x:" + Integer.toHexString(eventSource) + " isJoyStick(event)=" + isJoyStick);
        return isJoyStick;
    }


    /**
     * Returns false for events that have no device; otherwise it applies the device-level mouse
     * test.
     */
    public static boolean isMouse(InputEvent event) {
        InputDevice inputDevice = event.getDevice();
        if (inputDevice == null) {
            return false;
        }
        return isMouse(inputDevice);
    }

    /**
     * Treats a key as remote-control input only when all of these hold: the device reports a D-pad
     * source, its name does not look like a mouse or keyboard, and either the keycode or the name
     * qualifies.
     */
    public static boolean isRemoteControlDevice(int keyCode, InputEvent event) {
        InputDevice inputDevice = event.getDevice();
        if (inputDevice == null) {
            return false;
        }

        if ((inputDevice.getSources() & InputDevice.SOURCE_DPAD) != InputDevice.SOURCE_DPAD) {
            return false;
        }

        String deviceName = inputDevice.getName();
        if (deviceName == null) {
            return false;
        }
        LogUtils.e(TAG, "isRemoteControlDevice,deviceName=" + deviceName);

        // The name checks are substring matches on the lower-cased name. "kb" matches anywhere, so
        // any name containing those two letters counts as a keyboard.
        boolean isMouse = deviceName.toLowerCase().contains("mouse");
        if (isMouse) {
            return false;
        }

        boolean isKeyboard = deviceName.toLowerCase().contains("keyboard") || deviceName.toLowerCase().contains("kb") || deviceName.contains("键盘");
        if (isKeyboard) {
            return false;
        }

        //keyCode小于KEYCODE_A，或为菜单键、F5时视为遥控器按键
        boolean isRemoteControlKeyCode = keyCode < KeyEvent.KEYCODE_A
                || keyCode == KeyEvent.KEYCODE_MENU
                || keyCode == KeyEvent.KEYCODE_F5;

        // Example: KEYCODE_DPAD_UP is below KEYCODE_A and qualifies. KEYCODE_B does not qualify by
        // keycode, so it counts only when the name matches the check below.
        boolean isRemoteControl = isRemoteControlKeyCode;

        // 设备名称包含"遥控器"时也视为遥控器
        isRemoteControl = isRemoteControl || deviceName.contains("遥控器");

        return isRemoteControl;
    }

    // 初始化已连接的手柄设备
    // 处理打开游戏时已经连接上的设备，并添加索引
    public static void initGamePadDevices(OnDeviceConnectStatusListener listener) {
        // Rebuilds the device table from the system's current device list. Devices still present
        // keep their previous index, vanished devices give theirs back, and every gamepad found is
        // then reported to the listener. If either null check fails, the failure is recorded
        // through CountlyUtil and no table is touched.
        if (mGamePads == null || mHistoryGamePads == null) {
            String msg = "updateGamePadDevices failure mGamePads == null || mHistoryGamePads == null";
            LogUtils.e(TAG, msg);
            CountlyUtil.recordErrorEvent(msg);
            return;
        }

        if (listener == null) {
            String msg = "updateGamePadDevices failure listener == null";
            LogUtils.e(TAG, msg);
            CountlyUtil.recordErrorEvent(msg);
            return;
        }

        // Read once so the removal pass and the add pass below see the same device list.
        int[] deviceIds = InputDevice.getDeviceIds();

        // 将mGamePads的当前值备份到historyGamePads中
        mHistoryGamePads.clear();
        // Order matters: history must be filled before mGamePads is cleared, because the add pass
        // recovers old indices only from history.
        mHistoryGamePads.putAll(mGamePads);
        mGamePads.clear();
        // Pass 1: for each remembered device that is no longer in deviceIds, drop its bean and
        // return its index to the free pool. Indices of devices that are still present stay marked
        // as used.
        Set<InputDeviceInfo> inputDeviceIds = ((ConcurrentHashMap) mHistoryGamePads).keySet();
        Integer historyDeviceId = null;
        for (InputDeviceInfo inputDeviceInfo : inputDeviceIds) {
            if (inputDeviceInfo == null) {
                continue;
            }
            historyDeviceId = inputDeviceInfo.getInputDeviceId();
            if (historyDeviceId == null) {
                continue;
            }
            boolean contains = contains(deviceIds, historyDeviceId);
            if (!contains) {
                removeDevice(inputDeviceInfo);
                Integer cachedInputDeviceIndex = mHistoryGamePads.get(inputDeviceInfo);
                LogUtils.e(TAG, "initGamePadDevices  cachedInputDeviceIndex" + cachedInputDeviceIndex);
                if (cachedInputDeviceIndex != null) {
                    removeIndex(inputDeviceInfo, cachedInputDeviceIndex);
                }
            }
        }
        //.上一步是把已经拔出/不存在的设备信息清除
        //.遍历所有的输入设备
        for (int id : deviceIds) {
            // Pass 2: every current device is examined. Non-joysticks, including the null returned
            // for an id that has just vanished, are skipped by isJoyStick.
            InputDevice inputDevice = InputDevice.getDevice(id);
            LogUtils.d(TAG, "initGamePadDevices id:" + id);
            if (HmInputDeviceManager.isJoyStick(inputDevice)) {
                // Splitter ids go into a set, so running the initialisation again does not
                // duplicate them.
                if (isSplitterDeviceName(inputDevice)) {
                    splitterDeviceIds.add(id);
                    LogUtils.i(TAG, "initGamePadDevices splitter device detected: id=" + id + " name=" + inputDevice.getName());
                }
                InputDeviceInfo inputDeviceInfo = new InputDeviceInfo();
                inputDeviceInfo.setInputDeviceId(id);
                int index = 0;
                // A device missing from history gets the lowest free index for its vendor type. A
                // known device reuses its history key and index; that index was never released in
                // pass 1.
                if (isNewDevice(inputDevice)) {
                    LogUtils.d(TAG, "initGamePadDevices not contains device:" + StringUtils.replaceSpecialStr(inputDevice.toString()));
                    //新设备  求出下一个可用索引值放入mGamePads中
                    index = getNextDeviceIndex(HmInputDeviceManager.getVendorId(inputDevice));
                    inputDeviceInfo.setVendorId(HmInputDeviceManager.getVendorId(inputDevice));
                    mGamePads.put(inputDeviceInfo, index);
                    // addIndex runs inside the loop so the next new device in this pass gets a
                    // different index. It also seeds an empty bean for the device.
                    addIndex(inputDeviceInfo, index);
                    SwitchControllerManager.getInstance().addDevice(inputDevice, index);
                } else {
                    //非新设备，查询之前的索引值放入mGamePads
                    inputDeviceInfo = getDeviceInfoById(id, mHistoryGamePads);
                    // Falls back to index 0 if the history entry has no value. The key reused here
                    // keeps the vendor id recorded earlier.
                    Integer tmpIndex = mHistoryGamePads.get(inputDeviceInfo);
                    if (tmpIndex != null) {
                        index = tmpIndex;
                    }
                    mGamePads.put(inputDeviceInfo, index);
                    SwitchControllerManager.getInstance().addDevice(inputDevice, index);
                }
                LogUtils.e(TAG, "inputDevice :" + "mGamePads.put " +
                        inputDeviceInfo + "," + index);

            }
        }
        // Notifies only after the whole table is built. It loops over a copied entry list, so
        // listener code that changes mGamePads does not affect this loop.
        ArrayList<Map.Entry<InputDeviceInfo, Integer>> list = new ArrayList<>(mGamePads.entrySet());
        for (Map.Entry<InputDeviceInfo, Integer> item : list) {
            InputDeviceInfo inputDeviceInfo = item.getKey();
            int index = (int) item.getValue();
            listener.deviceConnected(inputDeviceInfo, index);
        }
    }

    /**
     * 根据id判断是否是新连接的手柄
     *
     * @param inputDevice
     * @return
     */
    private static boolean isNewDevice(InputDevice inputDevice) {
        // A device counts as new unless some history key has the same device id; the vendor id is
        // not compared. A null device gives false, but the only caller passes devices that already
        // passed isJoyStick.
        if (inputDevice == null) {
            return false;
        }
        boolean isNew = true;
        Set<InputDeviceInfo> set = ((ConcurrentHashMap) mHistoryGamePads).keySet();
        for (InputDeviceInfo inputDeviceInfo : set) {
            if (inputDeviceInfo != null && (inputDeviceInfo.getInputDeviceId() == inputDevice.getId())) {
                isNew = false;
                break;
            }
        }
        if (isNew) {
            LogUtils.d(TAG, "GamePadData isNewDevice id:" + inputDevice.getId());
        }
        return isNew;
    }

    /**
     * 删除索引(的引用)
     *
     * @param inputDevice
     * @param index
     */
    public static void removeIndex(InputDeviceInfo inputDevice, int index) {
        // Chooses the set from the recorded vendor id exactly as addIndex does, so the same
        // InputDeviceInfo releases what it claimed. Removing an index that is not in the set does
        // nothing.
        LogUtils.d(TAG, "removeIndex inputDevice:" + inputDevice + ",index:" + index);
        if (inputDevice == null) {
            LogUtils.e(TAG, "removeIndex inputDevice" + "==null");
            return;
        }
        String vendorId = inputDevice.getVendorId();
        if (isGamepadPS(vendorId)) {
            //从已用索引中移除
            usedIndicesPS.remove(index);
        } else {
            usedIndicesXbox.remove(index);
        }
    }

    /**
     * 添加索引(的引用)
     *
     * @param inputDeviceInfo
     * @param index
     */
    public static void addIndex(InputDeviceInfo inputDeviceInfo, int index) {
        // Also makes sure the device has a bean, without replacing one that already holds state.
        // The argument must not be null, since it is dereferenced at once.
        Integer deviceId = inputDeviceInfo.getInputDeviceId();
        if (!mJoySticks.containsKey(deviceId)) {
            mJoySticks.put(deviceId, new JoyStickBean());
        }
        String vendorId = inputDeviceInfo.getVendorId();
        if (isGamepadPS(vendorId)) {
            usedIndicesPS.add(index);
        } else {
            usedIndicesXbox.add(index);
        }
    }

    /**
     * Returns the numeric vendor id as a decimal string, for example 1234 becomes "1234", or an
     * empty string for null. The string form is what isGamepadPS and the index-set choice compare.
     */
    public static String getVendorId(InputDevice inputDevice) {
        String vendorId = "";
        if (inputDevice == null) {
            return vendorId;
        }
        vendorId += inputDevice.getVendorId();
        return vendorId;
    }

    /**
     * Unlike the InputDevice overload, this reads the vendor id recorded in mGamePads. An event
     * from a device not tracked there gives an empty string and so classifies as Vendor.XBOX.
     */
    public static String getVendorId(InputEvent keyEvent) {
        String vendorId = "";
        if (keyEvent != null) {
            InputDevice inputDevice = keyEvent.getDevice();
            if (inputDevice == null) {
                return vendorId;
            }
            InputDeviceInfo deviceInfo = HmInputDeviceManager.getDeviceInfoById(inputDevice.getId(), mGamePads);
            if (deviceInfo == null) {
                return vendorId;
            }
            vendorId = deviceInfo.getVendorId();
        }
        return vendorId;
    }

    /**
     * 监听手柄连接/断开
     */
    public static void registGamePadListener(Context context, OnDeviceConnectStatusListener listener) {
        // Registers only once. While inputDeviceListener is set, later calls change nothing, even
        // with a different listener. The first listener keeps receiving callbacks until
        // clearGamePadsStatus unregisters it.
        if (listener == null) {
            String msg = "updateGamePadDevices failure listener == null";
            LogUtils.e(TAG, msg);
            CountlyUtil.recordErrorEvent(msg);
            return;
        }
        //防止多次注册重复调用listener接口
        if (inputDeviceListener == null) {
            mInputManager = (InputManager) (context.getSystemService(Context.INPUT_SERVICE));
            inputDeviceListener = new InputManager.InputDeviceListener() {
                @Override
                public void onInputDeviceAdded(final int deviceId) {
                    final String subTag = "=singleGamePad= registGamePadListener onInputDeviceAdded ";

                    // getValidInputDevice returns null for ids that are unknown or already
                    // tracked, and isJoyStick(null) is false. Such ids therefore take the delayed
                    // branch, where the second lookup returns null again and the retry ends.
                    InputDevice inputDevice = getValidInputDevice(deviceId, subTag);
                    if (isJoyStick(inputDevice)) {
                        joyStickActions(inputDevice, listener, subTag, deviceId);
                    } else {
                        LogUtils.d(TAG, subTag + "isJoyStick" + " is false,start DoubleCheck");
                        //延迟再次检查，防止设备状态未更新
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Rechecks after JOYSTICK_CHECK_DELAY_MS on the main looper. The
                                // already-tracked test runs again, so a device registered in the
                                // meantime is not added twice.
                                InputDevice inputDevice = getValidInputDevice(deviceId, subTag);
                                if (inputDevice == null) {
                                    return;
                                } else if (isJoyStick(inputDevice)) {
                                    joyStickActions(inputDevice, listener, subTag, deviceId);
                                } else {
                                    LogUtils.d(TAG, subTag + "DoubleCheck is over,isJoyStick" + " is still false");
                                }
                            }
                        }, JOYSTICK_CHECK_DELAY_MS);
                    }
                    // Called for every added device, joystick or not, and before the delayed check
                    // has run.
                    listener.onInputDeviceAdded();
                }

                @Override
                public void onInputDeviceRemoved(final int deviceId) {
                    // Order: look up the tracked entry, tell SwitchControllerManager, drop the
                    // bean, then remove the entry from mGamePads and free its index.
                    // removeDevice(null) does nothing when the device was never tracked.
                    InputDeviceInfo inputDeviceInfo = getDeviceInfoById(deviceId, mGamePads);
                    SwitchControllerManager.getInstance().removeDevice(deviceId);
                    removeDevice(inputDeviceInfo);
                    LogUtils.d(TAG, "registGamePadListener onInputDeviceRemoved deviceId:" + deviceId + ",inputDeviceInfo:" + inputDeviceInfo);
                    if (inputDeviceInfo != null && inputDeviceInfo.getInputDeviceId() != null) {
                        // The index is read before the entry is removed so it can be released and
                        // reported. deviceDisconnected fires only when an index was stored.
                        Integer cachedInputDeviceIndex = mGamePads.get(inputDeviceInfo);
                        mGamePads.remove(inputDeviceInfo);
                        if (cachedInputDeviceIndex != null) {
                            removeIndex(inputDeviceInfo, cachedInputDeviceIndex);
                            listener.deviceDisconnected(inputDeviceInfo, cachedInputDeviceIndex);
                        }
                    }
                    // Cleared whether or not the device was tracked, so a splitter id does not
                    // outlive its device.
                    splitterDeviceIds.remove(deviceId);
                }

                @Override
                public void onInputDeviceChanged(int deviceId) {
                    // Changes are only logged; the stored index and vendor id stay as they were.
                    LogUtils.d(TAG, "registGamePadListener onInputDeviceChanged deviceId:" + deviceId);
                }
            };
            if (inputDeviceListener == null) {
                return;
            }
            if (mInputManager == null) {
                return;
            }
            // With a null handler, registerInputDeviceListener delivers callbacks on the looper of
            // the thread that registers.
            mInputManager.registerInputDeviceListener(inputDeviceListener, null);
        }
    }

    /**
     * Returns null both when the system no longer knows the id and when mGamePads already holds
     * it, so callers treat the two cases the same way.
     */
    private static InputDevice getValidInputDevice(int deviceId, String subTag) {
        InputDevice inputDevice = InputDevice.getDevice(deviceId);
        LogUtils.d(TAG, subTag + " deviceId:" + deviceId);
        if (inputDevice == null) {
            LogUtils.d(TAG, "inputDevice is null=====:" + deviceId);
            return null;
        }
        if (HmInputDeviceManager.getDeviceInfoById(deviceId, mGamePads) != null) {
            //设备已存在
            LogUtils.d(TAG, subTag + " already added deviceId:" + deviceId);
            return null;
        }
        return inputDevice;
    }

    /**
     * Registers a newly added joystick. It picks the next free index for the device's vendor type,
     * stores it in mGamePads, informs SwitchControllerManager and the listener, and only then
     * marks the index used through addIndex.
     */
    private static void joyStickActions(InputDevice inputDevice, OnDeviceConnectStatusListener listener, String subTag, int deviceId) {
        if (isSplitterDeviceName(inputDevice)) {
            splitterDeviceIds.add(deviceId);
            LogUtils.i(TAG, "joyStickActions splitter device detected: id=" + deviceId + " name=" + inputDevice.getName());
        }
        int index = getNextDeviceIndex(getVendorId(inputDevice));
        LogUtils.d(TAG, subTag + "=singleGamePad= isJoyStick" + " deviceId:" + deviceId + ",index:" + index);
        InputDeviceInfo inputDeviceInfo = new InputDeviceInfo();
        inputDeviceInfo.setVendorId(getVendorId(inputDevice));
        inputDeviceInfo.setInputDeviceId(inputDevice.getId());
        mGamePads.put(inputDeviceInfo, index);
        SwitchControllerManager.getInstance().addDevice(inputDevice, index);
        // The listener runs before addIndex, so during deviceConnected the index is already in
        // mGamePads but not yet in the used set.
        listener.deviceConnected(inputDeviceInfo, index);
        addIndex(inputDeviceInfo, index);
    }

    /**
     * The map parameter shadows the field, so callers can search either mGamePads or
     * mHistoryGamePads. The scan is linear and returns the first key whose device id matches, or
     * null.
     */
    private static InputDeviceInfo getDeviceInfoById(final int deviceId, final ConcurrentHashMap<InputDeviceInfo, Integer> mGamePads) {
        if (mGamePads == null) {
            return null;
        }
        InputDeviceInfo deviceIdResult = null;
        Set<InputDeviceInfo> inputDevices = mGamePads.keySet();
        LogUtils.d(TAG, "getDeviceInfoById inputDevices:" + inputDevices + ",deviceId:" + deviceId);
        for (InputDeviceInfo temp : inputDevices) {
            LogUtils.d(TAG, "getDeviceInfoById inputDevices:" + temp);
            if (deviceId == temp.getInputDeviceId()) {
                deviceIdResult = temp;
                break;
            }
        }
        return deviceIdResult;
    }

    /**
     * Same scan as getDeviceInfoById, but always over mGamePads and keyed by the event's device
     * id. Returns null when the device is not tracked.
     */
    public static InputDeviceInfo getDeviceInfoByEvent(InputEvent event) {
        if (event == null || mGamePads == null) {
            return null;
        }
        InputDeviceInfo result = null;
        Set<InputDeviceInfo> inputDevices = mGamePads.keySet();
        for (InputDeviceInfo temp : inputDevices) {
            LogUtils.d(TAG, "getDeviceInfoById inputDevices:" + temp);
            if (event.getDeviceId() == temp.getInputDeviceId()) {
                result = temp;
                break;
            }
        }
        return result;
    }

    /**
     * 获取下一个可用的设备索引
     */
    public static int getNextDeviceIndex(String vendorId) {
        // Finds the smallest non-negative index missing from the set for this vendor type.
        // Example: used {0, 2} gives 1, used {0, 1} gives 2, and an empty set gives 0. The index
        // is not reserved here; callers mark it with addIndex.
        LogUtils.d(TAG, "getNextDeviceIndex usedIndicesPS:" + usedIndicesPS + ",usedIndicesXbox:" + usedIndicesXbox);
        int candidateIndex = 0;
        // 从0开始寻找第一个未被使用的索引
        // 找到就从循环里退出，没找到自增Index
        if (isGamepadPS(vendorId)) {
            while (usedIndicesPS.contains(candidateIndex)) {
                candidateIndex++;
            }
        } else {
            while (usedIndicesXbox.contains(candidateIndex)) {
                candidateIndex++;
            }
        }
        return candidateIndex;
    }

    /**
     * 根据设备名称判断是否是拆分手柄设备
     *
     * @param inputDevice
     * @return
     */
    private static boolean isSplitterDeviceName(InputDevice inputDevice) {
        // Matches the device name against a comma-separated keyword list from Constants. A null
        // name, an empty list or no matching keyword gives false.
        if (inputDevice == null || inputDevice.getName() == null) {
            return false;
        }

        // 从 Constants 中获取拆分手柄设备名称匹配规则（支持多个关键字，用逗号分隔）
        String patternsStr = Constants.CONFIG_SPLITTER_GAMEPAD_DEVICE_NAME_PATTERNS;
        if (TextUtils.isEmpty(patternsStr)) {
            return false;
        }

        // 兼容形如 [Joy-Con (L), Joy-Con (R) ] 的配置格式：去掉外层方括号和空格
        String normalized = patternsStr.trim();
        // Example: "[Pad L, Pad R]" becomes "Pad L, Pad R", which splits into "Pad L" and " Pad
        // R"; each piece is trimmed before matching.
        if (normalized.length() >= 2 && normalized.charAt(0) == '[' && normalized.charAt(normalized.length() - 1) == ']') {
            normalized = normalized.substring(1, normalized.length() - 1).trim();
        }

        if (TextUtils.isEmpty(normalized)) {
            return false;
        }

        String deviceName = inputDevice.getName();
        String[] patterns = normalized.split(",");
        for (String pattern : patterns) {
            pattern = pattern.trim();
            // Matching is a case-sensitive substring test. Blank entries, such as those produced
            // by ",,", are skipped, because an empty pattern would match every name.
            if (!TextUtils.isEmpty(pattern) && deviceName.contains(pattern)) {
                return true;
            }
        }

        return false;
    }

    // 已识别的拆分手柄设备ID
    private static Set<Integer> splitterDeviceIds = new HashSet<>();

    // 拓展索引 -> 底层设备ID
    private static final ConcurrentHashMap<Integer, Integer> splitterVibrationProtocolIndexToDeviceId = new ConcurrentHashMap<>();

    /**
     * 判断设备是否为拆分手柄设备
     *
     * @param deviceId
     * @return
     */
    public static boolean isSplitterDevice(int deviceId) {
        // Reads a plain HashSet that the device listener also writes to.
        return splitterDeviceIds.contains(deviceId);
    }

    /**
     * 是否存在拆分手柄（app侧根据设备名称识别）
     */
    public static boolean hasSplitterDevices() {
        // True when at least one splitter id is recorded, whether it was found by
        // initGamePadDevices or by joyStickActions.
        return !splitterDeviceIds.isEmpty();
    }

    public static int getSplitterDeviceIdsSize(){
        return splitterDeviceIds.size();
    }

    /**
     * 获取当前拆分手柄的系统手柄索引列表（按升序排序）
     *
     * @return 拆分手柄的 gamepadId 列表，如果没有拆分手柄返回空列表
     */
    public static List<Integer> getSortedSplitterSystemIndices() {
        // Collects the player indices of tracked devices whose id is in splitterDeviceIds.
        // Example: mGamePads {7→2, 9→0, 11→1} with splitters {7, 9} gives [0, 2]. A splitter id
        // that is not tracked in mGamePads adds nothing.
        List<Integer> indices = new ArrayList<>();
        if (mGamePads == null || splitterDeviceIds.isEmpty()) {
            return indices;
        }

        // 遍历当前已连接设备，找出拆分手柄的 gamepadId
        for (Map.Entry<InputDeviceInfo, Integer> entry : mGamePads.entrySet()) {
            InputDeviceInfo info = entry.getKey();
            if (info == null) continue;

            Integer id = info.getInputDeviceId();
            if (id == null) continue;

            if (splitterDeviceIds.contains(id)) {
                Integer idx = entry.getValue();
                if (idx != null) {
                    indices.add(idx);
                }
            }
        }

        Collections.sort(indices);
        return indices;
    }

    /**
     * 记录拓展索引(index) -> 底层设备ID(deviceId) 的映射
     * 用于拆分手柄震动时，根据拓展索引找到真正的底层设备
     *
     * @param protocolIndex 端侧拓展索引
     * @param deviceId      Android 原生手柄设备 ID
     */
    public static void updateSplitterVibrationProtocolMapping(int protocolIndex, int deviceId) {
        // Negative values are ignored. A repeated protocol index overwrites the device id stored
        // for it before.
        if (protocolIndex < 0 || deviceId < 0) {
            return;
        }
        splitterVibrationProtocolIndexToDeviceId.put(protocolIndex, deviceId);
    }

    /**
     * 清理拓展索引到设备ID的映射
     */
    public static void clearSplitterVibrationProtocolMapping() {
        // clearGamePadsStatus clears this mapping too.
        splitterVibrationProtocolIndexToDeviceId.clear();
    }


    /**
     * 判断是否是主机手柄
     *
     * @param inputDevice
     */
    public static boolean isJoyStick(InputDevice inputDevice) {
        // A device qualifies only if all three hold: it has a joystick or gamepad source, it has
        // at least one stick axis range, and it is not a mouse. Built-in devices are rejected
        // before any of these checks.
        if (inputDevice == null) {
            LogUtils.e(TAG, "isJoyStick device is null");
            return false;
        }
        // 防止手机自带的鼠标，触摸板等带来误判
        if (HmInputDeviceCompat.isBuiltIn(inputDevice)) {
            LogUtils.e(TAG, "isJoyStick device is built in");
            return false;
        }
        boolean sourceJoy = false; // 标志是否符合 joy 事件类型
        boolean hasJoyMotion = false; // 标志是否具有 joy 事件所需的轴
        // 检查输入设备是否支持主机手柄源
        if ((inputDevice.getSources() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK
                || (inputDevice.getSources() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD) {
            sourceJoy = true;
        }
        // 检查是否具有摇杆相关轴的 motion range
        // x, y, z, rx, ry, rz
        if (inputDevice.getMotionRange(MotionEvent.AXIS_X) != null
                || inputDevice.getMotionRange(MotionEvent.AXIS_Y) != null
                || inputDevice.getMotionRange(MotionEvent.AXIS_Z) != null
                || inputDevice.getMotionRange(MotionEvent.AXIS_RX) != null
                || inputDevice.getMotionRange(MotionEvent.AXIS_RY) != null
                || inputDevice.getMotionRange(MotionEvent.AXIS_RZ) != null) {
            hasJoyMotion = true;
        }
        // 检查是否具有和 joy 相关的按键事件
        // A, B, X, Y
        boolean hasGamePadButtons = inputDevice.hasKeys(KeyEvent.KEYCODE_BUTTON_A,
                KeyEvent.KEYCODE_BUTTON_B,
                KeyEvent.KEYCODE_BUTTON_X,
                KeyEvent.KEYCODE_BUTTON_Y)[0];
        // hasKeys returns one flag per keycode, in argument order. Only element 0, for
        // KEYCODE_BUTTON_A, is read, so a device with a mouse source escapes the mouse rule only
        // when it reports an A button.
        boolean isMouse = ((inputDevice.getSources() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE
                || (inputDevice.getSources() & InputDevice.SOURCE_MOUSE_RELATIVE) == InputDevice.SOURCE_MOUSE_RELATIVE);
        isMouse = isMouse && !hasGamePadButtons;
        // Example: an external device with SOURCE_GAMEPAD, an AXIS_X range and no mouse source
        // passes. A device with joystick bits and a mouse source but no A button fails on isMouse.
        boolean isAppSupportJoy = sourceJoy && hasJoyMotion && !isMouse;
        LogUtils.i(TAG, "isJoyStick: sourceJoy = " + sourceJoy + ", hasJoyMotion = " + hasJoyMotion + ", isMouse = " + isMouse);
        return isAppSupportJoy;
    }

    /**
     * A mouse source counts only when the device has none of A/B/X/Y and no digit key, so combined
     * keyboard-mouse or pad-mouse devices are not reported as mice.
     */
    public static boolean isMouse(InputDevice inputDevice) {
        // 防止鼠键混合设备误判
        boolean hasGamePadButtons = checkAnyKeyExists(inputDevice, KeyEvent.KEYCODE_BUTTON_A,
                KeyEvent.KEYCODE_BUTTON_B,
                KeyEvent.KEYCODE_BUTTON_X,
                KeyEvent.KEYCODE_BUTTON_Y);
        boolean hasNumberKeys = checkAnyKeyExists(inputDevice, KeyEvent.KEYCODE_0,
                KeyEvent.KEYCODE_1,
                KeyEvent.KEYCODE_2,
                KeyEvent.KEYCODE_3,
                KeyEvent.KEYCODE_4,
                KeyEvent.KEYCODE_5,
                KeyEvent.KEYCODE_6,
                KeyEvent.KEYCODE_7,
                KeyEvent.KEYCODE_8,
                KeyEvent.KEYCODE_9);
        boolean isMouse = ((inputDevice.getSources() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE
                || (inputDevice.getSources() & InputDevice.SOURCE_MOUSE_RELATIVE) == InputDevice.SOURCE_MOUSE_RELATIVE);
        isMouse = isMouse && !hasGamePadButtons && !hasNumberKeys;
        LogUtils.i(TAG, "inputSource: hasNumberKeys=" + hasNumberKeys);
        return isMouse;
    }

    /**
     * Returns true as soon as any requested keycode is reported present. A null device or an empty
     * keycode list gives false.
     */
    private static boolean checkAnyKeyExists(InputDevice inputDevice, int... keyCodes) {
        if (inputDevice == null || keyCodes.length == 0) {
            return false;
        }
        boolean[] results = inputDevice.hasKeys(keyCodes);
        LogUtils.i(TAG, "inputSource: checkAnyKeyExists: results=" + Arrays.toString(results));
        for (boolean hasKey : results) {
            if (hasKey) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear search; a null array gives false.
     */
    public static boolean contains(int[] arr, int id) {
        if (arr == null) {
            return false;
        }
        for (int deviceId : arr) {
            if (deviceId == id) {
                return true;
            }
        }
        return false;
    }

    //根据event获取index
    public static int getIndexByEvent(InputEvent event) {
        // Returns the player index for the event's device. It returns -1 when the event or its
        // device is null, or when the device is not in mGamePads.
        if (event == null) {
            LogUtils.e(TAG, "event == null");
            return -1;
        }
        InputDevice inputDevice = event.getDevice();
        if (inputDevice == null) {
            LogUtils.e(TAG, "event.getDevice()" + " == null");
            return -1;
        }
        InputDeviceInfo inputDeviceInfo = new InputDeviceInfo();
        inputDeviceInfo.setVendorId(getVendorId(event));
        inputDeviceInfo.setInputDeviceId(inputDevice.getId());
        // Looks up with a newly built key, so a match depends on InputDeviceInfo's equals and
        // hashCode treating it like the stored key. Its vendor id is itself read from mGamePads
        // through getVendorId(InputEvent).
        Integer deviceIndex = mGamePads.get(inputDeviceInfo);
        LogUtils.d(TAG, "getIndexByEvent inputDeviceInfo:" + inputDeviceInfo + ",mGamePads:" + mGamePads + ",deviceIndex:" + deviceIndex);
        if (deviceIndex != null) {
            return deviceIndex;
        }
        return -1;
    }

    /**
     * Replaces the device's bean with an empty one, discarding any held buttons and axes. A null
     * event or device returns an empty bean without touching the table.
     */
    public static JoyStickBean resetJoyStickBean(InputEvent event) {
        JoyStickBean joyStickBean = new JoyStickBean();
        if (event == null) {
            return joyStickBean;
        }
        InputDevice inputDevice = event.getDevice();
        if (inputDevice == null) {
            return joyStickBean;
        }
        mJoySticks.put(inputDevice.getId(), joyStickBean);
        return joyStickBean;
    }

    public static boolean isMouseInput(InputEvent event) {
        LogUtils.d(TAG, "isMouseInput ");
        boolean isMouse = false;
        if (event != null) {
            int eventSource = event.getSource();
            // Uses the event's source bits only, so the button and digit-key checks of
            // isMouse(InputDevice) do not apply here.
            isMouse = (eventSource & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE
                    || (eventSource & InputDevice.SOURCE_MOUSE_RELATIVE) == InputDevice.SOURCE_MOUSE_RELATIVE;
        }
        LogUtils.d(TAG, "isMouseInput isMouse:" + isMouse);
        return isMouse;
    }


    /**
     * 是否是按下鼠标左键
     *
     * @return
     */
    public static boolean isMouseLeftKeyEvent(MotionEvent event) {
        LogUtils.d(TAG, "isMouseEvent event" + event);
        boolean result = isMouseInput(event);
        LogUtils.d(TAG, "isMouseEvent isMouseInput:" + result);
        if (result) {
            LogUtils.d(TAG, "isMouseEvent is mouse result:" + result);
            int action = event.getAction();
            // The action button is the button whose state changed in this event. The result is
            // therefore true for a primary-button press or release from a mouse source, not for a
            // move with the button held down.
            int actionButton = event.getActionButton();
            int actionButtonState = event.getButtonState();
            LogUtils.d(TAG, "isMouseEvent action:" + action + ",actionButton:" + actionButton
                    + ",actionButtonState:" + actionButtonState);
            result = actionButton == MotionEvent.BUTTON_PRIMARY;
        }
        LogUtils.d(TAG, "isMouseEvent is left mouse result:" + result);
        return result;
    }

    /**
     * Returns null for keycodes that have no entry in keyBoardMaps.
     */
    public static InputOP getRealInputOp(int keyCode) {
        return keyBoardMaps.get(keyCode);
    }

    public static boolean isKeyBoard(InputEvent event) {
        InputDevice inputDevice = event.getDevice();
        if (inputDevice == null) {
            return false;
        }
        // Motion events are never treated as keyboard input, even from a device with a keyboard
        // source.
        if (event instanceof MotionEvent) {
            return false;
        }
        // A keyboard source is not enough on its own; the device must also fail isMouse. A device
        // with both mouse and keyboard sources but no digit or A/B/X/Y keys therefore counts as a
        // mouse.
        boolean isMouse = isMouse(event);
        boolean isKeyBoard = (inputDevice.getSources() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD;
        LogUtils.i(TAG, "inputSource: isKeyBoard=" + isKeyBoard);
        return isKeyBoard && !isMouse;
    }

    /**
     * Resets connection tracking and splitter data and unregisters the device listener, so the
     * next registGamePadListener installs a new one. Beans in mJoySticks are left in place.
     */
    public static void clearGamePadsStatus() {
        if (mGamePads != null) {
            mGamePads.clear();
        }

        if (mHistoryGamePads != null) {
            mHistoryGamePads.clear();
        }

        if (usedIndicesPS != null) {
            usedIndicesPS.clear();
        }

        if (usedIndicesXbox != null) {
            usedIndicesXbox.clear();
        }

        splitterDeviceIds.clear();
        splitterVibrationProtocolIndexToDeviceId.clear();

        if (mInputManager == null || inputDeviceListener == null) {
            return;
        }
        mInputManager.unregisterInputDeviceListener(inputDeviceListener);
        // Clearing the field is what allows registGamePadListener to register again.
        inputDeviceListener = null;
    }


    /**
     * Returns the live map itself, so changes made by callers change index tracking.
     */
    public static ConcurrentHashMap<InputDeviceInfo, Integer> getGamePads() {
        return mGamePads;
    }


    public static boolean isGamepadPS(String vendorId) {
        // Empty or null vendor ids are never PS. Any other id is PS when contains on the
        // configured value accepts it.
        return !TextUtils.isEmpty(vendorId) && Constants.CONFIG_GAMEPAD_PS_VENDOR_IDS.contains(vendorId);
    }


    /**
     * Two-way classification produced by getVendorType: any vendor id that isGamepadPS rejects
     * maps to XBOX.
     */
    public enum Vendor {
        XBOX,
        PS
    }

    /**
     * Looks up a device vibrator for the index and vendor and plays a one-shot effect. It returns
     * without doing anything when the vibrate permission is missing or no matching vibrator is
     * found.
     */
    public static void startVibrator(int index, Vendor vendor, int amplitude, int duration, Context context, int mLastOperateDeviceId, String lastOperateVendorId) {
        LogUtils.d(VIBRATOR_TAG, "startVibrator " + index + " " + vendor + " " + amplitude + " " + duration);
        // 检查VIBRATE权限并优雅降级
        if (!VibratorUtil.hasVibratorPermission(context)) {
            return;
        }
        Vibrator vibrator = HmInputDeviceManager.getVibrator(index, vendor, mLastOperateDeviceId, lastOperateVendorId);
        if (vibrator != null) {
            // createOneShot takes the duration in milliseconds. It throws IllegalArgumentException
            // unless the duration is positive and the amplitude is 1 to 255 or DEFAULT_AMPLITUDE,
            // so callers must pass values in those ranges.
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(duration, amplitude);
            vibrator.vibrate(vibrationEffect);
        }
    }

    /**
     * Lookup order: a splitter mapping for this index whose device has the requested vendor type;
     * then, outside single-gamepad mode, a mGamePads entry with the same index and vendor type;
     * then, only when hot swap and single-gamepad mode are both on, the last operated device and
     * finally the tracked device with the lowest id.
     */
    private static Vibrator getVibrator(int index, Vendor vendor, int mLastOperateDeviceId, String lastOperateVendorId) {
        if (index < 0 || vendor == null) {
            LogUtils.d(VIBRATOR_TAG, "getVibrator failed:" + index + " " + vendor);
            return null;
        }
        // 拆分手柄拓展索引优先
        Integer splitterMappedDeviceId = splitterVibrationProtocolIndexToDeviceId.get(index);
        // A mapped device that is gone, or that has the other vendor type, falls through to the
        // normal search instead of ending the lookup.
        if (splitterMappedDeviceId != null) {
            InputDevice mappedDevice = InputDevice.getDevice(splitterMappedDeviceId);
            if (mappedDevice != null) {
                // 若底层设备供应商类型与本次震动类型匹配，则直接使用该设备
                String vendorId = getVendorId(mappedDevice);
                if (getVendorType(vendorId) == vendor) {
                    LogUtils.d(VIBRATOR_TAG, "getVibrator use splitter mapping index=" + index + " deviceId=" + splitterMappedDeviceId);
                    return getVibrator(index, splitterMappedDeviceId);
                }
            }
        }
        // minDeviceId is gathered over every entry, including entries with other indices or
        // vendors. It stays Integer.MAX_VALUE when mGamePads is empty; the final lookup then finds
        // no device and returns null.
        int minDeviceId = Integer.MAX_VALUE;
        for (Map.Entry<InputDeviceInfo, Integer> entry : mGamePads.entrySet()) {
            int indexEntry = entry.getValue();
            InputDeviceInfo inputDeviceInfo = entry.getKey();
            String vendorId = inputDeviceInfo.getVendorId();
            int deviceId = inputDeviceInfo.getInputDeviceId();
            if (deviceId < minDeviceId) {
                minDeviceId = deviceId;
            }
            // In single-gamepad mode this match is never taken, so every request goes on to the
            // fallback below.
            if (index == indexEntry && getVendorType(vendorId) == vendor && !Constants.CONFIG_IS_SINGLE_GAMEPAD_MODE) {
                LogUtils.d(VIBRATOR_TAG, "getVibrator vendor=" + vendor);
                return getVibrator(index, deviceId);
            }
        }
        // Example: with hot swap on and single mode on, the fallback is reached; any other
        // combination returns null once the table search has failed.
        if (!Constants.CONFIG_IS_GAME_SUPPORT_GAMEPAD_HOT_SWAP || !Constants.CONFIG_IS_SINGLE_GAMEPAD_MODE) {
            LogUtils.d(VIBRATOR_TAG, "getVibrator failed:device not found " + index + " " + vendor);
            return null;
        }
        // 单手柄模式下优先使用最后操作的设备，否则使用设备ID最小的手柄
        Vibrator vibrator = getVibrator(index, mLastOperateDeviceId, vendor, lastOperateVendorId);
        // The fallback ignores the requested vendor. It tries the last operated device first, then
        // the lowest tracked id with index 0, which is used only for logging.
        if (vibrator == null) {
            vibrator = getVibrator(0, minDeviceId, vendor, lastOperateVendorId);
        }
        return vibrator;
    }

    /**
     * Returns the device's vibrator only if the device exists and the vibrator reports
     * hasVibrator. The index is used only in the log.
     */
    private static Vibrator getVibrator(int index, int deviceId) {

        InputDevice inputDevice = InputDevice.getDevice(deviceId);
        if (inputDevice == null) {
            return null;
        }
        Vibrator vibrator = inputDevice.getVibrator();
        if (vibrator == null) {
            return null;
        }
        boolean hasVibrator = vibrator.hasVibrator();
        if (!hasVibrator) {
            return null;
        }
        LogUtils.d(VIBRATOR_TAG, "getVibrator succeed: index=" + index + " deviceId=" + deviceId);
        return vibrator;
    }

    /**
     * Checks that the device exists, then delegates to the two-argument overload.
     */
    private static Vibrator getVibrator(int index, int deviceId, Vendor vendor, String lastOperateVendorId) {

        InputDevice inputDevice = InputDevice.getDevice(deviceId);
        if (inputDevice == null) {
            return null;
        }
        return getVibrator(index, deviceId);
    }

    /**
     * Looks up the vibrator exactly as startVibrator does, so it cancels the same device that the
     * matching start would have used.
     */
    public static void stopVibrator(int index, Vendor vendor, Context context, int mLastOperateDeviceId, String lastOperateVendorId) {
        LogUtils.d(VIBRATOR_TAG, "stopVibrator " + index + " " + vendor);
        // 检查VIBRATE权限并优雅降级
        if (!VibratorUtil.hasVibratorPermission(context)) {
            return;
        }
        Vibrator vibrator = getVibrator(index, vendor, mLastOperateDeviceId, lastOperateVendorId);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    public static void stopAllVibrators(Context context) {
        LogUtils.d(VIBRATOR_TAG, "stopAllVibrators");
        // 检查VIBRATE权限并优雅降级
        if (!VibratorUtil.hasVibratorPermission(context)) {
            return;
        }
        // Cancels every tracked device that has a working vibrator, whatever its index or vendor.
        // Devices that are not tracked are left alone.
        for (Map.Entry<InputDeviceInfo, Integer> entry : mGamePads.entrySet()) {
            InputDeviceInfo inputDeviceInfo = entry.getKey();
            int deviceId = inputDeviceInfo.getInputDeviceId();
            InputDevice inputDevice = InputDevice.getDevice(deviceId);
            if (inputDevice == null) {
                continue;
            }
            Vibrator vibrator = inputDevice.getVibrator();
            if (vibrator == null) {
                continue;
            }
            boolean hasVibrator = vibrator.hasVibrator();
            if (!hasVibrator) {
                continue;
            }
            vibrator.cancel();
        }
    }

    /**
     * Returns true without checking any device; each device is checked when its vibrator is looked
     * up.
     */
    public static boolean isSystemAPISupportVibrator() {
        return true;
    }

    /**
     * Queries the system's current devices rather than mGamePads, so it also sees pads that
     * initGamePadDevices has not recorded yet. It stops at the first match.
     */
    public static boolean hasJoyStick() {
        boolean hasJoyStick = false;
        int[] deviceIds = InputDevice.getDeviceIds();
        for (int id : deviceIds) {
            InputDevice inputDevice = InputDevice.getDevice(id);
            hasJoyStick = isJoyStick(inputDevice);
            if (hasJoyStick) {
                break;
            }
        }
        return hasJoyStick;
    }

    /**
     * An empty, null or unrecognised vendor id gives XBOX.
     */
    private static Vendor getVendorType(String vendorId) {
        if (isGamepadPS(vendorId)) {
            return Vendor.PS;
        } else {
            return Vendor.XBOX;
        }
    }

    /**
     * Example: two non-PS ids compare as the same type, and so do an empty id and a non-PS id.
     */
    public static boolean isSameVendorType(String vendorId1, String vendorId2) {
        return getVendorType(vendorId1) == getVendorType(vendorId2);
    }

    /**
     * Callbacks run on the thread that triggers them: the caller of initGamePadDevices for the
     * initial sweep, the registering thread's looper for add and remove, and the main looper for
     * the delayed check.
     */
    public interface OnDeviceConnectStatusListener {
        /**
         * Called once for each tracked pad at the end of initGamePadDevices, and once for each
         * newly registered joystick from the add path. Indices are per vendor type, so two pads of
         * different types can both report 0.
         */
        void deviceConnected(InputDeviceInfo inputDeviceInfo, int index);

        /**
         * Called only when a removed device had a stored index; by then the index has already been
         * released.
         */
        void deviceDisconnected(InputDeviceInfo inputDeviceInfo, int index);

        /**
         * Runs after every device-added callback, whether or not the device became a gamepad; the
         * default does nothing.
         */
        default void onInputDeviceAdded() {

        }
    }
}
