package com.privilio.keyboard.sa.callback;

import android.view.MotionEvent;
import android.view.View;

public interface IGamepadTouchDelegate {
    boolean onTouch(View v, MotionEvent ev);
}
