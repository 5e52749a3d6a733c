/*
 * Converts a BannerListWrapper to and from a JSON object whose only recognised key is list. The
 * list value is read and written by a nested Moshi adapter for List<BannerBean>.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BannerListWrapperJsonAdapter(moshi: Moshi) :
	JsonAdapter<BannerListWrapper>() {
	/**
	 * selectName returns 0 for the name list and -1 for any other name.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("list")

	private val nullableListOfBannerBeanAdapter: JsonAdapter<List<BannerBean>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, BannerBean::class.java),
			emptySet(), "list")

	override fun toString(): String = buildString(39) {
		append("GeneratedJsonAdapter(").append("BannerListWrapper").append(')')
	}

	override fun fromJson(reader: JsonReader): BannerListWrapper {
		// Stays null when the object has no list key, so the wrapper then holds a null list.
		var list: List<BannerBean>? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> list = nullableListOfBannerBeanAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return BannerListWrapper(
				list = list
		)
	}

	override fun toJson(writer: JsonWriter, value_: BannerListWrapper?) {
		// A null wrapper throws instead of writing JSON null; wrapping the adapter with nullSafe()
		// handles nulls.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("list")
		nullableListOfBannerBeanAdapter.toJson(writer, value_.list)
		writer.endObject()
	}
}
