package com.media.atkit.listeners;

import com.media.atkit.enums.StopGameStatus;

public interface StopGameStatusListener {
    void onStopGameStatusChange(StopGameStatus stopGameStatus);
}
