/*
 * Reads and writes BaseResultV1 as JSON with Moshi, mapping the keys code, msg, info and data onto
 * the properties code, message, info and data. Each key has its own adapter, and the data adapter
 * is built from the one type argument passed in. fromJson gathers values in any key order and
 * builds the result after the object closes. toJson writes all four keys in that fixed order.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class BaseResultV1JsonAdapter<T>(
    moshi: Moshi, types: Array<Type>
) : JsonAdapter<BaseResultV1<T>>() {

    /**
     * This check runs before the adapter fields below, so a types array without exactly one entry
     * fails before types[0] is read.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting ${1} type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "code", "msg", "info", "data"
    )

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

    /**
     * Moshi decodes an untyped value as a map, list, string, Double, boolean or null, so info
     * keeps whatever shape the JSON holds.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "info"
    )

    private val dataAdapter: JsonAdapter<T> = moshi.adapter(
        types[0],
        emptySet(),
        "data"
    )

    override fun toString(): String = "GeneratedJsonAdapter(BaseResultV1".let {
        val sb = StringBuilder(34)
        sb.append(it)
        sb.append(')')
        sb.toString()
    }

    override fun fromJson(reader: JsonReader): BaseResultV1<T> {
        var code: Int? = null
        var message: String? = null
        var info: Any? = null
        var data: T? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) throw Util.unexpectedNull("code", "code", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    // The second name is the JSON key, so the error reports msg rather than the
                    // property name message.
                    if (message == null) throw Util.unexpectedNull("message", "msg", reader)
                }
                2 -> info = nullableAnyAdapter.fromJson(reader)
                3 -> data = dataAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // code and message must be present and non-null; info and data may be absent and stay
        // null.
        return BaseResultV1(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "msg", reader),
            info = info,
            data = data as T
        )
    }

    override fun toJson(writer: JsonWriter, value_: BaseResultV1<T>?) {
        // Only non-null values are written; writing a nullable result needs nullSafe() on this
        // adapter.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)

        writer.name("msg")
        stringAdapter.toJson(writer, value_.message)

        writer.name("info")
        nullableAnyAdapter.toJson(writer, value_.info)

        writer.name("data")
        dataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }
}
