package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.enums.ScreenOrientation;

public interface DpadInputModelListener {
    void onSendMotionEvent(int actionType, FPoint fPoint);

    void onCacheModeMapEvent(int actionType, float x, float y, PointCoord coord);

    ScreenOrientation onScreenOrientation();

    String onMappingVersion();

    boolean onIsNativeDpadGame();

    PointCoord onMapPointCoord(int keyCode);

    PointCoord onMappingEvent(int keyCode);

    void onSendKeyboardEvent(String action, String eventId);

    void onSendKeyboardEvent(String action, int keyCode);
}
