/*
 * Holds the five required fields of a pay response as Moshi maps them, with order_no read into
 * orderNumber and param_id into paramId.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
class PayDto(
    @field:Json(name = "noncestr")
    val noncestr: String,
    @field:Json(name = "order_no")
    val orderNumber: String,
    @field:Json(name = "param_id")
    val paramId: Int,
    @field:Json(name = "sign")
    val sign: String,
    @field:Json(name = "url")
    val url: String
)
