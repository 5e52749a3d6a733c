/*
 * Holds one page of library games (total, page number and the list) and lets it travel as an
 * Android Parcel. writeToParcel and Creator.createFromParcel must agree on one layout: total,
 * page, the element count, then each GameInfo in turn.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import java.util.ArrayList

/**
 * 库内游戏列表响应体。
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class GameLibListResponse(
    val total: Int,
    val page: Int,
    val list: List<GameInfo>,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        dest.writeInt(page)
        // The count tells the reader how many GameInfo records follow; an empty list writes just
        // 0.
        dest.writeInt(list.size)
        for (e in list) {
            e.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<GameLibListResponse> {
        override fun createFromParcel(parcel: Parcel): GameLibListResponse {
            val total = parcel.readInt()
            val page = parcel.readInt()
            // With n = 3, the list is sized for three and exactly three GameInfo records are read
            // in order.
            val n = parcel.readInt()
            val list = ArrayList<GameInfo>(n)
            repeat(n) {
                list.add(GameInfo.CREATOR.createFromParcel(parcel))
            }
            return GameLibListResponse(total, page, list)
        }

        override fun newArray(size: Int): Array<GameLibListResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameLibListResponse> = Creator()
    }
}
