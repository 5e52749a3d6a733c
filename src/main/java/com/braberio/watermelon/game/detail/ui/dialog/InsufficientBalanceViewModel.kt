/*
 * Hilt-injected view model that holds the pay-entrance bean the insufficient-balance dialog reads
 * when its recharge button is tapped.
 */
package com.braberio.watermelon.game.detail.ui.dialog

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel

import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean

import javax.inject.Inject

/**
 * 余额不足的 viewModel
 *
 */
@HiltViewModel
class InsufficientBalanceViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * While this is null, the dialog's recharge button falls back to the member privilege page.
     */
    var payEntranceAppBean: PayEntranceAppBean? = null

    fun getInsufficientBalance() {
        // 已废弃的弹窗，不再加载数据。
    }
}
