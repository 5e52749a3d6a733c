/*
 * Holds one page of hot-game results and makes it Parcelable. writeToParcel writes total, page,
 * the list size and then each HotGameBean; createFromParcel must read them back in exactly that
 * order, handing each element to HotGameBean.CREATOR.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
class HotGames(
    val total: Int,
    val page: Int,
    val list: List<HotGameBean>
) : Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        dest.writeInt(page)
        dest.writeInt(list.size)
        list.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<HotGames> {
        override fun createFromParcel(parcel: Parcel): HotGames {
            val total = parcel.readInt()
            val page = parcel.readInt()
            // The size written before the beans tells how many to read, so a size of 0 gives an
            // empty list and the loop never runs.
            val listSize = parcel.readInt()
            val list = mutableListOf<HotGameBean>()
            repeat(listSize) {
                list.add(HotGameBean.CREATOR.createFromParcel(parcel))
            }
            return HotGames(total, page, list)
        }

        override fun newArray(size: Int): Array<HotGames?> {
            return arrayOfNulls(size)
        }
    }
}
