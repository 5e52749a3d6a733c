/*
 * Shows a centered popup with no animation, asking whether to switch from another running game to
 * the named one, and passes the choice to a registered Listener. `show` builds the popup so that
 * touching outside it or pressing back does not close it. `setListener` must be called on the
 * returned dialog before a button is tapped, or the choice reaches no one.
 */
package com.braberio.watermelon.game.detail.ui.dialog

import android.content.Context
import com.braberio.watermelon.detail.R
import com.braberio.watermelon.detail.databinding.DialogCloudGameReconnectBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.orhanobut.logger.Logger

@Deprecated("已迁移到 LxGameDetailActivity", level = DeprecationLevel.WARNING)
class CloudGameReconnectDialog(context: Context,var gameName:String) : CenterPopupView(context) {

    private lateinit var binding: DialogCloudGameReconnectBinding
    /**
     * The listener is cleared after either button's callback runs, so a later dismissal cannot
     * fire reconnect or switch a second time.
     */
    private var listener: Listener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_game_reconnect
    }

    override fun onCreate() {
        binding = DialogCloudGameReconnectBinding.bind(getPopupImplView())
        binding.ivDialogMessage.text = "检测到你有其他游戏正在进行，是否切换到${gameName}?"
        binding.btnBackReconnect.setOnClickListener {
            // The callback runs only after dismissal finishes, so the listener acts once the popup
            // is gone.
            dismissWith {
                listener?.reconnect()
                listener = null
            }
        }
        binding.btnSwitch.setOnClickListener {
            dismissWith {
                listener?.switch()
                listener = null
            }
        }
        // The close icon dismisses without calling the listener, so neither reconnect nor switch
        // happens.
        binding.ivDialogClose.setOnClickListener {
            dismiss()
        }
    }
    fun setListener(listener: Listener) {
        this.listener = listener
    }
    interface Listener {
        fun reconnect()
        fun switch()
    }
    override fun onDismiss() {
        Logger.i("onDismiss")
    }
    companion object {
        fun show(context: Context, gameName: String): CloudGameReconnectDialog {
            return XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(CloudGameReconnectDialog(context,gameName))
                .show() as CloudGameReconnectDialog
        }

    }
}
