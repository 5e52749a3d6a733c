/*
 * Holds group contact settings decoded from JSON by QQGroupConfigJsonAdapter; as a plain class
 * rather than a data class, instances compare by identity.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
class QQGroupConfig(
    @Json(name = "qq_group_qrcode") val qqGroupQRCode: String,
    @Json(name = "qq_group_number") val qqGroupNumber: String,
    @Json(name = "qq_group_key") val qqGroupKey: String,
    @Json(name = "dialog_state") val dialogState: Int
)
