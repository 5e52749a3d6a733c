/*
 * Converts DispatchQueueInfo to and from a JSON object whose seven snake_case keys map to its
 * fields. fromJson stores each known key into a nullable local as it appears, skips unknown keys,
 * then builds the object and fails on any key that never appeared. toJson writes all seven keys in
 * a fixed order. One Boolean adapter and one shared Int adapter are resolved from the given Moshi
 * when the adapter is constructed.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DispatchQueueInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DispatchQueueInfo>() {
    /**
     * selectName returns the index of the matched name in this list, so the when branches 0 to 6
     * in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_use_fast_queue_prop",
        "last_user_wait_second",
        "total_num",
        "wait_fast_queue_num",
        "wait_num",
        "wait_second",
        "wait_vip_num"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isUseFastQueueProp"
    )
    /**
     * This one Int adapter is shared by all six Int fields; the field name argument only labels
     * the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "lastUserWaitSecond"
    )

    override fun toString(): String = "GeneratedJsonAdapter(DispatchQueueInfo)"

    /**
     * Each local stays null until its key is read, which is how a missing key is told apart from a
     * present one.
     */
    override fun fromJson(reader: JsonReader): DispatchQueueInfo {
        var isUseFastQueueProp: Boolean? = null
        var lastUserWaitSecond: Int? = null
        var totalNum: Int? = null
        var waitFastQueueNum: Int? = null
        var waitNum: Int? = null
        var waitSecond: Int? = null
        var waitVipNum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a key throws unexpectedNull at once; if a key repeats,
                // the later value replaces the earlier one.
                0 -> isUseFastQueueProp = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isUseFastQueueProp", "is_use_fast_queue_prop", reader)
                1 -> lastUserWaitSecond = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastUserWaitSecond", "last_user_wait_second", reader)
                2 -> totalNum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalNum", "total_num", reader)
                3 -> waitFastQueueNum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("waitFastQueueNum", "wait_fast_queue_num", reader)
                4 -> waitNum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("waitNum", "wait_num", reader)
                5 -> waitSecond = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("waitSecond", "wait_second", reader)
                6 -> waitVipNum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("waitVipNum", "wait_vip_num", reader)
                -1 -> {
                    // Index -1 means the key is not in options, so both the name and its whole
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order: for {"total_num":5,"extra":1}, "extra" is
        // skipped and the call throws missingProperty for is_use_fast_queue_prop first.
        return DispatchQueueInfo(
            isUseFastQueueProp = isUseFastQueueProp
                ?: throw Util.missingProperty("isUseFastQueueProp", "is_use_fast_queue_prop", reader),
            lastUserWaitSecond = lastUserWaitSecond
                ?: throw Util.missingProperty("lastUserWaitSecond", "last_user_wait_second", reader),
            totalNum = totalNum
                ?: throw Util.missingProperty("totalNum", "total_num", reader),
            waitFastQueueNum = waitFastQueueNum
                ?: throw Util.missingProperty("waitFastQueueNum", "wait_fast_queue_num", reader),
            waitNum = waitNum
                ?: throw Util.missingProperty("waitNum", "wait_num", reader),
            waitSecond = waitSecond
                ?: throw Util.missingProperty("waitSecond", "wait_second", reader),
            waitVipNum = waitVipNum
                ?: throw Util.missingProperty("waitVipNum", "wait_vip_num", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DispatchQueueInfo?) {
        // A null value is rejected rather than written as JSON null; wrapping with nullSafe()
        // handles null before this method is reached.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("is_use_fast_queue_prop")
        booleanAdapter.toJson(writer, value_.isUseFastQueueProp)
        writer.name("last_user_wait_second")
        intAdapter.toJson(writer, value_.lastUserWaitSecond)
        writer.name("total_num")
        intAdapter.toJson(writer, value_.totalNum)
        writer.name("wait_fast_queue_num")
        intAdapter.toJson(writer, value_.waitFastQueueNum)
        writer.name("wait_num")
        intAdapter.toJson(writer, value_.waitNum)
        writer.name("wait_second")
        intAdapter.toJson(writer, value_.waitSecond)
        writer.name("wait_vip_num")
        intAdapter.toJson(writer, value_.waitVipNum)
        writer.endObject()
    }
}
