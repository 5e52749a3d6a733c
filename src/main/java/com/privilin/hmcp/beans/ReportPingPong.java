package com.privilin.hmcp.beans;

/**
 * 输入通道一次 ping/pong 往返耗时上报（毫秒）
 */
public class ReportPingPong {
    public String pingpongTime;

    public ReportPingPong(String pingpongTime) {
        this.pingpongTime = pingpongTime;
    }
}
