/*
 * Drives phone, password and WeChat login by collecting repository flows, saving the returned
 * tokens and user info, and reporting progress to the UI. Two LiveData streams carry the results:
 * one for verification-code requests and one for the login outcome. Each stream holds either a
 * companion status constant or an error or server message. WeChat code login needs two steps in
 * order: requestWxLoginCode stores a token, and loginByWxCode later sends it.
 */
package com.braberio.watermelon.login.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.data.repository.LoginRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.BaseResultV1
import com.braberio.watermelon.core.model.login.LoginResponse
import com.hjq.toast.Toaster
import com.orhanobut.logger.Logger

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 登录状态ViewModel
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
    private val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Filled only by a successful requestWxLoginCode and emptied by clearWxCodeToken; while it is
     * blank, loginByWxCode refuses to call the repository.
     */
    private var wxCodeToken: String = ""

    /**
     * Observers receive a server message, an error string or OK here, so they must compare against
     * the companion constants to tell success from failure.
     */
    private val _verificationCodeState=MutableLiveData<String>()
    val verificationCodeState:LiveData<String> = _verificationCodeState
    private val _loginState=MutableLiveData<String>()
    val loginState:LiveData<String> = _loginState

    fun getVerificationCode(phone:String) {
        viewModelScope.launch {
            // Errors arrive through the callback and are posted; emitted results are assigned
            // directly because viewModelScope runs on the main thread by default.
            loginRepository.getVerificationCode(phone){_verificationCodeState.postValue(it)}.collect {
                _verificationCodeState.value=it.message
            }
        }
    }

    /**
     * Returns the repository flow without collecting it, so no request is sent until the caller
     * collects.
     */
    fun getVerificationCode2(phone:String,onError:(String)->Unit):Flow<BaseResultV1<Any>> {
       return loginRepository.getVerificationCode(phone,onError)
    }

    fun loginByCode(phone:String, code:String, inviteCode:String) {
        viewModelScope.launch {
            loginRepository.loginByCodeNew(phone,code,inviteCode){_loginState.postValue(it)}.collect {
                Logger.i("验证码登录成功: $it")
                //保存token和用户信息
                saveLoginInfo(it)
                // Launches a separate main-thread coroutine, so SUCCESS is set after this collect
                // block returns rather than inline.
                viewModelScope.launch (Dispatchers.Main){
                    _loginState.value = SUCCESS
                }
            }
        }
    }

    /**
     * 微信登录-请求获取验证码
     */
    fun requestWxLoginCode(phone:String){
        viewModelScope.launch {
            loginRepository.requestWxLoginCode(phone){_verificationCodeState.postValue(it)}
                .collect {
                    wxCodeToken = it.token
                    _verificationCodeState.postValue(OK)
                }
        }
    }

    fun clearWxCodeToken(){
        wxCodeToken = ""
    }
    /**
     * 微信登录-验证码登录
     */
    fun loginByWxCode(phone:String, code:String, inviteCode:String) {
        // Catches a login attempt made before a code was requested, or after the token was
        // cleared, and reports it as a login-state message.
        if(wxCodeToken.isBlank()){
            _loginState.postValue("请先获取验证码")
            return
        }
        viewModelScope.launch {
            loginRepository.loginByWxCode(phone,code,wxCodeToken,inviteCode){_loginState.postValue(it)}.collect {
                Logger.i("验证码登录成功: $it")
                //保存token和用户信息
                saveLoginInfo(it)
                _loginState.postValue(SUCCESS)
            }
        }
    }

    /**
     * 密码登录
     */
    fun loginByPassword(phone:String, password:String, inviteCode:String) {
        viewModelScope.launch {
            loginRepository.loginByPassword(phone,password,inviteCode){_loginState.postValue(it)}.collect {
                Logger.i("密码登录成功: $it")
                //保存token和用户信息
                saveLoginInfo(it)
                _loginState.postValue(SUCCESS)
            }
        }
    }

    /**
     * 保存登录后的token和用户信息
     */
    private fun saveLoginInfo(loginData: LoginResponse){
        TokenManager.saveToken(loginData.accessToken)
        TokenManager.saveRefreshToken(loginData.refreshToken)
        TokenManager.saveExpiresIn(loginData.expiresIn)
        UserManager.saveUserInfo(loginData.user)
    }

    /**
     * 微信 登录
     */
    fun wxLogin(wxResultCode: String, inviteCode:String, onError: ((Int, String) -> Unit)) {
        viewModelScope.launch {
            loginRepository.wxLogin(wxResultCode,inviteCode){
                // The repository error callback only supplies a message, so the fixed code -11100
                // marks it apart from server response codes.
                onError(-11100,it)
            }.collect {
                val loginData = it.data
                // Both checks must pass; for example, code 200 with null data still goes to
                // onError with 200 and the server message.
                if(it.code == 200 && loginData != null){
                    withContext(Dispatchers.Main){
                        loginSuccess(loginData)
                    }
                }else{
                    withContext(Dispatchers.Main){
                        onError(it.code,it.message)
                    }
                }
            }
        }
    }



    /**
     * 微信登录-绑定手机
     */
    fun bindPhone(phone: String, code: String, onError: ((String) -> Unit)) {
        viewModelScope.launch {
            loginRepository.wxBind(phone,code){
                onError(it)
            }.collect {
                // Only code 200 sets BIND_PHONE_SUCCESS; any other code passes just the message to
                // onError.
                if(it.code == 200){
                    viewModelScope.launch (Dispatchers.Main){
                        _loginState.value = BIND_PHONE_SUCCESS
                    }
                    Logger.i("WX登录，手机号绑定成功")
                }else{
                    onError(it.message)
                }
            }
        }
    }

    /**
     * Saves the login data on the Default dispatcher, then hands the state change back to the main
     * thread.
     */
    private suspend fun loginSuccess(loginData:LoginResponse) = withContext(Dispatchers.Default) {
        Logger.i("WX 登录成功: $loginData")
        Toaster.show("微信登录成功")
        //保存token和用户信息
        saveLoginInfo(loginData)

        // A null user or an empty phone gives false, so the UI is sent to BIND_PHONE instead of
        // SUCCESS.
        val bindPhone = !loginData.user?.phone.isNullOrEmpty()
        viewModelScope.launch (Dispatchers.Main){
            if(bindPhone){
                _loginState.value = SUCCESS
            }else{
                _loginState.value = BIND_PHONE
            }
        }

    }
    /**
     * Status values written into the LiveData streams, which observers compare against.
     */
    companion object{
        const val OK="ok"
        const val SUCCESS="Success"
        const val BIND_PHONE="BindPhone"
        const val BIND_PHONE_SUCCESS="BindPhoneSuccess"
    }
}
