/*
 * Converts ArchivesResult to and from JSON with the keys code, data and msg, passing the data
 * object to the adapter Moshi provides for ArchivesData. fromJson tracks the keys it has seen in a
 * bit mask. With all three keys it calls the constructor directly; otherwise it calls the cached
 * defaults-aware constructor, so missing values fall back to ArchivesResult's defaults of 0, null
 * and an empty string. toJson writes the three keys in that fixed order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArchivesResultJsonAdapter(moshi: Moshi) : JsonAdapter<ArchivesResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "msg")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val nullableArchivesDataAdapter: JsonAdapter<ArchivesData?> =
        moshi.adapter(ArchivesData::class.java, emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "msg")

    @Volatile
    private var constructorRef: Constructor<ArchivesResult>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ArchivesResult").append(')') }

    override fun fromJson(reader: JsonReader): ArchivesResult {
        // This placeholder 0 only fills the primitive parameter in the reflective call; when code
        // is absent, its mask bit makes the constructor apply its default, which is also 0.
        var code: Int? = 0
        var data: ArchivesData? = null
        var msg: String? = null
        // Bits 1, 2 and 4 stand for code, data and msg; they start set and are cleared as each key
        // is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // data may be JSON null, which leaves it null; the key still counts as
                    // present.
                    data = nullableArchivesDataAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    msg = stringAdapter.fromJson(reader)
                    // An explicit JSON null for msg throws, whereas a missing msg key falls back
                    // to the empty-string default.
                    if (msg == null) {
                        throw Util.unexpectedNull("msg", "msg", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // Example: {"code":503} clears only bit 1, which gives 0xfffffffe, so the reflective path
        // runs and yields data null and msg "".
        return if (mask0 == 0xfffffff8.toInt()) {
            ArchivesResult(
                code = code!!,
                data = data,
                msg = msg!!
            )
        } else {
            val localConstructor: Constructor<ArchivesResult> = this.constructorRef ?:
            ArchivesResult::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                ArchivesData::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(code, data, msg, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArchivesResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("data")
        nullableArchivesDataAdapter.toJson(writer, value_.data)
        writer.name("msg")
        stringAdapter.toJson(writer, value_.msg)
        writer.endObject()
    }
}
