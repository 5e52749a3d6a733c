package com.braberio.watermelon.core.base.utils.handler

import com.braberio.watermelon.core.base.utils.keyboard.USBKeyBoardMapping

/**
 * Android key code -> Windows virtual key code; 0 when the key has none.
 */
object KeyboardTranslator {
    fun translate(keyCode: Int): Short = (USBKeyBoardMapping.getKaopuyunKeyCommand()[keyCode] ?: 0).toShort()
}
