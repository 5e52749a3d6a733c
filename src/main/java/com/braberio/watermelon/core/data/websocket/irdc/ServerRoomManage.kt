package com.braberio.watermelon.core.data.websocket.irdc

import android.os.Build

import com.blankj.utilcode.util.DeviceUtils
import com.braberio.watermelon.core.base.event.ConnectFailedEvent
import com.braberio.watermelon.core.base.event.ConnectSuccessEvent
import com.braberio.watermelon.core.base.event.KpyIrdcEvent
import com.braberio.watermelon.core.base.mobileirdc.manage.MobileirdcWebSocketData
import com.braberio.watermelon.core.common.dispatch.PlatformType
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.data.websocket.dispatch.REASON_UN_EXPECT
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao
import com.braberio.watermelon.core.database.entity.CurrentConnectConfigEntity
import com.braberio.watermelon.core.database.entity.KaoPuCloudExtra
import com.hjq.toast.Toaster
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketState
import com.orhanobut.logger.Logger

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ServerRoomManage @Inject constructor(
    private val tokenManager: TokenManager,
    private val userManager: UserManager,
    private val configDao: CurrentConnectConfigDao
) {

    private val TAG = "ServerRoomManage"

    /**
     * Holds the latest socket from connectIRDC. sendMessage and closeWebSocket act only while it
     * is OPEN.
     */
    private var serverRoomWebSocket: WebSocket? = null

    /**
     * Reloaded by connectIRDC; the handlers edit it in place and save it through configDao.
     */
    private lateinit var connectConfig: CurrentConnectConfigEntity

    /**
     * Used when the server's logout reply arrives. It stays set after use; while it is empty, the
     * close uses logout.
     */
    private var logoutReason = ""

    // Set when this client closes the socket: onDisconnected reports that close by its own reason,
    // so the CLOSED state adds no generic close failure.
    private var closedByClient = false


    private var heartBeatThreadPool: ScheduledExecutorService? = null //给irdc发送心跳的线程池

    /**
     * Needs an irdcWSAddress stored by the dispatch step. An empty address throws
     * IllegalArgumentException before any socket is made.
     */
    fun connectIRDC() {
        connectConfig = configDao.getCurrentConnectConfig()
        val irdcWSAddress = connectConfig.irdcWSAddress

        if (irdcWSAddress.isEmpty()) {
            throw IllegalArgumentException("irdcWSAddress is null or empty")
        }
        val webSocketUrl = "ws://$irdcWSAddress/ws"
        Logger.i("$TAG connectIRDC: $webSocketUrl")
        // Cleared for each new socket, so a client close of the previous socket cannot hide a
        // later generic close.
        closedByClient = false
        // 创建一个使用给定URI的WebSocket连接
        serverRoomWebSocket =
            WebSocketFactory().createSocket(webSocketUrl, 5000) //超时时间5秒，参数内覆盖 setConnectionTimeout
                .addListener(webSocketAdapter) //添加一个监听器
                .connectAsynchronously() //异步连接，连接完成后，会由onConnected()，onConnectError()，onDisconnected()进行回调
    }

    private fun sendHandshakeMessage() {
        val isClodPc = false //是否pc模式
        val gameId = connectConfig.gameId
        val deviceBrand = DeviceUtils.getManufacturer()
        val deviceModel = DeviceUtils.getModel()
        val deviceName = "$deviceBrand $deviceModel"
        // Requires userManager.userInfo to be non-null here. A null userId inside it is sent as an
        // empty string.
        val userId = userManager.userInfo!!.userId ?: ""
        val deviceHardware = Build.HARDWARE
        val handshakeMessage = MobileirdcWebSocketData.getHandshakeMessage(
            isClodPc, gameId, deviceName, userId, deviceHardware
        )
        sendMessage(handshakeMessage)
    }

    /**
     * Only logs the message unless the socket is OPEN, and an empty message is never sent.
     */
    fun sendMessage(message: String) {
        if (serverRoomWebSocket?.state == WebSocketState.OPEN) {
            Logger.i("$TAG sendMessage: $message")
            if (message.isNotEmpty()) {
                serverRoomWebSocket?.sendText(message)
            }
        } else {
            Logger.i("$TAG sendMessage error: $message")
        }
    }

    private fun parseHandShakeData(result: JSONObject) {
        // The handshake reply's content is not checked, so any handshake reply leads to login. The
        // token must be non-null here.
        val token = tokenManager.token!!
        val userId = userManager.userInfo!!.userId ?: ""
        val loginMessage = MobileirdcWebSocketData.getLoginMessage(token, userId)
        sendMessage(loginMessage)
    }

    private fun parseLoginData(result: JSONObject) {
        val parseBody = result.getJSONObject("body")
        // 0-成功
        if (parseBody.getInt("code") == 0) {
            loginSuccess()
            sendHeartBeatMessage()
        } else {
            closeWebSocket(456, "login_error")
        }
    }

    //登录成功后，如果是KAO_PU_PLAYER_CLOUD_GAME平台，去获取第三方token
    private fun loginSuccess() {
        val platformType = connectConfig.platformType
        Logger.i("platformType: $platformType")
        // Other platforms get no further request from this class after login.
        if (platformType == PlatformType.KAO_PU_PLAYER_CLOUD_GAME) {
            sendMessage(MobileirdcWebSocketData.getThirdPartyToken())
        }
    }

    private fun parseThirdPartyToken(result: JSONObject) {
        val parseBody = result.getJSONObject("body")
        // 0-成功
        if (parseBody.getInt("code") == 0) {
            val platformType = connectConfig.platformType
            if (platformType == PlatformType.KAO_PU_PLAYER_CLOUD_GAME) {
                val kpCloudGameExtra = KaoPuCloudExtra()
                kpCloudGameExtra.kaoPuToken = parseBody.getString("token")
                connectConfig.kaoPuGameExtra = kpCloudGameExtra
                // The token is saved before create_session is sent, so parseCreateSessionData
                // finds kaoPuGameExtra set.
                configDao.insertCurrentConnectConfig(connectConfig)
                //开始会话
                sendMessage(MobileirdcWebSocketData.getCreateSessionMessage())
            }
        } else {
            closeWebSocket(456, "get_third_party_token_error")
        }
    }


    private fun parseCreateSessionData(parseBody: JSONObject) {
        val body = parseBody.getJSONObject("body")
        // 0-成功
        if (body.getInt("code") == 0) {
            val platformType = connectConfig.platformType
            if (platformType == PlatformType.KAO_PU_PLAYER_CLOUD_GAME) {
                // A missing key throws JSONException, which onTextMessage turns into an un_expect
                // close.
                val hostname = body.getString("hostname")
                val serverSession = body.getString("server_session")
                val reconnect = body.getBoolean("is_use_before")
                connectConfig.deviceHostName = hostname!!
                connectConfig.isReconnect = reconnect
                val kpCloudGameExtra = connectConfig.kaoPuGameExtra
                // With no saved extra, it asks for the token again instead of reporting success.
                if (kpCloudGameExtra != null) {
                    kpCloudGameExtra.kaoPuSession = serverSession!!
                    configDao.insertCurrentConnectConfig(connectConfig)
                    EventBus.getDefault().post(ConnectSuccessEvent(platformType))
                } else {
                    sendMessage(MobileirdcWebSocketData.getThirdPartyToken())
                }
            }
        } else if (body.getInt("code") == 14) {
            logout("create_session_timeout_logout")
        } else {
            logout("create_session_error")
        }
    }


    /**
     * Always uses code 456, so closedByUser reacts only when the reason has a branch; the default
     * close posts ConnectFailedEvent.
     */
    fun closeWebSocket(reason: String = "close") {
        closeWebSocket(456, reason)
    }

    /**
     * Only sends the logout request; the socket closes later, when the server's logout reply
     * arrives. If the socket is not OPEN, the request is dropped and only the reason is kept.
     */
    fun logout(reason: String = "logout") {
        logoutReason = reason
        sendMessage(MobileirdcWebSocketData.getLogoutEvent())
    }

    /**
     * Sets closedByClient only when the socket is OPEN. Otherwise the call just logs, posts no
     * event and leaves the flag unchanged.
     */
    private fun closeWebSocket(code: Int, reason: String) {
        Logger.e("$TAG closeWebSocket: $code $reason")
        val webSocketState = serverRoomWebSocket?.state
        if (webSocketState == WebSocketState.OPEN) {
            closedByClient = true
            serverRoomWebSocket?.disconnect(code, reason)
        } else {
            Logger.i("$TAG closeWebSocket failed, webSocketState: $webSocketState")

        }
    }

    /**
     * Only codes 456 and 457 are handled. A close with no frame reports -1 and posts nothing, as
     * do reasons without a branch such as logout, create_session_error or
     * get_third_party_token_error.
     */
    private fun closedByUser(closeCode: Int, reason: String) {
        if (456 == closeCode || 457 == closeCode) {
            when (reason) {
                "un_expect" -> {
                    EventBus.getDefault().post(ConnectFailedEvent(reason))
                }

                "close" -> {
                    EventBus.getDefault().post(ConnectFailedEvent(reason))
                }

                "login_error" -> {
                    EventBus.getDefault().post(ConnectFailedEvent(reason))
                }

                "create_session_timeout_logout" -> {
                    Toaster.show("机器超时已经被释放, 请重新连接")
                    EventBus.getDefault().post(ConnectFailedEvent(reason))
                }
            }
        }
    }

    ////////////////////////// websocket事件 //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 当websocket状态变化时调用
     */
    private val webSocketAdapter: WebSocketAdapter = object : WebSocketAdapter() {
        @Throws(Exception::class)
        override fun onStateChanged(websocket: WebSocket, newState: WebSocketState) {
            Logger.i("$TAG onStateChanged: $newState")
            // Any close not started through closeWebSocket, such as one by the server, is reported
            // as ConnectFailedEvent with close.
            if (newState == WebSocketState.CLOSED && !closedByClient) {
                closedByUser(456, "close")
            }
        }

        /**
         * 当连接成功时调用
         */
        @Throws(Exception::class)
        override fun onConnected(
            websocket: WebSocket,
            headers: Map<String, List<String>>
        ) {
            // First message on the socket; its reply starts login.
            sendHandshakeMessage()
        }

        /**
         * 当接受到消息时调用
         */
        @Throws(Exception::class)
        override fun onTextMessage(websocket: WebSocket, text: String) {
            Logger.i("$TAG onTextMessage : $text")
            if (text.isEmpty()) {
                return
            }
            // Bad JSON, a missing cmd or key, or any exception in a handler closes with un_expect,
            // which is reported as ConnectFailedEvent. A cmd value with no branch is ignored.
            kotlin.runCatching {
                val result = JSONObject(text)
                val cmd = result.getString("cmd")
                when (cmd) {
                    "logout" -> {
                        // The server's answer to logout(): close with 457 and the stored reason,
                        // or with logout when no reason was set.
                        if (logoutReason.isNotEmpty()) {
                            closeWebSocket(457, logoutReason)
                        } else {
                            closeWebSocket(457, "logout")
                        }
                    }

                    "handshake" -> {
                        parseHandShakeData(result)
                    }

                    "login" -> {
                        parseLoginData(result)
                    }

                    "create_session" -> {
                        parseCreateSessionData(result)
                    }

                    "unexpect" -> {
                        closeWebSocket(REASON_UN_EXPECT)
                    }

                    "get_third_party_token" -> {
                        parseThirdPartyToken(result)
                    }

                    "hangup", "change_bitrate" -> {
                        parseEventInfo(cmd, result)
                    }


                    else -> {}
                }
            }.onFailure {
                Logger.e("$TAG onTextMessage error: ${it.message}")
                closeWebSocket(REASON_UN_EXPECT)
            }
        }

        /**
         * 当连接断开时调用
         */
        override fun onDisconnected(
            websocket: WebSocket,
            serverCloseFrame: WebSocketFrame?,
            clientCloseFrame: WebSocketFrame?,
            closedByServer: Boolean
        ) {
            //清空心跳发送线程池
            stopSendHeartBeatMessage()
            // Code and reason come from the frame this client sent. With no frame they are -1 and
            // an empty string, which closedByUser ignores.
            val closeCode = clientCloseFrame?.closeCode ?: -1
            val closeReason = clientCloseFrame?.closeReason ?: ""
            Logger.i("$TAG onDisconnected closedByServer: $closedByServer closeCode: $closeCode closeReason: $closeReason")
            // Closes started by the server are left to onStateChanged.
            if (!closedByServer) {
                closedByUser(closeCode, closeReason)
            }
        }
    }

    /**
     * 发送心跳线程 每10秒
     */
    private fun sendHeartBeatMessage() {
        // Stops any earlier pool first, so repeated login replies never leave two heartbeats
        // running.
        stopSendHeartBeatMessage()
        val gameThreadPool = Executors.newScheduledThreadPool(1)
        // The first beat goes out immediately, then one every 10 seconds; beats sent while the
        // socket is not OPEN are dropped by sendMessage.
        gameThreadPool.scheduleAtFixedRate(
            {
                sendMessage(MobileirdcWebSocketData.getHeartBeatMessage())
            },
            0, 10, TimeUnit.SECONDS
        )
        heartBeatThreadPool = gameThreadPool
    }

    /**
     * 停止心跳线程
     */
    private fun stopSendHeartBeatMessage() {
        heartBeatThreadPool?.shutdown()
        heartBeatThreadPool = null
    }


    /**
     *游戏事件-hangup
     * 游戏事件-change_bitrate
     * */
    private fun parseEventInfo(cmd: String, result: JSONObject) {
        // A body that is not a JSON object throws ClassCastException, which onTextMessage handles
        // as un_expect. Only code 0 is forwarded, as a KpyIrdcEvent carrying the cmd and the
        // body's JSON text.
        val body = result.get("body") as JSONObject
        // 0-成功
        if (body.getInt("code") == 0) {
            val data = result.getJSONObject("body").toString()
            val event = KpyIrdcEvent(cmd, data)
            EventBus.getDefault().post(event)
        }
    }
}

/**
 * Codes pair with reasons: 456 with close, 457 with logout.
 */
internal const val CODE_CLOSE = 456
internal const val CODE_LOGOUT = 457
internal const val REASON_CLOSE = "close"
internal const val REASON_LOGOUT = "logout"
