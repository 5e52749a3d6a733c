package com.braberio.open.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.braberio.open.LxShellTest;
import com.braberio.open.R;
import com.braberio.open.at.wxapi.WXEntryActivity;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.core.LxSessionStore;
import com.braberio.open.lx.ui.LxAgreementActivity;
import com.braberio.open.lx.ui.LxDataCenterActivity;
import com.braberio.open.lx.ui.LxLoginActivity;
import com.braberio.open.lx.ui.LxMainActivity;
import com.braberio.open.lx.ui.LxPlayActivity;
import com.braberio.open.lx.ui.LxRegisterActivity;
import com.braberio.open.lx.ui.LxRetrieveActivity;
import com.braberio.open.lx.ui.LxSettingActivity;
import com.braberio.open.lx.ui.LxSplashActivity;
import com.braberio.watermelon.login.ui.WxLoginActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

/** Login, WeChat login, register and reset password, settings. */
public class LxAccountJobsTest extends LxShellTest {

    private void type(android.app.Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void smsLoginReturnsToThePlayTheLoginWasFor() {
        // A logged-out user sent to login for play comes back to play after an SMS-code login.
        LxLoginActivity login = start(LxNavigator.createLoginIntentForPlay(app(), "1", "", 0));
        type(login, R.id.accountInput, "13800000071");
        login.findViewById(R.id.sendCodeButton).performClick();
        waitFor(() -> server.loginCode("13800000071") != null);
        waitFor(() -> "验证码已发送".equals(lastToast()));
        type(login, R.id.codeInput, server.loginCode("13800000071"));
        login.findViewById(R.id.agreementCheck).performClick();
        login.findViewById(R.id.loginButton).performClick();
        waitFor(login::isFinishing);
        assertTrue(LxSessionStore.isLoggedIn(app()));
        Intent next = org.robolectric.Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(LxPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("extra_game_id"));
    }

    @Test
    public void passwordLoginOpensMain() {
        // An account registered with a password logs in with it and lands on main.
        LxRegisterActivity register = start(LxRegisterActivity.class);
        register(register, "13800000072", "secret72");
        LxLoginActivity login = start(LxLoginActivity.class);
        login.findViewById(R.id.passwordTab).performClick();
        type(login, R.id.accountInput, "13800000072");
        type(login, R.id.passwordInput, "secret72");
        login.findViewById(R.id.agreementCheck).performClick();
        login.findViewById(R.id.loginButton).performClick();
        waitFor(login::isFinishing);
        assertEquals(LxMainActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private void register(android.app.Activity screen, String phone, String password) {
        type(screen, R.id.phoneInput, phone);
        screen.findViewById(R.id.agreementCheck).performClick();
        screen.findViewById(R.id.sendCodeButton).performClick();
        waitFor(() -> server.loginCode(phone) != null);
        waitFor(() -> "验证码已发送".equals(lastToast()));
        type(screen, R.id.codeInput, server.loginCode(phone));
        type(screen, R.id.passwordInput, password);
        screen.findViewById(R.id.actionButton).performClick();
        waitFor(screen::isFinishing);
    }

    @Test
    public void registerThenResetPassword() {
        // Register, then reset the password with a new code; the stand-in keeps the new password.
        register(start(LxRegisterActivity.class), "13800000073", "first73");
        assertEquals("first73", server.account("13800000073").password);
        String before = server.loginCode("13800000073");
        LxRetrieveActivity retrieve = start(LxRetrieveActivity.class);
        type(retrieve, R.id.phoneInput, "13800000073");
        retrieve.findViewById(R.id.sendCodeButton).performClick();
        waitFor(() -> !before.equals(server.loginCode("13800000073")));
        waitFor(() -> "验证码已发送".equals(lastToast()));
        type(retrieve, R.id.codeInput, server.loginCode("13800000073"));
        type(retrieve, R.id.passwordInput, "second73");
        retrieve.findViewById(R.id.actionButton).performClick();
        waitFor(retrieve::isFinishing);
        assertEquals("second73", server.account("13800000073").password);
    }

    @Test
    public void inviteLinkRegistrationCountsForTheInviter() {
        // A new user who opens the login from the inviter's link and logs in with a code is
        // counted in the inviter's data center, for the month and for today.
        login("13800000074");
        String invite = "LX" + server.account("13800000074").id;
        LxSplashActivity splash = start(LxSplashActivity.class);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.agreeButton).performClick();
        WxLoginActivity wx = start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://web.example/invite?invite=" + invite))
                .setClass(app(), WxLoginActivity.class));
        ((android.widget.EditText) wx.findViewById(com.braberio.watermelon.login.R.id.et_phone)).setText("13800000075");
        wx.findViewById(com.braberio.watermelon.login.R.id.id_get_code).performClick();
        waitFor(() -> wx.<android.widget.TextView>findViewById(com.braberio.watermelon.login.R.id.id_get_code).getText().toString().contains("秒后重新获取"));
        ((android.widget.EditText) wx.findViewById(com.braberio.watermelon.login.R.id.et_verify_code)).setText(server.loginCode("13800000075"));
        wx.findViewById(com.braberio.watermelon.login.R.id.check_box).performClick();
        wx.findViewById(com.braberio.watermelon.login.R.id.btn_login).performClick();
        waitFor(() -> server.account("13800000075") != null);
        login("13800000074");
        android.app.Activity host = host();
        LxNavigator.openDataCenter(host);
        LxDataCenterActivity center = next(host);
        waitFor(() -> "1".contentEquals(((android.widget.TextView) center.findViewById(R.id.totalExchangeCountText)).getText()));
        assertEquals("1", ((android.widget.TextView) center.findViewById(R.id.monthExchangeCountText)).getText().toString());
        assertEquals("1", ((android.widget.TextView) center.findViewById(R.id.todayExchangeCountText)).getText().toString());
        assertTrue(screen(center), shows(center, new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date())));
    }

