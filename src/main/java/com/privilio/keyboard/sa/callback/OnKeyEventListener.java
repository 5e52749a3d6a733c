package com.privilio.keyboard.sa.callback;

import com.privilio.keyboard.sa.KeyInfo;

public interface OnKeyEventListener {
    void onButtonPress(KeyInfo keyInfo, boolean press);
}
