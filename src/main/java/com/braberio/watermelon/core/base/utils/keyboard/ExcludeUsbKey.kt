/*
 * Pairs twelve key codes with an expected scan code and tells callers whether a key event falls
 * outside that pairing. The scan code fields feed the lookup table once, when the object is first
 * used.
 */
package com.braberio.watermelon.core.base.utils.keyboard

import android.util.SparseArray

object ExcludeUsbKey {
    /**
     * These are mutable, but the table below copies their values at initialization, so assigning
     * them later does not change lookups.
     */
    var SCAN_KEYCODE_MOVE_END = 79
    var SCAN_KEYCODE_PAGE_DOWN = 81
    var SCAN_KEYCODE_MOVE_HOME = 71
    var SCAN_KEYCODE_PAGE_UP = 73
    var SCAN_KEYCODE_ENTER = 96
    var SCAN_KEYCODE_DPAD_UP = 72
    var SCAN_KEYCODE_DPAD_LEFT = 75
    var SCAN_KEYCODE_DPAD_RIGHT = 77
    var SCAN_KEYCODE_DPAD_DOWN = 80
    var SCAN_KEYCODE_INSERT = 82
    var SCAN_KEYCODE_FORWARD_DEL = 83
    var SCAN_KEYCODE_DPAD_CENTER = 76

    // keyCode -> 该键对应的扫描码
    private val excludeSparseArray = object : SparseArray<Int>() {
        init {
            this[123] = SCAN_KEYCODE_MOVE_END
            this[19] = SCAN_KEYCODE_DPAD_UP
            this[20] = SCAN_KEYCODE_DPAD_DOWN
            this[21] = SCAN_KEYCODE_DPAD_LEFT
            this[22] = SCAN_KEYCODE_DPAD_RIGHT
            this[93] = SCAN_KEYCODE_PAGE_DOWN
            this[122] = SCAN_KEYCODE_MOVE_HOME
            this[92] = SCAN_KEYCODE_PAGE_UP
            this[66] = SCAN_KEYCODE_ENTER
            this[124] = SCAN_KEYCODE_INSERT
            this[112] = SCAN_KEYCODE_FORWARD_DEL
            this[23] = SCAN_KEYCODE_DPAD_CENTER
       }
    }

    fun excludeUsbKeyByScanCode(keCode: Int, scanCode: Int): Boolean {
        // Returns false only when the key code is listed and its scan code matches: keyCode 66
        // with scanCode 96 gives false, while another scan code, or an unlisted key code such as
        // 29, gives true.
        return excludeSparseArray[keCode].let { it == null || it != scanCode }
    }
}
