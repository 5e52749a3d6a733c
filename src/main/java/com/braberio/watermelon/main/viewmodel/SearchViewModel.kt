/*
 * Runs keyword searches and fetches the top-played list through GameDetailRepository. The view
 * model keeps the last keyword and page so that loadMoreSearchGame fetches the next page of the
 * same search. The type argument given to searchGame is not stored.
 */
package com.braberio.watermelon.main.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.GameDetailRepository
import com.braberio.watermelon.core.model.game.GameInfo
import com.braberio.watermelon.core.model.game.PlayTopGame
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class SearchViewModel @Inject constructor(private val gameDetailRepository: GameDetailRepository) : ViewModel() {
    /**
     * Public and overwritten by every searchGame call.
     */
    var searchText: String = ""

    fun getPlayTop(): Flow<List<PlayTopGame>> = gameDetailRepository.getPlayTop()

    private var searchPage: Int = 0
    fun searchGame(type:String = "",keyword: String, pageCount: Int = 0, onError: (String) -> Unit): Flow<List<GameInfo>> {
        searchText = keyword
        searchPage = pageCount
        return gameDetailRepository.searchGame(type, searchText, searchPage, onError)
    }

    fun loadMoreSearchGame(onError: (String) -> Unit): Flow<List<GameInfo>> {
        // The page number rises before the request. After searchGame with pageCount 0, the first
        // call asks for page 1.
        searchPage++
        return gameDetailRepository.searchGame("", searchText, searchPage, onError)
    }
}
