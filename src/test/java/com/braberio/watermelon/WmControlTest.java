package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.watermelon.control.KaoPuYunActivity;
import com.braberio.watermelon.control.ui.activity.KeyboardSelectActivity;
import com.braberio.watermelon.core.common.provider.ControlServiceProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

/** W7 and W8: the control service reaches the KaoPuYun route; the keyboard-select route lists the backend's layout categories. */
public class WmControlTest extends WmTestBase {

    @Test
    public void controlServiceOpensKaoPuYun() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ControlServiceProvider.INSTANCE.toKaoPuYun(host);
        Intent next = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(KaoPuYunActivity.class.getName(), next.getComponent().getClassName());
        KaoPuYunActivity game = Robolectric.buildActivity(KaoPuYunActivity.class, next).setup().get();
        assertTrue(game.findViewById(com.braberio.watermelon.control.R.id.fragment_container_view) != null);
    }

    @Test
    public void keyboardSelectListsCategories() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ARouter.getInstance().build("/control/keyboard_select").navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(KeyboardSelectActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(KeyboardSelectActivity.class, next).setup();
        settle();
        assertTrue(server.received().toString().contains("hot_key/list"));
    }
}
