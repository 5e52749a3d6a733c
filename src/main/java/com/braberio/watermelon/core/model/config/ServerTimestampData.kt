/*
 * Carries a single time string, read from and written to the JSON key t.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class ServerTimestampData(@Json(name = "t") val time: String)
