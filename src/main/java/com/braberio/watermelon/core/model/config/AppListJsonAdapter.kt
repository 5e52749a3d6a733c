/*
 * Converts AppList to and from JSON using Moshi's streaming reader and writer. The list and
 * UpdateInfo adapters are fetched once from the Moshi instance at construction and reused by every
 * call. Reading collects fields into nullable locals and builds the object only after the closing
 * brace, throwing when either key is absent or null.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppListJsonAdapter(moshi: Moshi) : JsonAdapter<AppList>() {
    /**
     * These indices must match the when branches below: "app" is 0 and "app_latest" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app", "app_latest")
    private val listOfUpdateInfoAdapter = moshi.adapter<List<UpdateInfo>>(
        Types.newParameterizedType(List::class.java, UpdateInfo::class.java),
        emptySet(),
        "app",
    )
    private val updateInfoAdapter = moshi.adapter<UpdateInfo>(UpdateInfo::class.java, emptySet(), "appLatest")

    override fun toString(): String = "GeneratedJsonAdapter(${AppList::class.simpleName})"

    override fun fromJson(reader: JsonReader): AppList {
        var app: List<UpdateInfo>? = null
        var appLatest: UpdateInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> app = listOfUpdateInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("app", "app", reader)
                1 -> appLatest = updateInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appLatest", "app_latest", reader)
                -1 -> {
                    // Unknown keys yield -1, and both the name and its value are skipped so extra
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppList(
            app = app ?: throw Util.missingProperty("app", "app", reader),
            appLatest = appLatest ?: throw Util.missingProperty("appLatest", "app_latest", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppList?) {
        // A null value is rejected here; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("app")
        listOfUpdateInfoAdapter.toJson(writer, value_.app)
        writer.name("app_latest")
        updateInfoAdapter.toJson(writer, value_.appLatest)
        writer.endObject()
    }
}
