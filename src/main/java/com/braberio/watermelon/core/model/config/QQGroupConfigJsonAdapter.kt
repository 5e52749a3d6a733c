/*
 * Converts QQGroupConfig to and from a JSON object by hand. fromJson accepts the keys in any order
 * and matches them by index against options. An explicit null for any key throws unexpectedNull at
 * once, and after the object ends, missingProperty is thrown for any of the four keys not seen.
 * toJson writes the four keys in a fixed order and rejects a null value.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QQGroupConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QQGroupConfig>() {
  /**
   * Positions 0 to 3 here must match the branches in fromJson; for example, dialog_state at 3 is
   * read with intAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("qq_group_qrcode", "qq_group_number",
      "qq_group_key", "dialog_state")

  /**
   * Shared by all three String fields, even though its name argument is qqGroupQRCode.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "qqGroupQRCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "dialogState")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("QQGroupConfig").append(')') }

  override fun fromJson(reader: JsonReader): QQGroupConfig {
    var qqGroupQRCode: String? = null
    var qqGroupNumber: String? = null
    var qqGroupKey: String? = null
    var dialogState: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped together with their value, so extra keys in the input
      // do not break parsing.
      when (reader.selectName(options)) {
        0 -> qqGroupQRCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qqGroupQRCode",
            "qq_group_qrcode", reader)
        1 -> qqGroupNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qqGroupNumber",
            "qq_group_number", reader)
        2 -> qqGroupKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("qqGroupKey",
            "qq_group_key", reader)
        3 -> dialogState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dialogState",
            "dialog_state", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A value is still null here only when its key never appeared, because explicit nulls already
    // threw inside the loop; for example, an object without dialog_state fails at this point.
    return QQGroupConfig(
        qqGroupQRCode = qqGroupQRCode ?: throw Util.missingProperty("qqGroupQRCode",
            "qq_group_qrcode", reader),
        qqGroupNumber = qqGroupNumber ?: throw Util.missingProperty("qqGroupNumber",
            "qq_group_number", reader),
        qqGroupKey = qqGroupKey ?: throw Util.missingProperty("qqGroupKey", "qq_group_key", reader),
        dialogState = dialogState ?: throw Util.missingProperty("dialogState", "dialog_state",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QQGroupConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("qq_group_qrcode")
    stringAdapter.toJson(writer, value_.qqGroupQRCode)
    writer.name("qq_group_number")
    stringAdapter.toJson(writer, value_.qqGroupNumber)
    writer.name("qq_group_key")
    stringAdapter.toJson(writer, value_.qqGroupKey)
    writer.name("dialog_state")
    intAdapter.toJson(writer, value_.dialogState)
    writer.endObject()
  }
}
