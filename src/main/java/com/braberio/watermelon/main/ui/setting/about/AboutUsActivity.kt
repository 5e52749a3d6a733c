/*
 * Builds the About screen: it sets up the toolbar and status bar, fills the contact and
 * registration rows from the view model's service call, shows the app version and a
 * flavor-specific logo, and builds tappable agreement links. The contact flow is collected in
 * lifecycleScope, so collection ends when the activity is destroyed. Service errors are logged and
 * toasted on the main thread.
 */
package com.braberio.watermelon.main.ui.setting.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.braberio.watermelon.core.base.ext.getPackageInfo
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.main.databinding.ActivityAboutUsBinding
import com.braberio.watermelon.main.viewmodel.AboutUsViewModel
import com.hjq.toast.Toaster
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * 关于
 */
@AndroidEntryPoint(BaseActivity::class)
class AboutUsActivity : Hilt_AboutUsActivity<ActivityAboutUsBinding>() {

    /**
     * Scoped to this activity and created lazily on first access inside initView.
     */
    private val viewModel: AboutUsViewModel by viewModels()

    companion object {
        // Sends no extras, because the screen loads all its data itself.
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Moves the toolbar down by the status bar height so it is not drawn under the bar; false
        // asks for light status bar icons.
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.toolbar)
        BarUtils.setStatusBarLightMode(this, false)

        binding.toolbarBack.setOnClickListener {
            finish()
        }

        lifecycleScope.launch {
            // The error callback may run off the main thread, so runBlocking(Dispatchers.Main)
            // switches to it for the log and toast and blocks the caller until they finish.
            viewModel.checkService { errorInfo ->
                runBlocking(Dispatchers.Main) {
                    Log.e("AboutUsActivity", "checkService error: $errorInfo")
                    Toaster.showShort(errorInfo)
                }
            }.collect {
                // Each field is checked on its own, and a row is only ever made visible, never
                // hidden. For example, if qq is empty and wechat is "abc", only llWx is shown and
                // the QQ row keeps its layout visibility.
                it.data?.let { contact ->
                    if (!contact.qq.isNullOrEmpty()) {
                        binding.llQq.visibility = View.VISIBLE
                        binding.tvQq.text = getString(R.string.company_qq_title, contact.qq)
                    }
                }

                it.data?.let { contact ->
                    if (!contact.wechat.isNullOrEmpty()) {
                        binding.llWx.visibility = View.VISIBLE
                        binding.tvWx.text = getString(R.string.company_wx_title, contact.wechat)
                    }
                }

                it.data?.let { contact ->
                    if (!contact.tel.isNullOrEmpty()) {
                        binding.llPhone.visibility = View.VISIBLE
                        binding.tvPhone.text = getString(R.string.company_tel_title, contact.tel)
                    }
                }
                it.data?.let { contact ->
                    if (!contact.beian.isNullOrEmpty()) {
                        // The text is only replaced when beian is non-empty; otherwise the
                        // layout's text stays.
                        binding.tvAppRegisterNumber.text = "备案号：${it.data?.beian}"
                    }
                }

                it.data?.let { contact ->
                    if (!contact.company.isNullOrEmpty()) {
                        binding.tvAppRegisterNumber1.text = "${it.data?.company}版权所有"
                    }
                }
            }
        }

        // Read from the installed package, so it always matches the running build.
        val versionName = getPackageInfo().versionName
        binding.tvAppVersion.text = getString(R.string.app_version, versionName)

        // Any flavor other than "gh" or "hl" falls back to the "at" launcher icon.
        when (AppConstant.FLAVOR) {
            "at" -> {
                binding.ivLogo.setImageResource(R.mipmap.ic_launcher_at)
            }

            "gh" -> {
                binding.ivLogo.setImageResource(R.mipmap.ic_launcher_gh)
            }

            "hl" -> {
                binding.ivLogo.setImageResource(R.mipmap.ic_launcher_hl)
            }

            else -> {
                binding.ivLogo.setImageResource(R.mipmap.ic_launcher_at)
            }
        }

        // Produces "《service》&《privacy》" in white: both titles are clickable with no underline,
        // and the "&" is only coloured.
        SpanUtils.with(binding.tvLoginServicePrivacy)
            .append("《" + getString(R.string.game_service_agreement, AppConstant.appName) + "》")
            .setClickSpan(ContextCompat.getColor(this, R.color.white), false) {
                toWebPage(AppConstant.WebUrl.USER_AGREEMENT, true, "用户协议")
            }
            .append("&")
            .setForegroundColor(ContextCompat.getColor(this, R.color.white))
            .append("《" + getString(R.string.game_privacy_agreement) + "》")
            .setForegroundColor(ContextCompat.getColor(this, R.color.white))
            .setClickSpan(ContextCompat.getColor(this, R.color.white), false) {
                toWebPage(AppConstant.WebUrl.PRIVACY_AGREEMENT, true, "隐私政策")
            }.create()

    }


}
