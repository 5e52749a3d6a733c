/*
 * Holds one game's detail record and passes it between Android components as a Parcelable.
 * writeToParcel writes the nine properties in declaration order, and the nested Creator reads them
 * back in that same order, so the two must change together. JSON reading and writing goes through
 * GameInfoJsonAdapter.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * The non-empty generator stops Moshi's code generator from emitting an adapter for this class, so
 * GameInfoJsonAdapter does that work.
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class GameInfo(
    /**
     * 游戏id
     */
    val gameID: String,

    val atID: String,

    /**
     * 游戏名称
     */
    val name: String,                  //游戏名称

    /**
     * 游戏类型
     */
    val gameType: Int,

    /**
     * 游戏上挂标签
     */
    val tags: List<String>?,

    /**
     * 关键字
     */
    val keywords: String,
    /**
     * 游戏Logo
     */
    val logo: String,
    /**
     * 游戏封面
     */
    val coverImage: String,
    /**
     * 游戏状态
     */
    val status: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gameID)
        dest.writeString(atID)
        dest.writeString(name)
        dest.writeInt(gameType)
        // tags is the only nullable value written here; writeStringList records null distinctly,
        // so createStringArrayList can return null again.
        dest.writeStringList(tags)
        dest.writeString(keywords)
        dest.writeString(logo)
        dest.writeString(coverImage)
        dest.writeInt(status)
    }

    class Creator : Parcelable.Creator<GameInfo> {
        /**
         * Reads must follow writeToParcel exactly; each !! throws NullPointerException if a string
         * slot holds null.
         */
        override fun createFromParcel(parcel: Parcel): GameInfo {
            return GameInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GameInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameInfo> = Creator()
    }
}
