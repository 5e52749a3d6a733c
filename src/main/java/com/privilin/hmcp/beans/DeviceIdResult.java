package com.privilin.hmcp.beans;

/**
 * 获取设备 id 接口的响应
 */
public class DeviceIdResult extends BaseResult {
}
