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
}
