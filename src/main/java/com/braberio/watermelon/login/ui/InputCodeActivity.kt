/*
 * Screen where the user types the SMS code sent to a phone number passed in through the intent.
 * start() puts that number in the intent; initView masks it for display, starts a 60-second
 * countdown, wires the listeners and observes the view model's LiveData. A resend is allowed only
 * once the countdown job has completed, and a failed send cancels the job so a new tap is
 * accepted. A full code triggers loginByCode, and a "Success" login result opens the main screen.
 */
package com.braberio.watermelon.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.braberio.watermelon.core.base.ext.countDownCoroutines
import com.braberio.watermelon.core.base.ui.view.VerificationCodeView
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.login.databinding.ActivityInputCodeBinding
import com.hjq.toast.Toaster
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

/**
 * <pre>
 *     desc   : 输入验证码页面
 * </pre>
 */
@AndroidEntryPoint(BaseActivity::class)
class InputCodeActivity : Hilt_InputCodeActivity<ActivityInputCodeBinding>() {

    companion object {

        private const val EXTRA_PHONE = "phone"

        fun start(context: Context, phone: String) {
            val intent = Intent(context, InputCodeActivity::class.java)
            intent.putExtra(EXTRA_PHONE, phone)
            context.startActivity(intent)
        }

    }

    /**
     * Read lazily on first use; a missing extra gives an empty string, which skips the masking and
     * is still passed to the view model calls.
     */
    private val phone: String by lazy {
        intent.getStringExtra(EXTRA_PHONE)
            ?: ""
    }

    private val loginViewModel: LoginViewModel by viewModels()

    private var countDownJob: Job? = null

    override fun initView(savedInstanceState: Bundle?) {
        // 状态栏亮色模式，设置状态栏黑色文字、图标
        BarUtils.setStatusBarLightMode(this, true)
        // 添加 View 状态栏高度的距离 MarginTop
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.toolBarLayout)
        initListener()
        createObserve()
        if (phone.isNotEmpty() && phone.length >= 11) {
            // Characters 3 to 6 are replaced, so "13812345678" is shown as "138****5678"; the
            // length check keeps these indices in range.
            val phoneFormat = phone.replaceRange(3, 7, "****")
            binding.tvMessage.text = "验证码发送至 $phoneFormat"
        }
    }

    private fun initListener() {
        startCountDown()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvCodeTime.setOnClickListener {
            // A cancelled job also reports isCompleted, so after a failed send the user can tap to
            // resend straight away.
            if (countDownJob != null && countDownJob!!.isCompleted) {
                // 倒计时结束
                startCountDown()
                loginViewModel.getVerificationCode(phone)
            }
        }

        binding.verificationCodeInput.setOnCodeFinishListener(object :
            VerificationCodeView.OnCodeFinishListener {
            override fun onTextChange(view: View?, content: String?) {

            }

            override fun onComplete(view: View?, content: String?) {
                if (!content.isNullOrEmpty()) {
                    // The loading dialog is closed by the loginState observer when a result
                    // arrives.
                    showLoading()
                    loginViewModel.loginByCode(phone, content, "")
                }
            }

        })
    }

    private fun createObserve() {
        loginViewModel.verificationCodeState.observe(this) { result ->
            dismissLoading()
            // The view model passes on the server's message, LoginViewModel.OK when the code is
            // sent; any other value is an error text shown to the user.
            if (result == LoginViewModel.OK) {
                Toaster.showShort("短信发送成功")
            } else {
                // Stopping the countdown makes the resend tap valid again.
                countDownJob?.cancel()
                Toaster.showShort(result)
            }
        }
        loginViewModel.loginState.observe(this) { result ->
            dismissLoading()
            if (result == "Success") {
                MainServiceProvider.mainService.toMain(this)
            } else {
                Toaster.showShort(result)
            }
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown() {
        // The returned job is kept so the resend click can check whether it finished and onDestroy
        // can stop it; each tick writes the remaining seconds into the count-down string.
        countDownJob = countDownCoroutines(
            total = 60, scope = lifecycleScope, onTick = { second ->
                //倒计时中
                binding.tvCodeTime.text = getString(R.string.input_code_count_down, second)
            },
            // 可不写 倒计时结束
            onFinish = {
                //倒计时结束
                binding.tvCodeTime.text = "点击重试"
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the ticks, and clearing the reference drops the finished job.
        countDownJob?.cancel()
        countDownJob = null
    }

}
