package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.watermelon.control.PriviLioActivity;
import com.braberio.watermelon.control.R;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider;
import com.braberio.watermelon.core.common.provider.LoginServiceProvider;
import com.braberio.watermelon.detail.GameDetailActivity;
import com.braberio.watermelon.login.ui.LoginActivity;
import com.media.atkit.AtKit;
import com.media.atkit.PriviLioManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** W7: the game detail's play button signs the game, starts the AtKit session and opens PriviLioActivity, whose float menu opens the settings. */
public class WmPlayTest extends WmTestBase {

    @Test
    public void playButtonOpensPriviLioWithTheSessionAndItsSettings() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoginServiceProvider.INSTANCE.login(host);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(com.braberio.watermelon.login.R.id.et_phone)).setText("13800138007");
        login.findViewById(com.braberio.watermelon.login.R.id.id_get_code).performClick();
        settle();
        ((EditText) login.findViewById(com.braberio.watermelon.login.R.id.et_code)).setText(server.loginCode("13800138007"));
        login.findViewById(com.braberio.watermelon.login.R.id.check_box).performClick();
        login.findViewById(com.braberio.watermelon.login.R.id.btn_login).performClick();
        settle();

        GameDetailServiceProvider.INSTANCE.toGameDetail(host, "1");
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        detail.findViewById(com.braberio.watermelon.detail.R.id.btn_fast_play).performClick();
        settle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PriviLioActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PriviLioActivity> controller = Robolectric.buildActivity(PriviLioActivity.class, next).setup();
        PriviLioActivity play = controller.get();
        settle();
        assertTrue(AtKit.isPlaying);
        assertEquals(server.account("13800138007").playToken, PriviLioManager.getInstance().getPlayToken());
        assertSame(play.findViewById(R.id.hmcp_view), PriviLioSdk.INSTANCE.getPriviLioVideoView().getParent());

        tap(play.findViewById(R.id.layout_setting));
        settle();
        Fragment settings = play.getSupportFragmentManager().findFragmentByTag("OperationSettingsFragment");
        assertTrue(settings.isVisible());
        RecyclerView menu = settings.requireView().findViewById(R.id.operation_settings_list);
        assertEquals(2, menu.getChildCount());
        controller.destroy();
        AtKit.free();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
