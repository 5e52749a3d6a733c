/*
 * Hands queue dialog calls to an IDialogService that ARouter injects when this object first
 * initializes, so callers depend only on the interface and never on the implementing class.
 */
package com.braberio.watermelon.core.common.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.service.IDialogService
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

object DialogServiceProvider {
    init {
        ARouter.getInstance().inject(this)
    }

    @Autowired
    lateinit var dialogService: IDialogService

    /**
     * A null DispatchQueueInfo is passed on as is, and the injected service decides how to handle
     * it.
     */
    fun showQueueDialog(context: Context, dispatchQueueInfo: DispatchQueueInfo?) {
        dialogService.showQueueDialog(context, dispatchQueueInfo)
    }

    fun updateQueueData(dispatchQueueInfo: DispatchQueueInfo?) {
        dialogService.updateQueueData(dispatchQueueInfo)
    }

    fun dismissQueueDialog() {
        dialogService.dismissQueueDialog()
    }


}
