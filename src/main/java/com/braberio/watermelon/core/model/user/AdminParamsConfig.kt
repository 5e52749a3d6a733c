/*
 * Holds a string key with an integer value and, through toString, renders itself as JSON with
 * Moshi.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true, generator = "committed")
class AdminParamsConfig(
    val key: String,
    val value: Int
){
    override fun toString(): String {
        // A fresh Moshi is built on each call; nothing is cached between calls.
        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<AdminParamsConfig> = moshi.adapter(AdminParamsConfig::class.java)
        return jsonAdapter.toJson(this)
    }
}
