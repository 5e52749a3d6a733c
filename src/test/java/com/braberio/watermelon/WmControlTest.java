package com.braberio.watermelon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.backend.ws.DispatchRoomStandIn;
import com.braberio.watermelon.control.KaoPuYunActivity;
import com.braberio.watermelon.control.R;
import com.braberio.watermelon.control.ui.activity.KeyboardSelectActivity;
import com.braberio.watermelon.control.ui.dialog.SaveKeyboardConfigDialog;
import com.braberio.watermelon.control.ui.fragment.SaveKeyboardConfigFragment;
import com.braberio.watermelon.core.common.provider.ControlServiceProvider;
import com.braberio.watermelon.core.model.game.KeyboardCategory;
import com.braberio.watermelon.core.model.game.KeyboardInfo;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.braberio.watermelon.control.ui.fragment.kaopuyun.KaoPuYunFragment;
import com.braberio.watermelon.core.common.provider.ControlServiceProvider;
import com.braberio.watermelon.core.common.provider.LoginServiceProvider;
import com.braberio.watermelon.core.common.provider.MainServiceProvider;
import com.braberio.watermelon.detail.GameDetailActivity;
import com.braberio.watermelon.login.ui.LoginActivity;
import com.braberio.watermelon.main.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/** W7 and W8: the control service reaches the KaoPuYun route; switching devices on a game opened from Home plays on KaoPuYun, whose touch and keys reach the server room; the keyboard-select route lists the backend's layout categories and the layouts uploaded to each. */
public class WmControlTest extends WmTestBase {

    @Test
    public void controlServiceOpensKaoPuYun() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ControlServiceProvider.INSTANCE.toKaoPuYun(host);
        Intent next = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(KaoPuYunActivity.class.getName(), next.getComponent().getClassName());
        KaoPuYunActivity game = Robolectric.buildActivity(KaoPuYunActivity.class, next).setup().get();
        assertTrue(game.findViewById(R.id.fragment_container_view) != null);
    }

    /**
     * Home → a game's detail → switch devices: the dispatch queues and assigns a KaoPuYun device, the server room opens
     * its session and the app routes to KaoPuYun, whose screen sends a tap and a key over the room's websocket.
     */
    @Test
    public void switchingDevicesFromHomePlaysOnKaoPuYunWhoseInputReachesTheRoom() throws InterruptedException {
        login("13800138031").finish();
        MainServiceProvider.INSTANCE.toMain(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        MainActivity main = mainController.get();
        settle();
        RecyclerView hot = main.findViewById(com.braberio.watermelon.main.R.id.recycler_view_hot);
        hot.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // Home goes to the background under the detail, as on a device
        mainController.pause().stop();
        ActivityController<GameDetailActivity> detailController = Robolectric.buildActivity(GameDetailActivity.class, detailIntent).setup();
        GameDetailActivity detail = detailController.get();
        settle();

        // the detail's reconnect dialog offers to switch devices
        new androidx.lifecycle.ViewModelProvider(detail).get(com.braberio.watermelon.detail.GameDetailViewModel.class).setReconnectState(3);
        settle();
        ShadowDialog.getLatestDialog().findViewById(com.braberio.watermelon.detail.R.id.btn_switch).performClick();
        // the screens the app opened before (Home for the login) are passed over
        awaitTrue(() -> {
            Intent started = shadowOf(detail).peekNextStartedActivity();
            if (started == null || started.getComponent().getClassName().equals(KaoPuYunActivity.class.getName())) return started != null;
            shadowOf(detail).getNextStartedActivity();
            return false;
        });
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertTrue(String.valueOf(server.received()), server.received().toString().contains("dispatch_list"));

        KaoPuYunActivity game = Robolectric.buildActivity(KaoPuYunActivity.class, next).setup().get();
        settle();
        KaoPuYunFragment screen = (KaoPuYunFragment) game.getSupportFragmentManager().findFragmentById(com.braberio.watermelon.control.R.id.fragment_container_view);
        assertNotNull(screen);
        View touch = screen.requireView().findViewById(com.braberio.watermelon.control.R.id.view_touch);
        assertTrue(touch.isShown());

        long now = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, touch.getWidth() / 2f, touch.getHeight() / 2f, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, touch.getWidth() / 2f, touch.getHeight() / 2f, 0));
        game.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 0, 1, 30));
        awaitTrue(() -> has("mouse_abs_event_2", "is_left_keydown", true) && has("key_event", "key_0", 65));
    }

    /** A layout uploaded from the save dialog goes under the category chosen there (the first of the backend's); the select screen lists it under that category only. */
    @Test
    public void keyboardSelectListsTheCategoriesAndTheirLayouts() {
        Activity host = login("13800138033");
        ARouter.getInstance().build("/control/keyboard_select").navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(KeyboardSelectActivity.class.getName(), next.getComponent().getClassName());
        KeyboardSelectActivity editor = Robolectric.buildActivity(KeyboardSelectActivity.class, next).setup().get();
        settle();
        SaveKeyboardConfigDialog.Companion.show(editor, "我的射击键位", "{\"controlSets\":{}}");
        settle();
        View save = null;
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) if (fragment instanceof SaveKeyboardConfigFragment) save = fragment.requireView();
        assertEquals("射击", ((TextView) save.findViewById(R.id.layout_edit_category_name)).getText().toString());
        save.findViewById(R.id.tv_upload).performClick();
        settle();

        ARouter.getInstance().build("/control/keyboard_select").navigation(host);
        KeyboardSelectActivity select = Robolectric.buildActivity(KeyboardSelectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView categories = select.findViewById(R.id.recycler_view_left), layouts = select.findViewById(R.id.recycler_view_right);
        assertEquals(List.of("射击", "动作", "竞速"), names(categories, KeyboardCategory::getName));
        assertEquals(List.of("我的射击键位"), names(layouts, KeyboardInfo::getHotkeyName));
        categories.getChildAt(1).performClick();
        settle();
        assertEquals(List.of(), names(layouts, KeyboardInfo::getHotkeyName));
    }

    @SuppressWarnings("unchecked")
    private static <T> List<String> names(RecyclerView list, Function<T, String> name) {
        List<String> names = new ArrayList<>();
        for (T item : ((BaseQuickAdapter<T, ?>) list.getAdapter()).getItems()) names.add(name.apply(item));
        return names;
    }

    /** Whether the server room received a command of this name whose body holds this value. */
    private static boolean has(String cmd, String key, Object value) {
        for (JSONObject message : DispatchRoomStandIn.input) {
            JSONObject body = message.optJSONObject("body");
            if (cmd.equals(message.optString("cmd")) && body != null && value.equals(body.opt(key))) return true;
        }
        return false;
    }

    /** Runs the main looper a task at a time (the queue dialog shows and closes as the dispatch answers) until the condition holds. */
    private static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 40000 && !condition.getAsBoolean(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(1);
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
