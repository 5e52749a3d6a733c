/*
 * Converts GameSignBean to and from a JSON object with a single "info" key, passing the nested
 * value to the adapter Moshi supplies for SignInfo.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GameSignBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GameSignBean>() {
  /**
   * selectName returns 0 for "info" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("info")

  private val nullableSignInfoAdapter: JsonAdapter<SignInfo?> = moshi.adapter(SignInfo::class.java,
      emptySet(), "info")

  /**
   * Capacity 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the
   * bracket.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("GameSignBean").append(')')
    }

  public override fun fromJson(reader: JsonReader): GameSignBean {
    // Stays null when the key is absent, so a missing key and an explicit JSON null both give a
    // bean with null info.
    var info: SignInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> info = nullableSignInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GameSignBean(
      info = info,
    )
  }

  /**
   * A null bean throws instead of being written as null.
   */
  public override fun toJson(writer: JsonWriter, value_: GameSignBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The "info" name is written even when info is null, leaving that value to the SignInfo
    // adapter.
    writer.name("info")
    nullableSignInfoAdapter.toJson(writer, value_.info)
    writer.endObject()
  }
}
