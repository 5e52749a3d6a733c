/*
 * Carries one system message as read from JSON, with its text, links, game reference, user icon,
 * praise count and read flag. Every property is non-null, and the type codes, counts, ids and read
 * flag are all Ints, not booleans.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because generator is set, Moshi's code generator emits nothing for this class. At runtime Moshi
 * instead looks for a class named SystemMessageJsonAdapter in this package, the way
 * QQLoginInfoJsonAdapter serves QQLoginInfo.
 */
@JsonClass(generateAdapter = true, generator = "committed")
class SystemMessage(
    /**
     *主题
     */
    @Json(name = "title") val title: String,
    /**
     * 内容
     */
    @Json(name = "content") val content: String,
    /**
     * 属性
     */
    @Json(name = "attribute") val attribute: String,
    /**
     * 推送类型
     */
    @Json(name = "push_type") val pushType: Int,
    /**
     * 推送时间
     */
    @Json(name = "push_time") val pushTime: String,
    /**
     * 推送平台
     */
    @Json(name = "platform") val platform: String,
    /**
     * 消息类型
     */
    @Json(name = "msg_type") val msgType: Int,
    /**
     * 详情
     */
    @Json(name = "url") val url: String,
    /**
     * 图片
     */
    @Json(name = "image_url") val imageUrl: String,
    /**
     * 游戏id
     */
    @Json(name = "game_id") val gameId: Int,
    /**
     * 游戏名称
     */
    @Json(name = "game_name") val gameName: String,
    /**
     * 标识
     */
    @Json(name = "alias") val alias: String,
    /**
     * 内容描述
     */
    @Json(name = "describe") val describe: String,
    /**
     * 用户ICON
     */
    @Json(name = "user_icon") val userIcon: String,
    /**
     * 点赞数量
     */
    @Json(name = "praise_num") val praiseNum: Int,
    /**
     * 消息是否已读
     */
    @Json(name = "is_read") val isRead: Int,
    /**
     * 我的评价id
     */
    @Json(name = "my_evaluate_id") val myEvaluateId: Int,
    /**
     * 回复内容
     */
    @Json(name = "reply_content") val replyContent: String
)
