package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.FPoint;

public interface DpadTimerListener {
    void onUpdateDpadPoint(FPoint point);
}
