/*
 * Holds a Moshi-mapped list of Sparead entries with a count and makes both it and the nested
 * Sparead Parcelable by hand, so each writeToParcel and its CREATOR must handle the same fields in
 * the same order.
 */
package com.braberio.watermelon.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class SpareadList(
    @Json(name = "Spareads") var spareads: List<Sparead> = mutableListOf(),
    @Json(name = "Count") val count: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so createFromParcel knows how many entries to read; entries carry no
        // class name, so they must be read back through Sparead.CREATOR.
        parcel.writeInt(spareads.size)
        spareads.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(count)
    }

    override fun describeContents() = 0

    @JsonClass(generateAdapter = true, generator = "committed")
    data class Sparead(
        @Json(name = "ID") val id: Int,
        @Json(name = "name") val name: String,
        @Json(name = "index") val index: Int,
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(name)
            parcel.writeInt(index)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField final val CREATOR = object : Parcelable.Creator<Sparead> {
                override fun createFromParcel(parcel: Parcel) =
                    Sparead(parcel.readInt(), parcel.readString()!!, parcel.readInt())
                override fun newArray(size: Int) = arrayOfNulls<Sparead>(size)
            }
        }
    }

    companion object {
        @JvmField final val CREATOR = object : Parcelable.Creator<SpareadList> {
            override fun createFromParcel(parcel: Parcel) = SpareadList(
                parcel.readInt().let {
                    // Presized from the stored size; all entries are read before count, matching
                    // the write order.
                    val list = ArrayList<Sparead>(it);
                    for (i in 0 until it)
                        list.add(Sparead.CREATOR.createFromParcel(parcel))

                    list
                },
                parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<SpareadList>(size)
        }
    }
}
