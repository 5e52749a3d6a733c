/*
 * Wraps LePlayClient network calls so that callers receive cold Flows that run on the injected IO
 * dispatcher. Each call yields a Sandwich response. `suspendOnSuccess` handles the server wrapper
 * and `onFailure` handles errors and exceptions. Most methods then check the wrapper's `code` (200
 * for some endpoints, 0 for others) and either emit the payload once or pass a message to the
 * `onError` callback, which leaves the flow empty. Some calls also write to shared state: app and
 * user info go to `UserManager`, and binding a channel refreshes the default `Channel`'s
 * userCharge2. Calls that read `TokenManager.getToken()!!` throw inside the flow when no token is
 * stored.
 */
package com.braberio.watermelon.core.data.repository

import com.blankj.utilcode.util.AppUtils
import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.model.config.QQGroupConfig
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.core.model.login.AppInfo
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.core.model.pay.PayDto
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.core.model.pay.PayOrderInfo
import com.braberio.watermelon.core.model.user.ContactResponse
import com.braberio.watermelon.core.model.user.SystemMessage
import com.braberio.watermelon.core.network.Dispatcher
import com.braberio.watermelon.core.network.LePlayAppDispatchers
import com.braberio.watermelon.core.network.service.LePlayClient
import com.braberio.watermelon.core.network.toRequestBody
import com.orhanobut.logger.Logger
import com.skydoves.sandwich.getOrNull
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Stateless apart from its two injected dependencies, so one instance can serve concurrent
 * collectors; every public Flow is cold and repeats its request on each collection.
 */
