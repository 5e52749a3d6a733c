package com.braberio.watermelon.core.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

interface IDialogService : IProvider {
    fun showQueueDialog(context: Context, dispatchQueueInfo: DispatchQueueInfo?)
    fun updateQueueData(dispatchQueueInfo: DispatchQueueInfo?)
    fun dismissQueueDialog()
}
