/*
 * Describes a keyboard category read from JSON; @Json maps detail_count and create_time to
 * camelCase properties.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
class KeyboardCategory(
    val id: Int,
    @Json(name = "detail_count") val detailCount: Int,
    @Json(name = "create_time") val createTime: String,
    val name: String,
    val sort: Int
)
