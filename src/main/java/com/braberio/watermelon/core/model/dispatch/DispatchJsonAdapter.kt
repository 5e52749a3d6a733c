/*
 * Converts a Dispatch record to and from a JSON object whose snake_case keys map one to one onto
 * its twelve properties. fromJson walks the object key by key and matches each name to an index in
 * options. It stores the decoded value in a local and builds Dispatch only after the object closes
 * and every key has been checked for presence. toJson writes the same twelve keys in the same
 * order. One String adapter and one primitive Int adapter are fetched from Moshi once, at
 * construction, and shared by all properties of each type.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DispatchJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Dispatch>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this exact order; inserting a key means renumbering every branch after
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("create_time", "dispatch_addr", "dispatch_addr_bak", "dispatch_addr_bak_wss", "dispatch_addr_wss", "fast_queue_dev_per", "id", "name", "special_channel_dev_per", "status", "update_time", "vip_dev_per")

    /**
     * One String adapter serves all seven string properties; the third argument is only the
     * property name Moshi reports in an error if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "createTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "fastQueueDevPer")

    /**
     * Capacity 30 is exactly the length of the result: 21 characters for "GeneratedJsonAdapter(",
     * 8 for "Dispatch" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Dispatch").append(')')
    }

    override fun fromJson(reader: JsonReader): Dispatch {
        // Each local stays null until its key is read, which is how a missing key is told apart
        // from a present one once the loop ends.
        var createTime: String? = null
        var dispatchAddr: String? = null
        var dispatchAddrBak: String? = null
        var dispatchAddrBakWss: String? = null
        var dispatchAddrWss: String? = null
        var fastQueueDevPer: Int? = null
        var id: Int? = null
        var name: String? = null
        var specialChannelDevPer: Int? = null
        var status: Int? = null
        var updateTime: String? = null
        var vipDevPer: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when it is not listed; if a key
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the reader lands on the next
                    // key; an unknown key such as "extra":[1,2] is passed over whole.
                    reader.skipValue()
                }
                0 -> {
                    // A value that decodes to null raises an unexpected-null error at once, naming
                    // both the property and its JSON key.
                    createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "create_time", reader)
                }
                1 -> {
                    dispatchAddr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispatchAddr", "dispatch_addr", reader)
                }
                2 -> {
                    dispatchAddrBak = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispatchAddrBak", "dispatch_addr_bak", reader)
                }
                3 -> {
                    dispatchAddrBakWss = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispatchAddrBakWss", "dispatch_addr_bak_wss", reader)
                }
                4 -> {
                    dispatchAddrWss = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dispatchAddrWss", "dispatch_addr_wss", reader)
                }
                5 -> {
                    fastQueueDevPer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fastQueueDevPer", "fast_queue_dev_per", reader)
                }
                6 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                7 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                8 -> {
                    specialChannelDevPer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specialChannelDevPer", "special_channel_dev_per", reader)
                }
                9 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                10 -> {
                    updateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime", "update_time", reader)
                }
                11 -> {
                    vipDevPer = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipDevPer", "vip_dev_per", reader)
                }
            }
        }
        // A key absent from the input leaves its local null, and building Dispatch then throws a
        // missing-property error for the first such property in argument order.
        reader.endObject()
        return Dispatch(
            createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
            dispatchAddr = dispatchAddr ?: throw Util.missingProperty("dispatchAddr", "dispatch_addr", reader),
            dispatchAddrBak = dispatchAddrBak ?: throw Util.missingProperty("dispatchAddrBak", "dispatch_addr_bak", reader),
            dispatchAddrBakWss = dispatchAddrBakWss ?: throw Util.missingProperty("dispatchAddrBakWss", "dispatch_addr_bak_wss", reader),
            dispatchAddrWss = dispatchAddrWss ?: throw Util.missingProperty("dispatchAddrWss", "dispatch_addr_wss", reader),
            fastQueueDevPer = fastQueueDevPer ?: throw Util.missingProperty("fastQueueDevPer", "fast_queue_dev_per", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            specialChannelDevPer = specialChannelDevPer ?: throw Util.missingProperty("specialChannelDevPer", "special_channel_dev_per", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            updateTime = updateTime ?: throw Util.missingProperty("updateTime", "update_time", reader),
            vipDevPer = vipDevPer ?: throw Util.missingProperty("vipDevPer", "vip_dev_per", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Dispatch?) {
        // Nulls are rejected rather than written as JSON null; callers who need that wrap this
        // adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, so a decoded Dispatch re-encodes with
        // this fixed key order whatever order the input used.
        writer.name("create_time")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("dispatch_addr")
        stringAdapter.toJson(writer, value_.dispatchAddr)
        writer.name("dispatch_addr_bak")
        stringAdapter.toJson(writer, value_.dispatchAddrBak)
        writer.name("dispatch_addr_bak_wss")
        stringAdapter.toJson(writer, value_.dispatchAddrBakWss)
        writer.name("dispatch_addr_wss")
        stringAdapter.toJson(writer, value_.dispatchAddrWss)
        writer.name("fast_queue_dev_per")
        intAdapter.toJson(writer, value_.fastQueueDevPer)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("special_channel_dev_per")
        intAdapter.toJson(writer, value_.specialChannelDevPer)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("update_time")
        stringAdapter.toJson(writer, value_.updateTime)
        writer.name("vip_dev_per")
        intAdapter.toJson(writer, value_.vipDevPer)
        writer.endObject()
    }
}
