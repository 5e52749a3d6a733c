/*
 * Holds the state and actions behind the queue screen. It loads a payment-entrance record into a
 * public field and sends queue-related messages through dispatchRepository. It also refreshes user
 * info and signals the UI through refreshState. Each send method builds a payload with
 * MobileirdcWebSocketData and passes it to sendMessage. The fast-queue and play requests fill that
 * payload with the stored token and user id. checkDisPatchConnect reports the repository's
 * connection state, which callers can check before sending.
 */
package com.braberio.watermelon.main.ui.queue

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.braberio.watermelon.core.base.mobileirdc.manage.MobileirdcWebSocketData
import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.common.manage.UserManager
import com.braberio.watermelon.core.data.repository.DispatchRepository
import com.braberio.watermelon.core.data.repository.UserRepository
import com.braberio.watermelon.core.model.pay.PayEntranceAppBean

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.json.JSONException

@HiltViewModel
class QueueViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val dispatchRepository: DispatchRepository
) : ViewModel() {

    //快速排队的广告位信息
    var fastQueueAdvertisingSpace: PayEntranceAppBean? = null

    /**
     * Set to true after each user-info result when refreshUserInfo runs with refresh false; this
     * class never sets it to false.
     */
    private val _refreshState = MutableLiveData<Boolean>()
    val refreshState: LiveData<Boolean> = _refreshState

    fun getFastQueueAdvertisingSpaceState() {
        viewModelScope.launch {
            // Each value the flow emits replaces fastQueueAdvertisingSpace, so the field holds the
            // latest value, or null until the first one arrives.
            userRepository.getPayEntranceApp(3).collect {
                fastQueueAdvertisingSpace = it
            }
        }
    }

    // 使用快速排队道具
    @Throws(JSONException::class)
    fun useFastQueueProp() {
        // A null token or user id is sent as an empty string, so the message is still sent.
        val token = TokenManager.token.let { it ?: "" }
        val userId = UserManager.userInfo?.userId.let { it ?: "" }
        val msg = MobileirdcWebSocketData.useFastQueueProp(token, userId)
        dispatchRepository.sendMessage(msg)
    }

    //获取快速畅玩配置
    @Throws(JSONException::class)
    fun sendOntrialEvent() {
        val message = MobileirdcWebSocketData.getOntrialEvent()
        dispatchRepository.sendMessage(message)
    }

    // 发送查询冻结排队状态
    @Throws(JSONException::class)
    fun sendFrozenQueueStatus(isForzen: Boolean) {
        // The isForzen flag goes straight into the payload without any check.
        val message = MobileirdcWebSocketData.getForzenQueueStatusEvent(isForzen)
        dispatchRepository.sendMessage(message)
    }

    //时长换取快速畅玩
    fun useDurationFastPlay() {
        val token = TokenManager.token.let { it ?: "" }
        val userId = UserManager.userInfo?.userId.let { it ?: "" }
        val msg = MobileirdcWebSocketData.getPlayGame(token = token, userId = userId)
        dispatchRepository.sendMessage(msg)
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo(refresh: Boolean = false) {
        // No request is made when the token is null or empty; the error callback ignores its
        // message, so a failure leaves refreshState unchanged.
        TokenManager.token?.let {
            if (it.isNotEmpty()) {
                viewModelScope.launch {
                    userRepository.getUserInfo(it) { errorMessage -> }.collect { res ->
                        if (!refresh) {
                            // Passing refresh true turns off the signal; with the default false,
                            // every collected result posts true.
                            _refreshState.value = true
                        }
                    }
                }
            }
        }
    }

    //检测连接状态
    fun checkDisPatchConnect(): Boolean {
        return dispatchRepository.checkDisPatchConnect()
    }
}
