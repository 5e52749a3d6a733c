/*
 * A game entry record, built from JSON by the Moshi adapter in this package and passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must agree on
 * field order and encoding, because a parcel carries no field names. Each value is read back in
 * the exact sequence it was written. The nullable modifierStatus is written as a presence flag
 * followed by the value, so null and 0 survive the round trip as different values.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * With a non-empty generator, Moshi's code generator skips this class, and the adapter is looked
 * up by name as GameBeanJsonAdapter in this package.
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class GameBean (
    val atID: String,
    val coverImage: String,
    val gameID: String,
    val gameType: Int,
    val inputMethods: List<String>?,
    val keyboard: String?,
    val keywords: String?,
    val logo: String,
    val name: String,
    val status: Long,
    val tags: List<String>?,
    val xbox: String?,
    val content: String?,
    val modifierStatus: Int?,
    val modifierData: String?,
    var videoUrl: String?
) : Parcelable {
    /**
     * The write sequence here is the contract for createFromParcel, so adding, removing or
     * reordering a field means changing both sides together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(atID)
        dest.writeString(coverImage)
        dest.writeString(gameID)
        dest.writeInt(gameType)
        dest.writeStringList(inputMethods)
        dest.writeString(keyboard)
        dest.writeString(keywords)
        dest.writeString(logo)
        dest.writeString(name)
        dest.writeLong(status)
        dest.writeStringList(tags)
        dest.writeString(xbox)
        dest.writeString(content)
        // An Int? cannot go through writeInt directly, so a flag comes first. For example, null
        // writes only 0, while 0 writes 1 then 0.
        if (modifierStatus == null) {
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            dest.writeInt(modifierStatus)
        }
        dest.writeString(modifierData)
        dest.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GameBean> {
        /**
         * The arguments are positional and follow the write order. A null string for atID,
         * coverImage, gameID, logo or name throws here through !!.
         */
        override fun createFromParcel(parcel: Parcel): GameBean {
            return GameBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0 ) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<GameBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameBean> = Creator()
    }

}
