/*
 * Converts QQLoginInfo to and from a JSON object with the keys openid and access_token. fromJson
 * walks the object's keys and matches each against a precompiled options list. It sends each value
 * it knows to one shared String adapter and skips unknown keys. Both fields must appear and be
 * non-null, or it throws an error built by Util. toJson always writes the two keys in the same
 * order and refuses a null value.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QQLoginInfoJsonAdapter(moshi: Moshi) : JsonAdapter<QQLoginInfo>() {

    /**
     * selectName returns an index into this list: 0 for openid, 1 for access_token and -1 for any
     * other key.
     */
    private val options = JsonReader.Options.of("openid", "access_token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "openid")

    override fun toString(): String = StringBuilder(33).apply {
        append("GeneratedJsonAdapter(")
        append("QQLoginInfo")
        append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): QQLoginInfo {
        var openid: String? = null
        var accessToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here fails at once with the key named; a repeated key simply
                    // overwrites the earlier value.
                    openid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openid", "openid", reader)
                }

                1 -> {
                    accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which turns into a missing-property
        // error here rather than an object with empty fields.
        return QQLoginInfo(
			openid = openid ?: throw Util.missingProperty("openid", "openid", reader),
			accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QQLoginInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("openid")
        stringAdapter.toJson(writer, value_.openid)
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }
}
