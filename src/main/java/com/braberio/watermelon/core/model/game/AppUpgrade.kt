/*
 * Carries an upgrade record that Moshi maps from JSON and that can be flattened into an Android
 * Parcel. The parcel holds the four strings and then the integer, and Creator reads them back in
 * that same order.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class AppUpgrade(
    val appType: String,
    val version: String,
    val downloadUrl: String,
    val content: String,
    val forceUpdate: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appType)
        dest.writeString(version)
        dest.writeString(downloadUrl)
        dest.writeString(content)
        dest.writeInt(forceUpdate)
    }

    class Creator : Parcelable.Creator<AppUpgrade> {
        override fun createFromParcel(parcel: Parcel): AppUpgrade {
            // Each `!!` throws if the parcel yields a null string at that position, for example
            // when the read order drifts from the write order.
            return AppUpgrade(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AppUpgrade?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppUpgrade> = Creator()
    }
}
