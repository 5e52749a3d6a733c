/*
 * Holds one promotional banner entry, which Moshi builds from JSON and which can travel between
 * Android components as a Parcelable.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true, generator = "committed")
data class BannerBean(
    val bannerName: String,
    val jumpType: String,
    val gameID: String,
    val jumpUrl: String,
    val promoImage: String,
    val sort: Int,
) : Parcelable
