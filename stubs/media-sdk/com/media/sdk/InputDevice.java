// Stand-in for the closed media SDK's physical input service (com.media.sdk.InputDevice): a JVM
// host has no USB or Bluetooth pads, so the services hold only their started state.
package com.media.sdk;

import android.content.Context;

public class InputDevice {
    private GamePadDataListener listener;
    private boolean started;
    private boolean usbStarted;

    public void setGamePadListener(GamePadDataListener listener) {
        this.listener = listener;
    }

    public void startService(Context context) {
        started = true;
    }

    public void stopService() {
        started = false;
    }

    public void startUsbService(Context context) {
        usbStarted = true;
    }

    public void stopUsbService() {
        usbStarted = false;
    }

    public void vibrate(int uid, int large, int small) {
    }
}
