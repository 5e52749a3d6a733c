/*
 * Carries one optional SignInfo and moves it across an Android Parcel. writeToParcel emits an int
 * presence flag and then the SignInfo's own fields. The Parcel constructor reads that flag first,
 * so both sides must keep this exact order.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * 签到游戏信息实体
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class GameSignBean(
    val info: SignInfo?
) : Parcelable {
    /**
     * A 0 flag yields null without reading further. Any other value hands the rest to
     * SignInfo.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else SignInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // 先写入是否存在的标记，再写入内容
        if (info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            info.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GameSignBean> {
        override fun createFromParcel(p: Parcel): GameSignBean = GameSignBean(p)
        override fun newArray(size: Int): Array<GameSignBean?> = arrayOfNulls(size)
    }
}
