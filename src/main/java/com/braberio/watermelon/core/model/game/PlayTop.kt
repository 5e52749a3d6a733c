/*
 * Holds a count together with the list of games read from JSON.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class PlayTop(
    val count: Int,
    val data: List<PlayTopGame>
)
