/*
 * Converts a DispatchList to and from a JSON object with the keys list, page_count and
 * total_count. fromJson stores each matched key in a local and builds the result after the object
 * closes, failing if any key is missing or null. The nested array is decoded by a List<Dispatch>
 * adapter obtained from Moshi, and toJson writes the three keys in a fixed order.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DispatchListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DispatchList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list", "page_count", "total_count")

    /**
     * Types.newParameterizedType builds the List<Dispatch> type at runtime, since a generic type
     * argument cannot be written as a class literal.
     */
    private val listOfDispatchAdapter: JsonAdapter<List<Dispatch>> = moshi.adapter<List<Dispatch>>(Types.newParameterizedType(List::class.java, Dispatch::class.java), emptySet(), "list")

    /**
     * Shared by both pageCount and totalCount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "pageCount")

    /**
     * Capacity 34 matches "GeneratedJsonAdapter(" (21 characters) plus "DispatchList" (12) plus
     * ")" (1).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DispatchList").append(')')
    }

    override fun fromJson(reader: JsonReader): DispatchList {
        var list: List<Dispatch>? = null
        var pageCount: Int? = null
        var totalCount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 means a key not in options, which is skipped; 0 to 2 follow the order
            // of names in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfDispatchAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                }
                1 -> {
                    pageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageCount", "page_count", reader)
                }
                2 -> {
                    totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "total_count", reader)
                }
            }
        }
        reader.endObject()
        // Each count or list that never appeared leaves its local null, which throws a
        // missing-property error here.
        return DispatchList(
            list = list ?: throw Util.missingProperty("list", "list", reader),
            pageCount = pageCount ?: throw Util.missingProperty("pageCount", "page_count", reader),
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DispatchList?) {
        // Null is refused here; wrap the adapter with nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfDispatchAdapter.toJson(writer, value_.list)
        writer.name("page_count")
        intAdapter.toJson(writer, value_.pageCount)
        writer.name("total_count")
        intAdapter.toJson(writer, value_.totalCount)
        writer.endObject()
    }
}
