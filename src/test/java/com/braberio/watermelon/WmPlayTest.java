package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.braberio.backend.hmcp.HmcpSaasStandIn;
import com.braberio.watermelon.control.KaoPuYunActivity;
import com.braberio.watermelon.control.PriviLioActivity;
import com.braberio.watermelon.control.PrivilinActivity;
import com.braberio.watermelon.control.R;
import com.braberio.watermelon.control.ui.fragment.OffMachineSettlementFragment;
import com.braberio.watermelon.control.ui.fragment.privilio.PriviLioFragment;
import com.braberio.watermelon.control.viewmodel.KaoPuYunFragmentViewModel;
import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.braberio.watermelon.core.common.constant.MobileirdcAppCode;
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider;
import com.braberio.watermelon.detail.GameDetailActivity;
import com.braberio.watermelon.detail.GameDetailViewModel;
import com.media.atkit.AtKit;
import com.media.atkit.PriviLioManager;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.widgets.HmcpVideoView;
import com.media.sdk.MediaSdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.webrtc.DataChannel;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The hmcp route from the dispatch plays in PrivilinActivity; the game detail's play button signs the game, starts the AtKit session and opens PriviLioActivity, whose float menu opens the settings (which reach the player) and the settlement (which ends the play). */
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
        // the float menu starts collapsed; its button spreads it
        assertEquals(View.GONE, play.findViewById(R.id.right_area).getVisibility());
        tap(play.findViewById(R.id.control_button));
        assertEquals(View.VISIBLE, play.findViewById(R.id.right_area).getVisibility());

        RecyclerView menu = openSettings(play).requireView().findViewById(R.id.operation_settings_list);
        assertEquals(2, menu.getChildCount());
    }

    @Test
    public void aSettingChangedInPlayIsSavedForTheGame() {
        int before = server.received().size();
        PriviLioActivity play = play("13800138008");
        // the game's saved settings load a second after the start (none saved yet)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> server.received().subList(before, server.received().size()).toString().contains("getControl"), () -> "the game's saved settings read");
        CheckBox vibration = openSettings(play).requireView().findViewById(R.id.vibration_switch);
        vibration.performClick();
        waitFor(() -> server.account("13800138008").controls.containsKey("1"), () -> "the game's settings saved");
        assertEquals(vibration.isChecked(), server.account("13800138008").controls.get("1").optBoolean("vibration"));
    }

    /** Clarity, fps and mouse type chosen in the play settings reach the player, which passes them to the game's server. */
    @Test
    public void playSettingsReachThePlayer() {
        PriviLioActivity play = play("13800138010");
        MediaSdk.sent.clear();
        View settings = openSettings(play).requireView();
        // 触屏
        item(settings, R.id.equipment_operation_mode_list, 1).performClick();
        settle();
        // the chosen mouse mode row is highlighted behind its white title
        assertEquals(0xFF223146, ((ColorDrawable) item(settings, R.id.equipment_operation_mode_list, 1).getBackground().getCurrent()).getColor());
        // 画面设置
        item(settings, R.id.operation_settings_list, 1).performClick();
        settle();
        // 高清, then 60 fps
        item(settings, R.id.definition_mode_list, 2).performClick();
        item(settings, R.id.fps_mode_list, 1).performClick();
        waitFor(() -> MediaSdk.sent.containsAll(List.of("mouseMode 2", "video bitrate 3000", "video fps 60")), () -> "the settings reaching the player: " + MediaSdk.sent);
        // the chosen clarity row is highlighted behind its white title
        assertEquals(0xFF223146, ((ColorDrawable) item(settings, R.id.definition_mode_list, 2).getBackground().getCurrent()).getColor());
        assertTrue(MediaSdk.sent.toString(), MediaSdk.sent.containsAll(List.of("mouseMode 2", "video bitrate 3000", "video fps 60")));
    }

    /** Leaving through the float menu and confirming the settlement stops the game and ends the play screen. */
    @Test
    public void confirmingTheSettlementEndsThePlay() {
        PriviLioActivity play = play("13800138011");
        tap(play.findViewById(R.id.layout_back));
        DialogFragment settlement = (DialogFragment) play.getSupportFragmentManager().findFragmentByTag(OffMachineSettlementFragment.Companion.getTAG());
        settlement.requireView().findViewById(R.id.confirm).performClick();
        waitFor(play::isFinishing);
        assertEquals(MobileirdcAppCode.RESULT_ON_GET_OFF, shadowOf(play).getResultCode());
    }

    /** Sign play has no dispatch, so no connect config is stored: the play screen's user-detail read (what its timer runs) ends without a throw. */
    @Test
    public void signPlayReadsTheUserDetailWithoutAThrow() {
        Fragment screen = play("13800138012").getSupportFragmentManager().findFragmentById(R.id.fragment_container_view);
        List<Throwable> thrown = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            ((PriviLioFragment) screen).getUserControlInfo();
            Job reads = JobKt.getJob(ViewModelKt.getViewModelScope(new ViewModelProvider(screen).get(KaoPuYunFragmentViewModel.class)).getCoroutineContext());
            waitFor(() -> !reads.getChildren().iterator().hasNext(), () -> "the read's end");
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals(List.of(), thrown);
    }

    /** KaoPuYun with two minutes of play time left shows the low-balance lock, whose two minutes count down; at their end the screen closes with the get-off result (998), on which the detail logs out of the room. */
    @Test
    public void kaoPuYunLowBalanceLockCountsDownToGetOff() {
        Activity host = login("13800138013");
        server.account("13800138013").remainSeconds = 120;
        // game 3 has no queue: the dispatch's device opens the room's session, and the detail goes to the KaoPuYun screen
        GameDetailActivity detail = detail(host, "3");
        Intent next = switchDevicesTo(detail, KaoPuYunActivity.class);
        KaoPuYunActivity play = Robolectric.buildActivity(KaoPuYunActivity.class, next).setup().get();
        TextView countDown = play.findViewById(R.id.text_view_center_count_down);
        waitFor(() -> countDown.getText().toString().matches("存档保留时间:.*0[12]:\\d\\d"), () -> "the lock's countdown: " + countDown.getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(play.isFinishing());
        assertEquals(MobileirdcAppCode.RESULT_ON_GET_OFF, shadowOf(play).getResultCode());
        shadowOf(detail).receiveResult(next, MobileirdcAppCode.RESULT_ON_GET_OFF, null);
        waitFor(() -> server.account("13800138013").play == null, () -> "the room's logout");
    }

    /** AtKit play with two minutes of play time left, while a room session is held, shows the same lock; its 下机 stops the game and closes the play screen with the get-off result (998). */
    @Test
    public void atKitPlayLowBalanceLockEndsThePlay() {
        Activity host = login("13800138014");
        server.account("13800138014").remainSeconds = 120;
        // game 3's dispatch holds a room session, whose user detail the play screen reads
        switchDevicesTo(detail(host, "3"), KaoPuYunActivity.class);
        PriviLioActivity play = play(host, "13800138014");
        View getOff = play.findViewById(R.id.btn_get_off);
        waitFor(getOff::isShown, () -> "the low-balance lock");
        getOff.performClick();
        waitFor(play::isFinishing, () -> "the game's stop");
        assertEquals(MobileirdcAppCode.RESULT_ON_GET_OFF, shadowOf(play).getResultCode());
        waitFor(() -> !AtKit.isPlaying, () -> "the game's end");
    }

    /** Switching devices on game 2's detail gets an hmcp device from the dispatch, whose provider settings take the route to PrivilinActivity; it plays over the SaaS, a touch, the W key, gamepad button A and the layout's virtual W key reach the input channel, and closing stops the session and its transport. */
    @Test
    public void hmcpRouteFromTheDispatchPlaysTakesInputAndCloses() throws Exception {
        Activity host = login("13800138009");
        // the dispatch's device arrives as a SupplierEvent on the detail, which routes to PrivilinActivity
        Intent next = switchDevicesTo(detail(host, "2"), PrivilinActivity.class);
        // the hmcp SaaS is a server of its own: from here the SDK's requests go to its stand-in
        HmcpSaasStandIn saas = HmcpSaasStandIn.start();
        System.setProperty("lx.server", saas.baseUrl());
        try {
            int channelsBefore = DataChannel.created.size();
            ActivityController<PrivilinActivity> game = Robolectric.buildActivity(PrivilinActivity.class, next).setup();
            HmcpVideoView view = (HmcpVideoView) ((ViewGroup) game.get().findViewById(R.id.content)).getChildAt(0);
            waitFor(() -> view.mHMInput != null && view.mHMInput.isConnected());
            DataChannel input = DataChannel.created.stream().skip(channelsBefore).filter(c -> c.label().equals("input")).findFirst().get();
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2F, view.getHeight() / 4F, 0));
            game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_W));
            game.get().dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A, 0, 0, 1, 0, 0, InputDevice.SOURCE_GAMEPAD));
            view.showVirtualKeyboardInner(true);
            // the layout's W key has its corner at (0.1, 0.6) of the landscape screen the layout is placed on
            float keyX = HmVirtualDeviceManager.containerWidth * 0.1F + 5, keyY = HmVirtualDeviceManager.containerHeight * 0.6F + 5;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, keyX, keyY, 0));
            waitFor(() -> input.sent.size() >= 4);

            JSONObject request = saas.received().get(0);
            assertEquals("getCloudService com.example.swordlake leplay-access-key leplay-channel", request.getString("action") + " "
                    + request.getString("appName") + " " + request.getString("accessKeyId") + " " + request.getString("channelId"));
            List<String> sent = new ArrayList<>();
            for (DataChannel.Buffer buffer : input.sent) {
                sent.add(new String(buffer.data.array(), StandardCharsets.ISO_8859_1));
            }
            // raw input text (type 1): the touch as an ARM mouse down, the W key's PC code, the gamepad button; then the virtual W key as a GSSDK key frame
            assertEquals(Arrays.asList("\u0001mouse:1:0.5000,0.2500", "\u0001keyDown:87", "\u0001gamePad:" + KeyEvent.keyCodeToString(KeyEvent.KEYCODE_BUTTON_A) + ":1",
                    new String(ProtoBufUtil.sendKeyboard(GSSDK.OneInputOPData.InputOP.OP_KEY_KEY_W, GSSDK.OneInputOPData.InputState.OP_STATE_DOWN),
                            StandardCharsets.ISO_8859_1)), sent.subList(0, 4));

            game.destroy();
            waitFor(() -> saas.sessions().isEmpty() && saas.openSignals().isEmpty());
            assertTrue(DataChannel.created.subList(channelsBefore, DataChannel.created.size()).stream()
                    .allMatch(c -> c.state() == DataChannel.State.CLOSED));
        } finally {
            System.setProperty("lx.server", server.baseUrl());
            saas.stop();
        }
    }

    /** The pad hidden in the play settings and shown again stays shown: the settings opened again show the hide switch off. */
    @Test
    public void aPadShownAgainStaysShown() {
        PriviLioActivity play = play("13800138015");
        View settings = openSettings(play).requireView();
        CheckBox hide = settings.findViewById(R.id.hide_keyboard_switch);
        hide.performClick();
        hide.performClick();
        settings.findViewById(R.id.setting_close).performClick();
        settle();
        assertFalse(((CheckBox) openSettings(play).requireView().findViewById(R.id.hide_keyboard_switch)).isChecked());
    }

    /** Logs in, opens game 1's detail and presses play: the detail signs, starts the session and routes to PriviLioActivity. */
    private PriviLioActivity play(String phone) {
        return play(login(phone), phone);
    }

    private PriviLioActivity play(Activity host, String phone) {
        GameDetailServiceProvider.INSTANCE.toGameDetail(host, "1");
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(com.braberio.watermelon.detail.R.id.tv_game_name)).length() > 0, () -> "game 1's detail");
        detail.findViewById(com.braberio.watermelon.detail.R.id.btn_fast_play).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, () -> "the play screen");
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PriviLioActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(PriviLioActivity.class, next).setup();
        waitFor(() -> AtKit.isPlaying && server.account(phone).playToken.equals(PriviLioManager.getInstance().getPlayToken()), () -> "the game playing");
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

    /** Opens the game's detail, once it has loaded. */
    private static GameDetailActivity detail(Activity host, String gameId) {
        GameDetailServiceProvider.INSTANCE.toGameDetail(host, gameId);
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> new ViewModelProvider(detail).get(GameDetailViewModel.class).getGameLiveData().getValue() != null, () -> "game " + gameId + "'s detail");
        return detail;
    }

    /** Switches devices on the detail: returns the screen the dispatch's device routes to. */
    private static Intent switchDevicesTo(GameDetailActivity detail, Class<?> screen) {
        new ViewModelProvider(detail).get(GameDetailViewModel.class).switchDevices();
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent started = shadowOf(detail).getNextStartedActivity(); started != null && next[0] == null; started = shadowOf(detail).getNextStartedActivity()) {
                if (screen.getName().equals(started.getComponent().getClassName())) next[0] = started;
            }
            return next[0] != null;
        }, () -> screen.getSimpleName());
        return next[0];
    }
}
