/*
 * Abstract base for the cloud-play video view that, from every constructor, runs one fixed setup
 * sequence. The sequence binds the manager singleton, UI, ping context, IME, handler, cloud info
 * and managers, and creates the stream model last. The stream type string picks between the WebRTC
 * pair (RtcCloudPlayInfo, RtcModel) and the RTMP pair (CloudPlayInfo, RtmpModel). Events and
 * special bundles are delegated to that model. Control-permit queries, control distribution and
 * remote capture run only for the X86 platform with a request manager and a non-empty cid, and
 * otherwise return without calling the listener.
 */
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.RemoteCaptureParameters;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.RemoteCaptureListener;
import com.privilin.hmcp.rtc.widgets.RtcModel;
import com.privilin.hmcp.rtc.widgets.beans.RtcCloudPlayInfo;
import com.privilin.hmcp.rtmp.widgets.RtmpModel;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ping.PingManager;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;

import java.util.List;

public abstract class HmcpVideoViewImplBase extends AbsIjkVideoView {

    private static final String TAG = HmcpVideoViewImplBase.class.getSimpleName();
    /**
     * The two AttributeSet constructors keep this default, so a view inflated from layout always
     * uses the WebRTC path.
     */
    private String mStreamType = "WEBRTC";

    public HmcpVideoViewImplBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HmcpVideoViewImplBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HmcpVideoViewImplBase(Context context, String streamType) {
        super(context);
        // Assigned before init because initCloudInfo and initModelByStreamType read it to choose
        // the RTC or RTMP classes.
        mStreamType = streamType;
        init(context);
    }

    /**
     * The model is created last, after initManager, and receives whatever mRequestManager holds at
     * that point.
     */
    private void init(Context context) {
        LogUtils.d(TAG, "HmcpVideoViewAndroidImpl.init");
        mHmcpManager = HmcpManager.getInstance();
        // 初始化UI
        initView(context);
        // 绑定网络检测类
        PingManager.getInstance().setContext(context.getApplicationContext());
        // 初始化IME
        initIME(context);
        // 初始化handler
        initHandler();
        // 初始化cloudInfo
        initCloudInfo();
        // 初始化网络相关管理类
        initManager();

        initModelByStreamType(context);
    }

    private void initCloudInfo() {
        // Case-sensitive exact match: "webrtc", "RTMP" or null all select the plain CloudPlayInfo,
        // and the same test chooses RtmpModel in initModelByStreamType.
        if ("WEBRTC".equals(mStreamType)) {
            cloudPlayInfo = new RtcCloudPlayInfo();
        } else {
            cloudPlayInfo = new CloudPlayInfo();
        }
    }

    protected void initModelByStreamType(Context context) {
        streamModel = "WEBRTC".equals(mStreamType) ? new RtcModel() : new RtmpModel();
        streamModel.init(context, this, mRequestManager);
        // The current mColorMode is applied right away, with no listener to report the result.
        streamModel.setColorMode(mColorMode, null);
    }

    @Override
    public boolean sendEvent(byte[] data) {
        // Goes to whichever model initModelByStreamType created.
        return streamModel.sendEvent(data);
    }

    @Override
    public VirtualOperateType getOperateType() {
        // On X86 an unset default falls back to NONE; every other platform always gets NONE.
        if (mGamePlatformType == GamePlatformType.X86) {
            return mDefaultOperateType != null ? mDefaultOperateType : VirtualOperateType.NONE;
        } else {
            return VirtualOperateType.NONE;
        }
    }

    /**
     * 查询X86的控制权信息
     */
    @Override
    public void queryControlUsers(OnContronListener listener) {
        LogUtils.i(TAG, "queryControlUsers() " + mRequestManager + ";" + getCid());
        // For example, on a non-X86 platform this returns without invoking the listener, so the
        // caller gets no callback at all.
        if (mGamePlatformType != GamePlatformType.X86 || mRequestManager == null || TextUtils.isEmpty(getCid())) {
            return;
        }
        // The cid from getCid only gates the call; the id actually sent comes from HmcpManager.
        mRequestManager.queryX86ControlInfo(HmcpManager.getInstance().getCloudId(), listener);
    }

    /**
     * 根据查询到的用户控制权信息，主动调用控制权分配
     * controlInfos: 控制信息集合
     */
    @Override
    public void distributeControlPermit(List<ControlInfo> controlInfos, OnContronListener listener) {
        LogUtils.i(TAG, "distributeControlPermit()" + mRequestManager + "; " + getCid());
        if (mGamePlatformType != GamePlatformType.X86 || mRequestManager == null || TextUtils.isEmpty(getCid())) {
            return;
        }
        mRequestManager.requestX86ControlDistribute(HmcpManager.getInstance().getCloudId(), controlInfos, listener);
    }

    /**
     * 远程截屏
     */
    @Override
    public void remoteCapture(RemoteCaptureParameters requestParameters, RemoteCaptureListener callback) {
        LogUtils.i(TAG, "remoteCapture()" + mRequestManager + "; " + getCid());
        if (mGamePlatformType != GamePlatformType.X86 || mRequestManager == null || TextUtils.isEmpty(getCid())) {
            return;
        }
        // Unlike the two control calls, no cloud id is passed here, only the capture parameters.
        mRequestManager.remoteCapture(requestParameters, callback);
    }

    @Override
    public void setSeiListener(ISeiListener seiListener) {
        mSeiListener = seiListener;
    }

    @Override
    protected void handleSpecialBundle(Bundle bundle) {
        // Returns quietly when no model exists, so the bundle is dropped.
        if (isModelNull()) {
            return;
        }
        streamModel.handleSpecialBundle(bundle);
    }
}
