/*
 * Loads home-screen content from HomeRepository and exposes it to observers as read-only LiveData.
 * getData starts one coroutine in viewModelScope per repository flow: banner, more, hot and new
 * games. Each emitted list replaces the matching MutableLiveData value, while errors are only
 * logged through the callback given to each repository call. The coroutines are cancelled when the
 * ViewModel is cleared, and calling getData again adds another set of collectors.
 */
package com.braberio.watermelon.main.ui.home.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.braberio.watermelon.core.data.repository.HomeRepository
import com.braberio.watermelon.core.model.game.BannerBean
import com.braberio.watermelon.core.model.game.GameItem
import com.braberio.watermelon.core.model.game.HotGameBean
import com.orhanobut.logger.Logger

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class HomeGameViewModel @Inject constructor(
    private val homeRepository: HomeRepository
) : ViewModel() {

    private val _banner = MutableLiveData<List<BannerBean>>()
    val banner: LiveData<List<BannerBean>> get() = _banner

    private val _hotGames = MutableLiveData<List<HotGameBean>>()
    /**
     * Read-only view of _hotGames, which the getHot flow fills.
     */
    val gotGames: LiveData<List<HotGameBean>> get() = _hotGames

    private val _moreGames = MutableLiveData<List<HotGameBean>>()
    val moreGames: LiveData<List<HotGameBean>> get() = _moreGames

    private val _newGames = MutableLiveData<List<GameItem>>()
    val newGames: LiveData<List<GameItem>> get() = _newGames

    fun getData(){
        loadBanner()
        getGames()
    }

    private fun getGames() {
        // Separate launches keep one slow or failing flow from delaying the others, so the lists
        // may arrive in any order.
        viewModelScope.launch {
            homeRepository.getMore {
                Logger.e("_hotGames error: $it")
            }.collect {
                // Collection runs on viewModelScope's main dispatcher, which allows assigning
                // value directly instead of using postValue.
                _moreGames.value = it
            }
        }

        viewModelScope.launch {
            homeRepository.getHot {
                Logger.e("_hotGames error: $it")
            }.collect {
                _hotGames.value = it
            }
        }

        viewModelScope.launch {
            homeRepository.getNew {
                Logger.e("getNew error: $it")
            }.collect {
                _newGames.value = it
            }
        }
    }

    private fun loadBanner() {
        viewModelScope.launch {
            homeRepository.getBanner {
                Logger.e("getBanner error: $it")
            }.collect {
                _banner.value = it
            }
        }
    }
}
