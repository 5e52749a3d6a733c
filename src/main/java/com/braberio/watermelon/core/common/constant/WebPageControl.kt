/*
 * Opens the in-app web screen through the ARouter route /main/activity/web. It either passes a URL
 * with toolbar, title, params and origin extras, or passes a parcelable PayEntranceAppBean. The
 * KEY_ constants name those extras for the receiving screen.
 */
package com.braberio.watermelon.core.common.constant

import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean

const val KEY_WEB_URL:String = "web_url"
const val KEY_SHOW_TOOLBAR:String = "show_toolbar"
const val KEY_TITLE:String = "title"
const val KEY_WEB_FROM:String = "web_from"
const val KEY_PARAMS:String = "params"
const val KEY_PAY_ENTRANCE_APP_DATA:String = "pay_entrance_app_data"

fun toWebPage(
    webUrl: String,
    showToolbar: Boolean = false,
    title: String = "",
    params: String = "",
    webFrom: Int = -1
) {
    Log.i("toWebPage", "webUrl: $webUrl")

    ARouter.getInstance()
        .build("/main/activity/web")
        .withString(KEY_WEB_URL, webUrl)
        .withBoolean(KEY_SHOW_TOOLBAR, showToolbar)
        .withString(KEY_TITLE, title)
        .withString(KEY_PARAMS, params)
        .withInt(KEY_WEB_FROM, webFrom)
        .navigation()
}

/**
 * Only the bean and the toolbar flag are set here; no URL, title, params or web_from extra goes
 * with it.
 */
fun toWebPage(payEntranceAppBean: PayEntranceAppBean, showToolbar: Boolean = false) {
    ARouter.getInstance()
        .build("/main/activity/web")
        .withParcelable(KEY_PAY_ENTRANCE_APP_DATA, payEntranceAppBean)
        .withBoolean(KEY_SHOW_TOOLBAR, showToolbar)
        .navigation()
}

/**
 * Resolves to the URL overload with its defaults: no toolbar, empty title and params, and webFrom
 * -1.
 */
fun String.toWebPage() = toWebPage(this)

fun PayEntranceAppBean.toWebPage() = toWebPage(this)

/**
 * 跳转到反馈页面
 */
@Suppress("SameParameterValue")
fun toFeedbackPage() {
}

//跳转到会员服务
@Suppress("SameParameterValue")
fun toMemberPrivilegePage(isFreeTimeChannel: Boolean, webFrom: Int = -1) {
    toWebPage(AppConstant.WebUrl.MEMBER_PRIVILEGE_URL_OPEN, false, webFrom = webFrom)
}
