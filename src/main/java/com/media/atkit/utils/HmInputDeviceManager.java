package com.media.atkit.utils;

import android.util.SparseArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilio.keyboard.sa.constants.HMInputOpData;

/**
 * 实体键盘的 Android 键码到云端按键操作（Windows 虚拟键）的映射
 */
public class HmInputDeviceManager {
    private static final SparseArray<HMInputOpData.HMOneInputOPData_InputOP> keyBoardMaps = new SparseArray<>();

    static {
        SparseArray<HMInputOpData.HMOneInputOPData_InputOP> byValue = new SparseArray<>();
        for (HMInputOpData.HMOneInputOPData_InputOP op : HMInputOpData.HMOneInputOPData_InputOP.values()) {
            byValue.put(op.getValue(), op);
        }
        int[] pairs = {
                KeyEvent.KEYCODE_ESCAPE, 27, KeyEvent.KEYCODE_BACK, 27, KeyEvent.KEYCODE_ENTER, 13,
                KeyEvent.KEYCODE_DPAD_CENTER, 13, KeyEvent.KEYCODE_DEL, 8, KeyEvent.KEYCODE_FORWARD_DEL, 46,
                KeyEvent.KEYCODE_TAB, 9, KeyEvent.KEYCODE_SPACE, 32, KeyEvent.KEYCODE_SHIFT_LEFT, 16,
                KeyEvent.KEYCODE_SHIFT_RIGHT, 161, KeyEvent.KEYCODE_CTRL_LEFT, 17, KeyEvent.KEYCODE_CTRL_RIGHT, 163,
                KeyEvent.KEYCODE_ALT_LEFT, 18, KeyEvent.KEYCODE_ALT_RIGHT, 165, KeyEvent.KEYCODE_META_LEFT, 91,
                KeyEvent.KEYCODE_META_RIGHT, 92, KeyEvent.KEYCODE_WINDOW, 92, KeyEvent.KEYCODE_CAPS_LOCK, 20,
                KeyEvent.KEYCODE_DPAD_LEFT, 37, KeyEvent.KEYCODE_DPAD_UP, 38, KeyEvent.KEYCODE_DPAD_RIGHT, 39,
                KeyEvent.KEYCODE_DPAD_DOWN, 40, KeyEvent.KEYCODE_PAGE_UP, 33, KeyEvent.KEYCODE_PAGE_DOWN, 34,
                KeyEvent.KEYCODE_MOVE_HOME, 36, KeyEvent.KEYCODE_MOVE_END, 35, KeyEvent.KEYCODE_INSERT, 45,
                KeyEvent.KEYCODE_MINUS, 189, KeyEvent.KEYCODE_EQUALS, 187, KeyEvent.KEYCODE_LEFT_BRACKET, 219,
                KeyEvent.KEYCODE_RIGHT_BRACKET, 221, KeyEvent.KEYCODE_BACKSLASH, 220, KeyEvent.KEYCODE_SEMICOLON, 186,
                KeyEvent.KEYCODE_APOSTROPHE, 222, KeyEvent.KEYCODE_GRAVE, 192, KeyEvent.KEYCODE_COMMA, 188,
                KeyEvent.KEYCODE_PERIOD, 190, KeyEvent.KEYCODE_SLASH, 191};
        for (int i = 0; i < pairs.length; i += 2) {
            keyBoardMaps.put(pairs[i], byValue.get(pairs[i + 1]));
        }
        for (int i = 0; i < 26; i++) {
            keyBoardMaps.put(KeyEvent.KEYCODE_A + i, byValue.get('A' + i));
        }
        for (int i = 0; i < 10; i++) {
            keyBoardMaps.put(KeyEvent.KEYCODE_0 + i, byValue.get('0' + i));
        }
        for (int i = 0; i < 12; i++) {
            keyBoardMaps.put(KeyEvent.KEYCODE_F1 + i, byValue.get(112 + i));
        }
    }

    /**
     * Returns null for key codes with no entry.
     */
    public static HMInputOpData.HMOneInputOPData_InputOP getRealInputOp(int keyCode) {
        return keyBoardMaps.get(keyCode);
    }

    public static boolean isMouseLeftKeyEvent(MotionEvent event) {
        return event.isFromSource(InputDevice.SOURCE_MOUSE) && event.getActionButton() == MotionEvent.BUTTON_PRIMARY;
    }
}
