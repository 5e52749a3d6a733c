package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.PointCoord;

public interface ArmMouseModelListener {
    void onSendSceneMessage(String scene, String extraData);

    void onSendMotionEventContent(int actionType, String eventContent);

    PointCoord onGetFireCoord();
}
