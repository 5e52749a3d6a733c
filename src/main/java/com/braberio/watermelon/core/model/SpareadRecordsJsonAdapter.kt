/*
 * Converts JSON objects to and from SpareadRecords using Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed name table and stores its value in a local. It also
 * clears one bit in one of two masks to record that the key was seen. After the object ends, the
 * masks decide between the plain constructor and the reflective defaults constructor, which fills
 * in absent fields. toJson writes the same 35 names in the same order, and the member adapters are
 * fetched from Moshi once, when the adapter is built.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

// CodeGen: com.braberio.watermelon.core.model.SpareadRecords
class SpareadRecordsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpareadRecords>() {
    /**
     * The position of each name is the number selectName returns, and it is also that parameter's
     * mask bit. For example, "game_id" at position 8 reaches branch 8 and bit 8 of mask0.
     * Inserting or reordering a name shifts every later branch and bit, so the when branches, the
     * masks and the constructor order must change with it. Names are matched exactly as written,
     * including case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID",
            "CreatedAt",
            "UpdatedAt",
            "DeletedAt",
            "sparead_id",
            "Sparead",
            "sparead_model_id",
            "SpareadModule",
            "game_id",
            "Game",
            "show_kind",
            "show_h5_url",
            "tag",
            "index",
            "game_info",
            "game_pic",
            "status",
            "channel",
            "degree_heat",
            "module_type",
            "on_line_time",
            "pic_vertical",
            "on_time",
            "off_time",
            "platform_win",
            "platform_android",
            "platform_mac",
            "platform_ott",
            "platform_web",
            "platform_ios",
            "compilation_id",
            "kinds",
            "channels",
            "channel_ids",
            "channel_switch")

    /**
     * One Int? adapter is shared by every integer field, not only ID.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "ID")

    /**
     * One String? adapter is shared by every string field, not only CreatedAt.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "CreatedAt")

    /**
     * Nested objects are delegated to whatever adapter the Moshi instance supplies for their type.
     */
    private val nullableSpareadAdapter: JsonAdapter<Sparead?> = moshi.adapter<Sparead?>(Sparead::class.java,
            emptySet(), "Sparead")

    private val nullableSpareadModuleAdapter: JsonAdapter<SpareadModule?> =
            moshi.adapter<SpareadModule?>(SpareadModule::class.java, emptySet(), "spareadModule")

    private val nullableGameAdapter: JsonAdapter<Game?> = moshi.adapter<Game?>(Game::class.java,
            emptySet(), "game")

    @Volatile
    private var constructorRef: Constructor<SpareadRecords>? = null

    /**
     * The capacity of 36 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 14
     * for "SpareadRecords" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SpareadRecords").append(')')
    }

    /**
     * Reads one JSON object from the reader's current position and returns a new SpareadRecords.
     * Each key is routed by its table position into a local and a mask bit. For example, {"ID":5}
     * clears only bit 0, leaving mask0 at 0xfffffffe. That mismatch sends construction through the
     * defaults constructor with ID 5 and declared defaults for every other field.
     */
    override fun fromJson(reader: JsonReader): SpareadRecords {
        // Every local starts as null. For a key that never appears, this null is passed along, but
        // the constructor ignores it because the parameter's mask bit still asks for the declared
        // default.
        var ID: Int? = null
        var CreatedAt: String? = null
        var UpdatedAt: String? = null
        var DeletedAt: String? = null
        var spareadId: Int? = null
        var sparead: Sparead? = null
        var spareadModelId: Int? = null
        var spareadModule: SpareadModule? = null
        var gameId: Int? = null
        var game: Game? = null
        var showKind: Int? = null
        var showH5Url: String? = null
        var tag: String? = null
        var index: Int? = null
        var gameInfo: String? = null
        var gamePic: String? = null
        var status: Int? = null
        var channel: String? = null
        var degreeHeat: Int? = null
        var moduleType: Int? = null
        var onLineTime: String? = null
        var picVertical: String? = null
        var onTime: String? = null
        var offTime: String? = null
        var platformWin: Int? = null
        var platformAndroid: Int? = null
        var platformMac: Int? = null
        var platformOtt: Int? = null
        var platformWeb: Int? = null
        var platformIos: Int? = null
        var compilationId: Int? = null
        var kinds: String? = null
        var channels: String? = null
        var channelIds: String? = null
        var channelSwitch: Int? = null
        // A set bit marks a constructor parameter that keeps its default value.
        var mask0 = -1
        // mask1 covers the three parameters after the 32nd: bit 0 for channels, bit 1 for
        // channelIds and bit 2 for channelSwitch. None of its higher bits is ever cleared.
        var mask1 = -1

        // Fails with an exception if the next token is not the start of an object, so arrays or
        // scalars at this position are rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 when the key is not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    // If a key appears more than once, the later value overwrites the earlier one;
                    // the bit is simply cleared again.
                    ID = nullableIntAdapter.fromJson(reader)
                    // Each constant is the complement of a single bit; 0xfffffffe is ~1, which
                    // clears bit 0 for parameter 0. The bit is cleared whatever the value read, so
                    // an explicit JSON null is passed to the constructor instead of being replaced
                    // by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    CreatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    UpdatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    DeletedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    spareadId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    sparead = nullableSpareadAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    spareadModelId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> spareadModule = nullableSpareadModuleAdapter.fromJson(reader)
                8 -> {
                    gameId = nullableIntAdapter.fromJson(reader)
                    // 0xfffffeff is ~(1 shl 8), clearing bit 8 because game_id is parameter 8.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    game = nullableGameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    showKind = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    showH5Url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    index = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    gameInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    gamePic = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    channel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    degreeHeat = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    moduleType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    onLineTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    picVertical = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    onTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    offTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    platformWin = nullableIntAdapter.fromJson(reader)
                    // platform_win is parameter 24, and 0xfeffffff is ~(1 shl 24).
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    platformAndroid = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    platformMac = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    platformOtt = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    platformWeb = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    platformIos = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    compilationId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    kinds = nullableStringAdapter.fromJson(reader)
                    // Parameter 31 uses the sign bit. Clearing it gives 0x7fffffff, which already
                    // fits in Int without toInt().
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    channels = nullableStringAdapter.fromJson(reader)
                    // Parameter 32 no longer fits in a 32-bit mask, so numbering restarts at bit 0
                    // of mask1.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    channelIds = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    channelSwitch = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its whole value, including any nested object or
                    // array, lets unknown keys pass without failing and without touching either
                    // mask.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before any construction work, leaving the reader just past
        // this object for the caller.
        reader.endObject()
        // mask1 equal to 0xfffffff8 means its bits 0 to 2 are cleared, so channels, channelIds and
        // channelSwitch were all read. mask0 must be exactly 0x80, which holds only when every
        // other bit of mask0 has been cleared by the branches above. Any other value takes the
        // defaults path; a missing tag, for example, leaves bit 12 set and mask0 at 0x1080.
        if (mask0 == 0x80 && mask1 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SpareadRecords(
                    ID = ID,
                    CreatedAt = CreatedAt,
                    UpdatedAt = UpdatedAt,
                    DeletedAt = DeletedAt,
                    spareadId = spareadId,
                    sparead = sparead,
                    spareadModelId = spareadModelId,
                    spareadModule = spareadModule,
                    gameId = gameId,
                    game = game,
                    showKind = showKind,
                    showH5Url = showH5Url,
                    tag = tag,
                    index = index,
                    gameInfo = gameInfo,
                    gamePic = gamePic,
                    status = status,
                    channel = channel,
                    degreeHeat = degreeHeat,
                    moduleType = moduleType,
                    onLineTime = onLineTime,
                    picVertical = picVertical,
                    onTime = onTime,
                    offTime = offTime,
                    platformWin = platformWin,
                    platformAndroid = platformAndroid,
                    platformMac = platformMac,
                    platformOtt = platformOtt,
                    platformWeb = platformWeb,
                    platformIos = platformIos,
                    compilationId = compilationId,
                    kinds = kinds,
                    channels = channels,
                    channelIds = channelIds,
                    channelSwitch = channelSwitch
                )
        } else {
            // Some defaults are needed, go through the synthetic defaults constructor
            val localConstructor: Constructor<SpareadRecords> = this.constructorRef
                    ?: SpareadRecords::class.java.getDeclaredConstructor(
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            Sparead::class.java,
                            Int::class.javaObjectType,
                            SpareadModule::class.java,
                            Int::class.javaObjectType,
                            Game::class.java,
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            String::class.java,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments go in declaration order, followed by mask0, mask1 and a null marker. They
            // must match the parameter list looked up just above: 35 boxed values, two primitive
            // Int masks and the marker. Kotlin's synthetic constructor then substitutes the
            // declared default for each parameter whose bit is still set.
            return localConstructor.newInstance(
                    ID,
                    CreatedAt,
                    UpdatedAt,
                    DeletedAt,
                    spareadId,
                    sparead,
                    spareadModelId,
                    spareadModule,
                    gameId,
                    game,
                    showKind,
                    showH5Url,
                    tag,
                    index,
                    gameInfo,
                    gamePic,
                    status,
                    channel,
                    degreeHeat,
                    moduleType,
                    onLineTime,
                    picVertical,
                    onTime,
                    offTime,
                    platformWin,
                    platformAndroid,
                    platformMac,
                    platformOtt,
                    platformWeb,
                    platformIos,
                    compilationId,
                    kinds,
                    channels,
                    channelIds,
                    channelSwitch,
                    mask0,
                    mask1,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every property under the same names, and in the same order, that fromJson reads, so
     * writing and then reading maps each value back to the same field. A null record is rejected
     * with an exception; the adapter must be wrapped with nullSafe() to write null records.
     */
    override fun toJson(writer: JsonWriter, value_: SpareadRecords?) {
        if (value_ == null) {
            throw
                    NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are still routed through their adapters. Whether they appear as a JSON
        // null or are left out depends on the writer's serializeNulls setting.
        writer.name("ID")
        nullableIntAdapter.toJson(writer, value_.ID)
        writer.name("CreatedAt")
        nullableStringAdapter.toJson(writer, value_.CreatedAt)
        writer.name("UpdatedAt")
        nullableStringAdapter.toJson(writer, value_.UpdatedAt)
        writer.name("DeletedAt")
        nullableStringAdapter.toJson(writer, value_.DeletedAt)
        writer.name("sparead_id")
        nullableIntAdapter.toJson(writer, value_.spareadId)
        writer.name("Sparead")
        // Nested objects are written through the same Moshi-supplied adapters used for reading
        // them.
        nullableSpareadAdapter.toJson(writer, value_.sparead)
        writer.name("sparead_model_id")
        nullableIntAdapter.toJson(writer, value_.spareadModelId)
        writer.name("SpareadModule")
        nullableSpareadModuleAdapter.toJson(writer, value_.spareadModule)
        writer.name("game_id")
        nullableIntAdapter.toJson(writer, value_.gameId)
        writer.name("Game")
        nullableGameAdapter.toJson(writer, value_.game)
        writer.name("show_kind")
        nullableIntAdapter.toJson(writer, value_.showKind)
        writer.name("show_h5_url")
        nullableStringAdapter.toJson(writer, value_.showH5Url)
        writer.name("tag")
        nullableStringAdapter.toJson(writer, value_.tag)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value_.index)
        writer.name("game_info")
        nullableStringAdapter.toJson(writer, value_.gameInfo)
        writer.name("game_pic")
        nullableStringAdapter.toJson(writer, value_.gamePic)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value_.channel)
        writer.name("degree_heat")
        nullableIntAdapter.toJson(writer, value_.degreeHeat)
        writer.name("module_type")
        nullableIntAdapter.toJson(writer, value_.moduleType)
        writer.name("on_line_time")
        nullableStringAdapter.toJson(writer, value_.onLineTime)
        writer.name("pic_vertical")
        nullableStringAdapter.toJson(writer, value_.picVertical)
        writer.name("on_time")
        nullableStringAdapter.toJson(writer, value_.onTime)
        writer.name("off_time")
        nullableStringAdapter.toJson(writer, value_.offTime)
        writer.name("platform_win")
        nullableIntAdapter.toJson(writer, value_.platformWin)
        writer.name("platform_android")
        nullableIntAdapter.toJson(writer, value_.platformAndroid)
        writer.name("platform_mac")
        nullableIntAdapter.toJson(writer, value_.platformMac)
        writer.name("platform_ott")
        nullableIntAdapter.toJson(writer, value_.platformOtt)
        writer.name("platform_web")
        nullableIntAdapter.toJson(writer, value_.platformWeb)
        writer.name("platform_ios")
        nullableIntAdapter.toJson(writer, value_.platformIos)
        writer.name("compilation_id")
        nullableIntAdapter.toJson(writer, value_.compilationId)
        writer.name("kinds")
        nullableStringAdapter.toJson(writer, value_.kinds)
        writer.name("channels")
        nullableStringAdapter.toJson(writer, value_.channels)
        writer.name("channel_ids")
        nullableStringAdapter.toJson(writer, value_.channelIds)
        writer.name("channel_switch")
        nullableIntAdapter.toJson(writer, value_.channelSwitch)
        // Closes the object after all 35 names, leaving the writer ready for the next value in any
        // enclosing structure.
        writer.endObject()
    }
}
