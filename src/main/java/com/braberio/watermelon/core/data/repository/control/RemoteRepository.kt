/*
 * Declares remote operations for user data, saved controls and keyboard layouts, each returning a
 * Flow so callers collect results asynchronously. Saving and uploading report only a Boolean.
 */
package com.braberio.watermelon.core.data.repository.control

import com.braberio.watermelon.core.model.config.UseDetailData
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.braberio.watermelon.core.model.game.KeyboardInfo
import com.braberio.watermelon.core.model.login.UserInfo
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

interface RemoteRepository {

    /**
     * This is the only method here that takes an error callback, so its failures can be reported
     * outside the flow.
     */
    fun getUserInfo(token:String,onError: (String) -> Unit): Flow<UserInfo>

    fun getControl(gameId:String): Flow<String>

    fun loginOut(): Flow<Any?>

    fun getUserChargebackTime(): Flow<JSONObject>

    fun getTimestamp(): Flow<String>

    fun checkUserExistsWhite(): Flow<Boolean>

    fun saveControl(gameId:String,control:String): Flow<Boolean>

    fun getKeyboardCategoryList(): Flow<List<KeyboardCategory>>
    fun getKeyboardByCategoryId(categoryId: Int): Flow<List<KeyboardInfo>>
    fun uploadKeyboard(categoryId:Int,keyboardConfig:String,keyboardName:String): Flow<Boolean>
    fun getUserDetail(): Flow<UseDetailData>

}
