/*
 * Binds the logged-in user to a channel by sending the invite code with the stored token, then
 * emits one fixed success string or reports a message through onError. The token check runs first,
 * so no request is made while logged out.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.common.manage.TokenManager
import com.braberio.watermelon.core.network.service.LePlayClient
import com.braberio.watermelon.core.network.toRequestBody
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject

internal suspend fun FlowCollector<String>.bindChannelFlow(
    channelCode: String,
    client : LePlayClient,
    onError: (String) -> Unit
) {
    val token = TokenManager.getToken()
    if (token.isNullOrEmpty()) {
        onError("请先登录")
        return
    }

    val request = JSONObject()
    request.put("inviteCode", channelCode)
    val bindChannelBody = request
        .toRequestBody("application/json".toMediaTypeOrNull())

    val response = client.bindChannel(token,bindChannelBody)
    response.suspendOnSuccess {
        val result = data
        // Success here means code 200, unlike the 0 that the payment flow checks.
        if (result.code == 200) {
            emit("绑定成功")
        } else {
            onError(result.message)
        }
    }
    response.onFailure {
        onError(message())
    }
}
