/*
 * Holds the openid and access token pair that QQLoginInfoJsonAdapter reads from and writes to
 * JSON.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class QQLoginInfo(
    @Json(name = "openid") val openid: String,
    /**
     * token
     */
    @Json(name = "access_token") val accessToken: String
)
