/*
 * Top-level string keys for the pay web dialog's extras and fields, plus the event and field names
 * for advert show and click logging.
 */
package com.braberio.watermelon.core.common.constant

const val GAME_ID = "game_id"

const val USER = "user"

const val HEAD = "head"

const val TOKEN = "token"

const val USER_ID = "userid"

const val CHANNEL_ID = "channel_id"

const val POSITION = "position"

const val CARD_IDS = "card_ids"

/**h5Url*/
const val EXTRA_URL = "extra_url"

/**弹窗高度*/
const val EXTRA_DIALOG_HEIGHT = "dialog_height"

const val PRODUCT_ID = "id"

/**标题*/
const val TITLE = "title"
/**支付入口数据**/
const val PAY_ENTRANCE_APP_DATA="PAY_ENTRANCE_APP_DATA"
/**用户类型**/
const val USER_TYPE="user_type"


const val LOG_ACT_AD_SHOW = "ad_show" // 广告展示埋点
const val LOG_ACT_AD_CLICK = "ad_click" // 广告点击埋点

const val LOG_AD_ID = "ad_id" // 广告ID
const val LOG_POSITION_ID = "position_id" //  广告位置

const val LOG_IS_CLOUD_GAME = "isCloudGame" // 是否是游戏广告
/**
 * LOG_GAME_ID and GAME_ID are both "game_id", so either name reads or writes the same key.
 */
const val LOG_GAME_ID = "game_id" // 游戏ID
const val AD_ID = "adId"
const val AD_POSITION = "ad_position"
