/*
 * Holds a response envelope read from code, msg, info and data; info takes any JSON value.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class BaseResultV1<T>(
    @Json(name = "code") var code: Int,
    @Json(name = "msg") var message: String,
    @Json(name = "info") val info: Any?,
    @Json(name = "data") val data: T
)
