/*
 * Converts GameRecordResponse to and from JSON with Moshi and treats all three fields as optional.
 * fromJson leaves an absent or null key as null instead of throwing. Records inside the list are
 * parsed by the GameRecord adapter that Moshi supplies for that list type. A single record can
 * therefore still fail on its own required fields. toJson passes all three fields to the delegates
 * under fixed names.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 *
 * GameRecordResponse 的JsonAdapter
 */
@Suppress("unused")
class GameRecordResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GameRecordResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "page", "list")
    /**
     * javaObjectType requests Moshi's boxed Integer adapter, which maps a JSON null to a Kotlin
     * null; total and page share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "total")
    private val nullableListOfGameRecordAdapter = moshi.adapter<List<GameRecord>?>(Types.newParameterizedType(List::class.java, GameRecord::class.java), emptySet(), "list")

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("GameRecordResponse").append(')').toString()
    }

    /**
     * There are no null or missing-key checks here, unlike GameRecord's adapter; any field not
     * found simply stays null in the result.
     */
    override fun fromJson(reader: JsonReader): GameRecordResponse {
        var total: Int? = null
        var page: Int? = null
        var list: List<GameRecord>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total = nullableIntAdapter.fromJson(reader)
                }

                1 -> {
                    page = nullableIntAdapter.fromJson(reader)
                }

                2 -> {
                    list = nullableListOfGameRecordAdapter.fromJson(reader)
                }

                -1 -> {
                    // Keys other than total, page and list are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GameRecordResponse(
            total = total,
            page = page,
            list = list
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameRecordResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        nullableIntAdapter.toJson(writer, value_.total)
        writer.name("page")
        nullableIntAdapter.toJson(writer, value_.page)
        writer.name("list")
        nullableListOfGameRecordAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
