package com.media.atkit.listeners;

import org.json.JSONObject;

public interface OnReconnectListener {
    void onReconnect(JSONObject reconnectData);
}
