/*
 * Describes one game entry by id, name and logo URL; svip falls back to its declared default when
 * the JSON omits it.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class PlayTopGame(
    @Json(name = "game_id")
    val gameId: Int,
    val name: String,
    @Json(name = "logo_url")
    val logoUrl: String,
    val svip: String = ""
)
