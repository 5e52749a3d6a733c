/*
 * Answers questions about the current connection from the config stored through the DAO, and sends
 * control messages over the server room connection. The getters read the config again on each
 * call, on the caller's thread. The channel lookup is a cold flow: each collection sends one
 * machine-list request on the IO dispatcher, then either emits one ID or calls the callback and
 * completes without emitting.
 */
package com.braberio.watermelon.core.data.repository.control

import com.blankj.utilcode.util.PathUtils
import com.braberio.watermelon.core.base.mobileirdc.manage.MobileirdcWebSocketData
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.data.websocket.irdc.ServerRoomManage
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao
import com.braberio.watermelon.core.network.Dispatcher
import com.braberio.watermelon.core.network.LePlayAppDispatchers
import com.braberio.watermelon.core.network.service.LePlayClient
import com.braberio.watermelon.core.network.toRequestBody
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONException
import org.json.JSONObject

class KaoPuYunRepositoryIml @Inject constructor(
    private val currentConnectConfigDao: CurrentConnectConfigDao,
    private val serverRoomManage: ServerRoomManage,
    private val client: LePlayClient,
    @Dispatcher(LePlayAppDispatchers.IO)
    private val ioDispatcher: CoroutineDispatcher,
) : KaoPuYunRepository {
    override fun getKaoPuChannelID(): String {
        // The ?. chain and Elvis fallback return an empty string when the game extra or the field
        // is null, so callers never receive null.
        return currentConnectConfigDao.getCurrentConnectConfig().kaoPuGameExtra?.kaoPuToken ?: ""
    }

    override fun getKaoPuToken(): String {
        return currentConnectConfigDao.getCurrentConnectConfig().kaoPuGameExtra?.kaoPuToken ?: ""
    }

    override fun isReconnect(): Boolean {
       return currentConnectConfigDao.getCurrentConnectConfig().isReconnect
    }

    override fun getKaoPuSession(): String {
        return currentConnectConfigDao.getCurrentConnectConfig().kaoPuGameExtra?.kaoPuSession ?: ""
    }

    override fun getCurrentGameId(): Int {
        return currentConnectConfigDao.getCurrentConnectConfig().gameId
    }

    @Throws(JSONException::class)
    override fun changeResolutionOrFps(level:Int) {
        // A JSONException raised while building the bitrate message reaches the caller.
        serverRoomManage.sendMessage(MobileirdcWebSocketData.getChangeBitrateEventByKaoPu(level))
    }

    // Takes the channel id of the first room of the first machine returned
    override fun getKaoPuYunChannelID(onError: (String) -> Unit): Flow<String> {
        return flow {
            val roomId = currentConnectConfigDao.getCurrentConnectConfig().serverRoomId
            val jsonObject = JSONObject().apply {
                put("dev_type","android")
                put("type",1)
                put("platform","android")
                // A room ID of 0 means no room is recorded, so the roomId key is left out of the
                // request instead of being sent as 0.
                if (roomId !=0){
                    put("roomId",roomId)
                }
            }
            val toRequestBody = jsonObject.toRequestBody("application/json".toMediaTypeOrNull())

            // A value is emitted only when the HTTP call succeeds and the body code is 0. onError
            // runs on the IO dispatcher because flowOn moves the whole flow body there.
            client.getMachineList(toRequestBody).suspendOnSuccess {
                if (this.data.code == 0) {
                    // Only the first room of the first machine is checked. If that machine's room
                    // list is empty, the result is null and the error path runs, even when a later
                    // machine has an ID.
                    val channelId = this.data.data?.firstOrNull()?.roomList?.firstOrNull()?.kaoPuYunChannelId
                    if (channelId.isNullOrEmpty()) {
                        onError("not fond kaoPuYun channelId")
                    } else {
                        emit(channelId)
                    }
                } else {
                    onError("not fond kaoPuYun channelId")
                }

            } .onFailure {
                // On network or HTTP failure, the library's failure message goes to the callback
                // and the flow completes empty.
                onError(message())
            }
        }.flowOn(ioDispatcher)
    }

    override fun getCustomKeyboardPath(): String {
        // Users without stored user info all share the not_fond folder.
        val userId = UserManager.getUserInfo()?.userId ?: "not_fond"
        val gameId = currentConnectConfigDao.getCurrentConnectConfig().gameId
        // For user 42 and game 7 this gives <external files>/customKeyboard/42/7.cfg. Only the
        // path string is built; no file is created.
        return "${PathUtils.getExternalAppFilesPath()}${File.separator}customKeyboard${File.separator}$userId${File.separator}$gameId.cfg"
    }

    @Throws(JSONException::class)
    override fun leaveTemporarily(time: Int) {
        // The duration is widened to Long for the hangup message, and JSON errors propagate to the
        // caller.
        serverRoomManage.sendMessage(MobileirdcWebSocketData.getHangupMessage(time.toLong()))
    }
}
