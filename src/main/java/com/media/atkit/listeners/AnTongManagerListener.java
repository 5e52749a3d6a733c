package com.media.atkit.listeners;

import com.media.atkit.beans.ResolutionChanged;
import com.media.atkit.beans.VideoDelayInfo;
import com.media.sdk.CursorData;

import org.json.JSONArray;

public interface AnTongManagerListener {
    void gameReady();

    void gameStartClose();

    void gameWindowsReady();

    void onConnected();

    void onConnecting();

    void onCursorInfo(CursorData data);

    void onCursorPos(int x, int y);

    void onDisconnect();

    void onEventNotification(int code, String msg);

    void onPlayError(int code, String msg);

    void onPlayErrorStop(int code, String msg);

    void onQueueInfo(int avgTime, int ranking, int waitingPeople, int waitingTotalNum);

    void onResolutionChanged(ResolutionChanged resolutionChanged);

    void onTimeoutWarning();

    void onVideoDelayInfo(VideoDelayInfo videoDelayInfo);

    void pinCodeResult(int code, String apiUrl, String reapi, int runid);

    void play(String msg);

    void playBack(String msg);

    void powerChange(int reason);

    void powerQuery(int onlyId, JSONArray jsonArray);
}
