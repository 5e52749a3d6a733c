/*
 * Shows the status screen after an account cancellation request has been submitted. It sets up the
 * toolbar, turns the last two characters of a help line into a link to the feedback page, and
 * shows the user's phone number. A withdraw button asks AccountCancelViewModel to undo the request
 * through a Flow: on true the screen closes, and on false a failure toast appears.
 */
package com.braberio.watermelon.main.ui.setting.logout

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.braberio.watermelon.core.base.utils.BarUtils
import com.braberio.watermelon.core.common.constant.toFeedbackPage
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.main.databinding.ActivityAccountCancelResultBinding
import com.braberio.watermelon.main.ui.setting.AccountCancelViewModel
import com.hjq.toast.Toaster

import com.braberio.watermelon.core.base.ui.activity.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseActivity::class)
class AccountCancelResultActivity : Hilt_AccountCancelResultActivity<ActivityAccountCancelResultBinding>() {

    /**
     * Created by the viewModels() delegate, so it is scoped to this activity and survives
     * configuration changes.
     */
    private val viewModel: AccountCancelViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(this,binding.toolbar)
        BarUtils.setStatusBarLightMode(this,true)

        binding.toolbarBack.setOnClickListener {
            finish()
        }

        // 在需要添加可点击文本的TextView中设置SpannableString
        val spannableString = SpannableStringBuilder()
        // The literal text is 11 characters, counting the full-width question mark and the space.
        val text = "如需帮助？ 请联系客服"
        spannableString.append(text)

        // 设置ClickableSpan以处理点击事件，因为"客服"是最后两个字符，我们使用length - 2作为起始索引，length作为结束索引
        val clickableSpan = MyClickableSpan()
        // With 11 characters the range is 9 until 11, which covers exactly "客服"; changing the text
        // without keeping those two characters last moves the link.
        spannableString.setSpan(clickableSpan, text.length - 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 同样，使用ForegroundColorSpan设置"客服"二字的颜色
        val colorSpan = ForegroundColorSpan(Color.parseColor("#5079F5"))
        spannableString.setSpan(colorSpan, text.length - 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val underlineSpan = UnderlineSpan()
        // EXCLUSIVE_INCLUSIVE makes the underline also stretch over any text later inserted at the
        // end of the range.
        spannableString.setSpan(underlineSpan, text.length - 2, text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // 仅需在一个TextView中设置即可
        binding.cancelAccountSubmittedTipsSecond.movementMethod = LinkMovementMethod.getInstance() // 使ClickableSpan可点击
        binding.cancelAccountSubmittedTipsSecond.text = spannableString

        // If userInfo or phone is null, the string template prints the word "null" in the message.
        val phone = UserManager.userInfo?.phone
        binding.cancelAccountSubmittedTipsFirst.text = "您的账号 $phone 正在申请注销"

        binding.gotIt.setOnClickListener {
            finish()
        }

        binding.withdrawalOfApplication.setOnClickListener {
            showLoading()
            // lifecycleScope cancels this collection when the activity is destroyed, so a late
            // result cannot call finish on a dead screen.
            lifecycleScope.launch {
                viewModel.cancellationCancel().collect{
                    // Runs for each emitted value, so the loading dialog is dismissed on the first
                    // result whether it is true or false.
                    dismissLoading()
                    if(it){
                        finish()
                    }else{
                        Toaster.show(getString(com.braberio.watermelon.core.res.R.string.withdraw_cancellation_application_failed))
                    }
                }
            }
        }
    }

    inner class MyClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            toFeedbackPage()
        }

        /**
         * super is not called, so the default link color and underline are skipped; the color
         * comes only from the ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false // 不添加下划线
        }
    }

}
