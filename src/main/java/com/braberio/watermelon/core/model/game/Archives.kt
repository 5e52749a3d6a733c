/*
 * JSON model for one archive entry with six fields. Every property has a default, so Kotlin code
 * can build an instance with any subset of arguments.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class Archives(
    @Json(name="cid")
    val cid: String = "",
    @Json(name="downLoadUrl")
    val downLoadUrl: String = "",
    @Json(name="createdTime")
    val createdTime: Long = 0,
    @Json(name="fileMD5")
    val fileMD5: String = "",
    @Json(name="source")
    val source: String = "",
    @Json(name="format")
    val format: String = ""
)
