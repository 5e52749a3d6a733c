/*
 * Routes to the home activity as a fresh task and shows a payment web bottom dialog, keeping a
 * reference so it can be dismissed from outside. Each dialog callback forwards to the caller's
 * lambda and then drops the reference, so a later dismiss call does nothing.
 */
package com.braberio.watermelon.main.service

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.constant.PayWebDialogListener
import com.braberio.watermelon.core.common.service.IMainService
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.main.ui.dialog.AuthenticationDialog
import com.braberio.watermelon.main.ui.dialog.PayWebBottomDialog

class MainService : IMainService {
    override fun init(context: Context?) {
    }

    override fun toMain(context: Context) {
        // CLEAR_TASK together with NEW_TASK removes the existing task's activities so home becomes
        // the root.
        ARouter.getInstance().build("/main/activity/home").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(context)
    }
    var payWebBottomDialog: PayWebBottomDialog? = null
    override fun showPayWebBottomDialog(
        context: Context,
        payEntranceAppBean: PayEntranceAppBean,
        dismiss: () -> Unit,
        buySuccess: () -> Unit,
        infoCallback: (String) -> Unit
    ) {
        payWebBottomDialog = PayWebBottomDialog.showPayDialog(context, payEntranceAppBean, object : PayWebDialogListener() {
            override fun closeDialog() {
                dismiss()
                payWebBottomDialog = null
            }

            override fun buySuccess() {
                buySuccess()
                payWebBottomDialog = null
            }

            override fun info(info: String) {
                infoCallback(info)
                payWebBottomDialog = null
            }
        })
    }

    override fun dismissPayWebBottomDialog() {
        payWebBottomDialog?.dismiss()
        payWebBottomDialog = null
    }

    override fun showAuthenticationDialog(context: Context) {
        // The completion callback is an empty lambda, so the caller learns nothing of the outcome.
        AuthenticationDialog.show(context) {}
    }


}
