package com.braberio.watermelon.main.ui.activity.message

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.user.SystemMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class MessageCenterViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Hands back the repository's flow unchanged; nothing is cached in this view model.
     */
    fun getMessageNotifyListData(): Flow<List<SystemMessage>> {
        return userRepository.getMessageNotifyListData()
    }
}
