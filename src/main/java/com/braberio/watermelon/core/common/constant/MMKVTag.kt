/*
 * Key names for values kept in MMKV storage.
 */
package com.braberio.watermelon.core.common.constant

/**
 * MMKV 标记名称
 */
object MMKVTag {
    /**
     * Lists five of the six keys and leaves out KEY_PRIVACY_STATUS. It can name constants declared
     * below it because const values are inlined at compile time.
     */
    val CLEAR_TAG = arrayOf(
        HOME_AUTH_DIALOG_SHOW,
        SHOW_BOUNCE_PROMPT_GAME,
        KEY_TRANSPARENCY,
        MOUSE_SENSITIVITY,
        TOUCH_FEEDBACK
    )

    const val HOME_AUTH_DIALOG_SHOW: String = "auth_dialog_show" // 首页授权弹框不再提示
    const val KEY_PRIVACY_STATUS: String = "privacy_status" // 隐私协议授权状态
    const val SHOW_BOUNCE_PROMPT_GAME: String = "SHOW_BOUNCE_PROMPT_GAME" // 游戏弹跳提示
    const val TOUCH_FEEDBACK: String = "touch_feedback" // 震动反馈
    const val KEY_TRANSPARENCY: String = "key_transparency" // 按键透明度
    const val MOUSE_SENSITIVITY: String = "mouse_sensitivity_new" // 鼠标灵敏度
}
