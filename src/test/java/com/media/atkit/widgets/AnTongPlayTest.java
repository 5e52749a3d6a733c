package com.media.atkit.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.braberio.watermelon.core.base.utils.PriviLioSdk;
import com.braberio.watermelon.core.model.game.SignInfo;
import com.media.atkit.AtKit;
import com.media.atkit.Constants;
import com.media.atkit.PriviLioManager;
import com.media.atkit.beans.ChannelInfo;
import com.media.atkit.beans.ControlInfo;
import com.media.atkit.enums.StopGameStatus;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.listeners.OnContronListener;
import com.media.atkit.listeners.OnGameIsAliveListener;
import com.media.sdk.MediaSdk;
import com.privilio.gamepad.input.ControllerHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Sign data → PriviLioSdk → AnTongVideoView plays through AtKit → a key press and a gamepad report reach the game's server → stop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnTongPlayTest {
    private final List<Integer> statuses = new ArrayList<>();
    private AnTongVideoView view;

    @Before
    public void play() {
        MediaSdk.sent.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PriviLioSdk.INSTANCE.initPriviLioVideoView(activity);
        view = PriviLioSdk.INSTANCE.getPriviLioVideoView();
        activity.setContentView(view);
        view.setHmcpPlayerListener(new AnTongPlayerListener() {
            @Override
            public void privilioPlayerStatusCallback(String callback) {
                try {
                    statuses.add(new JSONObject(callback).getInt("status"));
                } catch (Exception e) {
                    throw new AssertionError(callback, e);
                }
            }

            @Override
            public void onPlayerError(int errorCode, String errorInfo) {
                statuses.add(errorCode);
            }
        });
        // the sign data privilio/getSignData answers with
        SignInfo sign = new SignInfo("cloud-app", "", "1", "2", "game-1", "e30=", "5d41402abc4b2a76b9719d911017c592", "md5",
                "1700000000000", "{\"userID\":\"10001\",\"userToken\":\"token-of-10001\",\"flag\":0}", "play-token-1", "lx");
        PriviLioSdk.INSTANCE.playNew(activity, "10001", "token-of-10001", sign);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void release() {
        PriviLioSdk.INSTANCE.onDestroy();
        AtKit.free();
    }

    @Test
    public void signDataPlaysThenInputReachesTheServerAndStops() throws InterruptedException {
        assertTrue(AtKit.isPlaying);
        assertEquals("play-token-1", PriviLioManager.getInstance().getPlayToken());
        assertTrue(statuses.toString(), statuses.containsAll(List.of(2, 104, 102)));

        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        view.sendControllerInput((short) 0, (short) 1, 0x1000, (short) 0, (short) 255, (short) 0, (short) 0, (short) 0, (short) 0, 0);
        assertTrue(MediaSdk.sent.toString(),
                MediaSdk.sent.containsAll(List.of("keyboard 0 4 0 0", "keyboard 1 4 0 0", "gamepad 4096 0 255 0 0 0")));
        // userLast: the user whose session plays has a running game, another user has none
        List<Object> running = new ArrayList<>();
        PriviLioManager.getInstance().checkPlayingGame("10001", recorder(running));
        PriviLioManager.getInstance().checkPlayingGame("10002", recorder(running));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, running.size());
        assertTrue(running.toString(), running.get(0) instanceof ChannelInfo);
        assertEquals("none", running.get(1));

        PriviLioSdk.INSTANCE.stopGame();
        shadowOf(Looper.getMainLooper()).idle();
        // the server reports the end from the library's own thread
        long end = System.currentTimeMillis() + 25_000;
        while (AtKit.stopGameStatus != StopGameStatus.StopGameDefault && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse(AtKit.isPlaying);
        assertEquals(StopGameStatus.StopGameDefault, AtKit.stopGameStatus);
        // and once the game has ended, none for that user either
        running.clear();
        PriviLioManager.getInstance().checkPlayingGame("10001", recorder(running));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("none"), running);
    }

    @Test
    public void controlUsersCanStillBeQueriedAfterControlChangesHands() {
        Constants.POWER_CHANGE_QUERY = false;
        List<String> answers = new ArrayList<>();
        OnContronListener control = new OnContronListener() {
            @Override
            public void controlDistribute(boolean success, List<ControlInfo> controlInfos) {
                answers.add("distribute " + success);
            }

            @Override
            public void controlQuery(boolean success, List<ControlInfo> controlInfos, String msg) {
                answers.add("query " + success);
            }

            @Override
            public void pinCodeResult(boolean success, String playToken, String pinCode, String msg) {
            }
        };
        view.queryControlUsers(control);
        shadowOf(Looper.getMainLooper()).idle();
        PriviLioManager.getInstance().onSceneChange("powerQuery", "{\"code\":0,\"players\":[],\"n\":1}");
        // control changes hands: the view asks again by itself and the server answers that query
        PriviLioManager.getInstance().onSceneChange("powerChange", "{\"code\":0}");
        shadowOf(Looper.getMainLooper()).idle();
        PriviLioManager.getInstance().onSceneChange("powerQuery", "{\"code\":0,\"players\":[],\"n\":2}");
        // later the user asks who holds control
        view.queryControlUsers(control);
        shadowOf(Looper.getMainLooper()).idle();
        PriviLioManager.getInstance().onSceneChange("powerQuery", "{\"code\":0,\"players\":[],\"n\":3}");

        assertEquals(List.of("query true", "distribute true", "query true"), answers);
    }

    /** A D-pad held as a key stays held while a stick moves; the hat axes still press and release the D-pad. */
    @Test
    public void aHeldDpadKeyStaysHeldWhileAStickMoves() {
        List<Integer> buttons = new ArrayList<>();
        ControllerHandler handler = new ControllerHandler(view.getContext(), (number, mask, flags, lt, rt, lx, ly, rx, ry, device) -> buttons.add(flags));
        handler.handleButtonDown(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        handler.handleMotionEvent(joystick(MotionEvent.AXIS_X, 0.5f));
        handler.handleButtonUp(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        handler.handleMotionEvent(joystick(MotionEvent.AXIS_HAT_X, -1f));
        handler.handleMotionEvent(joystick(MotionEvent.AXIS_HAT_X, 0f));

        int left = ControllerHandler.LEFT_FLAG;
        assertEquals(List.of(left, left, 0, left, 0), buttons);
    }

    private static MotionEvent joystick(int axis, float value) {
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(axis, value);
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[]{new MotionEvent.PointerProperties()},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_JOYSTICK, 0);
    }

    private static OnGameIsAliveListener recorder(List<Object> answers) {
        return new OnGameIsAliveListener() {
            @Override
            public void success(ChannelInfo channelInfo) {
                answers.add(channelInfo == null ? "none" : channelInfo);
            }

            @Override
            public void fail(String errorMsg) {
                answers.add(errorMsg);
            }
        };
    }
}
