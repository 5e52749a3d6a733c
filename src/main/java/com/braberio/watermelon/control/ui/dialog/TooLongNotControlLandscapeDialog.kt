/*
 * Warns a user who has been idle and counts down to an automatic logout. When the popup is shown,
 * a timer task runs once a second, raising the elapsed time and rewriting the message text; when
 * the count reaches MAX_TIME the task stops the timer and calls timeout. Pressing the confirm
 * button dismisses the popup and then calls userClick. Dismissing cancels both the task and the
 * timer, so no further ticks or timeout follow.
 */
package com.braberio.watermelon.control.ui.dialog

import android.content.Context
import android.widget.TextView
import com.braberio.watermelon.control.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.util.XPopupUtils
import java.util.Timer

/*
 * @Description   太长时间不操作提示返回弹窗
 * */
class TooLongNotControlLandscapeDialog(
    context: Context,
    internal val timeout: () -> Unit,
    private val userClick: () -> Unit //用户点击
) :
    CenterPopupView(context) {
    companion object {
        fun show(
            context: Context,
            timeout: () -> Unit,
            userClick: () -> Unit
        ): TooLongNotControlLandscapeDialog {
            // The result is cast back to this class so the caller keeps the concrete popup.
            return XPopup.Builder(context)
                .popupAnimation(PopupAnimation.NoAnimation)
                .keepScreenOn(true)
                .hasStatusBar(false)
                .hasNavigationBar(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(TooLongNotControlLandscapeDialog(context, timeout, userClick))
                .show() as TooLongNotControlLandscapeDialog
        }
    }

    /**
     * Set in onCreate and rewritten by the timer task on the main thread.
     */
    internal lateinit var messageTextView: TextView
    /**
     * Ticks counted so far; only the timer task increments it.
     */
    internal var time = 0
    internal var MAX_TIME = 60
    /**
     * The timer task also cancels this timer directly once the time limit is reached.
     */
    internal val timer by lazy { Timer() }
    private val timeTask by lazy {
        TooLongNotControlLandscapeTimeTask(
            this,
            context
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_too_long_not_control
    }

    override fun onCreate() {
        messageTextView = findViewById(R.id.tv_content)
        findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            //用户点击
            dismissWith {
                userClick.invoke()
            }
        }
    }

    /**
     * Caps the width at 45% of the app width; for example a width of 2400 px gives 1080 px.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * 0.45).toInt()
    }

    override fun onShow() {
        super.onShow()
        // The first tick runs with no delay and then every 1000 ms, so the message appears as soon
        // as the popup shows.
        timer.schedule(timeTask, 0, 1000)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancelling both stops any pending tick, so neither timeout nor a text update happens
        // after the user has closed the popup.
        timeTask.cancel()
        timer.cancel()
    }
}
