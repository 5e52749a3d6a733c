/*
 * Drives a phone-number and SMS-code login screen. The phone and code fields enable the login
 * button, the agreement icon toggles a flag that login requires, and the agreement text opens web
 * pages when tapped. Requests go to LoginViewModel, and its verificationCodeState and loginState
 * LiveData drive the UI. A successful code send starts a per-second Timer countdown that keeps the
 * get-code button disabled, and a successful login hands off to the main screen. The timer field
 * is shared state: it tells the login observer whether the get-code button may be re-enabled, and
 * it is cancelled on destroy.
 */
package com.braberio.watermelon.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.core.common.provider.MainServiceProvider
import com.braberio.watermelon.login.R
import com.braberio.watermelon.login.databinding.ActivityLoginBinding
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.braberio.watermelon.core.res.R as CoreR

@AndroidEntryPoint(BaseActivity::class)
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {
    /**
     * Agreement acceptance; flipped by the checkBox icon and checked in toLogin before any login
     * request is sent.
     */
    private var isCheck: Boolean = false
    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * 计时器
     */
    private var timer: Timer? = null

    /**
     * 倒计时时间
     */
    var countDownTime = 0

    /**
     * 倒计时总时间
     */
    var MAX_TIME = 60
    /**
     * Sets up the status bar, agreement text and listeners, then observes loginState.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.appBarLayout)

        initAgreement()

        initListener()

        binding.checkBox.setImageResource(R.mipmap.ic_agreement_default)
        binding.checkBox.setOnClickListener {
            isCheck = !isCheck
            if (isCheck) {
                binding.checkBox.setImageResource(R.mipmap.ic_agreement_select)
            } else {
                binding.checkBox.setImageResource(R.mipmap.ic_agreement_default)
            }
        }

        // "Success" opens the main screen; any other value is shown as a toast. The get-code
        // button is re-enabled only when no countdown is running, so a failed login does not cut a
        // countdown short.
        loginViewModel.loginState.observe(this) {
            dismissLoading()
            if (it == "Success") {
                MainServiceProvider.mainService.toMain(this)
            } else {
                Toaster.showShort(it)
                if (timer == null) {
                    binding.idGetCode.isEnabled = true
                }
            }
        }

        binding.idLoginLogo.setImageResource(R.drawable.wm_login_logo_h5)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun initListener() {
        // Debounced so that rapid taps do not send duplicate login requests.
        ClickUtils.applyGlobalDebouncing(binding.btnLogin) {
            toLogin()
        }

        binding.idGetCode.setOnClickListener {
            getVerificationCode()
        }

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // "ok" means the code was sent and starts the countdown. Any other value is an error
        // message: it is shown, and the get-code button that getVerificationCode disabled is
        // re-enabled.
        loginViewModel.verificationCodeState.observe(this) {
            dismissLoading()
            if (it == "ok") {
                Logger.i("WX 发送验证码成功")
                startTimeTask()
            } else {
                binding.idGetCode.isEnabled = true
                Toaster.showShort(it)
            }
        }

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each watcher recomputes the same rule from both fields, so editing either one
            // updates the button. The phone must be exactly 11 characters and the code at least 4;
            // for example, 11 and 3 keeps the button disabled.
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                val length1 = binding.etCode.length()
                binding.btnLogin.isEnabled = (length == 11) && (length1 >= 4)
            }

        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                val length1 = binding.etPhone.length()
                binding.btnLogin.isEnabled = (length1 == 11) && (length >= 4)
            }

        })
    }

    /**
     * Builds the agreement sentence with two clickable ranges. Each range covers the first
     * occurrence of its link text within login_agreement, so that string must contain both texts;
     * otherwise indexOf gives -1 and setSpan rejects the range.
     */
    private fun initAgreement() {
        val agreement = getString(CoreR.string.login_agreement)
        // Without LinkMovementMethod, taps on the ClickableSpans below would not reach onClick.
        binding.cbAgreement.movementMethod = LinkMovementMethod.getInstance()
        val spaBuilder = SpannableStringBuilder(agreement)
        val privacyAgreement = getString(CoreR.string.login_privacy_agreement)
        val toAgreement = getString(CoreR.string.login_user_agreement)
        spaBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toWebPage(AppConstant.WebUrl.PRIVACY_AGREEMENT, showToolbar = true, title = "隐私政策")
                }

                // Overrides the default link look: grey text, with no underline or shadow.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(
                        this@LoginActivity, CoreR.color.color_747579
                    )
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            },
            spaBuilder.indexOf(privacyAgreement),
            spaBuilder.indexOf(privacyAgreement) + privacyAgreement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spaBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    toWebPage(AppConstant.WebUrl.USER_AGREEMENT, showToolbar = true, title = "用户协议")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(
                        this@LoginActivity, CoreR.color.color_747579
                    )
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            },
            spaBuilder.indexOf(toAgreement),
            spaBuilder.indexOf(toAgreement) + toAgreement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.cbAgreement.setText(spaBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * 获取验证码
     */
    private fun getVerificationCode() {
        // Whitespace is trimmed before validation so that stray spaces do not fail the phone
        // check.
        val phoneNumber = binding?.etPhone?.text?.trim()?.toString() ?: ""
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            Toaster.showShort(CoreR.string.error_phone_number)
            return
        }
        showLoading()
        // Disabled until verificationCodeState answers, which blocks repeated send requests.
        binding.idGetCode.isEnabled = false
        loginViewModel.getVerificationCode(phoneNumber)
    }

    /**
     * 登录
     */
    private fun toLogin() {

        // Only the phone number and the agreement are checked here; the code length is already
        // enforced by the login button's enabled rule.
        val phoneNumber = binding?.etPhone?.text?.trim()?.toString() ?: ""
        val code = binding.etCode.text?.trim()?.toString() ?: ""
        val inviteCode = binding.etCodeInvite.text?.trim()?.toString() ?: ""
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            Toaster.showShort(CoreR.string.error_phone_number)
            return
        }
        if (!isCheck) {
            Toaster.showShort(CoreR.string.tips_read_user_agreement)
            return
        }
        showLoading()
        // The get-code button stays disabled during login; the loginState observer re-enables it
        // on failure if no countdown is active.
        binding.idGetCode.isEnabled = false
        loginViewModel.loginByCode(phoneNumber, code, inviteCode)
    }

    /**
     * Any previous timer is cancelled first, so only one countdown runs. java.util.Timer ticks on
     * its own thread, so each tick posts UI work to the main thread through lifecycleScope. With
     * MAX_TIME 60, the first tick (at 0 s) shows 59 and the 59th shows 1. The 60th tick, about 59
     * s after the start, resets the counter and restores the button.
     */
    private fun startTimeTask() {
        cancelTimeTask()
        timer = timer(initialDelay = 0, period = 1000) {
            lifecycleScope.launch(Dispatchers.Main) {
                countDownTime++
                if (countDownTime < MAX_TIME) {
                    binding.idGetCode.text = getString(CoreR.string.input_code_count_down1, MAX_TIME - countDownTime)
                    binding.idGetCode.isEnabled = false
                } else {
                    // Reset so that the next countdown starts again from the full time.
                    countDownTime = 0
                    cancelTimeTask()
                    binding.idGetCode.isEnabled = true
                    binding.idGetCode.text = getString(CoreR.string.get_code)
                }
            }
        }
    }

    /**
     * Clearing timer to null lets the loginState observer know that no countdown is running.
     */
    fun cancelTimeTask() {
        timer?.cancel()
        timer = null
        binding.idGetCode.isEnabled = true
        binding.idGetCode.text = getString(CoreR.string.get_code)
    }

    /**
     * Stops the timer thread so it does not keep firing after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeTask()
    }

}
