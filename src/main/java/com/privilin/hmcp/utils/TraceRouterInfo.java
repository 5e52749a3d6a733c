package com.privilin.hmcp.utils;

/**
 * traceroute 的一跳：跳数、该跳应答的 IP（无应答为 "*"）与耗时（毫秒，无应答为 -1）
 */
public class TraceRouterInfo {
    public int hop;
    public String ip;
    public long time;

    public TraceRouterInfo(int hop, String ip, long time) {
        this.hop = hop;
        this.ip = ip;
        this.time = time;
    }

    @Override
    public String toString() {
        return hop + " " + ip + " " + time + "ms";
    }
}
