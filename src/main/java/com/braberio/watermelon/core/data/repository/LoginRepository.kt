package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.BaseResultV1
import com.braberio.watermelon.core.model.login.Login
import com.braberio.watermelon.core.model.login.LoginCodeToken
import com.braberio.watermelon.core.model.login.LoginResponse
import kotlinx.coroutines.flow.Flow

/**
 * 登陆仓库
 */
interface LoginRepository {

    /**
     * Login by code new
     *
     * 验证码登录
     *
     * @param phone
     * @param code
     * @param inviteCode
     * @param onError
     * @return
     */
    fun loginByCodeNew(
        phone: String,
        code: String,
        inviteCode: String,
        onError: (String) -> Unit
    ): Flow<LoginResponse>

    /**
     * Login by password
     *
     * 密码登录
     *
     * @param phone
     * @param password
     * @param inviteCode
     * @param onError
     * @return
     */
    fun loginByPassword(
        phone: String,
        password: String,
        inviteCode: String,
        onError: (String) -> Unit
    ): Flow<LoginResponse>

    /**
     * Login by wx code
     *
     * 微信first登陆
     *
     * @param phone
     * @param code
     * @param token
     * @param inviteCode
     * @param onError
     * @return
     */
    fun loginByWxCode(
        phone: String,
        code: String,
        token: String,
        inviteCode: String,
        onError: (String) -> Unit
    ): Flow<LoginResponse>


    /**
     * Wx login
     * 微信登录
     * @param wxResultCode
     * @param inviteCode
     * @param onError
     * @return
     */
    fun wxLogin(
        wxResultCode: String,
        inviteCode: String,
        onError: (String) -> Unit
    ): Flow<BaseResultV1<LoginResponse>>


    /**
     * Bind phone with code
     *
     * 登录成功后绑定手机号码
     *
     * @param phone
     * @param code
     * @param wxOpenId
     * @param wxUnionId
     * @param qqOpenId
     * @param onError
     * @return
     */
    fun bindPhoneWithCode(
        phone: String,
        code: String,
        wxOpenId: String,
        wxUnionId: String,
        qqOpenId: String,
        onError: (String) -> Unit
    ): Flow<BaseResultV1<Login>>

    /**
     * Get verification code
     *
     *  获取验证码
     *
     * @param phone
     * @param onError
     * @return
     */
    fun getVerificationCode(
        phone: String,
        onError: (String) -> Unit
    ): Flow<BaseResultV1<Any>>

    /**
     * Check sms code
     *
     * 校验短信验证码
     *
     * @param phone
     * @param smsCode
     * @param onError
     * @return
     */
    fun checkSmsCode(
        phone: String,
        smsCode: String,
        onError: (String) -> Unit
    ): Flow<Boolean>


    /**
     * QQ login
     *
     *  QQ登陆
     *
     * @param qqOpenId
     * @param onError
     * @return
     */
    fun qqLogin(
        qqOpenId: String,
        onError: (String) -> Unit
    ): Flow<BaseResultV1<Login>>


    /**
     * Wx bind
     *
     *  微信 绑定手机号
     *
     * @param phone
     * @param code
     * @param onError
     */
    fun wxBind(
        phone: String,
        code: String,
        onError: (String) -> Unit
    ): Flow<BaseResultV1<Any>>


    /**
     * Request wx login code
     *
     * 微信登录获取CODE
     *
     * @param phone
     * @param onError
     * @return
     */
    fun requestWxLoginCode(
        phone: String,
        onError: (String) -> Unit
    ): Flow<LoginCodeToken>


    /**
     * One key login
     *
     * 一键登录 获取access token
     *
     * @param oneKeyLoginToken
     * @param onError
     * @return
     */
    fun oneKeyLogin(
        oneKeyLoginToken: String,
        onError: (String) -> Unit
    ): Flow<Login?>

    /**
     * Login phone with one key login token
     *
     *  一键登录 绑定手机号
     *
     * @param oneKeyLoginToken
     * @param onError
     * @return
     */
    fun loginPhoneWithOneKeyLoginToken(
        phone: String,
        wxOpenId: String,
        wxUnionId: String,
        qqOpenId: String,
        oneKeyLoginToken: String,
        onError: (String) -> Unit
    ): Flow<BaseResultV1<Login>>
}
