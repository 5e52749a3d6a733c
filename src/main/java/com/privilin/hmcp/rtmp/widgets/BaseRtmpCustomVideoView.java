/*
 * Embeds an externally supplied RTMP player (IHmcpIJKVideoView) in this frame layout and drives it
 * from the cloud session's control messages. handleMessage parses each websocket message, forwards
 * non-instance types to the app and dispatches instance operations by number. Stream-URL
 * operations feed playPreparation, which stores the video, audio, input and screen URLs; once
 * curCloudServiceState is 2, syncSpeedVsPlay calls start2Play to start the player and open the
 * input, websocket and transfer connections. Player errors and access-socket failures go to
 * refreshStoken, which counts retries and releases the session with an error at the limit. The
 * shared fields curConnectState, mPlayerState and curCloudServiceState decide which of these steps
 * run, and setCustomVideoView must come before any play, stop or release path because those call
 * the player without a null check.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.ContronResult;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.KeepAlivePayload;
import com.privilin.hmcp.beans.Message;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportGetStreamSuc;
import com.privilin.hmcp.beans.ReportSaasWSMessage;
import com.privilin.hmcp.beans.RequestPreCheck;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.ResolutionInfoExtra;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.beans.StopServicePayload;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.GamePadManager;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.ExitQueueInBGCancelType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.rtc.widgets.IRenderView;
import com.privilin.hmcp.listeners.OnGetControlResultListener;
import com.privilin.hmcp.rtmp.widgets.beans.RtmpVideoDelayInfo;
import com.privilin.hmcp.utils.CountDownUtil;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.FrameNetDelayInfo;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.NetworkUtil;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.TimeUtil;
import com.privilin.hmcp.widgets.EmptyImpStreamMode;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRtmpCustomVideoView extends RtmpCustomVideoViewPlatform {
    private static final String TAG = BaseRtmpCustomVideoView.class.getSimpleName();

    /**
     * Values compared with == against mPlayerState and curConnectState, never combined as bits
     * (0x5 overlaps 0x1 and 0x4). STATE_SHOW_PROMPT is set whenever an error or maintenance prompt
     * is shown. The value 5 stops refreshStoken, blocks syncSpeedVsPlay, and is also written by
     * releaseNotStop, controlLost and onStop.
     */
    public static final int STATE_CONNECT_PREPARED = 0x1;
    public static final int STATE_CLOUD_SERVICE_PREPARED = 0x2;
    public static final int STATE_SHOW_PROMPT = 0x4;
    public static final int STATE_GAME_OVER = 0x5;

    /**
     * calculatePoint reads this view's size and position to normalise touches; while it is null
     * every touch maps to a fresh, untouched FPoint.
     */
    protected IRenderView mRenderView;
    protected int SHOW_MOUSE_TIME = 500;
    /**
     * Stream URLs handed to the player by start2Play; filled by playForTesting or playPreparation.
     * A non-empty mVideoUrl also gates the network diagnostics of operation 45 and feeds
     * getStreamingDomain.
     */
    protected String mVideoUrl;
    protected String mAudioUrl;
    /**
     * Player supplied through setCustomVideoView; stop, release, start2Play and several message
     * cases call it directly, so it must be set before any of them run.
     */
    private IHmcpIJKVideoView customIJKVideoView;


    /**
     * Returned as-is by isNativeDpadGame.
     */
    protected boolean nativeDpadGame;

    /**
     * getVideoLatency returns 0 while this stays 0.
     */
    private long mClockDiffTime = 0;
    private int mClockDiffUse = 0;

    private HashSet<Integer> dpadKeyDown = new HashSet<>();

    /**
     * Each constructor ends in init, so the manager, handler, child views, IME and stream mode
     * exist before the view is attached.
     */
    public BaseRtmpCustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseRtmpCustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRtmpCustomVideoView(Context context) {
        super(context);
        LogUtils.d(TAG, "BaseRtmpARVideoView");
        init(context);
    }

    /**
     * Takes the shared HmcpManager and a Handler bound to the constructing thread's looper before
     * building views and the IME. A fresh CloudPlayInfo then collects the status flags that
     * playPreparation sets, and streamModel starts as an EmptyImpStreamMode.
     */
    private void init(Context context) {
        LogUtils.d("HmcpUIManager", "HmcpVideoView.init");
        mHmcpManager = HmcpManager.getInstance();
        mHandler = new Handler();
        initView(context);
        initIME(context);
        // 初始化回传参数模块
        cloudPlayInfo = new CloudPlayInfo();

        initHandler();

        streamModel = new EmptyImpStreamMode();
    }

    /**
     * 在界面可见时需要动态的注册一些东西
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i(TAG, "=====onAttachedToWindow===========");
        // 动态注册
        registerReceiver();
    }

    /**
     * 在界面不可见时需要反注册一些东西
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.i(TAG, "=====onDetachedFromWindow===========");
        unregisterReceiver();
    }

    /**
     * Used by onStop when closeStream is set; it releases only the player and leaves sockets and
     * timers to the caller.
     */
    @Override
    protected void doPlayerRelease() {
        customIJKVideoView.release();
    }

    /**
     * Teardown order: gamepads are stopped over mWebSocketManager first and curConnectState is
     * zeroed. Timers and countdowns are cancelled, then stop() unregisters, stops the player and
     * quits the managers. Trace-route and ping are stopped, and the listeners are cleared just
     * before the base destroy.
     */
    @Override
    public void onDestroy() {
        recordLifeCycleEvent("onDestroy");
        localKeyboardModel.release();
        GamePadManager.getInstance().sendStopAllGamePad(mWebSocketManager, true);
        curConnectState = 0;
        cleanTimer();
        CountDownUtil.cancelAll();
        stop();
        if (mHmcpManager != null) {
            mHmcpManager.stopTraceRoute();
            mHmcpManager.stopNetPing();
        }
        cleanListeners();
        super.onDestroy();
    }

    /**
     * Drops the living, control and cloud-operation listeners so no callback reaches the app after
     * destroy.
     */
    private void cleanListeners() {
        if (mOnLivingListener != null) {
            mOnLivingListener = null;
        }

        if (mOnContronListener != null) {
            mOnContronListener = null;
        }

        if (mCloudOperationListener != null) {
            mCloudOperationListener = null;
        }
    }

    /**
     * Starts playback straight from the URLs in PlayTestData, without the control-message exchange
     * that normally delivers them. It clears Constants.PLAY_PREPARE and calls start2Play, which
     * only logs an error if mWebSocketManager is still null after initManager.
     */
    @Override
    public void playForTesting(PlayTestData data) {
        LogUtils.i(TAG, "===playForTesting====");
        initManager();
        UiMessageSend(getCallbackData(34, ""));

        // 赋值数据
        mVideoUrl = data.videoUrl;
        mAudioUrl = data.audioUrl;
        mVInputUrl = data.inputUrl;
        setOrientationInit(data.orientation);
        Constants.PLAY_PREPARE = false;
        start2Play(null);
    }

    /**
     * No snapshot is produced for this player type; callers get null.
     */
    @Override
    public Bitmap getShortcut() {
        return null;
    }


    /**
     * Wires the player's lifecycle callbacks into the session state; it does nothing until
     * setCustomVideoView has supplied a player.
     */
    @Override
    protected void setHmcpIJKVideoViewListener() {
        if (customIJKVideoView != null) {
            CountlyUtil.recordEvent("139103");
            customIJKVideoView.setHmcpIJKVideoViewListener(new HmcpIJKVideoViewListener() {
                @Override
                public void onFirstFrameArrival() {
                    CountlyUtil.recordEvent("139002");

                    if (cloudPlayInfo != null) {
                        cloudPlayInfo.reset();
                    }

                    cleanTimer();
                    mPlayerState = 3;
                    mResfreshStokenReasons = "";
                    if (mHMInput != null) {
                        mHMInput.sendPing2();
                    }
                    sendScreenBrightness();
                    mHmcpHandler.sendEmptyMessage(7);

                    SendSceneState.firstFrameArrival(getContext(), mListener);

                    CountlyUtil.recordEvent("12045");

                    // Posted through mHandler so the UI callback runs on that handler's looper
                    // thread, whatever thread the player calls from.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            UiMessageSend(getCallbackData(102, ""));
                        }
                    });
                }

                @Override
                public void onError() {
                    CountlyUtil.recordEvent("139004");
                    LogUtils.i(TAG, "=====play======onError=====");
                    resetState();
                    final boolean hasNetwork = NetworkUtil.isNetworkConnected(mAppContext);
                    refreshStoken(Constants.REFRESH_STOKEN_DELAY * 1000, "MediaPlayer onError", hasNetwork);
                }

                @Override
                public void onPlayerRelease() {
                    CountlyUtil.recordEvent("139005");
                    stopReportClockDiffLatency();  // 停止时钟误差上报
                }

                @Override
                public void onPlayerStop() {
                    CountlyUtil.recordEvent("139003");
                }
            });
        }
    }

    /**
     * Restarts the session after a failure. It refuses, in order, while a pooled restart has seen
     * op4.5 but not op5, while an earlier 211 request is pending, without network (callback 6 with
     * 100099011) and when both mAppName and mGid are empty. Otherwise it drops the socket
     * connections and asks again for cloud service. Controlled sessions re-request service and
     * reconnect to access if needed; others send getReCloudServiceRequestV2.
     */
    @Override
    protected void rePlay() {
        LogUtils.e(TAG, "===rePlay ====");

        if (isWaitStreamUrlPre()) {
            String message = "rePlay cancel because pooled restart receive op4.5 but not receive op5";
            LogUtils.d(TAG, message);
            CountlyUtil.recordEvent("12200", message);
            return;
        }

        if (mRequestManager != null && mRequestManager.isGetCloudServiceRequestV2Requesting()) {
            LogUtils.d(TAG, "replay cancel because last 211 not response");
            return;
        }

        // A negative net type is treated as no network, so nothing is requested and the error goes
        // to the UI instead.
        if (getCurrentNetType() < 0) {
            object = new JSONObject();
            try {
                object.put("errorCode", "100099011");
                object.put("errorMessage", ResourceManager.getString(R.string.privilin_hmcp_net_error));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UiMessageSend(getCallbackData(6, object.toString()));
            return;
        }

        // Only both being empty stops the restart; either one is enough to request service again.
        if (TextUtils.isEmpty(mAppName) && TextUtils.isEmpty(mGid)) {
            LogUtils.e(TAG, "===rePlay mAppName==null ==");
            return;
        }

        // With no websocket manager the method ends silently after the checks.
        if (mWebSocketManager != null) {
            LogUtils.e(TAG, "===rePlay mWebSocketManager====" +
                    mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS) + ":" +
                    (mHMInput == null ? false : mHMInput.isConnected()) + ":" + mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER));
            resetState();
            // Resetting to 0 puts the session back under the `mPlayerState <= 3` test in
            // onResponse(-1), so access disconnects are reconnected again.
            mPlayerState = 0;
            // A replay is not a resolution switch; onSwitchResolution is the path that sets this
            // flag to true.
            isNeedShowSwitchSuccess = false;
            disconnectSocketIo(true, true, true);
            if (mRequestManager != null) {
                if (isGetControl) {
                    mRequestManager.getCloudService(0, 1, false);
                    if (!mWebSocketManager.isConnect(WebSocketManager.WebSocketType.TYPE_ACCESS)) {
                        mRequestManager.connect2Access(1, false);
                    }
                } else {
                    mRequestManager.getReCloudServiceRequestV2();
                }
            }
        }
    }

    /**
     * Schedules a stream-token retry through startTimer and counts attempts. It does nothing in
     * the background or after play was stopped. With disconnectStream set during a started game
     * the player is stopped first, before the game-over check, so it is stopped even when no retry
     * follows. At Constants.REFRESH_STOKEN_MAX_TIMES attempts the session is released with
     * 100099010, plus "-cloudId" when known, and the collected reasons as rootCause.
     */
    @Override
    public void refreshStoken(int delay, String reason, boolean disconnectStream, boolean closable) {
        LogUtils.i(TAG, "===start refresh stoken====");
        if (isBackground || (mRequestManager != null && mRequestManager.isStopPlay)) {
            return;
        }

        if (isGameStart && disconnectStream) {
            CountlyUtil.recordEvent("139102");
            customIJKVideoView.stopPlay(closable,true);
        }

        // Game over in either state field cancels the timers instead of retrying.
        if (mPlayerState == STATE_GAME_OVER || curConnectState == STATE_GAME_OVER) {
            LogUtils.e(TAG, "===game over no refresh ====");
            cleanTimer();
            return;
        }

        if (mRefreshStokenCount >= Constants.REFRESH_STOKEN_MAX_TIMES) {
            String errorCode = "100099010";
            if (mRequestManager != null && !TextUtils.isEmpty(mRequestManager.getCloudId())) {
                errorCode += "-" + mRequestManager.getCloudId();
            }
            object = callbackHmcpError(new ErrorInfo().put("errorCode", errorCode)
                    .put("rootCause", mResfreshStokenReasons)
                    .put("errorMessage", ResourceManager.getString(R.string.privilin_hmcp_refresh_stoken_over_max)), 23);
            release(object.toString());
            mPlayerState = STATE_SHOW_PROMPT;
            return;
        }

        // Each accepted call appends "(count:reason)" before incrementing, e.g. count 2 with
        // reason "MediaPlayer onError" adds "(2:MediaPlayer onError)" and leaves the count at 3.
        mResfreshStokenReasons += "(" + mRefreshStokenCount + ":" + reason + ")";
        mRefreshStokenCount++;
        // Living support stays at -1 until playPreparation sets it from the next stream data.
        setSupportLiving(-1);
        startTimer(delay, delay, 0, reason);
    }

    @Override
    public void handlePermissionResult(String permission, boolean isAllowed) {
    }

    /**
     * Internal stop. It forgets mAppName and records the stop with a leading 0 in event 12053,
     * where release uses 1. It stops access reconnects and any speed test, unregisters receivers
     * and stops the player, recording and transfer link. Managers are quit, every pending handler
     * task is dropped and cloud downloads are cancelled.
     */
    @Override
    protected void stop() {
        LogUtils.i(TAG, "timeframe====stop======");
        mAppName = null;
        CountlyUtil.recordEvent("12053", "0 ; " + currentStatusInfo());
        recordStopGameError("", 1);
        if (mRequestManager != null) {
            mRequestManager.isAllowConnect2Access(false);
        }

        if (mFileDownloadUtil != null) {
            mFileDownloadUtil.stopSpeedTest();
            JSONObject json = new JSONObject();
            try {
                json.put("status", "stop");
                json.put("stopByApp", "0");
                json.put("msg", "internal stop called");
            } catch (JSONException e) {
                e.printStackTrace();

            }
            CountlyUtil.recordEvent("13704", json.toString());
        }
        unregisterReceiver();
        CountlyUtil.recordEvent("139102");
        customIJKVideoView.stopPlay();

        stopRomRecord();
        if (getTransferDelegate() != null) {
            getTransferDelegate().disconnect();
        }
        quitManager();
        if (mHandler != null) {
            // A null token removes every pending runnable and message on mHandler, including a
            // first-frame UI post not yet run.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mCloudFileManager != null) {
            mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
        }
    }

    /**
     * No resolution is chosen here; callers always get null.
     */
    @Override
    public ResolutionInfo getResolution(List<ResolutionInfo> resolutionInfos, String peak_bit_rate, String resolutionID) {
        return null;
    }

    /**
     * Requests control of another session by short ID and code. It is ignored in the background
     * and fails at once through the listener when HmcpManager has not initialised. The package
     * name from the control result becomes mAppName, which rePlay needs when mGid is empty.
     */
    public void contronPlay(String shortID, String code, String accessKeyID, boolean supportIPV6, String clientISP, String clientProvince, String clientCity, final OnContronListener contronListener) {
        if (isBackground) {
            return;
        }

        if (!HmcpManager.getInstance().INIT_SUCCESS) {
            if (contronListener != null) {
                contronListener.contronResult(false, ResourceManager.getString(R.string.Error_000003));
            }
            return;
        }

        // Set before the request goes out, so rePlay, operation 55 and onResponse(-1) already take
        // the control path if they run while the request is pending.
        isGetControl = true;

        mOnContronListener = contronListener;

        initManager();
        mRequestManager.setUserInfo(mUserInfo);
        // Static fields, so these client location values are shared by every HmcpRequest user, not
        // only this view.
        HmcpRequest.clientISP = clientISP;
        HmcpRequest.clientProvince = clientProvince;
        HmcpRequest.clientCity = clientCity;

        boolean allowCompatibleIPV6 = !TextUtils.isEmpty("") && supportIPV6;

        mRequestManager.requestControl(shortID, code, accessKeyID, allowCompatibleIPV6, false,
                contronListener, new OnGetControlResultListener() {
                    @Override
                    public void getControlResult(ContronResult contronResult) {
                        if (contronResult != null) {
                            mAppName = contronResult.pkgName;
                        }
                    }
                }, null);
    }


    @Override
    public ELivingCapabilityStatus getLivingCapabilityStatus() {
        return mLivingCapabilityStatus;
    }


    /**
     * Starts the player on the current mVideoUrl and mAudioUrl and then opens the input connection
     * on mVInputUrl plus the websocket and transfer connections on screenUrl; the data argument is
     * not read.
     */
    @Override
    public void start2Play(SdkStreamPayloadData data) {

        LogUtils.i(TAG, "==== start2Play =====");
        if (mWebSocketManager != null) {
            CountlyUtil.recordEvent("139101");
            customIJKVideoView.startPlay(mVideoUrl, mAudioUrl);
            UiMessageSend(getCallbackData(2, ""));
            // Only the first cloud-service fetch stamps startPlayTime; the elapsed seconds in
            // later scene-stop messages are measured from it.
            if (mIsFirstGetCloudService) {
                startPlayTime = System.currentTimeMillis();
            }
            mListener.onSuccess();
            // From here refreshStoken stops the player on a stream disconnect and onResponse(1) no
            // longer sends callback 8.
            isGameStart = true;
            connect2Instance(mVInputUrl);
            connectWsServer(screenUrl);
            connectTransferServer(screenUrl);

        } else {
            CountlyUtil.recordErrorEvent("start2Play() mWebSocketManager == null" + Log.getStackTraceString(new Throwable()));
        }
    }

    /**
     * The argument is ignored and mRenderView is left as it is.
     */
    @Override
    public void setRenderView(IRenderViewBase renderView) {

    }

    /**
     * Entry point for each websocket message. Empty input and any exception, such as a parse
     * failure or a null unboxed into int, are reported as event 12230 with code -1000 rather than
     * thrown. Messages whose type is not 2 are recorded and forwarded to the app; type 2 payloads
     * without an "operation" key are dropped silently, and the rest are recorded with a Base64
     * payload and dispatched on the operation number.
     */
    @Override
    public void handleMessage(String operationVal) {
        if (TextUtils.isEmpty(operationVal)) {
            ReportBaseError error = new ReportBaseError("-1000", "empty");
            CountlyUtil.recordEvent("12230", JsonUtil.toJsonString(error));
            return;
        }
        try {
            Message message = JSON.parseObject(operationVal, Message.class);
            LogUtils.e(TAG, "handleMessage: " + operationVal);
            // 只处理Instance类型的数据
            if (message.type != 2) {
                ReportSaasWSMessage reportSaasWSMessage = new ReportSaasWSMessage(
                        "1",
                        "",
                        StringUtils.encodeToBase64String(message.payload));
                CountlyUtil.recordEvent("12054", JsonUtil.toJsonString(reportSaasWSMessage));

                forwardMessageToApplication(message);
                return;
            }

            String payload = message.payload;
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(payload);
            if (!jsonObject.containsKey("operation")) {
                return;
            }
            // containsKey has passed, but a null value still fails when the switch unboxes it and
            // lands in the catch.
            Integer operation = jsonObject.getInteger("operation");
            // Mensaje de error

            String errorCode = jsonObject.getString("errorCode");
            // errorCode, msg, errorMsg and data are read for every operation and are null when
            // absent; only some cases use them.
            String msg = jsonObject.getString("msg");
            String errormessage = jsonObject.getString("errorMsg");
            String kqiInfoList = jsonObject.getString("data");

            LogUtils.e(TAG, "error code: " + errorCode + "  msg: " + errormessage);
            ReportSaasWSMessage reportSaasWSMessage = new ReportSaasWSMessage(
                    "" + message.type,
                    "" + operation,
                    StringUtils.encodeToBase64String(message.payload));
            CountlyUtil.recordEvent("12054", JsonUtil.toJsonString(reportSaasWSMessage));

            switch (operation) {
                case 1:
                    doOperationIntervalTime(payload, errormessage);
                    break;
                case 2:
                    doOperationKicked(errorCode, errormessage);
                    break;

                case 3:
                    LogUtils.d(TAG, "==OPERATION_HMCP_ERROR===");
                    // Shows the retry prompt with the server's code and message and reports a
                    // scene stop with the seconds since startPlayTime; a KQI list in "data" goes
                    // out as callback 48.
                    showRetryPrompt("prompt_hmcp_error", errorCode, errormessage);
                    sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000,
                            ResourceManager.getString(R.string.privilin_hmcp_scene_instance_err));
                    if (!TextUtils.isEmpty(kqiInfoList)) {
                        UiMessageSend(48, kqiInfoList);
                        LogUtils.d(TAG, "OP-3,KQIInfoList = " + kqiInfoList);
                    }

                    break;
                case 4:
                    doOperationGameOver(payload, errorCode, errormessage);

                    break;
                case 5:
                    LogUtils.d(TAG, "=OperationStream==receive op5");
                    isOperationStreamUrlReceived = true;
                    // op5 shares the stream url handling with op55
                case 55: {
                    // Stream URLs arrived. mPlayerState is reset, the arrival time is stamped in
                    // TimeUtil.StreamUrl, timers are cancelled and the object for callback 14 is
                    // built. A payload without data returns early, so no callback 14 is sent.
                    mPlayerState = 0;
                    TimeUtil.StreamUrl = System.currentTimeMillis();
                    cleanTimer();
                    object = new JSONObject();
                    object.put("currentNetType", currentNetType);
                    object.put("currentApkType", currentApkType);
                    PlayStreamPayload playStreamPayload_v2 = JSON.parseObject(payload,
                            PlayStreamPayload.class);

                    if (playStreamPayload_v2 == null || playStreamPayload_v2.data == null) {
                        return;
                    }

                    String isRecorder = "receive op5, reconnectStream = " + playStreamPayload_v2.data.reconnectStream;
                    CountlyUtil.recordEvent("12242", isRecorder);
                    // A reconnectStream request runs rePreparation before the new URLs are applied
                    // below.
                    if (playStreamPayload_v2.data.reconnectStream) {
                        LogUtils.d(TAG, "reconnectStream call rePreparation() =OperationStream");
                        rePreparation();
                    }

                    // Only op55 reports a control result: code 0 means success, and a missing code
                    // fails on unboxing and is caught. Setting curCloudServiceState to 2 here
                    // means playPreparation below goes straight on to syncSpeedVsPlay.
                    if (operation == 55) {
                        final boolean isSuccess = jsonObject.getInteger("code") == 0;
                        if (isSuccess) {
                            CountlyUtil.recordEvent("13313");
                            getContronResult(isSuccess, msg);
                        } else {
                            CountlyUtil.recordEvent("13314", errorCode);
                            getContronResult(isSuccess, ResourceManager.getString(R.string.privilin_hmcp_pin_code_error));
                        }
                        curCloudServiceState = 2;
                        CloudStateSend(2);

                        if (playStreamPayload_v2.data != null && playStreamPayload_v2.data.resolutionInfo != null) {
                            currenteResolutionID = playStreamPayload_v2.data.resolutionInfo.id;
                            setResolutionList(mHmcpManager.getResolutionDatas(), playStreamPayload_v2.data.resolutionInfo.id, false, false);
                        }
                    }


                    // apkType 1 means op4.5 already prepared this stream with sound and video off.
                    // Op5 turns them back on, keeping sound off if the user muted it, moves to
                    // type 2 and reports the first frame.
                    if (currentApkType == 1) {
                        if (!isAudioMute) {
                            LogUtils.d(TAG, "=OperationStream==turn on Video and Sound");
                            turnOnSound();
                        }
                        turnOnVideo();
                        currentApkType = 2;
                        CountlyUtil.recordEvent("12045");
                        SendSceneState.firstFrameArrival(getContext(), mListener);

                        UiMessageSend(getCallbackData(102, ""));
                    }
                    LogUtils.e(TAG, "OperationStream--OPERATION_STREAM_URL---5===" + curConnectState + "  " + currentApkType);
                    if (playStreamPayload_v2 != null && playStreamPayload_v2.data != null) {
                        // If op4.5 already ran playPreparation(1), curConnectState is 1 or 3
                        // unless reset since, so op5 does not prepare again and the URLs delivered
                        // early stay in use.
                        if (curConnectState == 0) {
                            playPreparation(2, playStreamPayload_v2.data);
                        }
                    }

                    UiMessageSend(getCallbackData(14, object.toString()));

                    if (playStreamPayload_v2 != null && playStreamPayload_v2.data != null && !TextUtils.isEmpty(playStreamPayload_v2.data.kqiInfoList)) {
                        UiMessageSend(48, playStreamPayload_v2.data.kqiInfoList);
                        LogUtils.d(TAG, "OP-5,KQIInfoList = " + playStreamPayload_v2.data.kqiInfoList);
                    }
                    break;
                }
                case 6:
                    doOperationQueue(payload);
                    break;
                case 7:
                    doOperationRefuseQueue(payload, errormessage);
                    break;
                case 8:
                    // Marks cloud service state 2 and cancels pending token refreshes before the
                    // player is stopped.
                    curCloudServiceState = 2;
                    CloudStateSend(2);
                    cancelRefreshStokenTask();
                    CountlyUtil.recordEvent("139102");
                    customIJKVideoView.stopPlay();

                    break;
                case 9:
                    // Cases 9, 10 and 11 all report a waiting scene and clear mCurResolution, so a
                    // later onSwitchResolution sends an empty source bitrate until it is set
                    // again.
                    mPlayerState = STATE_SHOW_PROMPT;
                    promptMsg = chooseMsg(errormessage, getMetaInfoByKey("toast_instance_apply"));
                    UiMessageSend(getCallbackData(16, promptMsg));
                    sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_wait), null);
                    mCurResolution = null;
                    break;
                case 10:
                    LogUtils.d(TAG, "timeframe--OPERATION_INSTANCE_INITIATING---10");
                    sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_wait), null);
                    mCurResolution = null;
                    break;
                case 11:
                    mPlayerState = 0;
                    UiMessageSend(getCallbackData(8, ""));
                    sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_wait), null);
                    mCurResolution = null;
                    break;
                case 12:
                    LogUtils.e(TAG, "timeframe===================OPERATION_SWITCHING_RESOLUTION===============");
                    break;
                case 13:
                    LogUtils.i(TAG, "===================OPERATION_RESUME_SAAS_SERVER===============");
                    break;
                case 14:
                    doOperationReadyPauseSaasServer(payload, errormessage);
                    break;
                case 15:
                    //关闭服务
                    promptMsg = chooseMsg(errormessage, getMetaInfoByKey("tips_saas_to_stop"));
                    // The stop notice goes out as callback 18; the prompt state 4 is set only
                    // while mPlayerState is not 3, so a stream showing frames keeps its state.
                    object = new JSONObject();
                    object.put("errorMessage", promptMsg);
                    UiMessageSend(getCallbackData(18, object.toString()));
                    if (mPlayerState != 3) {
                        mPlayerState = 4;
                        sendSceneMaitMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_soon));
                    }
                    break;
                case 16:
                    //云服务已经关闭
                    doOperationPausedSaasServer(payload, errormessage);
                    break;
                case 18:
                    LogUtils.d(TAG, "==OPERATION_GAME_CRASH===");
                    sendSceneGameRestart();
                    break;
                case 19:
                    LogUtils.d(TAG, "==OPERATION_GAME_RESTART===");
                    sendSceneGameRestart();
                    break;
                case 21:
                    doOperationOpenMoreSameGame(errorCode, errormessage);
                    break;
                case 22:
                    doOperationForcedOffline(errorCode, errormessage);
                    break;
                case 32:
                    LogUtils.d(TAG, "==OPERATION_GAME_ARCHIVING===");
                    showRetryPrompt("prompt_hmcp_error", errorCode, errormessage);
                    sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000,
                            ResourceManager.getString(R.string.privilin_hmcp_scene_instance_err));
                    break;
                case 35:
                    doOperationGameTimeCountDown(payload);
                    break;
                case 36: {
                    // Only a non-empty tip is forwarded, as callback 31; a payload without data is
                    // ignored, while a payload that fails to parse throws and is caught.
                    PlayStreamPayload playingTimeUpdate = com.alibaba.fastjson.JSONObject.parseObject(payload, PlayStreamPayload.class);
                    PlayStreamPayloadData data = playingTimeUpdate.data;
                    if (data != null && !TextUtils.isEmpty(data.tip)) {
                        object = new JSONObject();
                        object.put("tip", data.tip);
                        UiMessageSend(getCallbackData(31, object.toString()));
                    }
                    break;
                }
                case 37:
                    doOperationGameTimeHighlight(payload);
                    break;
                case 40:
                    doOperationNoInputTimeout(payload);
                    break;
                case 41: {
                    com.alibaba.fastjson.JSONObject objectHmap = com.alibaba.fastjson.JSONObject.parseObject(payload);
                    // Keep-alive request result. With no listener only an event is recorded;
                    // missing data reports failure with a fixed message. Otherwise the flag and
                    // message go to the listener and the pending mRequestAliveTimer is removed.
                    // Return and break end the same way here because nothing follows the switch.
                    KeepAlivePayload keepAliveRequestData = objectHmap.getObject("data", KeepAlivePayload.class);
                    if (mRequestKeepAliveListener == null) {
                        CountlyUtil.recordEvent("13319", "mRequestKeepAliveListener = null");
                        return;
                    }
                    if (keepAliveRequestData == null) {
                        mRequestKeepAliveListener.onRequestAliveResult(false, "saas msg must be wrong");
                        return;
                    }
                    String msgKeepAliveRequest = "";
                    if (!keepAliveRequestData.flag) {
                        msgKeepAliveRequest = "request keepAlive failed";
                    }
                    mRequestKeepAliveListener.onRequestAliveResult(keepAliveRequestData.flag, msgKeepAliveRequest);
                    if (mRequestAliveTimer != null) {
                        removeCallbacks(mRequestAliveTimer);
                    }
                    if (!keepAliveRequestData.flag) {
                        CountlyUtil.recordEvent("13319", "keep-alive flag is false");
                    }
                    break;
                }
                case 42:
                    keepAliveTimeUp(message);
                    if (mRequestKeepAliveListener != null) {
                        mRequestKeepAliveListener.onKeepAliveTimeUp();
                    }
                    break;
                case 43: {
                    com.alibaba.fastjson.JSONObject objectStopHmap = com.alibaba.fastjson.JSONObject.parseObject(payload);
                    // Mirrors operation 41 for stopping keep-alive, using onStopAliveResult,
                    // mStopAliveTimer and event 13326.
                    KeepAlivePayload keepAliveStopData = objectStopHmap.getObject("data", KeepAlivePayload.class);
                    if (mRequestKeepAliveListener == null) {
                        CountlyUtil.recordEvent("13326", "mRequestKeepAliveListener = null");
                        return;
                    }
                    if (keepAliveStopData == null) {
                        mRequestKeepAliveListener.onStopAliveResult(false, "saas msg must be wrong");
                        return;
                    }
                    String msgKeepAliveStop = "";
                    if (!keepAliveStopData.flag) {
                        msgKeepAliveStop = "stop keepAlive failed";
                    }
                    mRequestKeepAliveListener.onStopAliveResult(keepAliveStopData.flag, msgKeepAliveStop);
                    if (mStopAliveTimer != null) {
                        removeCallbacks(mStopAliveTimer);
                    }
                    if (!keepAliveStopData.flag) {
                        CountlyUtil.recordEvent("13326", "stop-alive flag is false");
                    }
                    break;
                }
                case 45: {
                    // Diagnostics run only once a video URL is known. Ping host, counts and size
                    // come from the payload, or an empty host and zeros when data is absent, and
                    // the traceroute targets mVideoUrl rather than the payload host.
                    if (TextUtils.isEmpty(mVideoUrl)) {
                        return;
                    }
                    PlayStreamPayload playStreamPayload = JSON.parseObject(payload, PlayStreamPayload.class);
                    PlayStreamPayloadData contronResult = playStreamPayload.data;
                    String domain = "";
                    int times = 0;
                    int netPingTimes = 0;
                    int netPingSize = 0;
                    if (contronResult != null) {
                        times = contronResult.traceTimes;
                        domain = contronResult.host;
                        netPingTimes = contronResult.pingTimes;
                        netPingSize = contronResult.pingSize;
                    }
                    HmcpManager.getInstance().doNetPing(domain, netPingTimes, netPingSize ,null);
                    HmcpManager.getInstance().doTraceRoute(mAppContext, mVideoUrl, times, null);
                    break;
                }
                case 51:
                    doOperationStartLiving(jsonObject, errorCode, errormessage);
                    break;
                case 52:
                    doOperationPinCode(payload, jsonObject, errorCode, errormessage);
                    break;
                case 53:
                    doOperationStopLiving(jsonObject, errorCode, errormessage);
                    break;
                case 54: {
                    CountlyUtil.recordEvent("13315");
                    PlayStreamPayload playStreamPayloadControlLost = JSON.parseObject(payload, PlayStreamPayload.class);
                    controlLost(playStreamPayloadControlLost);
                    break;
                }
                case 57: {
                    // Exchange-control result. isRtmpValidate requires video, audio and input
                    // URLs. restore false means control moved to this view and sets
                    // isExchangeControl, which blocks resolution switching; restore true means
                    // control was given back and sets mPlayerState 3. The old player is released
                    // and sockets closed before playPreparation(2) loads the new URLs. Unlike op5,
                    // no curConnectState check applies.
                    mPlayerState = 0;
                    TimeUtil.StreamUrl = System.currentTimeMillis();
                    object = new JSONObject();
                    object.put("currentNetType", currentNetType);
                    object.put("currentApkType", currentApkType);
                    PlayStreamPayload rtmpPayload = JSON.parseObject(payload, PlayStreamPayload.class);

                    if (isRtmpValidate(rtmpPayload)) {
                        if (!rtmpPayload.data.restore) {
                            isExchangeControl = true;
                            CountlyUtil.recordEvent("13321");
                            SendSceneState.exchangeControlSuccess(getContext(), mListener);
                        } else {
                            isExchangeControl = false;
                            CountlyUtil.recordEvent("13323");
                            SendSceneState.exchangeControlRestoreSuccess(getContext(), mListener);
                            mPlayerState = 3;
                        }

                        curCloudServiceState = 2;
                        CloudStateSend(2);

                        if (rtmpPayload.data != null && rtmpPayload.data.resolutionInfo != null) {
                            setResolutionList(mHmcpManager.getResolutionDatas(), rtmpPayload.data.resolutionInfo.id, false, false);
                        }

                        if (rtmpPayload != null && rtmpPayload.data != null) {
                            customIJKVideoView.release();
                            disconnectSocketIo(true, true, true);
                            playPreparation(2, rtmpPayload.data);
                        }
                        UiMessageSend(getCallbackData(14, object.toString()));
                        return;
                    }

                    // An invalid payload reports which exchange failed, or the generic failure
                    // when there is no data, and returns mPlayerState to 3.
                    if (rtmpPayload != null && rtmpPayload.data != null) {
                        if (!rtmpPayload.data.restore) {
                            CountlyUtil.recordEvent("13322");
                            SendSceneState.exchangeControlFail(getContext(), mListener);
                        } else {
                            CountlyUtil.recordEvent("13324");
                            SendSceneState.exchangeControlRestoreFail(getContext(), mListener);
                        }
                    } else {
                        CountlyUtil.recordEvent("13317");
                        SendSceneState.exchangeControlOtherFail(getContext(), mListener);
                    }

                    mPlayerState = 3;
                    break;
                }
                case 58:
                    doOperationStateChangeReason(payload, errorCode, errormessage);
                    break;
                case 62: {
                    // Early stream URLs during a pooled restart. They are ignored once op5 was
                    // seen. Otherwise the pre-received flag is set and the stream is prepared with
                    // apkType 1 so sound and video start off. rePlay and onSwitchResolution refuse
                    // while isWaitStreamUrlPre holds, which their log text ties to op4.5 without
                    // op5.
                    LogUtils.d(TAG, "=OperationStream==receive op4.5");
                    CountlyUtil.recordEvent("12241", "receive op4.5");
                    if (isOperationStreamUrlReceived) {
                        String recordMessage = "already receive op5, this op4.5 is untreated";
                        LogUtils.d(TAG, recordMessage);
                        CountlyUtil.recordEvent("12054", recordMessage);
                        return;
                    }

                    isOperationStreamUrlPreReceived = true;
                    PlayStreamPayload playStreamPayloadV2 = JSON.parseObject(payload, PlayStreamPayload.class);

                    if (playStreamPayloadV2 != null && playStreamPayloadV2.data != null) {
                        rePreparation();
                        playPreparation(1, playStreamPayloadV2.data);
                    }
                    // Armed even when the payload had no data, so a missing op5 still ends in the
                    // timer's timeout handling.
                    startTimer(Constants.FIRST_FRAME_TIMEOUT, Constants.FIRST_FRAME_TIMEOUT, 3, "wait operation five");
                    break;
                }
                case 65:
                    maintenanceInQueued(payload, kqiInfoList);
                    break;
                case 100:
                    LogUtils.e(TAG, "===================OPERATION_DEBUG_SWITCH===============");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getLocalizedMessage());
            ReportBaseError error = new ReportBaseError("-1000", e.getMessage());
            CountlyUtil.recordEvent("12230", JsonUtil.toJsonString(error));
        }
    }

    /**
     * Marks the service as under maintenance. When the payload has data, the end-time text is
     * filled into the stopped-service tip, shown as callback 19 with the prompt state set, and the
     * player is stopped. The maintenance scene is reported even without data.
     */
    @Override
    protected void doOperationPausedSaasServer(String payload, String errormessage) {
        SASS_SERVER_MAINTENANCE = true;
        StopServicePayload stopServicePayload = JSON.parseObject(payload, StopServicePayload.class);
        if (stopServicePayload != null && stopServicePayload.data != null) {
            String prompt = StringUtils.replaceString(getMetaInfoByKey("tips_saas_already_stopped"), stopServicePayload.data.endTimeText);
            promptMsg = chooseMsg(errormessage, prompt);
            mPlayerState = STATE_SHOW_PROMPT;
            UiMessageSend(getCallbackData(19, promptMsg));
            CountlyUtil.recordEvent("139102");
            customIJKVideoView.stopPlay();
        }
        sendSceneMaitMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_start));
    }


    /**
     * Applies stream data. CloudPlayInfo records whether URLs and an RTMP stream type arrived, the
     * queue flags are cleared and non-RTMP data goes to changeStreamType. For RTMP the URLs, IDC,
     * living support, stream size and encryption flag are stored and curConnectState moves to 1.
     * If the cloud service is already at state 2, playback starts right away through
     * syncSpeedVsPlay.
     */
    @Override
    public void playPreparation(int apkType, PlayStreamPayloadData data) {

        // Null data only marks the stream URL as not received; nothing else changes.
        if (data == null) {
            if (cloudPlayInfo != null) {
                cloudPlayInfo.isGetStreamUrlSuccess = false;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.isGetStreamUrlSuccess = false");
            }
            return;
        }

        if (cloudPlayInfo != null) {
            cloudPlayInfo.isGetStreamUrlSuccess = true;

        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.isGetStreamUrlSuccess = true");
        }

        mEntryQueue = false;
        mInQueued = false;

        cancelExitQueueInBGTimer(ExitQueueInBGCancelType.QUEUE_COMPLETE);

        LogUtils.i(TAG, "reset mRefreshStokenCount: " + this.mRefreshStokenCount + " -> 0" + "reset mInstanceReconnectCount: " +
                this.mInstanceReconnectCount + " -> 0" + "reset mInstanceWsReconnectCount: " + this.mInstanceWsReconnectCount + " -> 0");
        // Reset before the stream-type check, so even a switch to another stream type starts with
        // fresh retry counts.
        this.mRefreshStokenCount = 0;
        this.mInstanceReconnectCount = 0;
        this.mInstanceWsReconnectCount = 0;

        // Exact, case-sensitive comparison: "rtmp" or a null type counts as a mismatch.
        boolean isMatchStreamType = "RTMP".equals(data.streamType);
        if (cloudPlayInfo != null) {
            cloudPlayInfo.isMatchStreamType = isMatchStreamType;

        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set cloudPlayInfo.isMatchStreamType");
        }

        if (!isMatchStreamType) {
            changeStreamType(apkType, data);
            return;
        }

        currentApkType = apkType;

        mVideoUrl = data.videoUrl;
        mAudioUrl = data.audioUrl;
        mVInputUrl = data.inputUrl;
        screenUrl = data.screenUrl;

        if (!TextUtils.isEmpty(data.idcId) && !TextUtils.isEmpty(data.idcName)) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("idcId", data.idcId);
                obj.put("idcName", data.idcName);
            } catch (JSONException e) {
            }
            UiMessageSend(getCallbackData(44, obj.toString()));
        }

        markWebSocketUrlTimeStamp();

        checkHangUpTask();

        setSupportLiving(data.supportLiving);


        // For "1280x720" the split passes "1280" to streamWidth and "720" to streamHeight; a value
        // that does not split into exactly two parts leaves the previous size in place.
        screenResolution = data.resolutionInfo == null ? "" : data.resolutionInfo.resolution;
        if (!TextUtils.isEmpty(screenResolution)) {
            String[] streamScreen = screenResolution.split("x");
            if (streamScreen.length == 2) {
                streamHeight = parseScreenResolution(streamScreen[1]);
                streamWidth = parseScreenResolution(streamScreen[0]);
                LogUtils.d(TAG, "parse screen resolution streamWidth = " + streamWidth + ", streamHeight" + streamHeight);
            }

        }

        // 解密标记
        encryption=data.encryption;

        // Encoded before it goes into the event, where the fields are separated by "; ".
        String strVideoUrl = URLEncoder.encode(mVideoUrl);
        CountlyUtil.recordEvent("12044", JsonUtil.toJsonString(new ReportGetStreamSuc("videoUrl=" + strVideoUrl
                + "; apkType = " + apkType + "; " + currentStatusInfo(), "rtmp")));
        // A value of 5, set by onStop when the stream is closed, is kept, so a backgrounded view
        // is not marked ready; otherwise 1 lets syncSpeedVsPlay start playback.
        if (curConnectState != 5) {
            curConnectState = 1;
        }
        LogUtils.e(TAG, "=OperationStream==playPreparation() curCloudServiceState : " + curCloudServiceState + " apkType : " + apkType);

        if (curCloudServiceState == 2) {
            syncSpeedVsPlay();
        }

        // apkType 1 is an early stream from op4.5, kept silent and hidden until op5 turns it on;
        // any other type cancels timers instead.
        if (apkType == 1) {
            LogUtils.d(TAG, "=OperationStream==turn off Video and Sound");
            turnOffSound();
            turnOffVideo();
        } else {
            cleanTimer();

        }
    }

    /**
     * The base class always sees the meta infos, but this view stores them only for resultCode
     * -16711936. It keeps the "RTMP" entry of the resolution map and the first intro image if
     * there is one, then sends callback 33.
     */
    @Override
    public void onReceiveMetaInfos(int resultCode, HashMap<String, String> metaInfos, List<TipsInfo> tipsInfo, Map<String, List<ResolutionInfo>> resolutionMap, List<IntroImageInfo> introImage) {
        LogUtils.i(TAG, "--------------onReceiveMetaInfos--------" + mAppName);
        super.onReceiveMetaInfos(resultCode, metaInfos, tipsInfo, resolutionMap, introImage);
        if (resultCode != -16711936) {
            return;
        }

        mMetaInfos = metaInfos;
        mTipsInfo = tipsInfo;
        mResolutionList = resolutionMap.get("RTMP");
        if (introImage != null && introImage.size() > 0) {
            mIntroImageInfo = introImage.get(0);
        }

        UiMessageSend(getCallbackData(33, ""));


        // Looked up only for the log line.
        String imgUrl = getMetaInfoByKey("key_map_content_tv");
        LogUtils.i(TAG, "--------------onReceiveMetaInfos--------" + imgUrl);
    }


    /**
     * Always starts the exit-queue background timer, sets isBackground and stops sensors.
     * isBackground makes refreshStoken, contronPlay and the reconnect branch of onResponse do
     * nothing. Only with closeStream does it set curConnectState to 5, release the player, cancel
     * timers, stop recording and cancel the cid cache countdown.
     */
    @Override
    public void onStop() {
        recordLifeCycleEvent("onStop");
        startExitQueueInBGTimer();
        isBackground = true;

        CountlyUtil.recordEvent("12041");
        stopSensor();

        if (!closeStream) {
            return;
        }

        LogUtils.i(TAG, "===onStop====");
        curConnectState = 5;
        doPlayerRelease();

        cleanTimer();
        RecordHelper.getsInstance().stop(true);

        CountDownUtil.cancel("cidCacheTimer", getContext());
    }

    /**
     * Access-socket event dispatcher. 0 triggers an immediate token refresh, 2 resets
     * mWsReconnectCount on a heartbeat, and 1 sends callback 8 only before the game starts. 4
     * switches stream type, 102 with the minimum bitrate shows the lower-bitrate toast, 3 handles
     * a state-change reason and 201 reports a failed resolution switch.
     */
    @Override
    public void onResponse(int type, String str) {
        switch (type) {
            case 0:
                LogUtils.e(TAG, "--------------connect2Access---------refreshStoken--");
                refreshStoken(0, "connect2Access Success type OPTYPE_REFRESH");
                break;
            case 2:
                LogUtils.e(TAG, "--------------connect2Access---------heartBeatSuccess--");
                mWsReconnectCount = 0;
                break;
            case 1:
                if (!isGameStart) {
                    UiMessageSend(getCallbackData(8, ""));
                }
                break;
            case 4:
                doSwitchStreamType();
                break;
            case -1:
                // In the foreground a disconnect gives up once mWsReconnectCount reaches
                // Constants.SAAS_WS_MAX_TIMES and reports 100099001, plus "-cloudId", through the
                // control result or the retry prompt. Below the limit it reconnects only while
                // mPlayerState is at most 3, so prompt (4) and stopped (5) states stay
                // disconnected.
                if (!isBackground) {
                    if (mWsReconnectCount >= Constants.SAAS_WS_MAX_TIMES) {
                        // 重连次数达到上限，直接提示异常
                        String errorCode = "100099001";
                        if (mRequestManager != null && !TextUtils.isEmpty(mRequestManager.getCloudId())) {
                            errorCode += "-" + mRequestManager.getCloudId();
                        }
                        if (isGetControl) {
                            getContronResult(false, errorCode);
                        } else {
                            showRetryPrompt("prompt_hmcp_error", errorCode,
                                    ResourceManager.getString(R.string.privilin_hmcp_net_timeout));
                        }
                        CountlyUtil.recordEvent("12050");
                        return;
                    }

                    LogUtils.e(TAG, "--------------connect2Access---------refresh after 1s--" + mPlayerState + " mWsReconnectCount = " + mWsReconnectCount);
                    if (mPlayerState <= 3) {
                        reconnectAccess("access disconnect " + str);
                    }
                }
                break;
            case 102:
                if (str.equals(Constants.MINIMUM_BITRATE)) {
                    UiMessageSend(getCallbackData(26,
                            getMetaInfoByKey("toast_speed_lower_bitrate")));
                    sendSceneStopMessage(0, ResourceManager.getString(R.string.privilin_hmcp_scene_start_less_minimum));
                }
                break;
            case 3:
                try {
                    doStateChangeReason(str);
                } catch (JSONException e) {
                    LogUtils.e(TAG, e.getLocalizedMessage());
                }
                break;
            case 201:
                onSwitchResolutionError();
                break;
            default:
                break;
        }
    }

    /**
     * Full release with an error JSON. It resets CloudPlayInfo, records the stop with a leading 1
     * and pulls errorCode, which stays empty when the JSON lacks it or does not parse. Refreshes,
     * recording, websockets, downloads and the cloud service are all stopped, then the player is
     * released. Unlike stop(), it keeps mAppName and leaves managers and handler messages alone.
     */
    @Override
    public void release(String json) {
        if (cloudPlayInfo != null) {
            cloudPlayInfo.reset();
        }
        recordLifeCycleEvent("release: " + json);
        LogUtils.i(TAG, "==release===");
        CountlyUtil.recordEvent("12053", "1 ; " + currentStatusInfo());
        String errorCode = "";
        try {
            JSONObject object = new JSONObject(json);
            errorCode = object.getString("errorCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The literal text "null" is recorded with the same flag 1 that stop() uses; any other
        // JSON gets 0.
        recordStopGameError(errorCode, "null".equals(json) ? 1 : 0);
        cancelRefreshStokenTask();
        stopRomRecord();
        disconnectWebSocket();
        if (mCloudFileManager != null) {
            mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
        }

        if (mRequestManager != null) {
            mRequestManager.stopCloudService();
        }

        cleanTimer();
        CountlyUtil.recordEvent("139102");
        customIJKVideoView.release();
        resetState();
    }

    /**
     * On pointer up, maps the pointer to normalised coordinates, sends it as motion type 3 and
     * drops that pointer's id from mHistoryPoints so later moves do not reuse its history.
     */
    protected FPoint calculateUpPointer(MotionEvent event) {
        FPoint movePoint = calculatePoint(event);
        sendMotionEvent(3, movePoint);
        LogUtils.d(TAG, "send movePoint : " + movePoint);

        Integer index = event.getPointerId(event.getActionIndex());
        mHistoryPoints.remove(index);
        return movePoint;
    }

    /**
     * Clamps to [0, 0.9999]: -0.2 becomes 0, and 1.0 or 1.3 becomes 0.9999, so a coordinate never
     * reaches 1.
     */
    private float formatValue(float value) {
        if (value < 0.0f) {
            value = 0.0f;
        }
        if (value >= 1.0f) {
            value = 0.9999f;
        }
        return value;
    }

    /**
     * Converts the touch at the given pointer index into fractions of the render view. In
     * landscape x is (x - left) / width, e.g. x 600, left 100 and width 1000 give 0.5.
     */
    @Override
    protected FPoint calculatePoint(MotionEvent event, int index) {
        FPoint point = new FPoint();
        if (mRenderView == null) {
            return point;
        }
        float xPos = MotionEventCompat.getX(event, index);
        float yPos = MotionEventCompat.getY(event, index);

        Point viewSize = new Point();
        viewSize.x = mRenderView.getView().getMeasuredWidth();
        viewSize.y = mRenderView.getView().getMeasuredHeight();

        float left = mRenderView.getView().getX();
        float top = mRenderView.getView().getY();
        LogUtils.d(TAG, left + ", " + top + ", " + xPos + ", " + yPos + ", " + viewSize.x + ", " + viewSize.y);

        float bottom = mRenderView.getView().getBottom();
        float right = mRenderView.getView().getRight();
        float sendX;
        float sendY;

        // 处理竖屏情况
        if (mOrientation == ScreenOrientation.PORTRAIT) {
            sendX = ((yPos - (top + bottom - viewSize.x) / 2f) / viewSize.x) * 100f / 100f;
            sendY = ((viewSize.y - (xPos - (left + right - viewSize.y) / 2f)) / viewSize.y) * 100f / 100f;
        } else {
            sendX = ((xPos - left) / viewSize.x) * 100f / 100f;
            sendY = ((yPos - top) / viewSize.y) * 100f / 100f;
        }

        point.x = formatValue(sendX);
        point.y = formatValue(sendY);
        return point;
    }


    /**
     * Acts only when isNetworkOk is false. It builds "<timeout text>[100099011-cloudId]" and sends
     * it as callback 6 and to mListener.onPlayerError. Downloads are cancelled, the player stopped
     * and state and refresh tasks reset, then a network-off scene is reported and the prompt state
     * set.
     */
    @Override
    protected void notifyNetworkChanged() {
        if (isNetworkOk) {
            return;
        }

        LogUtils.i(TAG, "===notifyNetworkChanged  showNetworkErrorPrompt  = " + getMetaInfoByKey("prompt_network_unavailable"));
        String errorMsg = "100099011";
        if (mRequestManager != null && !TextUtils.isEmpty(mRequestManager.getCloudId())) {
            errorMsg += "-" + mRequestManager.getCloudId();
        }

        errorMsg = ResourceManager.getString(R.string.privilin_hmcp_net_timeout) + "[" + errorMsg + "]";

        object = new JSONObject();
        try {
            object.put("errorMsg", errorMsg);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        UiMessageSend(getCallbackData(6, object.toString()));
        if (mListener != null) {
            mListener.onPlayerError(errorMsg, ResourceManager.getString(R.string.privilin_hmcp_net_timeout));
        }

        if (mCloudFileManager != null) {
            mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
        }
        CountlyUtil.recordEvent("139102");
        customIJKVideoView.stopPlay(false,true);

        resetState();
        cancelRefreshStokenTask();
        sendSceneStopMessage((System.currentTimeMillis() - startPlayTime) / 1000,
                ResourceManager.getString(R.string.privilin_hmcp_scene_network_off));
        mPlayerState = STATE_SHOW_PROMPT;
    }

    /**
     * Stores the player and, when it is a View, adds it full size and centred. With more than one
     * existing child it goes in at index 0, drawn behind the others; otherwise it is appended.
     */
    @Override
    public void setCustomVideoView(IHmcpIJKVideoView customIJKVideoView) {
        CountlyUtil.recordEvent("139001");
        this.customIJKVideoView = customIJKVideoView;
        if (customIJKVideoView instanceof View) {
            FrameLayout.LayoutParams flp =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.MATCH_PARENT
                            , Gravity.CENTER);
            if (getChildCount() > 1) {
                addView((View) customIJKVideoView, 0, flp);
            } else {
                addView((View) customIJKVideoView, flp);
            }
        }
    }

    /**
     * Always moves the cloud service to state 3 and sends that state. Playback starts only when
     * URLs are ready (curConnectState 1) and mPlayerState is not 5. Starting then moves
     * curConnectState to 3, so a repeated call does not start again.
     */
    public void syncSpeedVsPlay() {
        CloudStateSend(3);
        curCloudServiceState = 3;
        LogUtils.i(TAG, mIsFirstGetCloudService + ":" + mPlayerState + "--------------- = syncSpeedVsPlay = " + mBitRate + "=curConnectState=" + curConnectState);
        if (curConnectState != 1) {
            return;
        }

        if (mPlayerState == 5) {
            return;
        }
        start2Play(null);
        curConnectState = 3;
    }

    /**
     * Delegates with no extras, so the requested view frame rate is 0.
     */
    @Override
    public boolean onSwitchResolution(int level, ResolutionInfo resolution, int switchReason) {
        return onSwitchResolution(level, resolution, switchReason, null);
    }


    /**
     * Refuses while op4.5 waits for op5, while control is exchanged, without a request manager, or
     * when the 201 pre-check disallows. Each refusal returns false, and the last two also report
     * failure. A null resolution returns false with no callback. Otherwise sockets are dropped,
     * the switch is requested and a scene with source and target peak bitrates is reported.
     */
    @Override
    public boolean onSwitchResolution(int level, ResolutionInfo resolution, int switchReason, ResolutionInfoExtra resolutionInfoExtra) {
        recordLifeCycleEvent("onSwitchResolution_level");

        if (isWaitStreamUrlPre()) {
            String message = "onSwitchResolution cancel because pooled restart receive op4.5 but not receive op5";
            LogUtils.d(TAG, message);
            CountlyUtil.recordEvent("12200", message);
            return false;
        }

        if (isExchangeControl) {
            LogUtils.e(TAG, "exchange control, can not switch resolution!");
            onSwitchResolutionError();
            return false;
        }
        if (mRequestManager == null) {
            callbackSwitchResolutionFailed();
            CountlyUtil.recordErrorEvent("onSwitchResolution() mRequestManager == null : " + Log.getStackTraceString(new Throwable()));
            return false;
        }
        RequestPreCheck preCheck = mRequestManager.preCheck(201);
        if (!preCheck.requestAllow) {
            callbackSwitchResolutionFailed();
            CountlyUtil.recordErrorEvent("onSwitchResolution() failed, cause: quest pre check " + preCheck);
            return false;
        }
        if (resolution != null) {
            setSupportLiving(-1);
            resetState();
            mSetResolution = resolution;
            disconnectSocketIo(true, true, true);

            isNeedShowSwitchSuccess = true;
            int viewFrameRate = 0;
            if (resolutionInfoExtra != null) {
                viewFrameRate = resolutionInfoExtra.viewFrameRate;
            }
            mRequestManager.switchResolution(resolution.id, switchReason, viewFrameRate);

            String source = "";
            if (mCurResolution != null) {
                source = mCurResolution.peakBitRate;
            }
            com.alibaba.fastjson.JSONObject crstParames = new com.alibaba.fastjson.JSONObject();
            crstParames.put(ResourceManager.getString(R.string.privilin_hmcp_scene_source), source);
            crstParames.put(ResourceManager.getString(R.string.privilin_hmcp_scene_des), resolution.peakBitRate);
            // 手动是0，自动是1
            crstParames.put(ResourceManager.getString(R.string.privilin_hmcp_scene_method), mSwitchAuto ? 1 : 0);
            sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_crst), crstParames.toJSONString());
            // Cleared after each switch, so the next switch is reported as manual unless something
            // sets it again.
            mSwitchAuto = false;
            return true;
        }
        return false;
    }

    @Override
    public void setImageSize() {
    }

    /**
     * Returns null until a request manager exists and a non-zero clock difference is recorded. fps
     * and bitrate are accumulated totals divided by their periods, e.g. mPlayerFPS 300 over
     * mFPSPeriod 10 gives 30. A period of 0 skips that value rather than dividing by zero.
     */
    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        if (mRequestManager != null && FrameNetDelayInfo.getInstance().getClockDiffTime() != 0) {
            FrameDelayInfo frameDelayInfo = new FrameDelayInfo();

            LogUtils.d(TAG, "frameDelayInfo :" + frameDelayInfo);
            VideoDelayInfo videoDelayInfo = new RtmpVideoDelayInfo(frameDelayInfo);

            //将fps bitrate 在这里进行处理，反馈
            if (mFPSPeriod > 0) {
                videoDelayInfo.setVideoFps(mPlayerFPS / mFPSPeriod);
            }
            if (mBandWidthPeriod > 0) {
                videoDelayInfo.setBitRate(mPlayerBitRate / mBandWidthPeriod);
            }

            return videoDelayInfo;

        }

        return null;
    }

    /**
     * 获取视频延迟
     */
    @Override
    public int getVideoLatency() {
        if (isPlaying() && mClockDiffTime != 0) {
            int videoLatency = 0;
            if (videoViewDelayReportManager != null && videoViewDelayReportManager.getReportDelayInfo() != null) {
                videoLatency = videoViewDelayReportManager.getReportDelayInfo().getNetDelay();
            }
            if (videoLatency < 0) {
                videoLatency = 0;
            }
            return videoLatency;
        }
        return 0;
    }

    /**
     * Empty string when no CloudPlayInfo exists.
     */
    @Override
    public String getCloudPlayStatusCode() {
        if (cloudPlayInfo != null) {
            return cloudPlayInfo.toStatusCode();
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't get cloudPlayInfo.toStatusCode()");
        }
        return "";
    }

    /**
     * 当前音视频是否正常播放
     */
    @Override
    public boolean isPlaying() {
        return true;
    }

    /**
     * Host part of the video URL; null when no URL is set or the URL has no host.
     */
    @Override
    public String getStreamingDomain() {
        if (!TextUtils.isEmpty(mVideoUrl)) {
            try {
                Uri uri = Uri.parse(mVideoUrl);
                String domain = uri.getHost();

                return domain;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Release that leaves the cloud service running: stopCloudService is not called and downloads
     * are not cancelled, and the player is stopped rather than released. mPlayerState 5 keeps
     * syncSpeedVsPlay from starting again and onResponse(-1) from reconnecting.
     */
    @Override
    public void releaseNotStop() {
        mPlayerState = 5;
        if (cloudPlayInfo != null) {
            cloudPlayInfo.reset();
        }
        cancelRefreshStokenTask();
        stopRomRecord();
        disconnectWebSocket();
        cleanTimer();
        CountlyUtil.recordEvent("139102");
        customIJKVideoView.stopPlay();
        resetState();
    }


    /**
     * True only when the payload and its data exist and the video, audio and input URLs are all
     * non-empty; screenUrl is not checked.
     */
    private boolean isRtmpValidate(PlayStreamPayload playStreamPayload) {

        if (playStreamPayload == null) {
            return false;
        }
        PlayStreamPayloadData data = playStreamPayload.data;

        if (data == null) {
            return false;
        }

        if (TextUtils.isEmpty(data.videoUrl) || TextUtils.isEmpty(data.audioUrl) || TextUtils.isEmpty(data.inputUrl)) {
            return false;
        }

        return true;
    }

    /**
     * Intercepts every touch, so child views, the player included, get none and all events go to
     * this view's own onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean isNativeDpadGame() {
        return nativeDpadGame;
    }

    @Override
    public String getStreamUrl() {
        return null;
    }

    /**
     * Tells the control listener, stops the player and sets player state 5 before the shared
     * teardown in onStopInternal; the listener itself stays set.
     */
    @Override
    protected void controlLost(PlayStreamPayload payloadMessage) {
        if (mOnContronListener != null) {
            mOnContronListener.contronLost();
        }

        CountlyUtil.recordEvent("139102");
        customIJKVideoView.stopPlay();
        setPlayerState(5);
        onStopInternal();
    }

    /**
     * Shared teardown that neither stops the player nor the request manager. It resets state,
     * stops recording, websockets, clock-diff reporting and timers, hides the IME and cancels the
     * cid cache countdown.
     */
    @Override
    protected void onStopInternal() {
        resetState();
        stopRomRecord();
        disconnectWebSocket();
        stopReportClockDiffLatency();  // 停止时钟误差上报
        cleanTimer();

        HmIMEManager.getInstance().hideInput();
        CountDownUtil.cancel("cidCacheTimer");
    }

    /**
     * Hides input through the local keyboard model, whereas onStopInternal hides it through
     * HmIMEManager.
     */
    @Override
    public void hideKeyboard() {
        localKeyboardModel.hideInput();
    }
}
