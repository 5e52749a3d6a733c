/*
 * Maps a ConfigResp to and from a JSON object with a required Long "time" and two optional
 * strings. fromJson fills locals as keys appear, so the last of a repeated key wins, and after
 * endObject it checks only time for presence. toJson writes all three keys in the order of
 * options.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigResp>() {
    /**
     * "time" and the two popup keys are recognised, and every other key is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time", "indePopupTitle",
            "indePopupText")

    /**
     * time uses the primitive long adapter, so a number such as 3000000000, which is above
     * Int.MAX_VALUE, still reads without overflow.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "time")

    /**
     * One nullable string adapter is shared by both popup keys; a JSON null or an absent key
     * leaves the field null without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "indePopupTitle")

    override fun fromJson(reader: JsonReader): ConfigResp {
        var time: Long? = null
        var indePopupTitle: String? = null
        var indePopupText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                        reader)
                1 -> indePopupTitle = nullableStringAdapter.fromJson(reader)
                2 -> indePopupText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only time can fail here; the popup fields pass through as read, so a ConfigResp may hold
        // null for either of them.
        return ConfigResp(
            time = time ?: throw Util.missingProperty("time", "time", reader),
            indePopupTitle = indePopupTitle,
            indePopupText = indePopupText
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfigResp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        longAdapter.toJson(writer, value.time)
        writer.name("indePopupTitle")
        nullableStringAdapter.toJson(writer, value.indePopupTitle)
        writer.name("indePopupText")
        nullableStringAdapter.toJson(writer, value.indePopupText)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("ConfigResp").append(')')
        }
}
