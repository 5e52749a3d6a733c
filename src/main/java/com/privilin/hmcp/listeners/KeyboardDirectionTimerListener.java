package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.FPoint;

public interface KeyboardDirectionTimerListener {
    void onUpdatePoint(float x, float y);

    void onEvent(int actionType, FPoint point);
}
