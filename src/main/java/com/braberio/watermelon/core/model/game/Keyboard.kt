/*
 * Pairs a keyboard string with its type string, and its JSON keys match the property names.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class Keyboard(
    val keyboard: String,
    val keyboardType: String
)
