/*
 * Converts between JSON objects and Sparead instances through Moshi, using fifteen keys that all
 * map to nullable Int or String properties, so two shared delegate adapters do all the value work.
 * fromJson matches each key against the options table, keeps its value in a local and clears that
 * key's bit in a mask. After the object ends, the mask selects either the plain constructor or a
 * reflective defaults constructor that is looked up once and cached in constructorRef. toJson
 * writes the same keys back in the same fixed order.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpareadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Sparead>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * and the bit each branch clears depend on this order; adding or moving a key means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ID", "CreatedAt",
        "UpdatedAt", "DeletedAt", "name", "index", "status", "channel", "platform_win",
        "platform_android", "platform_mac", "platform_ott", "platform_web", "platform_ios",
        "svip")

    /**
     * Shared by the nine Int keys; because it is nullable, a JSON null is stored as null rather
     * than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "ID")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "CreatedAt")

    /**
     * Caches the reflective defaults constructor; volatile so other threads see the stored
     * reference, and a race at worst repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Sparead>? = null

    /**
     * The capacity 29 is exactly the length of GeneratedJsonAdapter(Sparead).
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Sparead").append(')') }

    /**
     * No key is checked for presence or non-null, and an explicit JSON null still clears its bit,
     * so it replaces the constructor default; a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Sparead {
        var ID: Int? = null
        var CreatedAt: String? = null
        var UpdatedAt: String? = null
        var DeletedAt: String? = null
        var name: String? = null
        var index: Int? = null
        var status: Int? = null
        var channel: String? = null
        var platform_win: Int? = null
        var platform_android: Int? = null
        var platform_mac: Int? = null
        var platform_ott: Int? = null
        var platform_web: Int? = null
        var platform_ios: Int? = null
        var svip: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped to land on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->{
                    ID = this.nullableIntAdapter.fromJson(reader)
                    // Bit 0 (value 1) belongs to ID; each later branch clears the next power of
                    // two, up to 16384 for svip at index 14.
                    mask0 = mask0 and 1.inv()
                }
                1 ->{
                    CreatedAt = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 ->{
                    UpdatedAt = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 ->{
                    DeletedAt = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 ->{
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 ->{
                    index = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 ->{
                    status = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 ->{
                    channel = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 ->{
                    platform_win = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 ->{
                    platform_android = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 ->{
                    platform_mac = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 ->{
                    platform_ott = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 ->{
                    platform_web = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 ->{
                    platform_ios = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 ->{
                    svip = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 14 of -1 leaves -32768, so this branch runs only when all fifteen
        // keys appeared and no default is needed.
        if (mask0 == (-32768).toInt()) {
            return Sparead(
                ID = ID,
                CreatedAt = CreatedAt,
                UpdatedAt = UpdatedAt,
                DeletedAt = DeletedAt,
                name = name,
                index = index,
                status = status,
                channel = channel,
                platformWin = platform_win,
                platformAndroid = platform_android,
                platformMac = platform_mac,
                platformOtt = platform_ott,
                platformWeb = platform_web,
                platformIos = platform_ios,
                svip = svip
            )
        }
        // Parameter types are the fifteen properties in order, then an int mask and the
        // constructor marker, the shape Kotlin gives its default-arguments constructor; the lookup
        // throws if Sparead's parameters stop matching.
        val localConstructor: Constructor<Sparead> = this.constructorRef ?: Sparead::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // Each bit still set in mask0 makes the constructor use that parameter's default; a body
        // with only ID and name gives -1 with bits 0 and 4 cleared, -18, so the other thirteen
        // take defaults.
        return localConstructor.newInstance(ID, CreatedAt, UpdatedAt, DeletedAt, name, index,
            status, channel, platform_win, platform_android, platform_mac, platform_ott,
            platform_web, platform_ios, svip, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Sparead?) {
        // The adapter itself never writes a JSON null for the whole object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys follow the options order and reuse the reading adapters, so fromJson can read this
        // output back.
        writer.name("ID")
        this.nullableIntAdapter.toJson(writer, value_.ID)
        writer.name("CreatedAt")
        this.nullableStringAdapter.toJson(writer, value_.CreatedAt)
        writer.name("UpdatedAt")
        this.nullableStringAdapter.toJson(writer, value_.UpdatedAt)
        writer.name("DeletedAt")
        this.nullableStringAdapter.toJson(writer, value_.DeletedAt)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("index")
        this.nullableIntAdapter.toJson(writer, value_.index)
        writer.name("status")
        this.nullableIntAdapter.toJson(writer, value_.status)
        writer.name("channel")
        this.nullableStringAdapter.toJson(writer, value_.channel)
        // Snake_case keys map to camel-case properties here; the same pairing appears in
        // fromJson's constructor call and both must change together.
        writer.name("platform_win")
        this.nullableIntAdapter.toJson(writer, value_.platformWin)
        writer.name("platform_android")
        this.nullableIntAdapter.toJson(writer, value_.platformAndroid)
        writer.name("platform_mac")
        this.nullableIntAdapter.toJson(writer, value_.platformMac)
        writer.name("platform_ott")
        this.nullableIntAdapter.toJson(writer, value_.platformOtt)
        writer.name("platform_web")
        this.nullableIntAdapter.toJson(writer, value_.platformWeb)
        writer.name("platform_ios")
        this.nullableIntAdapter.toJson(writer, value_.platformIos)
        writer.name("svip")
        this.nullableStringAdapter.toJson(writer, value_.svip)
        writer.endObject()
    }
}
