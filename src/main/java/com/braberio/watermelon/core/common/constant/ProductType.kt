package com.braberio.watermelon.core.common.constant

/**
 * UNKNOW comes first, so its ordinal is 0. Reordering changes every ordinal.
 */
enum class ProductType {
    UNKNOW,//未知类型
    VIP,//VIP会员
    SVIP//SVIP会员
}
