/*
 * Hilt view model that fetches user detail from the remote repository and pushes each emitted
 * value into a LiveData for the fragment to observe.
 */
package com.braberio.watermelon.control.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.data.repository.control.KaoPuYunRepository
import com.braberio.watermelon.core.data.repository.control.RemoteRepository
import com.braberio.watermelon.core.model.config.UseDetailData
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class KaoPuYunFragmentViewModel @Inject constructor(
    private val kaoPuYunRepository: KaoPuYunRepository,
    private val remoteRepository: RemoteRepository
) : ViewModel() {

    val usedDetailLiveData = MutableLiveData<UseDetailData>()
    /**
     * Each call starts a new collection, and viewModelScope cancels it when the view model is
     * cleared.
     */
    fun getUserControlInfo() {
        viewModelScope.launch {
            remoteRepository.getUserDetail().collect {
                // Setting value must happen on the main thread; viewModelScope collects on
                // Dispatchers.Main by default.
                usedDetailLiveData.value = it
            }
        }
    }
}