class UserRepositoryIml @Inject constructor(
    private val client: LePlayClient,
    @Dispatcher(LePlayAppDispatchers.IO) private val ioDispatcher: CoroutineDispatcher,
) : UserRepository {
    /**
     * Emits the ContactResponse only when the code is 200 and data is non-null. If the server
     * rejects the request, its message goes to `onError`; on a transport failure, Sandwich's
     * `message()` does. Because `flowOn` moves this block onto `ioDispatcher`, `onError` is
     * invoked on that dispatcher, not the collector's.
     */
    override fun getAppService(
        token: String,
        onError: (String) -> Unit
    ): Flow<ContactResponse> =
        flow {
            val response = client.getAppService(token)
            response.suspendOnSuccess {
                val result = this.data.data
                if (this.data.code == 200 && result != null) {
                    emit(result)
                } else {
                    onError(this.data.message)
                }
            }
            // A response is either a success or a failure, so only one of these two handlers runs
            // for a given call.
            response.onFailure {
                onError(message())
            }
        }.flowOn(ioDispatcher)

    /**
     * Sends the installed version name and the constant 2 with the request. The result is cached
     * in `UserManager` before it is emitted, so code reacting to the emission can already read the
     * cached copy.
     */
    override fun getAppInfo(onError: (String) -> Unit): Flow<AppInfo> = flow {
        val appVersion = AppUtils.getAppVersionName()
        val response = client.appInfo(appVersion, 2)
        response.suspendOnSuccess {
            if (this.data.code == 200 && this.data.data != null) {
                UserManager.saveAppInfo(this.data.data)
                emit(this.data.data!!)
            } else {
                onError(this.data.message)
            }
        }
        response.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    /**
     * Same flow as `getAppInfo`: on code 200 with data, the user is saved to `UserManager` before
     * being emitted.
     */
    override fun getUserInfo(token: String, onError: (String) -> Unit): Flow<UserInfo> = flow {
        val response = client.userInfo(token)
        response.suspendOnSuccess {
            if (this.data.code == 200 && this.data.data != null) {
                UserManager.saveUserInfo(this.data.data)
                emit(this.data.data!!)
            } else {
                onError(this.data.message)
            }
        }
        response.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    /**
     * Posts `{"code": redemptionCode}` as JSON with the stored token. On 200 it emits the server's
     * `info` as text, or a fixed success string when `info` is null.
     */
    override fun redeemCode(
        redemptionCode: String,
        onError: (String) -> Unit
    ): Flow<String> =
        flow {
            val response = client.redeemCode(
                TokenManager.getToken()!!,
                JSONObject().apply { put("code", redemptionCode) }
                    .toRequestBody("application/json".toMediaTypeOrNull())
            )

            response.suspendOnSuccess {
                if (this.data.code == 200) {
                    emit(this.data.info?.toString() ?: "兑换成功")
                } else {
                    onError(this.data.message)
                }
            }

            response.onFailure {
                onError(message())
            }
        }.flowOn(ioDispatcher)

    /**
     * On code 200 the channel info is fetched first, so `Channel`'s userCharge2 is already updated
     * when collectors receive the emitted `info` text (empty when `info` is null).
     */
    override fun bindChannel(
        channelCode: String,
        onError: (String) -> Unit
    ): Flow<String> = flow {
        val param = JSONObject()
            .apply {
                put("channel", channelCode)
            }.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.bindChannel(TokenManager.getToken()!!, param)
        response.suspendOnSuccess {
            if (this.data.code == 200) {
                getChannelInfo(channelCode)
                emit(this.data.info?.toString() ?: "")
            } else {
                onError(this.data.message)
            }
        }
        response.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    /**
     * The request body always carries "android" and the installed version code from `AppUtils`.
     * There is no error callback: a non-200 code, null data or a failure all end the flow without
     * a value.
     */
    override fun getAppUpdate(version: String): Flow<AppUpgrade> = flow {
        val param = JSONObject()
            .apply {
                put("appType", "android")
                put("version", AppUtils.getAppVersionCode())
            }.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.getAppUpdate(param)
        response.suspendOnSuccess {
            if (this.data.code == 200) {
                this.data.data?.let { data1 ->
                    emit(data1)
                }
            }
        }
    }.flowOn(ioDispatcher)


    /**
     * This endpoint reports success as code 0. On any other code, or null data, `onError` gets the
     * `info` text, which may be null, hence the nullable callback.
     */
    override fun queryOrderState(orderNumber: String, onError: (String?) -> Unit): Flow<PayOrderInfo> = flow {
        val params = JSONObject()
            .apply {
                put("order_number", orderNumber)
            }
            .toRequestBody("application/json".toMediaTypeOrNull())

        val response = client.queryOrderState(params)
        response.suspendOnSuccess {
            if (this.data.code == 0 && this.data.data != null) {
                this.data.data?.let { data -> emit(data) }
            } else {
                onError(this.data.info?.toString())
            }
        }

        response.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    /**
     * Expects code 0. Failures are only logged, so a caller sees an empty flow rather than an
     * empty list.
     */
    override fun getMessageNotifyListData(): Flow<List<SystemMessage>> = flow {
        val response = client.getMessageNotifyListData()
        response.suspendOnSuccess {
            if (this.data.code == 0 && this.data.data != null) {
                this.data.data?.let { data -> emit(data) }
            }
        }
        response.onFailure {
            Logger.i(message())
        }
    }.flowOn(ioDispatcher)

    /**
     * Emits true only when code is 0 and `isExists` is true. Any other successful reply emits
     * false, while a transport failure calls `onError` and emits nothing.
     */
    override fun checkCancellationState(onError: (String) -> Unit): Flow<Boolean> = flow {
        val param = JSONObject()
            .apply {
                put("token", TokenManager.getToken())
            }.toRequestBody("application/json".toMediaTypeOrNull())

        val response = client.checkCancellationState(param)

        response.suspendOnSuccess {
            emit(this.data.code == 0 && this.data.data?.isExists == true)
        }
        response.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    /**
     * `getOrNull()` is null for any failure, so a failed request and a non-zero code both emit
     * false; exactly one value is always emitted.
     */
    override fun cancellationSubmit(): Flow<Boolean> = flow {
        val param =
            JSONObject().apply { put("token", TokenManager.getToken()) }.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.cancellationSubmit(param)
        emit(response.getOrNull()?.code == 0)
    }.flowOn(ioDispatcher)

    /**
     * Same rule as `cancellationSubmit`: true only for a successful reply with code 0.
     */
    override fun cancellationCancel(): Flow<Boolean> = flow {
        val param =
            JSONObject().apply { put("token", TokenManager.getToken()) }.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.cancellationCancel(param)

        emit(response.getOrNull()?.code == 0)
    }.flowOn(ioDispatcher)

    /**
     * Ends without emitting when no user info is cached. `user_type` and `user_kind` are sent as
     * empty strings, and the channel comes from the default `Channel`. Only code 0 with data
     * emits; failures are silent.
     */
    override fun getPayEntranceApp(payEntrancePosition: Int): Flow<PayEntranceAppBean> = flow {
        UserManager.getUserInfo() ?: return@flow
        val userType = ""
        var channelId = Channel.getDefault().channel
        var userKind = ""
        val param = JSONObject()
            .apply {
                put("position", payEntrancePosition)
                put("user_type", userType)
                put("channel_id", channelId)
                put("user_kind", userKind)
                put("platform", "android")
            }.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.getPayEntranceApp(param)
        response.suspendOnSuccess {
            if (this.data.code == 0 && this.data.data != null) {
                this.data.data?.let { data -> emit(data) }
            }
        }
    }.flowOn(ioDispatcher)

    /**
     * Needs a stored token. On code 200 it emits `data` as is, which may be null; other codes and
     * transport failures go to `onFailure`.
     */
    override fun checkUserAuthentication(
        realName: String,
        idCard: String,
        onFailure: (String) -> Unit
    ): Flow<Any?> = flow {
        val param = JSONObject()
            .apply {
                put("realName", realName)
                put("idCard", idCard)
            }.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.verifier(
            TokenManager.getToken()!!,
            param
        )
        response.suspendOnSuccess {
            if (this.data.code == 200) {
                emit(this.data.data)
            } else {
                onFailure(this.data.message)
            }
        }
        response.onFailure {
            onFailure(message())
        }
    }.flowOn(ioDispatcher)

    /**
     * Emits the raw response code whatever its value, leaving the meaning to the caller; transport
     * failures are only logged.
     */
    override fun everyDaySign(operate: Int): Flow<Int> = flow {
        val param = JSONObject()
            .apply {
                put("operate", operate)
            }.toRequestBody("application/json".toMediaTypeOrNull())
        val response = client.everyDaySign(param)
        response.suspendOnSuccess {
            emit(this.data.code)
        }
        response.onFailure {
            Logger.i("everyDaySign ${message()}")
        }
    }.flowOn(ioDispatcher)

    /**
     * Emits the whole response body without checking any code.
     */
    override fun getQQGroupInfo(): Flow<QQGroupConfig> = flow {
        val response = client.qqGroupConfig()
        response.suspendOnSuccess {
            emit(this.data)
        }
        response.onFailure {
            Logger.i("qqGroupConfig ${message()}")
        }
    }.flowOn(ioDispatcher)

    /**
     * Called only after a successful bind. A failed request or a missing flag falls back to 0, so
     * it still overwrites the channel's userCharge2 with 0.
     */
    private suspend fun getChannelInfo(channel: String) {
        // The JSON is converted to a String first, so OkHttp's String `toRequestBody` builds the
        // body here.
        val params = JSONObject()
            .apply { put("channel", channel) }
            .toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        val response = client.getChannelInfo(params)

        val channelInfo = response.getOrNull()
        val userCharge2 = channelInfo?.isUserCharge2 ?: 0

        Channel.getDefault().setUserCharge2(
            userCharge2
        )
    }

    /**
     * Posts the caller's JSON unchanged. Code 0 with data emits the PayDto; anything else reaches
     * `onError`.
     */
    override fun appPay(paramsInfo: JSONObject, onError: (String) -> Unit): Flow<PayDto> = flow {
        val response = client.appPay(
            paramsInfo.toRequestBody("application/json".toMediaTypeOrNull())
        )
        response.suspendOnSuccess {
            if (this.data.code == 0 && this.data.data != null) {
                this.data.data?.let { data -> emit(data) }
            } else {
                onError(this.data.message)
            }
        }
        response.onFailure {
            onError(message())
        }
    }.flowOn(ioDispatcher)

    /**
     * Returns the order status, or 0 when the request fails or the reply has no data.
     */
    override suspend fun listChargeOrder(positionId: Int): Int {
        val params = JSONObject()
            .apply {
                put("position_id", positionId)
                put("platform", "android")
            }
            .toRequestBody("application/json".toMediaTypeOrNull())

        val response = client.listChargeOrder(params)
        val payOrderState = response.getOrNull()
        return payOrderState?.data?.status ?: 0
    }

    /**
     * Offers the position-61 entrance only if neither position 58 nor position 61 has a paid
     * order. For example, 58 unpaid and 61 paid ends the flow with no value.
     */
    override fun getFloatBallAd(): Flow<PayEntranceAppBean> = flow {
        var apiBody = JSONObject()
            .apply {
                put("position_id", 58)
            }
            .toRequestBody("application/json".toMediaTypeOrNull())
        var response = client.getPayEntranceOrderStatus(apiBody)
        val result = response.getOrNull()?.let {
            val data = it.data
            // A failed request or missing data counts as unpaid, so errors lean toward showing the
            // entrance.
            return@let data?.isPaidOrder ?: false
        } ?: false
        if (result) return@flow
        // 另一个广告位
        apiBody = JSONObject()
            .apply {
                put("position_id", 61)
            }
            .toRequestBody("application/json".toMediaTypeOrNull())
        response = client.getPayEntranceOrderStatus(apiBody)
        val result1 = response.getOrNull()?.let {
            val data = it.data
            return@let data?.isPaidOrder ?: false
        } ?: false
        Logger.i("payEntranceOrderStatus: $result1")

        if (result1) return@flow
        // Forwards whatever `getPayEntranceApp` emits for position 61, which may be nothing.
        getPayEntranceApp(61)
            .collect { emit(it) }
    }.flowOn(ioDispatcher)

    /**
     * Performs the same paid-order check as `getFloatBallAd` for a single position, and returns
     * false on failure or missing data.
     */
    override suspend fun getPayEntranceOrderStatus(positionId: Int): Boolean {
        val apiBody = JSONObject()
            .apply {
                put("position_id", positionId)
            }
            .toRequestBody("application/json".toMediaTypeOrNull())

        val response = client.getPayEntranceOrderStatus(apiBody)

        return response.getOrNull()?.let {
            it.data?.isPaidOrder ?: false
        } ?: false
    }
}
