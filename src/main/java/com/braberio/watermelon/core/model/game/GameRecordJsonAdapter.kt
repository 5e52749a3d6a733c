/*
 * Converts GameRecord to and from a JSON object with Moshi. fromJson walks the object's keys once
 * and matches each against the fixed options list by index. It stores each value in a local
 * nullable slot and builds the record only after the object is closed. toJson writes the eight
 * fields back under the same names in declared order. The string, string-list and long delegate
 * adapters are obtained from Moshi once, at construction, and both directions use them.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 *
 * GameRecord 的JsonAdapter
 */
@Suppress("unused")
class GameRecordJsonAdapter(moshi: Moshi) : JsonAdapter<GameRecord>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so this list and
     * the when branches must change together; for example, "tags" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "gameID", "name", "tags", "coverImage", "startTime", "stopTime", "duration")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")
    private val listOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")
    /**
     * One adapter serves startTime, stopTime and duration; the "startTime" argument only names a
     * property for Moshi's messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "startTime")

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("GameRecord").append(')').toString()
    }
    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. Each slot
     * stays null until its key is seen, which lets the final constructor call detect missing keys.
     */
    override fun fromJson(reader: JsonReader): GameRecord {
        var token: String? = null
        var gameID: String? = null
        var name: String? = null
        var tags: List<String>? = null
        var coverImage: String? = null
        var startTime: Long? = null
        var stopTime: Long? = null
        var duration: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a key that is present fails here at once through
                    // unexpectedNull, before the missing-key check is reached.
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                1 -> {
                    gameID = stringAdapter.fromJson(reader)
                    if (gameID == null) {
                        throw Util.unexpectedNull("gameID", "gameID", reader)
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                3 -> {
                    tags = listOfStringAdapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
                    }
                }
                4 -> {
                    coverImage = stringAdapter.fromJson(reader)
                    if (coverImage == null) {
                        throw Util.unexpectedNull("coverImage", "coverImage", reader)
                    }
                }
                5 -> {
                    startTime = longAdapter.fromJson(reader)
                    if (startTime == null) {
                        throw Util.unexpectedNull("startTime", "startTime", reader)
                    }
                }
                6 -> {
                    stopTime = longAdapter.fromJson(reader)
                    if (stopTime == null) {
                        throw Util.unexpectedNull("stopTime", "stopTime", reader)
                    }
                }
                7 -> {
                    duration = longAdapter.fromJson(reader)
                    if (duration == null) {
                        throw Util.unexpectedNull("duration", "duration", reader)
                    }
                }
                -1 -> {
                    // selectName returns -1 for any name outside options; the name and its value
                    // are both skipped, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its slot null, and the elvis chain throws
        // missingProperty for the first absent field in constructor order; an object lacking both
        // "name" and "tags" reports "name".
        return GameRecord(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            gameID = gameID ?: throw Util.missingProperty("gameID", "gameID", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
            coverImage = coverImage ?: throw Util.missingProperty("coverImage", "coverImage", reader),
            startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
            stopTime = stopTime ?: throw Util.missingProperty("stopTime", "stopTime", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameRecord?) {
        // A null record is rejected here; writing a nullable value needs the nullSafe() wrapper
        // named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in declared order, whatever order they had in the JSON that was
        // read.
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("gameID")
        stringAdapter.toJson(writer, value_.gameID)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.name("coverImage")
        stringAdapter.toJson(writer, value_.coverImage)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("stopTime")
        longAdapter.toJson(writer, value_.stopTime)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }
}
