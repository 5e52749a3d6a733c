/*
 * Maps MachineDataBean to and from a five-key JSON object with Moshi. Its child adapters are
 * looked up once in the constructor, and one int adapter serves both config_id and status.
 * fromJson fills nullable locals in whatever order the keys arrive, then builds the data class, so
 * every key is required and none may be null. toJson writes the keys in a fixed order that matches
 * the options list.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MachineDataBeanJsonAdapter(moshi: Moshi) : JsonAdapter<MachineDataBean>() {
    /**
     * A name's position in this list is the index selectName returns, and the when branches depend
     * on it. Adding a field means appending it here, then adding a matching branch and a write
     * step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("config_id", "name", "status", "room_list", "config")
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "configId")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val mutableListOfServerListBeanAdapter = moshi.adapter<List<ServerListBean>>(
        Types.newParameterizedType(List::class.java, ServerListBean::class.java),
        emptySet(),
        "roomList",
    )
    private val machineListConfigAdapter =
        moshi.adapter<MachineListConfig>(MachineListConfig::class.java, emptySet(), "configInfo")

    override fun toString(): String = "GeneratedJsonAdapter(${MachineDataBean::class.simpleName})"

    override fun fromJson(reader: JsonReader): MachineDataBean {
        var configId: Int? = null
        var name: String? = null
        var status: Int? = null
        var roomList: List<ServerListBean>? = null
        var configInfo: MachineListConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for {"status":1,"config_id":5,...} the first key gives 2 and the second
            // gives 0, so the order of keys in the input does not matter.
            when (reader.selectName(options)) {
                0 -> configId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("configId", "config_id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                // An empty array is accepted; only a JSON null for room_list is rejected here.
                3 -> roomList = mutableListOfServerListBeanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("roomList", "room_list", reader)
                4 -> configInfo = machineListConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("configInfo", "config", reader)
                -1 -> {
                    // Any key not in options is dropped along with its value, including a
                    // differently cased one such as "Name".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "config" never appeared, configInfo is still null here, and missingProperty throws
        // after the whole object has been consumed.
        return MachineDataBean(
            configId = configId ?: throw Util.missingProperty("configId", "config_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            roomList = roomList ?: throw Util.missingProperty("roomList", "room_list", reader),
            configInfo = configInfo ?: throw Util.missingProperty("configInfo", "config", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: MachineDataBean?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("config_id")
        intAdapter.toJson(writer, value_.configId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("room_list")
        mutableListOfServerListBeanAdapter.toJson(writer, value_.roomList)
        writer.name("config")
        machineListConfigAdapter.toJson(writer, value_.configInfo)
        writer.endObject()
    }
}
