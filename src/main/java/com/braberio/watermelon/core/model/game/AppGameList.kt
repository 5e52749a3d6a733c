/*
 * Maps a JSON object whose "Games" list may be null and whose integer "Count" must be present.
 */
package com.braberio.watermelon.core.model.game

import com.braberio.watermelon.core.model.Game
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class AppGameList(
    @Json(name = "Games")
    val game: List<Game>?,
    @Json(name = "Count")
    val count: Int
)
