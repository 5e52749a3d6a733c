package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.InternalJoinBattle;
import com.privilin.hmcp.beans.JoinBattle;

public interface TvBattleModelListener {
    void onSceneChangedMessage(String scene, String extraData);

    boolean isBackground();

    boolean hasUserInfo();

    void onInitData(JoinBattle joinBattle);

    void requestJoinBattle(InternalJoinBattle internalJoinBattle, OnJoinBattleListener listener);

    void setInputType(int type);

    void onRelease(String reason);

    boolean onEvent(String message);

    boolean onKeyboardInputState();

    void onPutDownEventMap(String keycode, String controlKey);

    void onRemoveDownEventMap(String keycode, String controlKey);
}
