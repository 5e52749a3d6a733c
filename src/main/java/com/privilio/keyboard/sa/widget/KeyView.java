package com.privilio.keyboard.sa.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.callback.OnKeyTouchListener;
import com.privilio.keyboard.sa.callback.OnPositionChangeListener;
import com.privilio.keyboard.sa.constants.ControllerStatus;
import com.privilio.keyboard.sa.constants.GameConstants;

/**
 * 虚拟按键：游玩时上报按下/抬起，编辑时可拖动
 */
public class KeyView extends AppCompatTextView {
    protected KeyInfo keyInfo;
    private OnKeyTouchListener onKeyTouchListener;
    private OnPositionChangeListener positionListener;
    private boolean longClick;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;

    public KeyView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x66000000);
    }

    public void setKeyInfo(KeyInfo keyInfo) {
        this.keyInfo = keyInfo;
        setText(keyInfo.getText());
    }

    public void setOnKeyTouchListener(OnKeyTouchListener listener) {
        onKeyTouchListener = listener;
    }

    public void setPositionListener(OnPositionChangeListener listener) {
        positionListener = listener;
    }

    public boolean isLongClick() {
        return longClick;
    }

    public void setLongClick(boolean longClick) {
        this.longClick = longClick;
        setPressed(longClick);
    }

    protected void onKeyTouch(boolean touch) {
        if (onKeyTouchListener != null) {
            onKeyTouchListener.onKeyTouch(touch);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (GameConstants.controllerStatus == ControllerStatus.Edit) {
            // 编辑模式下拖动按键，抬起时上报新位置
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = getX();
                    downY = getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    setX(downX + event.getRawX() - downRawX);
                    setY(downY + event.getRawY() - downRawY);
                    break;
                case MotionEvent.ACTION_UP:
                    if (positionListener != null) {
                        positionListener.onPositionChange((int) getX(), (int) getY());
                    }
                    performClick();
                    break;
            }
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onKeyTouch(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onKeyTouch(false);
                break;
        }
        return true;
    }
}
