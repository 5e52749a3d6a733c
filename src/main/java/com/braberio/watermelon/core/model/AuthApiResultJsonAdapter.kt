/*
 * Reads and writes AuthApiResult as JSON with Moshi. An Int adapter handles code, a String adapter
 * handles message, and data uses an adapter built for the single type argument given at
 * construction. fromJson walks the object's keys in any order and keeps the last value seen for
 * each key. It builds the result only after endObject. toJson writes the three keys in a fixed
 * order.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class AuthApiResultJsonAdapter<T>(
    moshi: Moshi, types: Array<Type>
) : JsonAdapter<AuthApiResult<T>>() {

    /**
     * This check runs before the adapter fields below, so a types array without exactly one entry
     * fails with IllegalArgumentException before types[0] is read.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting ${1} type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "data")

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

    private val dataAdapter: JsonAdapter<T> = moshi.adapter(
        types[0],
        emptySet(),
        "data"
    )

    override fun toString(): String = "GeneratedJsonAdapter(AuthApiResult".let {
        val sb = StringBuilder(35)
        sb.append(it)
        sb.append(')')
        sb.toString()
    }

    override fun fromJson(reader: JsonReader): AuthApiResult<T> {
        var code: Int? = null
        var message: String? = null
        var data: T? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key; for
            // {"code":0,"message":"ok","data":1,"x":2} the x entry is skipped.
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) throw Util.unexpectedNull("message", "message", reader)
                }
                // Unlike code and message, data has no null check, so an explicit null or a
                // missing key leaves it null.
                2 -> data = dataAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A JSON null for code or message already failed inside the loop with unexpectedNull; a
        // key that never appeared fails here with missingProperty.
        return AuthApiResult(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            data = data as T
        )
    }

    /**
     * Only non-null values are written; writing a nullable result needs nullSafe() on this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: AuthApiResult<T>?) {

        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("message")
        stringAdapter.toJson(writer, value_.message)

        writer.name("data")
        dataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }
}
