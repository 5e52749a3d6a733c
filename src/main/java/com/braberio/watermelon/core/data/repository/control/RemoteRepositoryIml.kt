/*
 * Implements the remote repository as cold flows that call the network client on the IO dispatcher
 * and emit at most one value per collection. The user-detail and chargeback-time flows share a
 * sequence: read the saved connection config, take the host part of its websocket address, map the
 * "LogoutRemote" domain to port 11111 on that host, open a session to obtain a connect id, then
 * request usage detail. The chargeback-time flow subtracts, from the seconds used, the part of the
 * usage window that falls inside the free period set by the two time fields. Most flows complete
 * without emitting when a call fails or returns an unexpected code; getUserInfo reports such cases
 * through its callback.
 */
package com.braberio.watermelon.core.data.repository.control

import com.braberio.watermelon.core.common.constant.ServerUrl
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao
import com.braberio.watermelon.core.model.config.UseDetailData
import com.braberio.watermelon.core.model.game.KeyboardCategory
import com.braberio.watermelon.core.model.game.KeyboardInfo
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.core.network.Dispatcher
import com.braberio.watermelon.core.network.LePlayAppDispatchers
import com.braberio.watermelon.core.network.service.LePlayClient
import com.braberio.watermelon.core.network.toRequestBody
import com.orhanobut.logger.Logger
import com.skydoves.sandwich.getOrNull
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject

