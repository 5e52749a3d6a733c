package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Order status of order_info; 2 means paid. */
@JsonClass(generateAdapter = true)
class PayOrderInfo(
    @field:Json(name = "order_status") val orderStatus: Int
)
