/*
 * Holds the ten fields of a prevent-indulge record. Snake_case JSON names are mapped by @Json, and
 * no field has a default.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true, generator = "committed")
class PreventIndulgeInfo(
    @Json(name = "id")
    val id: Long,
    val platform: String,
    val status: Int,
    @Json(name = "indulge_type")
    val indulgeType: Int,
    @Json(name = "ca_type")
    val caType: Int,
    @Json(name = "primary_status")
    val primaryStatus: Int,
    val channel: String,
    @Json(name = "create_time")
    val createTime: String,
    @Json(name = "update_time")
    val updateTime: String,
    @Json(name = "start_up_type")
    val startUpType: Int
) {
    /**
     * Renders the object as JSON text by building a new Moshi on every call and looking up this
     * class's adapter, so the output uses the snake_case keys.
     */
    override fun toString(): String {
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(PreventIndulgeInfo::class.java)
        return adapter.toJson(this)
    }
}
