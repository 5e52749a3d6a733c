/*
 * Reads and writes a WXAccessToken as a flat JSON object with snake_case keys. The adapters for
 * String and Int are resolved from the Moshi instance once and shared by fromJson and toJson.
 * fromJson fills one nullable local per key, skips any key it does not recognise, and throws on an
 * explicit null or a missing key. toJson writes all six keys in the same order as options.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WXAccessTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WXAccessToken>() {
  /**
   * Branch numbers in fromJson are indexes into this list, e.g. "openid" is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in",
      "refresh_token", "openid", "scope", "unionid")

  /**
   * The same String adapter handles all five string properties; "accessToken" only names it in
   * errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  /**
   * expires_in must be an integer; a fractional or quoted value fails inside intAdapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "expiresIn")

  /**
   * 35 is the exact length: 21 for the prefix, 13 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WXAccessToken").append(')') }

  override fun fromJson(reader: JsonReader): WXAccessToken {
    var accessToken: String? = null
    var expiresIn: Int? = null
    var refreshToken: String? = null
    var openId: String? = null
    var scope: String? = null
    var unionId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Unrecognised keys return -1 and are skipped, so extra keys in the JSON never cause a
      // failure.
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accessToken", "access_token", reader)
        1 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expires_in", reader)
        2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "refreshToken", "refresh_token", reader)
        3 -> openId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openId",
            "openid", reader)
        4 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope",
            reader)
        5 -> unionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unionId",
            "unionid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The whole object must be consumed before the required-key checks below run.
    reader.endObject()
    // Each property that stayed null throws missingProperty, e.g. an object without "unionid"
    // fails even though the other five parsed.
    return WXAccessToken(
      accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
          reader),
      expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
      refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
          reader),
      openId = openId ?: throw Util.missingProperty("openId", "openid", reader),
      scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
      unionId = unionId ?: throw Util.missingProperty("unionId", "unionid", reader)
    )
  }

  /**
   * Writing null is refused here; callers needing it must use nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: WXAccessToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("expires_in")
    // expiresIn is written as a JSON number, the same form that fromJson expects.
    intAdapter.toJson(writer, value_.expiresIn)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("openid")
    stringAdapter.toJson(writer, value_.openId)
    writer.name("scope")
    stringAdapter.toJson(writer, value_.scope)
    writer.name("unionid")
    stringAdapter.toJson(writer, value_.unionId)
    writer.endObject()
  }
}
