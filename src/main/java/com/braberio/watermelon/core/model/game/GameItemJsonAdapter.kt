/*
 * Converts GameItem to and from a JSON object with nine keys using Moshi. fromJson reads the
 * object once, matching each key against the options table and storing its value in a nullable
 * local. It builds GameItem only after endObject, so a missing required key fails only after the
 * whole object has been consumed. toJson writes all nine keys in one fixed order. Four delegate
 * adapters, fetched once in the constructor, do the per-value work.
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
public class GameItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GameItem>() {
  /**
   * The option index is the position in this list, so the when branches in fromJson (0 for
   * gameName through 8 for gameType) must stay in step with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gameName", "gameID", "status",
      "publishTime", "coverImage", "logo", "tags", "sort", "gameType")

  /**
   * One String adapter serves all four String fields (gameName, gameID, coverImage and logo), not
   * only gameName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "gameName")

  /**
   * Shared by status, sort and gameType.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "status")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "publishTime")

  /**
   * The only nullable delegate, because tags is the one field allowed to be absent or null.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "tags")

  /**
   * Capacity 30 fits the result exactly: 21 characters for the prefix, 8 for GameItem and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("GameItem").append(')') }

  /**
   * Nullable locals let an absent key be told apart from a read value; if a key appears twice, its
   * last value wins.
   */
  public override fun fromJson(reader: JsonReader): GameItem {
    var gameName: String? = null
    var gameID: String? = null
    var status: Int? = null
    var publishTime: Long? = null
    var coverImage: String? = null
    var logo: String? = null
    var tags: List<String>? = null
    var sort: Int? = null
    var gameType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any required field throws at once, naming the field and the reader's
        // path.
        0 -> gameName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameName",
            "gameName", reader)
        1 -> gameID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameID",
            "gameID", reader)
        2 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        3 -> publishTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishTime",
            "publishTime", reader)
        4 -> coverImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverImage",
            "coverImage", reader)
        5 -> logo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logo", "logo",
            reader)
        // There is no null check here, so a null or missing tags array leaves tags null in the
        // result.
        6 -> tags = nullableListOfStringAdapter.fromJson(reader)
        7 -> sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
        8 -> gameType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameType",
            "gameType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the reader would sit on the value and
          // the next selectName would fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after the object is closed, so a missing status
    // throws once all keys are read; tags is passed on as it is.
    return GameItem(
        gameName = gameName ?: throw Util.missingProperty("gameName", "gameName", reader),
        gameID = gameID ?: throw Util.missingProperty("gameID", "gameID", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        publishTime = publishTime ?: throw Util.missingProperty("publishTime", "publishTime",
            reader),
        coverImage = coverImage ?: throw Util.missingProperty("coverImage", "coverImage",
            reader),
        logo = logo ?: throw Util.missingProperty("logo", "logo", reader),
        tags = tags,
        sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
        gameType = gameType ?: throw Util.missingProperty("gameType", "gameType", reader),
    )
  }

  /**
   * Callers must pass a non-null item, and the keys, tags included, always come out in the same
   * order.
   */
  public override fun toJson(writer: JsonWriter, value_: GameItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gameName")
    stringAdapter.toJson(writer, value_.gameName)
    writer.name("gameID")
    stringAdapter.toJson(writer, value_.gameID)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("publishTime")
    longAdapter.toJson(writer, value_.publishTime)
    writer.name("coverImage")
    stringAdapter.toJson(writer, value_.coverImage)
    writer.name("logo")
    stringAdapter.toJson(writer, value_.logo)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("sort")
    intAdapter.toJson(writer, value_.sort)
    writer.name("gameType")
    intAdapter.toJson(writer, value_.gameType)
    writer.endObject()
  }
}
