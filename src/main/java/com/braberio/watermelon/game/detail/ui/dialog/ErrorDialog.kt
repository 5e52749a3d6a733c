/*
 * Displays a centered error popup with the given message and a single close button. `show` builds
 * it with no animation and so that touching outside or pressing back does not dismiss it, which
 * leaves the close button as the only way to close it. Dismissal is only logged.
 */
package com.braberio.watermelon.game.detail.ui.dialog

import android.content.Context
import com.braberio.watermelon.detail.R
import com.braberio.watermelon.detail.databinding.DialogErrorBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.orhanobut.logger.Logger

@Deprecated("已迁移到 LxGameDetailActivity", level = DeprecationLevel.WARNING)
class ErrorDialog(
    context: Context,
    private var errorMessage: String
) : CenterPopupView(context) {

    private lateinit var binding: DialogErrorBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_error

    override fun onCreate() {
        binding = DialogErrorBinding.bind(getPopupImplView())
        // errorMessage is read only here, when the popup is created.
        binding.tvDialogMessage.text = errorMessage
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss() {
        Logger.i("ErrorDialog onDismiss")
    }

    companion object {
        fun show(context: Context, errorMessage: String): ErrorDialog {
            return XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(ErrorDialog(context, errorMessage))
                .show() as ErrorDialog
        }
    }
}
