/*
 * Converts a SpareadList.Sparead to and from a JSON object with the keys "ID", "name" and "index",
 * all three required and non-null. fromJson collects each field into a nullable local while it
 * scans the object, then builds the value once the object closes. toJson writes the same three
 * keys back in a fixed order, and both directions share the int and string adapters obtained from
 * Moshi.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpareadList_SpareadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpareadList.Sparead>() {
    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * below: "ID" is 0, "name" is 1 and "index" is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "name", "index")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("SpareadList.Sparead").append(')') }

    public override fun fromJson(reader: JsonReader): SpareadList.Sparead {
        var id: Int? = null
        var name: String? = null
        var index: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier local, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null fails here with unexpectedNull, while a key
                    // that never appears fails after endObject with missingProperty.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "ID",
                            reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                2 -> {
                    index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index",
                            "index", reader)
                }
            }
        }
        reader.endObject()
        return SpareadList.Sparead(
            id = id ?: throw Util.missingProperty("id", "ID", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            index = index ?: throw Util.missingProperty("index", "index", reader)
        )
    }

    /**
     * A null value is rejected instead of being written as JSON null; wrapping the adapter with
     * nullSafe() is the way to allow it.
     */
    public override fun toJson(writer: JsonWriter, value_: SpareadList.Sparead?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.endObject()
    }
}
