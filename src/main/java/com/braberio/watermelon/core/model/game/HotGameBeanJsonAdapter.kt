/*
 * Reads and writes HotGameBean as a flat JSON object keyed by its property names. fromJson
 * collects each known key into a nullable local and builds the bean only after the object ends, so
 * key order in the input does not matter. toJson always writes all nine keys in declaration order.
 * One String adapter and one Int adapter are shared across the fields of those types, and tags
 * uses a list adapter that permits null.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class HotGameBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HotGameBean>() {
  /**
   * Each name's position is the index selectName returns, so the branches in fromJson must follow
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gameID", "atID", "name",
      "gameType", "tags", "keywords", "logo", "coverImage", "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gameID")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "gameType")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  /**
   * 33 is the exact length: 21 for the prefix, 11 for the class name and 1 for the bracket.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("HotGameBean").append(')')
    }

  public override fun fromJson(reader: JsonReader): HotGameBean {
    var gameID: String? = null
    var atID: String? = null
    var name: String? = null
    var gameType: Int? = null
    var tags: List<String>? = null
    var keywords: String? = null
    var logo: String? = null
    var coverImage: String? = null
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key overwrites the earlier value, since each branch just reassigns its local.
      when (reader.selectName(options)) {
        // A present key whose value is JSON null throws in its branch, before construction. tags
        // is the only key that accepts null.
        0 -> {
          gameID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameID", "gameID",
              reader)
        }
        1 -> {
          atID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("atID", "atID", reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        3 -> {
          gameType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameType",
              "gameType", reader)
        }
        // A null or missing tags value leaves the local null, and that null passes straight
        // through to the bean.
        4 -> tags = nullableListOfStringAdapter.fromJson(reader)
        5 -> {
          keywords = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keywords",
              "keywords", reader)
        }
        6 -> {
          logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo", reader)
        }
        7 -> {
          coverImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverImage",
              "coverImage", reader)
        }
        8 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing required key throws here, naming the first one in constructor order. For example,
    // an object with only gameID and name fails on atID.
    return HotGameBean(
      gameID = gameID ?: throw Util.missingProperty("gameID", "gameID", reader),
      atID = atID ?: throw Util.missingProperty("atID", "atID", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      gameType = gameType ?: throw Util.missingProperty("gameType", "gameType", reader),
      tags = tags,
      keywords = keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
      logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
      coverImage = coverImage ?: throw Util.missingProperty("coverImage", "coverImage", reader),
      status = status ?: throw Util.missingProperty("status", "status", reader),
    )
  }

  /**
   * A null bean throws rather than being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: HotGameBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameID")
    stringAdapter.toJson(writer, value_.gameID)
    writer.name("atID")
    stringAdapter.toJson(writer, value_.atID)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("gameType")
    intAdapter.toJson(writer, value_.gameType)
    // The "tags" name is written even when tags is null, leaving that value to the list adapter.
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("keywords")
    stringAdapter.toJson(writer, value_.keywords)
    writer.name("logo")
    stringAdapter.toJson(writer, value_.logo)
    writer.name("coverImage")
    stringAdapter.toJson(writer, value_.coverImage)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
