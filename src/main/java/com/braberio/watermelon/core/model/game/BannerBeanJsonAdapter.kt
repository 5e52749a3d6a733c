/*
 * Converts a BannerBean to and from a flat JSON object with five required strings and a required
 * int "sort". fromJson reads keys in any order through options and buffers each one in a nullable
 * local. It rejects nulls as they arrive and rejects missing keys once the object is closed.
 * toJson writes the same six keys in a fixed order.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BannerBean>() {
    /**
     * Names are matched exactly and case-sensitively, so "gameID" with a capital ID differs from
     * "gameId", which would be skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bannerName",
            "jumpType", "gameID", "jumpUrl", "promoImage", "sort")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bannerName")

    /**
     * Int::class.javaPrimitiveType requests the adapter for primitive int, so "sort" must be a
     * JSON number that fits in an Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "sort")

    override fun fromJson(reader: JsonReader): BannerBean {
        var bannerName: String? = null
        var jumpType: String? = null
        var gameID: String? = null
        var jumpUrl: String? = null
        var promoImage: String? = null
        var sort: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bannerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerName",
                        "bannerName", reader)
                1 -> jumpType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jumpType",
                        "jumpType", reader)
                2 -> gameID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gameID",
                        "gameID", reader)
                3 -> jumpUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jumpUrl",
                        "jumpUrl", reader)
                4 -> promoImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoImage",
                        "promoImage", reader)
                // For example, {"sort": null} throws here, whereas an object lacking "sort" passes
                // the loop and fails in the constructor call below.
                5 -> sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this call means every key was seen with a non-null value; an exception from
        // missingProperty carries the reader's path, which locates the object in a larger
        // document.
        return BannerBean(
            bannerName = bannerName ?: throw Util.missingProperty("bannerName", "bannerName", reader),
            jumpType = jumpType ?: throw Util.missingProperty("jumpType", "jumpType", reader),
            gameID = gameID ?: throw Util.missingProperty("gameID", "gameID", reader),
            jumpUrl = jumpUrl ?: throw Util.missingProperty("jumpUrl", "jumpUrl", reader),
            promoImage = promoImage ?: throw Util.missingProperty("promoImage", "promoImage", reader),
            sort = sort ?: throw Util.missingProperty("sort", "sort", reader)
        )
    }

    /**
     * A null value is refused rather than written as JSON null; callers that need null output wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: BannerBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannerName")
        stringAdapter.toJson(writer, value.bannerName)
        writer.name("jumpType")
        stringAdapter.toJson(writer, value.jumpType)
        writer.name("gameID")
        stringAdapter.toJson(writer, value.gameID)
        writer.name("jumpUrl")
        stringAdapter.toJson(writer, value.jumpUrl)
        writer.name("promoImage")
        stringAdapter.toJson(writer, value.promoImage)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("BannerBean").append(')')
        }
}
