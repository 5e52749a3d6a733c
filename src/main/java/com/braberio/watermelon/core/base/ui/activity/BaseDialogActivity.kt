/*
 * Base binding activity that adds showQueueDialog, which passes this activity and possibly-null
 * queue info to DialogServiceProvider to show the dialog.
 */
package com.braberio.watermelon.core.base.ui.activity

import androidx.viewbinding.ViewBinding
import com.braberio.watermelon.core.common.provider.DialogServiceProvider
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo

abstract class BaseDialogActivity<VB : ViewBinding> : BaseBindingActivity<VB>()
    {





    fun showQueueDialog(dispatchQueueInfo: DispatchQueueInfo?){
        DialogServiceProvider.showQueueDialog(this,dispatchQueueInfo)
    }

}
