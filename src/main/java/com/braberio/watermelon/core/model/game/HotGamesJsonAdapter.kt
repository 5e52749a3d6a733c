/*
 * Converts HotGames to and from a JSON object with the keys total, page and list. fromJson reads
 * the keys in any order into nullable locals and skips unknown keys. It throws a Moshi exception
 * when a known key holds JSON null or when a key is absent. toJson always writes the three keys in
 * the fixed order total, page, list.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
class HotGamesJsonAdapter(moshi: Moshi) : JsonAdapter<HotGames>() {
    /**
     * The index of each name here is the branch number in fromJson (0 total, 1 page, 2 list);
     * selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("total", "page", "list")

    /**
     * The total and page fields share this single adapter for the primitive int type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "total")

    private val listOfHotGameBeanAdapter: JsonAdapter<List<HotGameBean>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HotGameBean::class.java),
            emptySet(), "list")

    override fun fromJson(reader: JsonReader): HotGames {
        var total: Int? = null
        var page: Int? = null
        var list: List<HotGameBean>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                1 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                2 -> list = listOfHotGameBeanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after the whole object has been consumed. For example,
        // {"total":5,"list":[]} fails here on page.
        return HotGames(
                total = total ?: throw Util.missingProperty("total", "total", reader),
                page = page ?: throw Util.missingProperty("page", "page", reader),
                list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HotGames?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("list")
        listOfHotGameBeanAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 30 is the exact length: 21 characters for "GeneratedJsonAdapter(", 8 for
        // HotGames and 1 for ')'.
        return buildString(30) { append("GeneratedJsonAdapter(").append("HotGames").append(')') }
    }
}
