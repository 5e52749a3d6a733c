/*
 * Concrete video view that fills in the hooks left open by the base view hierarchy. It prepares
 * playback by apkType, hides the local keyboard and wires the shared cloudPlayInfo into the
 * request and WebSocket managers. It also forwards cloud device and keyboard status changes to
 * mListener, logging when no listener is set.
 */
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.LogUtils;

public class HmcpVideoViewImpl extends HmcpVideoViewImplExtension {

    /**
     * Uses the base class's simple name, so log lines from this class appear under the
     * HmcpVideoViewImplBase tag.
     */
    private static final String TAG = HmcpVideoViewImplBase.class.getSimpleName();

    public HmcpVideoViewImpl(Context context, String streamType) {
        super(context, streamType);
    }

    public HmcpVideoViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmcpVideoViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void internalPlayPreparation(int apkType, PlayStreamPayloadData playData) {
        // apkType 1 mutes sound and video and records event 13062; any other value, such as 0 or
        // 2, only cancels the no-access timer.
        if (apkType == 1) {
            turnOffSound();
            turnOffVideo();
            CountlyUtil.recordEvent("13062", "turn off video, add cover");
        } else {
            cleanTimerNoAccess();
        }
    }

    @Override
    public void hideKeyboard() {
        localKeyboardModel.hideInput();
    }


    @Override
    protected void initManagerSpecial() {
        // The same cloudPlayInfo instance is handed to both managers below, and null is passed on
        // to them when it is missing.
        if (cloudPlayInfo != null) {
            cloudPlayInfo.setWebSocketManager((WebSocketManager) mWebSocketManager);
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.setWebSocketManager(mWebSocketManager)");
        }
        if (mRequestManager != null) {
            mRequestManager.setCloudPlayInfo(cloudPlayInfo);
        }

        // The cast requires mWebSocketManager to be a WebSocketManager; any other implementation
        // throws ClassCastException here.
        if (mWebSocketManager != null) {
            ((WebSocketManager) mWebSocketManager).setCloudPlayInfo(cloudPlayInfo);
        }
    }

    /**
     * Reports SHOW only when neither the IME input box nor the fast-call input is showing, so
     * opening either of them raises no callback.
     */
    @Override
    protected void callbackLocalKeyboardShow() {
        //快速输入框弹出时不需要处理
        if (mListener != null && !HmIMEManager.getInstance().isShowInput() && !HmIMEManager.getInstance().isFastCall()) {
            LogUtils.e(TAG, "onCloudPlayerKeyboardStatusChanged show");
            mListener.onCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus.CLOUD_PLAYER_KEYBOARD_STATUS_SHOW);
        }
    }

    @Override
    protected void callbackCloudDeviceStatus(String status) {
        LogUtils.d(TAG, "onCloudDeviceStatus :" + status);
        // The event is recorded before the listener check, so it is logged even when no listener
        // is set.
        CountlyUtil.recordEvent("13504", status);
        if (mListener == null) {
            LogUtils.e(TAG, "mListener is null");
        } else {
            mListener.onCloudDeviceStatus(status);
        }
    }

    @Override
    protected void callbackCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus keyboardStatus) {
        LogUtils.d(TAG, "onCloudPlayerKeyboardStatusChanged :" + keyboardStatus);
        if (mListener != null) {
            mListener.onCloudPlayerKeyboardStatusChanged(keyboardStatus);
        } else {
            LogUtils.e(TAG, "mListener is null");
        }
    }


}
