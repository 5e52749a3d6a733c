/*
 * Forwards the code and error callback unchanged to UserRepository.bindChannel and returns its
 * flow of result messages for the caller to collect.
 */
package com.braberio.watermelon.main.ui.activity

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * 绑定渠道 ViewModel
 */
@HiltViewModel
class BindChannelViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    fun bindChannel(code: String, onError: (String) -> Unit): Flow<String> =
        userRepository.bindChannel(code, onError)
}
