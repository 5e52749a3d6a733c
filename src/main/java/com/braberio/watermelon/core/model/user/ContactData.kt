/*
 * Holds five optional contact strings that can be read from JSON and packed into an Android
 * Parcel. writeToParcel and createFromParcel must keep the same field order, because a Parcel is
 * read back strictly in the order it was written.
 */
package com.braberio.watermelon.core.model.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class ContactData(
    val qq: String?,
    val tel: String?,
    val wechat: String?,
    val company: String?,
    val beian: String?,
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.qq)
        dest.writeString(this.tel)
        dest.writeString(this.wechat)
        dest.writeString(this.company)
        dest.writeString(this.beian)
    }

    class Creator : Parcelable.Creator<ContactData> {
        override fun createFromParcel(source: Parcel): ContactData {
            // Reads in the order written: qq, tel, wechat, company, beian; a null written by
            // writeString reads back as null.
            return ContactData(
                qq = source.readString(),
                tel = source.readString(),
                wechat = source.readString(),
                company = source.readString(),
                beian = source.readString()
            )
        }

        override fun newArray(size: Int): Array<ContactData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactData> = Creator()
    }
}
