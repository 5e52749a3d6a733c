package com.media.atkit;

import android.content.Context;
import android.os.Bundle;

import com.media.atkit.beans.Control;
import com.media.atkit.beans.ControlInfo;
import com.media.atkit.beans.ResolutionInfo;
import com.media.atkit.beans.UserInfo;
import com.media.atkit.beans.VideoDelayInfo;
import com.media.atkit.enums.TouchMode;
import com.media.atkit.listeners.ActionLayerListener;
import com.media.atkit.listeners.AnTongPlayerListener;
import com.media.atkit.listeners.FrameCaptureCallback;
import com.media.atkit.listeners.IRenderViewBase;
import com.media.atkit.listeners.OnContronListener;
import com.media.atkit.listeners.OnFullKeyboardListener;
import com.media.atkit.listeners.OnGamePadDataListener;
import com.media.sdk.webrtc.RendererCommon;
import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.privilio.keyboard.sa.edit.OnKeyboardEditListener;

import java.util.List;

/**
 * 播放器视图对外接口
 */
public interface IPriviLioVideoView {
    void calcWindowStreamScale(int mainWidth, int mainHeight);

    void cmdToCloud(HMInputOpData inputOpData);

    void cmdToCloud2(HMInputOpData inputOpData);

    void distributeControlPermit(List<ControlInfo> controlInfos, OnContronListener callBack);

    int enableTalk(boolean enable);

    void enableTouchFeedback(boolean enable);

    void externalInputBlocker(boolean open);

    void frameCapture(FrameCaptureCallback callback);

    VideoDelayInfo getClockDiffVideoLatencyInfo();

    float getMouseSensitivity();

    void getPinCode(OnContronListener callBack);

    IRenderViewBase getRenderView();

    TouchMode getTouchMode();

    boolean isTVCursorVisible();

    boolean isTalkEnabled();

    boolean isTouchFeedbackEnabled();

    void onDestroy();

    void onDisConnect();

    void onPause();

    void onRestart(int stateCode);

    void onResume();

    void onStart();

    void onStop();

    void onSwitchResolution(int resolutionId);

    boolean onSwitchResolution(int currentResolution, ResolutionInfo itemInfo, int targetResolution);

    void play();

    void play(Bundle bundle);

    void queryControlUsers(OnContronListener callBack);

    void release();

    void release(String reason);

    void restartGame(int type);

    void sendChangeKeyBoradData(int value);

    void setAttachContext(Context context);

    void contronPlay(Control control, OnContronListener listener);

    ActionLayerListener getActionLayer();

    void hideKeyboard();

    void pauseGame();

    void setAudioMute(boolean isMute);

    void setBundle(Bundle bundle);

    void setFullKeyboardAlphaProgress(float limit, float alpha);

    void setFullKeyboardCustomButtonText(String text);

    void setFullKeyboardKeyTextSize(float size);

    void setFullKeyboardListener(OnFullKeyboardListener listener);

    void setFullKeyboardState(boolean isVisible);

    void setGamePadDataListener(OnGamePadDataListener listener);

    void setMouseSensitivity(float ratio);

    void setRender();

    void setRenderStretch(boolean isStretch);

    void setScalingType(RendererCommon.ScalingType scalingType);

    void setTVCursorVisible(boolean visible);

    void setTouchMode(TouchMode touchMode);

    void setTouchMode(int touchMode);

    void setUserInfo(UserInfo userInfo);

    void setVideoFps(int fps);

    void setVideoResolution(int width, int height);

    void setVideoStreamDimensions(int videoStreamId);

    int setVideoStreamDimensionsForResult(int videoStreamId);

    void setVirtualKeyboard(String keyboardJson);

    void setmListener(AnTongPlayerListener listener);

    void openKeyboardEditor(String bookId, int chapterId, OnKeyboardEditListener listener);

    void startPlay();

    void startPlay(boolean isPermissionYesOrNo);

    void showVirtualKeyboard(boolean isShow);

    void showVirtualKeyboard(boolean isShow, String keyboardConf);

    void showVirtualStick(boolean isShow);

    void showVirtualStick(boolean isShow, String stickConf);

    void switchKeyboard(boolean isShow);
}
