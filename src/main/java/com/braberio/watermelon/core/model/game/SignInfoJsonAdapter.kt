/*
 * Converts SignInfo objects to and from JSON objects whose twelve keys all hold nullable strings.
 * On reading, each key is matched against a fixed option list and its value is kept in a local. A
 * bit mask records whether playToken and channelId were seen. If both were, the normal constructor
 * is called; otherwise a default-arguments constructor is found by reflection, cached, and used
 * instead. Writing emits all twelve keys in the same fixed order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SignInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SignInfo>() {
  /**
   * Each name's position is the index selectName returns, so the numbered branches in fromJson
   * must follow this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appID", "appendValue",
      "businessGameId", "clientType", "gameID", "protoData", "sign", "signType", "timeStamp",
      "userInfo", "playToken", "channelId")

  /**
   * One String adapter serves all twelve properties and yields null for a JSON null, so no key is
   * rejected for holding null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appID")

  /**
   * Filled on the first read that lacks playToken or channelId. Volatile so other threads see the
   * cached constructor; two racing threads may each look it up once.
   */
  @Volatile
  private var constructorRef: Constructor<SignInfo>? = null

  /**
   * The capacity 30 is the exact result length: a 21-character prefix, 8 for the name, and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("SignInfo").append(')') }

  public override fun fromJson(reader: JsonReader): SignInfo {
    var appID: String? = null
    var appendValue: String? = null
    var businessGameId: String? = null
    var clientType: String? = null
    var gameID: String? = null
    var protoData: String? = null
    var sign: String? = null
    var signType: String? = null
    var timeStamp: String? = null
    var userInfo: String? = null
    var playToken: String? = null
    var channelId: String? = null
    // Cleared bits mark parameters that were present; set bits fall back to defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Keys 0 through 9 leave the mask alone, so an absent one just stays null and is passed to
        // the constructor as null.
        0 -> appID = nullableStringAdapter.fromJson(reader)
        1 -> appendValue = nullableStringAdapter.fromJson(reader)
        2 -> businessGameId = nullableStringAdapter.fromJson(reader)
        3 -> clientType = nullableStringAdapter.fromJson(reader)
        4 -> gameID = nullableStringAdapter.fromJson(reader)
        5 -> protoData = nullableStringAdapter.fromJson(reader)
        6 -> sign = nullableStringAdapter.fromJson(reader)
        7 -> signType = nullableStringAdapter.fromJson(reader)
        8 -> timeStamp = nullableStringAdapter.fromJson(reader)
        9 -> userInfo = nullableStringAdapter.fromJson(reader)
        10 -> {
          playToken = nullableStringAdapter.fromJson(reader)
          // Clearing bit 10 tells the default-arguments constructor to take this parsed value
          // rather than playToken's default.
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          channelId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested content included, so parsing resumes at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bits 10 and 11 are ever cleared, so this matches exactly when both keys appeared. For
    // example, a body without channelId leaves bit 11 set and goes to the else branch.
    if (mask0 == (1 shl 10 or (1 shl 11)).inv()) {
      return SignInfo(
          appID = appID,
          appendValue = appendValue,
          businessGameId = businessGameId,
          clientType = clientType,
          gameID = gameID,
          protoData = protoData,
          sign = sign,
          signType = signType,
          timeStamp = timeStamp,
          userInfo = userInfo,
          playToken = playToken,
          channelId = channelId
      )
    } else {
      // Use the synthetic default-arguments constructor for missing properties.
      val localConstructor: Constructor<SignInfo> = this.constructorRef
          ?: SignInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in the mask select defaults for their parameters; the trailing null fills the
      // marker parameter that ends the synthetic signature.
      return localConstructor.newInstance(
          appID,
          appendValue,
          businessGameId,
          clientType,
          gameID,
          protoData,
          sign,
          signType,
          timeStamp,
          userInfo,
          playToken,
          channelId,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SignInfo?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twelve keys are written even when their value is null; Moshi's JsonWriter drops such a
    // name unless serializeNulls is on.
    writer.beginObject()
    writer.name("appID")
    nullableStringAdapter.toJson(writer, value_.appID)
    writer.name("appendValue")
    nullableStringAdapter.toJson(writer, value_.appendValue)
    writer.name("businessGameId")
    nullableStringAdapter.toJson(writer, value_.businessGameId)
    writer.name("clientType")
    nullableStringAdapter.toJson(writer, value_.clientType)
    writer.name("gameID")
    nullableStringAdapter.toJson(writer, value_.gameID)
    writer.name("protoData")
    nullableStringAdapter.toJson(writer, value_.protoData)
    writer.name("sign")
    nullableStringAdapter.toJson(writer, value_.sign)
    writer.name("signType")
    nullableStringAdapter.toJson(writer, value_.signType)
    writer.name("timeStamp")
    nullableStringAdapter.toJson(writer, value_.timeStamp)
    writer.name("userInfo")
    nullableStringAdapter.toJson(writer, value_.userInfo)
    writer.name("playToken")
    nullableStringAdapter.toJson(writer, value_.playToken)
    writer.name("channelId")
    nullableStringAdapter.toJson(writer, value_.channelId)
    writer.endObject()
  }
}
