/*
 * Contract behind MainServiceProvider; as an ARouter IProvider its implementation is found by
 * type, and the pay dialog takes three callbacks whose timing only the implementation defines.
 */
package com.braberio.watermelon.core.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean

interface IMainService : IProvider {
    fun toMain(context: Context)
    fun showPayWebBottomDialog(
        context: Context,
        payEntranceAppBean: PayEntranceAppBean,
        dismiss: () -> Unit,
        buySuccess: () -> Unit,
        infoCallback: (String) -> Unit
    )

    fun dismissPayWebBottomDialog()
    fun showAuthenticationDialog(context: Context)
}
