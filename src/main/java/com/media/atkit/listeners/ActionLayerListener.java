package com.media.atkit.listeners;

import com.media.sdk.CursorData;
import com.media.sdk.GamePadData;
import com.media.sdk.InputDevice;
import com.media.sdk.KeyboardData;
import com.media.sdk.SdkObject;

import org.json.JSONObject;

/**
 * 操作层：接收 AtKit 会话的画面、光标、手柄与键鼠设置
 */
public interface ActionLayerListener {
    void setSdkObject(SdkObject object);

    void setInputDevice(InputDevice device);

    void onFirstFrame();

    void onCursorPos(int x, int y);

    void onCursorData(CursorData data);

    void onGameInfo(JSONObject data);

    void onGamePadData(int deviceID, GamePadData gamePadData);

    void vibrate(int mode, int startMs, int endMs);

    void vibrate(KeyboardData keyboardData);

    int enableVibrate(int mode);

    int setMouseMode(int mode);

    int getMouseMode();

    int setMouseMoveRatio(int moveRatio);

    int getMouseMoveRatio();

    int setFullKeyboardState(int state);

    int getFullKeyboardState();

    int setVirtualKeys(JSONObject keys);
}
