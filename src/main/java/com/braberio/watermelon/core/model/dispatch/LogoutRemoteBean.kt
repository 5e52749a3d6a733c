package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonClass

/**
 * Both code and message are required and non-null when parsed.
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class LogoutRemoteBean(
    val code : Int,
    val message : String
)
