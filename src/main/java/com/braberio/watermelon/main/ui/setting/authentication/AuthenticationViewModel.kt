/*
 * Gives the authentication screen access to repositories. Real-name checks, requests for SMS codes
 * and checks of SMS codes go straight to UserRepository or LoginRepository, along with the
 * caller's onError. Whatever the repository returns is passed back unchanged. refreshUserInfo
 * reloads the profile with the stored token and caches it.
 */
package com.braberio.watermelon.main.ui.setting.authentication

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.data.repository.LoginRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class AuthenticationViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val loginRepository: LoginRepository
) : ViewModel() {

    fun checkAuthentication(name: String, idCard: String, onError: (String?) -> Unit) = userRepository.checkUserAuthentication(name, idCard, onError)

    fun getVerificationCode(phone: String, onError: (String?) -> Unit) = loginRepository.getVerificationCode(phone, onError)

    fun checkSmsCode(phone: String, smsCode: String, onError: (String?) -> Unit) = loginRepository.checkSmsCode(phone, smsCode, onError)

    fun refreshUserInfo() {
        val token = TokenManager.getToken()
        // With no stored token, no profile request is made.
        if (token.isNullOrEmpty()) return
        viewModelScope.launch {
            // Each user info the flow emits overwrites the cached copy in UserManager. Collection
            // stops when viewModelScope is cancelled as the view model is cleared.
            userRepository.getUserInfo(token) { }.collect {
                UserManager.saveUserInfo(it)
            }
        }
    }
}
