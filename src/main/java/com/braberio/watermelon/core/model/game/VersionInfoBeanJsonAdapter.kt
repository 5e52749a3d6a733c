/*
 * Converts VersionInfoBean objects to and from JSON objects with seven required keys, using shared
 * String, Int and Float adapters. Reading maps snake_case keys such as shark_goods_id onto the
 * Kotlin properties. An explicit null fails at once. Once the object closes, any key that never
 * appeared fails. Only then is the constructor called. Writing emits the seven keys in the same
 * order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VersionInfoBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VersionInfoBean>() {
  /**
   * Indices here are what selectName returns, so branch 1 is shark_goods_id and branch 5 is
   * original_price; the when branches must keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "shark_goods_id",
      "platform", "shark_cost_price", "price", "original_price", "supplier")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Built for the primitive int type, so this adapter serves both sharkGoodsId and supplier.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "sharkGoodsId")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "sharkCostPrice")

  /**
   * The capacity 37 equals the result length: 21 prefix characters, 15 for the class name, and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("VersionInfoBean").append(')') }

  public override fun fromJson(reader: JsonReader): VersionInfoBean {
    // Locals start null so that null afterwards means the key never appeared; a repeated key
    // simply overwrites the earlier value.
    var type: String? = null
    var sharkGoodsId: Int? = null
    var platform: String? = null
    var sharkCostPrice: Float? = null
    var price: String? = null
    var originalPrice: String? = null
    var supplier: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            type = stringAdapter.fromJson(reader)
            // A JSON null for a required key fails here with unexpectedNull, which names both the
            // Kotlin property and the JSON key.
            if (type == null) {
                throw Util.unexpectedNull("type", "type", reader)
            }
        }
        1 -> {
            sharkGoodsId = intAdapter.fromJson(reader)
            if (sharkGoodsId == null) {
                throw Util.unexpectedNull("sharkGoodsId", "shark_goods_id",
                      reader)
            }
        }
        2 -> {
            platform = stringAdapter.fromJson(reader)
            if (platform == null) {
                throw Util.unexpectedNull("platform", "platform", reader)
            }
        }
        3 -> {
            sharkCostPrice = floatAdapter.fromJson(reader)
            if (sharkCostPrice == null) {
                throw Util.unexpectedNull("sharkCostPrice", "shark_cost_price",
                      reader)
            }
        }
        4 -> {
            price = stringAdapter.fromJson(reader)
            if (price == null) {
                throw Util.unexpectedNull("price", "price", reader)
            }
        }
        5 -> {
            originalPrice = stringAdapter.fromJson(reader)
            if (originalPrice == null) {
                throw Util.unexpectedNull("originalPrice", "original_price",
                      reader)
            }
        }
        6 -> {
            supplier = intAdapter.fromJson(reader)
            if (supplier == null) {
                throw Util.unexpectedNull("supplier", "supplier", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject, so the whole object is consumed first, and the first
    // absent key in this order is the one reported.
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    if (sharkGoodsId == null) {
      throw Util.missingProperty("sharkGoodsId", "shark_goods_id", reader)
    }
    if (platform == null) {
      throw Util.missingProperty("platform", "platform", reader)
    }
    if (sharkCostPrice == null) {
      throw Util.missingProperty("sharkCostPrice", "shark_cost_price", reader)
    }
    if (price == null) {
      throw Util.missingProperty("price", "price", reader)
    }
    if (originalPrice == null) {
      throw Util.missingProperty("originalPrice", "original_price", reader)
    }
    if (supplier == null) {
      throw Util.missingProperty("supplier", "supplier", reader)
    }
    // Every local is proven non-null by now, so the plain constructor is called with no defaults
    // involved.
    return VersionInfoBean(
        type = type,
        sharkGoodsId = sharkGoodsId,
        platform = platform,
        sharkCostPrice = sharkCostPrice,
        price = price,
        originalPrice = originalPrice,
        supplier = supplier
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VersionInfoBean?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written with their JSON spellings in option order, so fromJson can read the output
    // back.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("shark_goods_id")
    intAdapter.toJson(writer, value_.sharkGoodsId)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("shark_cost_price")
    floatAdapter.toJson(writer, value_.sharkCostPrice)
    writer.name("price")
    stringAdapter.toJson(writer, value_.price)
    writer.name("original_price")
    stringAdapter.toJson(writer, value_.originalPrice)
    writer.name("supplier")
    intAdapter.toJson(writer, value_.supplier)
    writer.endObject()
  }
}
