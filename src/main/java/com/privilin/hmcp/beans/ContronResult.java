package com.privilin.hmcp.beans;

/**
 * 控制权播放（contronPlay）接口的响应：网络诊断参数与游戏包名
 */
public class ContronResult extends BaseResult {
    public String secretKey;
    public String pkgName;
    public String host;
    public int pingTimes;
    public int pingSize;
    public int traceTimes;
}
