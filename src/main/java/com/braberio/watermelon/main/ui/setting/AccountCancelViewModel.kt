/*
 * Handles account cancellation by passing each call straight to UserRepository or RemoteRepository
 * and returning the result unchanged; no state is kept here.
 */
package com.braberio.watermelon.main.ui.setting

import androidx.lifecycle.ViewModel

import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.data.repository.control.RemoteRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class AccountCancelViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val remoteRepository: RemoteRepository
) : ViewModel() {

    //检查注销申请状态
    fun checkCancellationState(onError: (String) -> Unit) =
        userRepository.checkCancellationState(onError)

    /**
     * Submitting and withdrawing the cancellation request go through userRepository, while the
     * whitelist check and logout go through remoteRepository.
     */
    fun cancellationSubmit() = userRepository.cancellationSubmit()

    fun cancellationCancel() = userRepository.cancellationCancel()

    //注销流程app
    fun checkUserExistsWhite() = remoteRepository.checkUserExistsWhite()

    fun loginOut() = remoteRepository.loginOut()
}
