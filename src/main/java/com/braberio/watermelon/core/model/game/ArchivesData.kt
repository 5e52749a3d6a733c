/*
 * Wraps an optional list of Archives together with a target and a code, which default to null,
 * "hm" and 0. toString prints the object as JSON.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true, generator = "committed")
data class ArchivesData(
    @Json(name="list")
    val list: List<Archives>? = null,
    @Json(name="target")
    val target: String = "hm",
    @Json(name="code")
    val code: Int = 0
){
    override fun toString(): String {
        // A new Moshi is built on every call, so each toString repeats the adapter lookup, and the
        // output is JSON rather than the data-class text.
        return Moshi.Builder().build().adapter(ArchivesData::class.java).toJson(this)
    }
}
