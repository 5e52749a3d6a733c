/*
 * Pairs an integer code with a message string from JSON.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class SessionInfo(val code: Int, val message: String)
