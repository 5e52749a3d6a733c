/*
 * Shows a centered popup that reports that real-name authentication passed, using a fixed success
 * image and fixed text. The companion show method turns off closing by the back key and by taps
 * outside, so tapping the card is the only way to close it. After the popup closes, the show
 * method runs the caller's onDismiss.
 */
package com.braberio.watermelon.main.ui.setting.authentication

import android.content.Context
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.DialogAuthenticationResultBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class AuthenticationResultDialog(context: Context) : CenterPopupView(context) {

    private lateinit var binding: DialogAuthenticationResultBinding

    override fun getImplLayoutId() = R.layout.dialog_authentication_result

    override fun onCreate() {
        // The binding can only be made here, after the library has inflated the layout from
        // getImplLayoutId into popupImplView.
        binding = DialogAuthenticationResultBinding.bind(popupImplView)
        binding.dialogAuthenticationResultIv.setImageResource(R.mipmap.img_authentication_success)
        binding.dialogAuthenticationResultTv.text = "身份信息已通过实名认证"
        binding.dialogAuthenticationResultCd.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun show(context: Context, onDismiss: () -> Unit) {
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .setPopupCallback(object : SimpleCallback() {
                    // This runs on any dismissal, which here means only the card tap.
                    override fun onDismiss(popupView: BasePopupView?) {
                        onDismiss.invoke()
                    }
                })
                .asCustom(AuthenticationResultDialog(context))
                .show()
        }
    }
}
