/*
 * Reads and writes AppGameList as a JSON object with keys "Games" and "Count", handing the list
 * and the integer to adapters obtained from the given Moshi. Reading accepts the keys in any order
 * and skips unknown ones. It leaves the list null when "Games" is absent. Writing emits both keys
 * every time.
 */
package com.braberio.watermelon.core.model.game

import com.braberio.watermelon.core.model.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AppGameListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppGameList>() {
  /**
   * The key order here fixes the indexes that selectName returns: 0 for "Games", 1 for "Count" and
   * -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Games", "Count")

  private val nullableListOfGameAdapter: JsonAdapter<List<Game>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Game::class.java),
      emptySet(), "game")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AppGameList").append(')') }

  public override fun fromJson(reader: JsonReader): AppGameList {
    var game: List<Game>? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> game = nullableListOfGameAdapter.fromJson(reader)
        // An explicit JSON null for "Count" fails at once, while a missing "Count" key fails only
        // after the whole object has been read.
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "Count",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppGameList(
        game = game,
        count = count ?: throw Util.missingProperty("count", "Count", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AppGameList?) {
    // Null values are refused rather than written as JSON null; wrapping the adapter with
    // nullSafe() adds that handling.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Games")
    nullableListOfGameAdapter.toJson(writer, value_.game)
    writer.name("Count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
