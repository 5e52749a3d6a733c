package com.privilio.keyboard.sa.callback;

import com.google.gson.JsonObject;

public interface ControllerEventCallback {
    void getKeyboardData();

    void getDefaultKeyboardData();

    void getGamepadData();

    void getDefaultGamepadData();

    void updateKeyboardData(JsonObject data);
}
