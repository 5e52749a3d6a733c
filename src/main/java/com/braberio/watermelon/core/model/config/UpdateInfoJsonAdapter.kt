/*
 * Reads and writes UpdateInfo as a JSON object with six required keys, four strings and two
 * integers. fromJson scans the keys in whatever order they arrive, maps each to a table index, and
 * stores its value in a nullable local. It constructs UpdateInfo only after the object closes.
 * toJson emits the keys in the table's order, routing string and integer fields through two
 * adapters obtained once from Moshi.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateInfo>() {
  /**
   * The index of each name here must match its when branch in fromJson: 0 is app_md5 and 5 is
   * upgrade_flag.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_md5", "app_url",
      "app_version", "describe", "name", "upgrade_flag")

  /**
   * Shared by appMD5, appUrl, describe and name; the name argument only labels diagnostics.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appMD5")

  /**
   * Shared by appVersion and upgradeFlag.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "appVersion")

  public override fun fromJson(reader: JsonReader): UpdateInfo {
    var appMD5: String? = null
    var appUrl: String? = null
    var appVersion: Int? = null
    var describe: String? = null
    var name: String? = null
    var upgradeFlag: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Any of the six keys holding null throws immediately, naming both the Kotlin property and
        // the JSON key.
        0 -> appMD5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appMD5",
            "app_md5", reader)
        1 -> appUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appUrl",
            "app_url", reader)
        2 -> appVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion",
            "app_version", reader)
        3 -> describe = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("describe",
            "describe", reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        5 -> upgradeFlag = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upgradeFlag",
            "upgrade_flag", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys outside the table are skipped together with their values, so extra server fields
          // do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in argument order; an object lacking both app_url and name reports
    // app_url.
    return UpdateInfo(
        appMD5 = appMD5 ?: throw Util.missingProperty("appMD5", "app_md5", reader),
        appUrl = appUrl ?: throw Util.missingProperty("appUrl", "app_url", reader),
        appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
        describe = describe ?: throw Util.missingProperty("describe", "describe", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        upgradeFlag = upgradeFlag ?: throw Util.missingProperty("upgradeFlag", "upgrade_flag",
        reader)
    )
  }

  /**
   * Null input throws unless the adapter is wrapped with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: UpdateInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("app_md5")
    stringAdapter.toJson(writer, value_.appMD5)
    writer.name("app_url")
    stringAdapter.toJson(writer, value_.appUrl)
    writer.name("app_version")
    intAdapter.toJson(writer, value_.appVersion)
    writer.name("describe")
    stringAdapter.toJson(writer, value_.describe)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("upgrade_flag")
    intAdapter.toJson(writer, value_.upgradeFlag)
    writer.endObject()
  }

  /**
   * 32 is 21 + 10 + 1, the exact label length.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UpdateInfo").append(')')
    }
}
