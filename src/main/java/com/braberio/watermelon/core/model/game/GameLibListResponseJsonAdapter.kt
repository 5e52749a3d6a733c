/*
 * Reads and writes GameLibListResponse as a JSON object with the keys total, page and list through
 * Moshi. fromJson collects each known key into a nullable local and skips unknown keys. It builds
 * the response after the object closes and throws if any of the three keys is missing or null.
 * Parsing of each element is left to whatever adapter Moshi supplies for GameInfo.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
  "DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RedundantVisibilityModifier",
  "UsePropertyAccessSyntax", "UnusedImport", "unused", "LocalVariableName",
  "RedundantExplicitType", "RemoveRedundantQualifierName", "ktlint:standard:no-unused-imports",
)
public class GameLibListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GameLibListResponse>() {
  /**
   * Indexes 0, 1 and 2 here match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "page", "list")

  /**
   * Used for both total and page.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "total")

  private val listOfGameInfoAdapter: JsonAdapter<List<GameInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GameInfo::class.java),
        emptySet(), "list")

  /**
   * 41 is the exact length: 21 prefix characters, 19 for GameLibListResponse and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GameLibListResponse").append(')') }

  public override fun fromJson(reader: JsonReader): GameLibListResponse {
    var total: Int? = null
    var page: Int? = null
    var list: List<GameInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        1 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        // Unlike tags in GameItem, list is required, so a JSON null throws instead of giving an
        // empty list.
        2 -> list = listOfGameInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
            "list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body such as {"total":5,"page":1} gets through the loop but fails here with a
    // missing-property error for list.
    return GameLibListResponse(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader),
        list = list ?: throw Util.missingProperty("list", "list", reader),
    )
  }

  /**
   * Writes total, page and list in that order, and rejects a null value instead of writing JSON
   * null.
   */
  public override fun toJson(writer: JsonWriter, value_: GameLibListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("list")
    listOfGameInfoAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
