/*
 * Reads and writes PlayTopGame values as JSON objects keyed game_id, name, logo_url and svip.
 * fromJson matches each key against options by position and hands the value to the shared int or
 * string adapter. It also records in mask whether svip was seen. With svip present it calls the
 * primary constructor. Without svip it reflectively calls the Kotlin defaults constructor, cached
 * in constructorRef, so svip takes its declared default.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayTopGameJsonAdapter(moshi: Moshi) : JsonAdapter<PlayTopGame>() {

    /**
     * Key order here fixes the indices 0 to 3 that selectName returns in fromJson, so reordering
     * entries means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "game_id",
        "name",
        "logo_url",
        "svip",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "gameId",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * Filled on the first read that lacks svip and reused afterwards; volatile so a reference
     * stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<PlayTopGame>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("PlayTopGame").append(')')
    }

    override fun fromJson(reader: JsonReader): PlayTopGame? {
        var gameId: Int? = null
        var name: String? = null
        var logoUrl: String? = null
        var svip: String? = null
        // Starts with all bits set; reading an optional parameter clears its bit, and any bit
        // still set tells the defaults constructor to use that parameter's default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are dropped together with their values, so extra fields
                    // never fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here, while an absent key fails later as a missing
                // property.
                0 -> gameId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId", "game_id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> logoUrl =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoUrl", "logo_url", reader)
                3 -> {
                    svip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("svip", "svip", reader)
                    // Clears bit 3, which belongs to the fourth parameter: -1 and not 8 gives -9.
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // A mask of -9 means svip was read, so every argument is known and no default is needed.
        if (mask == -9) {
            return PlayTopGame(
                gameId = gameId ?: throw Util.missingProperty("gameId", "game_id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                logoUrl = logoUrl ?: throw Util.missingProperty("logoUrl", "logo_url", reader),
                svip = svip!!,
            )
        }

        // The parameter list is the four fields, then the int mask and the marker, matching the
        // Kotlin defaults constructor.
        val constructor = constructorRef ?: PlayTopGame::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // svip is null on this path and bit 3 is still set in mask, so the constructor substitutes
        // its default; the final null fills the marker slot.
        return constructor.newInstance(
            gameId ?: throw Util.missingProperty("gameId", "game_id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            logoUrl ?: throw Util.missingProperty("logoUrl", "logo_url", reader),
            svip,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: PlayTopGame?) {
        // A null value cannot be written directly; callers that need null output must wrap the
        // adapter with nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("game_id")
        intAdapter.toJson(writer, value.gameId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("logo_url")
        stringAdapter.toJson(writer, value.logoUrl)
        writer.name("svip")
        stringAdapter.toJson(writer, value.svip)
        writer.endObject()
    }
}
