/*
 * Supplies the message screen with the list of system messages: the view model returns the flow
 * from UserRepository as is, adding no caching, mapping or state of its own.
 */
package com.braberio.watermelon.main.ui.activity.message

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.user.SystemMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class MessageCenterViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    fun getMessageNotifyListData(): Flow<List<SystemMessage>> {
        return userRepository.getMessageNotifyListData()
    }
}
