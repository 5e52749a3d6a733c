/*
 * Shows one web page fragment in a screen whose options arrive as ARouter route extras injected
 * into the fields below. initView first injects the extras, then sets the light status bar and
 * shows or hides the toolbar. It then picks the page URL: a passed-in URL wins, and otherwise one
 * is built from the payment entrance bean, whose position also becomes the ad position id. The
 * fragment is added only on first creation, so a recreated activity keeps the one the fragment
 * manager restores.
 */
package com.braberio.watermelon.main.ui.web

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.common.constant.WebFrom
import com.braberio.watermelon.core.common.provider.IServerRoomServiceProvider
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.ActivityWebBinding
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class WebActivity : Hilt_WebActivity<ActivityWebBinding>() {

    //webView url
    @JvmField
    @Autowired(name = "web_url")
    var webUrl = ""

    //activity toolBar 'title'
    @JvmField
    @Autowired(name = "title")
    var title = ""

    //params
    @JvmField
    @Autowired(name = "params")
    var params = ""

    //'是否显示 toolbar'
    @JvmField
    @Autowired(name = "show_toolbar")
    var showToolBar = false

    //是否有payEntranceAppBean，来拼接 url
    @JvmField
    @Autowired(name = "pay_entrance_app_data")
    var payEntranceAppBean: PayEntranceAppBean? = null

    //'web from'
    @JvmField
    @Autowired(name = "web_from")
    var webFrom = -1

    /**
     * Overrides the base class hook with false for this screen.
     */
    override fun showFlotBallAd(): Boolean {
        return false
    }


    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarLightMode(this, true)
        // Injection must run before any field is read below; without it every field still holds
        // its default.
        ARouter.getInstance().inject(this)

        // When the route's source equals the remote constant, the server room service is closed
        // before the page loads.
        if (webFrom == WebFrom.FROM_REMOTE_KAOPUYUN) {
            IServerRoomServiceProvider.close()
        }

        binding.toolbarBack.setOnClickListener { finish() }
        binding.toolbarTitle.text = title

        if (showToolBar) {
            binding.toolbar.visibility = View.VISIBLE

            //设置状态栏margin
            BarUtils.addMarginTopEqualStatusBarHeight(this,binding.toolbar)
        } else {
            binding.toolbar.visibility = View.GONE
        }

        // If webUrl is empty and the bean is null, the fragment gets an empty URL and an empty ad
        // position id.
        var finalUrl = ""
        var webAdPositionId = ""
        if (webUrl.isNotEmpty()){
            // 传进来的url 不为空
            finalUrl = webUrl
        }else if (payEntranceAppBean!=null){
            finalUrl = distributionWebUrl(payEntranceAppBean!!)
            webAdPositionId = payEntranceAppBean!!.position.toString()
        }
        val webFragment = WebFragment.newInstance(finalUrl,params,webAdPositionId)
        // Skipping the commit on restore keeps a second fragment from being added over the one
        // restored after rotation.
        if (savedInstanceState == null) supportFragmentManager.commit {
            setReorderingAllowed(true)
            add(R.id.fragment_container_view, webFragment)
        }
    }

    /**
     * 根据 payEntranceAppBean ，拼接webUrl
     * */
    private fun distributionWebUrl(payEntranceAppBean: PayEntranceAppBean):String{
        // Parameters are appended as plain strings right after payUrl with "?", e.g.
        // ".../gameStore/index.html#/detail" with channelIds 7 and position 3 gives
        // "...#/detail?game_id=7&position=3".
        val finalUrl = StringBuilder()
        finalUrl.append(payEntranceAppBean.payUrl)
        //如果 url 为游戏 再拼接游戏 参数
        if (payEntranceAppBean.payUrl.contains("gameStore/index.html#/detail")){
            //游戏id
            finalUrl.append("?").append("game_id").append("=")
                .append(payEntranceAppBean.channelIds)
            //广告位置id
            finalUrl.append("&").append("position").append("=")
                .append(payEntranceAppBean.position)
        }else if (payEntranceAppBean.payUrl.contains("")){
            //否则拼接广告参数
            //广告id
            finalUrl.append("?").append("adId").append("=")
                .append(payEntranceAppBean.id)
            // For any URL without the game detail path, the bean's id goes in as adId, e.g. id 12
            // and position 3 give "...?adId=12&position=3".
            finalUrl.append("&").append("position").append("=")
                .append(payEntranceAppBean.position)
        }
        return finalUrl.toString()
    }
}
