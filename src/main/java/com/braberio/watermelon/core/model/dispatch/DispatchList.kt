/*
 * Holds one page of Dispatch records with its page and total counts, serialized by
 * DispatchListJsonAdapter.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class DispatchList(
    @Json(name = "list") val list: List<Dispatch>,
    @Json(name = "page_count") val pageCount: Int,
    @Json(name = "total_count") val totalCount: Int

)
