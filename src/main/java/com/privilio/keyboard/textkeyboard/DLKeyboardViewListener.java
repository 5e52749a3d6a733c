package com.privilio.keyboard.textkeyboard;

public interface DLKeyboardViewListener {
    void onKeyDown(int keyCode);

    void onKeyUp(int keyCode);

    default void onKeyboardShow() {
    }

    default void onKeyboardHide() {
    }

    void onAlphaChanged(float alpha);

    void onCustomButtonClick();
}
