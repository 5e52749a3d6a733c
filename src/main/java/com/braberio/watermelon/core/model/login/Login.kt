/*
 * Holds the token and user id returned by a login, mapped from the snake_case JSON keys
 * first_login and user_id.
 */
package com.braberio.watermelon.core.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class Login(@Json(name = "first_login") val firstLogin: Float, val token: String, @Json(name = "user_id")
        val userId: String)
