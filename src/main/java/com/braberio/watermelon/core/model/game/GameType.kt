/*
 * Holds a game's tag list and parcels it as one string list. The constructor's non-null assertion
 * holds because writeToParcel is only given the non-null tags property.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class GameType(
    /** *标签列表 */
    val tags: List<String>
) : Parcelable {
    /**
     * A list stored as null in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(tags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GameType> {
        
        override fun createFromParcel(p: Parcel): GameType = GameType(p)
        
        override fun newArray(size: Int): Array<GameType?> = arrayOfNulls(size)
    }
}
