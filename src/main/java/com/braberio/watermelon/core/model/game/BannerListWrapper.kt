/*
 * Wraps a nullable list of banners that Moshi can parse and Android can parcel.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true, generator = "committed")
data class BannerListWrapper(
    val list: List<BannerBean>?
): Parcelable
