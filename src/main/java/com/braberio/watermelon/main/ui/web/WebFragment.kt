/*
 * Hosts an AgentWeb page inside the fragment and exposes an "android" JS object whose listener
 * answers the page's data requests, runs its commands and starts payments. initView builds the web
 * view and loads the URL, then watches the view model's order-status result to toast and notify
 * the host. One payment path loads a pay URL in the web view; the other gets order info from
 * WebViewModel.appPay, runs PayTask off the main thread and then polls the order state. File
 * uploads are bridged by parking the chooser callback until onActivityResult returns the picked
 * Uris.
 */
package com.braberio.watermelon.main.ui.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.AppUtils
import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.core.base.event.WebMessageEvent
import com.braberio.watermelon.core.base.ui.view.AndroidWebViewInterface
import com.braberio.watermelon.core.base.ui.view.AndroidWebViewInterfaceListener
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.model.login.LoginResponse
import com.braberio.watermelon.core.res.databinding.FragmentWebBinding
import com.braberio.watermelon.main.PayResult
import com.google.gson.Gson
import com.hjq.toast.Toaster
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.orhanobut.logger.Logger
import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

@AndroidEntryPoint(BaseBindingFragment::class)
class WebFragment : Hilt_WebFragment<FragmentWebBinding>() {

    /**
     * Host callback set through setDialogListener; every call goes through ?. so nothing happens
     * while it is unset.
     */
    private var mDialogListener: DialogListener? = null

    /**
     * Order numbers already handed to polling by isPayOrderResult, so each one starts at most one
     * poll per fragment instance.
     */
    private val orderNumberList = ArrayList<String>()

    /**
     * Pending file-chooser callback, held from onShowFileChooser until onActivityResultAboveL
     * answers it once and clears it.
     */
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    private val viewModel by viewModels<WebViewModel>()

    /**
     * Assigned in initAgentWeb during initView, so onResume, onPause and the bridge methods need
     * initView to have run first.
     */
    internal lateinit var agentWeb: AgentWeb

