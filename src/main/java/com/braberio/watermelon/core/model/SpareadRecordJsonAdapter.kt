/*
 * Converts between a SpareadRecord and a JSON object with the keys "SpareadRecords" and "Count",
 * and hands the list elements to the adapter Moshi supplies for SpareadRecords. fromJson walks the
 * object once and matches each key against options; for a repeated key the last value wins, and
 * checks for absence run only after endObject. toJson writes both keys with the same spelling, so
 * the two key sets must change together.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SpareadRecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpareadRecord>() {
    private val options: JsonReader.Options = JsonReader.Options.of("SpareadRecords", "Count")

    private val nullableListOfSpareadRecordsAdapter: JsonAdapter<List<SpareadRecords>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SpareadRecords::class.java),
            emptySet(), "spareadRecords")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "count")

    override fun fromJson(reader: JsonReader): SpareadRecord {
        var spareadRecords: List<SpareadRecords>? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> spareadRecords = nullableListOfSpareadRecordsAdapter.fromJson(reader)
                // A null Count is rejected here with the property and JSON names, while an absent
                // one is reported after the loop by missingProperty.
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                    "Count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpareadRecord(
            spareadRecords = spareadRecords,
            count = count ?: throw Util.missingProperty("count", "Count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SpareadRecord?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("SpareadRecords")
        nullableListOfSpareadRecordsAdapter.toJson(writer, value.spareadRecords)
        writer.name("Count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length: 21 for "GeneratedJsonAdapter(", 13 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("SpareadRecord").append(')')
        }
}
