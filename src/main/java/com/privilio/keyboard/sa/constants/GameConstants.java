package com.privilio.keyboard.sa.constants;

public class GameConstants {
    // 虚拟按键当前为游玩还是编辑
    public static ControllerStatus controllerStatus = ControllerStatus.Normal;
    // 按键触摸时振动
    public static boolean touchFeedbackEnabled = true;
}
