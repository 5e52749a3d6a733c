/*
 * Holds one last-play record that can be passed between Android components as a Parcelable and
 * read from or written to JSON through Moshi. writeToParcel and Creator.createFromParcel must
 * handle the five fields in the same order: playToken, deviceID, status, gameID, remoteID.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class LastPlay(
    val playToken: String,
    val deviceID: String,
    val status: Int,
    val gameID: String,
    val remoteID: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(playToken)
        dest.writeString(deviceID)
        dest.writeInt(status)
        dest.writeString(gameID)
        dest.writeString(remoteID)
    }

    class Creator : Parcelable.Creator<LastPlay> {
        override fun createFromParcel(parcel: Parcel): LastPlay = LastPlay(
            playToken = parcel.readString()!!,
            deviceID = parcel.readString()!!,
            status = parcel.readInt(),
            gameID = parcel.readString()!!,
            remoteID = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<LastPlay?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LastPlay> = Creator()
    }
}
