package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.FPoint;

public interface InputOpModelListener {
    void onInputOpEvent(int action, FPoint point, boolean isKeyboard);
}
