/*
 * Backs the web page with user, order, sign-in and payment calls to UserRepository, each run in
 * viewModelScope. Order checks answer through queryOrderIsPaySuccess: the caller's order JSON
 * comes back with an added isPaySuccess flag once the order flow finishes. Each order emission
 * also launches a check of two pay entrance statuses that can clear the suspension window config
 * and close that window. The stored order job is cancelled on request or in onCleared.
 */
package com.braberio.watermelon.main.ui.web

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braberio.watermelon.core.base.utils.SuspensionWindowConfig
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.pay.PayDto
import com.hjq.window.EasyWindow
import com.orhanobut.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.json.JSONObject

@HiltViewModel
class WebViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _queryOrderIsPaySuccess = MutableLiveData<JSONObject>()
    val queryOrderIsPaySuccess: LiveData<JSONObject>
        get() = _queryOrderIsPaySuccess

    /**
     * Holds the most recently started order job so cancelRotationQueryOrderJob can stop it.
     */
    private var rotationQueryOrderJob: Job? = null


    fun refreshUserInfo() {
        val token = TokenManager.getToken()
        // With no token no request is made, and the saved user info stays as it was.
        if (!token.isNullOrEmpty()) {
            viewModelScope.launch {
                userRepository.getUserInfo(token, {}).collect {
                    UserManager.saveUserInfo(it)
                }
            }
        }
    }

    /**轮询订单回调支付状态*/
    fun rotationQueryOrderState(orderJSONObject: JSONObject) {
        //开始轮训查单
        rotationQueryOrderJob = viewModelScope.launch {
            var isPaySuccess = false
            // getString throws JSONException if "order_no" is missing, before any request is sent.
            val orderNumber = orderJSONObject.getString("order_no")
            userRepository.queryOrderState(orderNumber, { errorInfo ->
                Logger.i("errorInfo: $errorInfo")
                // The error callback only resets the flag; the JSON is still posted, with
                // isPaySuccess false, once collection ends.
                isPaySuccess = false

            }).collect {
                // Each emission overwrites the flag, so the last status decides: orderStatus 2
                // gives true, any other value false.
                isPaySuccess = (it.orderStatus == 2)

                //判断订单为首冲订单 或者判断如果是浮窗的订单
                checkFirstPayAndFloatWindowProduct()
            }

            // The caller's own JSONObject is changed and posted; setting value needs the main
            // thread, which viewModelScope's dispatcher provides.
            orderJSONObject.put("isPaySuccess", isPaySuccess)
            //LiveData通知 js页面支付结果
            _queryOrderIsPaySuccess.value = orderJSONObject
        }
    }


    /**
     * 判断 如果购买到了 首充订单，则不在浮窗内进行支付页面的跳转了
     * */
    private fun checkFirstPayAndFloatWindowProduct(){
        viewModelScope.launch {
            // Entrance 58 is checked first; if true, the config is cleared, the tagged window
            // closed, and 61 is never queried.
            val fistPayOrderState = userRepository.getPayEntranceOrderStatus(58)
            if(fistPayOrderState){
                //说明已经购买了首充大礼包了
                SuspensionWindowConfig.clear()
                EasyWindow.cancelByTag("suspension_window")
                return@launch
            }
            //说明没有购买首充大礼包
            val suspensionWindowOrderState = userRepository.getPayEntranceOrderStatus(61)
            // Reached only when 58 reports false, and it gives the same clearing for 61.
            if (suspensionWindowOrderState){
                SuspensionWindowConfig.clear()
                EasyWindow.cancelByTag("suspension_window")
            }
        }
    }


    /**
     * 取消轮询订单的定时任务
     */
    fun cancelRotationQueryOrderJob() {
        // Nulling the field after cancelling makes a repeat call do nothing.
        rotationQueryOrderJob?.cancel()
        rotationQueryOrderJob = null
    }

    /**
     * 每日签到
     * */
    fun everyDaySign(signSuccess:()->Unit){
        viewModelScope.launch {
            userRepository.everyDaySign(2).collect{
                // Only result 0 refreshes user info and calls signSuccess; any other value is
                // ignored with no callback.
                if(it==0){
                    //更新 签到信息
                    refreshUserInfo()
                    signSuccess()
                }
            }
        }
    }

    /**
     * 所有商品支付
     * */
    fun appPay(paramsInfo:JSONObject,onError: (String) -> Unit): Flow<PayDto> = userRepository.appPay(paramsInfo,onError)


    override fun onCleared() {
        // The order job is cancelled before the base cleanup runs.
        cancelRotationQueryOrderJob()
        super.onCleared()
    }
}
