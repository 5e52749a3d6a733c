package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.backend.hmcp.HmcpSaasStandIn;
import com.braberio.watermelon.control.PriviLioActivity;
import com.braberio.watermelon.control.PrivilinActivity;
import com.braberio.watermelon.core.common.constant.ARouterNavigation;
import com.braberio.watermelon.control.R;
import com.braberio.watermelon.control.ui.fragment.OffMachineSettlementFragment;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider;
import com.braberio.watermelon.core.common.provider.LoginServiceProvider;
import com.braberio.watermelon.detail.GameDetailActivity;
import com.braberio.watermelon.login.ui.LoginActivity;
import com.media.atkit.AtKit;
import com.media.atkit.PriviLioManager;
import com.media.sdk.MediaSdk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** W7: the hmcp route plays in PrivilinActivity; the game detail's play button signs the game, starts the AtKit session and opens PriviLioActivity, whose float menu opens the settings (which reach the player) and the settlement (which ends the play). */
public class WmPlayTest extends WmTestBase {
    private ActivityController<PriviLioActivity> controller;

    @After
    public void endPlay() {
        if (controller != null) controller.destroy();
    }

    @Test
    public void playButtonOpensPriviLioWithTheSessionAndItsSettings() {
        PriviLioActivity play = play("13800138007");
        assertTrue(AtKit.isPlaying);
        assertEquals(server.account("13800138007").playToken, PriviLioManager.getInstance().getPlayToken());
        assertSame(play.findViewById(R.id.hmcp_view), PriviLioSdk.INSTANCE.getPriviLioVideoView().getParent());

        RecyclerView menu = openSettings(play).requireView().findViewById(R.id.operation_settings_list);
        assertEquals(2, menu.getChildCount());
    }

    @Test
    public void aSettingChangedInPlayIsSavedForTheGame() {
        PriviLioActivity play = play("13800138008");
        // the game's saved settings load a second after the start (none saved yet)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        CheckBox vibration = openSettings(play).requireView().findViewById(R.id.vibration_switch);
        vibration.performClick();
        settle();
        assertEquals(vibration.isChecked(), server.account("13800138008").controls.get("at-10001").optBoolean("vibration"));
    }

    /** Clarity, fps and mouse type chosen in the play settings reach the player, which passes them to the game's server. */
    @Test
    public void playSettingsReachThePlayer() {
        PriviLioActivity play = play("13800138010");
        MediaSdk.sent.clear();
        View settings = openSettings(play).requireView();
        // 触屏
        item(settings, R.id.equipment_operation_mode_list, 1).performClick();
        // 画面设置
        item(settings, R.id.operation_settings_list, 1).performClick();
        settle();
        // 高清, then 60 fps
        item(settings, R.id.definition_mode_list, 2).performClick();
        item(settings, R.id.fps_mode_list, 1).performClick();
        settle();
        assertTrue(MediaSdk.sent.toString(), MediaSdk.sent.containsAll(List.of("mouseMode 2", "bitrate 3000", "fps 60")));
    }

    /** Leaving through the float menu and confirming the settlement stops the game and ends the play screen. */
    @Test
    public void confirmingTheSettlementEndsThePlay() throws InterruptedException {
        PriviLioActivity play = play("13800138011");
        tap(play.findViewById(R.id.layout_back));
        DialogFragment settlement = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag(OffMachineSettlementFragment.Companion.getTAG());
        settlement.requireView().findViewById(R.id.confirm).performClick();
        awaitTrue(play::isFinishing);
        assertEquals(998, shadowOf(play).getResultCode());
    }

    /** W7 (hmcp): the hmcp route opens PrivilinActivity, which plays over the SaaS and its signal v2 websocket and stops on close. */
    @Test
    public void hmcpRouteOpensPrivilinThatPlaysAndStops() throws Exception {
        Activity host = login("13800138009");
        HmcpSaasStandIn saas = HmcpSaasStandIn.start();
        System.setProperty("lx.server", saas.baseUrl());
        try {
            ARouterNavigation.INSTANCE.toHmcp(host, "com.game", 1);
            Intent next = shadowOf(host).getNextStartedActivityForResult().intent;
            // the provider's values, which the app's config would deliver
            next.putExtra(PrivilinActivity.EXTRA_BID, "bid").putExtra(PrivilinActivity.EXTRA_ACCESS_KEY, "key")
                    .putExtra(PrivilinActivity.EXTRA_CHANNEL_ID, "channel");
            ActivityController<PrivilinActivity> game = Robolectric.buildActivity(PrivilinActivity.class, next).setup();
            awaitTrue(() -> !saas.signalMessages().isEmpty());
            assertEquals("getCloudService com.game", saas.received().get(0).getString("action") + " " + saas.received().get(0).getString("appName"));
            game.destroy();
            awaitTrue(() -> saas.sessions().isEmpty());
        } finally {
            System.setProperty("lx.server", server.baseUrl());
            saas.stop();
        }
    }

    private static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Logs in through the login route with the backend's code. */
    private Activity login(String phone) {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoginServiceProvider.INSTANCE.login(host);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(com.braberio.watermelon.login.R.id.et_phone)).setText(phone);
        login.findViewById(com.braberio.watermelon.login.R.id.id_get_code).performClick();
        settle();
        ((EditText) login.findViewById(com.braberio.watermelon.login.R.id.et_code)).setText(server.loginCode(phone));
        login.findViewById(com.braberio.watermelon.login.R.id.check_box).performClick();
        login.findViewById(com.braberio.watermelon.login.R.id.btn_login).performClick();
        // the login button is debounced for a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        return host;
    }

    /** Logs in, opens game 1's detail and presses play: the detail signs, starts the session and routes to PriviLioActivity. */
    private PriviLioActivity play(String phone) {
        Activity host = login(phone);
        GameDetailServiceProvider.INSTANCE.toGameDetail(host, "1");
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        detail.findViewById(com.braberio.watermelon.detail.R.id.btn_fast_play).performClick();
        settle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PriviLioActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(PriviLioActivity.class, next).setup();
        settle();
        return controller.get();
    }

    /** Taps the float menu's setting entry; the operation settings dialog shows. */
    private static Fragment openSettings(PriviLioActivity play) {
        tap(play.findViewById(R.id.layout_setting));
        Fragment settings = play.getSupportFragmentManager().findFragmentByTag("OperationSettingsFragment");
        assertTrue(settings.isVisible());
        return settings;
    }

    /** An item of a settings list, scrolled into view (the dialog is laid out narrow on the test display). */
    private static View item(View settings, int listId, int position) {
        RecyclerView list = settings.findViewById(listId);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps a float-menu entry (it takes touches, not clicks). */
    private static void tap(View entry) {
        long now = SystemClock.uptimeMillis();
        entry.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        entry.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }
}
