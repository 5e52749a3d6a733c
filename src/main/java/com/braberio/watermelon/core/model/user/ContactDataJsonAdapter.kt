/*
 * Reads and writes ContactData as a JSON object with the five names qq, tel, wechat, company and
 * beian. No field is required: fromJson performs no presence or null checks, so an absent name
 * leaves its property null. Even an empty object {} yields a ContactData with every field null.
 * Writing emits all five names in a fixed order.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactData>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>

    init {
        options = JsonReader.Options.of("qq", "tel", "wechat", "company", "beian")
        // One adapter is shared by all five fields, since each is a nullable String.
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "qq")
    }

    /**
     * 33 is the exact length of "GeneratedJsonAdapter(ContactData)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ContactData").append(')') }

    override fun fromJson(reader: JsonReader): ContactData {
        var qq: String? = null
        var tel: String? = null
        var wechat: String? = null
        var company: String? = null
        var beian: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A name repeated in the input keeps its last value.
                0 -> qq = nullableStringAdapter.fromJson(reader)
                1 -> tel = nullableStringAdapter.fromJson(reader)
                2 -> wechat = nullableStringAdapter.fromJson(reader)
                3 -> company = nullableStringAdapter.fromJson(reader)
                4 -> beian = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContactData(
            qq = qq,
            tel = tel,
            wechat = wechat,
            company = company,
            beian = beian
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContactData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("qq")
        // A null property is passed on as is; whether its name and a JSON null reach the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.qq)
        writer.name("tel")
        nullableStringAdapter.toJson(writer, value_.tel)
        writer.name("wechat")
        nullableStringAdapter.toJson(writer, value_.wechat)
        writer.name("company")
        nullableStringAdapter.toJson(writer, value_.company)
        writer.name("beian")
        nullableStringAdapter.toJson(writer, value_.beian)
        writer.endObject()
    }
}
