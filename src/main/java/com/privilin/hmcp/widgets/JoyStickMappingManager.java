/*
 * Turns local keyboard and mouse input into the names used by a joystick mapping configuration,
 * and keeps the small amount of global state this needs. A static block fills two fixed tables:
 * one from Android key codes to key-name strings, and one from gamepad control names to the codes
 * to send, including custom codes for the four directions of each stick. getMappingButtonName
 * turns a KeyEvent into a key name and asks JoyStickMappingConfig for the bound control.
 * getMouseMappingButtonName does the same for mouse buttons, keeping the held buttons in a static
 * set between calls so that press and release events can be told apart. Two public static flags
 * hold feature switches, and restoreSettingsState sets them back to their defaults.
 */
package com.privilin.hmcp.widgets;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.JoyStickMappingConfig;
import com.privilin.hmcp.utils.LogUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 摇杆映射管理器，负责管理摇杆映射策略
 * 包含摇杆键码定义、按键映射表和设置状态管理
 */
public class JoyStickMappingManager {
    
    private static String TAG = JoyStickMappingManager.class.getSimpleName();
    
    // 摇杆键码定义
    public static final int KEY_CODE_RIGHT_STICK_UP = 991;     // 右摇杆向上
    public static final int KEY_CODE_RIGHT_STICK_DOWN = 992;   // 右摇杆向下
    public static final int KEY_CODE_RIGHT_STICK_LEFT = 993;   // 右摇杆向左
    public static final int KEY_CODE_RIGHT_STICK_RIGHT = 994;  // 右摇杆向右
    public static final int KEY_CODE_LEFT_STICK_RIGHT = 996;   // 左摇杆向右
    public static final int KEY_CODE_LEFT_STICK_LEFT = 997;    // 左摇杆向左
    public static final int KEY_CODE_LEFT_STICK_DOWN = 998;    // 左摇杆向下
    public static final int KEY_CODE_LEFT_STICK_UP = 999;      // 左摇杆向上
    
    // 固定的摇杆设备ID
    public static final int JOYSTICK_FIXED_DEVICE_ID = 1000;

    // 键鼠映射手柄功能状态
    public static boolean isKeyboardMapperGamepadEnable = false;
    
    // 触屏移动映射摇杆功能状态
    public static boolean isTouchesMoveMapperRockerEnable = true;
    
    // KeyCode到键名的映射表
    private static Map<Integer, String> keyCodeNameMaps = new HashMap<>();
    // 摇杆按键到发送码的映射表
    private static Map<String, Integer> sendEventCodeMaps = new HashMap<>();

    /**
     * Holds the mouse buttons currently pressed, as MotionEvent BUTTON_* bits. Being static, it is
     * shared by all callers, and only getMouseMappingButtonName adds or removes entries.
     */
    private static final Set<Integer> actionMouseButtons = new HashSet<>();
    
