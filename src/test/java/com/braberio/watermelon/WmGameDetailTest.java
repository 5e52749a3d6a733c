package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.ui.LxPlayActivity;
import com.braberio.watermelon.control.KaoPuYunActivity;
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider;
import com.braberio.watermelon.detail.GameDetailActivity;
import com.braberio.watermelon.detail.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** W6: the game-detail service opens GameDetailActivity, which asks the backend for the game and offers no reconnect for a game not running; a running game leads back into play. */
public class WmGameDetailTest extends WmTestBase {

    @Test
    public void detailServiceOpensTheGame() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameDetailServiceProvider.INSTANCE.toGameDetail(host, "3");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, next).setup().get();
        settle();
        assertTrue(server.received().toString().contains("v1/game/info"));
        // logout and reconnect show only for a game still running on a device
        assertEquals(View.GONE, detail.findViewById(com.braberio.watermelon.detail.R.id.btn_logout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(com.braberio.watermelon.detail.R.id.btn_reconnect).getVisibility());
    }

    /** With game 1 running (opened by the app's play), game 2's detail shows the reconnect dialog; "back" reconnects to the running game's device through its server room, and play opens. */
    @Test
    public void reconnectDialogLeadsBackIntoPlay() {
        Activity host = login("13800138033");
        // the app's play opens game 1 at the server
        LxNavigator.openPlayFromQueue(host, "1", "at-10001");
        Robolectric.buildActivity(LxPlayActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        for (int i = 0; i < 300 && server.account("13800138033").play == null; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertNotNull(server.account("13800138033").play);

        GameDetailServiceProvider.INSTANCE.toGameDetail(host, "2");
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        while (shadowOf(detail).getNextStartedActivityForResult() != null) ; // only what the reconnect starts
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_reconnect).performClick();
        ShadowActivity.IntentForResult play = null;
        for (int i = 0; i < 20 && play == null; i++) {
            settle();
            play = shadowOf(detail).getNextStartedActivityForResult();
        }
        assertEquals(KaoPuYunActivity.class.getName(), play.intent.getComponent().getClassName());
        assertTrue(server.received().toString().contains("app/machine_list"));
    }
}
