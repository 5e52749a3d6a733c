/*
 * Queue step that shows the platform notice with the given title and body text. It continues to
 * the next action only once the dialog invokes its completion callback.
 */
package com.braberio.watermelon.main.ui.dialog.action

import android.content.Context
import com.braberio.watermelon.core.base.utils.action.AbsQueueAction
import com.braberio.watermelon.main.ui.dialog.PlatformNoticeDialog

class PlatformNoticeDialogAction(
    private val context: Context,
    private val title: String,
    private val bodyText: String
) : AbsQueueAction() {

    init {
        setIsSyncAction(false)
    }

    override fun handle() {
        PlatformNoticeDialog.show(context, title, bodyText) {
            doNext()
        }
    }
}
