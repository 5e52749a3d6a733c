/*
 * Holds the ad SDK settings as string constants: the app id, a device OAID value, and one code per
 * ad placement such as search, splash, reward and banners.
 */
package com.braberio.watermelon.core.common.constant

object TTAdSdkConfig {
    /**
     * 头条AppId配置
      */
    const val APP_ID = "YOUR_TT_AD_APP_ID"

    const val DEV_OAID = "00000000-0000-0000-0000-000000000000"

    const val SEARCH = "959812637"
    const val HOME_GAME = "958704059"
    const val SPLASH = "889474079"
    const val REWARD_QUEUE_ACCELERATION = "958704378"
    const val BANNER_QUEUE = "958704084"
    const val GAME_DETAIL_BANNER = "958704085"
    const val LOGIN_BANNER = "959817935"
}
