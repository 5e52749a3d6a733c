/*
 * Receives callbacks from the WeChat Open SDK and routes each response by its type: payment
 * results go to LxWechatPay.broadcastResult, and authorization results are posted to the default
 * EventBus as a WXLoginEvent. onCreate creates the iwxapi handle and passes the launching intent
 * to it. onNewIntent passes any later intent to the same handle. The SDK then calls back onReq or
 * onResp on this activity. A handled payment or authorization response ends with finish(), so the
 * activity lives only for that one callback.
 */
package com.braberio.open.at.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.braberio.open.lx.core.LxWechatPay;
import com.braberio.open.lx.ui.LxLoginActivity;
import com.braberio.watermelon.core.base.event.WXLoginEvent;
import com.braberio.watermelon.core.common.constant.TencentConfig;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调Activity。
 * - 登录授权回调 → EventBus
 * - 微信支付回调 → LxWechatPay.broadcastResult
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set only in onCreate and reused by onNewIntent, so both intents go through one SDK handle.
     */
    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, TencentConfig.WX_APP_ID, true);
        // The SDK parses the intent and dispatches it to onReq or onResp, because this activity is
        // passed as the handler.
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (iwxapi != null) {
            iwxapi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are only logged; nothing is sent back.
        Logger.i("WXEntryActivity onReq: " + baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        android.util.Log.i("WX", "WX:微信登录onResp：" + resp);

        // Payment responses are checked first and return early, so they never reach the
        // authorization branch below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 微信支付回调：广播支付结果
            LxWechatPay.broadcastResult(this, resp.errCode);
            finish();
            return;
        }

        // 处理微信登录结果
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // An errCode of 0 means success. Only in that case is the response cast to
            // SendAuth.Resp to read the authorization code.
            if (resp.errCode == 0) {
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                String code = authResp.code;
                // Logs only the length of the code, never the code itself; a null code is logged
                // as 0.
                android.util.Log.i("WX", "WX:真实微信登录授权成功，codeLength=" + (code == null ? 0 : code.length()));
                WXLoginEvent event = new WXLoginEvent(code);
                EventBus.getDefault().post(event);

                finish();
            } else {
                android.util.Log.i("WX", "WX:微信登录授权失败 errCode=" + resp.errCode);
                // On failure the event carries the error code instead of a code string, so
                // subscribers get one event per attempt, whether it succeeded or failed.
                WXLoginEvent event = new WXLoginEvent(resp.errCode);
                EventBus.getDefault().post(event);
                finish();
            }
        }
    }

    private void dispatchLoginResult(String code, int errCode) {
        Intent intent = new Intent(this, LxLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (errCode == 0) {
            intent.putExtra("lx_wechat_auth_code", code);
        } else {
            intent.putExtra("lx_wechat_auth_error", errCode);
        }
        startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

}
