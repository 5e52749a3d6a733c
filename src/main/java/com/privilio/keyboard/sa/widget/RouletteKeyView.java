package com.privilio.keyboard.sa.widget;

import android.content.Context;

import com.privilio.keyboard.sa.callback.OnKeyEventListener;

/**
 * 轮盘键：按下/抬起直接作为该键的按键事件
 */
public class RouletteKeyView extends KeyView {
    private OnKeyEventListener onKeyEventListener;
    private boolean showRoulette;

    public RouletteKeyView(Context context) {
        super(context);
    }

    public void setOnKeyEventListener(OnKeyEventListener listener) {
        onKeyEventListener = listener;
    }

    public void setShowRoulette(boolean showRoulette) {
        this.showRoulette = showRoulette;
        setSelected(showRoulette);
    }

    @Override
    protected void onKeyTouch(boolean touch) {
        super.onKeyTouch(touch);
        if (onKeyEventListener != null && keyInfo != null) {
            onKeyEventListener.onButtonPress(keyInfo, touch);
        }
    }
}
