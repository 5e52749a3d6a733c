/*
 * Shows the game store web page inside an AgentWeb browser and links that page to native code.
 * initView builds the web view in the binding's container and loads the store path appended to
 * AppConstant.WEIXIN_REFERER. It then registers a JavaScript object whose listener answers the
 * page's requests for user data and turns page commands into native navigation. Resume, pause and
 * destroy-view are passed on to AgentWeb's web life cycle. Each resume also registers a back
 * handler that steps back through web history first.
 */
package com.braberio.watermelon.main.ui.mall

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment
import com.braberio.watermelon.core.base.ui.view.AndroidWebViewInterface
import com.braberio.watermelon.core.base.ui.view.AndroidWebViewInterfaceListener
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.main.databinding.FragmentMallBinding
import com.just.agentweb.AgentWeb
import com.orhanobut.logger.Logger
import org.json.JSONObject

class GameMallFragment : BaseBindingFragment<FragmentMallBinding>() {

    private lateinit var agentWeb: AgentWeb

    private val gameStore = "/gameStore/index.html"

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // -1 in both LayoutParams dimensions is MATCH_PARENT, so the web view fills the container.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(binding.webViewContainer, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator(-1,3)
            .createAgentWeb()
            .ready()
            .go(AppConstant.WEIXIN_REFERER + gameStore)
        val mAndroidInterface = AndroidWebViewInterface(mAndroidInterfaceListener)
        // Script on the page calls these listener methods through the global name "android".
        agentWeb.jsInterfaceHolder.addJavaObject("android", mAndroidInterface)
        // 禁止回弹
        agentWeb.webCreator?.webView?.overScrollMode = View.OVER_SCROLL_NEVER
        // Lets the page's viewport meta tag set the layout width instead of the screen width.
        agentWeb.agentWebSettings?.webSettings?.useWideViewPort = true
    }



    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        super.onResume()
        // Tied to viewLifecycleOwner, so the handler goes away with the fragment's view.
        addOnBackPressed(viewLifecycleOwner) {
            val canGoBack = agentWeb.webCreator.webView.canGoBack()
            if (canGoBack) {
                agentWeb.back()
            }
            // The lambda's result is whether a web page was popped; it is false when the web view
            // is on its first page.
            canGoBack
        }
    }

    override fun onPause() {
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroyView()
    }

    private val mAndroidInterfaceListener = object : AndroidWebViewInterfaceListener() {
        // Unknown keys and missing values both give an empty string, so the page cannot tell them
        // apart.
        override fun getUserData(data: String): String = when (data) {
            "token" -> TokenManager.token ?: ""  // 向h5发送token
            "userid" -> UserManager.userInfo?.userId ?: "" // 向h5发送用户id
            "phone" -> UserManager.userInfo?.phone ?: "" // 向h5发送用户手机号
            "statusBarHeight" -> BarUtils.getStatusBarHeight(requireActivity()).toString()
            else -> ""
        }

        override fun setInfo(info: String) {
            val json = JSONObject(info)
            val type = json.getString("cmd") ?: ""
            // Only a message such as {"cmd":"web","event":"coin_good"} has an effect; any other
            // cmd or event value is ignored.
            if (type == "web") {
                val event = json.getString("event")
                when (event) {
                    "coin_good" -> {toWebPage("/appH5/index.html#/coinGoods")}
                }
            }

        }

        override fun tellAndroidBuryData(resultCode: Int, tellAndroidBuryData: String, productData: String) {
            Logger.i("tellAndroidBuryData")
        }

        override fun isPayOrderResult(result: String) {
            val price = try {
                val json = JSONObject(result)
                json.getJSONArray("price_list").get(0).run {
                    if (this is JSONObject) {
                        this.getDouble("price")
                    } else null
                }
            } catch (e: Throwable) {
                null
            }
        }

        override fun isTurnOnAntiAddiction(data: String): String {
            return when (data) {
                "open" -> "0"
                else -> "0"
            }

        }
        override fun setNavBarStyle(params: Int) {}
    }

}