    /**
     * Listener behind the "android" object that page scripts call; methods that touch the UI hop
     * onto Dispatchers.Main through lifecycleScope.
     */
    private val mAndroidInterfaceListener = object : AndroidWebViewInterfaceListener() {
        override fun tellAndroidBuryData(resultCode: Int, tellAndroidBuryData: String, productData: String) {
            Logger.i("tellAndroidBuryData")
        }

        //是否打开防沉迷服务弹窗
        override fun isTurnOnAntiAddiction(data: String) = if (data == "open") "0" else "0"

        //启动广告页
        override fun startShowAdvert(advertId: String) = Unit

        /**
         * 获取数据
         * @param  data :  statusBarHeight：状态栏
         *                 userid：用户ID
         *                 token：用户Token
         *                 phone： 手机号码
         *                 ad_position：广告位id
         */
        override fun getUserData(data: String): String {
            // Unknown keys return an empty string, never null.
            return when (data) {
                "statusBarHeight" -> BarUtils.getStatusBarHeight(requireActivity()).toString()
                "userid" -> UserManager.userInfo?.userId ?: ""
                "token" -> TokenManager.token ?: ""
                "phone" -> UserManager.userInfo?.phone ?: ""
                "ad_position" -> "100001"
                "AtSyncUserInfo" -> {
                    try {
                        // The !! checks throw when a token field is missing, so the catch below
                        // turns a missing login into "{}" instead of an error.
                        val loginResp = LoginResponse(
                            accessToken = TokenManager.token!!,
                            refreshToken = TokenManager.refreshToken!!,
                            expiresIn = TokenManager.expiresIn!!,
                            user = UserManager.userInfo,
                            deviceId = Channel.getDefault().oaid
                        )
                        val json = Gson().toJson(loginResp)
                        Log.i("AtSyncUserInfo", "发送给H5：JSON")
                        json
                    } catch (e: Exception) {
                        Log.e("AtSyncUserInfo", "发送给H5：JSON 出错: ${e.message}", e)
                        "{}"
                    }
                }
                else -> ""
            }
        }

        //处理H5发来的指令
        override fun setInfo(info: String) {
            // Bad JSON, or a missing "cmd", throws a JSONException out of this method.
            val json = JSONObject(info)
            val cmd = json.getString("cmd") ?: ""
            when (cmd) {
                "mission" -> {
                    val missionKind = json.getInt("mission_kind")
                    // Kinds other than 1, 3, 4 and 5 are silently ignored.
                    when (missionKind) {
                        1,3 -> {
                            // Kinds 1 and 3 post the kind on EventBus for another screen before
                            // this activity closes.
                            val missionEvent = WebMessageEvent().apply {
                                this.missionKind = missionKind
                            }
                            EventBus.getDefault().post(missionEvent)
                            activity?.finish()
                        }
                        4 -> {
                            toWebPage("/h5Android/index.html#/shopCard")
                            activity?.finish()
                        }
                        // Kind 5 signs in for the day and toasts only when the view model runs the
                        // success callback.
                        5 -> {
                            lifecycleScope.launch {
                                viewModel.everyDaySign {
                                    Toaster.show("签到成功")
                                }
                            }
                        }
                    }
                }
                "web" -> {
                    // Only "coin_good" opens a page; other web events do nothing.
                    val event = json.getString("event")
                    if (event == "coin_good") {
                        toWebPage("/appH5/index.html#/coinGoods")
                    }
                }
                "alipay_native_state" -> {
                    // "event" must be a JSON object; a string or missing value takes the failure
                    // branch and shows the payment-failed toast.
                    kotlin.runCatching {
                        json.getJSONObject("event")
                    }.onSuccess {
                        appPay(it)
                    }.onFailure {
                        lifecycleScope.launch(Dispatchers.Main) {
                            Toaster.show("支付失败，请稍后再试")
                        }
                    }
                }
                else -> lifecycleScope.launch(Dispatchers.Main) {
                    // Any other command passes its raw JSON to the host listener unchanged.
                    mDialogListener?.info(info)
                }
            }
        }

        //修改导航栏样式
        override fun setNavBarStyle(params: Int) {
            lifecycleScope.launch(Dispatchers.Main) {
                //params非0时使用浅色状态栏模式
                BarUtils.setStatusBarLightMode(activity!!, params != 0)
            }
        }

        //微信支付
        override fun weiXinPay(payInfo: String) {
            Logger.e("weiXinPay  weiXinPay:$payInfo")
            // Pay URL path: needs the app with package com.tencent.mm installed, otherwise only a
            // toast is shown.
            if (AppUtils.isAppInstalled("com.tencent.mm")) {
                val header = HashMap<String, String>().apply {
                    this["Referer"] = AppConstant.WEIXIN_REFERER
                }
                // The token is appended as a query parameter, so payInfo must already contain a
                // "?"; the log line below masks it.
                val newUrl = payInfo + "&token=${TokenManager.token}"
                Logger.e("weiXinPay  newUrl:$payInfo&token=***")
                lifecycleScope.launch(Dispatchers.Main) {
                    agentWeb.webCreator?.webView?.loadUrl(newUrl, header)
                }
            } else {
                Toaster.show("请先安装微信")
            }
        }

        //刷新用户信息
        override fun refreshUserInfo() {
            viewModel.refreshUserInfo()
        }

        //查询订单支付状态
        override fun isPayOrderResult(result: String) {
            // Parse errors or a missing "order_no" are swallowed by runCatching, so a malformed
            // result is simply ignored.
            kotlin.runCatching {
                //{"order_no":xxxx}
                val jsonObj = JSONObject(result)
                jsonObj.getString("order_no").let {
                    // For example, two calls with {"order_no":"A1"} start polling once; the second
                    // is skipped by the list check.
                    if (!it.isNullOrEmpty() && !orderNumberList.contains(it)) {
                        orderNumberList.add(it)
                        viewModel.rotationQueryOrderState(jsonObj)
                    }
                }
            }
        }

        //返回
        override fun back() {
            lifecycleScope.launch(Dispatchers.Main) {
                // Bundle.getInt returns 0 when the key is absent, so pages built by the
                // three-argument newInstance always finish the activity here.
                val isClose = arguments?.getInt(EXTRA_FROM) == 1
                if (isClose) {
                    mDialogListener?.back()
                } else {
                    activity?.finish()
                }
            }
        }

    }

