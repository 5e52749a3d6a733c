/*
 * Reads and writes CancellationRetrieve as a JSON object with the single name "is_exists",
 * delegating the boolean itself to an adapter fetched from Moshi at construction. Reading skips
 * any other names, fails at once on a JSON null, and fails after the object closes if the name
 * never appeared. Writing always emits exactly that one field.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancellationRetrieveJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CancellationRetrieve>() {
    private val options: JsonReader.Options
    private val booleanAdapter: JsonAdapter<Boolean>

    init {
        options = JsonReader.Options.of("is_exists")
        booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(),
                "isExists")
    }

    /**
     * Capacity 42 is the exact length of "GeneratedJsonAdapter(CancellationRetrieve)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CancellationRetrieve").append(')') }

    override fun fromJson(reader: JsonReader): CancellationRetrieve {
        var isExists: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isExists = booleanAdapter.fromJson(reader)
                    if (isExists == null) {
                        throw Util.unexpectedNull("isExists", "is_exists", reader)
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
        // For example, {} or {"other":1} reaches this check with isExists still null and throws.
        if (isExists == null) {
            throw Util.missingProperty("isExists", "is_exists", reader)
        }
        return CancellationRetrieve(
            isExists = isExists,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CancellationRetrieve?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_exists")
        booleanAdapter.toJson(writer, value_.isExists)
        writer.endObject()
    }
}
