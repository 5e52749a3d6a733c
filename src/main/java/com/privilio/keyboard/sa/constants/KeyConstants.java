package com.privilio.keyboard.sa.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 按键提示文字：功能键与数字键（键为云端输入操作值）
 */
public class KeyConstants {
    public static final Map<Integer, String> keyControl = new HashMap<>();
    public static final Map<Integer, String> keyNumber = new HashMap<>();

    static {
        keyControl.put(8, "Backspace");
        keyControl.put(9, "Tab");
        keyControl.put(13, "Enter");
        keyControl.put(16, "Shift");
        keyControl.put(17, "Ctrl");
        keyControl.put(18, "Alt");
        keyControl.put(20, "CapsLock");
        keyControl.put(27, "Esc");
        keyControl.put(32, "Space");
        keyControl.put(37, "ArrowLeft");
        keyControl.put(38, "ArrowUp");
        keyControl.put(39, "ArrowRight");
        keyControl.put(40, "ArrowDown");
        keyControl.put(46, "Delete");
        for (int i = 0; i <= 9; i++) {
            keyNumber.put(48 + i, String.valueOf(i));
        }
    }
}
