package com.braberio.watermelon.core.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 升级信息
 */
@JsonClass(generateAdapter = true, generator = "committed")
class UpdateInfo(
    @Json(name = "app_md5") val appMD5: String,
    @Json(name = "app_url") val appUrl: String,
    @Json(name = "app_version") val appVersion: Int,
    val describe: String,
    val name: String,
    @Json(name = "upgrade_flag") val upgradeFlag: Int
)
