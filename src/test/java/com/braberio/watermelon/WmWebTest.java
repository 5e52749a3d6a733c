package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.braberio.watermelon.core.common.constant.WebPageControlKt;
import com.braberio.watermelon.main.R;
import com.braberio.watermelon.main.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** W4: toWebPage opens WebActivity, which shows the title and hosts the page in its web fragment. */
public class WmWebTest extends WmTestBase {

    @Test
    public void toWebPageOpensTheH5Host() {
        Application app = RuntimeEnvironment.getApplication();
        WebPageControlKt.toWebPage("https://web.example/appH5/index.html", true, "会员", "", -1);
        settle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        settle();
        assertEquals("会员", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(1, web.getSupportFragmentManager().getFragments().size());
    }
}
