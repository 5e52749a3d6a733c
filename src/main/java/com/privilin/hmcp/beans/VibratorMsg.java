package com.privilin.hmcp.beans;

/**
 * 云端下发的手柄振动：振幅、时长（毫秒）、手柄序号、是否双马达
 */
public class VibratorMsg {
    public int amplitude;
    public int duration;
    public int deviceId;
    public boolean isDualVibrate;
}
