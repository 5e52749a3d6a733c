/*
 * Models the JSON object with an "app" array of UpdateInfo and an "app_latest" UpdateInfo.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
class AppList(
    @Json(name = "app")
    val app: List<UpdateInfo>,
    @Json(name = "app_latest")
    val appLatest: UpdateInfo
)
