package com.privilin.hmcp.listeners;

public interface EventMappingModelListener {
    void onInputMode(int mode);
}
