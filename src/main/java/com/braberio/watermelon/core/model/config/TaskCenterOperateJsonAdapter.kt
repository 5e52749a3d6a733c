/*
 * Turns a JSON object with four integer keys into a TaskCenterOperate and writes it back out.
 * fromJson makes one pass over the object's keys, matching each against the options table by index
 * and holding values in nullable locals. It builds the result only after the loop, once all four
 * keys have been seen. toJson writes the same four keys in a fixed order, and one Int adapter
 * taken from the supplied Moshi handles every value.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaskCenterOperateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaskCenterOperate>() {
  /**
   * selectName returns a position in this table (0 to 3), and the when branches in fromJson match
   * on those positions, so reordering these names without reordering the branches would put values
   * in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buy_card_is_get",
      "buy_game_is_get", "coin_gift_task_num", "is_finish")

  /**
   * The name argument only labels diagnostics; this one adapter reads and writes all four fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "buyCardIsGet")

  public override fun fromJson(reader: JsonReader): TaskCenterOperate {
    // Each local stays null until its key is read, which is how keys missing after the loop are
    // told apart from keys that were present.
    var buyCardIsGet: Int? = null
    var buyGameIsGet: Int? = null
    var coinGiftTaskNum: Int? = null
    var isFinish: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once rather than counting as absent; a key that appears
        // twice keeps its later value.
        0 -> buyCardIsGet = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buyCardIsGet",
            "buy_card_is_get", reader)
        1 -> buyGameIsGet = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buyGameIsGet",
            "buy_game_is_get", reader)
        2 -> coinGiftTaskNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coinGiftTaskNum",
            "coin_gift_task_num", reader)
        3 -> isFinish = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFinish",
            "is_finish", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unmatched name and its whole value, nested objects and arrays included, are
          // consumed so the loop stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Unseen keys throw here, checked in argument order; an object holding only is_finish fails on
    // buy_card_is_get first.
    return TaskCenterOperate(
        buyCardIsGet = buyCardIsGet ?: throw Util.missingProperty("buyCardIsGet", "buy_card_is_get",
        reader),
        buyGameIsGet = buyGameIsGet ?: throw Util.missingProperty("buyGameIsGet", "buy_game_is_get",
        reader),
        coinGiftTaskNum = coinGiftTaskNum ?: throw Util.missingProperty("coinGiftTaskNum",
        "coin_gift_task_num", reader),
        isFinish = isFinish ?: throw Util.missingProperty("isFinish", "is_finish", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TaskCenterOperate?) {
    if (value_ == null) {
      // To write a null, callers must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buy_card_is_get")
    intAdapter.toJson(writer, value_.buyCardIsGet)
    writer.name("buy_game_is_get")
    intAdapter.toJson(writer, value_.buyGameIsGet)
    writer.name("coin_gift_task_num")
    intAdapter.toJson(writer, value_.coinGiftTaskNum)
    writer.name("is_finish")
    intAdapter.toJson(writer, value_.isFinish)
    writer.endObject()
  }

  /**
   * The capacity 39 is exactly the label's length: 21 + 17 + 1.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TaskCenterOperate").append(')')
    }
}
