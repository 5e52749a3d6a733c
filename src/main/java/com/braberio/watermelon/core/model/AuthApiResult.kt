/*
 * Holds a JSON response envelope with a numeric code, a message and a payload of type T.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class AuthApiResult<T>(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "data") val data: T
)
