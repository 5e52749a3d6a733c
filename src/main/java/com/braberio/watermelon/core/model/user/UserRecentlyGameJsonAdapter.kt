/*
 * Converts a UserRecentlyGame to and from a JSON object keyed ID, UserId, GameId, Count, Mode,
 * Source and Game. The Int, String and Game adapters are fetched from the Moshi instance once, at
 * construction, and both directions reuse them. Reading stores each recognised key in a nullable
 * local and builds the object only after the whole object has been consumed and all seven keys
 * were seen. Writing emits every property in a fixed order, so output read back by this adapter
 * has no missing key.
 */
package com.braberio.watermelon.core.model.user

import com.braberio.watermelon.core.model.Game
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserRecentlyGameJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserRecentlyGame>() {
  /**
   * A key's position in this list is the branch number fromJson matches, so reordering or
   * inserting names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ID", "UserId", "GameId", "Count",
      "Mode", "Source", "Game")

  /**
   * The primitive Int type is requested because id is non-null; the last argument only labels the
   * property in error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * This one String adapter serves all five string properties, not only userId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val gameAdapter: JsonAdapter<Game> = moshi.adapter(Game::class.java, emptySet(), "game")

  /**
   * Capacity 38 is the exact length of the result: 21 for the prefix, 16 for the class name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserRecentlyGame").append(')') }

  override fun fromJson(reader: JsonReader): UserRecentlyGame {
    // Null here means the key has not been seen yet, which the missingProperty checks after the
    // loop rely on.
    var id: Int? = null
    var userId: String? = null
    var gameId: String? = null
    var count: String? = null
    var mode: String? = null
    var source: String? = null
    var game: Game? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other key; if a key appears
      // twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null fails immediately with unexpectedNull rather than being treated as
        // an absent key.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "ID", reader)
        1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "UserId", reader)
        2 -> gameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameId",
            "GameId", reader)
        3 -> count = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "Count",
            reader)
        4 -> mode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "Mode",
            reader)
        5 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "Source", reader)
        6 -> game = gameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("game", "Game",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Closing the object before building the result leaves the reader past this object's closing
    // brace.
    reader.endObject()
    // Any key never seen throws missingProperty with both names, e.g. a body lacking "Game" fails
    // here even if the other six parsed.
    return UserRecentlyGame(
      id = id ?: throw Util.missingProperty("id", "ID", reader),
      userId = userId ?: throw Util.missingProperty("userId", "UserId", reader),
      gameId = gameId ?: throw Util.missingProperty("gameId", "GameId", reader),
      count = count ?: throw Util.missingProperty("count", "Count", reader),
      mode = mode ?: throw Util.missingProperty("mode", "Mode", reader),
      source = source ?: throw Util.missingProperty("source", "Source", reader),
      game = game ?: throw Util.missingProperty("game", "Game", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null; nullSafe() wraps this adapter to permit
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: UserRecentlyGame?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ID")
    intAdapter.toJson(writer, value_.id)
    writer.name("UserId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("GameId")
    stringAdapter.toJson(writer, value_.gameId)
    writer.name("Count")
    stringAdapter.toJson(writer, value_.count)
    writer.name("Mode")
    stringAdapter.toJson(writer, value_.mode)
    writer.name("Source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("Game")
    gameAdapter.toJson(writer, value_.game)
    writer.endObject()
  }
}
