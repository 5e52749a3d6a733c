/*
 * Holds four integer fields, each read from a snake_case JSON key such as buy_card_is_get or
 * is_finish. It is a plain class, so instances compare by identity.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
class TaskCenterOperate(
    @Json(name = "buy_card_is_get") val buyCardIsGet: Int,
    @Json(name = "buy_game_is_get") val buyGameIsGet: Int,
    @Json(name = "coin_gift_task_num") val coinGiftTaskNum: Int,
    @Json(name = "is_finish") val isFinish: Int
)
