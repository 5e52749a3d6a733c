/*
 * Converts PreventIndulgeInfo to and from a flat JSON object of ten keys, sharing one Long, one
 * String and one Int adapter across fields of the same type. fromJson collects each value into a
 * nullable local and builds the object only after the whole JSON object is read, so key order in
 * the input does not matter. toJson writes all ten keys in a fixed order.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreventIndulgeInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PreventIndulgeInfo>() {
  /**
   * Names must stay in the same order as the when branches in fromJson, since selectName returns a
   * position in this list: "ca_type" gives 4, so its value lands in caType.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "platform", "status",
      "indulge_type", "ca_type", "primary_status", "channel", "create_time", "update_time",
      "start_up_type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  /**
   * Shared by all five Int fields; the "status" argument is only the first one's name.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PreventIndulgeInfo").append(')') }

  override fun fromJson(reader: JsonReader): PreventIndulgeInfo {
    // A null local means the key has not been seen yet; with no defaults, every one must be filled
    // before construction.
    var id: Long? = null
    var platform: String? = null
    var status: Int? = null
    var indulgeType: Int? = null
    var caType: Int? = null
    var primaryStatus: Int? = null
    var channel: String? = null
    var createTime: String? = null
    var updateTime: String? = null
    var startUpType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any key throws at once via unexpectedNull, naming both the
        // Kotlin property and the JSON key; a repeated key simply overwrites the earlier value.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
            "platform", reader)
        2 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        3 -> indulgeType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indulgeType",
            "indulge_type", reader)
        4 -> caType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("caType", "ca_type",
            reader)
        5 -> primaryStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryStatus",
            "primary_status", reader)
        6 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
            "channel", reader)
        7 -> createTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "create_time", reader)
        8 -> updateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
            "update_time", reader)
        9 -> startUpType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startUpType",
            "start_up_type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws through missingProperty, checked in parameter order, so the
    // first missing field in this list is the one reported.
    return PreventIndulgeInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        indulgeType = indulgeType ?: throw Util.missingProperty("indulgeType", "indulge_type",
            reader),
        caType = caType ?: throw Util.missingProperty("caType", "ca_type", reader),
        primaryStatus = primaryStatus ?: throw Util.missingProperty("primaryStatus",
            "primary_status", reader),
        channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
        createTime = createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
        updateTime = updateTime ?: throw Util.missingProperty("updateTime", "update_time", reader),
        startUpType = startUpType ?: throw Util.missingProperty("startUpType", "start_up_type",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PreventIndulgeInfo?) {
    // A null value is refused rather than written as JSON null; callers must wrap the adapter with
    // nullSafe() for that.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("indulge_type")
    intAdapter.toJson(writer, value.indulgeType)
    writer.name("ca_type")
    intAdapter.toJson(writer, value.caType)
    writer.name("primary_status")
    intAdapter.toJson(writer, value.primaryStatus)
    writer.name("channel")
    stringAdapter.toJson(writer, value.channel)
    writer.name("create_time")
    stringAdapter.toJson(writer, value.createTime)
    writer.name("update_time")
    stringAdapter.toJson(writer, value.updateTime)
    writer.name("start_up_type")
    intAdapter.toJson(writer, value.startUpType)
    writer.endObject()
  }
}
