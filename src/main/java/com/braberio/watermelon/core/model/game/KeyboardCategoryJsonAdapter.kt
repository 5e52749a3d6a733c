/*
 * Converts KeyboardCategory to and from JSON, using the snake_case names detail_count and
 * create_time on the wire. fromJson walks the object once, matches keys by their index in options,
 * skips unknown keys and keeps the last value of a repeated key. All five fields must be present
 * and non-null. toJson writes the five keys in the fixed order id, detail_count, create_time,
 * name, sort.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class KeyboardCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<KeyboardCategory>() {
    /**
     * Positions 0 to 4 here are the branch numbers in fromJson, so adding or reordering a key
     * means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "detail_count", "create_time", "name", "sort")

    /**
     * The id, detailCount and sort fields share this adapter for the primitive int type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * The createTime and name fields share this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "createTime")

    override fun fromJson(reader: JsonReader): KeyboardCategory {
        var id: Int? = null
        var detailCount: Int? = null
        var createTime: String? = null
        var name: String? = null
        var sort: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Error messages carry both the Kotlin property name and the JSON key, here
                // detailCount and detail_count.
                1 -> detailCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detailCount", "detail_count", reader)
                2 -> createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "create_time", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                4 -> sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in this order, so {"id":1,"name":"x"} reports detail_count first,
        // even though create_time and sort are also missing.
        return KeyboardCategory(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                detailCount = detailCount ?: throw Util.missingProperty("detailCount", "detail_count", reader),
                createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                sort = sort ?: throw Util.missingProperty("sort", "sort", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: KeyboardCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("detail_count")
        intAdapter.toJson(writer, value_.detailCount)
        writer.name("create_time")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 38 is exact: 21 characters for "GeneratedJsonAdapter(", 16 for
        // KeyboardCategory and 1 for ')'.
        return buildString(38) { append("GeneratedJsonAdapter(").append("KeyboardCategory").append(')') }
    }
}
