package com.privilin.hmcp.widgets;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.input.HMInput;
import com.privilin.hmcp.input.HMInputConfig;
import com.privilin.hmcp.input.listener.HMInputCallback;
import com.privilin.hmcp.input.sender.WebSocketInputSender;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MotionEventUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放视图的基类：播放参数交给 SaaS 请求申请实例，拿到实例后连上它的输入通道，
 * 状态以 {"status":n,"data":...} 回调给 HmcpPlayerListener。
 */
public abstract class AbsIjkVideoView extends FrameLayout {
    private static final String TAG = "AbsIjkVideoView";

    public HMInput mHMInput;
    protected HmcpPlayerListener mListener;
    protected HmcpRequestManager mRequestManager;
    protected UserInfo mUserInfo;
    protected Bundle mBundle;
    private boolean mPlaying;

    public AbsIjkVideoView(Context context) {
        super(context);
    }

    public AbsIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void initManager() {
        mRequestManager = new HmcpRequestManager(this);
        initManagerSpecial();
    }

    protected void initManagerSpecial() {
    }

    public void setHmcpPlayerListener(HmcpPlayerListener hmcpPlayerListener) {
        mListener = hmcpPlayerListener;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        mRequestManager.setUserInfo(userInfo);
    }

    /**
     * 未在播放时用上次的参数重新申请；已在播放则不做什么
     */
    public void play() {
        if (!mPlaying && mBundle != null) {
            play(mBundle);
        }
    }

    public void play(Bundle bundle) {
        mBundle = bundle;
        UserInfo userInfo = bundle == null ? null : (UserInfo) bundle.getSerializable("hmcp_user_info");
        if (userInfo != null) {
            setUserInfo(userInfo);
        }
        mPlaying = true;
        mRequestManager.setPlayBundle(bundle);
        mRequestManager.getCloudService(0, 0, false);
    }

    public void onGetCloudServiceSuccess(String code, boolean isNeedShowToast, String resolutionId, int opType, boolean isFoldScreen) {
        LogUtils.i(TAG, "onGetCloudServiceSuccess code=" + code + " cid=" + mRequestManager.getCloudId());
        connect2Instance(mRequestManager.getInputUrl());
    }

    public void onCloudServiceError(String errorCode, String errorMsg) {
        mPlaying = false;
        if (mListener != null) {
            mListener.onPlayerError(errorCode, errorMsg);
        }
    }

    protected void connect2Instance(String inputUrl) {
        HMInputConfig config = new HMInputConfig();
        config.addressUrl = inputUrl;
        mHMInput = new HMInput();
        mHMInput.setHMInputConfig(config);
        mHMInput.setSender(new WebSocketInputSender(this));
        mHMInput.setHMInputCallback(new HMInputCallback() {
            @Override
            public void onFirstDiffClockSuccess(long clockDiffTime) {
            }

            @Override
            public void onClockDiffChange(long clockDiffTime, int pingPongTime) {
            }

            @Override
            public void onConnect(boolean isReConnect) {
                mHMInput.startSendPing();
                UiMessageSend(getCallbackData(Constants.STATUS_START_PLAY, ""));
                if (mListener != null) {
                    mListener.onSuccess();
                }
            }

            @Override
            public void onDisconnect(int code, String reason, boolean connectionLost) {
                LogUtils.i(TAG, "input disconnect " + code + " " + reason);
            }

            @Override
            public void onTextMessage(String payload) {
                if (mListener != null) {
                    mListener.onInputMessage(payload);
                }
            }

            @Override
            public void onHeartBeatSuccess() {
            }
        });
        mHMInput.connect();
    }

    public void sendMotionEvent(int action, FPoint motionEvent) {
        if (mHMInput != null) {
            mHMInput.sendMessage(MotionEventUtil.getSendMotionEventContent(action, motionEvent));
        }
    }

    public String getCallbackData(int status, String data) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("data", data);
        } catch (JSONException e) {
            LogUtils.e(TAG, "getCallbackData: " + e);
        }
        return object.toString();
    }

    protected void UiMessageSend(String msg) {
        if (mListener != null) {
            mListener.HmcpPlayerStatusCallback(msg);
        }
    }

    public void onDestroy() {
        if (mHMInput != null) {
            mHMInput.stopSendPing();
            mHMInput.disConnect();
            mHMInput = null;
        }
        mRequestManager.stopCloudService();
        mPlaying = false;
        mListener = null;
    }
}
