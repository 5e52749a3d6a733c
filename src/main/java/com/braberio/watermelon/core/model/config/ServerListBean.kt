/*
 * Describes one server line decoded from JSON by Moshi, where @Json names map snake_case keys onto
 * Kotlin properties. Constructor properties with a default, such as the Tencent cloud key, take
 * that default when the key is missing. The four body properties start at zero or false and, being
 * var, may be changed later.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A non-empty generator value tells Moshi's codegen not to emit this class's adapter itself.
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class ServerListBean(
    val id: Int,
    val name: String,// 线路名称
    @Json(name = "room_ip")
    val roomIp: List<String>?,// 线路ip列表
    val status: Int,
    var app_link_ip: String,
    @Json(name = "busy")
    var busy: Int,
    @Json(name = "webrtc_addr")
    var webrtcAddress: String,
    @Json(name = "ws_addr")
    var wsAddress: String,
    @Json(name = "supplier")
    var supplier: String,
    @Json(name = "wss_addr")
    var wssAddress: String,
    @Json(name = "webrtc_bak_addr")
    var webrtcBakAddress: String,
    @Json(name = "ws_bak_addr")
    var wsBakAddress: String,
    @Json(name = "wss_bak_addr")
    var wssBakAddress: String,
    @Json(name = "tecent_switch")
    var tecentSwitch: Int,
    @Json(name = "mobile_game_switch")
    var mobileGameSwitch: Int,
    @Json(name = "app_speed_addr")
    var appSpeedAddress: String,
    @Json(name = "app_speed_bak_addr")
    var appSpeedBackAddress: String,
    //腾讯云key
    @Json(name = "tencent_cloud_key")
    val tencentCloudKey: String = "",
    //腾讯云分组
    @Json(name = "tencent_cloud_group")
    val tencentCloudGroup: String = "",
    val coturn: String = "",
    @Json(name = "custom_field")
    val customField: String = "",
    @Json(name = "easyplayer_game_switch")
    val easyPlayerGameSwitch: Int,
    @Json(name = "kaopuyun_switch")
    val kaoPuYunSwitch: Int,
    @Json(name = "kaopuyun_channel_id")
    val kaoPuYunChannelId: String? = "" // 频道id
) {
    /**
     * These four fields are declared outside the constructor, so the data class leaves them out of
     * equals, hashCode, toString and copy. A copy starts them again at 0, false, false and 0f.
     */
    var configId: Int = 0
    var isCloudGame: Boolean = false
    var isReconnect: Boolean = false
    var pingValue: Float = 0f
}
