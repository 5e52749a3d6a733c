/*
 * Starts a WeChat Pay request through the WeChat Open SDK from server-supplied order data, and
 * fans the payment result out inside the app. sendPay accepts the order either as a JSONObject or
 * as JSON text, fills a PayReq by trying each field's alternative key spellings, and refuses to
 * call the SDK unless all seven fields are non-empty. broadcastResult reports an error code to
 * LxPaymentFlowHelper and then sends it in a broadcast restricted to this app's package.
 */
package com.braberio.open.lx.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class LxWechatPay {

    public static final String ACTION_PAY_RESULT = "com.braberio.open.lx.action.WECHAT_PAY_RESULT";
    public static final String EXTRA_ERR_CODE = "extra_err_code";

    private static final String TAG = "LxWechatPay";

    private LxWechatPay() {
    }

    /**
     * Returns false for unparseable data or any missing field. Otherwise it returns whatever the
     * SDK's sendReq reports, which only says whether the request was handed to WeChat, not whether
     * the payment succeeded.
     */
    public static boolean sendPay(Context context, Object rawPayData) {
        JSONObject payObject = parsePayObject(rawPayData);
        if (payObject == null) {
            return false;
        }
        PayReq request = new PayReq();
        request.appId = value(payObject, "appid", "appId");
        request.partnerId = value(payObject, "partnerid", "partnerId");
        request.prepayId = value(payObject, "prepayid", "prepayId");
        // Only the "package" key is tried for this field; it has no camelCase alternative.
        request.packageValue = value(payObject, "package");
        request.nonceStr = value(payObject, "noncestr", "nonceStr");
        request.timeStamp = value(payObject, "timestamp", "timeStamp");
        request.sign = value(payObject, "sign", "paySign");

        if (TextUtils.isEmpty(request.appId)
                || TextUtils.isEmpty(request.partnerId)
                || TextUtils.isEmpty(request.prepayId)
                || TextUtils.isEmpty(request.packageValue)
                || TextUtils.isEmpty(request.nonceStr)
                || TextUtils.isEmpty(request.timeStamp)
                || TextUtils.isEmpty(request.sign)) {
            return false;
        }
        String registerAppId = TextUtils.isEmpty(request.appId)
                ? "YOUR_WECHAT_APP_ID"
                : request.appId;
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), registerAppId, true);
        boolean registered = api.registerApp(registerAppId);
        boolean installed = api.isWXAppInstalled();
        Log.d(TAG, "prepare wechat pay, requestAppId="
                + request.appId + ", registerAppId=" + registerAppId
                + ", installed=" + installed + ", registered=" + registered);
        boolean sent = api.sendReq(request);
        Log.d(TAG, "send wechat pay request, sent=" + sent);
        return sent;
    }

    /**
     * setPackage limits delivery to receivers inside this app. Listeners read the code from the
     * EXTRA_ERR_CODE extra.
     */
    public static void broadcastResult(Context context, int errCode) {
        LxPaymentFlowHelper.notifyExternalPayResult(errCode);
        Intent intent = new Intent(ACTION_PAY_RESULT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_ERR_CODE, errCode);
        context.sendBroadcast(intent);
    }

    /**
     * Any type other than JSONObject or String, including null, gives null, and so does text that
     * is blank or not a JSON object.
     */
    private static JSONObject parsePayObject(Object rawPayData) {
        if (rawPayData instanceof JSONObject) {
            return (JSONObject) rawPayData;
        }
        if (!(rawPayData instanceof String)) {
            return null;
        }
        String raw = ((String) rawPayData).trim();
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        try {
            return new JSONObject(raw);
        } catch (JSONException ignored) {
            return null;
        }
    }

    /**
     * Keys are tried in order, and the first non-empty value wins, so "sign" is preferred over
     * "paySign". optString turns non-string values into text, so a numeric timestamp such as 12345
     * becomes "12345". Missing keys give "".
     */
    private static String value(JSONObject object, String... keys) {
        for (String key : keys) {
            String value = object.optString(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }
}
