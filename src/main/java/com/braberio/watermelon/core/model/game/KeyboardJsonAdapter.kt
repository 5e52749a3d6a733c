/*
 * Converts Keyboard objects to and from JSON objects with two string keys, keyboard and
 * keyboardType, which match the property names. Reading accepts the keys in any order and ignores
 * any other key together with its value. Both keys must be present and non-null before the
 * Keyboard is built. Writing emits them in that fixed order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KeyboardJsonAdapter(moshi: Moshi) : JsonAdapter<Keyboard>() {
    /**
     * Indexes 0 and 1 here are the case numbers used in fromJson.
     */
    private val options = JsonReader.Options.of("keyboard", "keyboardType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "keyboard")

    override fun toString(): String = "GeneratedJsonAdapter(Keyboard)"

    override fun fromJson(reader: JsonReader): Keyboard {
        var keyboard: String? = null
        var keyboardType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> keyboard = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyboard", "keyboard", reader)
                1 -> keyboardType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyboardType", "keyboardType", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty only after endObject: {"keyboard":"x"} is read
        // fully and then fails on keyboardType.
        return Keyboard(
            keyboard = keyboard ?: throw Util.missingProperty("keyboard", "keyboard", reader),
            keyboardType = keyboardType ?: throw Util.missingProperty("keyboardType", "keyboardType", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Keyboard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keyboard")
        stringAdapter.toJson(writer, value_.keyboard)
        writer.name("keyboardType")
        stringAdapter.toJson(writer, value_.keyboardType)
        writer.endObject()
    }
}
