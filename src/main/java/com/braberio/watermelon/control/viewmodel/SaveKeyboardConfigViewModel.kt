/*
 * Stateless Hilt view model that forwards a keyboard-config upload, a category-list lookup and a
 * whitelist check to the remote repository. Each method returns a flow for the caller to collect.
 */
package com.braberio.watermelon.control.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import com.braberio.watermelon.core.data.repository.control.RemoteRepository
import com.braberio.watermelon.core.model.game.KeyboardCategory
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class SaveKeyboardConfigViewModel @Inject constructor(
    private val remoteRepository: RemoteRepository
) : ViewModel() {
    /**
     *  上传键盘配置数据
     */
    fun uploadKeyboard(categoryId: Int, keyboardConfig: String, keyboardName: String): Flow<Boolean> {
        // The arguments go through in their original order, and the Boolean outcome comes straight
        // from the repository's flow.
        return remoteRepository.uploadKeyboard(categoryId, keyboardConfig, keyboardName)
    }

    /**
     * 获取键盘类型列表
     */
    fun getKeyboardCategoryList(): Flow<List<KeyboardCategory>> {
        return remoteRepository.getKeyboardCategoryList()
    }

    /**
     * 检查用户是否在键盘白名单
     */
    fun checkUserExistsWhite(): Flow<Boolean> = remoteRepository.checkUserExistsWhite()
}
