package com.braberio.watermelon.control.data.bean

/**
 * GuidePath : com.braberio.watermelon.control.data.bean
 * GuideName : ScreenSettingForVipBean
 */
data class ScreenSettingForVipBean(
    val title: String,
    val type: Int,
    val level: Int
)
