/*
 * Reads and writes SpareadModule as JSON, mapping each JSON key to a constructor argument.
 * fromJson gathers values into nullable locals and records in mask0 which of the four defaulted
 * properties appeared. That mask decides between the plain constructor and Kotlin's synthetic
 * defaults constructor, which is looked up by reflection once and cached in constructorRef. toJson
 * writes all seven keys in a fixed order.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpareadModuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpareadModule>() {
    /**
     * It is volatile so a constructor found on one thread is visible to others; if two threads
     * race, both simply repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SpareadModule>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("ID", "name", "is_top",
    "mark_url", "module_type", "index", "name_switch")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Used for the four Int? properties, which accept JSON null, unlike intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "isTop")

    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("SpareadModule").append(')') }

    public override fun fromJson(reader: JsonReader): SpareadModule {
        var id: Int? = null
        var name: String? = null
        var isTop: Int? = null
        var markUrl: String? = null
        var moduleType: Int? = null
        var index: Int? = null
        var nameSwitch: Int? = null
        // Every bit starts set, meaning "use the default". Reading a defaulted property clears the
        // bit at its constructor parameter position: isTop 2, moduleType 4, index 5 and nameSwitch
        // 6.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "ID",
                            reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                2 -> {
                    // A JSON null is stored as null and still clears the bit, so the key counts as
                    // present.
                    isTop = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    markUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markUrl",
                            "mark_url", reader)
                }
                4 -> {
                    moduleType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt() }
                5 -> {
                    index = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt() }
                6 -> {
                    nameSwitch = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF8B is -1 with bits 2, 4, 5 and 6 cleared, which means all four optional keys
        // were seen. If "is_top" was the only one of them in the JSON, mask0 is 0xFFFFFFFB and the
        // code falls through to the synthetic constructor.
        if (mask0 == 0xFFFFFF8B.toInt()) {
            // All parameters with defaults were present, call the constructor directly.
            return SpareadModule(
                id = id ?: throw Util.missingProperty("id", "ID", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                isTop = isTop,
                markUrl = markUrl ?: throw Util.missingProperty("markUrl", "mark_url", reader),
                moduleType = moduleType,
                index = index,
                nameSwitch = nameSwitch
            )
        }
        // Use the synthetic defaults constructor, cached after the first lookup.
        val localConstructor: Constructor<SpareadModule> = this.constructorRef
            ?: SpareadModule::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaObjectType, String::class.java,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The synthetic constructor takes the seven values, then mask0, then a marker slot passed
        // as null. Each bit still set in mask0 makes it use the property's declared default
        // instead of the argument; with 0xFFFFFFFB, for example, moduleType, index and nameSwitch
        // take their defaults. Missing required fields still throw missingProperty before the
        // call.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "ID", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            isTop,
            markUrl ?: throw Util.missingProperty("markUrl", "mark_url", reader),
            moduleType,
            index,
            nameSwitch,
            mask0,
            null
        )
    }

    /**
     * Throws instead of writing JSON null; calling nullSafe() on the adapter allows null values.
     */
    public override fun toJson(writer: JsonWriter, value_: SpareadModule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ID")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("is_top")
        nullableIntAdapter.toJson(writer, value_.isTop)
        writer.name("mark_url")
        stringAdapter.toJson(writer, value_.markUrl)
        writer.name("module_type")
        nullableIntAdapter.toJson(writer, value_.moduleType)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value_.index)
        writer.name("name_switch")
        nullableIntAdapter.toJson(writer, value_.nameSwitch)
        writer.endObject()
    }
}
