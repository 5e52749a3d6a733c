/*
 * Models one machine configuration with its rooms and nested config; name and status have no
 * @Json, so their property names are their keys.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class MachineDataBean(
    @Json(name = "config_id")
    val configId: Int,
    val name: String,
    val status: Int,
    @Json(name = "room_list")
    val roomList: List<ServerListBean>,
    @Json(name = "config")
    val configInfo: MachineListConfig,
)
