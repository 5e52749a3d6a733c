package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.PointCoord;

public interface KeyboardInputModelListener {
    boolean onMorePointRun();

    boolean onEventSend(String eventContent);

    void onSightBeadButtonClick();

    void onCleanFnModeMapEvent(int actionType, boolean isMore);

    boolean onSendMorePointEvent(PointCoord coord, int actionType);

    void onCacheModeMapEvent(int actionType, float x, float y, PointCoord coord);

    void onCacheModeMapEvent2(int actionType, float x, float y, int keyCode);
}
