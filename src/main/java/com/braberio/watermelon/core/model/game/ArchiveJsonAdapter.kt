/*
 * Converts Archive objects to and from JSON objects with Moshi. It hands each value to a String,
 * Long or Int adapter taken from the supplied Moshi instance. fromJson reads the object in one
 * pass, matching each key by its index in the options table and keeping each value in a nullable
 * local. It builds the Archive only after the object closes. toJson writes the same ten keys in
 * the same fixed order, and all ten fields are required on read.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArchiveJsonAdapter(moshi: Moshi) : JsonAdapter<Archive>() {
    /**
     * selectName returns a key's index in this list, so the order must match the when branches in
     * fromJson: "cid" is 0 and "duration" is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cid", "downLoadUrl", "createdTime", "fileMD5", "source", "format", "productID",
        "updateTime", "id", "duration"
    )

    /**
     * This one adapter serves all seven text keys, not only cid.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cid")

    /**
     * The createdTime and updateTime keys share this adapter for the primitive long type.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createdTime")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "duration")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Archive"})"
    }

    override fun fromJson(reader: JsonReader): Archive {
        // A null local means the key has not been seen yet, and a repeated key simply overwrites
        // the earlier value.
        var cid: String? = null
        var downLoadUrl: String? = null
        var createdTime: Long? = null
        var fileMD5: String? = null
        var source: String? = null
        var format: String? = null
        var productID: String? = null
        var updateTime: Long? = null
        var id: String? = null
        var duration: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys lose both their name and their value, so extra fields in the
                    // payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key present with a JSON null fails here at once, which is a different error
                // from a key that is absent altogether.
                0 -> cid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cid",
                    "cid",
                    reader
                )

                1 -> downLoadUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("downLoadUrl", "downLoadUrl", reader)

                2 -> createdTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdTime", "createdTime", reader)

                3 -> fileMD5 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fileMD5", "fileMD5", reader)

                4 -> source = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("source", "source", reader)

                5 -> format = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("format", "format", reader)

                6 -> productID = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productID", "productID", reader)

                7 -> updateTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("updateTime", "updateTime", reader)

                8 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                9 -> duration = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("duration", "duration", reader)

            }
        }
        reader.endObject()
        // Absent keys are detected only after the whole object has been read, and the first gap in
        // this order is the one reported: an object holding only cid fails on downLoadUrl.
        return Archive(
            cid = cid ?: throw Util.missingProperty("cid", "cid", reader),
            downLoadUrl = downLoadUrl ?: throw Util.missingProperty(
                "downLoadUrl",
                "downLoadUrl", reader
            ),
            createdTime = createdTime ?: throw Util.missingProperty(
                "createdTime",
                "createdTime", reader
            ),
            fileMD5 = fileMD5 ?: throw Util.missingProperty("fileMD5", "fileMD5", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
            format = format ?: throw Util.missingProperty("format", "format", reader),
            productID = productID ?: throw Util.missingProperty("productID", "productID", reader),
            updateTime = updateTime ?: throw Util.missingProperty(
                "updateTime",
                "updateTime", reader
            ),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Archive?) {
        // This adapter writes only non-null values, and callers needing null output must wrap it
        // with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All ten keys are always written, in the same order as the options table.
        writer.beginObject()
        writer.name("cid")
        stringAdapter.toJson(writer, value.cid)
        writer.name("downLoadUrl")
        stringAdapter.toJson(writer, value.downLoadUrl)
        writer.name("createdTime")
        longAdapter.toJson(writer, value.createdTime)
        writer.name("fileMD5")
        stringAdapter.toJson(writer, value.fileMD5)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.name("format")
        stringAdapter.toJson(writer, value.format)
        writer.name("productID")
        stringAdapter.toJson(writer, value.productID)
        writer.name("updateTime")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.endObject()
    }
}
