/*
 * Fetches game, archive, sign, keyboard, search and reconnect data from the remote client and
 * hands each result back as a Flow or a suspend return value. Most fetchers follow one pattern:
 * build a JSON body, call the client, check the envelope code (200, or 0 for the reconnect,
 * product and often-game calls) and its data, then either emit the payload or pass the server
 * message to onError, while transport failures reach onError through message(). The reconnect and
 * logout paths chain findReconnectGame into getMachineList with the returned room id and use the
 * first room of the first machine. From there, reconnect stores a reconnect config through
 * configDao and then calls serverRoomManage.connectIRDC, while logout points the "LogoutRemote"
 * domain at that room's host. addOftenGame later reads its game id back from the same stored
 * connect config.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.common.constant.ServerUrl
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.data.websocket.irdc.ServerRoomManage
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao
import com.braberio.watermelon.core.database.entity.CurrentConnectConfigEntity
import com.braberio.watermelon.core.database.entity.insertCloudGameReconnectInfo
import com.braberio.watermelon.core.model.Game
import com.braberio.watermelon.core.model.config.MachineDataBean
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
import com.braberio.watermelon.core.network.Dispatcher
import com.braberio.watermelon.core.network.LePlayAppDispatchers
import com.braberio.watermelon.core.network.service.LePlayClient
import com.braberio.watermelon.core.network.toRequestBody
import com.orhanobut.logger.Logger
import com.skydoves.sandwich.getOrNull
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.onSuccess
import com.skydoves.sandwich.suspendOnSuccess

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Flows built here run their upstream on ioDispatcher through flowOn, so the onError callbacks
 * passed in are also invoked on that dispatcher, not in the collector's context.
 */
class GameDetailRepositoryImpl @Inject constructor(private val client: LePlayClient, private val configDao: CurrentConnectConfigDao, private val serverRoomManage: ServerRoomManage, @Dispatcher(LePlayAppDispatchers.IO) private val ioDispatcher: CoroutineDispatcher) : GameDetailRepository {

