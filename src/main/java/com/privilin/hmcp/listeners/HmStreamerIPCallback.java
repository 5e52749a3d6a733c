package com.privilin.hmcp.listeners;

import org.json.JSONObject;

public interface HmStreamerIPCallback {
    void onConnectionIPChanged(JSONObject ipAddress);
}