    @Test
    public void wechatAuthCodeReachesTheServer() throws Exception {
        // WeChat (stand-in) answers SendAuth through the flavour's WXEntryActivity; the code travels
        // by WXLoginEvent to the login screen, which sends it to auth/wxLoginQrcode and shows the reply.
        LxLoginActivity login = start(LxLoginActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-0815";
        resp.errCode = 0;
        start(wechatIntent(resp));
        waitFor(() -> received("auth/wxLoginQrcode").contains("wx-code-0815"));
        waitFor(() -> lastToast().contains("微信登录"));
        assertTrue(!LxSessionStore.isLoggedIn(app()) && !login.isFinishing());
    }

    @Test
    public void settingsShowPagesAndLogOut() {
        // Agreement, about and download pages read the server config; clearing the video cache
        // and logging out (server told, session gone, back to login).
        login("13800000100");
        LxSettingActivity setting = start(LxSettingActivity.class);
        waitForText(setting, "乐玩网络科技有限公司 版权所有 CopyRight © 2026");
        setting.findViewById(R.id.userAgreementRow).performClick();
        LxAgreementActivity agreement = next(setting);
        waitFor(() -> webContent(agreement.findViewById(R.id.contentWeb)).contains("欢迎使用乐玩云游戏"));
        setting.findViewById(R.id.aboutRow).performClick();
        waitForText(next(setting), "乐玩网络科技有限公司");
        LxNavigator.openDownload(setting);
        waitForText(next(setting), "乐玩云游戏");
        setting.findViewById(R.id.videoCacheRow).performClick();
        clickInDialog(R.id.dialogConfirmButton);
        waitForText(setting, "0 B");
        setting.findViewById(R.id.logoutButton).performClick();
        clickInDialog(R.id.dialogConfirmButton);
        waitFor(setting::isFinishing);
        assertTrue(received("auth/logout").length() > 0 && !LxSessionStore.isLoggedIn(app()));
        assertEquals(LxLoginActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    /** What WeChat sends back to the app's WXEntryActivity: the response bundle plus its message envelope. */
    private Intent wechatIntent(SendAuth.Resp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=";
        int sdkVersion = 0x27000D00;
        return new Intent(app(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
    }
}
