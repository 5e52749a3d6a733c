package com.media.atkit;

import com.media.sdk.CursorData;

/**
 * AtKit 的会话回调：场景变化、光标和自定义数据
 */
public interface IAtKitCallback {
    void onCursorData(CursorData cursorData);

    void onCursorPos(int x, int y);

    void onCustomData(String type, byte[] data);

    void onSceneChange(String id, String extra);
}
