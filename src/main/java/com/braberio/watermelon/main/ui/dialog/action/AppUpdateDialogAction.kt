/*
 * Queue step that shows the app update dialog for the given upgrade data. It calls doNext only
 * when the dialog invokes its completion callback, so later queued actions wait for it.
 */
package com.braberio.watermelon.main.ui.dialog.action

import android.content.Context
import com.braberio.watermelon.core.base.utils.action.AbsQueueAction
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.main.ui.dialog.AppUpdateDialog

class AppUpdateDialogAction(
    private val context: Context,
    private val updateInfo: AppUpgrade
) : AbsQueueAction() {

    init {
        setIsSyncAction(false)
    }

    override fun handle() {
        AppUpdateDialog.show(context, updateInfo) {
            doNext()
        }
    }

}
