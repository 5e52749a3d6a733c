package com.privilin.hmcp.listeners;

public interface HmcpUIListener {
    void HmcpPlayerStatus(String statusJson);
}