class RemoteRepositoryIml
@Inject
constructor(
    internal val client: LePlayClient,
    private val currentConnectConfigDao: CurrentConnectConfigDao,
    @Dispatcher(LePlayAppDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
) : RemoteRepository {

    // 免费时段的开始和结束时间
    private val START_FREE_TIME = "00:00:00"
    // Both bounds are parsed as times of day with the pattern HH:mm:ss in calculateFreeUseTime, so
    // the free period runs from midnight to 16:00 on the same day.
    private val END_FREE_TIME = "16:00:00"

    //用户详情
    override fun getUserDetail(): Flow<UseDetailData> = flow {
            // When no user is stored, an empty string is sent as the hostname.
            val userId = UserManager.userInfo?.userId ?: ""
            // 读取IP地址
            // 没有保存的连接配置（签名直接开始的游戏不经调度）时结束，不发出数据
            if (runCatching { currentConnectConfigDao.getCurrentConnectConfig() }.isFailure) return@flow
            val currentConn = currentConnectConfigDao.getCurrentConnectConfig()
            var roomIp = currentConn.irdcWSAddress
            if (roomIp.isEmpty()) return@flow
            // Keeps only the text before the first colon, so "host:8080" becomes "host"; an
            // address that starts with a colon leaves an empty host, which the next check rejects.
            roomIp = roomIp.split(":").first()
            if (roomIp.isEmpty()) return@flow
            // RetrofitUrlManager rewrites requests that name the LogoutRemote domain to this host.
            // The mapping is set before the session and usage calls below and stays in place for
            // any later request.
            RetrofitUrlManager.getInstance().putDomain("LogoutRemote", ServerUrl.of("http://$roomIp:11111"))
            val sessionParams = JSONObject().apply {
                put("hostname", userId)
                put("token", TokenManager.token)
                put("is_cloud_game", true)
            }.toRequestBody("application/json".toMediaTypeOrNull())
            var connectId = ""

            // getOrNull yields null for both error responses and exceptions. The response's
            // message field, not a data field, carries the connect id.
            val response = client.getSessionStr(body = sessionParams).getOrNull()
            if (response != null) {
                if (!(response.message.isNullOrEmpty())) {
                    connectId = response.message!!
                }
            }

            // Without a connect id the usage request is never sent and the flow completes empty.
            if (connectId.isEmpty()) return@flow

            val params = JSONObject().apply {
                put("connect_id", connectId)
            }.toRequestBody("application/json".toMediaTypeOrNull())

            // Emits only when the code is 0 and data is present; a failed call is only logged, so
            // collectors see an empty flow in every non-success case.
            client.getUseDetail(body = params).suspendOnSuccess {
                if (data.code == 0 && data.data != null) {
                    emit(data.data!!)
                }
            }.onFailure {
                Logger.i("get UseDetail ${message()}")
            }
        }.flowOn(ioDispatcher)

        // 获取用户信息
    override fun getUserInfo(token: String, onError: (msg: String) -> Unit) : Flow<UserInfo> = flow {
        // This endpoint signals success with code 200, unlike the code 0 checked elsewhere. The
        // user is saved before emitting, so collectors can read UserManager. Because of flowOn,
        // onError runs on the IO dispatcher.
        client.userInfo(token).suspendOnSuccess {
            if (data.code == 200 && data.data != null) {
                UserManager.saveUserInfo(data.data!!)
                emit(data.data!!)
            } else {
                onError(data.message)
            }
        }.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    /**
     * 检测用户手机号是否在白名单里
     * @return 是否包含
     */
    override fun checkUserExistsWhite(): Flow<Boolean> = flow {
            // An empty phone is sent when no user is stored.
            val phone = UserManager.userInfo?.phone ?: ""
            val params = JSONObject().apply {
                put("phone", phone)
            }.toRequestBody("application/json".toMediaTypeOrNull())

            client.checkUserExistsWhite(body = params).suspendOnSuccess {
                // The payload is turned into a string and parsed again as a JSON object.
                // getBoolean throws a JSONException if "exists" is missing, and that exception
                // reaches the collector. A failed call emits nothing, while a null or empty
                // payload emits false.
                val dataStr = data.data?.toString()
                if (!dataStr.isNullOrEmpty()) {
                    val dataObject = JSONObject(dataStr)
                    val isExists = dataObject.getBoolean("exists")
                    emit(isExists)
                } else {
                    emit(false)
                }
            }
        }.flowOn(ioDispatcher)

    /**
     * 退出登录
     */
    override fun loginOut(): Flow<Any?> = flow {
            // The non-null assertion throws before any request is made when no token is stored,
            // failing the flow.
            val token = TokenManager.token!!
            client.loginOut(token = token).suspendOnSuccess {
                // Emits the payload even when it is null; the response code is not checked.
                emit(data.data)
            }.onFailure {
                Logger.i("get loginOut ${message()}")
            }
        }.flowOn(ioDispatcher)

    /**
     * 获取键盘类型列表
     */
    override fun getKeyboardCategoryList() : Flow<List<KeyboardCategory>> = flow {
            // There is no failure branch, so a failed call simply completes the flow empty.
            client.getKeyboardCategoryList().suspendOnSuccess {
                if (data.code == 0 && data.data != null) {
                    emit(data.data!!)
                }
            }
        }.flowOn(ioDispatcher)

    /**
     * 根据类型id获取列表
     */
    override fun getKeyboardByCategoryId(categoryId: Int) : Flow<List<KeyboardInfo>> = flow {
            val params = JSONObject().apply {
                put("hot_key_id", categoryId)
            }.toRequestBody("application/json".toMediaTypeOrNull())
            client.getKeyboardByCategoryId(body = params).suspendOnSuccess {
                if (data.code == 0 && data.data != null) {
                    emit(data.data!!)
                }
            }
        }.flowOn(ioDispatcher)

    override fun uploadKeyboard(
        categoryId: Int,
        keyboardConfig: String,
        keyboardName: String
    ): Flow<Boolean> = flow {
        val params = JSONObject().apply {
            put("hotkey_id", categoryId)
            put("hotkey_name", keyboardName)
            put("keyboard", keyboardConfig)
        }.toRequestBody("application/json".toMediaTypeOrNull())
        // The code is null when the call fails, so only a response with code 0 produces true.
        val result = client.uploadKeyboard(body = params).getOrNull()?.code
        emit(result == 0)
    }.flowOn(ioDispatcher)

    /**
     * 获取时间戳
     */
    override fun getTimestamp(): Flow<String> = flow {
        client.getServerTimestamp().suspendOnSuccess {
            // The server time string is emitted unchanged.
            val time = data.data.time
            emit(time)
        }
    }.flowOn(ioDispatcher)

    /**
     * 获取退款时间和已用时间
     */
    override fun getUserChargebackTime(): Flow<JSONObject> = flow {
        // The server time is treated as epoch milliseconds. When it is missing, the device clock
        // is used instead. A non-numeric value makes the later toLong throw NumberFormatException.
        val response = client.getServerTimestamp().getOrNull()
        var serverTime = ""
        if (response != null) {
            if (!(response.data.time.isNullOrEmpty())) {
                serverTime = response.data.time
            }
        }

        if (serverTime.isEmpty()) {
            serverTime = System.currentTimeMillis().toString()
        }

        val userId = UserManager.userInfo?.userId ?: ""
        // 读取IP地址
        val currentConn = currentConnectConfigDao.getCurrentConnectConfig()
        var roomIp = currentConn.irdcWSAddress
        if (roomIp.isEmpty()) return@flow
        roomIp = roomIp.split(":").first()
        if (roomIp.isEmpty()) return@flow
        RetrofitUrlManager.getInstance().putDomain("LogoutRemote", ServerUrl.of("http://$roomIp:11111"))
        val sessionParams = JSONObject().apply {
            put("hostname", userId)
            put("token", TokenManager.token)
            put("is_cloud_game", true)
        }.toRequestBody("application/json".toMediaTypeOrNull())
        var connectId = ""

        val sessionResponse = client.getSessionStr(body = sessionParams).getOrNull()
        if (sessionResponse != null) {
            if (!(sessionResponse.message.isNullOrEmpty())) {
                connectId = sessionResponse.message!!
            }
        }

        if (connectId.isEmpty()) return@flow

        val params = JSONObject().apply {
            put("connect_id", connectId)
        }.toRequestBody("application/json".toMediaTypeOrNull())
        val useDetail = client.getUseDetail(body = params).getOrNull()
        val useDetailData = useDetail?.data
        // Only a response with code 0 and non-null data produces output; otherwise the flow
        // completes empty.
        if (useDetail != null && useDetail.code == 0 && useDetail.data != null) {
            val useTimeValue = useDetailData!!.timeValue
            val chargebackTime = calculateChargebackTime(serverTime.toLong(), useTimeValue)
            // An equal result means the usage window does not overlap the free period, so both
            // fields carry the full usage time.
            val outJson = if (chargebackTime == useTimeValue){
                JSONObject().apply {
                    put("chargebackTime", chargebackTime)
                    put("useTimeValue", useDetailData.timeValue)
                }
            }else{
                // When userCharge2IsUseCoin is 1, the free overlap is ignored and the chargeback
                // time reported is the full usage time.
                if (useDetailData.userCharge2IsUseCoin == 1){
                    JSONObject().apply {
                        put("chargebackTime", useDetailData.timeValue)
                        put("useTimeValue", useDetailData.timeValue)
                    }
                } else {
                    JSONObject().apply {
                        put("chargebackTime", chargebackTime)
                        put("useTimeValue", useDetailData.timeValue)
                    }
                }
            }

            emit(outJson)
        }
    }.flowOn(ioDispatcher)

    @Throws(ParseException::class)
    private fun calculateChargebackTime(serverTime: Long, useTimeValue: Long): Long {
        var chargebackTime: Long
        // Formatting uses the device's default time zone, so the window is compared in local time
        // of day.
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val formattedServerTime = dateFormat.format(Date(serverTime))
        val formattedEndTime = formattedServerTime
        // The window start is the server time minus useTimeValue seconds. For example, at 17:00:00
        // with 7200 seconds used, the start is 15:00:00 and the end is 17:00:00. The overlap with
        // 00:00–16:00 is 3600 seconds, so the result is 7200 − 3600 = 3600.
        val formattedStartTime = dateFormat.format(Date(serverTime - (useTimeValue * 1000)))
        chargebackTime = calculateFreeUseTime(
            START_FREE_TIME,
            END_FREE_TIME,
            formattedStartTime,
            formattedEndTime
        ).toLong()
        Logger.i("useTimeValue: $useTimeValue freeUseTime: $chargebackTime useTimeValue - freeUseTime: ${useTimeValue - chargebackTime}")
        // The overlap in seconds is subtracted, leaving the seconds used outside the free period.
        chargebackTime = useTimeValue - chargebackTime
        return chargebackTime
    }

    override fun saveControl(gameId: String, control: String): Flow<Boolean> = flow {
        val body = JSONObject().apply {
            put("gameId", gameId)
            put("control", control)
        }.toRequestBody("application/json".toMediaTypeOrNull())
        // Emits true only when the save returns code 0, and false for any other code or a failed
        // call.
        val result = client.saveControl(body = body).getOrNull()?.code
        emit(result == 0)
    }.flowOn(ioDispatcher)

    override fun getControl(gameId: String): Flow<String> = flow {
        val body = JSONObject().apply { put("gameId", gameId) }.toRequestBody("application/json".toMediaTypeOrNull())
        // Emits the stored control string only for code 0 with data; every other case completes
        // empty.
        client.getControl(body = body).suspendOnSuccess {
            if (data.code == 0 && data.data != null) {
                emit(data.data!!)
            }
        }
    }.flowOn(ioDispatcher)

    @Throws(ParseException::class)
    private fun calculateFreeUseTime(start: String, end: String, startTime: String, endTime: String): Int {
        Logger.i("calculateFreeUseTime start: $start end: $end startTime: $startTime endTime: $endTime")
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

        // Parsing with a time-only pattern places each value on the same base date, so the
        // comparisons below compare times of day only.
        val freeStart = dateFormat.parse(start)
        val freeEnd = dateFormat.parse(end)
        val useStartTimeDate = dateFormat.parse(startTime)
        var useEndTimeDate = dateFormat.parse(endTime)
        // 跨越午夜时，结束时间顺延一天
        if (useStartTimeDate?.after(useEndTimeDate) == true) {
            val calendar = Calendar.getInstance()
            if (useEndTimeDate != null) {
                calendar.time = useEndTimeDate
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            useEndTimeDate = calendar.time
        }
        // Overlap exists only when usage starts before the free end and ends after the free start.
        // Each edge is then clamped to the free period, so 15:00–17:00 yields 15:00–16:00, which
        // is 3600 seconds. Equal start and end yield 0.
        return if (useStartTimeDate?.before(freeEnd) == true && useEndTimeDate?.after(freeStart) == true) {
            var overlapStart = useStartTimeDate
            if (useStartTimeDate.before(freeStart)) {
                overlapStart = freeStart
            }
            var overlapEnd = useEndTimeDate
            if (useEndTimeDate.after(freeEnd)) {
                overlapEnd = freeEnd
            }
            ((overlapEnd!!.time - overlapStart!!.time) / 1000).toInt()
        } else 0
    }
}
