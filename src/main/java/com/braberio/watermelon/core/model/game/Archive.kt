/*
 * Holds an archive record with a download URL, MD5 text, two Long times, a duration and several
 * identifiers. Moshi maps it from JSON, and it can be flattened into an Android Parcel.
 * writeToParcel and Creator.createFromParcel must agree field by field on both order and type.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class Archive(
    val cid: String,
    val downLoadUrl: String,
    val createdTime: Long,
    val fileMD5: String,
    val source: String,
    val format: String,
    val productID: String,
    val updateTime: Long,
    val id: String,
    val duration: Int
) : Parcelable {
    /**
     * Parcels carry no field names. Adding or reordering a field therefore needs the same change
     * in createFromParcel, or every later value is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cid)
        parcel.writeString(downLoadUrl)
        parcel.writeLong(createdTime)
        parcel.writeString(fileMD5)
        parcel.writeString(source)
        parcel.writeString(format)
        parcel.writeString(productID)
        parcel.writeLong(updateTime)
        parcel.writeString(id)
        parcel.writeInt(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Archive> {
        override fun createFromParcel(parcel: Parcel): Archive {
            return Archive(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Archive?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Archive> = Creator()
    }
}
