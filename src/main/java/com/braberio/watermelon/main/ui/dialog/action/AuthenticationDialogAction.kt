/*
 * Queue step that shows the authentication dialog. The next queued action starts only after the
 * dialog invokes its completion callback.
 */
package com.braberio.watermelon.main.ui.dialog.action

import android.content.Context
import com.braberio.watermelon.core.base.utils.action.AbsQueueAction
import com.braberio.watermelon.main.ui.dialog.AuthenticationDialog

class AuthenticationDialogAction(
    private val context: Context
) : AbsQueueAction() {

    init {
        setIsSyncAction(false)
    }

    override fun handle() {
        AuthenticationDialog.show(context) {
            doNext()
        }
    }

}
