package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.view.View;

import com.braberio.open.lx.core.LxNavigator;
import com.braberio.open.lx.ui.LxPlayActivity;
import com.braberio.watermelon.control.KaoPuYunActivity;
import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider;
import com.braberio.watermelon.core.database.di.DatabaseModule;
import com.braberio.watermelon.detail.GameDetailActivity;
import com.braberio.watermelon.detail.GameDetailViewModel;
import com.braberio.watermelon.detail.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The game-detail service opens GameDetailActivity, which asks the backend for the game and offers no reconnect for a game not running; a running game leads back into play: from its own detail's buttons, or from another game's dialog. */
public class WmGameDetailTest extends WmTestBase {

    @Test
    public void detailServiceOpensTheGame() {
        Activity host = login("13800138032");
        GameDetailServiceProvider.INSTANCE.toGameDetail(host, "3");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, next).setup().get();
        // logged in, the detail asks whether a game runs: none (2)
        waitFor(() -> Integer.valueOf(2).equals(new ViewModelProvider(detail).get(GameDetailViewModel.class).getReconnectState().getValue()));
        assertTrue(server.received().toString().contains("v1/game/info"));
        // logout and reconnect show only for a game still running on a device
        assertEquals(View.GONE, detail.findViewById(com.braberio.watermelon.detail.R.id.btn_logout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(com.braberio.watermelon.detail.R.id.btn_reconnect).getVisibility());
    }

    /**
     * Game 3 (no queue), opened from Home, runs in a room session; back from play its detail finds it running and shows its
     * buttons: 重新连接 resumes that session (the same play record, a reconnect to the app), 退出登录 ends it.
     */
    @Test
    public void aRunningGamesButtonsReconnectAndLogOut() {
        login("13800138034");
        GameDetailActivity detail = detailFromHome(2);
        new ViewModelProvider(detail).get(GameDetailViewModel.class).switchDevices();
        ShadowActivity.IntentForResult play = kaoPuYun(detail);
        // the dispatch and the room started game 3: the server's play record
        assertEquals("3", server.account("13800138034").play.optString("game_id"));
        long record = server.account("13800138034").play.optLong("recordId");

        shadowOf(detail).receiveResult(play.intent, Activity.RESULT_CANCELED, null);
        View reconnect = detail.findViewById(R.id.btn_reconnect);
        waitFor(() -> reconnect.getVisibility() == View.VISIBLE);
        reconnect.performClick();
        kaoPuYun(detail);
        assertEquals(record, server.account("13800138034").play.optLong("recordId"));
        assertTrue(DatabaseModule.INSTANCE.provideAppDatabase(RuntimeEnvironment.getApplication()).currentConnectConfigDao().getCurrentConnectConfig().isReconnect());

        detail.findViewById(R.id.btn_logout).performClick();
        waitFor(() -> reconnect.getVisibility() == View.GONE);
        assertNull(server.account("13800138034").play);
    }

    /** With game 1 running (opened by the app's play), game 2's detail shows the reconnect dialog; "back" reconnects to the running game's device through its server room, and play opens. */
    @Test
    public void reconnectDialogLeadsBackIntoPlay() {
        Activity host = login("13800138033");
        // the app's play opens game 1 at the server
        LxNavigator.openPlayFromQueue(host, "1", "at-10001");
        Robolectric.buildActivity(LxPlayActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        waitFor(() -> server.account("13800138033").play != null);

        GameDetailServiceProvider.INSTANCE.toGameDetail(host, "2");
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_reconnect) != null);
        while (shadowOf(detail).getNextStartedActivityForResult() != null) ; // only what the reconnect starts
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_back_reconnect).performClick();
        kaoPuYun(detail);
        assertTrue(server.received().toString().contains("app/machine_list"));
    }

    /** Waits for the detail to start the KaoPuYun play screen (the room's session has started); other screens started are passed over. */
    private static ShadowActivity.IntentForResult kaoPuYun(GameDetailActivity detail) {
        ShadowActivity.IntentForResult[] play = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (play[0] = shadowOf(detail).getNextStartedActivityForResult()) != null
                && KaoPuYunActivity.class.getName().equals(play[0].intent.getComponent().getClassName()));
        return play[0];
    }
}
