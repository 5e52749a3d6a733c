package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.watermelon.core.common.manage.TokenManager;
import com.braberio.watermelon.core.common.provider.LoginServiceProvider;
import com.braberio.watermelon.login.R;
import com.braberio.watermelon.login.ui.InputCodeActivity;
import com.braberio.watermelon.login.ui.LoginActivity;
import com.braberio.watermelon.main.ui.activity.message.MessageCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** LoginService.login opens LoginActivity; the code request starts the countdown, the SMS code logs the user in and the token is kept, also from the code screen's six boxes; an expired token is refreshed each time it expires. */
public class WmLoginTest extends WmTestBase {

    @Test
    public void smsCodeLogsIn() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoginServiceProvider.INSTANCE.login(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        login.findViewById(R.id.id_get_code).performClick();
        // the code is sent: the button counts down from 60 seconds
        TextView getCode = login.findViewById(R.id.id_get_code);
        waitFor(() -> getCode.getText().toString().matches("5\\ds"), () -> "the countdown, not " + getCode.getText());
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("5\\ds") && !getCode.isEnabled());
        ((EditText) login.findViewById(R.id.et_code)).setText(server.loginCode("13800138000"));
        login.findViewById(R.id.check_box).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // the login button is debounced (for all views) for a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> TokenManager.INSTANCE.getToken() != null, () -> "the login's token");
    }

    @Test
    public void codeScreenTakesTheSixDigitCode() {
        // The code screen holds a box for each digit of the SMS code; filling them logs in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138002");
        login.findViewById(R.id.id_get_code).performClick();
        waitFor(() -> server.loginCode("13800138002") != null, () -> "the code sent");
        LoginServiceProvider.INSTANCE.inputCode(login, "13800138002");
        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        android.view.ViewGroup boxes = input.findViewById(R.id.verification_code_input);
        String code = server.loginCode("13800138002");
        assertEquals(code.length(), boxes.getChildCount());
        for (int i = 0; i < code.length(); i++) ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        // logged in: the main screen opens
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(input).getNextStartedActivity()) != null, () -> "the main screen");
        assertEquals("com.braberio.watermelon.main.MainActivity", next[0].getComponent().getClassName());
    }

    /** Once the code screen's countdown is over, its resend sends a new code and counts down again. */
    @Test
    public void resendKeepsTheCountdownRunning() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoginServiceProvider.INSTANCE.inputCode(host, "13800138037");
        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView resend = input.findViewById(R.id.tv_code_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        resend.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null, () -> "the resend's answer");
        assertTrue(resend.getText().toString(), resend.getText().toString().matches("\\d+秒后重新获取"));
    }

    @Test
    public void anExpiredTokenIsRefreshedEachTime() {
        Activity host = login("13800138032");
        String refreshToken = TokenManager.INSTANCE.getRefreshToken();
        for (int expiry = 0; expiry < 2; expiry++) {
            String token = TokenManager.INSTANCE.getToken();
            server.expireTokens();
            ARouter.getInstance().build("/main/activity/message_center").navigation(host);
            MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            RecyclerView list = centre.findViewById(com.braberio.watermelon.main.R.id.recycler_view_message);
            // still logged in: the centre lists the user's message with a new token
            waitFor(() -> list.getAdapter().getItemCount() > 0, () -> "the user's message");
            assertEquals(1, list.getAdapter().getItemCount());
            assertNotEquals(token, TokenManager.INSTANCE.getToken());
        }
        assertEquals(refreshToken, TokenManager.INSTANCE.getRefreshToken());
    }
}
