/*
 * Holds a JSON response whose api and v strings wrap a ServerTimestampData payload.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class ServerTimestamp(val api: String, val v: String, val data: ServerTimestampData)
