/*
 * Converts a GameListResponse to and from a JSON object whose single required key "list" holds an
 * array of GameItem, and delegates each element to the adapter Moshi provides for GameItem.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GameListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfGameItemAdapter: JsonAdapter<List<GameItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GameItem::class.java),
            emptySet(), "list")

    override fun fromJson(reader: JsonReader): GameListResponse {
        var list: List<GameItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null "list" fails here, while an empty array is accepted and gives an empty
                // list; other keys in the object are skipped.
                0 -> list = listOfGameItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                        "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "list", such as {}, reaches this point with list still null and throws
        // through missingProperty.
        return GameListResponse(
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GameListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfGameItemAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * 38 is 21 for the prefix, 16 for "GameListResponse" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("GameListResponse").append(')')
        }
}
