package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Description: 获取版本价格列表
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class VersionInfoBean(
        val type: String,
        @Json(name = "shark_goods_id")
        val sharkGoodsId: Int,
        val platform: String,
        @Json(name = "shark_cost_price")
        val sharkCostPrice: Float,
        val price: String,
        @Json(name = "original_price")
        val originalPrice: String ,
        val supplier: Int
)
