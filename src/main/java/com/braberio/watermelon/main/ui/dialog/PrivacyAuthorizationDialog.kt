/*
 * A blocking privacy consent popup that cannot be closed by touching outside or by the back key,
 * so its two buttons are the only ways out. onCreate binds the layout, fills the title, the button
 * labels and a styled message with tappable document links, and then wires the agree button; the
 * cancel button is wired inside setDefaultViewInfo. Each button starts dismissWith and calls its
 * lambda, exitApp or agreePrivacyAuthorization, only after the dismissal has finished, so the
 * caller's code runs once the popup is gone.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.core.common.constant.toWebPage
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.DialogPrivacyAuthorizationBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation

/**
 * 隐私权限授权弹窗（触摸外部与返回键均不可关）。
 */
class PrivacyAuthorizationDialog(
    context: Context,
    private val exitApp: () -> Unit,
    private val agreePrivacyAuthorization: () -> Unit,
) : CenterPopupView(context) {

    /**
     * Public but assigned only in onCreate, so it must not be read before the popup is created.
     */
    lateinit var binding: DialogPrivacyAuthorizationBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_privacy_authorization

    override fun onCreate() {
        binding = DialogPrivacyAuthorizationBinding.bind(popupImplView)
        setDefaultViewInfo()
        binding.btnSure.setOnClickListener {
            // Deferring the callback keeps the agree logic from running while the popup is still
            // on screen.
            dismissWith {
                agreePrivacyAuthorization.invoke()
            }
        }
    }

    private fun setDefaultViewInfo() {
        // The title string resource is formatted with the app name.
        binding.tvTitle.text = context.getString(
            com.braberio.watermelon.core.res.R.string.privacy_authorization_title,
            AppConstant.appName
        )
        binding.btnCancel.text = "暂不使用"
        binding.btnSure.text = "同意"
        // SpanUtils applies each setForegroundColor or setClickSpan call to the segment appended
        // just before it, so the order of append and style calls decides which text is grey and
        // which is a link. The links use the f7b500 colour with no underline (the false argument),
        // and create writes the finished text into tvMessage.
        SpanUtils.with(binding.tvMessage)
            .append("为保障您的使用权益，在您使用前请充分阅读并了解")
            .setForegroundColor(ContextCompat.getColor(context, com.braberio.watermelon.core.res.R.color.color_64))
            .append("《用户协议》").setClickSpan(ContextCompat.getColor(context, com.braberio.watermelon.core.res.R.color.color_f7b500), false) {
                // Tapping this segment opens the given web page through toWebPage, with the link
                // text as the page title.
                toWebPage(AppConstant.WebUrl.USER_AGREEMENT, true, "用户协议")
            }
            .append("和").setForegroundColor(ContextCompat.getColor(context, com.braberio.watermelon.core.res.R.color.color_64))
            .append("《隐私政策》").setClickSpan(ContextCompat.getColor(context, com.braberio.watermelon.core.res.R.color.color_f7b500), false) {
                toWebPage(AppConstant.WebUrl.PRIVACY_AGREEMENT, true, "隐私政策")
            }
            .appendLine("的全部内容；").setForegroundColor(ContextCompat.getColor(context, com.braberio.watermelon.core.res.R.color.color_64))
            .appendLine()
            .append("如果您未满14周岁，您还需要通知您的监护人共同阅读")
            .setForegroundColor(ContextCompat.getColor(context, com.braberio.watermelon.core.res.R.color.color_64))
            .append("《儿童隐私保护指引》").setClickSpan(ContextCompat.getColor(context, com.braberio.watermelon.core.res.R.color.color_f7b500), false) {
                toWebPage(AppConstant.WebUrl.PRIVACY_AGREEMENT, true, "隐私政策")
            }
            .appendLine("；").setForegroundColor(ContextCompat.getColor(context, com.braberio.watermelon.core.res.R.color.color_64))
            .appendLine()
            .append("点击“同意”即表示您或您的监护人已阅读并同意全部条款。")
            .setForegroundColor(ContextCompat.getColor(context, com.braberio.watermelon.core.res.R.color.color_64))
            .create()
        // Cancel also waits for the dismissal to finish before it calls exitApp.
        binding.btnCancel.setOnClickListener { dismissWith { exitApp.invoke() } }
    }

    companion object {
        const val SHOW_NEW_SESSION_DIALOG = "NewSessionDialog"

        fun show(
            context: Context,
            exitApp: () -> Unit,
            agreePrivacyAuthorization: () -> Unit,
        ) {
            // NoAnimation makes the popup appear at once, and no reference to it is returned to
            // the caller.
            XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(PrivacyAuthorizationDialog(context, exitApp, agreePrivacyAuthorization))
                .show()
        }
    }
}
