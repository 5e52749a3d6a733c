/*
 * Models a JSON object whose "no_read_count" integer becomes the noReadCount property.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
class JPushMsgCount(
    @Json(name = "no_read_count")
    val noReadCount: Int,
)
