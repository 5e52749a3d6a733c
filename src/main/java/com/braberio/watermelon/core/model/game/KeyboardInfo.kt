/*
 * Holds one keyboard record from JSON that is linked to a hotkey and a user; @Json maps snake_case
 * keys such as hotkey_id, user_id, is_top and collect_count to camelCase properties.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class KeyboardInfo(
    val id: Int,
    @Json(name = "create_time") val createTime: String,
    @Json(name = "hotkey_id") val hotkeyId: Int,
    @Json(name = "hotkey_name") val hotkeyName: String,
    val keyboard: String,
    @Json(name = "user_id") val userId: String,
    @Json(name = "is_top") val isTop: Int,
    @Json(name = "collect_count") val collectCount: Int // 收藏数量
)
