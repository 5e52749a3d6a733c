package com.media.atkit.beans;

/**
 * gameInfo 场景下发的游戏键鼠配置
 */
public class GameInfo {
    private String VKeyboard;
    private String cursorHiddle;
    private String localCursor;
    private int mouseModule;
    private int mouseClickDelay;
    private int mouseMoveOffset;
    private float slowdownRate;

    public String getVKeyboard() {
        return VKeyboard;
    }

    public String getCursorHiddle() {
        return cursorHiddle;
    }

    public String getLocalCursor() {
        return localCursor;
    }

    public int getMouseModule() {
        return mouseModule;
    }

    public int getMouseClickDelay() {
        return mouseClickDelay;
    }

    public int getMouseMoveOffset() {
        return mouseMoveOffset;
    }

    public float getSlowdownRate() {
        return slowdownRate;
    }

    @Override
    public String toString() {
        return "GameInfo{VKeyboard=" + VKeyboard + ", cursorHiddle=" + cursorHiddle + ", localCursor=" + localCursor
                + ", mouseModule=" + mouseModule + ", mouseClickDelay=" + mouseClickDelay
                + ", mouseMoveOffset=" + mouseMoveOffset + ", slowdownRate=" + slowdownRate + "}";
    }
}
