/*
 * Pairs a required title string with a required context string.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class TitleContext(
    val title: String,
    val context: String
)
