/*
 * Holds a nullable list of SpareadRecords together with a count, converted to JSON by Moshi and
 * passed through an Android Parcel. Equality and the hash cover both fields. In the parcel, the
 * list appears as a presence flag, then its size, then each element written by its own
 * writeToParcel. createFromParcel reads these back in that order using SpareadRecords.CREATOR.
 */
package com.braberio.watermelon.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class SpareadRecord(
    @Json(name = "SpareadRecords")
    var spareadRecords: List<SpareadRecords>?,
    @Json(name = "Count")
    val count: Int
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is SpareadRecord) {
            false
        } else {
            val record = other as SpareadRecord?
            if (spareadRecords != record!!.spareadRecords) {
                false
            } else {
                count == record.count
            }
        }
    }

    override fun hashCode(): Int {
        return (spareadRecords?.hashCode() ?: 0) * 31 + count.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means null, while a non-null empty list writes 1 and then 0, so it comes back as
        // an empty list and not as null.
        if (spareadRecords == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(spareadRecords!!.size)
            for (elem in spareadRecords!!) {
                elem.writeToParcel(parcel, flags)
            }
        }

        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpareadRecord> {
        override fun createFromParcel(parcel: Parcel): SpareadRecord {
            var list: MutableList<SpareadRecords>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = java.util.ArrayList(size)
                for (i in 0 until size) {
                    list.add(SpareadRecords.CREATOR.createFromParcel(parcel))
                }
            }

            // count is written last, so it is read only after every list element has been
            // consumed.
            return SpareadRecord(list, parcel.readInt())
        }

        override fun newArray(size: Int): Array<SpareadRecord?> {
            return arrayOfNulls(size)
        }
    }
}
