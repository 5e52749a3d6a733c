/*
 * Holds one module record that Moshi reads and writes under its JSON names and that Android can
 * pass through a Parcel. Equality and hashing depend only on id, so two modules with the same id
 * but different names compare equal. writeToParcel and createFromParcel must handle the fields in
 * the same sequence, and each nullable Int is preceded by a 0/1 presence flag.
 */
package com.braberio.watermelon.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class SpareadModule(
    @Json(name = "ID")
    val id: Int,
    @Json(name = "name")
    var name: String,
    @Json(name = "is_top")
    var isTop: Int? = null,
    @Json(name = "mark_url")
    var markUrl: String,
    @Json(name = "module_type")
    var moduleType: Int? = null,
    @Json(name = "index")
    var index: Int? = null,
    @Json(name = "name_switch")
    var nameSwitch: Int? = null,
) : Parcelable {
    /**
     * Instances are equal when their ids match, whatever the other fields hold; because hashCode
     * returns id, equal objects also hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (javaClass != other?.javaClass) {
            false
        } else {
            val module = other as SpareadModule?
            id == module!!.id
        }
    }

    override fun hashCode(): Int {
        return id
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // A nullable Int is written as flag 0 alone, or as flag 1 followed by the value: index = 5
        // writes 1 and then 5, while index = null writes only 0.
        if (isTop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isTop!!)
        }
        parcel.writeString(markUrl)
        if (moduleType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(moduleType!!)
        }
        if (index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(index!!)
        }
        if (nameSwitch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nameSwitch!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpareadModule> {
        /**
         * Fields are read in exactly the write order; a flag of 0 yields null without consuming a
         * value, and a null name or markUrl string makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): SpareadModule {
            return SpareadModule(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                isTop = if (parcel.readInt() == 0) null else parcel.readInt(),
                markUrl = parcel.readString()!!,
                moduleType = if (parcel.readInt() == 0) null else parcel.readInt(),
                index = if (parcel.readInt() == 0) null else parcel.readInt(),
                nameSwitch = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SpareadModule?> {
            return arrayOfNulls(size)
        }
    }
}
