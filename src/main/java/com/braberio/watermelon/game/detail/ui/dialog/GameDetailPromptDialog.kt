/*
 * Shows a centered prompt before a game connection starts, with a title, body text, a checkbox and
 * cancel and confirm buttons. Confirming passes the checkbox state to the startConnectGame
 * callback, and cancelling closes the popup without calling it. `show` turns off dismissal by
 * outside touch and by back press, and sets navigation bar options on the builder.
 */
package com.braberio.watermelon.game.detail.ui.dialog

import android.content.Context
import com.braberio.watermelon.detail.R
import com.braberio.watermelon.detail.databinding.DialogGamePromptBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation

@Deprecated("已迁移到 LxGameDetailActivity", level = DeprecationLevel.WARNING)
class GameDetailPromptDialog(
    context: Context,
    private val bounceTitle: String,
    private val bounceText: String,
    private val startConnectGame: (check: Boolean) -> Unit
) : CenterPopupView(context) {

    private lateinit var binding: DialogGamePromptBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_game_prompt

    override fun onCreate() {
        binding = DialogGamePromptBinding.bind(getPopupImplView())
        binding.tvTitle.text = bounceTitle
        binding.tvBounce.text = bounceText
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnSure.setOnClickListener {
            // The checkbox is read before dismissing, so the value passed is the state at the
            // moment of the tap. For example, a checked box gives startConnectGame(true).
            val check = binding.checkBox.isChecked
            dismissWith {
                startConnectGame(check)
            }
        }
    }

    companion object {
        fun show(
            context: Context,
            bounceTitle: String,
            bounceText: String,
            startConnectGame: (check: Boolean) -> Unit
        ): GameDetailPromptDialog {
            // The cast relies on asCustom having been given a GameDetailPromptDialog.
            return XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(true)
                .isLightNavigationBar(false)
                .asCustom(GameDetailPromptDialog(context, bounceTitle, bounceText, startConnectGame))
                .show() as GameDetailPromptDialog
        }
    }
}
