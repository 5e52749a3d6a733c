/*
 * Carries a dispatch queue's status (fast-queue flag, queue counts and wait times in seconds) as
 * JSON through Moshi and across Android components as a Parcelable. The Parcel is read back by
 * position, so writeToParcel and Creator.createFromParcel must list the seven fields in the same
 * order.
 */
package com.braberio.watermelon.core.model.dispatch

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A non-empty generator value stops Moshi code generation, so Moshi uses the
 * DispatchQueueInfoJsonAdapter class in this package instead.
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class DispatchQueueInfo(
    // 是否走快速通道
    @Json(name = "is_use_fast_queue_prop")
    val isUseFastQueueProp: Boolean,

    // 上一次等待时长 单位s
    @Json(name = "last_user_wait_second")
    val lastUserWaitSecond: Int,

    // 排队总数
    @Json(name = "total_num")
    val totalNum: Int,

    // 快速通道排队数
    @Json(name = "wait_fast_queue_num")
    val waitFastQueueNum: Int,

    // 等待数
    @Json(name = "wait_num")
    val waitNum: Int,

    // 等待时长 单位s
    @Json(name = "wait_second")
    val waitSecond: Int,

    // vip排队数
    @Json(name = "wait_vip_num")
    val waitVipNum: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel has no Boolean slot here, so the flag is stored as 1 or 0 and rebuilt with
        // readInt() != 0.
        dest.writeInt(if (isUseFastQueueProp) 1 else 0)
        dest.writeInt(lastUserWaitSecond)
        dest.writeInt(totalNum)
        dest.writeInt(waitFastQueueNum)
        dest.writeInt(waitNum)
        dest.writeInt(waitSecond)
        dest.writeInt(waitVipNum)
    }

    class Creator : Parcelable.Creator<DispatchQueueInfo> {
        override fun createFromParcel(parcel: Parcel): DispatchQueueInfo {
            // Named arguments are evaluated in the order written, so each readInt takes the value
            // that writeToParcel wrote in that position.
            return DispatchQueueInfo(
                isUseFastQueueProp = parcel.readInt() != 0,
                lastUserWaitSecond = parcel.readInt(),
                totalNum = parcel.readInt(),
                waitFastQueueNum = parcel.readInt(),
                waitNum = parcel.readInt(),
                waitSecond = parcel.readInt(),
                waitVipNum = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DispatchQueueInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DispatchQueueInfo> = Creator()
    }
}
