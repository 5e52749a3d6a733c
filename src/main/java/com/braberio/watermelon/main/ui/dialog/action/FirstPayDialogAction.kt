/*
 * Queue step that shows the common advert dialog built from the pay-entrance data. It advances the
 * queue from the popup's dismiss callback.
 */
package com.braberio.watermelon.main.ui.dialog.action

import android.content.Context
import com.braberio.watermelon.core.base.ui.dialog.AdvertCommonDialog
import com.braberio.watermelon.core.base.utils.action.AbsQueueAction
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class FirstPayDialogAction(
    private val context: Context,
    private val updateInfo: PayEntranceAppBean
) : AbsQueueAction() {

    init {
        setIsSyncAction(false)
    }

    override fun handle() {
        AdvertCommonDialog.show(context, updateInfo, object : SimpleCallback() {
            // The queue continues on dismissal itself rather than on any particular button, so
            // every way of closing the dialog lets later actions run.
            override fun onDismiss(popupView: BasePopupView?) {
                doNext()
            }
        })
    }

}
