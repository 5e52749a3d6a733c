// Stand-in for the closed media SDK's physical input service (com.media.sdk.InputDevice): a JVM
// host has no USB or Bluetooth pads, so there is nothing to start, stop or vibrate.
package com.media.sdk;

import android.content.Context;

public class InputDevice {
    public void setGamePadListener(GamePadDataListener listener) {
    }

    public void startService(Context context) {
    }

    public void stopService() {
    }

    public void startUsbService(Context context) {
    }

    public void stopUsbService() {
    }

    public void vibrate(int uid, int large, int small) {
    }
}