    // 初始化按键映射表
    static {
        // 字母键
        keyCodeNameMaps.put(KeyEvent.KEYCODE_A, "KeyA");
        // The names use the browser KeyboardEvent.code spelling (KeyA, Digit0, ArrowUp,
        // ControlLeft), which is the form findJoystickControlByKeyboard receives in
        // getMappingButtonName.
        keyCodeNameMaps.put(KeyEvent.KEYCODE_B, "KeyB");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_C, "KeyC");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_D, "KeyD");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_E, "KeyE");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_F, "KeyF");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_G, "KeyG");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_H, "KeyH");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_I, "KeyI");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_J, "KeyJ");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_K, "KeyK");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_L, "KeyL");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_M, "KeyM");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_N, "KeyN");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_O, "KeyO");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_P, "KeyP");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_Q, "KeyQ");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_R, "KeyR");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_S, "KeyS");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_T, "KeyT");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_U, "KeyU");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_V, "KeyV");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_W, "KeyW");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_X, "KeyX");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_Y, "KeyY");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_Z, "KeyZ");
        
        // 数字键
        keyCodeNameMaps.put(KeyEvent.KEYCODE_0, "Digit0");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_1, "Digit1");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_2, "Digit2");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_3, "Digit3");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_4, "Digit4");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_5, "Digit5");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_6, "Digit6");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_7, "Digit7");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_8, "Digit8");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_9, "Digit9");
        
        // 功能键
        keyCodeNameMaps.put(KeyEvent.KEYCODE_F1, "F1");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_F2, "F2");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_F3, "F3");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_F4, "F4");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_F5, "F5");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_F6, "F6");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_F7, "F7");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_F8, "F8");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_F9, "F9");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_F10, "F10");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_F11, "F11");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_F12, "F12");
        
        // 特殊键
        keyCodeNameMaps.put(KeyEvent.KEYCODE_ENTER, "Enter");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_ESCAPE, "Escape");
        // On Android, KEYCODE_DEL is the backspace key and KEYCODE_FORWARD_DEL is Delete.
        keyCodeNameMaps.put(KeyEvent.KEYCODE_DEL, "Backspace");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_TAB, "Tab");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_SPACE, "Space");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_CAPS_LOCK, "CapsLock");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_SYSRQ, "PrintScreen");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_SCROLL_LOCK, "ScrollLock");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_BREAK, "Pause");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_INSERT, "Insert");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_MOVE_HOME, "Home");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_PAGE_UP, "PageUp");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_FORWARD_DEL, "Delete");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_MOVE_END, "End");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_PAGE_DOWN, "PageDown");
        
        // 方向键
        keyCodeNameMaps.put(KeyEvent.KEYCODE_DPAD_UP, "ArrowUp");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_DPAD_DOWN, "ArrowDown");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_DPAD_LEFT, "ArrowLeft");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_DPAD_RIGHT, "ArrowRight");
        
        // 符号键
        keyCodeNameMaps.put(KeyEvent.KEYCODE_MINUS, "Minus");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_EQUALS, "Equal");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_LEFT_BRACKET, "BracketLeft");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_RIGHT_BRACKET, "BracketRight");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_BACKSLASH, "Backslash");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_SEMICOLON, "Semicolon");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_APOSTROPHE, "Quote");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_GRAVE, "Backquote");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_COMMA, "Comma");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_PERIOD, "Period");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_SLASH, "Slash");
        // A second put for the same key code would replace the earlier value, so "IntlBackslash"
        // is only used when KEYCODE_BACKSLASH has no name yet.
        if (!keyCodeNameMaps.containsKey(KeyEvent.KEYCODE_BACKSLASH)) {
            keyCodeNameMaps.put(KeyEvent.KEYCODE_BACKSLASH, "IntlBackslash");
        }
        
        // 小键盘
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_0, "Numpad0");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_1, "Numpad1");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_2, "Numpad2");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_3, "Numpad3");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_4, "Numpad4");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_5, "Numpad5");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_6, "Numpad6");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_7, "Numpad7");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_8, "Numpad8");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_9, "Numpad9");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUM_LOCK, "NumLock");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_DIVIDE, "NumpadDivide");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_MULTIPLY, "NumpadMultiply");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_SUBTRACT, "NumpadSubtract");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_ADD, "NumpadAdd");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_ENTER, "NumpadEnter");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_DOT, "NumpadDecimal");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_NUMPAD_EQUALS, "NumpadEqual");
        
        // 修饰键
        keyCodeNameMaps.put(KeyEvent.KEYCODE_CTRL_LEFT, "ControlLeft");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_SHIFT_LEFT, "ShiftLeft");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_ALT_LEFT, "AltLeft");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_META_LEFT, "MetaLeft");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_CTRL_RIGHT, "ControlRight");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_SHIFT_RIGHT, "ShiftRight");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_ALT_RIGHT, "AltRight");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_META_RIGHT, "MetaRight");
        
        // 多媒体键
        keyCodeNameMaps.put(KeyEvent.KEYCODE_VOLUME_MUTE, "AudioVolumeMute");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_VOLUME_UP, "AudioVolumeUp");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_VOLUME_DOWN, "AudioVolumeDown");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_POWER, "Power");

        keyCodeNameMaps.put(KeyEvent.KEYCODE_HELP, "Help");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_MENU, "Menu");
        // KEYCODE_BUTTON_SELECT is a gamepad button, but because it has a name here,
        // getMappingButtonName looks it up like any named keyboard key.
        keyCodeNameMaps.put(KeyEvent.KEYCODE_BUTTON_SELECT, "Select");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_MEDIA_STOP, "Stop");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_CUT, "Cut");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_COPY, "Copy");
        keyCodeNameMaps.put(KeyEvent.KEYCODE_PASTE, "Paste");

        
        // 初始化摇杆按键到发送码的映射表
        sendEventCodeMaps.put("A", KeyEvent.KEYCODE_BUTTON_A);
        // Control names map to Android gamepad key codes: LT and RT use the L2 and R2 button
        // codes, and BACK uses BUTTON_SELECT.
        sendEventCodeMaps.put("B", KeyEvent.KEYCODE_BUTTON_B);
        sendEventCodeMaps.put("X", KeyEvent.KEYCODE_BUTTON_X);
        sendEventCodeMaps.put("Y", KeyEvent.KEYCODE_BUTTON_Y);
        sendEventCodeMaps.put("LB", KeyEvent.KEYCODE_BUTTON_L1);
        sendEventCodeMaps.put("RB", KeyEvent.KEYCODE_BUTTON_R1);
        sendEventCodeMaps.put("LT", KeyEvent.KEYCODE_BUTTON_L2);
        sendEventCodeMaps.put("RT", KeyEvent.KEYCODE_BUTTON_R2);
        sendEventCodeMaps.put("BACK", KeyEvent.KEYCODE_BUTTON_SELECT);
        sendEventCodeMaps.put("START", KeyEvent.KEYCODE_BUTTON_START);
        sendEventCodeMaps.put("LS", KeyEvent.KEYCODE_BUTTON_THUMBL);
        sendEventCodeMaps.put("RS", KeyEvent.KEYCODE_BUTTON_THUMBR);
        // The D-pad entries reuse the DPAD key codes that keyCodeNameMaps names ArrowUp and so on,
        // so getKeyCode("UP") and getKeyName(KEYCODE_DPAD_UP) refer to the same code.
        sendEventCodeMaps.put("UP", KeyEvent.KEYCODE_DPAD_UP);
        sendEventCodeMaps.put("LEFT", KeyEvent.KEYCODE_DPAD_LEFT);
        sendEventCodeMaps.put("DOWN", KeyEvent.KEYCODE_DPAD_DOWN);
        sendEventCodeMaps.put("RIGHT", KeyEvent.KEYCODE_DPAD_RIGHT);
        
        // 摇杆按键到发送码的映射表
        sendEventCodeMaps.put("LEFT_STICK:UP", KEY_CODE_LEFT_STICK_UP);
        sendEventCodeMaps.put("LEFT_STICK:DOWN", KEY_CODE_LEFT_STICK_DOWN);
        sendEventCodeMaps.put("LEFT_STICK:LEFT", KEY_CODE_LEFT_STICK_LEFT);
        sendEventCodeMaps.put("LEFT_STICK:RIGHT", KEY_CODE_LEFT_STICK_RIGHT);
        
        // The right-stick entries resolve to the custom codes 991–994 declared at the top of the
        // class, and the left-stick entries above use 996–999, not Android KeyEvent codes.
        sendEventCodeMaps.put("RIGHT_STICK:UP", KEY_CODE_RIGHT_STICK_UP);
        sendEventCodeMaps.put("RIGHT_STICK:DOWN", KEY_CODE_RIGHT_STICK_DOWN);
        sendEventCodeMaps.put("RIGHT_STICK:LEFT", KEY_CODE_RIGHT_STICK_LEFT);
        sendEventCodeMaps.put("RIGHT_STICK:RIGHT", KEY_CODE_RIGHT_STICK_RIGHT);
    }
    
    /**
     * 获取按键名称
     * @param keyCode 按键码
     * @return 按键名称，如果找不到返回空字符串
     */
    public static String getKeyName(int keyCode) {
        // This is a HashMap lookup on the boxed key code. Any code without an entry, including the
        // custom stick codes, yields "" instead of null, so callers can pass the result on without
        // a null check.
        String keyName = keyCodeNameMaps.get(keyCode);
        if (keyName != null) {
            return keyName;
        }
        
        return "";
    }
    
    /**
     * 根据摇杆按键名称获取发送码
     * @param keyName 摇杆按键名称
     * @return 发送码，如果找不到返回-1
     */
    public static int getKeyCode(String keyName) {
        // A null keyName finds no entry in the HashMap and gives -1. Lookups are case-sensitive:
        // "LB" gives KEYCODE_BUTTON_L1, but "lb" gives -1.
        Integer keyCode = sendEventCodeMaps.get(keyName);
        return keyCode != null ? keyCode : -1;
    }
    
    /**
     * 检查是否有映射
     * @param keyCode 按键码
     * @return 如果有映射返回true，否则返回false
     */
    public static boolean isKeyMapped(int keyCode) {
        // Returns true for exactly the codes that getKeyName gives a non-empty name for, since no
        // empty names are stored.
        return keyCodeNameMaps.containsKey(keyCode);
    }
    
    /**
     * 恢复设置状态
     */
    public static void restoreSettingsState() {
        // Resets both flags to the values their declarations start with.
        isKeyboardMapperGamepadEnable = false;
        isTouchesMoveMapperRockerEnable = true;
    }

    /**
     * Resolves a mouse MotionEvent to the joystick control names bound to its buttons. A press
     * records the pressed buttons in actionMouseButtons and returns the mapping of every held
     * button. A release returns only the buttons that just went up and then drops them from the
     * set. Any other action, such as move, hover or scroll, returns "" and leaves the set
     * unchanged.
     */
    public static String getMouseMappingButtonName(MotionEvent inputEvent, JoyStickMappingConfig joystickMappingConfig) {
        if (inputEvent == null || joystickMappingConfig == null) {
            return "";
        }
        int action = inputEvent.getActionMasked();
        int buttonState = inputEvent.getButtonState();
        LogUtils.d(TAG, "getMouseMappingButtonName action:" + action + ", buttonState:" + buttonState);

        // All three lookups run on every call, even for actions that end up returning "". The
        // helpers skip any mapping that is null or empty.
        String leftMapping = joystickMappingConfig.findJoystickControlByMouse("left");
        String rightMapping = joystickMappingConfig.findJoystickControlByMouse("right");
        String middleMapping = joystickMappingConfig.findJoystickControlByMouse("middle");

        LogUtils.d(TAG, "getMouseMappingButtonName: leftMapping:" + leftMapping + ", rightMapping:" + rightMapping + ", middleMapping:" + middleMapping);
        
        // 处理按下动作
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_BUTTON_PRESS) {
            // 检查当前按下的按键并添加到集合中
            if ((buttonState & MotionEvent.BUTTON_PRIMARY) != 0) {
                // Adding to a Set has no effect if the button is already there, so a repeated
                // press of a held button leaves the set as it was.
                actionMouseButtons.add(MotionEvent.BUTTON_PRIMARY);
                LogUtils.d(TAG, "getMouseMappingButtonName: added BUTTON_PRIMARY");
            }
            // Each bit is tested on its own, so a press event that reports several buttons down
            // adds all of them. Buttons missing from buttonState are not removed here, only on a
            // release event.
            if ((buttonState & MotionEvent.BUTTON_SECONDARY) != 0) {
                actionMouseButtons.add(MotionEvent.BUTTON_SECONDARY);
                LogUtils.d(TAG, "getMouseMappingButtonName: added BUTTON_SECONDARY");
            }
            if ((buttonState & MotionEvent.BUTTON_TERTIARY) != 0) {
                actionMouseButtons.add(MotionEvent.BUTTON_TERTIARY);
                LogUtils.d(TAG, "getMouseMappingButtonName: added BUTTON_TERTIARY");
            }
            
            // 返回当前集合中所有按键的组合映射
            return getCurrentPressedButtonsMapping(leftMapping, rightMapping, middleMapping);
        } 
        // 处理释放动作
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_BUTTON_RELEASE) {
            // 获取本次释放的按键的mapping
            String releaseMapping = getCurrentReleaseButtonsMapping(leftMapping, rightMapping, middleMapping, buttonState);
            
            // 检查当前哪些按键被释放了，并从集合中删除
            if ((buttonState & MotionEvent.BUTTON_PRIMARY) == 0) {
                // The release mapping must be computed above, before any removal:
                // getCurrentReleaseButtonsMapping only reports buttons that are still in the set.
                // For example, with left bound to "A" and right to "B" and both held, releasing
                // left gives buttonState = BUTTON_SECONDARY, so releaseMapping is "A" and only
                // BUTTON_PRIMARY leaves the set.
                actionMouseButtons.remove(MotionEvent.BUTTON_PRIMARY);
                LogUtils.d(TAG, "getMouseMappingButtonName: removed BUTTON_PRIMARY");
            }
            if ((buttonState & MotionEvent.BUTTON_SECONDARY) == 0) {
                actionMouseButtons.remove(MotionEvent.BUTTON_SECONDARY);
                LogUtils.d(TAG, "getMouseMappingButtonName: removed BUTTON_SECONDARY");
            }
            if ((buttonState & MotionEvent.BUTTON_TERTIARY) == 0) {
                actionMouseButtons.remove(MotionEvent.BUTTON_TERTIARY);
                LogUtils.d(TAG, "getMouseMappingButtonName: removed BUTTON_TERTIARY");
            }
            
            // 返回本次释放的按键的mapping
            return releaseMapping;
        }
        
        // Reached for every action other than down, up, button press and button release.
        LogUtils.i(TAG, "getMouseMappingButtonName, mappingButtonName: (empty)");
        return "";
    }
    
    /**
     * 获取当前按下按键的组合映射（左键、右键、中键顺序）
     * @param leftMapping 左键映射
     * @param rightMapping 右键映射
     * @param middleMapping 中键映射
     * @return 按键映射组合字符串
     */
    private static String getCurrentPressedButtonsMapping(String leftMapping, String rightMapping, String middleMapping) {
        // Bound names are joined with "|" in a fixed left, right, middle order, whatever order the
        // buttons were pressed in. A held button whose mapping is null or empty is left out, with
        // no extra separator. For example, with left bound to "A", middle to "C", right unbound
        // and all three held, the result is "A|C".
        if (actionMouseButtons.isEmpty()) {
            return "";
        }
        
        StringBuilder mappingBuilder = new StringBuilder();
        // isFirst records whether anything has been appended yet, so that "|" only goes between
        // names.
        boolean isFirst = true;
        
        // 添加左键
        if (actionMouseButtons.contains(MotionEvent.BUTTON_PRIMARY) && !TextUtils.isEmpty(leftMapping)) {
            mappingBuilder.append(leftMapping);
            isFirst = false;
        }
        
        // 添加右键
        if (actionMouseButtons.contains(MotionEvent.BUTTON_SECONDARY) && !TextUtils.isEmpty(rightMapping)) {
            if (!isFirst) {
                mappingBuilder.append("|");
            }
            mappingBuilder.append(rightMapping);
            isFirst = false;
        }
        
        // 添加中键
        if (actionMouseButtons.contains(MotionEvent.BUTTON_TERTIARY) && !TextUtils.isEmpty(middleMapping)) {
            if (!isFirst) {
                mappingBuilder.append("|");
            }
            mappingBuilder.append(middleMapping);
        }
        
        String mapping = mappingBuilder.toString();
        LogUtils.i(TAG, "getCurrentPressedButtonsMapping, actionMouseButtons: " + actionMouseButtons + ", mapping: " + mapping);
        return mapping;
    }
    
    /**
     * 基于buttonState获取已按下且本次释放的按键的mapping（左键、右键、中键顺序）
     * @param leftMapping 左键映射
     * @param rightMapping 右键映射
     * @param middleMapping 中键映射
     * @param buttonState 当前按键状态
     * @return 本次释放按键的映射字符串
     */
    private static String getCurrentReleaseButtonsMapping(String leftMapping, String rightMapping, String middleMapping, int buttonState) {
        // A button counts as released only when it is in actionMouseButtons and its bit is now
        // clear in buttonState, so a release for a button never seen pressed adds nothing. Order
        // and joining match getCurrentPressedButtonsMapping. For example, with left ("A") and
        // middle ("C") held, a release with buttonState 0 gives "A|C", and with nothing released
        // the result is "".
        StringBuilder mappingBuilder = new StringBuilder();
        boolean isFirst = true;
        
        // 添加左键
        if (actionMouseButtons.contains(MotionEvent.BUTTON_PRIMARY) && 
            (buttonState & MotionEvent.BUTTON_PRIMARY) == 0 && !TextUtils.isEmpty(leftMapping)) {
            mappingBuilder.append(leftMapping);
            isFirst = false;
        }
        
        // 添加右键
        if (actionMouseButtons.contains(MotionEvent.BUTTON_SECONDARY) && 
            (buttonState & MotionEvent.BUTTON_SECONDARY) == 0 && !TextUtils.isEmpty(rightMapping)) {
            if (!isFirst) {
                mappingBuilder.append("|");
            }
            mappingBuilder.append(rightMapping);
            isFirst = false;
        }
        
        // 添加中键
        if (actionMouseButtons.contains(MotionEvent.BUTTON_TERTIARY) && 
            (buttonState & MotionEvent.BUTTON_TERTIARY) == 0 && !TextUtils.isEmpty(middleMapping)) {
            if (!isFirst) {
                mappingBuilder.append("|");
            }
            mappingBuilder.append(middleMapping);
        }
        
        String mapping = mappingBuilder.toString();
        LogUtils.i(TAG, "getCurrentReleaseButtonsMapping, actionMouseButtons: " + actionMouseButtons + ", buttonState: " + buttonState + ", release mapping: " + mapping);
        return mapping;
    }

    /**
     * Keyboard path: the key code becomes a name through getKeyName, and the config is asked for
     * the control bound to that name. A key with no name is looked up as "", and whatever the
     * config returns is passed back unchanged. Unlike the mouse path, no press or release state is
     * kept, so down and up events give the same result.
     */
    public static String getMappingButtonName(KeyEvent event, JoyStickMappingConfig joystickMappingConfig) {
        if (event == null || joystickMappingConfig == null) {
            return "";
        }

        int keyCode = event.getKeyCode();
        String keyName = JoyStickMappingManager.getKeyName(keyCode);
        String mappingButtonName = joystickMappingConfig.findJoystickControlByKeyboard(keyName);
        LogUtils.i(TAG, "getMappingButtonName, mappingButtonName: " + mappingButtonName + " keyName:" + keyName);
        return mappingButtonName;
    }
}
