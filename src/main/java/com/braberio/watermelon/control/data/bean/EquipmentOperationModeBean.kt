package com.braberio.watermelon.control.data.bean

/**
 * GuidePath : com.braberio.watermelon.control.data.bean
 * GuideName : EquipmentOperationModeBean
 * GuideDesc : 设备操作模式
 */
data class EquipmentOperationModeBean(
    val iconId: Int,
    val titleInfo: String
)
