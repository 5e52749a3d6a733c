/*
 * Collects a real name and an ID card number, and keeps the submit button enabled only while both
 * fields hold text. Tapping submit shows a loading indicator and sends the trimmed values through
 * AuthenticationViewModel. Either the error callback or a collected result dismisses the
 * indicator. On a result the screen refreshes user info and shows AuthenticationResultDialog.
 * Confirming the dialog opens AuthenticationInfoActivity with the name and a masked card number,
 * then closes this screen.
 */
package com.braberio.watermelon.main.ui.setting.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.base.utils.SpaceFilter
import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.main.databinding.ActivitySettingAuthenticationBinding
import com.hjq.toast.Toaster

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * 实名信息
 */
@AndroidEntryPoint(BaseActivity::class)
class AuthenticationActivity : Hilt_AuthenticationActivity<ActivitySettingAuthenticationBinding>() {

    private val viewModel: AuthenticationViewModel by viewModels()
    override fun showFlotBallAd(): Boolean {
        return false
    }
    companion object {
        /**
         * 启动到实名认证页面
         */
        fun start(context: Context) {
            val intent = Intent(context, AuthenticationActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Pushes the toolbar down by the status bar height so it is not drawn underneath the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(this,binding.toolbar)
        BarUtils.setStatusBarLightMode(this, false)
        binding.toolbarBack.setOnClickListener { finish() }
        initTextEdit()
        binding.authenticationSubmitCd.setOnClickListener {
            // The indicator stays up until the error callback or showTripsDialog dismisses it.
            showLoading("实名中...")
            checkAuthentication()
        }

        // The notice text is a string resource formatted with the app name.
        binding.authContent.text = getString(R.string.authentication_content_text , AppConstant.appName)
    }

    /**
     * 初始化输入控件
     */
    private fun initTextEdit() {
        binding.authenticationInputNameEt.filters =
            arrayOf(SpaceFilter())

        // Filters run in array order, so SpaceFilter is applied before the 18-character cap.
        binding.authenticationInputCardEt.filters =
            arrayOf(SpaceFilter(), InputFilter.LengthFilter(18))

        // Each watcher reads the other field's current text, so editing either field re-evaluates
        // the same rule: enabled only when both are non-empty.
        binding.authenticationInputNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val cardNum = binding.authenticationInputCardEt.text.toString()
                binding.authenticationSubmitCd.isEnabled =
                    (s?.isNotEmpty() == true) && cardNum.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.authenticationInputCardEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val nameString = binding.authenticationInputNameEt.text.toString()
                binding.authenticationSubmitCd.isEnabled =
                    (s?.isNotEmpty() == true) && nameString.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun checkAuthentication() {
        // Both values are trimmed before submission, so surrounding whitespace never reaches the
        // view model.
        val realName = binding.authenticationInputNameEt.text.toString().trim()
        val idCard = binding.authenticationInputCardEt.text.toString().trim()
        lifecycleScope.launch {
            viewModel.checkAuthentication(
                realName, idCard,
                { errorInfo ->
                    runBlocking(Dispatchers.Main) {
                        dismissLoading()
                        Toaster.show(errorInfo)
                    }
                }).collect {
                // Every emitted value is treated as success: user info is refreshed and the result
                // dialog is shown.
                viewModel.refreshUserInfo()
                showTripsDialog()
            }
        }
    }


    /**
     * 显示提示框
     */
    private fun showTripsDialog() {
        dismissLoading()
        AuthenticationResultDialog.show(this) {

            // These values are read again from the fields when the dialog is confirmed, without
            // trimming.
            val realName = binding.authenticationInputNameEt.text.toString()
            val idCard = binding.authenticationInputCardEt.text.toString()
            val replacedId: String
            // Keeps the first 3 and last 4 characters and stars the rest with the same count, so
            // the length is unchanged. An 18-character number replaces indices 3 to 13 with 11
            // stars, and an 8-character one gets a single star. Anything shorter than 8 is passed
            // through unmasked.
            if (idCard.length >= 8) {
                replacedId = idCard.replaceRange(3, idCard.length - 4, "*".repeat(idCard.length - 7))
            } else {
                replacedId = idCard
            }
            AuthenticationInfoActivity.start(this, realName, replacedId)
            // Finishing here means going back from the info screen does not return to the
            // filled-in form.
            finish()
        }
    }
}
