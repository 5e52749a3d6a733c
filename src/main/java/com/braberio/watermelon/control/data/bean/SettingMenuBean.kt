package com.braberio.watermelon.control.data.bean

/**
 * GuidePath : com.braberio.watermelon.control.data.bean
 * GuideName : SettingMenuBean
 */
data class SettingMenuBean(
    val title: String,
    val type: Int
)
