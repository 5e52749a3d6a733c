/*
 * Declares flow-returning lookups for user info and game records, each reporting failures as
 * strings through onError.
 */
package com.braberio.watermelon.core.data.repository.main

import com.braberio.watermelon.core.model.game.GameRecord
import com.braberio.watermelon.core.model.login.UserInfo
import kotlinx.coroutines.flow.Flow

interface MineRepository {
    fun getUserInfo(token: String, onError: (String) -> Unit):Flow<UserInfo>
    /**
     * The default onError discards failures.
     */
    fun getGameOftenList(onError: (String) -> Unit={}):Flow<List<GameRecord>>
}
