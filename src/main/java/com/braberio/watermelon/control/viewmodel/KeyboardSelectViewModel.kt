/*
 * Stateless Hilt view model that hands the remote repository's flows for keyboard categories, and
 * for the keyboards inside one category, straight to the caller. The caller collects each flow and
 * owns its lifetime.
 */
package com.braberio.watermelon.control.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.control.RemoteRepository
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.braberio.watermelon.core.model.game.KeyboardInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class KeyboardSelectViewModel @Inject constructor(
    private val remoteRepository: RemoteRepository
) : ViewModel() {
    /**
     * 获取键盘类型列表
     */
    fun getKeyboardCategoryList(): Flow<List<KeyboardCategory>> {
        return remoteRepository.getKeyboardCategoryList()
    }

    /**
     *     获取键盘列表
     */
    fun getKeyboardByCategoryId(categoryId:Int):Flow<List<KeyboardInfo>> {
        // The category id is forwarded unchanged, with no checks here.
        return remoteRepository.getKeyboardByCategoryId(categoryId)
    }

}
