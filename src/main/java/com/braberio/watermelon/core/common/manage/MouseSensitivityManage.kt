/*
 * Persists the mouse sensitivity gear in the default MMKV store, using gear 10 when none was
 * saved, and turns it into a multiplier by dividing by ten.
 */
package com.braberio.watermelon.core.common.manage

import com.tencent.mmkv.MMKV

object MouseSensitivityManage {

    private const val KEY_MOUSE_SENSITIVITY = "mouse_sensitivity_new"
    const val DEFAULT_SENSITIVE_GEAR = 10


     /**
      * Seven multipliers from 0.7 to 1.3 in steps of 0.1, with 1.0 at index 3.
      */
     val processPercentage = listOf<Float>(0.7f,0.8f,0.9f,1.0f,1.1f,1.2f,1.3f)

    /**
     * 保存鼠标灵敏度
     */
    fun saveMouseSensitivityGear(mouseSensitiveGear: Int) {
        val mmkv = getMMKV()
        mmkv.encode(KEY_MOUSE_SENSITIVITY, mouseSensitiveGear)
    }

    fun getMouseSensitivityGear(): Int {
        val mmkv = getMMKV()
        return mmkv.decodeInt(KEY_MOUSE_SENSITIVITY, DEFAULT_SENSITIVE_GEAR)
    }

    //获取当前鼠标灵敏度百分比
    fun getCurrentMouseSensitivityPer():Float{
        val mouseSensitivityGear=getMouseSensitivityGear()
        // The stored gear is in tenths, as the settings slider saves it: gear 10 gives 1.0f.
        return  mouseSensitivityGear / 10f
    }

    private fun getMMKV(): MMKV {
        return MMKV.defaultMMKV()
    }
}
