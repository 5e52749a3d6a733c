/*
 * Converts PlayTop to and from a JSON object with count and data keys. Reading walks the keys
 * once, handing count to an int adapter and data to a list adapter whose elements are PlayTopGame.
 * Both fields are required and have no defaults, so the result is built with the plain constructor
 * and needs no mask.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlayTopJsonAdapter(moshi: Moshi) : JsonAdapter<PlayTop>() {

    private val options: JsonReader.Options = JsonReader.Options.of("count", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "count",
    )

    /**
     * Uses a parameterized List type, so each element is parsed by the PlayTopGame adapter that
     * Moshi resolves for that type.
     */
    private val listOfPlayTopGameAdapter: JsonAdapter<List<PlayTopGame>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PlayTopGame::class.java),
        emptySet(),
        "data",
    )

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("PlayTop").append(')')
    }

    override fun fromJson(reader: JsonReader): PlayTop? {
        var count: Int? = null
        var data: List<PlayTopGame>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "count",
                    "count",
                    reader,
                )

                // A JSON null for data throws, while an empty array yields an empty list.
                1 -> data = listOfPlayTopGameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
                    reader,
                )
            }
        }
        reader.endObject()

        // Absent keys are caught here; count is never checked against the size of data.
        return PlayTop(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayTop?) {
        // Throws on null, so callers needing null output must wrap the adapter with nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("data")
        listOfPlayTopGameAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
