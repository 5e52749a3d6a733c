package com.privilin.hmcp.utils;

import android.util.SparseIntArray;
import android.view.InputDevice;
import android.view.KeyEvent;

/**
 * Android 键值与云端 PC 键值（Windows 虚拟键码）的转换及按键分类
 */
public class KeyMapUtil {
    private static final SparseIntArray PASS_KEY_MAP = new SparseIntArray();

    static {
        for (int i = 0; i < 26; i++) {
            PASS_KEY_MAP.put(KeyEvent.KEYCODE_A + i, 'A' + i);
        }
        for (int i = 0; i < 10; i++) {
            PASS_KEY_MAP.put(KeyEvent.KEYCODE_0 + i, '0' + i);
            PASS_KEY_MAP.put(KeyEvent.KEYCODE_NUMPAD_0 + i, 96 + i);
        }
        for (int i = 0; i < 12; i++) {
            PASS_KEY_MAP.put(KeyEvent.KEYCODE_F1 + i, 112 + i);
        }
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_DEL, 8);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_TAB, 9);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_ENTER, 13);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_NUMPAD_ENTER, 13);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_CTRL_LEFT, 17);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_CTRL_RIGHT, 17);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_ALT_LEFT, 18);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_ALT_RIGHT, 18);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_CAPS_LOCK, 20);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_ESCAPE, 27);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_SPACE, 32);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_PAGE_UP, 33);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_PAGE_DOWN, 34);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_MOVE_END, 35);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_MOVE_HOME, 36);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_DPAD_LEFT, 37);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_DPAD_UP, 38);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_DPAD_RIGHT, 39);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_DPAD_DOWN, 40);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_INSERT, 45);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_FORWARD_DEL, 46);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_NUMPAD_MULTIPLY, 106);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_NUMPAD_ADD, 107);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_NUMPAD_SUBTRACT, 109);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_NUMPAD_DOT, 110);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_NUMPAD_DIVIDE, 111);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_SHIFT_LEFT, 160);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_SHIFT_RIGHT, 161);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_SEMICOLON, 186);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_EQUALS, 187);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_COMMA, 188);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_MINUS, 189);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_PERIOD, 190);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_SLASH, 191);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_GRAVE, 192);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_LEFT_BRACKET, 219);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_BACKSLASH, 220);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_RIGHT_BRACKET, 221);
        PASS_KEY_MAP.put(KeyEvent.KEYCODE_APOSTROPHE, 222);
    }

    /**
     * 返回 0 表示该键没有对应的 PC 键值
     */
    public static int androidKeyCode2PASSKey(int keyCode) {
        return PASS_KEY_MAP.get(keyCode, 0);
    }

    /**
     * 方向键、确认键
     */
    public static boolean isDirectionKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
    }

    /**
     * 遥控器/键盘上的数字键 0-9
     */
    public static boolean isDpadNumKey(KeyEvent event) {
        int keyCode = event.getKeyCode();
        return keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9;
    }

    public static boolean isJoyPadKey(int keyCode) {
        return KeyEvent.isGamepadButton(keyCode);
    }

    /**
     * 事件来自全键盘
     */
    public static boolean isKeyboardEvent(KeyEvent event) {
        InputDevice device = event.getDevice();
        return device != null && device.getKeyboardType() == InputDevice.KEYBOARD_TYPE_ALPHABETIC;
    }
}
