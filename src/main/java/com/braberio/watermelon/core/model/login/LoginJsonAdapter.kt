/*
 * Converts between a Login and a JSON object with the keys first_login, token and user_id.
 * fromJson accepts the keys in any order and matches each one against the options list. It passes
 * first_login values to the float adapter and the other two to the shared string adapter, and
 * skips unknown keys. It builds the Login only after the object closes and all three keys were
 * seen. toJson always writes the three keys in the same fixed order.
 */
package com.braberio.watermelon.core.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LoginJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Login>() {
  /**
   * The position of each name here is the index selectName returns (first_login 0, token 1,
   * user_id 2), so any reordering must be matched in the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("first_login", "token", "user_id")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "firstLogin")

  /**
   * The same String adapter decodes both token and user_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Login").append(')')
  }

  public override fun fromJson(reader: JsonReader): Login {
    var firstLogin: Float? = null
    var token: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for a known key throws here instead of leaving the field unset. If a
      // key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> firstLogin = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstLogin",
            "first_login", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        2 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object leaves its local null, which throws with both names. For
    // example, {"token":"a","user_id":"b"} fails on firstLogin.
    return Login(
        firstLogin = firstLogin ?: throw Util.missingProperty("firstLogin", "first_login", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        userId = userId ?: throw Util.missingProperty("userId", "user_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Login?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_login")
    floatAdapter.toJson(writer, value_.firstLogin)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }
}
