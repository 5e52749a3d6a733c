/*
 * Persists whether touch vibration feedback is on in the default MMKV store; it reads as enabled
 * until a value is saved.
 */
package com.braberio.watermelon.core.common.manage

import com.tencent.mmkv.MMKV

object TouchFeedbackManage {

    private const val KEY_TOUCH_FEEDBACK = "touch_feedback"

    /**
     * 获取震动反馈设置
     */
    fun isTouchFeedbackEnabled(): Boolean {
        return getMMKV().decodeBool(KEY_TOUCH_FEEDBACK, true)
    }

    /**
     * 保存震动反馈设置
     */
    fun saveTouchFeedback(enabled: Boolean) {
        getMMKV().encode(KEY_TOUCH_FEEDBACK, enabled)
    }

    private fun getMMKV(): MMKV {
        return MMKV.defaultMMKV()
    }
}
