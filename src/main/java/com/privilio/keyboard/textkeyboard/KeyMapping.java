package com.privilio.keyboard.textkeyboard;

import android.util.SparseArray;

import com.media.atkit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 全键盘键码（字符码、功能键资源码与 Ctrl/Alt 功能码）到 SDK 键码（USB HID）的映射；需要 Shift 的字符先按 Shift
 */
public class KeyMapping {
    private static final int SHIFT = 225;
    private final SparseArray<int[]> mapping = new SparseArray<>();

    public KeyMapping() {
        for (int i = 0; i < 26; i++) {
            mapping.put('a' + i, new int[]{4 + i});
            mapping.put('A' + i, new int[]{SHIFT, 4 + i});
        }
        for (int i = 1; i <= 9; i++) {
            mapping.put('0' + i, new int[]{29 + i});
        }
        mapping.put('0', new int[]{39});
        String plain = " \b\n\r-=[]\\;'`,./";
        int[] plainHid = {44, 42, 40, 40, 45, 46, 47, 48, 49, 51, 52, 53, 54, 55, 56};
        for (int i = 0; i < plain.length(); i++) {
            mapping.put(plain.charAt(i), new int[]{plainHid[i]});
        }
        String shifted = "!@#$%^&*()_+{}|:\"~<>?";
        int[] shiftedHid = {30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 45, 46, 47, 48, 49, 51, 52, 53, 54, 55, 56};
        for (int i = 0; i < shifted.length(); i++) {
            mapping.put(shifted.charAt(i), new int[]{SHIFT, shiftedHid[i]});
        }
        DLKeyboardUtil util = DLKeyboardUtil.getDefault();
        mapping.put(util.getInteger(R.integer.at_key_delete), new int[]{42});
        mapping.put(util.getInteger(R.integer.at_key_spacing), new int[]{44});
        mapping.put(util.getInteger(R.integer.at_key_confirm), new int[]{40});
        mapping.put(util.getInteger(R.integer.at_key_line_feed), new int[]{40});
        mapping.put(util.getInteger(R.integer.at_key_symbol_29), new int[]{55});
        mapping.put(3002, new int[]{224});
        mapping.put(3003, new int[]{228});
        mapping.put(3006, new int[]{226});
        mapping.put(3007, new int[]{230});
    }

    /**
     * True for a mapped key that is not one of the Ctrl/Alt latches.
     */
    public boolean checkKey(int code) {
        return mapping.get(code) != null && (code < 3002 || code > 3007);
    }

    /**
     * Key-down lists Shift before the key, key-up releases in the opposite order.
     */
    public List<Integer> getKeyCodeList(int code, boolean isDown) {
        int[] codes = mapping.get(code);
        if (codes == null) {
            // at_key_unknow 在发送时被跳过
            return Collections.singletonList(DLKeyboardUtil.getDefault().getInteger(R.integer.at_key_unknow));
        }
        List<Integer> list = new ArrayList<>();
        for (int hid : codes) {
            list.add(hid);
        }
        if (!isDown) {
            Collections.reverse(list);
        }
        return list;
    }
}
