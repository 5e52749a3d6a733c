/*
 * Reads and writes ServerTimestamp as a JSON object with api, v and data keys. The two strings
 * share one String adapter, and the nested object goes to the ServerTimestampData adapter looked
 * up from Moshi, so the inner t field follows that adapter's rules.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerTimestampJsonAdapter(moshi: Moshi) : JsonAdapter<ServerTimestamp>() {
  /**
   * Order matters here: selectName returns 0 for api, 1 for v and 2 for data, matching the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("api", "v", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "api")

  private val serverTimestampDataAdapter: JsonAdapter<ServerTimestampData> =
      moshi.adapter<ServerTimestampData>(ServerTimestampData::class.java, emptySet(), "data")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ServerTimestamp").append(')') }

  public override fun fromJson(reader: JsonReader): ServerTimestamp {
    var api: String? = null
    var v: String? = null
    var data_: ServerTimestampData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> api = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("api",
            "api", reader)
        1 -> v = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("v", "v",
            reader)
        // An explicit JSON null for data is rejected at once rather than treated as absent.
        2 -> data_ = serverTimestampDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys are required. They may arrive in any order and unknown keys are skipped. The
    // first missing key in api, v, data order is the one reported.
    return ServerTimestamp(
        api = api ?: throw Util.missingProperty("api", "api", reader),
        v = v ?: throw Util.missingProperty("v", "v", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ServerTimestamp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("api")
    stringAdapter.toJson(writer, value_.api)
    writer.name("v")
    stringAdapter.toJson(writer, value_.v)
    writer.name("data")
    serverTimestampDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
