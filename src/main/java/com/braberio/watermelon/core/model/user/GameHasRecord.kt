/*
 * Moshi model for a record flag whose value defaults to false when the key is absent.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class GameHasRecord(
	@Json(name = "has_record") val hasRecord: Boolean = false
)
