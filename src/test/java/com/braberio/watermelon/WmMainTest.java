package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.braberio.watermelon.core.common.provider.MainServiceProvider;
import com.braberio.watermelon.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** W1: MainService.toMain opens MainActivity; Home shows its three tabs and loads its lists from the backend. */
public class WmMainTest extends WmTestBase {

    @Test
    public void toMainOpensHomeWithItsTabs() {
        Application app = RuntimeEnvironment.getApplication();
        MainServiceProvider.INSTANCE.toMain(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        TabLayout tabs = main.findViewById(com.braberio.watermelon.main.R.id.tab_layout);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("玩过", tabs.getTabAt(2).getText().toString());
        assertTrue(server.received().toString().contains("/v1/operation/banners"));
    }
}
