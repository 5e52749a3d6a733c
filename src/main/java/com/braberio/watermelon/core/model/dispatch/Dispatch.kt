/*
 * Moshi model of a dispatch record with snake_case JSON keys. It holds a primary and a backup
 * address, each also in a wss form, plus id, name, status, create and update times kept as
 * strings, and the three *_per integers. All twelve properties are non-null.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class Dispatch(
    @Json(name = "create_time") val createTime: String,
    @Json(name = "dispatch_addr") val dispatchAddr: String,
    @Json(name = "dispatch_addr_bak") val dispatchAddrBak: String,
    @Json(name = "dispatch_addr_bak_wss") val dispatchAddrBakWss: String,
    @Json(name = "dispatch_addr_wss") val dispatchAddrWss: String,
    @Json(name = "fast_queue_dev_per") val fastQueueDevPer: Int,
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "special_channel_dev_per") val specialChannelDevPer: Int,
    @Json(name = "status") val status: Int,
    @Json(name = "update_time") val updateTime: String,
    @Json(name = "vip_dev_per") val vipDevPer: Int
)
