/*
 * Holds one settings row: an icon resource id, a display name, and a tag string, compared against
 * the companion constants, that tells which row it is.
 */
package com.braberio.watermelon.main.ui.setting.entity

class SettingItemEntity(
    val icon: Int,
    val itemName: String,
    val tag: String
) {
    companion object {
        const val KEYBOARD_SELECT = "keyboard_select" //键盘选择
        const val KEYBOARD_EDIT = "keyboard_edit" //键盘编辑
        const val AUTHENTICATION = "authentication" //实名认证
        const val PRIVACY = "privacy" //隐私协议
        const val ABOUT_US = "about_us" //关于我们
        const val FEEDBACK = "feedback" //意见反馈
        const val PERSONALIZED="Personalized"   //个性化设置
        const val ACCOUNT_CANCEL  = "AccountCancel" //注销账户
    }
}
