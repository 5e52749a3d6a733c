/*
 * Converts ListChargeOrderState to and from a JSON object with one required integer key, status.
 * Reading walks the object's keys against a one-entry options table. Unknown keys are skipped, and
 * status is decoded by a Moshi int adapter fetched once at construction. Writing always emits
 * exactly that one key.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ListChargeOrderStateJsonAdapter(moshi: Moshi) : JsonAdapter<ListChargeOrderState>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(ListChargeOrderState)"

    override fun fromJson(reader: JsonReader): ListChargeOrderState {
        var status: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"status": 2, "extra": true}, extra maps to -1 and is skipped, while status maps
            // to 0 and yields 2. A repeated status key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val statusValue = intAdapter.fromJson(reader)
                    status = statusValue ?: throw Util.unexpectedNull("status", "status", reader)
                }
                else -> { /* no-op */
                }
            }
        }
        reader.endObject()

        // An absent key leaves status null and fails here, unlike an explicit null, which already
        // failed inside the loop.
        val statusValue = status ?: throw Util.missingProperty("status", "status", reader)

        return ListChargeOrderState(
            status = statusValue
        )
    }

    override fun toJson(writer: JsonWriter, value_: ListChargeOrderState?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

}
