/*
 * Moshi model of a cloud game reconnect state that maps snake_case JSON keys to properties; all
 * seven are non-null, so parsing needs every key.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class CloudGameReconnectState(
    val action: String,
    @Json(name = "config_id") val configId: Int,
    @Json(name = "game_id") val gameId: Int,
    @Json(name = "is_cloud_game") val isCloudGame: Int,
    @Json(name = "room_id") val roomId: Int,
    @Json(name = "user_id") val userId: String,
    @Json(name = "is_hang_up") val isHangUp: Boolean
)
