/*
 * Runs the once-a-second countdown for TooLongNotControlLandscapeDialog, updating its message and
 * calling its timeout when the time runs out.
 */
package com.braberio.watermelon.control.ui.dialog

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.braberio.watermelon.core.res.R
import java.util.TimerTask

internal class TooLongNotControlLandscapeTimeTask(
    private val dialog: TooLongNotControlLandscapeDialog,
    private val context: Context
) : TimerTask() {

    override fun run() {
        // Runs on the Timer's background thread. With MAX_TIME 60, the first tick makes time 1 and
        // shows 59; the tick about 59 s later makes time 60 and triggers the timeout.
        dialog.time++
        if (dialog.time < dialog.MAX_TIME) {
            // The view update is posted to the main thread because the text view must not be
            // touched from the timer thread.
            ThreadUtils.getMainHandler().post {
                SpanUtils.with(dialog.messageTextView)
                    .appendLine("系统检测您长时间没有操作")
                    .setForegroundColor(ContextCompat.getColor(context, R.color.white))
                    .append((dialog.MAX_TIME - dialog.time).toString())
                    .setForegroundColor(ContextCompat.getColor(context, R.color.color_f9dd4a))
                    .append("秒后自动为您下机")
                    .setForegroundColor(ContextCompat.getColor(context, R.color.white))
                    .create()
            }
        } else {
            // timeout is called on the timer thread, not the main thread.
            dialog.timer.cancel()
            dialog.timeout.invoke()
        }
    }
}