    /**
     * Emits at most one LastPlay; a stored token is required, since the !! throws when
     * TokenManager has none.
     */
    override fun getUserLast(onError: (String) -> Unit): Flow<LastPlay> {
        return flow {
            val resp = client.getUserLast(
                token = TokenManager.getToken()!!
            )
            // A sandwich response is either a success or a failure, so exactly one of this block
            // and onFailure runs. In both error paths the flow completes without emitting.
            resp.suspendOnSuccess {
                if (data.code == 200 && data.data != null) {
                    emit(data.data!!)
                } else {
                    onError(data.message)
                }
            }
            resp.onFailure {
                onError(message())
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * The archive envelope is nested: the outer code must be 200 with data present, then the inner
     * code decides the list. For example, outer 200 with inner 500 emits an empty list rather than
     * calling onError.
     */
    override fun getArchive(gameId: String, onError: (String) -> Unit): Flow<List<Archive>> {
        return flow {
            val json = JSONObject()
            json.put("gameID", gameId)
            val body = json.toRequestBody("application/json".toMediaTypeOrNull())
            val resp = client.getArchive(
                token = TokenManager.getToken()!!,
                body = body
            )
            resp.suspendOnSuccess {
                if (data.code == 200 && data.data != null) {
                    data.data?.apply {
                        if (this.code == 200) {
                            // A null list under an inner 200 is also turned into an empty list, so
                            // collectors never receive null.
                            emit(list ?: mutableListOf())
                        } else {
                            emit(mutableListOf())
                        }
                    }
                } else {
                    onError(data.message)
                }
            }
            resp.onFailure {
                onError(message())
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Needs no token; the request body is an empty JSON object.
     */
    override fun getConfig(onError: (String) -> Unit): Flow<ConfigResp> {
        return flow {
            val body = "{}".toRequestBody("application/json".toMediaTypeOrNull())
            val resp = client.getConfig(
                body = body
            )
            resp.suspendOnSuccess {
                if (data.code == 200 && data.data != null) {
                    emit(data.data!!)
                } else {
                    onError(data.message)
                }
            }
            resp.onFailure {
                onError(message())
            }
        }.flowOn(ioDispatcher)
    }

    override fun getGameSign(gameId: String, onError: (String) -> Unit): Flow<GameSignBean> {
        return flow {
            val json = JSONObject()
            json.put("gameID", gameId)
            // clientType is sent as the string "2", not a number.
            json.put("clientType", "2")
            val body = json.toRequestBody("application/json".toMediaTypeOrNull())
            val resp = client.getGameSign(
                token = TokenManager.getToken()!!,
                body = body
            )
            resp.suspendOnSuccess {
                if (data.code == 200 && data.data != null) {
                    emit(data.data!!)
                } else {
                    onError(data.message)
                }
            }
            resp.onFailure {
                onError(message())
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * The game id goes to the client as a plain argument, with neither a token nor a JSON body.
     */
    override fun getGameByGameId(gameId: String, onError: (String) -> Unit): Flow<GameBean> {
        return flow {
            val resp = client.getGameByGameId(
                gameId = gameId
            )
            resp.suspendOnSuccess {
                if (data.code == 200 && data.data != null) {
                    emit(data.data!!)
                } else {
                    onError(data.message)
                }
            }
            resp.onFailure {
                onError(message())
            }
        }.flowOn(ioDispatcher)
    }

    override fun getCloudGameIsReconnect(onError: (String) -> Unit): Flow<CloudGameReconnectState> {
        return flow {
            val resp = findReconnectGame()
            resp.suspendOnSuccess {
                // Unlike the fetchers above, this endpoint signals success with code 0, so a 200
                // here would be routed to onError.
                if (data.code == 0 && data.data != null) {
                    emit(data.data!!)
                } else {
                    onError(data.message)
                }
            }
            resp.onFailure {
                onError(message())
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Shared by getCloudGameIsReconnect, reconnect and logoutDevice; when no user info is stored,
     * user_id is sent as an empty string.
     */
    private suspend fun findReconnectGame() = client.findReconnectGame(
        body = JSONObject().apply {
            put(
                "user_id", UserManager.getUserInfo()?.userId ?: ""
            )
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())
    )

    override suspend fun reconnectDevice(currentCloudGame: Game, onError: (String) -> Unit) {
        withContext(Dispatchers.IO) {
            // Restricts the reconnect to this game's ID; reconnectHistoryDevice passes null to
            // accept whichever game the server reports.
            reconnect(currentCloudGame.ID, onError)
        }
    }

    override suspend fun reconnectHistoryDevice(onError: (String) -> Unit) {
        withContext(Dispatchers.IO) {
            reconnect(null, onError)
        }
    }

    /**
     * Reconnects to the device of the user's running game (gameId's, or whichever runs when null):
     * its server room from the machine list, the connect config filled as a reconnect, then the
     * server room's session, whose events open play (ConnectSuccessEvent) or report the failure.
     */
    private suspend fun reconnect(gameId: Int?, onError: (String) -> Unit) {
        // getOrNull yields null on a transport failure, so a failed request, a missing state and a
        // game mismatch all share the first error branch. For example, gameId 12 against a
        // reported state.gameId of 15 reports the error and returns.
        val state = findReconnectGame().getOrNull()?.data
        if (state == null || (gameId != null && state.gameId != gameId)) {
            onError("没有可重连的游戏")
            return
        }
        // Only the first room of the first machine is used; an empty machine list or an empty room
        // list both give null.
        val server = getMachineList(state.roomId).firstOrNull()?.roomList?.firstOrNull()
        if (server == null) {
            onError("重连失败")
            return
        }
        // The extension fills a freshly created entity, so any field it does not set keeps the
        // entity's default value.
        configDao.insertCurrentConnectConfig(CurrentConnectConfigEntity().apply {
            insertCloudGameReconnectInfo(state, server)
        })
        serverRoomManage.connectIRDC()
    }

    /**
     * Error codes: -2 when no reconnect state is found, and -1 when no room is found or the logout
     * request fails. On success the response body is emitted without checking an envelope code.
     */
    override suspend fun logoutDevice(onError: (code: Int) -> Unit): Flow<LogoutRemoteBean> {
        return flow {
            val result = findReconnectGame().getOrNull()
            val data = result?.data
            if (data == null) {
                onError(-2)
                return@flow
            }
            val server = getMachineList(data.roomId).firstOrNull()
                ?.roomList?.firstOrNull()
            if (server == null) {
                onError(-1)
                return@flow
            }
            val ip = server.wsAddress.split(":").first()
            val userId = data.userId

            // The domain mapping is stored globally in RetrofitUrlManager and replaced on each
            // call, so it always targets the latest room found.
            RetrofitUrlManager.getInstance().putDomain("LogoutRemote", ServerUrl.of("http://$ip:11111"))
            val json = JSONObject().apply {
                put("hostname", userId)
                // The token is not forced non-null here; with org.json, putting a null value
                // leaves the key out of the body.
                put("token", TokenManager.getToken())
                put("is_cloud_game", true)
            }.toRequestBody("application/json".toMediaTypeOrNull())
            val resp = client.logoutRemote(
                body = json
            )
            resp.suspendOnSuccess {
                emit(this.data)
            }
            resp.onFailure {
                onError(-1)
            }
        }
    }

    /**
     * A roomId of 0 (the default) omits the roomId key entirely. Failures and null data both
     * return an empty list, which callers handle with firstOrNull.
     */
    private suspend fun getMachineList(roomId: Int = 0): List<MachineDataBean> {
        val machJsonConfig = JSONObject().apply {
            put("dev_type", "android")
            put("type", 1)
            put("platform", "android")
            if (roomId != 0) {
                put("roomId", roomId)
            }
        }
        val machBody = machJsonConfig.toRequestBody("application/json".toMediaTypeOrNull())
        return client.getMachineList(body = machBody).getOrNull()?.data ?: emptyList()
    }

    override suspend fun getKeyboardById(keyBoardId: Int, onError: (String) -> Unit): Flow<String> {
        return flow {
            val json = JSONObject().apply {
                put(
                    "id", keyBoardId
                )
            }
            val body = json.toRequestBody("application/json".toMediaTypeOrNull())
            val resp = client.getKeyboardById(
                body = body
            )
            resp.suspendOnSuccess {
                // A missing keyboard and an empty string are treated alike: both report not found.
                val result = data.data?.keyboard ?: ""
                if (result.isNotEmpty()) {
                    emit(result)
                } else {
                    onError("keyboard not fond")
                }
            }
            resp.onFailure {
                onError(message())
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Requests page 0 with a count of 10 and drops items whose svip equals "svip", so fewer than
     * 10 games may be emitted. Failures are only logged: nothing is emitted and no callback fires.
     */
    override fun getPlayTop(): Flow<List<PlayTopGame>> {
        return flow {
            val json = JSONObject().apply {
                put("count", 10)
                put("page", 0)
            }
            val body = json.toRequestBody("application/json".toMediaTypeOrNull())
            val resp = client.getPlayTop(
                body = body
            )
            resp.suspendOnSuccess {
                val list = data.data?.data
                if (list != null) {
                    emit(list.filter { item ->
                        item.svip != "svip"
                    })
                } else {
                    emit(emptyList())
                }
            }
            resp.onFailure {
                Logger.i(message())
            }
        }.flowOn(ioDispatcher)
    }

    override fun searchGame(type: String, keyword: String, pageCount: Int, onError: (String) -> Unit): Flow<List<GameInfo>> {
        // Delegates unchanged to searchGameForType.
        return searchGameForType(type, keyword, pageCount, onError)
    }

    override fun getGameType(onError: (String) -> Unit): Flow<List<String>> {
        return flow {
            val resp = client.getGameTypes()
            resp.suspendOnSuccess {
                // A non-200 code or null data emits nothing and does not call onError; only
                // transport failures reach the callback.
                if (data.code == 200 && data.data != null) {
                    val tags = data.data?.tags
                    emit(tags ?: emptyList())
                }
            }
            resp.onFailure {
                onError("no content~")
            }
        }.flowOn(ioDispatcher)
    }

    override fun searchGameForType(type: String, keyword: String, pageCount: Int, onError: (String) -> Unit): Flow<List<GameInfo>> {
        return flow {
            // The page size is fixed at 100, while pageCount selects the page. A 200 response with
            // a null list emits an empty list.
            val resp = client.getGameList(
                pageCount = pageCount,
                pageSize = 100,
                type = type,
                keyword = keyword
            )
            resp.suspendOnSuccess {
                if (data.code == 200) {
                    emit(data.data?.list ?: emptyList())
                } else {
                    onError(data.message)
                }
            }
            resp.onFailure {
                onError("no content~")
            }
        }.flowOn(ioDispatcher)
    }

    override fun getProductByGameId(gameId: Int): Flow<Boolean> {
        return flow {
            val body = JSONObject().apply {
                put("first_type", 99)
                put("game_id", gameId)
            }.toRequestBody("application/json".toMediaTypeOrNull())
            val resp = client.getProductByGameId(
                requestBody = body
            )
            // Emits only when the code is 0 and the first product exists; otherwise the flow
            // completes empty. Failures are not handled.
            resp.suspendOnSuccess {
                if (this.data.code == 0) {
                    data.data ?: return@suspendOnSuccess
                    val product = data.data?.firstOrNull() ?: return@suspendOnSuccess
                    // minByOrNull returns null only for an empty list, so the emitted value is
                    // true exactly when the first product has at least one version entry.
                    val min = product.getSharkVersionInfo_2().minByOrNull { it.price.toDouble() }
                    emit(min != null)
                }
            }
        }.flowOn(ioDispatcher)
    }

    override suspend fun addOftenGame() {
        withContext(ioDispatcher) {
            val userId = UserManager.getUserInfo()?.userId ?: ""
            val channel = ""
            val source = 1
            // The game id comes from the stored current connect config, so it reflects whichever
            // config, for example from reconnect, was written last.
            val gameId = configDao.getCurrentConnectConfig().gameId
            val loginMode = "no_account_path"
            val resp = client.addOftenGame(
                userId = userId,
                gameId = gameId,
                channel = channel,
                mode = loginMode,
                source = source,
            )
            // The outcome is only logged; callers get no result and no error.
            resp.onSuccess {
                if (this.data.code == 0) {
                    Logger.i("add often game success")
                } else {
                    Logger.i("add often game failed ${data.message}")
                }
            }
            resp.onFailure {
                Logger.i("add often game failed ${message()}")
            }
        }
    }

    /**
     * The two requests run in order because the second depends on the first. hasRecord true sends
     * isNew 0, while false or a failed first request sends 1.
     */
    override suspend fun requestHmcpPriviLioConfig(gameId: Int): ArchivesData? {
        return withContext(ioDispatcher) {
            val hasRecord = client.gameHasRecord(
                requestBody = JSONObject().apply {
                    put("game_id", gameId)
                }.toRequestBody("application/json".toMediaTypeOrNull())
            ).getOrNull()?.data?.hasRecord ?: false

            // 获取存档信息
            val archive =
                client.get3AArchivesLast(
                    requestBody = JSONObject().apply {
                        put("userId", UserManager.getUserInfo()?.userId ?: "")
                        // The game id goes to this call as a string, while gameHasRecord receives
                        // it as a number.
                        put("gameId", gameId.toString())
                        put("isNew", if (hasRecord) 0 else 1)
                    }.toRequestBody("application/json".toMediaTypeOrNull())
                ).getOrNull()?.data
            // Null when the archive request fails or returns no data.
            archive
        }
    }

}
