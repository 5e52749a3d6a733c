/*
 * Maps an ArchiveResResp to and from a JSON object that holds a required int "code" and an
 * optional "list" of Archive, with each Archive handled by the adapter Moshi resolves for it. Keys
 * outside options are skipped, and a missing code is detected only after endObject.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArchiveResRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArchiveResResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "code")

    private val nullableListOfArchiveAdapter: JsonAdapter<List<Archive>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Archive::class.java), emptySet(),
            "list")

    override fun fromJson(reader: JsonReader): ArchiveResResp {
        var code: Int? = null
        var list: List<Archive>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                // There is no null check here: a JSON null and an absent "list" both leave list
                // null, and an empty array yields an empty list.
                1 -> list = nullableListOfArchiveAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArchiveResResp(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            list = list
        )
    }

    /**
     * Both keys are always written. When list is null the writer emits null, or drops the key if
     * serializeNulls is off, and fromJson reads either form back to the same value.
     */
    override fun toJson(writer: JsonWriter, value: ArchiveResResp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("list")
        nullableListOfArchiveAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ArchiveResResp").append(')')
        }
}
