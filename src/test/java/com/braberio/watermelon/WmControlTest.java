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
import androidx.fragment.app.FragmentActivity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braberio.backend.ws.DispatchRoomStandIn;
import com.braberio.watermelon.control.KaoPuYunActivity;
import com.braberio.watermelon.control.R;
import com.braberio.watermelon.control.ui.activity.KeyboardEditActivity;
import com.braberio.watermelon.control.ui.activity.KeyboardSelectActivity;
import com.braberio.watermelon.control.ui.dialog.SaveKeyboardConfigDialog;
import com.braberio.watermelon.control.ui.fragment.SaveKeyboardConfigFragment;
import com.braberio.watermelon.core.common.provider.ControlServiceProvider;
import com.braberio.watermelon.core.model.game.KeyboardCategory;
import com.braberio.watermelon.core.model.game.KeyboardInfo;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.privilio.keyboard.sa.widget.KeyViewAt;
import com.braberio.watermelon.control.ui.fragment.kaopuyun.KaoPuYunFragment;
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

/** The control service reaches the KaoPuYun route; switching devices on a game opened from Home plays on KaoPuYun, whose touch and keys reach the server room; the keyboard-select route lists the backend's layout categories and the layouts uploaded to each; a layout edited in the key editor is uploaded and reopens with its moved keys. */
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

    /** Recreated (a configuration change, e.g. a keyboard plugged in), the KaoPuYun screen keeps the one game screen it restores. */
    @Test
    public void recreatedKaoPuYunKeepsOneGameScreen() {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ControlServiceProvider.INSTANCE.toKaoPuYun(host);
        ActivityController<KaoPuYunActivity> game = Robolectric.buildActivity(KaoPuYunActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup();
        game.recreate();
        settle();
        long screens = game.get().getSupportFragmentManager().getFragments().stream().filter(fragment -> fragment instanceof KaoPuYunFragment).count();
        assertEquals(1, screens);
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
        RecyclerView[] hot = new RecyclerView[1];
        waitFor(() -> (hot[0] = main.findViewById(com.braberio.watermelon.main.R.id.recycler_view_hot)) != null && hot[0].getChildCount() > 0, () -> "home's hot list");
        hot[0].getChildAt(0).performClick();
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // Home goes to the background under the detail, as on a device
        mainController.pause().stop();
        ActivityController<GameDetailActivity> detailController = Robolectric.buildActivity(GameDetailActivity.class, detailIntent).setup();
        GameDetailActivity detail = detailController.get();
        waitFor(() -> ((TextView) detail.findViewById(com.braberio.watermelon.detail.R.id.tv_game_name)).length() > 0, () -> "the game's detail");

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
        waitFor(() -> game.getSupportFragmentManager().findFragmentById(com.braberio.watermelon.control.R.id.fragment_container_view) != null, () -> "the KaoPuYun screen");
        KaoPuYunFragment screen = (KaoPuYunFragment) game.getSupportFragmentManager().findFragmentById(com.braberio.watermelon.control.R.id.fragment_container_view);
        assertNotNull(screen);
        View touch = screen.requireView().findViewById(com.braberio.watermelon.control.R.id.view_touch);
        waitFor(touch::isShown, () -> "the KaoPuYun screen's touch view");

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
        SaveKeyboardConfigDialog.Companion.show(editor, "我的射击键位", "{\"controlSets\":{}}");
        waitFor(() -> saveScreen(editor) != null && ((TextView) saveScreen(editor).findViewById(R.id.layout_edit_category_name)).length() > 0, () -> "the save dialog's categories");
        View save = saveScreen(editor);
        assertEquals("射击", ((TextView) save.findViewById(R.id.layout_edit_category_name)).getText().toString());
        save.findViewById(R.id.tv_upload).performClick();
        waitFor(() -> saveScreen(editor) == null, () -> "the upload closing the save dialog");

        ARouter.getInstance().build("/control/keyboard_select").navigation(host);
        KeyboardSelectActivity select = Robolectric.buildActivity(KeyboardSelectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView categories = select.findViewById(R.id.recycler_view_left), layouts = select.findViewById(R.id.recycler_view_right);
        waitFor(() -> categories.getChildCount() > 1 && names(layouts, KeyboardInfo::getHotkeyName).contains("我的射击键位"), () -> "the select screen's lists");
        assertEquals(List.of("射击", "动作", "竞速"), names(categories, KeyboardCategory::getName));
        // the key editor's test may have uploaded under this category as well
        assertTrue(names(layouts, KeyboardInfo::getHotkeyName).contains("我的射击键位"));
        categories.getChildAt(1).performClick();
        waitFor(() -> names(layouts, KeyboardInfo::getHotkeyName).isEmpty(), () -> "the second category's layouts");
    }

    /**
     * Select screen → a layout the backend serves → the key editor: two keys dragged in edit mode and the layout uploaded
     * from the save dialog; the select screen lists it under the dialog's category and the editor reopens it with both
     * keys where they were dropped.
     */
    @Test
    public void keyEditorSavesMovedKeysAndReopensThem() {
        Activity host = login("13800138034");
        KeyboardEditActivity editor = openLayout(host, 2, "竞速默认键位");
        List<View> keys = keyViews(editor.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(2, keys.size());
        click(editor, "编辑虚拟按键");
        float[] moved = new float[4];
        for (int i = 0; i < 2; i++) {
            View key = keys.get(i);
            float dx = i == 0 ? 40 : -40, startX = key.getX();
            long now = SystemClock.uptimeMillis();
            key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            key.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 5 + dx, 5 - 30, 0));
            key.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5 + dx, 5 - 30, 0));
            moved[2 * i] = key.getX();
            moved[2 * i + 1] = key.getY();
            assertEquals(startX + dx, moved[2 * i], 0.5f);
        }
        click(editor, "完成编辑");
        click(editor, "保存");
        waitFor(() -> saveScreen(editor) != null && ((TextView) saveScreen(editor).findViewById(R.id.layout_edit_category_name)).length() > 0, () -> "the save dialog's categories");
        saveScreen(editor).findViewById(R.id.tv_upload).performClick();
        waitFor(() -> saveScreen(editor) == null, () -> "the upload closing the save dialog");
        assertTrue(String.valueOf(server.received()), server.received().toString().contains("hot_key/upload"));

        List<View> reopened = keyViews(openLayout(host, 0, "竞速默认键位").getWindow().getDecorView(), new ArrayList<>());
        assertEquals(2, reopened.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(moved[2 * i], reopened.get(i).getX(), 2f);
            assertEquals(moved[2 * i + 1], reopened.get(i).getY(), 2f);
        }
    }

    /** Opens the select screen, picks the category at this row and the layout of this name: the key editor the app opens on it. */
    private static KeyboardEditActivity openLayout(Activity host, int category, String name) {
        ARouter.getInstance().build("/control/keyboard_select").navigation(host);
        KeyboardSelectActivity select = Robolectric.buildActivity(KeyboardSelectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView categories = select.findViewById(R.id.recycler_view_left), layouts = select.findViewById(R.id.recycler_view_right);
        waitFor(() -> categories.getChildCount() > category, () -> "the select screen's categories");
        // the first category's layouts load as well; picking the category drops that load
        View[] row = new View[1];
        categories.getChildAt(category).performClick();
        waitFor(() -> {
            for (int i = 0; i < layouts.getChildCount(); i++) {
                if (name.equals(((TextView) layouts.getChildAt(i)).getText().toString())) row[0] = layouts.getChildAt(i);
            }
            return row[0] != null;
        }, () -> "the layout " + name);
        row[0].performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KeyboardEditActivity.class.getName(), next.getComponent().getClassName());
        KeyboardEditActivity editor = Robolectric.buildActivity(KeyboardEditActivity.class, next).setup().get();
        waitFor(() -> !keyViews(editor.getWindow().getDecorView(), new ArrayList<>()).isEmpty(), () -> "the layout's keys");
        return editor;
    }

    /** The save dialog's screen open on this activity, or null. */
    private static View saveScreen(FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) if (fragment instanceof SaveKeyboardConfigFragment) return fragment.getView();
        return null;
    }

    private static List<View> keyViews(View view, List<View> found) {
        if (view instanceof KeyViewAt) found.add(view);
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) keyViews(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    private static void click(Activity screen, String text) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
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
        long end = System.currentTimeMillis() + 25_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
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
