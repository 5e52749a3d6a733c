/*
 * Holds a user profile mapped by Moshi from the JSON names in the @Json annotations and carried
 * between components as a Parcelable. writeToParcel writes fourteen values in declaration order,
 * and createFromParcel reads them back positionally with matching typed calls. Adding or
 * reordering a field therefore means changing both at the same spot, or every later read shifts.
 * Only userId, avatar and unionID are nullable.
 */
package com.braberio.watermelon.core.model.login

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A non-empty generator value tells Moshi's annotation processor not to create an adapter for this
 * class.
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class UserInfo(
    @Json(name = "userID") val userId: String?,
    @Json(name = "nickname") val nickname: String,
    @Json(name = "phone") val phone: String,
    @Json(name = "openID") val openID: String,
    @Json(name = "level") val level: Int,
    @Json(name = "duration") val duration: Int,
    @Json(name = "inviteCode") val inviteCode: String,
    @Json(name = "realName") val realName: String,
    @Json(name = "idCard") val idCard: String,
    @Json(name = "expires") val expires: Long,
    @Json(name = "orders") val orders: Int,
    @Json(name = "channelCode") val channelCode: String,
    @Json(name = "avatar") val avatar: String? = null,
    @Json(name = "unionID") val unionID: String? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // userId is nullable, so it is read back without `!!`, like avatar and unionID at the end.
    parcel.writeString(userId)
    parcel.writeString(nickname)
    parcel.writeString(phone)
    parcel.writeString(openID)
    parcel.writeInt(level)
    parcel.writeInt(duration)
    parcel.writeString(inviteCode)
    parcel.writeString(realName)
    parcel.writeString(idCard)
    // expires is a Long, so it must use writeLong here and readLong in createFromParcel. Mixing an
    // int and a long call would misalign all the fields after it.
    parcel.writeLong(expires)
    parcel.writeInt(orders)
    parcel.writeString(channelCode)
    parcel.writeString(avatar)
    parcel.writeString(unionID)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<UserInfo> {
    /**
     * Each `!!` expects the non-null field that writeToParcel stored at that position. A parcel
     * written in a different order would fail here or set values on the wrong fields.
     */
    override fun createFromParcel(parcel: Parcel): UserInfo {
      return UserInfo(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<UserInfo?> {
      return arrayOfNulls(size)
    }
  }
}
