/*
 * Exposes native actions to JavaScript running in a WebView. Each `@JavascriptInterface` method
 * passes its arguments unchanged to one `AndroidWebViewInterfaceListener` given at construction,
 * and it returns whatever that listener returns. The class itself keeps no state, parses nothing
 * and catches nothing. What each call really does depends on which listener subclass is passed in.
 * The page calls these methods by their exact Kotlin names. Android runs bridge calls on a WebView
 * background thread, not the main thread, so listener code that touches views has to switch
 * threads itself.
 */
package com.braberio.watermelon.core.base.ui.view

import android.webkit.JavascriptInterface
import org.json.JSONException

/**
 * Bridge exposed to web pages; forwards each call to the listener.
 */
class AndroidWebViewInterface(private val androidInterfaceListener: AndroidWebViewInterfaceListener) {

    /**
     * `payInfo` is forwarded as the raw string from the page, without parsing or checks.
     */
    @JavascriptInterface
    fun weiXinPay(payInfo: String) {
        androidInterfaceListener.weiXinPay(payInfo)
    }

    @JavascriptInterface
    fun aliPay(payInfo: String) {
        androidInterfaceListener.aliPay(payInfo)
    }

    @JavascriptInterface
    fun minorConsumptionProtection(type: Int) {
        androidInterfaceListener.minorConsumptionProtection(type)
    }

    /**
     * The page's JavaScript waits for this call to return. It receives the listener's string,
     * which is an empty string in the base listener.
     */
    @JavascriptInterface
    fun isTurnOnAntiAddiction(data: String): String? {
        return androidInterfaceListener.isTurnOnAntiAddiction(data)
    }

    /**
     * The page chooses between the two `payResult` overloads by how many arguments it passes: one
     * argument lands here, two land below.
     */
    @JavascriptInterface
    fun payResult(resultCode: Int) {
        androidInterfaceListener.payResult(resultCode)
    }

    @JavascriptInterface
    fun payResult(resultCode: Int, productJson: String) {
        androidInterfaceListener.payResult(resultCode, productJson)
    }

    @JavascriptInterface
    fun copyText(copyText: String) {
        androidInterfaceListener.copyText(copyText)
    }

    @JavascriptInterface
    fun toCloudPay() {
        androidInterfaceListener.toCloudPay()
    }

    @JavascriptInterface
    fun withdrawal() {
        androidInterfaceListener.withdrawal()
    }

    @JavascriptInterface
    fun openWechat() {
        androidInterfaceListener.openWechat()
    }

    @JavascriptInterface
    fun wechatAuthorization() {
        androidInterfaceListener.wechatAuthorization()
    }

    /**
     * This returns synchronously to the page. Any value the listener needs must be ready without
     * waiting on the main thread, which may be busy with the same WebView.
     */
    @JavascriptInterface
    fun getWechatOpenId(): String? {
        return androidInterfaceListener.getWechatOpenId()
    }

    @JavascriptInterface
    fun getUserData(data: String): String? {
        return androidInterfaceListener.getUserData(data)
    }

    @JavascriptInterface
    fun immediateWithdrawal() {
        androidInterfaceListener.immediateWithdrawal()
    }

    @JavascriptInterface
    fun toOtherPage(url: String, title: String, id: Int) {
        androidInterfaceListener.toOtherPage(url, title, id)
    }

    @JavascriptInterface
    fun back() {
        androidInterfaceListener.back()
    }

    @JavascriptInterface
    fun refreshUserInfo() {
        androidInterfaceListener.refreshUserInfo()
    }

    @JavascriptInterface
    fun instantPlay(gameId: String) {
        androidInterfaceListener.instantPlay(gameId)
    }

    @JavascriptInterface
    fun toMain() {
        androidInterfaceListener.toMain()
    }

    /**
     * As with `payResult`, calling `share` with a JSON string reaches this overload, and calling
     * it with no arguments reaches the next one.
     */
    @JavascriptInterface
    fun share(json: String) {
        androidInterfaceListener.share(json)
    }

    @JavascriptInterface
    fun share() {
        androidInterfaceListener.share()
    }

