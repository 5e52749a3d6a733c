/*
 * Describes one machine entry read from JSON, with snake_case keys mapped to properties; Moshi
 * finds the hand-kept MachineListConfigJsonAdapter by its name, and only titleContext may be
 * absent or null.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class MachineListConfig(
    @Json(name = "id") val configId: Int,
    @Json(name = "vip_cost") val vipCost: Int,
    @Json(name = "normal_cost") val normalCost: Int,
    val name: String,
    @Json(name = "environment") val environment: Int,
    @Json(name = "home_intrd") val homeIntrd: String,
    @Json(name = "title_context") val titleContext : List<TitleContext>?
)
