/*
 * Converts GameInfo to and from JSON objects with Moshi, using the same property names the class
 * declares. Three delegate adapters, for strings, ints and the string list, are resolved from the
 * Moshi instance at construction and reused on every call. fromJson collects each field into a
 * nullable local while it scans the object. It then builds GameInfo at the end, so that it can
 * report any missing key. toJson writes all nine names in a fixed order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GameInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GameInfo>() {
  /**
   * Each name's index here is its case number in fromJson, so reordering these names means
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gameID", "atID", "name",
      "gameType", "tags", "keywords", "logo", "coverImage", "status")

  /**
   * One string adapter serves all six String properties, and the int adapter below serves both Int
   * properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "gameID")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "gameType")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("GameInfo").append(')') }

  /**
   * Keys may arrive in any order; a repeated key overwrites the earlier value because each branch
   * reassigns its local.
   */
  override fun fromJson(reader: JsonReader): GameInfo {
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
      // selectName returns the matching options index, or -1 for a name not in the list. For
      // example, "extra": 1 gives -1, and both its name and value are skipped.
      when (reader.selectName(options)) {
        // An explicit JSON null for any property except tags throws unexpectedNull at once.
        0 -> gameID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameID",
            "gameID", reader)
        1 -> atID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("atID", "atID",
            reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> gameType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameType",
            "gameType", reader)
        // tags may be null or absent, which leaves the local null without error.
        4 -> tags = nullableListOfStringAdapter.fromJson(reader)
        5 -> keywords = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keywords",
            "keywords", reader)
        6 -> logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo",
            reader)
        7 -> coverImage = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("coverImage", "coverImage", reader)
        8 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that was never seen leaves its local null, and missingProperty throws; tags
    // is passed through as it is.
    return GameInfo(
      gameID = gameID ?: throw Util.missingProperty("gameID", "gameID", reader),
      atID = atID ?: throw Util.missingProperty("atID", "atID", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      gameType = gameType ?: throw Util.missingProperty("gameType", "gameType", reader),
      keywords = keywords ?: throw Util.missingProperty("keywords", "keywords", reader),
      logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
      coverImage = coverImage ?: throw Util.missingProperty("coverImage", "coverImage", reader),
      status = status ?: throw Util.missingProperty("status", "status", reader),
      tags = tags
    )
  }

  override fun toJson(writer: JsonWriter, value_: GameInfo?) {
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
    writer.name("tags")
    // Null tags are handed to the list adapter here rather than skipped.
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
