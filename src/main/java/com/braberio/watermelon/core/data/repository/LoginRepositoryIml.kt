/*
 * Implements the login repository by turning each verification, login and phone-binding request
 * into a cold Flow that builds a JSON request body, calls LePlayClient, and runs on the injected
 * IO dispatcher. Nothing is sent until a caller collects the flow, and each flow emits at most one
 * value. Network failures, and in several methods non-success server codes, go to the caller's
 * onError callback instead of being emitted or thrown, so the flow then completes without a value.
 * Private helpers build the bodies, and loginRequestBody2 adds channel, platform, imei and kind
 * fields to the QQ and phone-binding calls.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.channel.Channel
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.model.AuthApiResult
import com.braberio.watermelon.core.model.BaseResultV1
import com.braberio.watermelon.core.model.login.Login
import com.braberio.watermelon.core.model.login.LoginCodeToken
import com.braberio.watermelon.core.model.login.LoginResponse
import com.braberio.watermelon.core.network.Dispatcher
import com.braberio.watermelon.core.network.LePlayAppDispatchers
import com.braberio.watermelon.core.network.service.LePlayClient
import com.braberio.watermelon.core.network.toRequestBody
import com.orhanobut.logger.Logger
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The qualified ioDispatcher is applied with flowOn to every flow below, so body building, the
 * client call and the onError callbacks all run on it.
 */
