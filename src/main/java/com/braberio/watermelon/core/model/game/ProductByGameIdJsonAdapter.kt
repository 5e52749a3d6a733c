/*
 * Converts ProductByGameId to and from a JSON object whose keys are in snake_case. fromJson
 * matches each incoming key against a fixed option table and uses the key's index to pick the
 * shared Int or String adapter. It keeps each value in a nullable local variable, and it skips
 * keys it does not know. After the object closes, it throws if any of the eight keys never
 * appeared. toJson writes all eight keys in the same order as the option table, using the adapters
 * taken from the Moshi instance given to the constructor.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter

/**
 * ProductByGameId JSON 适配器
 * 
 * 将 snake_case 字段映射到属性（如 product_name → productName）
 */
class ProductByGameIdJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<ProductByGameId>() {

    /**
     * The position of each name is the contract for the when branches in fromJson: "id" is 0 and
     * "shark_version_info" is 7. Inserting or reordering a name shifts every later branch.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of(
        "id",
        "product_name",
        "first_type",
        "shark_game_id",
        "shark_product_kind",
        "shark_product_desc",
        "shark_cdk_version_info",
        "shark_version_info"
    )

    /**
     * javaPrimitiveType asks Moshi for the primitive int adapter. This one instance serves id,
     * first_type and shark_game_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    /**
     * A single String adapter is shared by all five string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productName")

    override fun toString(): String = "GeneratedJsonAdapter(ProductByGameId)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ProductByGameId {
        // Every local starts as null so that a key that was never read can be detected after the
        // loop. If a key appears twice, the later value overwrites the earlier one.
        var id: Int? = null
        var productName: String? = null
        var firstType: Int? = null
        var sharkGameId: Int? = null
        var sharkProductKind: String? = null
        var sharkProductDesc: String? = null
        var sharkCdkVersionInfo: String? = null
        var sharkVersionInfo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once through unexpectedNull. The error names
                // both the Kotlin property and the JSON key.
                0 -> id = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                1 -> productName = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("productName", "product_name", reader)
                2 -> firstType = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("firstType", "first_type", reader)
                3 -> sharkGameId = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("sharkGameId", "shark_game_id", reader)
                4 -> sharkProductKind = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("sharkProductKind", "shark_product_kind", reader)
                5 -> sharkProductDesc = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("sharkProductDesc", "shark_product_desc", reader)
                6 -> sharkCdkVersionInfo = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("sharkCdkVersionInfo", "shark_cdk_version_info", reader)
                7 -> sharkVersionInfo = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("sharkVersionInfo", "shark_version_info", reader)
                -1 -> {
                    // selectName returns -1 for a name that is not in options. skipName followed
                    // by skipValue then discards a pair like "extra": [1, {"a": 2}] completely,
                    // including its nested values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must be called only after hasNext is false. Otherwise the reader would stay
        // inside the object.
        reader.endObject()

        // Each property still null at this point came from a key that was absent, so
        // missingProperty throws. For example, {"id": 1} fails on product_name first, because that
        // check comes second.
        return ProductByGameId(
            id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
            productName = productName ?: throw com.squareup.moshi.internal.Util.missingProperty("productName", "product_name", reader),
            firstType = firstType ?: throw com.squareup.moshi.internal.Util.missingProperty("firstType", "first_type", reader),
            sharkGameId = sharkGameId ?: throw com.squareup.moshi.internal.Util.missingProperty("sharkGameId", "shark_game_id", reader),
            sharkProductKind = sharkProductKind ?: throw com.squareup.moshi.internal.Util.missingProperty("sharkProductKind", "shark_product_kind", reader),
            sharkProductDesc = sharkProductDesc ?: throw com.squareup.moshi.internal.Util.missingProperty("sharkProductDesc", "shark_product_desc", reader),
            sharkCdkVersionInfo = sharkCdkVersionInfo ?: throw com.squareup.moshi.internal.Util.missingProperty("sharkCdkVersionInfo", "shark_cdk_version_info", reader),
            sharkVersionInfo = sharkVersionInfo ?: throw com.squareup.moshi.internal.Util.missingProperty("sharkVersionInfo", "shark_version_info", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ProductByGameId?) {
        // This adapter cannot write a null value itself. A nullable field needs the nullSafe
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always contains all eight keys in the option table's order, so it can be read
        // back by fromJson without triggering missingProperty.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("product_name")
        stringAdapter.toJson(writer, value_.productName)
        writer.name("first_type")
        intAdapter.toJson(writer, value_.firstType)
        writer.name("shark_game_id")
        intAdapter.toJson(writer, value_.sharkGameId)
        writer.name("shark_product_kind")
        stringAdapter.toJson(writer, value_.sharkProductKind)
        writer.name("shark_product_desc")
        stringAdapter.toJson(writer, value_.sharkProductDesc)
        writer.name("shark_cdk_version_info")
        stringAdapter.toJson(writer, value_.sharkCdkVersionInfo)
        writer.name("shark_version_info")
        stringAdapter.toJson(writer, value_.sharkVersionInfo)
        writer.endObject()
    }
}
