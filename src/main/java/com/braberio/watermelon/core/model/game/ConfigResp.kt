/*
 * Holds a config response with a time value and two optional popup strings that default to null.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true, generator = "committed")
data class ConfigResp(
    val time: Long,
    val indePopupTitle: String? = null,
    val indePopupText: String? = null,
): Parcelable
