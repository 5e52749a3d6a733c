package com.privilin.hmcp.listeners;

public interface MappingInputTypeModelListener {
    boolean isAllowSet();

    boolean hasCurrentButtonMapping();

    boolean hasMappingEvent();

    boolean hasKeyboardMappingEvent();

    boolean hasBattleMapping();

    boolean isBattle();

    boolean hasInputOpMapping();

    void showMouse(boolean show);

    void clearKeyEvent();
}
