/*
 * Delegates toMain, the pay web bottom dialog calls and showAuthenticationDialog to an
 * IMainService that ARouter injects in the init block on first access of this object.
 */
package com.braberio.watermelon.core.common.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.braberio.watermelon.core.common.service.IMainService
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean

object MainServiceProvider {
    init {
        ARouter.getInstance().inject(this)
    }

    @Autowired
    lateinit var mainService: IMainService

    fun toMain(context: Context) {
        mainService.toMain(context)
    }

    /**
     * The three lambdas go to the service unchanged, and the injected implementation alone decides
     * when and whether each runs, so callers must not assume any order between dismiss and
     * buySuccess.
     */
    fun showPayWebBottomDialog(
        context: Context,
        payEntranceAppBean: PayEntranceAppBean,
        dismiss: () -> Unit,
        buySuccess: () -> Unit,
        infoCallback: (String) -> Unit
    ) {
        mainService.showPayWebBottomDialog(context, payEntranceAppBean, dismiss, buySuccess,  infoCallback)
    }

    fun dismissPayWebBottomDialog() {
        mainService.dismissPayWebBottomDialog()
    }

    fun showAuthenticationDialog(context: Context) {
        mainService.showAuthenticationDialog(context)
    }
}
