/*
 * Carries one game-session record and converts it to and from an Android Parcel, so it can travel
 * in a Bundle or Intent. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same sequence: four strings and a string list, then the three longs.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * @className: GameRecord
 * @description: 游戏记录实体
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class GameRecord(
    val token: String,
    val gameID: String,
    val name: String,
    val tags: List<String>,
    val coverImage: String,
    val startTime: Long,
    val stopTime: Long,
    val duration: Long
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in constructor order, so reordering them here without changing
     * createFromParcel shifts every later read onto the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(token)
            writeString(gameID)
            writeString(name)
            writeStringList(tags)
            writeString(coverImage)
            writeLong(startTime)
            writeLong(stopTime)
            writeLong(duration)
        }
    }


    companion object CREATOR : Parcelable.Creator<GameRecord> {
        /**
         * Reads in the same order; each string or list read is asserted with !!, so a null in any
         * of those slots throws.
         */
        override fun createFromParcel(parcel: Parcel): GameRecord {
            return GameRecord(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GameRecord?> {
            return arrayOfNulls(size)
        }
    }
}
