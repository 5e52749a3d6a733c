/*
 * Parcelable response wrapper holding one optional contact payload, read through its committed
 * Moshi adapter.
 */
package com.braberio.watermelon.core.model.user

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true, generator = "committed")
@Parcelize
data class ContactResponse(
	val data: ContactData?
) : Parcelable
