/*
 * Reads and writes ChannelInfo as a JSON object with the names "channel_type", "channel_parent"
 * and "is_user_charge2", all required. Fields may arrive in any order and unknown names are
 * skipped. A JSON null throws as soon as it is read, while an absent name throws only after the
 * object has closed. One string adapter serves both text fields and an int adapter serves the
 * third, both taken from Moshi at construction.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelInfo>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val intAdapter: JsonAdapter<Int>

    init {
        // Indices 0, 1 and 2 in this order are the branch numbers matched in fromJson.
        options = JsonReader.Options.of("channel_type", "channel_parent",
                "is_user_charge2")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "channelType")
        intAdapter = moshi.adapter(Int::class.java, emptySet(),
                "isUserCharge2")
    }

    /**
     * 33 is the exact length of "GeneratedJsonAdapter(ChannelInfo)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ChannelInfo").append(')') }

    override fun fromJson(reader: JsonReader): ChannelInfo {
        var channelType: String? = null
        var channelParent: String? = null
        var isUserCharge2: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A known name seen twice keeps its last value; -1 marks any other name.
            when (reader.selectName(options)) {
                0 -> {
                    channelType = stringAdapter.fromJson(reader)
                    if (channelType == null) {
                        throw Util.unexpectedNull("channelType", "channel_type",
                                reader)
                    }
                }
                1 -> {
                    channelParent = stringAdapter.fromJson(reader)
                    if (channelParent == null) {
                        throw Util.unexpectedNull("channelParent", "channel_parent",
                                reader)
                    }
                }
                2 -> {
                    isUserCharge2 = intAdapter.fromJson(reader)
                    if (isUserCharge2 == null) {
                        throw Util.unexpectedNull("isUserCharge2", "is_user_charge2",
                                reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so input {"is_user_charge2":1} reports channelType as
        // missing, not channelParent.
        if (channelType == null) {
            throw Util.missingProperty("channelType", "channel_type", reader)
        }
        if (channelParent == null) {
            throw Util.missingProperty("channelParent", "channel_parent", reader)
        }
        if (isUserCharge2 == null) {
            throw Util.missingProperty("isUserCharge2", "is_user_charge2", reader)
        }
        return ChannelInfo(
            channelType = channelType,
            channelParent = channelParent,
            isUserCharge2 = isUserCharge2
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChannelInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always follows the order channel_type, channel_parent, is_user_charge2, whatever
        // order the object was read in.
        writer.beginObject()
        writer.name("channel_type")
        stringAdapter.toJson(writer, value_.channelType)
        writer.name("channel_parent")
        stringAdapter.toJson(writer, value_.channelParent)
        writer.name("is_user_charge2")
        intAdapter.toJson(writer, value_.isUserCharge2)
        writer.endObject()
    }
}
