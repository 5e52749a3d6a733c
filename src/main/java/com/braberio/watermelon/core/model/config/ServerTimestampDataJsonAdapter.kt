/*
 * Converts between ServerTimestampData and a JSON object with one string field t. The string
 * itself is handled by an adapter taken from the Moshi instance given to the constructor.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerTimestampDataJsonAdapter(moshi: Moshi) : JsonAdapter<ServerTimestampData>() {
  /**
   * Preselected names let selectName return an index instead of a string: 0 means t and -1 means
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("t")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "time")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ServerTimestampData").append(')') }

  public override fun fromJson(reader: JsonReader): ServerTimestampData {
    var time: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
            "t", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing t key leaves time null and fails here, after the object is closed. If t appears
    // twice, the last value read is kept.
    return ServerTimestampData(
        time = time ?: throw Util.missingProperty("time", "t", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ServerTimestampData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("t")
    stringAdapter.toJson(writer, value_.time)
    writer.endObject()
  }
}
