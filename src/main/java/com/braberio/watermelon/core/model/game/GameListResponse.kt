/*
 * Wraps a list of GameItem and carries it through a Parcel, writing the element count and then
 * each item, which Creator reads back in the same order.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import java.util.ArrayList

/**
 * 游戏列表响应体。
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class GameListResponse(
    val list: List<GameItem>
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come before the items, since createFromParcel reads it to know how many
        // GameItem records to rebuild; an empty list writes only 0.
        dest.writeInt(list.size)
        for (e in list) {
            e.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<GameListResponse> {
        override fun createFromParcel(parcel: Parcel): GameListResponse {
            val n = parcel.readInt()
            val list = ArrayList<GameItem>(n)
            repeat(n) {
                list.add(GameItem.CREATOR.createFromParcel(parcel))
            }
            return GameListResponse(list)
        }

        override fun newArray(size: Int): Array<GameListResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameListResponse> = Creator()
    }
}
