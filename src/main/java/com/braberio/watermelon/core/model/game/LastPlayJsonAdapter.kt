/*
 * Converts LastPlay objects to and from JSON objects whose five keys match the property names
 * exactly, including the capitalised ID suffixes. fromJson gathers values into nullable locals in
 * whatever order the keys arrive, skips unknown keys, and builds the LastPlay only after the
 * object closes. toJson writes every key in declaration order. The String adapter is shared by
 * four fields and the int adapter is used by status alone.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LastPlayJsonAdapter(moshi: Moshi) : JsonAdapter<LastPlay>() {
    /**
     * A key's position in this list is its branch number in fromJson; the names are
     * case-sensitive, so deviceId would not match deviceID and would be skipped as unknown.
     */
    private val options = JsonReader.Options.of("playToken", "deviceID", "status", "gameID", "remoteID")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "playToken")
    /**
     * status is the only int field; a fractional value such as 1.5 is rejected rather than
     * truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(LastPlay)"

    override fun fromJson(reader: JsonReader): LastPlay {
        var playToken: String? = null
        var deviceID: String? = null
        var status: Int? = null
        var gameID: String? = null
        var remoteID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value fails here at once, before any later keys are
                // read.
                0 -> playToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playToken", "playToken", reader)
                1 -> deviceID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceID", "deviceID", reader)
                2 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                3 -> gameID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameID", "gameID", reader)
                4 -> remoteID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remoteID", "remoteID", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the input leave their locals null, so the first missing key in this
        // order is the one reported.
        return LastPlay(
            playToken = playToken ?: throw Util.missingProperty("playToken", "playToken", reader),
            deviceID = deviceID ?: throw Util.missingProperty("deviceID", "deviceID", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            gameID = gameID ?: throw Util.missingProperty("gameID", "gameID", reader),
            remoteID = remoteID ?: throw Util.missingProperty("remoteID", "remoteID", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: LastPlay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playToken")
        stringAdapter.toJson(writer, value_.playToken)
        writer.name("deviceID")
        stringAdapter.toJson(writer, value_.deviceID)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("gameID")
        stringAdapter.toJson(writer, value_.gameID)
        writer.name("remoteID")
        stringAdapter.toJson(writer, value_.remoteID)
        writer.endObject()
    }
}
