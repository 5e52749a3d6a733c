package com.privilio.keyboard.sa.widget;

import android.content.Context;

import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.constants.ControllerStatus;
import com.privilio.keyboard.sa.constants.GameConstants;

/**
 * 新版布局的摇杆，带按键配置与编辑点击回调
 */
public class RockerViewAt extends RockerView {
    private KeyInfo keyInfo;
    private Runnable editClickCallback;

    public RockerViewAt(Context context) {
        super(context);
    }

    public void setKeyInfo(KeyInfo keyInfo) {
        this.keyInfo = keyInfo;
    }

    public void setEditClickCallback(Runnable callback) {
        editClickCallback = callback;
    }

    @Override
    public boolean performClick() {
        if (GameConstants.controllerStatus == ControllerStatus.Edit && editClickCallback != null) {
            editClickCallback.run();
        }
        return super.performClick();
    }
}
