package com.privilin.hmcp.listeners;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.enums.ScreenOrientation;

/**
 * EventModel 向播放视图取状态、发送事件的回调
 */
public interface EventModelListener {
    int onInputType();

    int onKeyboardMode();

    boolean onNativeDpadGame();

    boolean onEventSend(String eventContent);

    void onKeyboardEvent(String action, int keyCode);

    void onKeyboardEvent(String action, String eventId);

    void onKeyboardEvent(String action, String keyEventString, String gamePadNum);

    boolean isInterceptKey(int keyCode);

    boolean onListenHover();

    boolean onBattleHandleEvent(int keyCode, KeyEvent event);

    void onGamePadStart(InputDevice inputDevice);

    ScreenOrientation onScreenOrientation();

    void onSightBeadButtonClick();

    void onMouseBackEvent();

    void onProcessMouseMove(KeyEvent event);

    void onProcessMouseMove(MotionEvent event, int hisPos);

    void onMouseInputEvent(float x, float y);

    boolean onArmMouseHandleTouchEvent(MotionEvent event);

    String onGamePadNumInBattle(String gamePadNum);

    void onPutDownEventMap(String code, String eventContent);

    void onRemoveDownEventMap(String code);
}
