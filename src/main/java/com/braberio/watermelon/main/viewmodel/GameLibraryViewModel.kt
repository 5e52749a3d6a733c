/*
 * Holds the last game type, keyword and page so paged searches repeat the same query.
 * searchGameForType starts a query at page 0, and loadMoreSearchGame reuses its stored filters.
 * Calling loadMoreSearchGame first searches with empty type and keyword.
 */
package com.braberio.watermelon.main.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.GameDetailRepository
import com.braberio.watermelon.core.model.game.GameInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class GameLibraryViewModel @Inject constructor(private val gameDetailRepository: GameDetailRepository) : ViewModel() {
    fun getGameTypes(onError: (String) -> Unit): Flow<List<String>> = gameDetailRepository.getGameType(onError)

    private var type = ""
    private var keyword = ""
    private var pageCount = 0

    fun searchGameForType(type: String, keyword: String,onError: (String) -> Unit): Flow<List<GameInfo>> {
        this.type = type
        this.keyword = keyword
        // A new query always restarts paging, so later loads count from page 0.
        pageCount = 0
        return gameDetailRepository.searchGameForType(type, keyword, pageCount, onError)
    }

    fun loadMoreSearchGame(retryPageCount:Int = -1,onError: (String) -> Unit): Flow<List<GameInfo>> {
        // The default of -1 asks for the next page. Passing getRetryPageCount() repeats the
        // current page. For example, if loading page 2 fails, passing 2 requests page 2 again
        // instead of page 3.
        if(retryPageCount != -1) pageCount = retryPageCount else pageCount++
        return gameDetailRepository.searchGameForType(type, keyword, pageCount, onError)
    }

    fun getRetryPageCount(): Int {
        return pageCount
    }


}
