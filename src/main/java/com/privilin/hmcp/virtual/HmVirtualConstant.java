package com.privilin.hmcp.virtual;

import com.privilin.hmcp.virtual.bean.HmVirKeyboardInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 虚拟键盘选键面板的按键：行、列从 1 开始，code 为 PC 键值
 */
public class HmVirtualConstant {
    /** 数字键：3 列九宫格，0 在第 4 行中间 */
    public static final List<HmVirKeyboardInfoBean> NUMBER_KEYS = new ArrayList<>();
    /** 字母键：QWERTY 三行 */
    public static final List<HmVirKeyboardInfoBean> LETTER_KEYS = new ArrayList<>();

    static {
        for (int i = 1; i <= 9; i++) {
            NUMBER_KEYS.add(new HmVirKeyboardInfoBean((i - 1) / 3 + 1, (i - 1) % 3 + 1, String.valueOf(i), '0' + i));
        }
        NUMBER_KEYS.add(new HmVirKeyboardInfoBean(4, 2, "0", '0'));
        String[] rows = {"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
        for (int row = 0; row < rows.length; row++) {
            for (int column = 0; column < rows[row].length(); column++) {
                char key = rows[row].charAt(column);
                LETTER_KEYS.add(new HmVirKeyboardInfoBean(row + 1, column + 1, String.valueOf(key), key));
            }
        }
    }
}
