package com.privilin.hmcp.device.input.interfaces;

import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.business.IWebSocket;

/**
 * 外设输入管理：分发按键/摇杆事件，维护按键映射与输入模式
 */
public interface IDeviceOperateManager extends IDeviceOperate {
    boolean setButtonMappingMode(boolean isGameStart, int buttonMode);

    int getCurrentInputMode();

    void setWebSocket(IWebSocket webSocket);

    void setButtonMapping(ButtonMappings buttonMappings);

    void onDestroy();
}
