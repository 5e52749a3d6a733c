/*
 * Shows a landscape prompt with an error message and buttons to cancel, reconnect or restart the
 * game. Both show overloads build a popup with no animation that ignores outside touches and the
 * back key, so the user can only leave it through a button. Each button first dismisses the popup
 * and then calls the matching DialogListener method. The restart button is only made visible when
 * showRestart is true.
 */
package com.braberio.watermelon.control.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.braberio.watermelon.control.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation

/*
 * @Description   横屏版本弹出重启游戏的弹窗
 * */
class ReconnectTipsHorizontalDialog(
    context: Context,
    private val errorTips: String,
    private val dialogListener: DialogListener,
    private val showRestart: Boolean = false
) :
    CenterPopupView(context) {
    companion object {
        /**
         * Overload without showRestart, so the constructor default of false applies and the
         * restart button is left as the layout defines it.
         */
        fun show(
            context: Context,
            errorTips: String,
            dialogListener: DialogListener
        ): BasePopupView {
            return XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .isViewMode(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(ReconnectTipsHorizontalDialog(context, errorTips, dialogListener))
                .show()
        }

        fun show(
            context: Context,
            errorTips: String,
            showRestart: Boolean,
            dialogListener: DialogListener
        ): BasePopupView {
            return XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .isViewMode(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(ReconnectTipsHorizontalDialog(context, errorTips, dialogListener, showRestart))
                .show()
        }
    }

    /**
     * The caller's reaction to the three buttons; each method is called only after the popup has
     * finished dismissing.
     */
    interface DialogListener {
        fun reconnect()
        fun cancel()
        fun restartGame()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_reconnect_tips_horizontal
    }

    override fun onCreate() {
        super.onCreate()
        val tvTips = findViewById<TextView>(R.id.tv_tips)
        tvTips.text = errorTips
        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            // dismissWith runs its block after the dismiss completes, so a listener that opens
            // another popup does not overlap this one.
            dismissWith {
                dialogListener.cancel()
            }
        }
        findViewById<View>(R.id.btn_reconnect).setOnClickListener {
            dismissWith {
                dialogListener.reconnect()
            }
        }
        findViewById<View>(R.id.btn_restart_game).setOnClickListener {
            dismissWith {
                dialogListener.restartGame()
            }
        }
        // This only ever sets VISIBLE and never hides the button, so when showRestart is false its
        // visibility comes from the layout alone.
        if (showRestart) {
            findViewById<View>(R.id.btn_restart_game).visibility = View.VISIBLE
        }
    }
}
