/*
 * Lets the user attach a phone number by requesting an SMS verification code and then submitting
 * the phone and code to LoginViewModel. Tapping the code button validates the number, disables the
 * button and asks the view model for a code. The verificationCodeState observer then either starts
 * a one-second countdown that relabels the button until MAX_TIME ticks pass, or re-enables the
 * button and shows the message. The bind button is enabled only for 11-character input and is
 * debounced, and the outcome arrives through loginState or the bindPhone callback.
 */
package com.braberio.watermelon.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.login.databinding.ActivityBindPhoneBinding
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import kotlin.concurrent.timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class BindPhoneActivity : Hilt_BindPhoneActivity<ActivityBindPhoneBinding>() {

    companion object {
        private const val EXTRA_WX_OPENID = "wx_open_id"
        private const val EXTRA_WX_UNION_ID = "wx_union_id"
        private const val EXTRA_QQ_OPENID = "qq_open_id"
        private const val EXTRA_HIDE_SKIP = "show_skip"

        /**
         * Only the skip flag is put into the intent, so when launched this way the three id lazies
         * resolve to an empty string.
         */
        fun start(context: Context, showSkip: Boolean = false) {
            val intent = Intent(context, BindPhoneActivity::class.java).apply {
                putExtra(EXTRA_HIDE_SKIP, showSkip)
            }
            context.startActivity(intent)
        }

    }
    /**
     * Counts the ticks elapsed in the current countdown; with MAX_TIME 60, tick 1 shows 59 and
     * tick 59 shows 1, and tick 60 resets it to 0 and restores the button.
     */
    var countDownTime = 0

    private var timer: Timer? = null
    private val loginViewModel: LoginViewModel by viewModels()

    var MAX_TIME = 60

    private val wxOpenId by lazy {
        intent.getStringExtra(EXTRA_WX_OPENID) ?: ""
    }

    private val wxUnionId by lazy {
        intent.getStringExtra(EXTRA_WX_UNION_ID) ?: ""
    }

    private val qqOpenId by lazy {
        intent.getStringExtra(EXTRA_QQ_OPENID) ?: ""
    }


    private val showSkip by lazy {
        intent.getBooleanExtra(EXTRA_HIDE_SKIP, false)
    }

    /**
     * The input is trimmed before the simple mobile check. The button stays disabled until
     * verificationCodeState reports, so repeated taps cannot send another request while one is
     * pending.
     */
    private fun getVerificationCode() {
        val phone = binding.etPhone.text?.trim()?.toString() ?: ""
        if (!RegexUtils.isMobileSimple(phone)) {
            Toaster.showShort(R.string.error_phone_number)
            return
        }
        showLoading()
        binding.idGetCode.isEnabled = false
        loginViewModel.getVerificationCode(phone)
    }


    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarLightMode(this,false)

        BarUtils.addMarginTopEqualStatusBarHeight(this,binding.toolBarLayout)

        binding.idGetCode.setOnClickListener {
            getVerificationCode()
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        if (showSkip) {
            binding.btnSkip.visibility = View.VISIBLE
            binding.btnSkip.setOnClickListener { finish() }
        } else {
            binding.btnSkip.visibility = View.GONE
        }


        // A back press only finishes the screen, the same as the back icon.
        onBackPressedDispatcher.addCallback {
            finish()
        }

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only the length is checked here, so any 11 characters enable the button; the format
            // check runs when the button is tapped.
            override fun afterTextChanged(s: Editable?) {
                binding.btnBind.isEnabled = (s?.length ?: 0) == 11
            }
        })

        // Debouncing drops rapid repeat taps. The phone text is read without trimming here, and
        // both the phone and the code must pass before the loading dialog appears.
        ClickUtils.applySingleDebouncing(binding.btnBind) {
            val phone = binding.etPhone.text.toString()
            if (!RegexUtils.isMobileSimple(phone)) {
                Toaster.show(R.string.error_phone_number)
                return@applySingleDebouncing
            }

            val code = binding.etCode.text?.toString()?.trim() ?: ""
            if (code.isEmpty()) {
                Toaster.show("请输入验证码")
                return@applySingleDebouncing
            }


            showLoading()
            bindPhone(phone, code)
        }

        // Any value other than "ok" is treated as an error text, shown to the user, and the code
        // button is re-enabled for another try.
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

        // Only "BindPhoneSuccess" closes the screen; any other value shows the generic failure
        // toast and keeps the form open.
        loginViewModel.loginState.observe(this) {
            dismissLoading()
            when (it) {
                "BindPhoneSuccess" -> {
                    Toaster.show("绑定成功")
                    finish()
                }
                else -> {
                    Toaster.showShort("登录失败，请使用其他方式登录")
                }
            }
        }
    }

    /**
     * Any earlier timer is cancelled first, so two timers never tick at once. Ticks run on the
     * Timer's own thread, so each one moves to the main thread through lifecycleScope before it
     * touches countDownTime or the views.
     */
    private fun startTimeTask() {
        cancelTimeTask()
        timer = timer(initialDelay = 0, period = 1000, daemon = false) {
            lifecycleScope.launch(Dispatchers.Main) {
                countDownTime++
                if (countDownTime < MAX_TIME) {
                    val timeFormat =
                        getString(R.string.input_code_count_down1, MAX_TIME - countDownTime)
                    binding.idGetCode.text = timeFormat
                    binding.idGetCode.isEnabled = false
                } else {
                    countDownTime = 0
                    cancelTimeTask()
                    binding.idGetCode.isEnabled = true
                    binding.idGetCode.text = getString(R.string.get_code)
                }
            }
        }
    }

    /**
     * Besides stopping the timer, this always leaves the button enabled with its default label,
     * even when called at the start of a new countdown.
     */
    fun cancelTimeTask() {
        timer?.cancel()
        binding.idGetCode.isEnabled = true
        binding.idGetCode.text = getString(R.string.get_code)
    }

    /**
     * Stops the timer so it schedules no further ticks once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimeTask()
    }

    /**
     * The callback's message is shown on the main thread after the loading dialog is dismissed.
     */
    private fun bindPhone(phone: String, code: String) {
        loginViewModel.bindPhone(phone, code) {
            lifecycleScope.launch(Dispatchers.Main) {
                dismissLoading()
                Toaster.show(it)
            }
        }
    }

}
