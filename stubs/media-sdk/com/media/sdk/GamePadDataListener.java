// Stand-in for the closed media SDK's gamepad listener (com.media.sdk.GamePadDataListener).
package com.media.sdk;

public interface GamePadDataListener {
    int onGamePadData(int index, GamePadData data);
}
