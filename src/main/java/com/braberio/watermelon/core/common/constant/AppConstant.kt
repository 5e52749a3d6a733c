/*
 * Keeps app-wide settings: fixed API base paths and flags are compile-time constants, while the
 * open-platform values are vars that the app assigns at run time.
 */
package com.braberio.watermelon.core.common.constant

/**
 * 应用程序基本数据
 */
object AppConstant {

    const val BASE_PATH_V1 = "/api/v1/cloud_pc"
    const val BASE_PATH_V2 = "/api/v2/cloud_pc"

    const val BKY_CLOSE = true
    // 客服QQ
    const val kefu_qq = "123456789"
    //开放平台参数配置

    var DOMIN_OPEN = ""//域名
        set(value) { field = ServerUrl.of(value) }
    var WX_APP_ID_OPEN = ""// 微信appid
    var WX_SECRET_OPEN = ""
    var APP_KEY_OPEN = ""
    const val LOGIN_KIND = 1
    /**
     * As with DOMIN_OPEN, each assignment goes through ServerUrl.of, and the value it returns is
     * what gets stored.
     */
    var WEIXIN_REFERER = ""//域名
        set(value) { field = ServerUrl.of(value) }
    var appName = ""
    var FLAVOR = ""
    const val HTTP_URL = ""

    const val HTTP_DL_TLHCXM_TOP_URL = ""
    const val WEB_BASE_URL_H5 = ""
    const val WEB_BASE_URL_SHOP = ""
    const val HTTP_3A_ARCHIVES = ""
    const val HTTP_M_TAOBAO_URL = ""

    object WebUrl {
        const val MEMBER_PRIVILEGE_URL_RECHARGE_V2 = "/appH5/index.html#/recharge_v2"
        const val CARD_MALL_URL = "/h5Android/index.html#/shopCard"
        const val PANGDA_COIN_URL = "/appH5/index.html#/coinGoods"
        const val MEMBER_PRIVILEGE_URL="/appH5/index.html#/"
        /**
         * These four non-const URLs are built once, when WebUrl is first initialised, from the
         * value WEIXIN_REFERER holds at that moment. Later changes to WEIXIN_REFERER do not reach
         * them, so it must be set before any of them is first read. Reading a const member does
         * not initialise WebUrl.
         */
        val MEMBER_PRIVILEGE_URL_OPEN ="$WEIXIN_REFERER/#/pages/recharge/recharge?source=android"
        val PRIVACY_AGREEMENT ="$WEIXIN_REFERER/#/pages/agreement/privacy-policy"
        val CUSTOMER_SERVICE ="$WEIXIN_REFERER/#/pages/contact/contact"
        val USER_AGREEMENT ="$WEIXIN_REFERER/#/pages/agreement/user-agreement"
        const val FIRST_PAY_URL = "/appH5/index.html#/first?adId=18&position=10"

        const val TASK_CENTER = "/appH5/index.html#/mission"
    }
}
