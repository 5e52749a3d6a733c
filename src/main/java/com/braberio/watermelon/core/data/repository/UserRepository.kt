package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.config.QQGroupConfig
import com.braberio.watermelon.core.model.game.AppUpgrade
import com.braberio.watermelon.core.model.login.AppInfo
import com.braberio.watermelon.core.model.login.UserInfo
import com.braberio.watermelon.core.model.pay.PayDto
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean
import com.braberio.watermelon.core.model.pay.PayOrderInfo
import com.braberio.watermelon.core.model.user.ContactResponse
import com.braberio.watermelon.core.model.user.SystemMessage
import kotlinx.coroutines.flow.Flow
import org.json.JSONException
import org.json.JSONObject

/**
 * # User repository
 * 用户 数据源
 */
interface UserRepository {

    /**
     * # Get QQ group info
     * 获取QQ群相关信息
     *
     * @return
     */
    fun getQQGroupInfo(): Flow<QQGroupConfig>

    /**
     * # Get user info
     * 获取用户信息
     *
     */
    fun getUserInfo(
        token: String,
        onError: (String) -> Unit
    ): Flow<UserInfo>

    /**
     * # Get app info
     * 渠道信息
     *
     * @param onError
     * @return
     */
    fun getAppInfo(
        onError: (String) -> Unit
    ): Flow<AppInfo>


    /**
     * # Get message notify list data
     *
     * 查询系统公告
     *
     * @return
     */
    fun getMessageNotifyListData(): Flow<List<SystemMessage>>

    /**
     * # Bind channel
     *
     * 绑定渠道
     *
     * @param channelCode
     * @param onError
     * @return
     */
    fun bindChannel(
        channelCode: String,
        onError: (String) -> Unit
    ): Flow<String>

    /**
     * # Get app service
     * 客服信息
     *
     * @param token
     * @param onError
     * @return
     */
    fun getAppService(
        token: String,
        onError: (String) -> Unit
    ): Flow<ContactResponse>


    /**
     * Get app update
     *
     * APP升级信息
     *
     * @param version
     */
    fun getAppUpdate(
        version: String,
    ): Flow<AppUpgrade>

    /**
     * # Cancellation cancel
     *
     * 取消账号删除
     *
     *
     */
    fun cancellationCancel(): Flow<Boolean>

    /**
     * # Cancellation submit
     *
     * 提交账号注销申请
     *
     * @return
     */
    fun cancellationSubmit(): Flow<Boolean>


    /**
     * # Check cancellation state
     *
     * 查询注销账号状态
     *
     * @return
     */
    fun checkCancellationState(onError: (String) -> Unit): Flow<Boolean>


    /**
     * # Check user authentication
     *
     * 实名认证
     *
     * @param realName
     * @param idCard
     * @param onFailure
     * @return
     */
    fun checkUserAuthentication(
        realName: String,
        idCard: String,
        onFailure: (String) -> Unit = {}
    ): Flow<Any?>

    /**
     * Every day sign
     *
     * 每日签到
     *
     * @param operate
     * @return
     */
    fun everyDaySign(
        operate: Int
    ): Flow<Int>

    /**
     * # Redeem code
     *
     * 兑换码兑换
     *
     * @param redemptionCode
     * @return
     */
    fun redeemCode(
        redemptionCode: String,
        onError: (String) -> Unit
    ): Flow<String>


    /**
     * # Get float ball ad
     *
     * 悬浮球广告
     *
     * @return
     */
    fun getFloatBallAd(): Flow<PayEntranceAppBean>

    /**
     * App pay
     *
     * APP 充值
     *
     * @param paramsInfo
     * @param onError
     * @return
     */
    fun appPay(
        paramsInfo: JSONObject,
        onError: (String) -> Unit
    ): Flow<PayDto>

    /**
     * Get pay entrance app
     *
     * @param payEntrancePosition
     * @return
     */
    fun getPayEntranceApp(
        payEntrancePosition: Int
    ): Flow<PayEntranceAppBean>

    /**
     * Query order state
     *
     * @param orderNumber
     * @param onError
     * @return
     */
    fun queryOrderState(
        orderNumber: String,
        onError: (String?) -> Unit
    ): Flow<PayOrderInfo>

    /**
     * Get pay entrance order status
     *
     * 限时充值活动 订单状态
     *
     * @param positionId
     * @return
     */
    suspend fun getPayEntranceOrderStatus(positionId: Int): Boolean

    /**
     * List charge order
     *
     * 素材库支付订单状态
     *
     * @return
     */
    @Throws(JSONException::class)
    suspend fun listChargeOrder(positionId: Int): Int

}