class LoginRepositoryIml @Inject constructor(
    private val client: LePlayClient,
    @Dispatcher(lpAppDispatchers = LePlayAppDispatchers.IO) private val ioDispatcher: CoroutineDispatcher
) : LoginRepository {
    /**
     * Emits the whole BaseResultV1 wrapper for any successful HTTP response, so the collector must
     * check the server code itself; only failed calls reach onError, with a fixed message.
     */
    override fun getVerificationCode(phone: String,onError:(error:String) -> Unit): Flow<BaseResultV1<Any>> {
        return flow {
            val requestBody = verificationCodeRequestBody(phone)
            client.getVerificationCode(requestBody).suspendOnSuccess {
                emit(data)
            }
           .onFailure {
               // onError is called upstream of flowOn, so it runs on the IO dispatcher; callers
               // that touch UI from it must switch threads themselves.
               onError("网络异常,请稍后再试")
            }

        }.flowOn(ioDispatcher)
    }

    /**
     * 校验验证码
     */
    override fun checkSmsCode(phone: String, smsCode: String, onError: (error: String) -> Unit): Flow<Boolean> {
        // Emits only true: a server code other than 0 sends data.info as text to onError and emits
        // nothing, so a collector never receives false.
        return flow {
            val requestBody = JSONObject().apply {
                put("phone", phone)
                put("code", smsCode)
            }.toRequestBody("application/json".toMediaTypeOrNull())
            client.checkSmsCode(requestBody).suspendOnSuccess {
                // This endpoint treats 0 as success, while the code-login, WeChat and password
                // methods below require 200.
                if (data.code == 0){
                    emit(true)
                }else{
                    onError(data.info.toString())
                }
            }.onFailure {
                onError("网络异常,请稍后再试")
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Produces a body holding just the phone field, for example {"phone":"x"}.
     */
    private fun verificationCodeRequestBody(phone:String):RequestBody{
        val jsonObject = JSONObject()
        jsonObject.put("phone",phone)
        return jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * Emits the LoginResponse only when the server code is 200 and data is present; code 200 with
     * null data, or any other code, sends data.message to onError instead.
     */
    override fun loginByCodeNew(
        phone: String,
        code: String,
        inviteCode: String,
        onError: (error: String) -> Unit
    ): Flow<LoginResponse> {
        return flow {
            val requestBody = loginRequestBodyNew(phone,code,inviteCode)
            client.loginNew(requestBody).suspendOnSuccess {
                val resultCode = data.code
                val loginData = data.data
                if (resultCode == 200 && loginData != null){
                    emit(loginData)
                }else{
                    onError(data.message)
                }
            }.onFailure {
                // Logs a fixed marker without failure details before reporting the generic network
                // message.
                Logger.i("onFailure: ")
                onError("网络异常,请稍后再试")
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Sends the payload built by H5LoginPayloadFactory.requestCode through h5RequestBody and uses
     * the same rule: code 200 and a non-null token emit, anything else calls onError with the
     * server message.
     */
    override fun requestWxLoginCode(phone: String, onError: (String) -> Unit): Flow<LoginCodeToken> {
        return flow {
            val requestBody = h5RequestBody(H5LoginPayloadFactory.requestCode(phone))
            client.getAuthLoginCode(requestBody).suspendOnSuccess {
                val tokenData = data.data
                if (data.code == 200 && tokenData != null) emit(tokenData) else onError(data.message)
            }.onFailure {
                onError("网络异常,请稍后再试")
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Builds its payload from phone, code, token and inviteCode via
     * H5LoginPayloadFactory.codeLogin and emits the LoginResponse only on code 200 with non-null
     * data.
     */
    override fun loginByWxCode(
        phone: String,
        code: String,
        token: String,
        inviteCode: String,
        onError: (String) -> Unit
    ): Flow<LoginResponse> {
        return flow {
            val requestBody = h5RequestBody(
                H5LoginPayloadFactory.codeLogin(phone, code, token, inviteCode)
            )
            client.loginByAuthCode(requestBody).suspendOnSuccess {
                val loginData = data.data
                if (data.code == 200 && loginData != null) emit(loginData) else onError(data.message)
            }.onFailure {
                onError("网络异常,请稍后再试")
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Same flow and 200/non-null rule as loginByWxCode, with the payload from
     * H5LoginPayloadFactory.passwordLogin.
     */
    override fun loginByPassword(
        phone: String,
        password: String,
        inviteCode: String,
        onError: (String) -> Unit
    ): Flow<LoginResponse> {
        return flow {
            val requestBody = h5RequestBody(
                H5LoginPayloadFactory.passwordLogin(phone, password, inviteCode)
            )
            client.loginByPassword(requestBody).suspendOnSuccess {
                val loginData = data.data
                if (data.code == 200 && loginData != null) emit(loginData) else onError(data.message)
            }.onFailure {
                onError("网络异常,请稍后再试")
            }
        }.flowOn(ioDispatcher)
    }


    private fun loginRequestBody(
        phone:String,
        code:String,
        channel:String,
        imei:String,
        loginKind:Int
    ):RequestBody{
        val result =JSONObject().apply {
            put("phone",phone)
            put("code",code)
            put("channel",channel)
            put("platform","android")
            put("imei",imei)
            put("kind",loginKind)
        }
        return result.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * All three fields are always written, so an empty inviteCode is sent as "inviteCode":""
     * rather than left out.
     */
    private fun loginRequestBodyNew(phone: String, code: String, inviteCode: String): RequestBody {
        return JSONObject().apply {
            put("phone", phone)
            put("code", code)
            put("inviteCode", inviteCode)
        }.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * JSONObject copies each map entry as a string field, so a map of phone to x becomes
     * {"phone":"x"}.
     */
    private fun h5RequestBody(payload: Map<String, String>): RequestBody {
        return JSONObject(payload).toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
    }

    /**
     * Success here means code 0 with non-null data; a failed call passes the library's failure
     * message() to onError instead of the fixed network text.
     */
    override fun oneKeyLogin(oneKeyLoginToken:String,onError: (error:String) -> Unit): Flow<Login> {
      return flow {
          // The channel is read from Channel.getDefault() each time the flow is collected, not
          // when the flow is created.
          val channel = Channel.getDefault().channel
          //2.组装请求参数
          val loginRequestBody = JSONObject().apply {
              put("chuanglan_token",oneKeyLoginToken)
              put("channel",channel)
          }.toString()
              .toRequestBody("application/json".toMediaTypeOrNull())
          //3.执行网络请求
          client.login(loginRequestBody).suspendOnSuccess {
              val resultCode = data.code
              val loginData = data.data
              if (resultCode == 0 && loginData != null){
                  emit(loginData)
              }else{
                  onError(data.message)
              }
          }.onFailure {
            onError(message())
          }
      }.flowOn(ioDispatcher)
    }
    // region 微信登录、QQ登录、手机号绑定
    /**
     * 微信登录
     */
    override fun wxLogin(wxResultCode: String, inviteCode: String, onError: (error: String) -> Unit): Flow<BaseResultV1<LoginResponse>> {
        // Emits the full wrapper for any successful response; the body sends the WeChat code
        // together with the invite code, channel, platform, and the oaid as imei.
        return flow {
            val requestBody = JSONObject().apply {
                put("kind",1)
                put("code",wxResultCode)  // 微信返回的token
                put("inviteCode",inviteCode) // 邀请码
                put("channel", Channel.getDefault().channel)  // 渠道
                put("platform","android")
                put("imei", Channel.getDefault().oaid)
                put("kind",1)
            }.toRequestBody("application/json".toMediaTypeOrNull())

            client.wxNewOauth(requestBody)
                .suspendOnSuccess {
                    emit(data)
                }.onFailure {
                onError("网络异常,请稍后再试")
                }
        }.flowOn(ioDispatcher)
    }

    /**
     * Calls loginRequestBody2 with type 1 and only the QQ id, so the body carries qid plus the
     * common channel, platform, imei and kind fields.
     */
    override fun qqLogin(qqOpenId:String,onError:(error:String) ->Unit): Flow<BaseResultV1<Login>> {
        return flow {
            val loginRequestBody = loginRequestBody2(1, qqOpenId = qqOpenId)
            client.login(loginRequestBody).suspendOnSuccess {
                emit(data)
            }.onFailure {
                onError("网络异常,请稍后再试")
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Uses type 2 with phone and code; any third-party id passed as empty is left out of the body
     * by loginRequestBody2.
     */
    override fun bindPhoneWithCode(
        phone: String,
        code: String,
        wxOpenId:String,
        wxUnionId:String,
        qqOpenId:String,
        onError:(error:String) ->Unit
    ): Flow<BaseResultV1<Login>> {
        return flow {
           val loginRequestBody = loginRequestBody2(2,phone,code, wxOpenId, wxUnionId, qqOpenId)
            client.login(loginRequestBody).suspendOnSuccess {
                emit(data)
            }.onFailure {
                onError("网络异常,请稍后再试")
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Sends the one-key token as chuanglan_vtoken, unlike oneKeyLogin, which sends
     * chuanglan_token, and sends no SMS code.
     */
    override fun loginPhoneWithOneKeyLoginToken(
        phone: String,
        wxOpenId: String,
        wxUnionId: String,
        qqOpenId: String,
        oneKeyLoginToken: String,
        onError: (error: String) -> Unit
    ): Flow<BaseResultV1<Login>> {
        return flow {
            val loginRequestBody = loginRequestBody2(
                2,
                phone,
                wxOpenId = wxOpenId,
                wxUnionId = wxUnionId,
                qqOpenId = qqOpenId,
                chuanglanVToken = oneKeyLoginToken
            )
            client.login(loginRequestBody).suspendOnSuccess {
                emit(data)
            }.onFailure {
                onError("网络异常,请稍后再试")
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * 微信绑定手机号
     */
    override fun wxBind(phone: String, code: String,onError: (error:String) -> Unit): Flow<BaseResultV1<Any>> {
        // Requires TokenManager.token to be set: if it is null, the !! throws inside the flow, and
        // the exception reaches the collector rather than onError.
        return flow {
            val requestBody = JSONObject().apply {
                put("phone",phone)
                put("code",code)
            }.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
            client.bindPhone(TokenManager.token!!,requestBody).suspendOnSuccess {
                emit(data)
            }.onFailure {
                onError(message())
            }
        }.flowOn(ioDispatcher)
    }

    /**
     * Shared body builder for the client.login calls in this region; type is always written, and
     * the identity fields are optional.
     */
    private fun loginRequestBody2(
        type:Int,
        phone: String = "",
        code: String = "",
        wxOpenId:String = "",
        wxUnionId:String = "",
        qqOpenId:String = "",
        chuanglanToken:String = "",
        chuanglanVToken:String = ""
    ): RequestBody {
        return JSONObject().apply {
            put("type",type)
            // Empty strings mean absent: for qqLogin only qid is written, while phone, code and
            // the other ids are left out of the body entirely.
            if (phone.isNotEmpty()){
                put("phone",phone)
            }
            if (code.isNotEmpty()){
                put("code",code)
            }
            if (wxOpenId.isNotEmpty()){
                put("open_id",wxOpenId)
            }
            if (wxUnionId.isNotEmpty()){
                put("wx_unionid",wxUnionId)
            }
            if (qqOpenId.isNotEmpty()){
                put("qid",qqOpenId)
            }
            if (chuanglanToken.isNotEmpty()){
                put("chuanglan_token",chuanglanToken)
            }
            if (chuanglanVToken.isNotEmpty()){
                put("chuanglan_vtoken",chuanglanVToken)
            }
            // These four fields are appended to every body this helper builds, whatever the type.
            put("channel", Channel.getDefault().channel)
            put("platform","android")
            put("imei", Channel.getDefault().oaid)
            put("kind",1)
        }.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
    }
    // endregion
}
