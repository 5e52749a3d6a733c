package com.privilin.hmcp.listeners;

import android.view.InputDevice;
import android.view.KeyEvent;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.enums.ScreenOrientation;

public interface JoystickInputModelListener {
    int onInputType();

    boolean onTrackBallRMove();

    boolean onEventSend(String eventContent);

    ScreenOrientation onScreenOrientation();

    void onCacheModeMapEvent(int actionType, float x, float y, PointCoord coord);

    void onPutMapModeEvent(String key, String value);

    void onRemoveMapModeEvent(String key);

    float onMoveSpeed();

    boolean onMorePointIsRun();

    PointCoord onTrackBallRZ();

    boolean onProcessKey2(KeyEvent event, int actionType);

    void onMouseInputEvent(float x, float y);

    String onGamePadNumInBattle(String gamePadNum);

    void onPutDownEventMap(String keyCode, String eventContent);

    void onRemoveDownEventMap(String k);

    void onProcessDpadKey(KeyEvent event);

    void onGamePadStart(InputDevice inputDevice);

    void onProcessMouseMove(KeyEvent event);

    void onMappingProcessKey(KeyEvent event, int actionType);

    void onGamePadModeDpadEvent(KeyEvent event, int code);
}
