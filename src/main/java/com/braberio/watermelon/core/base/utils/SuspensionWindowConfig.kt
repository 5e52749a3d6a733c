/*
 * Process-wide mutable state for the suspension window, which any caller can read or overwrite.
 */
package com.braberio.watermelon.core.base.utils

import com.braberio.watermelon.core.model.pay.PayEntranceAppBean

object SuspensionWindowConfig {
    const val TAG = "suspension_window"
    var showActivityFloatAd = true
    var payEntranceAppBean: PayEntranceAppBean? = null

    /**
     * Restores the defaults: the activity float ad is shown again and no pay entrance bean is
     * held.
     */
    fun clear() {
        showActivityFloatAd = true
        payEntranceAppBean = null
    }
}
