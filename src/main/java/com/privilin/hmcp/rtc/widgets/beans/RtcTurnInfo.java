package com.privilin.hmcp.rtc.widgets.beans;

/**
 * RTC 中转（TURN）服务器地址与账号
 */
public class RtcTurnInfo {
    public String turnUrl;
    public String ipV6TurnUrl;
    public String turnUserName;
    public String turnPassword;

    public RtcTurnInfo(String turnUrl, String ipV6TurnUrl, String turnUserName, String turnPassword) {
        this.turnUrl = turnUrl;
        this.ipV6TurnUrl = ipV6TurnUrl;
        this.turnUserName = turnUserName;
        this.turnPassword = turnPassword;
    }
}
