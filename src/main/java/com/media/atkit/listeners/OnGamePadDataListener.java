package com.media.atkit.listeners;

import com.media.sdk.GamePadData;

public interface OnGamePadDataListener {
    void onGamePadData(int deviceID, GamePadData gamePadData);
}
