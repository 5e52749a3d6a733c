/*
 * Converts AdminParamsConfig to and from a JSON object with the names "key" and "value", handing
 * each field to an adapter that the given Moshi instance supplies at construction. Reading gathers
 * fields in any order into nullable locals and skips unknown names. A JSON null fails at once,
 * while a check that both fields were seen runs only after the object closes. Writing always emits
 * both names, key first.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdminParamsConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdminParamsConfig>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val intAdapter: JsonAdapter<Int>

    init {
        // The index order here is what selectName returns below: 0 for "key", 1 for "value".
        options = JsonReader.Options.of("key", "value")
        stringAdapter = moshi.adapter(String::class.java, emptySet(),
                "key")
        intAdapter = moshi.adapter(Int::class.java, emptySet(), "value")
    }

    /**
     * Capacity 39 is the exact length of "GeneratedJsonAdapter(AdminParamsConfig)".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdminParamsConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): AdminParamsConfig {
        var key: String? = null
        var value_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means a name not in options; a repeated known name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                1 -> {
                    value_ = intAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the input fails here, e.g. {"key":"a"} passes this check and throws
        // at the next one.
        if (key == null) {
            throw Util.missingProperty("key", "key", reader)
        }
        if (value_ == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        return AdminParamsConfig(
            key = key,
            value = value_
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdminParamsConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
