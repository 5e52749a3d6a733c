/*
 * Converts between JSON objects with fifteen snake_case keys and DispatchDevSuccessInfo, where
 * twelve values are strings and three are ints. fromJson reads the object key by key, maps each
 * known key to a position in the options table, and hands the value to one of two shared adapters
 * created once in the constructor. It only builds the result after the whole object is read, so
 * every key must be present and non-null. toJson writes the same fifteen keys back with the same
 * names, so its output can be read again by fromJson.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DispatchDevSuccessInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DispatchDevSuccessInfo>() {
  /**
   * selectName returns a position in this list, and the when branches in fromJson depend on it,
   * e.g. "config_id" sits at index 2 and lands in branch 2. Reordering or inserting names without
   * renumbering those branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_speed_addr",
      "app_speed_bak_addr", "config_id", "coturn", "dc_type", "hostname", "id", "webrtc_addr",
      "webrtc_bak_addr", "webrtcss_addr", "webrtcss_bak_addr", "ws_addr", "ws_bak_addr", "wss_addr",
      "wss_bak_addr")

  /**
   * One String adapter is reused for all twelve string fields, not only the one named in the call.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appSpeedAddress")

  /**
   * One Int adapter is reused for configId, dcType and id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "configId")

  /**
   * The capacity 44 matches the built text exactly: 21 characters for "GeneratedJsonAdapter(", 22
   * for the class name, and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DispatchDevSuccessInfo").append(')') }

  /**
   * Each nullable local records whether its key has been seen, and null after the loop means
   * missing. If a key appears twice, the later value silently replaces the earlier one.
   */
  public override fun fromJson(reader: JsonReader): DispatchDevSuccessInfo {
    var appSpeedAddress: String? = null
    var appSpeedBakAddress: String? = null
    var configId: Int? = null
    var coturn: String? = null
    var dcType: Int? = null
    var hostname: String? = null
    var id: Int? = null
    var webrtcAddress: String? = null
    var webrtcBakAddress: String? = null
    var webrtcssAddress: String? = null
    var webrtcssBakAddress: String? = null
    var wsAddress: String? = null
    var wsBakAddress: String? = null
    var wssAddress: String? = null
    var wssBakAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null value throws unexpectedNull at once, naming
          // both the Kotlin property and the JSON key, rather than being treated as absent.
          appSpeedAddress = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("appSpeedAddress", "app_speed_addr", reader)
        }
        1 -> {
          appSpeedBakAddress = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("appSpeedBakAddress", "app_speed_bak_addr", reader)
        }
        2 -> {
          configId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
              "config_id", reader)
        }
        3 -> {
          coturn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coturn",
              "coturn", reader)
        }
        4 -> {
          dcType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dcType", "dc_type",
              reader)
        }
        5 -> {
          hostname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostname",
              "hostname", reader)
        }
        6 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        7 -> {
          webrtcAddress = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("webrtcAddress", "webrtc_addr", reader)
        }
        8 -> {
          webrtcBakAddress = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("webrtcBakAddress", "webrtc_bak_addr", reader)
        }
        9 -> {
          webrtcssAddress = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("webrtcssAddress", "webrtcss_addr", reader)
        }
        10 -> {
          webrtcssBakAddress = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("webrtcssBakAddress", "webrtcss_bak_addr", reader)
        }
        11 -> {
          wsAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wsAddress",
              "ws_addr", reader)
        }
        12 -> {
          wsBakAddress = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("wsBakAddress", "ws_bak_addr", reader)
        }
        13 -> {
          wssAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wssAddress",
              "wss_addr", reader)
        }
        14 -> {
          wssBakAddress = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("wssBakAddress", "wss_bak_addr", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the result is built, so the reader sits just past this
    // object even if a missing-property error is thrown next.
    reader.endObject()
    // Missing keys are checked in argument order, and only the first one is reported. For example,
    // input lacking both "coturn" and "id" fails naming coturn.
    return DispatchDevSuccessInfo(
        appSpeedAddress = appSpeedAddress ?: throw Util.missingProperty("appSpeedAddress",
            "app_speed_addr", reader),
        appSpeedBakAddress = appSpeedBakAddress ?: throw Util.missingProperty("appSpeedBakAddress",
            "app_speed_bak_addr", reader),
        configId = configId ?: throw Util.missingProperty("configId", "config_id", reader),
        coturn = coturn ?: throw Util.missingProperty("coturn", "coturn", reader),
        dcType = dcType ?: throw Util.missingProperty("dcType", "dc_type", reader),
        hostname = hostname ?: throw Util.missingProperty("hostname", "hostname", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        webrtcAddress = webrtcAddress ?: throw Util.missingProperty("webrtcAddress", "webrtc_addr",
            reader),
        webrtcBakAddress = webrtcBakAddress ?: throw Util.missingProperty("webrtcBakAddress",
            "webrtc_bak_addr", reader),
        webrtcssAddress = webrtcssAddress ?: throw Util.missingProperty("webrtcssAddress",
            "webrtcss_addr", reader),
        webrtcssBakAddress = webrtcssBakAddress ?: throw
            Util.missingProperty("webrtcssBakAddress", "webrtcss_bak_addr", reader),
        wsAddress = wsAddress ?: throw Util.missingProperty("wsAddress", "ws_addr", reader),
        wsBakAddress = wsBakAddress ?: throw Util.missingProperty("wsBakAddress", "ws_bak_addr",
            reader),
        wssAddress = wssAddress ?: throw Util.missingProperty("wssAddress", "wss_addr", reader),
        wssBakAddress = wssBakAddress ?: throw Util.missingProperty("wssBakAddress", "wss_bak_addr",
            reader)
    )
  }

  /**
   * Only non-null values are accepted, and a null throws at once. Callers that need to write null
   * must wrap this adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: DispatchDevSuccessInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, whatever order they had in the JSON that was
    // read. Their names must stay in step with the options table or round-trips will fail.
    writer.beginObject()
    writer.name("app_speed_addr")
    stringAdapter.toJson(writer, value_.appSpeedAddress)
    writer.name("app_speed_bak_addr")
    stringAdapter.toJson(writer, value_.appSpeedBakAddress)
    writer.name("config_id")
    // All three int fields go through the shared intAdapter, the same one fromJson uses to read
    // them.
    intAdapter.toJson(writer, value_.configId)
    writer.name("coturn")
    stringAdapter.toJson(writer, value_.coturn)
    writer.name("dc_type")
    intAdapter.toJson(writer, value_.dcType)
    writer.name("hostname")
    stringAdapter.toJson(writer, value_.hostname)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("webrtc_addr")
    stringAdapter.toJson(writer, value_.webrtcAddress)
    writer.name("webrtc_bak_addr")
    stringAdapter.toJson(writer, value_.webrtcBakAddress)
    writer.name("webrtcss_addr")
    stringAdapter.toJson(writer, value_.webrtcssAddress)
    writer.name("webrtcss_bak_addr")
    stringAdapter.toJson(writer, value_.webrtcssBakAddress)
    writer.name("ws_addr")
    stringAdapter.toJson(writer, value_.wsAddress)
    writer.name("ws_bak_addr")
    stringAdapter.toJson(writer, value_.wsBakAddress)
    writer.name("wss_addr")
    stringAdapter.toJson(writer, value_.wssAddress)
    writer.name("wss_bak_addr")
    stringAdapter.toJson(writer, value_.wssBakAddress)
    // All fifteen name/value pairs are written before the object is closed, and no key is ever
    // omitted.
    writer.endObject()
  }
}
