/*
 * Reads and writes ContactResponse as a JSON object with a single "data" key. The payload itself
 * is handled by a ContactData adapter taken from the given Moshi instance. fromJson walks the
 * object's names, keeps the value under "data" and skips the rest; toJson writes that one key
 * back.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContactResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableContactDataAdapter: JsonAdapter<ContactData?> =
      moshi.adapter(ContactData::class.java, emptySet(), "data")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContactResponse").append(')') }

  override fun fromJson(reader: JsonReader): ContactResponse {
    var data: ContactData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 for any other name; a repeated
      // "data" key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> data = nullableContactDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "data" never appears, the response is built with data left null.
    return ContactResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: ContactResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableContactDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
