package com.media.atkit.listeners;

import android.view.MotionEvent;

public interface OnCapturedPointerListener {
    void onCapturedPointerListener(MotionEvent event);
}
