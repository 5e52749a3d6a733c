/*
 * Shows a centered modal popup with a close icon and two pill-shaped buttons. Each button first
 * dismisses the popup and then runs a callback supplied by the caller. Callers get the shown
 * instance from show() and then attach both callbacks with setButtonClickListener. The callbacks
 * are only read when a button is clicked, so attaching them after the popup is already visible
 * still works.
 */
package com.braberio.watermelon.main.ui.dialog

import android.content.Context
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.braberio.watermelon.core.base.utils.SizeUtils
import com.braberio.watermelon.main.R
import com.braberio.watermelon.main.databinding.DialogQueueQuitStayBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.noober.background.drawable.DrawableCreator
import com.braberio.watermelon.core.res.R as RR

class QueueQuitStayDialog(
    context: Context
) : CenterPopupView(context) {

    /**
     * Both callbacks stay null until setButtonClickListener runs. A click before that still
     * dismisses the popup, and the safe-call invoke simply does nothing.
     */
    private var quitQueue: (() -> Unit)? = null
    private var userFastQueue: (() -> Unit)? = null

    /**
     * Assigned in onCreate, which the popup runs once its view exists. Reading it before the popup
     * is shown would throw.
     */
    private lateinit var binding: DialogQueueQuitStayBinding

    override fun onCreate() {
        // Binds the view that is already inflated from getImplLayoutId instead of inflating the
        // layout again.
        binding = DialogQueueQuitStayBinding.bind(popupImplView)
        // The background is built in code: a white fill with 12dp corners, converted to pixels for
        // this context.
        binding.dialogRootLayout.background = DrawableCreator.Builder()
            .setCornersRadius(SizeUtils.dp2Px(binding.dialogRootLayout.context, 12))
            .setSolidColor(ContextCompat.getColor(binding.dialogRootLayout.context, RR.color.white))
            .build()
        // The close icon dismisses the popup without running either callback.
        binding.ivCloseDialog.setOnClickListener { dismiss() }
        binding.tvTitle.apply {
            this.text = "使用秒进卡可以更快进入游戏哦"
            setTextColor(ContextCompat.getColor(context, RR.color.color_3c))
            textSize = 17F
            gravity = Gravity.CENTER
        }

        binding.tvMessage.apply {
            this.text = "平台游戏24小时无限使用"
            setTextColor(ContextCompat.getColor(context, RR.color.color_87))
            textSize = 12F
            gravity = Gravity.CENTER
        }

        binding.btnCancel.apply {
            // Outlined pill: 19dp corner radius, white fill and a 1dp stroke.
            this.background = DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2Px(context, 19))
                .setSolidColor(ContextCompat.getColor(binding.btnCancel.context, RR.color.white))
                .setStrokeColor(ContextCompat.getColor(context, RR.color.color_9e))
                .setStrokeWidth(SizeUtils.dp2Px(context, 1))
                .build()
            this.text = "退出排队"
            this.textSize = 12F
            this.setTextColor(ContextCompat.getColor(context, RR.color.color_35))
            this.gravity = Gravity.CENTER
            setOnClickListener {
                // The callback is passed to dismissWith, so it runs as part of dismissing the
                // popup rather than while the popup is still open.
                dismissWith {
                    quitQueue?.invoke()
                }
            }
        }

        binding.btnUserCard.apply {
            // Filled pill with the same 19dp radius and no stroke.
            this.background = DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2Px(this.context, 19))
                .setSolidColor(ContextCompat.getColor(binding.btnUserCard.context, RR.color.color_f9dd4a))
                .build()
            this.setTextColor(ContextCompat.getColor(this.context, RR.color.color_0d))
            this.text = "立即使用"
            this.textSize = 12F
            this.gravity = Gravity.CENTER
            setOnClickListener {
                dismissWith {
                    userFastQueue?.invoke()
                }
            }
        }
    }

    /**
     * Replaces both callbacks together. The caller must supply both; there is no way to set only
     * one of them.
     */
    fun setButtonClickListener(quitQueue: () -> Unit, userFastQueue: () -> Unit) {
        this.quitQueue = quitQueue
        this.userFastQueue = userFastQueue
    }

    companion object {
        /**
         * Turns off animation and blocks both outside-touch and back-press dismissal, so the popup
         * closes only through its three controls. The asCustom result is cast back to this type so
         * the caller can attach listeners.
         */
        fun show(context: Context): QueueQuitStayDialog {
            return XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .hasNavigationBar(true)
                .isLightNavigationBar(false)
                .asCustom(QueueQuitStayDialog(context)).show() as QueueQuitStayDialog
        }
    }

    /**
     * Supplies the layout that onCreate binds.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_queue_quit_stay
    }
}
