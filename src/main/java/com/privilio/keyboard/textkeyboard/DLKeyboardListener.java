package com.privilio.keyboard.textkeyboard;

import com.privilio.keyboard.Keyboard;

public interface DLKeyboardListener {
    void onKeyDown(Keyboard keyboard, int keyCode);

    void onKeyUp(int keyCode);
}
