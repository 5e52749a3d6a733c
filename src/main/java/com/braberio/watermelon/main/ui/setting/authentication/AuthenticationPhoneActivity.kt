/*
 * Runs a phone verification step: it shows the user's stored phone number partly masked, requests
 * an SMS code through AuthenticationViewModel, and checks the code the user types in. Sending a
 * request starts a countdown that keeps the send button disabled until the countdown finishes.
 * When the code check emits a result, the screen opens AuthenticationActivity and closes itself.
 * Both view-model calls run as flows collected in lifecycleScope.
 */
package com.braberio.watermelon.main.ui.setting.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.braberio.watermelon.core.base.ext.countDownCoroutines
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.main.databinding.ActivityAuthenticationPhoneBinding
import com.hjq.toast.Toaster
import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint(BaseActivity::class)
class AuthenticationPhoneActivity :
    com.braberio.watermelon.main.ui.setting.authentication.Hilt_AuthenticationPhoneActivity<ActivityAuthenticationPhoneBinding>() {

    /**
     * Kept so that onDestroy can cancel the countdown if it is still running.
     */
    private var countDownJob: Job? = null

    private val viewModel: AuthenticationViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(this, binding.toolbar)
        BarUtils.setStatusBarLightMode(this, false)
        binding.toolbarBack.setOnClickListener {
            finish()
        }

        // Replaces characters 3 to 6 with four asterisks, so 12345678901 shows as 123****8901. The
        // number must have at least 7 characters, or replaceRange throws.
        val phone = UserManager.getUserInfo()?.phone ?: ""
        if (phone.isNotEmpty()) {
            binding.authenticationUpdatePhoneTv.text = phone.replaceRange(3, 7, "****").toString()
        }

        binding.authenticationUpdateNameEt.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The Next button is enabled only while the field holds at least one character, so
            // null or empty text disables it.
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                binding.authenticationPhoneNextTv.isEnabled =
                    !(text.isNullOrEmpty())
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })


        // The button is disabled when clicked, so it cannot start a second countdown until
        // onFinish enables it again.
        ClickUtils.applyGlobalDebouncing(binding.authenticationPhoneGetTv) {
            binding.authenticationPhoneGetTv.isEnabled = false
            startCountDown()
        }


        ClickUtils.applyGlobalDebouncing(binding.authenticationPhoneNextTv) {
            showLoading()
            lifecycleScope.launch {
                // The phone number is read again from UserManager here, not from the masked text
                // view.
                val code = binding.authenticationUpdateNameEt.text.toString()
                val phone = UserManager.getUserInfo()?.phone ?: ""
                viewModel.checkSmsCode(phone, code) {
                    // Runs the callback on the main dispatcher before it touches the loading
                    // indicator or shows the toast.
                    runBlocking(Dispatchers.Main) {
                        dismissLoading()
                        Toaster.showShort(it)
                    }
                }.collect {
                    // Every emitted value counts as a pass: it opens the next screen and finishes
                    // this one.
                    dismissLoading()
                    AuthenticationActivity.start(this@AuthenticationPhoneActivity)
                    finish()
                }
            }
        }
    }

    private fun startCountDown() {
        // Sends the request before starting the countdown. The countdown does not wait for the
        // request's result.
        getVerificationCode()
        countDownJob = countDownCoroutines(
            60,
            lifecycleScope,
            onTick = {
                binding.authenticationPhoneGetTv.text = getString(R.string.input_code_count_down1, it)
            },
            onFinish = {
                binding.authenticationPhoneGetTv.isEnabled = true
                binding.authenticationPhoneGetTv.text = "点击重试"
            }
        )
    }

    private fun getVerificationCode() {
        lifecycleScope.launch {
            val phone = UserManager.getUserInfo()?.phone ?: ""
            viewModel.getVerificationCode(phone) {
                runBlocking(Dispatchers.Main) {
                    Toaster.showShort(it)
                }
            }.collect {
                // A code of 0 shows the fixed success string. Any other code shows the server
                // message instead.
                if (it.code == 0) {
                    Toaster.show(R.string.sms_send_success)
                } else {
                    Toaster.show(it.message)
                }
            }
        }
    }

    override fun showFlotBallAd(): Boolean {
        // Turns off the floating-ball ad for this screen.
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks, so they cannot write to the views after the activity is destroyed.
        countDownJob?.cancel()
        countDownJob = null
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AuthenticationPhoneActivity::class.java)
            context.startActivity(intent)
        }
    }

}
