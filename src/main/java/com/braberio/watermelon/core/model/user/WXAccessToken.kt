/*
 * Holds six values from a JSON object: the access_token, refresh_token, openid, scope and unionid
 * strings and the integer expires_in.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The adapter rejects an object that leaves out any of these keys or sets one to null.
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class WXAccessToken(
        @Json(name = "access_token")
        val accessToken: String,
        @Json(name = "expires_in")
        val expiresIn: Int,
        @Json(name = "refresh_token")
        val refreshToken: String,
        @Json(name = "openid")
        val openId: String,
        @Json(name = "scope")
        val scope: String,
        @Json(name = "unionid")
        val unionId: String
)
