/*
 * Converts SystemMessage objects to and from JSON objects with eighteen snake_case keys using
 * Moshi. fromJson reads the keys in any order into nullable locals, matching each name to an index
 * in a prebuilt options table. It builds the SystemMessage only after the closing brace, so an
 * explicit null fails as soon as it is read, while an absent key fails at the end. toJson writes
 * all eighteen keys in one fixed order. The String adapter and the primitive Int adapter are
 * created once and shared by both directions.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [SystemMessage]. Every field is required and must not be null.
 */
class SystemMessageJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SystemMessage>() {

    /**
     * Each name's position here is the branch number in fromJson's when. For example, "push_type"
     * is index 3 and fills pushType. Inserting or reordering a name shifts every later index, so
     * the when branches must be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "title",
            "content",
            "attribute",
            "push_type",
            "push_time",
            "platform",
            "msg_type",
            "url",
            "image_url",
            "game_id",
            "game_name",
            "alias",
            "describe",
            "user_icon",
            "praise_num",
            "is_read",
            "my_evaluate_id",
            "reply_content"
    )
    /**
     * The twelve string fields share this one adapter. The "title" argument is only the field name
     * Moshi attaches when the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "title"
    )
    /**
     * Uses the adapter for primitive int, shared by the six integer fields: push_type, msg_type,
     * game_id, praise_num, is_read and my_evaluate_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "pushType"
    )

    /**
     * The capacity of 35 is exactly the result's length: 21 characters for
     * "GeneratedJsonAdapter(", 13 for "SystemMessage" and 1 for ')'.
     */
    override fun toString(): String =
            StringBuilder(35).run {
                append("GeneratedJsonAdapter(").append("SystemMessage").append(')')
                toString()
            }

    /**
     * A null local means the key has not been seen yet. If a key appears twice, the later value
     * overwrites the earlier one, because nothing checks for repeats.
     */
    override fun fromJson(reader: JsonReader): SystemMessage {
        var title: String? = null
        var content: String? = null
        var attribute: String? = null
        var pushType: Int? = null
        var pushTime: String? = null
        var platform: String? = null
        var msgType: Int? = null
        var url: String? = null
        var image_url: String? = null
        var game_id: Int? = null
        var game_name: String? = null
        var alias: String? = null
        var describe: String? = null
        var user_icon: String? = null
        var praise_num: Int? = null
        var is_read: Int? = null
        var my_evaluate_id: Int? = null
        var reply_content: String? = null

        // The reader must be positioned at the start of an object, or beginObject throws before
        // any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched name's index in options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                // Each branch rejects an explicit JSON null at once. The first argument names the
                // Kotlin property and the second names the JSON key, so for image_url the error
                // mentions both "imageUrl" and "image_url".
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                )
                1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader
                )
                2 -> attribute = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "attribute",
                        "attribute",
                        reader
                )
                3 -> pushType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pushType",
                        "push_type",
                        reader
                )

                4 -> pushTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pushTime",
                        "push_time",
                        reader
                )
                5 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platform",
                        "platform",
                        reader
                )
                6 -> msgType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "msgType",
                        "msg_type",
                        reader
                )
                7 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url",
                        "url",
                        reader
                )
                8 -> image_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "imageUrl",
                        "image_url",
                        reader
                )
                9 -> game_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gameId",
                        "game_id",
                        reader
                )

                10 -> game_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gameName",
                        "game_name",
                        reader
                )
                11 -> alias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alias",
                        "alias",
                        reader
                )
                12 -> describe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "describe",
                        "describe",
                        reader
                )
                13 -> user_icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userIcon",
                        "user_icon",
                        reader
                )
                14 -> praise_num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "praiseNum",
                        "praise_num",
                        reader
                )

                15 -> is_read = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isRead",
                        "is_read",
                        reader
                )
                16 -> my_evaluate_id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "myEvaluateId",
                        "my_evaluate_id",
                        reader
                )
                17 -> reply_content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "replyContent",
                        "reply_content",
                        reader
                )
                -1 -> {
                    // An unknown key and its whole value, including any nested object or array,
                    // are skipped. Extra keys in the input are therefore ignored rather than
                    // treated as errors.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is left after this object for the caller. It
        // runs before construction, so a truncated object fails here and not in missingProperty.
        reader.endObject()
        // Any key never seen leaves its local null, and missingProperty throws. For example, input
        // lacking "is_read" is fully read and then fails at that argument. The arguments are
        // positional, so their order must follow SystemMessage's constructor parameters.
        return SystemMessage(
                title ?: throw Util.missingProperty("title", "title", reader),
                content ?: throw Util.missingProperty("content", "content", reader),
                attribute ?: throw Util.missingProperty("attribute", "attribute", reader),
                pushType ?: throw Util.missingProperty("pushType", "push_type", reader),
                pushTime ?: throw Util.missingProperty("pushTime", "push_time", reader),
                platform ?: throw Util.missingProperty("platform", "platform", reader),
                msgType ?: throw Util.missingProperty("msgType", "msg_type", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                image_url ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                game_id ?: throw Util.missingProperty("gameId", "game_id", reader),
                game_name ?: throw Util.missingProperty("gameName", "game_name", reader),
                alias ?: throw Util.missingProperty("alias", "alias", reader),
                describe ?: throw Util.missingProperty("describe", "describe", reader),
                user_icon ?: throw Util.missingProperty("userIcon", "user_icon", reader),
                praise_num ?: throw Util.missingProperty("praiseNum", "praise_num", reader),
                is_read ?: throw Util.missingProperty("isRead", "is_read", reader),
                my_evaluate_id ?: throw Util.missingProperty("myEvaluateId", "my_evaluate_id", reader),
                reply_content ?: throw Util.missingProperty("replyContent", "reply_content", reader)
        )
    }

    /**
     * A null value is refused instead of being written as JSON null. Callers that need null wrap
     * this adapter with nullSafe, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: SystemMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options and with the same spellings. Output from
        // this method is therefore read back by fromJson into an equal set of fields.
        writer.beginObject()
        // Each name call must come right before the value it labels. Writing two values in a row,
        // or a name without a value, makes JsonWriter throw.
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("attribute")
        stringAdapter.toJson(writer, value_.attribute)
        writer.name("push_type")
        // The Int properties go through the same primitive adapter used in fromJson, so they come
        // out as JSON numbers.
        intAdapter.toJson(writer, value_.pushType)
        writer.name("push_time")
        stringAdapter.toJson(writer, value_.pushTime)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("msg_type")
        intAdapter.toJson(writer, value_.msgType)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("game_id")
        intAdapter.toJson(writer, value_.gameId)
        writer.name("game_name")
        stringAdapter.toJson(writer, value_.gameName)
        writer.name("alias")
        stringAdapter.toJson(writer, value_.alias)
        writer.name("describe")
        stringAdapter.toJson(writer, value_.describe)
        writer.name("user_icon")
        stringAdapter.toJson(writer, value_.userIcon)
        writer.name("praise_num")
        intAdapter.toJson(writer, value_.praiseNum)
        writer.name("is_read")
        intAdapter.toJson(writer, value_.isRead)
        writer.name("my_evaluate_id")
        intAdapter.toJson(writer, value_.myEvaluateId)
        writer.name("reply_content")
        stringAdapter.toJson(writer, value_.replyContent)
        // Closes the object. A writer left open here would produce an unfinished JSON document for
        // whatever writes next.
        writer.endObject()
    }
}
