/*
 * Describes one pay entrance entry that Moshi builds from JSON and that Android components can
 * pass as a Parcelable. Annotated properties read snake_case JSON keys, while the rest use their
 * own names as keys. writeToParcel and the nested Creator must handle the eighteen properties in
 * the same order and with the same types, because a parcel is read back by position.
 */
package com.braberio.watermelon.core.model.pay

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
class PayEntranceAppBean(
    val id: Int,
    val position: Int,
    @field:Json(name = "pay_kind")
    val payKind: Int,
    @field:Json(name = "pay_url")
    var payUrl: String,
    val pay_picture_id: Int,
    val platform: String,
    val status: Int,
    @field:Json(name = "active_id")
    val activeId: Int,
    @field:Json(name = "pay_name")
    val payName: String,
    @field:Json(name = "channel_ids")
    val channelIds: String,
    @field:Json(name = "user_type")
    val userType: String,
    @field:Json(name = "primary_status")
    val primaryStatus: Int,
    val channel: String,
    @field:Json(name = "create_time")
    val createTime: String,
    @field:Json(name = "update_time")
    val updateTime: String,
    val url: String,
    val name: String,
    val sort: Int = 0
) : Parcelable {

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Every string property is non-null, so writeString never stores null here, and the !! reads
     * in Creator rely on that.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(position)
        dest.writeInt(payKind)
        dest.writeString(payUrl)
        dest.writeInt(pay_picture_id)
        dest.writeString(platform)
        dest.writeInt(status)
        dest.writeInt(activeId)
        dest.writeString(payName)
        dest.writeString(channelIds)
        dest.writeString(userType)
        dest.writeInt(primaryStatus)
        dest.writeString(channel)
        dest.writeString(createTime)
        dest.writeString(updateTime)
        dest.writeString(url)
        dest.writeString(name)
        dest.writeInt(sort)
    }

    class Creator : Parcelable.Creator<PayEntranceAppBean> {
        override fun createFromParcel(parcel: Parcel): PayEntranceAppBean {
            // The arguments are positional. A read order that differs from writeToParcel would
            // shift values into the wrong properties or misread int and string slots.
            return PayEntranceAppBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PayEntranceAppBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayEntranceAppBean> = Creator()
    }
}
