package com.braberio.open.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.braberio.open.LxShellTest;
import com.braberio.open.R;
import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.ui.LxGfQueueActivity;
import com.braberio.open.lx.ui.LxNativePlayActivity;
import com.braberio.open.lx.ui.LxQueuePlaceholderActivity;

import com.media.atkit.AtKit;
import com.media.atkit.PriviLioManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** S14 play, S15 in-play console, S16 custom key layouts, S17 queue, S18 account rental in play. */
public class LxPlayJobsTest extends LxShellTest {

    @Test
    public void playSignsStartsThePlayerAndKeepsTheSessionAlive() {
        // S14: the route from the queue opens the play screen; it asks for sign data, starts the
        // AtKit player with it and reports the session as active.
        login("13800000014");
        Activity host = host();
        LxNavigator.openPlayFromQueue(host, "1", "at-10001");
        LxNativePlayActivity play = next(host);
        waitFor(() -> AtKit.isPlaying);
        assertTrue(received("privilio/getSignData").contains("at-10001") || received("privilio/getSignData").contains("\"1\""));
        assertEquals(server.account("13800000014").playToken, PriviLioManager.getInstance().getPlayToken());
        waitFor(() -> received("user/activePlayTime").length() > 0);
    }

    @Test
    public void queueFollowsThePositionAndEntersPlayWhenItsTurnComes() {
        // S17: the peak queue shows the server's position, plays match-three meanwhile, and opens
        // the play screen once heartbeats bring the position to 0.
        login("13800000017");
        Activity host = host();
        LxNavigator.openPlayGfQueue(host, "1", "at-10001", 0, 0, 0, false);
        LxGfQueueActivity queue = next(host);
        waitFor(() -> screen(queue).matches("(?s).*高峰通道排队 [1-9] 人.*"));
        assertEquals(View.VISIBLE, queue.findViewById(R.id.gfQueueMiniGame).getVisibility());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return shadowOf(queue).peekNextStartedActivity() != null;
        });
        Intent play = shadowOf(queue).getNextStartedActivity();
        assertEquals("com.braberio.open.lx.ui.LxPlayActivity", play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra("extra_skip_duration_gate", false));
        assertTrue(received("queue/heartbeat").split("\n").length >= 3);
    }

    @Test
    public void leavingTheQueueTellsThePlayScreen() {
        // S17: leaving through the exit dialog sends QUEUE_EXIT and closes the queue.
        login("13800000018");
        Activity host = host();
        LxNavigator.openPlayQueue(host, "1", "at-10001", "");
        LxQueuePlaceholderActivity queue = next(host);
        waitFor(() -> screen(queue).matches("(?s).*共 [1-9] 人排队.*"));
        queue.findViewById(R.id.backButtonGroup).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitQueueButton).performClick();
        assertTrue(queue.isFinishing());
        assertEquals(LxQueuePlaceholderActivity.ACTION_QUEUE_EXIT,
                shadowOf(app()).getBroadcastIntents().get(shadowOf(app()).getBroadcastIntents().size() - 1).getAction());
    }
}
