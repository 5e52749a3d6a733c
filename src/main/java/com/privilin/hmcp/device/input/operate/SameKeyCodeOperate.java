/*
 * Passes keys straight through to the remote side: Android keycodes that translate are sent as
 * keyDown/keyUp with a numeric code, and others as a gamePad message carrying the keycode name.
 * Back, home and menu are not forwarded, and the delete key toggles the shared flag while held.
 */
package com.privilin.hmcp.device.input.operate;

import android.view.KeyEvent;

import com.privilin.hmcp.utils.KeyMapUtil;

public class SameKeyCodeOperate extends AbstractDeviceOperate {
    private final String TAG = SameKeyCodeOperate.class.getSimpleName();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            isDelListen = false;
        }

        if (interceptKey(keyCode)) {
            return false;
        }
        int keyCodeToSend = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
        if (keyCodeToSend != 0) {
            // ACTION_DOWN is 0, so this always sends "keyDown", or "1" on the fallback path; a
            // translated code of 0 means no mapping exists.
            deviceInputSend.sendKeyboardEvent(KeyEvent.ACTION_DOWN == 0 ? "keyDown" : "keyUp", keyCodeToSend);
        } else {
            deviceInputSend.sendKeyboardEvent(KeyEvent.ACTION_DOWN == 0 ? "1" : "0", KeyEvent.keyCodeToString(event.getKeyCode()));
        }

        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            isDelListen = true;
        }

        if (interceptKey(keyCode)) {
            return false;
        }
        int keyCodeToSend = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
        if (keyCodeToSend != 0) {
            // ACTION_UP is 1, so this picks "keyUp", and the fallback sends "0", which also clears
            // the pending release in downEventMap.
            deviceInputSend.sendKeyboardEvent(KeyEvent.ACTION_UP == 0 ? "keyDown" : "keyUp", keyCodeToSend);
        } else {
            deviceInputSend.sendKeyboardEvent(KeyEvent.ACTION_UP == 0 ? "1" : "0", KeyEvent.keyCodeToString(event.getKeyCode()));
        }
        return false;
    }
}
