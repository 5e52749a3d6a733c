/*
 * Converts LogoutRemoteBean to and from a JSON object with a "code" integer and a "message"
 * string. fromJson reads keys in any order into nullable locals and skips unknown keys. It then
 * requires both keys, and toJson writes both.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogoutRemoteBeanJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutRemoteBean>() {
    /**
     * Index 0 is "code" and 1 is "message", which the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "code"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    override fun toString(): String = "GeneratedJsonAdapter(LogoutRemoteBean)"

    override fun fromJson(reader: JsonReader): LogoutRemoteBean {
        var code: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                // A JSON null message throws unexpectedNull; an empty string is accepted as it is.
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in a
                    // response do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"message":"ok"} the code check runs first and throws missingProperty for "code".
        return LogoutRemoteBean(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogoutRemoteBean?) {
        // Null values are rejected here; nullSafe() is needed to write them.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