    /**
     * The second parameter has the same name as the method. All three values are passed in the
     * order the page sends them.
     */
    @JavascriptInterface
    fun tellAndroidBuryData(
        resultCode: Int,
        tellAndroidBuryData: String,
        productData: String,
    ) {
        androidInterfaceListener.tellAndroidBuryData(resultCode, tellAndroidBuryData, productData)
    }

    @JavascriptInterface
    fun isPayOrderResult(result: String) {
        androidInterfaceListener.isPayOrderResult(result)
    }

    @JavascriptInterface
    fun toMemberPrivilegeActivity() {
        androidInterfaceListener.toMemberPrivilegeActivity()
    }

    @JavascriptInterface
    fun toContactUsActivity() {
        androidInterfaceListener.toContactUsActivity()
    }

    @JavascriptInterface
    fun sendLog(act: String, logCode: Int, logJson: String) {
        androidInterfaceListener.sendLog(act, logCode, logJson)
    }

    @JavascriptInterface
    fun setNavBarStyle(params: Int) {
        androidInterfaceListener.setNavBarStyle(params)
    }

    /**
     * The page receives this Boolean directly. With the base listener it is always `false`.
     */
    @JavascriptInterface
    fun checkNotificationPermission(): Boolean {
        return androidInterfaceListener.checkNotificationPermission()
    }

    @JavascriptInterface
    fun applyNotificationPermission() {
        androidInterfaceListener.applyNotificationPermission()
    }

    @JavascriptInterface
    fun joinGroup(groupNum: String) {
        androidInterfaceListener.joinGroup(groupNum)
    }

    @JavascriptInterface
    fun loadAdvertise() {
        androidInterfaceListener.loadAdvertise()
    }

    @JavascriptInterface
    fun jumpMoreGame() {
        androidInterfaceListener.jumpMoreGame()
    }

    @JavascriptInterface
    fun jumpGameDetail(gameId: String) {
        androidInterfaceListener.jumpGameDetail(gameId)
    }

    @JavascriptInterface
    fun bindAccount(info: String) {
        androidInterfaceListener.bindAccount(info)
    }

    /**
     * The snake_case name is kept as the name the page calls, so renaming it would break the
     * JavaScript side.
     */
    @JavascriptInterface
    fun handle_keyboard(isShow: Boolean) {
        androidInterfaceListener.handle_keyboard(isShow)
    }

    @JavascriptInterface
    fun openHelpCenter() {
        androidInterfaceListener.openHelpCenter()
    }

    /**
     * The image arrives as a base64 string and is passed on without decoding.
     */
    @JavascriptInterface
    fun captureQRCodeImage(base64ImageStr: String) {
        androidInterfaceListener.captureQRCodeImage(base64ImageStr)
    }

    @JavascriptInterface
    fun openCardPackage() {
        androidInterfaceListener.openCardPackage()
    }

    /**
     * `type` and `info` go through unchanged. The string the listener returns goes straight back
     * to the page.
     */
    @JavascriptInterface
    fun getInfo(type: String, info: String): String? {
        return androidInterfaceListener.getInfo(type, info)
    }

    @JavascriptInterface
    fun hideFloatWindows() {
        androidInterfaceListener.hideFloatWindows()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun setInfo(info: String) {
        androidInterfaceListener.setInfo(info)
    }

    @JavascriptInterface
    fun createShortCut(info: String) {
        androidInterfaceListener.createShortCut(info)
    }

    @JavascriptInterface
    fun tellYourCard(resultCode: Int) {
        androidInterfaceListener.tellYourCard(resultCode)
    }

    @JavascriptInterface
    fun tellYourProduct1() {
        androidInterfaceListener.tellYourProduct1()
    }

    @JavascriptInterface
    fun tellYourProduct2() {
        androidInterfaceListener.tellYourProduct2()
    }

    @JavascriptInterface
    fun sendAnotherData(logJson: String) {
        androidInterfaceListener.sendAnotherData(logJson)
    }

    @JavascriptInterface
    fun startShowAdvert(advertId: String) {
        androidInterfaceListener.startShowAdvert(advertId)
    }

    /**
     * This follows the same pass-through pattern as `startShowAdvert`, with its own listener hook.
     */
    @JavascriptInterface
    fun startShowTencentAdvert(advertId: String) {
        androidInterfaceListener.startShowTencentAdvert(advertId)
    }
}
