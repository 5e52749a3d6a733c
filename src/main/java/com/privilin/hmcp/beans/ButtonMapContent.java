package com.privilin.hmcp.beans;

import java.util.List;

/**
 * 按键映射配置内容
 */
public class ButtonMapContent {
    public boolean defaultMouseMode;
    public boolean showTips;
    public boolean showTipsWindow;
    public boolean showMaps;
    public boolean isJoypad2Dpad;
    public boolean isKeyoard2Dpad;
    public String version;
    public List<ButtonMappings> buttonMappingsList;
}
