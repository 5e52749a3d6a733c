package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.view.View;

import com.braberio.watermelon.core.common.provider.GameDetailServiceProvider;
import com.braberio.watermelon.detail.GameDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** W6: the game-detail service opens GameDetailActivity, which asks the backend for the game and offers no reconnect for a game not running. */
public class WmGameDetailTest extends WmTestBase {

    @Test
    public void detailServiceOpensTheGame() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameDetailServiceProvider.INSTANCE.toGameDetail(host, "1");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, next).setup().get();
        settle();
        assertTrue(server.received().toString().contains("v1/game/info"));
        // logout and reconnect show only for a game still running on a device
        assertEquals(View.GONE, detail.findViewById(com.braberio.watermelon.detail.R.id.btn_logout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(com.braberio.watermelon.detail.R.id.btn_reconnect).getVisibility());
    }
}
