/*
 * Receives callbacks from the WeChat OpenSDK. onCreate builds the IWXAPI from the configured app
 * ID and hands it the launch intent, and onNewIntent passes later intents the same way;
 * handleIntent then calls back into onReq or onResp. A payment response is forwarded through
 * LxWechatPay.broadcastResult. A type 1 response posts a WXLoginEvent on the default EventBus,
 * carrying the auth code on success or the error code on failure. Both of those cases finish the
 * activity.
 */
package com.braberio.open.gh.wxapi;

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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set in onCreate; it is null before that, which is why onNewIntent checks it.
     */
    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, TencentConfig.WX_APP_ID, true);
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
        Logger.i("WXEntryActivity onReq: " + baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("WX", "WX:微信登录onResp：" + resp);
        // Payment is checked first and returns early, so a payment response never reaches the
        // login branch.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LxWechatPay.broadcastResult(this, resp.errCode);
            finish();
            return;
        }
        // A response of any other type is only logged, and the activity stays open.
        if (resp.getType() == 1) {
            if (resp.errCode == 0) {
                SendAuth.Resp resp1 = (SendAuth.Resp) resp;
                final String code = resp1.code;
                // Logs only the length of the auth code, never the code itself; a null code is
                // logged as 0.
                Log.i("WX", "WX:真实微信登录授权成功，codeLength=" + (code == null ? 0 : code.length()));

                WXLoginEvent event = new WXLoginEvent(code);
                EventBus.getDefault().post(event);
                finish();
            } else {
                Log.i("WX", "WX:微信登录授权失败 errCode=" + resp.errCode);
                WXLoginEvent event = new WXLoginEvent(resp.errCode);
                EventBus.getDefault().post(event);
                finish();
            }
        }
    }

    /**
     * Opens LxLoginActivity with SINGLE_TOP and CLEAR_TOP, so an existing instance is brought to
     * the front and gets the extra in onNewIntent; the code goes under lx_wechat_auth_code when
     * errCode is 0, and errCode goes under lx_wechat_auth_error otherwise.
     */
    private void dispatchLoginResult(String code, int errCode) {
        Intent intent = new Intent(this, LxLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
