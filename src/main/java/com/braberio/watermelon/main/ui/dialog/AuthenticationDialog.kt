/*
 * Shows a centered popup with authentication text built from the app name, offering two buttons:
 * one only closes it, the other closes it and then opens AuthenticationActivity. Each time the
 * popup is created it writes today's date under "auth_dialog_show" in the default MMKV store.
 * Outside taps and the back key do not close it, so one of the two buttons is the way out.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.TimeUtils
import com.braberio.watermelon.core.common.constant.AppConstant
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.DialogAuthenticationBinding
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.tencent.mmkv.MMKV

class AuthenticationDialog(context: Context) :
    CenterPopupView(context) {

    companion object {
        /**
         * Both buttons dismiss, so the caller's onDismiss runs whichever one is tapped. The view
         * is destroyed on dismiss, and each call builds a new instance.
         */
        fun show(context: Context, onDismiss: () -> Unit) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        onDismiss.invoke()
                    }
                })
                .isDestroyOnDismiss(true)
                .asCustom(AuthenticationDialog(context))
                .show()
        }
    }


    private lateinit var binding: DialogAuthenticationBinding

    override fun getImplLayoutId() = R.layout.dialog_authentication

    override fun onCreate() {
        binding = DialogAuthenticationBinding.bind(popupImplView)
        binding.dialogAuthenticationContentTv.text =
            context.getString(
                com.braberio.watermelon.core.res.R.string.authentication_content_text,
                AppConstant.appName
            )

        // 记录弹窗显示时间
        val today = TimeUtils.getNowString(
            TimeUtils.getSafeDateFormat("yyyy-MM-dd")
        )
        // The key is overwritten on every creation, so it holds only the last day shown, as a
        // "yyyy-MM-dd" string.
        MMKV.defaultMMKV().encode("auth_dialog_show", today)

        // Further taps on this button within 500 ms are ignored, so one tap cannot dismiss twice.
        ClickUtils.applySingleDebouncing(binding.dialogAuthenticationLeftCd, 500) {
            dismiss()
        }

        ClickUtils.applySingleDebouncing(binding.dialogAuthenticationRightCd, 500) {
            // The block runs only after the dismissal finishes, so the activity starts once the
            // popup is gone.
            dismissWith {
                AuthenticationActivity.start(context)
            }
        }
    }
}
