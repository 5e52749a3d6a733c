/*
 * Maps a JSON object with "title" and "context" string keys to a TitleContext and back, reading
 * the keys in any order and writing them title first.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TitleContextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TitleContext>() {
  /**
   * selectName returns 0 or 1 from this table, and those are the indices the when branches use.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "context")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun fromJson(reader: JsonReader): TitleContext {
    var title: String? = null
    var context: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value throws here; a repeated key keeps its last value.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> context = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context",
            "context", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Either key left unread throws missingProperty, so an object like {"title":"a"} fails on
    // context.
    return TitleContext(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        context = context ?: throw Util.missingProperty("context", "context", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TitleContext?) {
    if (value_ == null) {
      // Null must be handled by a nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("context")
    stringAdapter.toJson(writer, value_.context)
    writer.endObject()
  }

  /**
   * 34 equals 21 + 12 + 1, the label's exact length.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TitleContext").append(')')
    }
}
