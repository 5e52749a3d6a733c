/*
 * Converts Archives to and from a JSON object with six keys: five strings and one long
 * (createdTime). fromJson skips unknown names and rejects a JSON null for any known key. Each key
 * read clears one bit in a mask. If every key is present, it builds Archives directly; otherwise
 * it calls the cached defaults-aware constructor with the mask so that missing properties get
 * their declared defaults. toJson writes all six keys in the order listed in options.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArchivesJsonAdapter(moshi: Moshi) : JsonAdapter<Archives>() {
    /**
     * selectName returns these positions 0 to 5, and they map to the when branches and to mask
     * bits 1, 2, 4, 8, 0x10 and 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cid", "downLoadUrl",
        "createdTime", "fileMD5", "source", "format")

    /**
     * One adapter is shared by all five string properties, because they need the same conversion.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "cid")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "createdTime")

    @Volatile
    private var constructorRef: Constructor<Archives>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Archives").append(')') }

    override fun fromJson(reader: JsonReader): Archives {
        var cid: String? = null
        var downLoadUrl: String? = null
        // Starts at 0L so the primitive long parameter gets a non-null value in the reflective
        // call when createdTime is missing; the mask makes the constructor ignore it.
        var createdTime: Long? = 0L
        var fileMD5: String? = null
        var source: String? = null
        var format: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A name that is not in options has both its name and its value consumed, so
                    // the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cid = stringAdapter.fromJson(reader)
                    if (cid == null) {
                        throw Util.unexpectedNull("cid", "cid", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    downLoadUrl = stringAdapter.fromJson(reader)
                    if (downLoadUrl == null) {
                        throw Util.unexpectedNull("downLoadUrl", "downLoadUrl",
                            reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    createdTime = longAdapter.fromJson(reader)
                    if (createdTime == null) {
                        throw Util.unexpectedNull("createdTime", "createdTime",
                            reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    fileMD5 = stringAdapter.fromJson(reader)
                    if (fileMD5 == null) {
                        throw Util.unexpectedNull("fileMD5", "fileMD5", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    source = stringAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull("source", "source",
                            reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    format = stringAdapter.fromJson(reader)
                    if (format == null) {
                        throw Util.unexpectedNull("format", "format", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with its lowest six bits cleared, meaning all six keys were read. For
        // example, JSON missing source and format leaves 0xfffffff0, so bits 0x10 and 0x20 send
        // those two to their defaults.
        return if (mask0 == 0xffffffc0.toInt()) {
            Archives(
                cid = cid!!,
                downLoadUrl = downLoadUrl!!,
                createdTime = createdTime!!,
                fileMD5 = fileMD5!!,
                source = source!!,
                format = format!!
            )
        } else {
            // The parameter types must match the Archives constructor order exactly: String,
            // String, long, then three Strings, followed by the int mask and the marker; otherwise
            // getDeclaredConstructor fails with NoSuchMethodException.
            val localConstructor: Constructor<Archives> = this.constructorRef ?:
            Archives::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Long::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(cid, downLoadUrl, createdTime, fileMD5,
                source, format, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Archives?) {
        // A null Archives cannot be written here; callers that need null must use the nullSafe
        // wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cid")
        stringAdapter.toJson(writer, value_.cid)
        writer.name("downLoadUrl")
        stringAdapter.toJson(writer, value_.downLoadUrl)
        writer.name("createdTime")
        longAdapter.toJson(writer, value_.createdTime)
        writer.name("fileMD5")
        stringAdapter.toJson(writer, value_.fileMD5)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("format")
        stringAdapter.toJson(writer, value_.format)
        writer.endObject()
    }
}
