/*
 * Fills in the RTMP-specific hooks of the shared IJK video view base class. A successful
 * cloud-service reply either starts speed sync when curConnectState is 1, or stores and sends
 * cloud state 2; after that it applies any non-empty resolution id. initManagerSpecial links one
 * cloudPlayInfo with both the request manager and the WebSocket manager. The remaining callbacks
 * pass keyboard and device status on to mListener when one is set.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

public abstract class RtmpCustomVideoViewPlatform extends AbsIjkVideoView {

    private final static String TAG = RtmpCustomVideoViewPlatform.class.getSimpleName();

    public RtmpCustomVideoViewPlatform(Context context) {
        super(context);
    }

    public RtmpCustomVideoViewPlatform(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtmpCustomVideoViewPlatform(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onGetCloudServiceSuccess(String code, boolean isNeedShowToast,String resolutionId, int opType, boolean isFoldScreen) {
        LogUtils.i(TAG, curConnectState + "==onGetCloudServiceSuccess===" + code + "====isNeedShowToast===" +isNeedShowToast + " ===mBitRate = " +mBitRate +"=OperationStream=");
        isGetCloudServiceSuccess = true;
        mIsFirstGetCloudService = isNeedShowToast;
        // With curConnectState 1, speed sync runs at once with a null argument. Otherwise cloud
        // state 2 is both stored in curCloudServiceState and sent, so the stored state and the
        // reported state stay the same.
        if (curConnectState == 1) {
            syncSpeedVsPlay(null);
        } else {
            curCloudServiceState = 2;
            CloudStateSend(2);
        }
        // A null or empty resolution id keeps the current resolution. A non-empty one is stored
        // both on the view and in the Countly field, then the resolution list from mHmcpManager is
        // applied again with it.
        if (!TextUtils.isEmpty(resolutionId)){
            currenteResolutionID = resolutionId;
            CountlyUtil.mResolutionID = resolutionId;
            setResolutionList(mHmcpManager.getResolutionDatas(), currenteResolutionID, false, isFoldScreen);
        }
    }

    @Override
    protected void initManagerSpecial() {
        // When cloudPlayInfo is null, only the WebSocket side is skipped here; the setters below
        // still hand null to both managers.
        if(cloudPlayInfo != null){
            // mWebSocketManager is held through a broader type, so both directions of the link
            // cast it to WebSocketManager.
            cloudPlayInfo.setWebSocketManager((WebSocketManager) mWebSocketManager);
        }else{
            LogUtils.d(TAG,"cloudPlayInfo == null,can't set cloudPlayInfo.setWebSocketManager(mWebSocketManager)");
        }

        if (mRequestManager != null){
            mRequestManager.setCloudPlayInfo(cloudPlayInfo);
        }

        if (mWebSocketManager != null){
            ((WebSocketManager) mWebSocketManager).setCloudPlayInfo(cloudPlayInfo);
        }
    }

    @Override
    protected void callbackLocalKeyboardShow() {
        // The show status is reported only when HmIMEManager reports neither isShowInput nor
        // isFastCall; otherwise the listener hears nothing.
        if (mListener != null && !HmIMEManager.getInstance().isShowInput() && !HmIMEManager.getInstance().isFastCall()) {
            LogUtils.e(TAG, "onCloudPlayerKeyboardStatusChanged show");
            mListener.onCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus.CLOUD_PLAYER_KEYBOARD_STATUS_SHOW);
        }
    }

    @Override
    protected void callbackCloudDeviceStatus(String status) {
        LogUtils.i(TAG, "onCloudDeviceStatus :"+status);
        // Without a listener, the device status is only logged and then dropped.
        if (mListener == null){
            LogUtils.e(TAG, "mListener is null");
            return;
        }
        mListener.onCloudDeviceStatus(status);
    }

    @Override
    protected void callbackCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus status) {
        LogUtils.i(TAG, "onCloudPlayerKeyboardStatusChanged :"+status);
        if(mListener != null){
            mListener.onCloudPlayerKeyboardStatusChanged(status);
        }else{
            LogUtils.e(TAG, "mListener is null hide");
        }
    }
}
