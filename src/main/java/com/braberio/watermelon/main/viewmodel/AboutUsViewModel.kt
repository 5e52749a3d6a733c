/*
 * Exposes the repository's app-service contact lookup as a Flow, sending the stored auth token and
 * passing error messages to the caller's callback.
 */
package com.braberio.watermelon.main.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.user.ContactResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class AboutUsViewModel @Inject constructor(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Expects TokenManager to hold a token when called, because the non-null assertion throws
     * NullPointerException otherwise.
     */
    fun checkService(onError: (String) -> Unit): Flow<ContactResponse> = userRepository.getAppService(TokenManager.getToken()!!, onError)

}
