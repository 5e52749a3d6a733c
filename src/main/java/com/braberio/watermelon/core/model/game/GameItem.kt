/*
 * Holds a summary entry for one game and passes it between Android components as a Parcelable.
 * writeToParcel and the nested Creator walk the nine properties in the same order with matching
 * calls. Strings use readString, Ints use readInt, the Long publishTime uses readLong, and the
 * nullable tags list uses createStringArrayList.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class GameItem(
    val gameName: String,          //游戏名称
    val gameID: String,            //游戏ID
    val status: Int,               //游戏状态
    val publishTime: Long,         //游戏发布时间
    val coverImage: String,          //游戏封面
    val logo: String,             //游戏logo
    val tags: List<String>?,          //游戏标签
    val sort: Int,
    val gameType: Int,              //游戏类型
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gameName)
        dest.writeString(gameID)
        dest.writeInt(status)
        // publishTime is the only Long, so its write and its read must both use the Long calls, or
        // every later field would shift.
        dest.writeLong(publishTime)
        dest.writeString(coverImage)
        dest.writeString(logo)
        dest.writeStringList(tags)
        dest.writeInt(sort)
        dest.writeInt(gameType)
    }

    class Creator : Parcelable.Creator<GameItem> {
        override fun createFromParcel(parcel: Parcel): GameItem {
            // Each !! throws NullPointerException if a string slot was written as null.
            return GameItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GameItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameItem> = Creator()
    }
}
