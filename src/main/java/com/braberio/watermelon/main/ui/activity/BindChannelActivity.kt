/*
 * Takes a channel code and submits it for binding. Spaces are filtered out as the user types, and
 * an empty trimmed code is rejected with a toast. Otherwise the view model's flow is collected,
 * and each message it emits is toasted, while errors arrive through a callback. The keyboard is
 * raised 200 ms after each resume and hidden on pause.
 */
package com.braberio.watermelon.main.ui.activity

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.base.utils.SpaceFilter
import com.braberio.watermelon.main.databinding.ActivityBindChannelBinding
import com.hjq.toast.Toaster
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class BindChannelActivity : Hilt_BindChannelActivity<ActivityBindChannelBinding>() {

    /**
     * Obtained through viewModels(), so the same instance survives configuration changes of this
     * activity.
     */
    internal val viewModel: BindChannelViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // 标题栏下移状态栏高度，并设置状态栏深色模式
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.toolbar)
        BarUtils.setStatusBarLightMode(this, false)

        // 返回按钮
        binding.toolbarBack.setOnClickListener { finish() }

        // 输入框过滤空格
        binding.editChannelCode.filters = arrayOf(SpaceFilter())

        // 提交按钮
        binding.btnSubmit.setOnClickListener {
            // Null text becomes an empty string through orEmpty, so the check below covers both
            // null and blank input.
            val code = binding.editChannelCode.text?.toString()?.trim().orEmpty()
            if (code.isEmpty()) {
                Toaster.showShort("渠道码不能为空")
                return@setOnClickListener
            }
            // Each tap launches a separate collection in lifecycleScope, which is cancelled when
            // the activity is destroyed.
            lifecycleScope.launch {
                viewModel.bindChannel(code) { error -> Toaster.show(error) }.collect { result ->
                    Toaster.show(result)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // 页面不可见时收起键盘
        hideKeyboard()
    }

    /**
     * If no view currently has focus, nothing is hidden.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        currentFocus?.let { view ->
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // 延迟弹出键盘
        binding.editChannelCode.postDelayed({
            binding.editChannelCode.requestFocus()
            val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            imm.showSoftInput(binding.editChannelCode, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }
}
