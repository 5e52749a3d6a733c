package com.braberio.watermelon.control.data.bean

/**
 * GuidePath : com.braberio.watermelon.control.data.bean
 * GuideName : ResolutionBean
 * GuideDesc : 分辨率
 */
data class ResolutionBean(
    val title: String,
    val type: Int,
    val width: Int,
    val height: Int
)
