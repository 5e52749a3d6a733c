/*
 * Shows one queue popup that cannot be dragged or dismissed by an outside touch and keeps the
 * screen on. A reference to it is kept so later queue updates and dismiss requests reach that same
 * dialog. The reference is cleared on explicit dismissal or by the popup's own dismiss callback,
 * and updates after that are dropped.
 */
package com.braberio.watermelon.main.service

import android.content.Context
import androidx.core.content.ContextCompat
import com.braberio.watermelon.core.common.service.IDialogService
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo
import com.braberio.watermelon.core.res.R
import com.braberio.watermelon.main.ui.dialog.QueueDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class DialogService : IDialogService {
    override fun init(context: Context?) {
    }
    private  var queueDialog:QueueDialog? = null

    /**
     * The safe cast yields null if show() returns something other than a QueueDialog, and later
     * updates are then dropped.
     */
    override fun showQueueDialog(context: Context, dispatchQueueInfo: DispatchQueueInfo?) {

        //导航栏颜色
        val navigationBarColor = ContextCompat.getColor(context, R.color.white)
        //亮色导航栏
        queueDialog = XPopup.Builder(context).navigationBarColor(navigationBarColor)
            .isLightNavigationBar(true).enableDrag(false).keepScreenOn(true)
            .isViewMode(true).setPopupCallback(object : SimpleCallback() {
                // Clearing here covers closes that do not go through dismissQueueDialog, so
                // updateQueueData stops reaching a closed dialog.
                override fun onDismiss(popupView: BasePopupView) {
                    queueDialog = null
                }
            }).dismissOnTouchOutside(false).asCustom(QueueDialog(context, dispatchQueueInfo)).show() as? QueueDialog

    }

    override fun updateQueueData(dispatchQueueInfo: DispatchQueueInfo?) {
        queueDialog?.updateQueueData(dispatchQueueInfo)
    }

    override fun dismissQueueDialog() {
        queueDialog?.dismiss()
        queueDialog = null
    }
}
