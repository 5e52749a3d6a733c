package com.privilin.hmcp.listeners;

public interface ColorModeListener {
    void onColorModeResult(boolean success, String message);
}
