package com.privilio.keyboard.sa.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.callback.OnKeyEventListener;
import com.privilio.keyboard.sa.callback.OnPositionChangeListener;
import com.privilio.keyboard.sa.constants.ControllerStatus;
import com.privilio.keyboard.sa.constants.GameConstants;
import com.privilio.keyboard.sa.utils.SizeUtils;

/**
 * 可折叠容器：点主键展开/收起子键，子键按下/抬起作为按键事件
 */
public class CollapsibleContainerView extends LinearLayout {
    private final KeyView mainKey;
    private final LinearLayout subKeys;
    private OnKeyEventListener onKeyEventListener;
    private Runnable editClickCallback;

    public CollapsibleContainerView(Context context) {
        super(context);
        mainKey = new KeyView(context);
        subKeys = new LinearLayout(context);
        subKeys.setVisibility(GONE);
        addView(mainKey);
        addView(subKeys);
        mainKey.setOnKeyTouchListener(touch -> {
            if (!touch) {
                subKeys.setVisibility(subKeys.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        mainKey.setOnClickListener(v -> {
            if (GameConstants.controllerStatus == ControllerStatus.Edit && editClickCallback != null) {
                editClickCallback.run();
            }
        });
    }

    public void setKeyInfo(KeyInfo keyInfo) {
        mainKey.setKeyInfo(keyInfo);
        mainKey.setLayoutParams(new LayoutParams(SizeUtils.dp2px(keyInfo.getWidth()), SizeUtils.dp2px(keyInfo.getHeight())));
        subKeys.removeAllViews();
        if (keyInfo.getContainerArr() == null) {
            return;
        }
        for (KeyInfo sub : keyInfo.getContainerArr()) {
            KeyView subView = new KeyView(getContext());
            subView.setKeyInfo(sub);
            subView.setOnKeyTouchListener(touch -> {
                if (onKeyEventListener != null) {
                    onKeyEventListener.onButtonPress(sub, touch);
                }
            });
            subKeys.addView(subView, new LayoutParams(SizeUtils.dp2px(sub.getWidth()), SizeUtils.dp2px(sub.getHeight())));
        }
    }

    /**
     * A left position in the right half of the 667-unit layout opens the sub keys to the left.
     */
    public void setExpandDirection(int left) {
        setLayoutDirection(left > 667 / 2 ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
    }

    public void setOnKeyEventListener(OnKeyEventListener listener) {
        onKeyEventListener = listener;
    }

    public void setEditClickCallback(Runnable callback) {
        editClickCallback = callback;
    }

    public void setPositionListener(OnPositionChangeListener listener) {
        mainKey.setPositionListener((x, y) -> listener.onPositionChange((int) getX() + x, (int) getY() + y));
    }
}