    companion object {
        private const val EXTRA_AD_POSITION = "ad_position"
        private const val EXTRA_URL = "key"
        private const val EXTRA_PARAMS = "params"
        private const val EXTRA_FROM = "from"
        private const val FILE_CHOOSER_RESULT_CODE = 10000

        /**
         * Stores URL, POST params and ad position; EXTRA_FROM is left out, so back() closes the
         * activity.
         */
        fun newInstance(url: String, params: String, adPosition: String): WebFragment {
            return WebFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_URL, url)
                    putString(EXTRA_PARAMS, params)
                    putString(EXTRA_AD_POSITION, adPosition)
                }
            }
        }

        /**
         * @param from 为1时，H5的返回交给DialogListener处理
         */
        fun newInstance(url: String, from: Int): WebFragment {
            return WebFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_URL, url)
                    putInt(EXTRA_FROM, from)
                }
            }
        }
    }

    /**
     * initAgentWeb must run first because it assigns agentWeb, which the observer and lifecycle
     * callbacks rely on.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        //初始化AgentWeb
        initAgentWeb(arguments?.getString(EXTRA_URL) ?: "")
        // On success the user info is refreshed before the host is told; on failure only a toast
        // is shown.
        viewModel.queryOrderIsPaySuccess.observe(viewLifecycleOwner) {
            val isPaySuccess = it.getBoolean("isPaySuccess")
            if (isPaySuccess){
                Toaster.show("支付成功")
                //支付成功 刷新用户信息
                viewModel.refreshUserInfo()
                mDialogListener?.buySuccess()
            }else{
                Toaster.show("支付失败")
            }
        }
    }

    private fun initAgentWeb(url: String) {
        // An empty params string means a GET load; anything else is sent as a POST body.
        val params = arguments?.getString(EXTRA_PARAMS) ?: ""
        // LayoutParams(-1, -1) makes the web view match its container in both directions.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.webContainer, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(-1, 3)
                .setWebChromeClient(object : WebChromeClient() {
                    // Returning true tells the WebView that this code owns the callback and will
                    // answer it, even with an empty array.
                    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: android.webkit.WebChromeClient.FileChooserParams): Boolean {
                        uploadMessageAboveL = filePathCallback
                        openImageChooserActivity()
                        return true
                    }
                })
                .setWebViewClient(WebViewClient2(context))
                .createAgentWeb()
                .get()

        if (params.isEmpty()) {
            agentWeb.urlLoader?.loadUrl(url)
        } else {
            // params is sent as the string's UTF-8 bytes.
            agentWeb.urlLoader?.postUrl(url, params.toByteArray())
        }

        //增加H5调用Android 原生的api
        agentWeb.jsInterfaceHolder.addJavaObject("android", AndroidWebViewInterface(mAndroidInterfaceListener))

        // Disables the over-scroll glow and lets the page's viewport width take effect.
        agentWeb.webCreator?.webView?.setOverScrollMode(WebView.OVER_SCROLL_NEVER)
        agentWeb.agentWebSettings?.webSettings?.useWideViewPort = true

        // Steps back through web history first; only with no history left does the activity
        // finish. The lambda returns whether it navigated back.
        addOnBackPressed(viewLifecycleOwner) {
            val canGoBack = agentWeb.webCreator.webView.canGoBack()
            if (canGoBack) agentWeb.webCreator.webView.goBack() else activity?.finish()
            canGoBack
        }
    }

    /**
     * Pauses and resumes the web view's timers and JS in step with the fragment.
     */
    override fun onResume() {
        //resume
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onPause() {
        //pause
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    /**
     * Allows only images; the result comes back to onActivityResult under
     * FILE_CHOOSER_RESULT_CODE.
     */
    private fun openImageChooserActivity() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the default handling above.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            onActivityResultAboveL(resultCode, data)
        }
    }

    private fun onActivityResultAboveL(resultCode: Int, intent: Intent?) {
        // Stays empty on cancel or no data, so the page's callback still gets an answer and can be
        // reopened.
        var results: Array<Uri> = emptyArray()
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val dataString = intent.dataString
            val clipData = intent.clipData
            // A multi-select clipData wins; dataString is used only when there is no clipData,
            // giving one Uri.
            if (clipData != null) {
                results = Array(clipData.itemCount) { i ->
                    clipData.getItemAt(i).uri
                }
            }
            if (clipData == null && dataString != null) {
                results += arrayOf(Uri.parse(dataString))

            }
        }
        // Clearing after delivery makes sure a later result can't answer the same callback twice.
        if (uploadMessageAboveL != null) {

            uploadMessageAboveL!!.onReceiveValue(results)
            uploadMessageAboveL = null

        }

    }

    /**
     * Needed for from == 1 pages, otherwise their back() and unknown commands have no receiver.
     */
    fun setDialogListener(dialogListener: DialogListener) {
        mDialogListener = dialogListener
    }

    /**
     * Implemented by the host that embeds this fragment to receive forwarded commands, back
     * presses and purchase success.
     */
    interface DialogListener {
        fun info(info: String)
        fun back()
        /**
         * 购买成功
         */
        fun buySuccess()
    }

    /**
     * 支付宝原生支付
     * @param paramsInfo json
     *
     */
    private fun appPay(paramsInfo: JSONObject) {
        lifecycleScope.launch {
            // The error lambda gets a message and shows it on the main thread; each emitted item
            // carries the pay order info and its order number.
            viewModel.appPay(paramsInfo){
                //获取url 发生错误 的处理
                runBlocking(Dispatchers.Main) {
                    Toaster.show(it)
                }
            }.collect {
                doAliPay(it.url, it.orderNumber)
            }
        }
    }

    private fun doAliPay(orderInfo: String, orderNumber: String) {
        lifecycleScope.launch {
            // payV2 blocks until the pay flow ends, so it runs on the IO dispatcher and resumes
            // here on the main thread.
            val result = withContext(Dispatchers.IO) {
                val alipay = PayTask(activity)
                alipay.payV2(orderInfo, true)

            }

            // PayResult parses the returned result and exposes resultStatus, which decides the
            // branch below.
            val payResult = PayResult(result)

            val resultStatus = payResult.resultStatus
            // Only status "9000" starts polling; the final success or failure comes from
            // queryOrderIsPaySuccess. This path does not add to orderNumberList.
            if(TextUtils.equals(resultStatus, "9000")){
                val jsonObj = JSONObject()
                jsonObj.put("order_no",orderNumber)
                jsonObj.put("isPaySuccess",false)
                viewModel.rotationQueryOrderState(jsonObj)
            }else{
                Toaster.show("支付失败")
            }
        }

    }
}
