/*
 * Debug screen with a back button, a field whose trimmed text is opened as a web page through
 * toWebPage, and a button that copies the current token to the clipboard and confirms with a
 * toast.
 */
package com.braberio.watermelon.main.ui

import android.os.Bundle
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.main.databinding.ActivityTestBinding
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class TestActivity : Hilt_TestActivity<ActivityTestBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // 标题栏下移状态栏高度，并设置状态栏浅色模式
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.toolbar)
        BarUtils.setStatusBarLightMode(this, true)

        // 返回按钮
        binding.toolbarBack.setOnClickListener { finish() }
        binding.toolbarTitle.text = "测试页面"

        // 跳转WebActivity按钮
        binding.btnJumpWebActivity.setOnClickListener {
            val url = binding.etTestUrl.text.toString().trim()
            // Blank or space-only input such as "  " trims to empty and is ignored, so no page is
            // opened.
            if (url.isNotEmpty()) {
                url.toWebPage()
            }
        }

        // 复制Token按钮
        binding.btnCopyToken.setOnClickListener {
            // The token is read from TokenManager on every click, so the latest value is copied.
            ClipboardUtils.copyText(TokenManager.getToken())
            ToastUtils.showShort("已复制到剪切板")
        }
    }

    /**
     * This screen always returns false for the base class hook.
     */
    override fun showFlotBallAd(): Boolean = false
}
