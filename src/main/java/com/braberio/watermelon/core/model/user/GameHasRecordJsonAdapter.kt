/*
 * Converts GameHasRecord to and from JSON under the key "has_record", keeping the constructor
 * default when the key is missing. fromJson records in a bitmask which parameters were read. It
 * then calls either the plain constructor or the synthetic defaults constructor, which is found by
 * reflection and cached.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GameHasRecordJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GameHasRecord>() {
  private val options: JsonReader.Options = JsonReader.Options.of("has_record")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasRecord")

  @Volatile
  private var constructorRef: Constructor<GameHasRecord>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("GameHasRecord").append(')') }

  override fun fromJson(reader: JsonReader): GameHasRecord {
    var hasRecord: Boolean? = false
    // Set bits mark parameters that still need their default; bit 0 is hasRecord and is cleared
    // once the key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hasRecord = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasRecord",
              "has_record", reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"has_record":true} leaves mask0 at -2 and uses the plain constructor, while {}
    // keeps -1 and the placeholder false is replaced by the declared default.
    return if (mask0 == 0xfffffffe.toInt()) {
      GameHasRecord(
          hasRecord = hasRecord!!
      )
    } else {
      val localConstructor: Constructor<GameHasRecord> = this.constructorRef ?:
          GameHasRecord::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Volatile cache: two threads may both look the constructor up, each storing the same
          // one.
          this.constructorRef = it
        }
      localConstructor.newInstance(
          hasRecord,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GameHasRecord?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("has_record")
    booleanAdapter.toJson(writer, value.hasRecord)
    writer.endObject()
  }
}
