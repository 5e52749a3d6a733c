package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.watermelon.main.R;
import com.braberio.watermelon.main.ui.setting.SystemSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** W3: the system-setting route opens SystemSettingActivity with its setting list. */
public class WmSettingsTest extends WmTestBase {

    @Test
    public void settingRouteShowsTheSettingList() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/main/activity/system_setting").navigation(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemSettingActivity.class.getName(), next.getComponent().getClassName());
        SystemSettingActivity setting = Robolectric.buildActivity(SystemSettingActivity.class, next).setup().get();
        settle();
        RecyclerView list = setting.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
