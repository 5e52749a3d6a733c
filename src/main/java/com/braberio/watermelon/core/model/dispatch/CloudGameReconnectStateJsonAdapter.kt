/*
 * Converts CloudGameReconnectState to and from JSON with Moshi's streaming reader and writer.
 * Moshi finds it by the <Type>JsonAdapter naming convention and passes in its Moshi instance.
 * Reading stores each key in a nullable local and builds the object only after the whole JSON
 * object is consumed. Writing emits all seven keys in a fixed order.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CloudGameReconnectStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CloudGameReconnectState>() {
    /**
     * The key order here is the index contract for fromJson: selectName returns a position in this
     * list, so reordering or inserting a name changes which branch receives which value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action",
        "config_id", "game_id", "is_cloud_game", "room_id", "user_id", "is_hang_up")

    /**
     * The third argument only names the property in error messages; one String adapter serves both
     * action and user_id, and intAdapter serves all four Int fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "action")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "configId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isHangUp")

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CloudGameReconnectState").append(')')
    }

    public override fun fromJson(reader: JsonReader): CloudGameReconnectState {
        var action: String? = null
        var configId: Int? = null
        var gameId: Int? = null
        var isCloudGame: Int? = null
        var roomId: Int? = null
        var userId: String? = null
        var isHangUp: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for {"room_id":7,"extra":true}, room_id yields 4 and extra yields -1, so
            // the unknown key and its value are skipped without error.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once through unexpectedNull, unlike an absent
                // key, which is caught only after the loop.
                0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
                    "action", reader)
                1 -> configId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
                    "config_id", reader)
                2 -> gameId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId",
                    "game_id", reader)
                3 -> isCloudGame = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCloudGame",
                    "is_cloud_game", reader)
                4 -> roomId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId",
                    "room_id", reader)
                5 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                    "user_id", reader)
                6 -> isHangUp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHangUp",
                    "is_hang_up", reader)
                else -> Unit
            }
        }
        reader.endObject()
        // Any local still unset here means its key was absent from the input, and missingProperty
        // throws naming both the property and its JSON key; a repeated key keeps its last value.
        return CloudGameReconnectState(
            action = action ?: throw Util.missingProperty("action", "action", reader),
            configId = configId ?: throw Util.missingProperty("configId", "config_id", reader),
            gameId = gameId ?: throw Util.missingProperty("gameId", "game_id", reader),
            isCloudGame = isCloudGame ?: throw Util.missingProperty("isCloudGame", "is_cloud_game", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "room_id", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            isHangUp = isHangUp ?: throw Util.missingProperty("isHangUp", "is_hang_up", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: CloudGameReconnectState?) {
        if (value == null) {
            // Null is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("config_id")
        intAdapter.toJson(writer, value.configId)
        writer.name("game_id")
        intAdapter.toJson(writer, value.gameId)
        writer.name("is_cloud_game")
        intAdapter.toJson(writer, value.isCloudGame)
        writer.name("room_id")
        intAdapter.toJson(writer, value.roomId)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("is_hang_up")
        booleanAdapter.toJson(writer, value.isHangUp)
        writer.endObject()
    }
}
