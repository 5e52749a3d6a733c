package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.widget.EditText;

import com.braberio.watermelon.core.common.manage.TokenManager;
import com.braberio.watermelon.core.common.provider.LoginServiceProvider;
import com.braberio.watermelon.login.R;
import com.braberio.watermelon.login.ui.InputCodeActivity;
import com.braberio.watermelon.login.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** W2: LoginService.login opens LoginActivity; an SMS code from the backend logs the user in and the token is kept. */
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
        settle();
        ((EditText) login.findViewById(R.id.et_code)).setText(server.loginCode("13800138000"));
        login.findViewById(R.id.check_box).performClick();
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertNotNull(TokenManager.INSTANCE.getToken());
    }

    @Test
    public void codeScreenTakesTheSixDigitCode() {
        // W2: the code screen holds a box for each digit of the SMS code; filling them logs in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138002");
        login.findViewById(R.id.id_get_code).performClick();
        settle();
        InputCodeActivity.Companion.start(login, "13800138002");
        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        android.view.ViewGroup boxes = input.findViewById(R.id.verification_code_input);
        String code = server.loginCode("13800138002");
        assertEquals(code.length(), boxes.getChildCount());
        TokenManager.INSTANCE.clearToken();
        for (int i = 0; i < code.length(); i++) ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        settle();
        assertNotNull(TokenManager.INSTANCE.getToken());
    }
}
