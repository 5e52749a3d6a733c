/*
 * Converts MachineListConfig to and from a JSON object by hand, in the same shape Moshi's code
 * generator produces. Reading walks the object's keys once and matches each key by its index in
 * options. It decodes each value with a shared Int, String or list adapter and keeps the result in
 * a local nullable variable. When the object closes, every field except titleContext must have
 * been seen, or missingProperty is thrown. Writing emits all seven keys in a fixed order and
 * includes title_context even when it is null.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MachineListConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MachineListConfig>() {
  /**
   * The index order here drives the when branches in fromJson, from id at 0 to title_context at 6,
   * so adding or reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "vip_cost", "normal_cost",
      "name", "environment", "home_intrd", "title_context")

  /**
   * One adapter for the primitive int type serves all four Int fields, not only configId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "configId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Adapter for List<TitleContext>; unlike the other adapters, its null result is kept rather than
   * rejected.
   */
  private val nullableListOfTitleContextAdapter:
      JsonAdapter<List<TitleContext>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TitleContext::class.java),
      emptySet(), "titleContext")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MachineListConfig").append(')') }

  override fun fromJson(reader: JsonReader): MachineListConfig {
    var configId: Int? = null
    var vipCost: Int? = null
    var normalCost: Int? = null
    var name: String? = null
    var environment: Int? = null
    var homeIntrd: String? = null
    var titleContext: List<TitleContext>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options, so unknown keys are skipped together with
      // their values; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> configId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId", "id",
            reader)
        1 -> vipCost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipCost",
            "vip_cost", reader)
        2 -> normalCost = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("normalCost",
            "normal_cost", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        4 -> environment = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("environment",
            "environment", reader)
        5 -> homeIntrd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("homeIntrd",
            "home_intrd", reader)
        // title_context is the only key where a JSON null is accepted; it leaves titleContext
        // null.
        6 -> titleContext = nullableListOfTitleContextAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MachineListConfig(
        configId = configId ?: throw Util.missingProperty("configId", "id", reader),
        vipCost = vipCost ?: throw Util.missingProperty("vipCost", "vip_cost", reader),
        normalCost = normalCost ?: throw Util.missingProperty("normalCost", "normal_cost", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        environment = environment ?: throw Util.missingProperty("environment", "environment",
            reader),
        homeIntrd = homeIntrd ?: throw Util.missingProperty("homeIntrd", "home_intrd", reader),
        titleContext = titleContext
    )
  }

  override fun toJson(writer: JsonWriter, value_: MachineListConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.configId)
    writer.name("vip_cost")
    intAdapter.toJson(writer, value_.vipCost)
    writer.name("normal_cost")
    intAdapter.toJson(writer, value_.normalCost)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("environment")
    intAdapter.toJson(writer, value_.environment)
    writer.name("home_intrd")
    stringAdapter.toJson(writer, value_.homeIntrd)
    writer.name("title_context")
    nullableListOfTitleContextAdapter.toJson(writer, value_.titleContext)
    writer.endObject()
  }
}
