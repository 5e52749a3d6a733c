/*
 * Reads and writes JPushMsgCount as a one-key JSON object through Moshi's int adapter. fromJson
 * loops over the keys, keeps the value of "no_read_count" and skips anything else. It then
 * requires that key before constructing the result.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JPushMsgCountJsonAdapter(moshi: Moshi) : JsonAdapter<JPushMsgCount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("no_read_count")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "noReadCount")

    override fun toString(): String = "GeneratedJsonAdapter(${JPushMsgCount::class.simpleName})"

    override fun fromJson(reader: JsonReader): JPushMsgCount {
        var noReadCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"no_read_count":3,"x":1} matches index 0, then -1, giving noReadCount
                // 3; a repeated key keeps its last value.
                0 -> noReadCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("noReadCount", "no_read_count", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject, so an object without the key throws a
        // missing-property error naming both noReadCount and no_read_count.
        return JPushMsgCount(
            noReadCount = noReadCount ?: throw Util.missingProperty("noReadCount", "no_read_count", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: JPushMsgCount?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("no_read_count")
        intAdapter.toJson(writer, value_.noReadCount)
        writer.endObject()
    }
}
