/*
 * Handles entry of an SMS verification code sent to a phone number, which may come with WeChat or
 * QQ ids. The companion start puts the phone and ids into the launch intent, and lazy fields read
 * them back. initView wires the listeners, which starts the resend countdown at once, then
 * observes the view model. A successful code request restarts the countdown, a failed one cancels
 * it, and a successful login state opens the main screen. One shared countdown job links the
 * resend button, the observers and onDestroy.
 */
package com.braberio.watermelon.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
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

@AndroidEntryPoint(BaseActivity::class)
class BindInputCodeActivity : Hilt_BindInputCodeActivity<ActivityInputCodeBinding>() {

    companion object {
        private const val EXTRA_PHONE = "phone"
        private const val EXTRA_QQ_OPENID = "qq_open_id"
        private const val EXTRA_WX_OPENID = "wx_open_id"
        private const val EXTRA_WX_UNION_ID = "wx_union_id"

        fun start(
            context: Context, phone: String, wxOpenId: String = "",
            wxUnionId: String = "", qqOpenId: String = ""
        ) {
            val intent = Intent(context, BindInputCodeActivity::class.java)
            intent.putExtra(EXTRA_PHONE, phone)
            // WeChat ids are stored only as a pair. If just one is non-empty, neither is written
            // and the QQ id is checked instead. When the pair is present, any QQ id is dropped.
            if (wxOpenId.isNotEmpty() && wxUnionId.isNotEmpty()) {
                intent.putExtra(EXTRA_WX_OPENID, wxOpenId)
                intent.putExtra(EXTRA_WX_UNION_ID, wxUnionId)
            } else if (qqOpenId.isNotEmpty()) {
                intent.putExtra(EXTRA_QQ_OPENID, qqOpenId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * This is the shared countdown job. It is null until the first countdown starts and again
     * after onDestroy, and each startCountDown call replaces it.
     */
    private var mCountDownJob: Job? = null
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Each extra is read from the launch intent once, on first use, and a missing extra becomes an
     * empty string.
     */
    private val phone by lazy { intent.getStringExtra(EXTRA_PHONE).orEmpty() }
    private val wxOpenId by lazy { intent.getStringExtra(EXTRA_WX_OPENID).orEmpty() }
    private val wxUnionId by lazy { intent.getStringExtra(EXTRA_WX_UNION_ID).orEmpty() }
    private val qqOpenId by lazy { intent.getStringExtra(EXTRA_QQ_OPENID).orEmpty() }


    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.toolBarLayout)
        initListener()
        createObserve()

        // Characters 3 to 6 are masked, so 12345678901 shows as 123****8901. Numbers shorter than
        // 11 leave the message unchanged.
        if (phone.isNotEmpty() && phone.length >= 11) {
            binding.tvMessage.text =
                "验证码发送至 ${phone.replaceRange(startIndex = 3, endIndex = 7, replacement = "****")}"
        }
    }

    private fun initListener() {
        startCountDown()
        binding.ivBack.setOnClickListener {
            finish()
        }
        // A resend tap works only once the current job has finished, by running out or by being
        // cancelled after a failed request. While the countdown is ticking, taps are ignored.
        ClickUtils.applySingleDebouncing(binding.tvCodeTime) {
            if (mCountDownJob?.isCompleted == true) {
                startCountDown()
                loginViewModel.getVerificationCode(phone)
            }
        }
        binding.verificationCodeInput.setOnCodeFinishListener(object :
            VerificationCodeView.OnCodeFinishListener {
            override fun onTextChange(view: View?, content: String?) {

            }

            // A non-empty finished code shows the loading indicator before the code is passed on
            // together with the phone.
            override fun onComplete(view: View?, content: String?) {
                if (!content.isNullOrEmpty()) {
                    showLoading()
                   bindPhoneWithCode(phone, content)
                }
            }
        })
    }

    private fun bindPhoneWithCode(phone: String, code: String){
    }


    private fun createObserve() {
        loginViewModel.run {
            verificationCodeState.observe(this@BindInputCodeActivity) { state ->
                dismissLoading()
                // Any value other than the exact string Success is shown as an error message.
                // Cancelling the job stops the countdown so the resend tap works again.
                if (state == "Success") {
                    startCountDown()
                    Toaster.showShort("短信发送成功")
                } else {
                    mCountDownJob?.cancel()
                    Toaster.showShort(state)
                }
            }

            // A successful login hands off to the main screen through the main service provider.
            // Any other result shows a generic login-error toast.
            loginState.observe(this@BindInputCodeActivity) { result ->
                dismissLoading()
                if (result == "Success") {
                    MainServiceProvider.mainService.toMain(this@BindInputCodeActivity)
                } else {
                    Toaster.showShort("账号登录异常")
                }
            }
        }
    }

    /**
     * 启动倒计时
     */
    private fun startCountDown() {
        // Cancelling first keeps at most one countdown running when it restarts from a resend tap
        // or a successful code request.
        mCountDownJob?.cancel()
        // The countdown starts from 60 on the lifecycle scope. Each tick shows the remaining time
        // on the resend button, and on finish the text becomes a tap-to-retry prompt.
        mCountDownJob = countDownCoroutines(60, lifecycleScope, onTick = { time ->
            binding.tvCodeTime.text = getString(R.string.input_code_count_down, time)
        }, onFinish = {
            binding.tvCodeTime.text = "点击重试"
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // The countdown job is cancelled and dropped as the screen is destroyed.
        mCountDownJob?.cancel()
        mCountDownJob = null
    }
}
