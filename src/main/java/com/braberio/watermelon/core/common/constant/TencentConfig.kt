/*
 * Holds WeChat and QQ settings; the WeChat app id and secret are @JvmField vars, so they are
 * reassignable static fields that start from AppConstant values.
 */
package com.braberio.watermelon.core.common.constant

object TencentConfig {
    //微信平台 各种回调的code
    const val WX_GET_ACCESS_TOKEN_FAILED = -7 //获取AccessToken失败

    @JvmField
    var WX_APP_ID = AppConstant.WX_APP_ID_OPEN                //Android端的AppID

    @JvmField
    var WX_SECRET = AppConstant.WX_SECRET_OPEN

    const val QQ_APP_ID = "" //QQ开放平台注册获取的APPID
}
