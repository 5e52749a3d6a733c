package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import java.util.concurrent.ConcurrentHashMap;

public interface MapModeEventCacheModelListener {
    void onSendEvent(String eventContent);

    void onSendMotionEvent(int actionType, FPoint fPoint);

    void onSendMotionEvent(int actionType, PointCoord coord);

    PointCoord onButtonDirection();

    PointCoord onTrackBallL();

    PointCoord onTrackBallR();

    FPoint onDpadPoint();

    boolean onSendMappingEvent(PointCoord coord, int actionType, int code);

    ConcurrentHashMap<Integer, PointCoord> onGetMappingEventMap();
}
