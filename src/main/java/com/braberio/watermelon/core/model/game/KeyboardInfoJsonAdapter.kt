/*
 * Converts KeyboardInfo objects to and from JSON objects whose eight keys use snake_case names,
 * such as create_time for the createTime property. Reading stores each recognised key in a
 * nullable local and skips unknown keys. The KeyboardInfo is built only after the whole object is
 * consumed, so keys may arrive in any order. Writing emits all eight keys in one fixed order. The
 * two delegate adapters are resolved once from the Moshi instance and shared by every field of
 * their type.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KeyboardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<KeyboardInfo>() {
    /**
     * The position of each key here is its case number in fromJson, so adding, removing or
     * reordering a key means renumbering the when branches to match.
     */
    private val options = JsonReader.Options.of(
        "id",
        "create_time",
        "hotkey_id",
        "hotkey_name",
        "keyboard",
        "user_id",
        "is_top",
        "collect_count",
    )
    /**
     * One primitive int adapter serves id, hotkey_id, is_top and collect_count, so is_top is read
     * as a number and a JSON true or false is not accepted.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * One String adapter serves create_time, hotkey_name, keyboard and user_id; user_id is a
     * string here even though id and hotkey_id are ints.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "createTime")

    override fun toString(): String = "GeneratedJsonAdapter(KeyboardInfo)"

    override fun fromJson(reader: JsonReader): KeyboardInfo {
        var id: Int? = null
        var createTime: String? = null
        var hotkeyId: Int? = null
        var hotkeyName: String? = null
        var keyboard: String? = null
        var userId: String? = null
        var isTop: Int? = null
        var collectCount: Int? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull, which names both the
                // property and the JSON key, instead of being treated like an absent key.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "create_time", reader)
                2 -> hotkeyId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hotkeyId", "hotkey_id", reader)
                3 -> hotkeyName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hotkeyName", "hotkey_name", reader)
                4 -> keyboard = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyboard", "keyboard", reader)
                5 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                6 -> isTop = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTop", "is_top", reader)
                7 -> collectCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collectCount", "collect_count", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name must be skipped
                    // before its value, which may be a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is detected only here: an object with seven keys but no collect_count is read
        // fully and then throws missingProperty for collectCount.
        return KeyboardInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
            hotkeyId = hotkeyId ?: throw Util.missingProperty("hotkeyId", "hotkey_id", reader),
            hotkeyName = hotkeyName ?: throw Util.missingProperty("hotkeyName", "hotkey_name", reader),
            keyboard = keyboard ?: throw Util.missingProperty("keyboard", "keyboard", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            isTop = isTop ?: throw Util.missingProperty("isTop", "is_top", reader),
            collectCount = collectCount ?: throw Util.missingProperty("collectCount", "collect_count", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: KeyboardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("create_time")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("hotkey_id")
        intAdapter.toJson(writer, value_.hotkeyId)
        writer.name("hotkey_name")
        stringAdapter.toJson(writer, value_.hotkeyName)
        writer.name("keyboard")
        stringAdapter.toJson(writer, value_.keyboard)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("is_top")
        intAdapter.toJson(writer, value_.isTop)
        writer.name("collect_count")
        intAdapter.toJson(writer, value_.collectCount)
        writer.endObject()
    }
}
