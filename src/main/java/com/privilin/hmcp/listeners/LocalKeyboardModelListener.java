package com.privilin.hmcp.listeners;

import com.privilin.hmcp.enums.ScreenOrientation;

public interface LocalKeyboardModelListener {
    void onInputHide();

    void onScreenOrientationForKeyboard(ScreenOrientation orientation);

    void onSendKeyboardHeightPercent();

    void onCallbackLocalKeyboardShow();

    void onCheckImeType(GetCloudIMECallback callback);

    void onRegisterKeyboardListener();

    void onCheckImeTypeFinished(GetCloudIMECallback callback);

    void onKeyboardEvent(String keyboardType, int keyboardValue);

    void onKeyboardEvent(String keyboardType, String keyCode);

    void onSendText(String textContent);
}
