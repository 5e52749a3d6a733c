/*
 * Holds a set of signing parameters, all as nullable strings, which Moshi deserializes through an
 * adapter generated from the JsonClass annotation. The class can also travel between Android
 * components as a Parcelable. writeToParcel and createFromParcel agree only by position: twelve
 * writes and twelve reads, both in the order of the constructor parameters.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * 签名信息模型
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class SignInfo(
    /** 应用ID */
    val appID: String?,

    /** 追加值 */
    var appendValue: String?,

    /** 业务游戏ID */
    val businessGameId: String?,

    /** 客户端类型 */
    val clientType: String?,

    /** 游戏ID */
    val gameID: String?,

    /** 协议数据 */
    val protoData: String?,

    /** 签名 */
    val sign: String?,

    /** 签名类型 */
    val signType: String?,

    /** 时间戳 */
    val timeStamp: String?,

    /** 用户信息 */
    val userInfo: String?,

    /** 播放 Token */
    val playToken: String? = null,

    /** 渠道ID */
    val channelId: String? = null
) : Parcelable {

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * writeString accepts null and readString returns that null back, so null fields survive the
     * round trip. Reordering, adding or removing a write shifts every later field unless
     * createFromParcel changes to match.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appID)
        dest.writeString(appendValue)
        dest.writeString(businessGameId)
        dest.writeString(clientType)
        dest.writeString(gameID)
        dest.writeString(protoData)
        dest.writeString(sign)
        dest.writeString(signType)
        dest.writeString(timeStamp)
        dest.writeString(userInfo)
        dest.writeString(playToken)
        dest.writeString(channelId)
    }

    /**
     * Android looks up a static field named CREATOR. Naming the companion object CREATOR makes
     * Kotlin emit that field.
     */
    companion object CREATOR : Parcelable.Creator<SignInfo> {
        override fun createFromParcel(parcel: Parcel): SignInfo = SignInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * The array contains nulls, which the Parcelable framework fills as it reads each element.
         */
        override fun newArray(size: Int): Array<SignInfo?> = arrayOfNulls(size)
    }
}
