// Stand-in for the closed media SDK's session object (com.media.sdk.SdkObject): the connection to
// the game's server. Sends go to MediaSdk.send; joining with setUser reports the connection (state
// 9) through onConnect and renders a first (blank) frame the size of the full-screen view; stop
// reports the connection closed (state -2), as the server would.
package com.media.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.media.atkit.obf.AtClient;
import com.media.sdk.webrtc.VideoFrame;

public class SdkObject {
    private Handler handler;
    private String user;
    private SurfaceView fullScreenView;

    public void create(Context context) {
        handler = new Handler(Looper.getMainLooper());
    }

    public void destroy() {
        user = null;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void setUser(String id, String token) {
        user = id;
        onConnect(id, 9, 0, 0);
        int width = fullScreenView == null ? 0 : fullScreenView.getWidth();
        int height = fullScreenView == null ? 0 : fullScreenView.getHeight();
        onRemoteVideoFrame(id, 0, width << 16 | height, false, new VideoFrame(width, height, 0));
    }

    public void stop(int reason) {
        onConnect(user, -2, reason, 0);
    }

    public void setFullScreenView(SurfaceView view) {
        fullScreenView = view;
    }

    public int setSpeakerMute(boolean mute) {
        return MediaSdk.send("speakerMute " + mute);
    }

    public void setAudioDeviceIndex(int index, int type, boolean record) {
    }

    public int sendJsonData(String json) {
        return MediaSdk.send("json " + json);
    }

    public int sendKeyboardData(int action, int virtualKey, int modifiers, int scanCode) {
        return MediaSdk.send("keyboard " + action + " " + virtualKey + " " + modifiers + " " + scanCode);
    }

    public int sendMouseData(int flags, int buttons, int virtualKey, int x, int y, int wheel) {
        return MediaSdk.send("mouse " + flags + " " + buttons + " " + virtualKey + " " + x + " " + y + " " + wheel);
    }

    public int sendGamePadData(int buttons, int lt, int rt, int lthumb, int rthumb, int uid) {
        return MediaSdk.send("gamepad " + buttons + " " + lt + " " + rt + " " + lthumb + " " + rthumb + " " + uid);
    }

    public int onConnect(String user, int code, int reason, int connType) {
        return 0;
    }

    public int onJsonData(String user, String data) {
        return 0;
    }

    public int onRemoteVideoFrame(String userId, int streamType, int widthHeight, boolean isScreenShared, VideoFrame frame) {
        return 0;
    }

    public int onNetworkConnected(AtClient index) {
        return 0;
    }

    public int onNetworkDisconnected() {
        return 0;
    }

    public int onKeyboardData(String user, KeyboardData data, int index) {
        return 0;
    }

    public int onMouseData(String user, MouseData data, int index) {
        return 0;
    }

    public int onCursorPos(String user, CursorData data) {
        return 0;
    }

    public int onCursorData(String user, CursorData data) {
        return 0;
    }

    public int onCursorId(String user, CursorData data) {
        return 0;
    }

    public int onCustomData(String user, String id, byte[] data) {
        return 0;
    }
}
