package com.privilio.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.media.atkit.key.HmToVirtualKey;
import com.media.atkit.utils.HmInputDeviceManager;
import com.privilio.keyboard.sa.GameController;
import com.privilio.keyboard.sa.callback.ControllerEventCallback;
import com.privilio.keyboard.sa.constants.AppVirtualOperateType;
import com.privilio.keyboard.sa.model.ControllerInfo;
import com.privilio.keyboard.sa.widget.RadialMenuView;
import com.privilio.keyboard.textkeyboard.DLKeyboardUtil;
import com.privilio.keyboard.textkeyboard.KeyMapping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

/** Key mapping (physical keys and the text keyboard to SDK key codes) and the key editor's save. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyboardRulesTest {

    @Test
    public void keysMapToSdkKeyCodes() {
        assertEquals(4, HmToVirtualKey.getButtonInfo(HmInputDeviceManager.getRealInputOp(android.view.KeyEvent.KEYCODE_A)));
        // Back and Escape are the same key in the game
        assertEquals(HmInputDeviceManager.getRealInputOp(android.view.KeyEvent.KEYCODE_ESCAPE),
                HmInputDeviceManager.getRealInputOp(android.view.KeyEvent.KEYCODE_BACK));
        DLKeyboardUtil.getDefault().init(RuntimeEnvironment.getApplication());
        KeyMapping mapping = new KeyMapping();
        // a capital letter is Shift and the letter, released in the opposite order
        assertEquals(List.of(225, 4), mapping.getKeyCodeList('A', true));
        assertEquals(List.of(4, 225), mapping.getKeyCodeList('A', false));
    }

    @Test
    public void savingTheEditedKeyboardHandsBackItsKeysAndType() {
        GameController controller = new GameController(RuntimeEnvironment.getApplication());
        JsonObject[] saved = new JsonObject[1];
        controller.setControllerCallback(new ControllerEventCallback() {
            @Override public void getKeyboardData() { }
            @Override public void getDefaultKeyboardData() { }
            @Override public void getGamepadData() { }
            @Override public void getDefaultGamepadData() { }
            @Override public void updateKeyboardData(JsonObject data) {
                saved[0] = data;
            }
        });
        ControllerInfo info = new ControllerInfo();
        info.setType(2);
        info.setKeyboard(controller.parseJsonCfg("[{\"id\":\"k1\",\"type\":\"kb-round\",\"text\":\"W\",\"inputOp\":87,\"left\":100,\"top\":200},"
                + "{\"id\":\"k2\",\"type\":\"kb-round\",\"text\":\"S\",\"inputOp\":83,\"left\":100,\"top\":260}]"));
        controller.layout(0, 0, 1334, 750);
        controller.setControllerType(AppVirtualOperateType.APP_KEYBOARD);
        controller.setControllerData(info);

        controller.saveKeyConfig();

        assertEquals(2, saved[0].get("type").getAsInt());
        assertEquals(2, saved[0].getAsJsonArray("keyboard").size());
        assertEquals("k2", saved[0].getAsJsonArray("keyboard").get(1).getAsJsonObject().get("id").getAsString());
    }

    /** A radial key: a long press opens the menu; lifting the finger on a sector fires its key, a cancelled gesture fires none. */
    @Test
    public void radialMenuFiresTheChosenKeyOnLiftButNotOnCancel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameController controller = new GameController(activity);
        List<String> presses = new ArrayList<>();
        controller.setKeyEventListener2((key, press) -> presses.add(key.getText() + (press ? " down" : " up")));
        ControllerInfo info = new ControllerInfo();
        info.setType(2);
        info.setKeyboard(controller.parseJsonCfg("[{\"id\":\"r1\",\"type\":\"radial\",\"text\":\"R\",\"width\":60,\"expandRadius\":1.5,"
                + "\"longPressDelay\":300,\"left\":300,\"top\":200,\"containerArr\":[{\"text\":\"Q\",\"inputOp\":81},{\"text\":\"E\",\"inputOp\":69}]}]"));
        controller.layout(0, 0, 1334, 750);
        controller.setControllerType(AppVirtualOperateType.APP_KEYBOARD);
        controller.setControllerData(info);
        activity.setContentView(controller);
        shadowOf(Looper.getMainLooper()).idle();
        RadialMenuView menu = null;
        for (int i = 0; i < controller.getChildCount(); i++) {
            if (controller.getChildAt(i) instanceof RadialMenuView) menu = (RadialMenuView) controller.getChildAt(i);
        }
        int size = menu.getWidth();

        for (int action : new int[]{MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP}) {
            long t = SystemClock.uptimeMillis();
            menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, size / 2f, size / 2f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, size - 5, size / 2f, 0));
            menu.dispatchTouchEvent(MotionEvent.obtain(t, t, action, size - 5, size / 2f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (action == MotionEvent.ACTION_CANCEL) assertEquals(List.of(), presses);
        }
        assertEquals(2, presses.size());
        assertEquals(presses.get(0).replace("down", "up"), presses.get(1));
    }
}
