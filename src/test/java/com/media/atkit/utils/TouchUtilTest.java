package com.media.atkit.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.media.atkit.AtKit;
import com.media.atkit.PriviLioManager;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.widgets.AnTongVideoView;
import com.media.sdk.MediaSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Touch-to-mouse: in screen mode a tap moves the game's cursor to the frame point under the finger and clicks there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchUtilTest {

    @After
    public void release() {
        PriviLioManager.getInstance().release();
        AtKit.free();
    }

    @Test
    public void aTapInScreenModeClicksAtTheFramePointUnderTheFinger() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PriviLioManager.getInstance().init(activity.getApplicationContext(), "mjb", "access-key");
        AnTongVideoView view = new AnTongVideoView(activity);
        activity.setContentView(view);
        // the session's SDK object reaches the view when the game starts
        AtKit.setActionLayer(view);
        AtKit.onSceneChange("sdk_start_game", "{\"id\":\"10001\",\"pwd\":\"\"}");
        shadowOf(Looper.getMainLooper()).idle();

        PriviLioManager.getInstance().onSceneChange("resolutionChanged", "{\"width\":1920,\"height\":1080}");
        view.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1920, 1080);
        view.setTouchMode(TouchMode.TOUCH_MODE_SCREEN);
        view.mTouchUtil.setIsShowMouse(true);
        MediaSdk.sent.clear();

        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 480, 270, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 480, 270, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("mouse 2 0 0 480 270 0", "mouse 4 1 0 480 270 0", "mouse 3 1 0 480 270 0"), MediaSdk.sent);
    }
}
