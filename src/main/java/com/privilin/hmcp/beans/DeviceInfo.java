package com.privilin.hmcp.beans;

/**
 * 本机设备信息：品牌、型号、系统版本、屏幕分辨率
 */
public class DeviceInfo {
    public String brand;
    public String model;
    public String osVersion;
    public ScreenInfo screenInfo;

    public static class ScreenInfo {
        /**
         * 宽x高，如 1080x2400
         */
        public String resolution;
    }
}
