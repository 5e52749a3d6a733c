/*
 * Declares the game-detail data contract: game lookup, search, signing, game types, archives,
 * config, last-played and top-played lists, keyboard layouts, product lookup, and remote device
 * logout and reconnect. Most calls return a Flow and take an onError callback for reporting
 * failures alongside the returned stream.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.Game
import com.braberio.watermelon.core.model.dispatch.CloudGameReconnectState
import com.braberio.watermelon.core.model.dispatch.LogoutRemoteBean
import com.braberio.watermelon.core.model.game.Archive
import com.braberio.watermelon.core.model.game.ArchivesData
import com.braberio.watermelon.core.model.game.ConfigResp
import com.braberio.watermelon.core.model.game.GameBean
import com.braberio.watermelon.core.model.game.GameInfo
import com.braberio.watermelon.core.model.game.GameSignBean
import com.braberio.watermelon.core.model.game.LastPlay
import com.braberio.watermelon.core.model.game.PlayTopGame
import kotlinx.coroutines.flow.Flow

interface GameDetailRepository {
    fun getGameByGameId(
        gameId: String,
        onError: (String) -> Unit,
    ): Flow<GameBean>

    fun searchGame(
        type: String,
        keyword: String,
        pageCount: Int,
        onError: (String) -> Unit,
    ): Flow<List<GameInfo>>

    fun searchGameForType(
        type: String,
        keyword: String,
        pageCount: Int,
        onError: (String) -> Unit,
    ): Flow<List<GameInfo>>

    fun getGameSign(
        gameId: String,
        onError: (String) -> Unit,
    ): Flow<GameSignBean>

    fun getGameType(
        onError: (String) -> Unit,
    ): Flow<List<String>>

    /**
     * This is the only member returning a plain value rather than a Flow or Unit, and callers must
     * handle a null result.
     */
    suspend fun requestHmcpPriviLioConfig(
        gameId: Int,
    ): ArchivesData?

    suspend fun getKeyboardById(keyBoardId: Int, onError: (String) -> Unit): Flow<String>

    fun getArchive(
        gameId: String,
        onError: (String) -> Unit,
    ): Flow<List<Archive>>

    fun getConfig(
        onError: (String) -> Unit,
    ): Flow<ConfigResp>

    fun getUserLast(
        onError: (String) -> Unit,
    ): Flow<LastPlay>

    /**
     * Unlike the other error callbacks, this one receives an Int rather than a message string.
     */
    suspend fun logoutDevice(onError: (Int) -> Unit): Flow<LogoutRemoteBean>

    suspend fun reconnectHistoryDevice(onError: (String) -> Unit)


    /**
     * Takes the Game to reconnect, whereas reconnectHistoryDevice takes no game argument.
     */
    suspend fun reconnectDevice(currentCloudGame: Game, onError: (String) -> Unit)

    suspend fun addOftenGame()


    fun getCloudGameIsReconnect(onError: (String) -> Unit): Flow<CloudGameReconnectState>

    /**
     * getPlayTop and getProductByGameId take no onError callback, so the contract gives them no
     * failure channel besides the flow itself.
     */
    fun getPlayTop(): Flow<List<PlayTopGame>>

    fun getProductByGameId(gameId: Int): Flow<Boolean>

}
