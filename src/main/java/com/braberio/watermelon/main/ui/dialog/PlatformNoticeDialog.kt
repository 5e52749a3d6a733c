/*
 * Shows a centered notice popup with a caller-supplied title and body; the companion show builds
 * it through XPopup, which inflates the layout and then calls onCreate to bind and fill the views.
 * The close icon and the confirm button both just dismiss, and the back key also dismisses while
 * outside touches do not. Every way of closing therefore ends in the SimpleCallback, which runs
 * the caller's onDismiss.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ClickUtils
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.DialogPlatformNoticeBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 平台提示弹窗（CenterPopupView 自定义 + 关闭/确定均 dismiss）。
 */
class PlatformNoticeDialog(
    context: Context,
    private val title: String,
    private val bodyText: String,
) : CenterPopupView(context) {

    /**
     * Assigned in onCreate, so reading it before XPopup has created the popup throws.
     */
    private lateinit var binding: DialogPlatformNoticeBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_platform_notice

    override fun onCreate() {
        binding = DialogPlatformNoticeBinding.bind(popupImplView)
        binding.tvNoticeTitle.text = title
        binding.tvNoticeBody.text = bodyText
        // Global debouncing ignores rapid repeat taps on either view, so quick double clicks do
        // not call dismiss twice.
        ClickUtils.applyGlobalDebouncing(binding.ivNoticeClose) { dismiss() }
        ClickUtils.applyGlobalDebouncing(binding.btnNoticeConfirm) { dismiss() }
    }

    companion object {
        /**
         * The cast at the end holds because asCustom is given a PlatformNoticeDialog and show
         * returns that same popup.
         */
        @JvmStatic
        fun show(
            context: Context,
            title: String,
            bodyText: String,
            onDismiss: () -> Unit,
        ): PlatformNoticeDialog =
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView) {
                        onDismiss()
                    }
                })
                .asCustom(PlatformNoticeDialog(context, title, bodyText))
                .show() as PlatformNoticeDialog
    }
}
