package com.privilin.hmcp.device.input.listener;

import com.privilin.hmcp.enums.ScreenOrientation;

/**
 * 外设输入模块向播放视图发送事件、查询屏幕方向、通知外设变化
 */
public interface DeviceInputListener {
    boolean onDeviceInputEvent(String eventContent, boolean isDiscardable);

    ScreenOrientation getOrientation();

    void onInputDevice(int device, int operationType);
}
