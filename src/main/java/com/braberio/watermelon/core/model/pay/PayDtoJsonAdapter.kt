/*
 * Converts PayDto to and from a JSON object with five required keys: four strings and one integer.
 * Construction resolves a String adapter and an Int adapter from Moshi, and both directions reuse
 * them. fromJson collects each value into a nullable local while scanning, then checks them all
 * after the object closes. toJson writes the keys in a fixed order.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PayDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PayDto>() {

    /**
     * Each name's position here is the index selectName returns, so reordering this list means
     * renumbering the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("noncestr", "order_no", "param_id", "sign", "url")

    /**
     * This one adapter is shared by all four string keys, not only noncestr.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "noncestr")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "paramId")

    override fun toString(): String = "GeneratedJsonAdapter(PayDto)"

    override fun fromJson(reader: JsonReader): PayDto {
        var noncestr: String? = null
        var orderNumber: String? = null
        var paramId: Int? = null
        var sign: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. Unknown keys return -1 and are skipped with their
            // value, and a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once, and the error names both the Kotlin
                    // property and the JSON key, such as orderNumber and order_no.
                    val noncestrValue = stringAdapter.fromJson(reader)
                    noncestr = noncestrValue
                        ?: throw Util.unexpectedNull("noncestr", "noncestr", reader)
                }
                1 -> {
                    val orderNumberValue = stringAdapter.fromJson(reader)
                    orderNumber = orderNumberValue
                        ?: throw Util.unexpectedNull("orderNumber", "order_no", reader)
                }
                2 -> {
                    val paramIdValue = intAdapter.fromJson(reader)
                    paramId =
                        paramIdValue ?: throw Util.unexpectedNull("paramId", "param_id", reader)
                }
                3 -> {
                    val signValue = stringAdapter.fromJson(reader)
                    sign = signValue ?: throw Util.unexpectedNull("sign", "sign", reader)
                }
                4 -> {
                    val urlValue = stringAdapter.fromJson(reader)
                    url = urlValue ?: throw Util.unexpectedNull("url", "url", reader)
                }
                else -> { /* no-op */
                }
            }
        }
        reader.endObject()

        // The checks run in declaration order, so with several keys absent the error names the
        // first one here, such as orderNumber before url.
        val noncestrValue =
            noncestr ?: throw Util.missingProperty("noncestr", "noncestr", reader)
        val orderNumberValue =
            orderNumber ?: throw Util.missingProperty("orderNumber", "order_no", reader)
        val paramIdValue =
            paramId ?: throw Util.missingProperty("paramId", "param_id", reader)
        val signValue = sign ?: throw Util.missingProperty("sign", "sign", reader)
        val urlValue = url ?: throw Util.missingProperty("url", "url", reader)

        return PayDto(
            noncestr = noncestrValue,
            orderNumber = orderNumberValue,
            paramId = paramIdValue,
            sign = signValue,
            url = urlValue
        )
    }

    override fun toJson(writer: JsonWriter, value_: PayDto?) {
        if (value_ == null) {
            // Null input is refused rather than written as JSON null. Callers wanting null output
            // wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The output always has all five keys in this order, such as
        // {"noncestr":"a","order_no":"b","param_id":3,"sign":"c","url":"d"}.
        writer.beginObject()
        writer.name("noncestr")
        stringAdapter.toJson(writer, value_.noncestr)
        writer.name("order_no")
        stringAdapter.toJson(writer, value_.orderNumber)
        writer.name("param_id")
        intAdapter.toJson(writer, value_.paramId)
        writer.name("sign")
        stringAdapter.toJson(writer, value_.sign)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

}
