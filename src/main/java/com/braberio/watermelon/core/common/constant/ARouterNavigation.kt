/*
 * Wraps the ARouter jumps to the remote-control screens and the search page. Each control method
 * builds its route from a path constant in ARouterPath, adds its extras and starts the page with
 * request code MobileirdcAppCode.REQUEST_KPY. The calling activity therefore gets the screen's
 * exit result back in its result callback. toSearch passes no activity and gets no result.
 */
package com.braberio.watermelon.core.common.constant

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter

object ARouterNavigation {
    /**
     * 操作 控制类Activity
     */
    fun toKaopuyun(activity: Activity) {
        ARouter.getInstance()
            .build(ACTIVITY_URL_CONTROL_KAOPUYUN)
            .navigation(activity, MobileirdcAppCode.REQUEST_KPY)

    }

    /**
     * Every extra is written even when left at its default, so the target page gets empty strings
     * and 0 rather than missing keys.
     */
    fun toHmcp(
        activity: Activity, gamePackage: String = "", gameId: Int = 0,
        bid: String = "", accessKey: String = "", channelId: String = ""
    ) {
        ARouter.getInstance()
            .build(ACTIVITY_URL_CONTROL_HAIMAYUN)
            .withString("hmcp_game_package", gamePackage)
            .withInt("hmcp_game_id", gameId)
            .withString("hmcp_bid", bid)
            .withString("hmcp_access_key", accessKey)
            .withString("hmcp_channel_id", channelId)
            .navigation(activity, MobileirdcAppCode.REQUEST_KPY)
    }

    fun toPriviLio(
        activity: Activity, isReconnect: Boolean = false
    ) {
        ARouter.getInstance()
            .build(ACTIVITY_URL_CONTROL_PRIVILIO)
            .withBoolean("isReconnect", isReconnect)
            .navigation(activity, MobileirdcAppCode.REQUEST_KPY)
    }

    /**
     * 搜索页
     */
    fun toSearch() {
        ARouter.getInstance()
            .build(MAIN_ACTIVITY_SEARCH)
            .navigation()
    }
}
