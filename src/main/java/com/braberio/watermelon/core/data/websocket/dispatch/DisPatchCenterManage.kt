package com.braberio.watermelon.core.data.websocket.dispatch

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.braberio.watermelon.core.base.event.ConnectFailedEvent
import com.braberio.watermelon.core.base.event.QueueDialogEvent
import com.braberio.watermelon.core.base.event.QueueDialogEventType
import com.braberio.watermelon.core.base.event.SupplierEvent
import com.braberio.watermelon.core.base.mobileirdc.manage.MobileirdcWebSocketData
import com.braberio.watermelon.core.common.dispatch.PlatformType
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.data.websocket.irdc.ServerRoomManage
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao
import com.braberio.watermelon.core.database.entity.CurrentConnectConfigEntity
import com.braberio.watermelon.core.database.entity.HmcpExtra
import com.braberio.watermelon.core.database.entity.asEntity
import com.braberio.watermelon.core.model.dispatch.DispatchDevSuccessInfo
import com.braberio.watermelon.core.model.dispatch.DispatchMachineInfo
import com.braberio.watermelon.core.model.dispatch.DispatchQueueInfo
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketState
import com.orhanobut.logger.Logger
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

const val REASON_DISPATCH_CENTER_CONNECT_ERROR = "dispatch_center_connect_error"
/**
 * Same text as the reason posted by onConnectError.
 */
const val REASON_ON_CONNECT_ERROR = "on_connect_error"
/**
 * Same code closeWebSocket sends for an empty dc_list. onDisconnected only logs the code; the
 * stored reason picks the follow-up.
 */
const val CODE_GOODBYE = 3121
const val REASON_GOODBYE_AFTER_CONNECT_IRDC = "goodbye_after_connect_irdc"
const val REASON_UN_EXPECT = "un_expect"
/**
 * Used by DispatchService.onRequestDeviceSuccess as a goodbye reason. closedByUser has no branch
 * for it, so that goodbye only closes the socket.
 */
const val REASON_HMCP_REQUEST_DEV_SUCCESS = "hmcp_request_dev_success"
const val REASON_GOODBYE_CLOSE_WS = "goodbye_close_ws"
const val REASON_GOODBYE_RETRY_CONNECT = "goodbye_retry_connect"
const val REASON_EXIT_QUEUE = "exit_queue"

