package com.braberio.watermelon.control.data.bean

/**
 * GuidePath : com.braberio.watermelon.control.data.bean
 * GuideName : ScreenSettingBean
 */
data class ScreenSettingBean(
    val title: String,
    val type: Int
)
