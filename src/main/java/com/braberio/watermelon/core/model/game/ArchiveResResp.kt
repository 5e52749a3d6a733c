/*
 * Holds a status code and an optional list of Archive, parceled by hand so it can be passed
 * through Android Parcels. writeToParcel writes the code, a 0/1 presence flag, the count and then
 * each Archive in turn. CREATOR.createFromParcel must read them back in exactly that order, or
 * every later field shifts.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class ArchiveResResp(
    val code: Int,
    val list: List<Archive>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        val list = this.list
        // A presence flag precedes the list; each item is written inline without its own marker.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (archive in list) {
                archive.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArchiveResResp> {
        override fun createFromParcel(parcel: Parcel): ArchiveResResp {
            val code = parcel.readInt()
            // A flag of 0 restores null, so null and an empty list stay distinct: an empty list is
            // written as 1 followed by 0.
            val list: List<Archive>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<Archive>(size)
                repeat(size) {
                    // Each item is read in place through Archive.CREATOR, matching the inline
                    // writes that carry no per-item marker.
                    items.add(Archive.CREATOR.createFromParcel(parcel))
                }
                items
            }
            return ArchiveResResp(code, list)
        }

        override fun newArray(size: Int): Array<ArchiveResResp?> {
            return arrayOfNulls(size)
        }
    }
}
