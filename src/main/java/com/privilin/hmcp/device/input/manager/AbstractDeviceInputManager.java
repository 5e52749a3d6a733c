package com.privilin.hmcp.device.input.manager;

import com.privilin.hmcp.device.input.interfaces.IDeviceOperateManager;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;

/**
 * 外设输入管理的基类，持有事件回调
 */
public abstract class AbstractDeviceInputManager implements IDeviceOperateManager {
    protected DeviceInputListener mDeviceInputListener;
}
