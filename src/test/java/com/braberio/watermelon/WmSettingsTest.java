package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.watermelon.channel.Channel;
import com.braberio.watermelon.core.common.manage.UserManager;
import com.braberio.watermelon.core.model.login.UserInfo;
import com.braberio.watermelon.main.R;
import com.braberio.watermelon.main.ui.activity.BindChannelActivity;
import com.braberio.watermelon.main.ui.setting.SystemSettingActivity;
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationActivity;
import com.braberio.watermelon.main.ui.setting.authentication.AuthenticationInfoActivity;
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelActivity;
import com.braberio.watermelon.main.ui.setting.logout.AccountCancelResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The system-setting route opens SystemSettingActivity with its setting list; the bound channel and the real name reach the profile; account cancel reaches its result screen. */
public class WmSettingsTest extends WmTestBase {

    @Test
    public void settingRouteShowsTheSettingList() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/main/activity/system_setting").navigation(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemSettingActivity.class.getName(), next.getComponent().getClassName());
        SystemSettingActivity setting = Robolectric.buildActivity(SystemSettingActivity.class, next).setup().get();
        settle();
        RecyclerView list = setting.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }

    /** BindChannelActivity binds the typed channel (its kind from the backend's table); real-name authentication then shows its result dialog, whose 确定 opens the masked real-name info, and reloads the profile with both. */
    @Test
    public void boundChannelAndRealNameReachTheProfile() {
        Activity host = login("13800138034");
        ARouter.getInstance().build("/main/activity/bind_channel").navigation(host);
        BindChannelActivity bind = Robolectric.buildActivity(BindChannelActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.edit_channel_code)).setText("LEWAN01");
        bind.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> Channel.getDefault().isFreeTimeChannel(), () -> "the bound channel's kind");
        assertEquals("LEWAN01", server.account("13800138034").settings.optString("channel"));

        AuthenticationActivity.Companion.start(host);
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) auth.findViewById(R.id.authentication_input_name_et)).setText("李明");
        ((EditText) auth.findViewById(R.id.authentication_input_card_et)).setText("11010519900307123X");
        auth.findViewById(R.id.authentication_submit_cd).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_authentication_result_cd) != null);
        // 确定 opens the real-name info with the card masked
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_authentication_result_cd).performClick();
        AuthenticationInfoActivity info = Robolectric.buildActivity(AuthenticationInfoActivity.class, shadowOf(auth).getNextStartedActivity()).setup().get();
        assertEquals("李明 110***********123X", ((TextView) info.findViewById(R.id.authentication_info_name_tv)).getText() + " "
                + ((TextView) info.findViewById(R.id.authentication_info_card_tv)).getText());
        waitFor(() -> "李明".equals(UserManager.INSTANCE.getUserInfo().getRealName()), () -> "the profile reloaded");
        UserInfo profile = UserManager.INSTANCE.getUserInfo();
        assertEquals("李明 11010519900307123X LEWAN01", profile.getRealName() + " " + profile.getIdCard() + " " + profile.getChannelCode());
    }

    /** Confirming the account cancel records it at the server; the result screen (the data binding) shows the account's texts. */
    @Test
    public void accountCancelShowsItsResult() {
        Activity host = login("13800138031");
        AccountCancelActivity cancel = Robolectric.buildActivity(AccountCancelActivity.class, new Intent(host, AccountCancelActivity.class)).setup().get();
        cancel.findViewById(R.id.confirm_cancel_account).performClick();
        waitFor(cancel::isFinishing, () -> "the result screen");
        assertTrue(server.account("13800138031").settings.has("cancellation"));
        Intent next = shadowOf(cancel).getNextStartedActivity();
        assertEquals(AccountCancelResultActivity.class.getName(), next.getComponent().getClassName());
        AccountCancelResultActivity result = Robolectric.buildActivity(AccountCancelResultActivity.class, next).setup().get();
        assertEquals("您的账号 13800138031 正在申请注销", ((TextView) result.findViewById(R.id.cancel_account_submitted_tips_first)).getText().toString());
        assertEquals("如需帮助？ 请联系客服", ((TextView) result.findViewById(R.id.cancel_account_submitted_tips_second)).getText().toString());
    }
}
