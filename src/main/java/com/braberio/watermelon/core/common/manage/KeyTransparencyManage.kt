/*
 * Persists one integer key transparency setting in the default MMKV store and returns 100 when
 * nothing was saved; the property reads storage again on each access.
 */
package com.braberio.watermelon.core.common.manage

import com.tencent.mmkv.MMKV

object KeyTransparencyManage {
    val keyTransparency: Int @JvmName("keyTransparency") get() = getKeyTransparency()

    private const val KEY_TRANSPARENCY = "key_transparency"

    fun saveKeyTransparency(keyTransparency: Int) {
        val mmkv = getMMKV()
        mmkv.encode(KEY_TRANSPARENCY, keyTransparency)
    }

    fun getKeyTransparency(): Int {
        val mmkv = getMMKV()
        return mmkv.decodeInt(KEY_TRANSPARENCY, 100)
    }

    private fun getMMKV(): MMKV {
        return MMKV.defaultMMKV()
    }
}
