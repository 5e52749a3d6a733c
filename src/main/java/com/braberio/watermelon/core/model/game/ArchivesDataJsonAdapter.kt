/*
 * Converts ArchivesData to and from a JSON object with the keys list, target and code, using value
 * adapters taken from the given Moshi instance. fromJson records in a bit mask which keys it has
 * read. If all three arrived, it calls the primary constructor directly; otherwise it calls the
 * defaults-aware constructor through reflection and caches that lookup in constructorRef. toJson
 * always writes the three keys in the same fixed order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArchivesDataJsonAdapter(moshi: Moshi) : JsonAdapter<ArchivesData>() {
    /**
     * The position of each name here (list 0, target 1, code 2) is what selectName returns, and
     * the when branches and mask bits depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "target", "code")

    private val nullableListOfArchivesAdapter: JsonAdapter<List<Archives>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Archives::class.java),
            emptySet(), "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "target")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<ArchivesData>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ArchivesData").append(')') }

    override fun fromJson(reader: JsonReader): ArchivesData {
        var list: List<Archives>? = null
        var target: String? = null
        // Starts at 0 instead of null, so a primitive int can still be passed to the reflective
        // constructor when code is absent; the mask bit then makes that constructor use its own
        // default.
        var code: Int? = 0
        // All bits start set, and each key read clears its bit (list 1, target 2, code 4); any bit
        // still set tells the defaults constructor to substitute the declared default for that
        // parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = nullableListOfArchivesAdapter.fromJson(reader)
                    // A JSON null is accepted for list, while target and code reject null with a
                    // JsonDataException from unexpectedNull.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    target = stringAdapter.fromJson(reader)
                    if (target == null) {
                        throw Util.unexpectedNull("target", "target", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    code = intAdapter.fromJson(reader)
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // For example, reading only target and code gives -1 & ~2 & ~4 = 0xfffffff9, so this
        // branch is skipped and list takes the constructor's default; a repeated key only clears
        // the same bit again and keeps the last value.
        return if (mask0 == 0xfffffff8.toInt()) {
            ArchivesData(
                list = list,
                target = target!!,
                code = code!!
            )
        } else {
            val localConstructor: Constructor<ArchivesData> = this.constructorRef ?:
            ArchivesData::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(list, target, code, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ArchivesData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        nullableListOfArchivesAdapter.toJson(writer, value_.list)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
