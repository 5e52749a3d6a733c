/*
 * Reads and writes an AppUpgrade as a JSON object of four strings and one int, all required.
 * fromJson matches each key by its index in options and stores the value in a nullable local so
 * that absence can be detected. It builds the AppUpgrade only after the whole object, including
 * unknown keys, has been consumed. toJson writes the five keys in options order with the same
 * spellings.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppUpgradeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppUpgrade>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appType", "version",
            "downloadUrl", "content", "forceUpdate")

    /**
     * One string adapter serves all four string keys; the name passed to Moshi is that of the
     * first field only.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "appType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "forceUpdate")

    override fun fromJson(reader: JsonReader): AppUpgrade {
        var appType: String? = null
        var version: String? = null
        var downloadUrl: String? = null
        var content: String? = null
        var forceUpdate: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch index matches the position of its key in options, so reordering the
                // names there without reordering these branches would store values in the wrong
                // fields.
                0 -> appType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appType",
                        "appType", reader)
                1 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                2 -> downloadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadUrl",
                        "downloadUrl", reader)
                3 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                // forceUpdate is read as a JSON number into an Int, and a null here fails at once
                // rather than defaulting.
                4 -> forceUpdate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forceUpdate",
                        "forceUpdate", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties are checked in declaration order, so when several keys are missing the
        // exception names appType first; for example, an object with only content and forceUpdate
        // fails on appType.
        return AppUpgrade(
            appType = appType ?: throw Util.missingProperty("appType", "appType", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            downloadUrl = downloadUrl ?: throw Util.missingProperty("downloadUrl", "downloadUrl", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            forceUpdate = forceUpdate ?: throw Util.missingProperty("forceUpdate", "forceUpdate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppUpgrade?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appType")
        stringAdapter.toJson(writer, value.appType)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("downloadUrl")
        stringAdapter.toJson(writer, value.downloadUrl)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("forceUpdate")
        intAdapter.toJson(writer, value.forceUpdate)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("AppUpgrade").append(')')
        }
}
