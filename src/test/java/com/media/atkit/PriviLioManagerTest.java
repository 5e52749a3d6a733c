package com.media.atkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.media.sdk.MediaSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The SDK's own rules: held modifier keys travel as one mask with every key, and repeated scenes are dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PriviLioManagerTest {

    @Before
    public void init() {
        MediaSdk.sent.clear();
        PriviLioManager.getInstance().init(RuntimeEnvironment.getApplication(), "mjb", "key");
    }

    @After
    public void free() {
        PriviLioManager.getInstance().release();
        AtKit.free();
    }

    @Test
    public void heldModifiersAreSentAsOneMask() {
        AtKit.sendKeyboardData2(224, 0, 0); // left ctrl down
        AtKit.sendKeyboardData2(229, 0, 0); // right shift down
        AtKit.sendKeyboardData2(4, 0, 0);   // A down
        AtKit.sendKeyboardData2(224, 1, 0); // left ctrl up
        AtKit.sendKeyboardData2(229, 1, 0); // right shift up

        assertEquals(List.of("keyboard 0 224 1 0", "keyboard 0 229 17 0", "keyboard 0 4 17 0", "keyboard 1 224 16 0",
                "keyboard 1 229 0 0"), MediaSdk.sent);
    }

    @Test
    public void aRepeatedSceneWithin120msIsDropped() {
        List<String> queue = new ArrayList<>();
        PriviLioManager.getInstance().setListener(new RecordingListener(queue));

        PriviLioManager.getInstance().onSceneChange("queueInfo", "{\"ranking\":2,\"avgTime\":30}");
        PriviLioManager.getInstance().onSceneChange("queueInfo", "{\"ranking\":2,\"avgTime\":30}");
        PriviLioManager.getInstance().onSceneChange("queueInfo", "{\"ranking\":0,\"avgTime\":0}");

        assertEquals(List.of("30/2", "0/0"), queue);
        assertTrue(PriviLioManager.getInstance().isQueueSuccess());
    }

    private static class RecordingListener implements com.media.atkit.listeners.AnTongManagerListener {
        private final List<String> queue;

        RecordingListener(List<String> queue) {
            this.queue = queue;
        }

        @Override public void onQueueInfo(int avgTime, int ranking, int waitingPeople, int waitingTotalNum) {
            queue.add(avgTime + "/" + ranking);
        }

        @Override public void gameReady() { }
        @Override public void gameStartClose() { }
        @Override public void gameWindowsReady() { }
        @Override public void onConnected() { }
        @Override public void onConnecting() { }
        @Override public void onCursorInfo(com.media.sdk.CursorData data) { }
        @Override public void onCursorPos(int x, int y) { }
        @Override public void onDisconnect() { }
        @Override public void onEventNotification(int code, String msg) { }
        @Override public void onPlayError(int code, String msg) { }
        @Override public void onPlayErrorStop(int code, String msg) { }
        @Override public void onResolutionChanged(com.media.atkit.beans.ResolutionChanged resolutionChanged) { }
        @Override public void onTimeoutWarning() { }
        @Override public void onVideoDelayInfo(com.media.atkit.beans.VideoDelayInfo videoDelayInfo) { }
        @Override public void pinCodeResult(int code, String apiUrl, String reapi, int runid) { }
        @Override public void play(String msg) { }
        @Override public void playBack(String msg) { }
        @Override public void powerChange(int reason) { }
        @Override public void powerQuery(int onlyId, org.json.JSONArray jsonArray) { }
    }
}