class DisPatchCenterManage(
    private val tokenManager: TokenManager,
    private val configDao: CurrentConnectConfigDao,
    private val serverRoomManage: ServerRoomManage,
) {

    /**
     * sendHandshakeMessage, checkDCList and the parsers all read this field, so connectDispatch
     * must set it before the socket opens. The handlers edit it in place and save it through
     * configDao.
     */
    private lateinit var connectConfig: CurrentConnectConfigEntity

    /**
     * Holds the latest socket from connectDispatch and is null before the first connect.
     * sendMessage drops messages unless this socket is OPEN.
     */
    private var disPatchCenterWebSocket: WebSocket? = null

    private val TAG = "DisPatchCenterManage"

    private var heartBeatThreadPool: ScheduledExecutorService? = null

    /**
     * Holds the reason for the next client-side close. goodByte or closeWebSocket sets it, and
     * onDisconnected reads it to choose the follow-up. It keeps its last value between closes, and
     * the initial goodbye matches no branch in closedByUser.
     */
    private var goodByeReason = "goodbye"

    /**
     * Throws NullPointerException when the stored config has no dispatchEntity. Each call builds a
     * new socket and replaces disPatchCenterWebSocket; results arrive later through the
     * webSocketAdapter callbacks.
     */
    fun connectDispatch() {
        connectConfig = configDao.getCurrentConnectConfig()
        val dispatchEntity = connectConfig.dispatchEntity ?: throw NullPointerException("dispatchEntity is null")
        val dispatchAddress = dispatchEntity.dispatchAddress

        val websocketUrl = "ws://$dispatchAddress/signal"
        Logger.i("createSocket websocketUrl: $websocketUrl")
        // The connect timeout is 5 * 1000 milliseconds, i.e. 5 seconds.
        disPatchCenterWebSocket = WebSocketFactory().createSocket(websocketUrl, 5 * 1000)
            .addListener(webSocketAdapter)
            .connectAsynchronously()
    }

    /**
     * Callbacks run on the socket library's threads and read or change the shared fields of this
     * class.
     */
    private val webSocketAdapter = object : WebSocketAdapter() {
        override fun onStateChanged(websocket: WebSocket, newState: WebSocketState) {
            Logger.w("$TAG onStateChanged: $newState")
        }

        override fun onConnected(websocket: WebSocket, headers: MutableMap<String, MutableList<String>>?) {
            Logger.d("$TAG onConnected")
            // The handshake is the first message sent, and its reply drives every later step.
            sendHandshakeMessage()
        }

        override fun onConnectError(websocket: WebSocket, exception: WebSocketException?) {
            super.onConnectError(websocket, exception)
            EventBus.getDefault().post(ConnectFailedEvent("on_connect_error"))
            Logger.w("$TAG onConnectError: ${exception?.message}")
        }

        override fun onDisconnected(
            websocket: WebSocket,
            serverCloseFrame: WebSocketFrame?,
            clientCloseFrame: WebSocketFrame?,
            closedByServer: Boolean
        ) {
            // Only the close frame this client sent is read. Its code is logged, but routing uses
            // goodByeReason, so the reason stored before disconnecting decides what happens next.
            val closeCode = clientCloseFrame?.closeCode ?: -1
            val closeReason = clientCloseFrame?.closeReason ?: ""
            // Stops the heartbeat on every disconnect, so its timer thread does not outlive the
            // socket.
            stopSendHeartBeatMessage()
            Logger.w("$TAG onDisconnected closeCode: $closeCode closeReason: $closeReason closedByServer: $closedByServer")
            // A close started by the server is only logged. Follow-ups run only for closes this
            // client started, including the one that answers the server's goodbye.
            if (!closedByServer) {
                closedByUser(closeCode, goodByeReason)
            }
        }

        override fun onTextMessage(websocket: WebSocket, text: String?) {
            Logger.i("onTextMessage : $text")
            if (text.isNullOrEmpty()) return
            // runCatching also catches exceptions thrown by the handlers, such as a missing key,
            // bad JSON or the NotImplementedError for business 2, and turns each into an un_expect
            // goodbye. A cmd value with no branch is ignored.
            runCatching {
                val jsonObject = JSONObject(text)
                when (jsonObject.getString("cmd")) {
                    "handshake" -> {
                        parseHandShakeData(jsonObject)
                    }

                    "check_dc_list" -> {
                        parseCheckDCList(jsonObject)
                    }

                    "on_queue" -> {
                        onQueue(jsonObject)
                    }

                    "dev_success" -> {
                        parseDevSuccess(jsonObject)
                    }

                    "unexpect" -> {
                        // Unlike run_out_of_time, this path asks the server for a goodbye first.
                        // The socket closes when the server's goodbye reply arrives.
                        goodByte("un_expect")
                    }

                    "run_out_of_time" -> {
                        // Closes at once with the default code 456. closedByUser then posts
                        // ConnectFailedEvent with run_out_of_time.
                        closeWebSocket(reason = "run_out_of_time")
                    }

                    "goodbye" -> {
                        // The server's answer to goodByte: close with the stored reason so
                        // onDisconnected can act on it.
                        closeWebSocket(reason = goodByeReason)
                    }
                }
            }.onFailure {
                Logger.e("$TAG onTextMessage error: ${it.message}")
                goodByte("un_expect")
            }
        }
    }

    private fun sendHandshakeMessage() {
        // A missing token or user id is sent as an empty string rather than left out. modelName
        // joins manufacturer and model, e.g. Acme and X1 give Acme X1.
        val accessToken = tokenManager.getToken() ?: ""
        val userId = UserManager.getUserInfo()?.userId ?: ""
        val business = connectConfig.business
        val manufacturer = DeviceUtils.getManufacturer()
        val model = DeviceUtils.getModel()
        val modelName = "$manufacturer $model"
        val cpuName = Build.HARDWARE

        val handshakeMessage = MobileirdcWebSocketData.getHandshakeMessageByDispatch(
            accessToken, userId, "android", business, 0, modelName, userId, cpuName
        )

        Logger.i("handshakeMessage: $handshakeMessage")
        sendMessage(handshakeMessage)
    }

    /**
     * Only logs the message when the socket is missing or not OPEN. An empty message is never
     * sent, even on an open socket.
     */
    fun sendMessage(message: String) {
        if (disPatchCenterWebSocket?.state == WebSocketState.OPEN) {
            Logger.i("$TAG sendMessage: $message")
            if (message.isNotEmpty()) {
                disPatchCenterWebSocket?.sendText(message)
            }
        } else {
            Logger.i("$TAG socketState error: $message")
        }
    }

    private fun parseHandShakeData(jsonObject: JSONObject) {
        val handShakeBody = jsonObject.getJSONObject("body")
        val handShakeCode = handShakeBody.getInt("code")
        // A non-zero handshake code leaves the socket open with no heartbeat and no further
        // request.
        if (handShakeCode == 0) {
            sendHeartBeatMessage()
            checkDCList()
        }
    }

    private fun sendHeartBeatMessage() {
        // Uses a single-thread pool. The first beat goes out immediately, then one every 10
        // seconds; beats sent while the socket is not OPEN are dropped by sendMessage.
        val scheduledThreadPool = Executors.newScheduledThreadPool(1)
        scheduledThreadPool.scheduleAtFixedRate({
            sendMessage(MobileirdcWebSocketData.getHeartBeatMessage())
        }, 0, 10, TimeUnit.SECONDS)
        // Kept so stopSendHeartBeatMessage can shut the pool down when the socket disconnects.
        heartBeatThreadPool = scheduledThreadPool
    }

    private fun stopSendHeartBeatMessage() {
        // shutdown stops further runs of the periodic task, and null marks that no heartbeat is
        // active.
        heartBeatThreadPool?.shutdown()
        heartBeatThreadPool = null
    }

    private fun checkDCList() {
        val business = connectConfig.business
        // Only business 1 sends a request. Business 2 throws, which onTextMessage turns into an
        // un_expect goodbye, and any other value sends nothing, so the socket keeps waiting.
        when (business) {
            1 -> {
                val checkDcListMessage = MobileirdcWebSocketData.getCheckDcList(gameId = connectConfig.gameId)
                sendMessage(checkDcListMessage)
            }

            2 -> {
                throw NotImplementedError("暂时不支持云电脑")
            }
        }
    }

    private fun parseCheckDCList(jsonObject: JSONObject) {
        // This is the body object; its dc_list entry is read as text and parsed by Moshi.
        val dispatchListArray = jsonObject.getJSONObject("body")
        val dispatchMachineList =
            Moshi.Builder()
                .build()
                .run {
                    val type = Types.newParameterizedType(List::class.java, DispatchMachineInfo::class.java)
                    adapter<List<DispatchMachineInfo>>(type)
                }
                .runCatching { fromJson(dispatchListArray.getString("dc_list")) }
                .getOrNull()

        // A missing dc_list, JSON that does not fit List<DispatchMachineInfo>, or a JSON null all
        // end up as an empty list, because runCatching swallows the parse error.
        val dispatchMachineInfoList: List<DispatchMachineInfo> =
            dispatchMachineList ?: ArrayList()

        // A non-empty list is answered with nice_dc_list. An empty list closes with 3121 and
        // empty_dc_list, which closedByUser reports as ConnectFailedEvent.
        if (dispatchMachineInfoList.isNotEmpty()) {
            val business = connectConfig.business
            when (business) {
                1 -> {
                    val pingResult = pingDispatchDataList(dispatchMachineInfoList, "at")
                    sendMessage(pingResult.toString())
                }

                2 -> {
                    throw NotImplementedError("暂时不支持云电脑")
                }
            }
        } else {
            closeWebSocket(3121, "empty_dc_list")
        }
    }

    /**
     * Disconnects at once, with no goodbye exchange. The reason is stored first because
     * onDisconnected routes on goodByeReason, not on the frame. With the defaults, 456 and close,
     * closedByUser posts nothing. Does nothing when no socket exists.
     */
    private fun closeWebSocket(code: Int = 456, reason: String = "close") {
        Logger.e("$TAG closeWebSocket: $code $reason")
        goodByeReason = reason
        disPatchCenterWebSocket?.disconnect(code, reason)
    }

    // 当前不做测速，只回传空的 dc_list 与 easyplayer_list
    private fun pingDispatchDataList(dispatchMachineInfoList: List<DispatchMachineInfo>, target: String): JSONObject {
        val jsonArray = JSONArray()
        val easyPlayerList = JSONObject()
        return getNiceDcList(jsonArray, easyPlayerList)
    }

    /**
     * Builds one entry, e.g. id 3 and ping 42 give {"id":3,"ping":42}.
     */
    private fun getPingResult(id: Int, ping: Int): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("id", id)
        jsonObject.put("ping", ping)
        return jsonObject
    }

    /**
     * Wraps both lists into {"cmd":"nice_dc_list","cmd_id":9999,"body":{...}}. With the empty
     * inputs from pingDispatchDataList, the body is {"dc_list":[],"easyplayer_list":{}}.
     */
    private fun getNiceDcList(dcListJson: JSONArray, easyPlayerList: JSONObject): JSONObject {
        val niceDcBodyJSONObject = JSONObject()
        niceDcBodyJSONObject.put("dc_list", dcListJson)
        niceDcBodyJSONObject.put("easyplayer_list", easyPlayerList)
        val niceDcListJSONObject = JSONObject()
        niceDcListJSONObject.put("cmd", "nice_dc_list")
        niceDcListJSONObject.put("cmd_id", 9999)
        niceDcListJSONObject.put("body", niceDcBodyJSONObject)
        return niceDcListJSONObject
    }

    /**
     * The body is taken as text and parsed by Moshi into DispatchQueueInfo. A null result skips
     * every update, and a parse error ends in an un_expect goodbye.
     */
    private fun onQueue(jsonObject: JSONObject) {
        val onQueueBody = jsonObject.getString("body")
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(DispatchQueueInfo::class.java)
            .fromJson(onQueueBody)?.let {
                val isQueue = connectConfig.isQueue
                val gameId = connectConfig.gameId
                // The first on_queue while isQueue is false marks queuing, stamps the start in
                // whole seconds (12_345_678 ms becomes 12_345) and shows the dialog. Later ones
                // only refresh the queue data and update the dialog. Each change is saved before
                // its event is posted.
                if (!isQueue) {
                    connectConfig.isQueue = true
                    connectConfig.startQueueTime = System.currentTimeMillis() / 1000
                    connectConfig.dispatchQueueEntity = it.asEntity()
                    configDao.insertCurrentConnectConfig(connectConfig)
                    EventBus.getDefault().post(
                        QueueDialogEvent(QueueDialogEventType.QUEUE_DIALOG_SHOW, it, gameId)
                    )
                } else {
                    connectConfig.dispatchQueueEntity = it.asEntity()
                    configDao.insertCurrentConnectConfig(connectConfig)
                    EventBus.getDefault().post(
                        QueueDialogEvent(QueueDialogEventType.QUEUE_DIALOG_DATA_UPDATE, it, gameId)
                    )
                }
            }
    }

    private fun parseDevSuccess(devSuccessJSONObject: JSONObject) {
        val devSuccessBody = devSuccessJSONObject.getJSONObject("body")
        val devSuccessBodyJson = devSuccessBody.toString()
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(DispatchDevSuccessInfo::class.java)
            .fromJson(devSuccessBodyJson)?.let {
                // finishQueueTime is stamped, in whole seconds like startQueueTime, only when an
                // on_queue came first.
                if (connectConfig.isQueue) {
                    connectConfig.finishQueueTime = System.currentTimeMillis() / 1000
                }
                connectConfig.deviceHostName = it.hostname
                connectConfig.irdcWSAddress = it.wsAddress
                connectConfig.irdcWSAddressBackup = it.wsBakAddress
                connectConfig.webrtcAddress = it.webrtcAddress
                connectConfig.webrtcAddressBackup = it.webrtcBakAddress
                // Server room ids and the platform come from the reply only for business 1. Other
                // businesses keep the platformType already stored.
                if (connectConfig.business == 1) {
                    connectConfig.serverConfigId = it.configId
                    connectConfig.serverRoomId = it.id
                    // dcType values 1, 2, 3, 4 and 6 map to their own PlatformType. Any other
                    // value, 0 or 5 included, falls to the else branch.
                    when (it.dcType) {
                        1 -> connectConfig.platformType = PlatformType.TENCENT_CLOUD_GAME
                        2 -> connectConfig.platformType = PlatformType.HAI_MA_PLAYER_CLOUD_GAME
                        3 -> connectConfig.platformType = PlatformType.EASY_PLAYER_CLOUD_GAME
                        4 -> connectConfig.platformType = PlatformType.KAO_PU_PLAYER_CLOUD_GAME
                        6 -> connectConfig.platformType = PlatformType.AN_TONG_PLAYER_CLOUD_GAME
                        else -> connectConfig.platformType = PlatformType.BUKA_CLOUD_GAME
                    }
                }

                connectConfig.coturn = it.coturn
                // Missing hmcp_* keys become empty strings through optString instead of failing.
                if (connectConfig.platformType == PlatformType.HAI_MA_PLAYER_CLOUD_GAME) {
                    connectConfig.hmcpExtra = HmcpExtra().apply {
                        packageName = devSuccessBody.optString("hmcp_package_name")
                        bid = devSuccessBody.optString("hmcp_bid")
                        accessKey = devSuccessBody.optString("hmcp_access_key")
                        channelId = devSuccessBody.optString("hmcp_channel_id")
                    }
                }
                // Saved before the goodbye so that connectIRDC, which reloads the config from
                // configDao after the close, sees the new irdcWSAddress.
                configDao.insertCurrentConnectConfig(connectConfig)
                // These two platform types receive the data in a SupplierEvent, and the socket
                // closes with goodbye_close_ws, which starts nothing more. Every other type closes
                // with goodbye_after_connect_irdc, which dismisses the queue dialog and opens the
                // IRDC socket.
                if (connectConfig.platformType == PlatformType.HAI_MA_PLAYER_CLOUD_GAME ||
                    connectConfig.platformType == PlatformType.AN_TONG_PLAYER_CLOUD_GAME
                ) {
                    EventBus.getDefault().post(
                        SupplierEvent().apply {
                            platformType = connectConfig.platformType
                            gameId = connectConfig.gameId
                            if (connectConfig.platformType == PlatformType.HAI_MA_PLAYER_CLOUD_GAME) {
                                hmcpPackageName = connectConfig.hmcpExtra?.packageName ?: ""
                                hmcpBid = connectConfig.hmcpExtra?.bid ?: ""
                                hmcpAccessKey = connectConfig.hmcpExtra?.accessKey ?: ""
                                hmcpChannelId = connectConfig.hmcpExtra?.channelId ?: ""
                            } else {
                                priviLioPackageName = connectConfig.priviLioExtra?.packageName ?: ""
                                priviLioPackageParams = connectConfig.priviLioExtra?.param ?: ""
                            }
                            archives = connectConfig.archives
                            eventType = 1
                        }
                    )

                    goodByte("goodbye_close_ws")
                } else {
                    goodByte("goodbye_after_connect_irdc")
                }
            }
    }

    /**
     * Closes with goodbye_close_ws, which triggers no follow-up in closedByUser.
     */
    fun exitDispatch() {
        exitDispatch("goodbye_close_ws")
    }

    fun exitDispatch(reason: String) {
        goodByte(reason)
    }

    /**
     * The reason must be stored before the goodbye goes out, because the server's goodbye reply
     * closes the socket with whatever goodByeReason holds then. If the socket is not OPEN, nothing
     * is sent and only the reason changes.
     */
    private fun goodByte(reason: String) {
        goodByeReason = reason
        sendMessage(MobileirdcWebSocketData.getGoodByteEvent())
    }

    /**
     * Runs only for closes this client started. Reasons with no branch, such as close, goodbye or
     * hmcp_request_dev_success, do nothing, and closeCode is only logged.
     */
    private fun closedByUser(closeCode: Int, closeReason: String) {
        Logger.i("$TAG, closeCode: $closeCode closeReason: $closeReason")
        when (closeReason) {
            "run_out_of_time" -> { // 时间用完
                EventBus.getDefault().post(ConnectFailedEvent(closeReason))
            }

            "exit_queue" -> { // 主动退出排队
                exitHmcp()
            }

            "goodbye_close_ws" -> {
            }

            "goodbye_after_connect_irdc" -> {
                EventBus.getDefault().post(
                    QueueDialogEvent(QueueDialogEventType.QUEUE_DIALOG_DISMISS)
                )
                // connectIRDC reads the config that parseDevSuccess saved.
                serverRoomManage.connectIRDC()
            }

            "goodbye_retry_connect" -> { // 重新连接
                // Reconnects with the stored dispatchEntity after the old socket has closed.
                connectDispatch()
            }

            "un_expect" -> {
                EventBus.getDefault().post(ConnectFailedEvent(closeReason))
            }

            "empty_dc_list" -> { // 调度列表为空
                EventBus.getDefault().post(ConnectFailedEvent(closeReason))
            }
        }
    }

    private fun exitHmcp() {
    }

    /**
     * Acts only on an OPEN socket and does nothing otherwise. The reconnect happens only after the
     * goodbye exchange has closed the socket.
     */
    fun retryDispatch() {
        if (disPatchCenterWebSocket?.state == WebSocketState.OPEN) {
            exitDispatch("goodbye_retry_connect")
        }
    }

    /**
     * True only while the socket is OPEN; false before the first connect.
     */
    fun checkDisPatchConnect(): Boolean {
        return disPatchCenterWebSocket?.state == WebSocketState.OPEN
    }

}
