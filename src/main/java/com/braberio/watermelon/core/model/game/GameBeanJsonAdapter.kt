/*
 * Converts GameBean to and from a JSON object whose keys match the property names. It uses
 * delegate adapters that are resolved once from the Moshi instance at construction. fromJson
 * collects each recognised key into a nullable local, ignores unknown keys and builds the bean at
 * the end. It fails when a required property is explicitly null or absent. toJson writes all
 * sixteen properties in a fixed order, with nullable ones passed as null.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GameBeanJsonAdapter(moshi: Moshi) : JsonAdapter<GameBean>() {
    /**
     * selectName returns a name's position in this list, and that position selects the when branch
     * in fromJson. For example, "status" is 9, so reordering the list requires renumbering the
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("atID", "coverImage", "gameID",
            "gameType", "inputMethods", "keyboard", "keywords", "logo", "name", "status", "tags",
            "xbox", "content", "modifierStatus", "modifierData", "videoUrl")

    /**
     * The last argument is the property name that Moshi uses in error messages. This one adapter
     * handles every required string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "atID")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "gameType")

    /**
     * One adapter is shared by inputMethods and tags, because both are nullable lists of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
            "inputMethods")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "keyboard")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(), "status")

    /**
     * javaObjectType selects boxed Integer, whose Moshi adapter accepts JSON null and returns it.
     * The primitive int adapter would reject null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(),
            "modifierStatus")

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("GameBean").append(')')
        }
    }

    /**
     * A null local means the key has not been seen yet. If a key repeats, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): GameBean {
        var atID: String? = null

        var coverImage: String? = null

        var gameID: String? = null

        var gameType: Int? = null

        var inputMethods: List<String>? = null

        var keyboard: String? = null

        var keywords: String? = null

        var logo: String? = null

        var name: String? = null

        var status: Long? = null

        var tags: List<String>? = null

        var xbox: String? = null

        var content: String? = null

        var modifierStatus: Int? = null

        var modifierData: String? = null

        var videoUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once, with the property
                // name and the reader's path. An absent key is caught later, in the constructor
                // call.
                0 -> atID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("atID",
                        "atID", reader)
                1 -> coverImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverImage",
                        "coverImage", reader)
                2 -> gameID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameID",
                        "gameID", reader)
                3 -> gameType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameType",
                        "gameType", reader)
                // For optional fields, an explicit null and an absent key both leave the property
                // null.
                4 -> inputMethods = nullableListOfStringAdapter.fromJson(reader)
                5 -> keyboard = nullableStringAdapter.fromJson(reader)
                6 -> keywords = nullableStringAdapter.fromJson(reader)
                7 -> logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo",
                        reader)
                8 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                9 -> status = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                10 -> tags = nullableListOfStringAdapter.fromJson(reader)
                11 -> xbox = nullableStringAdapter.fromJson(reader)
                12 -> content = nullableStringAdapter.fromJson(reader)
                13 -> modifierStatus = nullableIntAdapter.fromJson(reader)
                14 -> modifierData = nullableStringAdapter.fromJson(reader)
                15 -> videoUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping unknown keys means extra fields in the input never cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field still null here was absent from the object. For example, input
        // without "logo" throws missingProperty only after the whole object has been consumed.
        return GameBean(
                atID = atID ?: throw Util.missingProperty("atID", "atID", reader),
                coverImage = coverImage ?: throw Util.missingProperty("coverImage", "coverImage",
                        reader),
                gameID = gameID ?: throw Util.missingProperty("gameID", "gameID", reader),
                gameType = gameType ?: throw Util.missingProperty("gameType", "gameType", reader),
                inputMethods = inputMethods,
                keyboard = keyboard,
                keywords = keywords,
                logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                tags = tags,
                xbox = xbox,
                content = content,
                modifierStatus = modifierStatus,
                modifierData = modifierData,
                videoUrl = videoUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: GameBean?) {
        // Null is rejected rather than written. Callers that need null support should use
        // nullSafe() on this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order. For a nullable property holding null, the
        // delegate writes a JSON null, and the writer's serializeNulls setting decides whether
        // that key appears in the output at all.
        writer.beginObject()
        writer.name("atID")
        stringAdapter.toJson(writer, value_.atID)
        writer.name("coverImage")
        stringAdapter.toJson(writer, value_.coverImage)
        writer.name("gameID")
        stringAdapter.toJson(writer, value_.gameID)
        writer.name("gameType")
        intAdapter.toJson(writer, value_.gameType)
        writer.name("inputMethods")
        nullableListOfStringAdapter.toJson(writer, value_.inputMethods)
        writer.name("keyboard")
        nullableStringAdapter.toJson(writer, value_.keyboard)
        writer.name("keywords")
        nullableStringAdapter.toJson(writer, value_.keywords)
        writer.name("logo")
        stringAdapter.toJson(writer, value_.logo)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("status")
        longAdapter.toJson(writer, value_.status)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("xbox")
        nullableStringAdapter.toJson(writer, value_.xbox)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("modifierStatus")
        nullableIntAdapter.toJson(writer, value_.modifierStatus)
        writer.name("modifierData")
        nullableStringAdapter.toJson(writer, value_.modifierData)
        writer.name("videoUrl")
        // videoUrl is a var, so this writes whatever value the bean holds at the time of the call.
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.endObject()
    }
}
