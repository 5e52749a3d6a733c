package com.media.atkit.listeners;

public interface OnFullKeyboardListener {
    void onKeyboardShow();

    void onKeyboardHide();

    void onAlphaChanged(float alpha);

    void onCustomButtonClick();
}
