/*
 * Holds a response envelope made of a status code, an optional ArchivesData payload and a message.
 * Every property has a default, so ArchivesResultJsonAdapter can leave any of them out when
 * reading JSON.
 */
package com.braberio.watermelon.core.model.game

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 归档结果数据模型
 * 包含状态码、数据和消息
 */
@JsonClass(generateAdapter = true, generator = "committed")
data class ArchivesResult(
    @Json(name = "code")
    val code: Int = 0,          // 状态码
    @Json(name = "data")
    val data: ArchivesData? = null,         // 归档数据，可为空
    @Json(name = "msg")
    val msg: String = ""            // 消息
) {
    // 常量定义
    companion object {
        const val ARCHIVES_UPLOADING = 503  // 归档上传中
    }
}
