/*
 * Forwards redemption requests to UserRepository, so the activity reaches the repository only
 * through this view model.
 */
package com.braberio.watermelon.main.ui.activity

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class RedemptionCodeViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Returns the repository's flow unchanged and keeps no state; successes arrive as flow values
     * and failures go to onError.
     */
    fun redeemCode(redemptionCode: String, onError: (String) -> Unit): Flow<String> =
        userRepository.redeemCode(redemptionCode, onError)
}
