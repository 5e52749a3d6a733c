package com.privilio.keyboard.sa.callback;

public interface OnKeyTouchListener {
    void onKeyTouch(boolean touch);
}
