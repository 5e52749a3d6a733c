/*
 * Holds one page of game records with optional total and page counters, and parcels them by hand.
 * Each nullable field is written as a 1/0 presence flag, followed by its value only when it is
 * present. The list is written as a flag, a count, then each GameRecord in its own parcel form,
 * and createFromParcel reads in exactly this sequence.
 */
package com.braberio.watermelon.core.model.game

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * @className: GameRecordResponse
 * @description: 游戏记录返回值响应
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class GameRecordResponse(
    val total: Int?,
    val page: Int?,
    val list: List<GameRecord>?
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Example: total = 5 writes 1 and then 5, while total = null writes a single 0, so the
            // reader reads no value after a 0.
            total?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            page?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            list?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { record ->
                    record.writeToParcel(dest, flags)
                }
            } ?: writeInt(0)


        }
    }

    companion object CREATOR : Parcelable.Creator<GameRecordResponse> {
        override fun createFromParcel(parcel: Parcel): GameRecordResponse {
            return GameRecordResponse(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // Reads size records back to back; this depends on each GameRecord reading
                    // exactly what its writeToParcel wrote.
                    List(size) { GameRecord.createFromParcel(parcel) }
                }
            )
        }

        override fun newArray(size: Int): Array<GameRecordResponse?> {
            return arrayOfNulls(size)
        }
    }


}
