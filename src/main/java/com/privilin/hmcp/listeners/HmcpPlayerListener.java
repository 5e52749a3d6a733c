package com.privilin.hmcp.listeners;

import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.enums.ErrorType;
import com.privilin.hmcp.enums.NetWorkState;

/**
 * 播放器回调。接入方实现前 16 个回调，其余回调默认不处理。
 */
public interface HmcpPlayerListener {
    void HmcpPlayerStatusCallback(String statusJson);

    void onError(ErrorType errorType, String errorInfo);

    void onSuccess();

    void onExitQueue();

    void onMessage(String message);

    void onSceneChanged(String sceneMessage);

    void onNetworkChanged(NetWorkState state);

    void onPlayStatus(int status, long value, String data);

    void onPlayerError(String errorCode, String errorMsg);

    void onInputMessage(String msg);

    void onInputDevice(int device, int operationType);

    void onPermissionNotGranted(String permission);

    void onCloudDeviceStatus(String status);

    void onInterceptIntent(String intentData);

    void onCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus status);

    void onMiscResponse(String msg);

    default void onAccProxyConnectStateChange(int code) {
    }

    default void onSwitchConnectionCallback(int code, int networkType) {
    }

    default void onUpdateCToken() {
    }
}
