/*
 * Describes one popular game entry and flattens it into an Android Parcel and back. writeToParcel
 * and the Parcel constructor walk the nine fields in the same order, writing strings and ints
 * directly and the tags as a string list. A change to one side must be mirrored on the other.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 热门游戏信息实体
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class HotGameBean(
    /** *游戏ID，唯一标识 */
    val gameID: String,
    val atID: String,
    /** *游戏名称 */
    val name: String,
    /** *游戏类型 */
    val gameType: Int,
    /** *标签列表 */
    val tags: List<String>?,
    /** *搜索关键词 */
    val keywords: String,
    /** *游戏logo图片地址 */
    val logo: String,
    /** *游戏封面图片地址 */
    val coverImage: String,
    /** *状态 */
    val status: Int
) : Parcelable {
    /**
     * Every String field asserts non-null, so a parcel holding a null string would throw here.
     * tags alone may come back null, because createStringArrayList returns null for a list written
     * as null.
     */
    constructor(parcel: Parcel) : this(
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

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(gameID)
        out.writeString(atID)
        out.writeString(name)
        out.writeInt(gameType)
        out.writeStringList(tags)
        out.writeString(keywords)
        out.writeString(logo)
        out.writeString(coverImage)
        out.writeInt(status)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HotGameBean> {
        
        override fun createFromParcel(p: Parcel): HotGameBean = HotGameBean(p)
        
        override fun newArray(size: Int): Array<HotGameBean?> = arrayOfNulls(size)
    }
}
