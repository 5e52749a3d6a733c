/*
 * Holds a login result mapped by Moshi from JSON, with tokens, expiry and optional user info, plus
 * a deviceId. It is Parcelable: writeToParcel and CREATOR.createFromParcel are purely positional
 * and must keep the same order. That order is access token, refresh token, expiresIn, a user
 * presence flag with the user's fields, then deviceId.
 */
package com.braberio.watermelon.core.model.login

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "expiresIn") val expiresIn: Long,
    @Json(name = "user") var user: UserInfo?,
    var deviceId: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeLong(expiresIn)
        // Presence flag followed by the user's own parcel data
        val user = this.user
        // Writing 0 means no user follows. On reading, a 1 hands the parcel to UserInfo.CREATOR,
        // which consumes exactly the values UserInfo.writeToParcel wrote, leaving deviceId as the
        // next string.
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        parcel.writeString(deviceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginResponse> {
        override fun createFromParcel(parcel: Parcel): LoginResponse {
            // The `!!` on both tokens relies on writeToParcel having written non-null strings.
            // deviceId may come back null.
            return LoginResponse(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LoginResponse?> {
            return arrayOfNulls(size)
        }
    }
}
