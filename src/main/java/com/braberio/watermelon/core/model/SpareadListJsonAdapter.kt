/*
 * Converts between JSON objects and SpareadList through Moshi, handing the Spareads array to a
 * list adapter for the nested Sparead type and Count to an Int adapter. Count is required and
 * non-null; Spareads may be missing but not null. Its presence is tracked in a one-bit mask, and
 * when it is absent a cached reflective defaults constructor applies the property's default.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpareadListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SpareadList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Spareads", "Count")

    private val listOfSpareadAdapter: JsonAdapter<List<SpareadList.Sparead>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SpareadList.Sparead::class.java),
            emptySet(), "spareads")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<SpareadList>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SpareadList").append(')') }

    override fun fromJson(reader: JsonReader): SpareadList {
        var spareads: List<SpareadList.Sparead>? = null
        // A cleared bit marks a defaulted property that was present in the JSON.
        var mask0 = -1
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->{
                    // An explicit null throws; only a missing key falls back to the default.
                    spareads = this.listOfSpareadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spareads", "Spareads", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 ->{
                    // Count has no default and so no mask bit; its presence is checked only after
                    // the object ends.
                    count = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "Count", reader)
                }
            }
        }
        reader.endObject()
        // -2 means only bit 0 was cleared, so Spareads was read and spareads is non-null.
        if (mask0 == (-2).toInt()) {
            return SpareadList(
                spareads = spareads!!,
                count = count ?: throw Util.missingProperty("count", "Count", reader)
            )
        }
        val localConstructor: Constructor<SpareadList> = this.constructorRef ?: SpareadList::class.java.getDeclaredConstructor(MutableList::class.java,
            Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        // Here mask0 is -1, so the constructor substitutes the default list for the null spareads;
        // a missing Count still throws first.
        return localConstructor.newInstance(spareads,
            count ?: throw Util.missingProperty("count", "Count", reader), mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: SpareadList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Spareads")
        this.listOfSpareadAdapter.toJson(writer, value_.spareads)
        writer.name("Count")
        this.intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
