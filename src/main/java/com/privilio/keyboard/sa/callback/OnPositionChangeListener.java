package com.privilio.keyboard.sa.callback;

public interface OnPositionChangeListener {
    void onPositionChange(int x, int y);
}
