/*
 * Builds a JSON app-payment request from paramsInfo, sends it through client.appPay, and turns the
 * reply into either an emitted PayDto or an onError message. The "type" field picks the body:
 * "card" sends card id, count, input money and position id, while any other value sends product id
 * and position id. Both bodies share the same fixed terminal, channel and method fields.
 */
package com.braberio.watermelon.core.data.repository

import com.braberio.watermelon.core.model.pay.PayDto
import com.braberio.watermelon.core.network.service.LePlayClient
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal suspend fun FlowCollector<PayDto>.appPayFlow(
    paramsInfo: JSONObject,
    client : LePlayClient,
    onError: (String) -> Unit
) {

    // A missing key here or in the getters below makes org.json throw JSONException, which escapes
    // the flow instead of reaching onError.
    val response = if (paramsInfo.getString("type") == "card") {

        val cardId = paramsInfo.getInt("card_id")
        val cardCount = paramsInfo.getInt("card_count")

        val inputMoney = paramsInfo.getDouble("input_money")
        val positionId = paramsInfo.getDouble("position_id")

        val jsonObject = JSONObject()
        jsonObject.put("terminal", "Android")
        jsonObject.put("channel", "alipay")
        jsonObject.put("method", "app")
        jsonObject.put("card_id", cardId)
        jsonObject.put("card_count", cardCount)
        jsonObject.put("input_money", inputMoney)
        jsonObject.put("position_id", positionId)

        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        client.appPay(requestBody)
    } else {

        val positionId = paramsInfo.getDouble("position_id")

        val jsonObject = JSONObject()
        jsonObject.put("terminal", "Android")
        jsonObject.put("channel", "alipay")
        jsonObject.put("method", "app")
        jsonObject.put("product_id", paramsInfo.getInt("product_id"))
        jsonObject.put("position_id", positionId)

        val requestBody = jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        client.appPay(requestBody)
    }
    response.suspendOnSuccess {
        val result = data
        val payDto = result.data
        // Only code 0 with non-null data counts as success; for example, code 0 with null data
        // still goes to onError with the server message.
        if (result.code == 0 && payDto != null) {
            emit(payDto)
        } else onError(result.message)
    }
    // Any transport or HTTP error gets one fixed message, so the cause is not passed on.
    response.onFailure {
        onError("网络异常,请稍后再试")
    }
}
