package com.privilio.keyboard;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.media.atkit.key.HmToVirtualKey;
import com.media.atkit.utils.HmInputDeviceManager;
import com.privilio.keyboard.sa.GameController;
import com.privilio.keyboard.sa.callback.ControllerEventCallback;
import com.privilio.keyboard.sa.constants.AppVirtualOperateType;
import com.privilio.keyboard.sa.model.ControllerInfo;
import com.privilio.keyboard.textkeyboard.DLKeyboardUtil;
import com.privilio.keyboard.textkeyboard.KeyMapping;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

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
}
