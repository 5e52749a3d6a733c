/*
 * Connects the WebRTC streaming path to the IStreamModel interface used by the video view. init
 * builds one RtcPlayer bound to the given AbsIjkVideoView and HmcpRequest, and most other methods
 * forward to that player or its HmRtcAdapter after a null check that logs and records an event.
 * Connection data comes in through initUrl, which copies signal, TURN and room fields from the
 * payload into protected fields; startPlay later packs them into an RtcTurnInfo for the player, so
 * initUrl has to run first. setGSMUrl ties the adapter's SDP exchange to an HTTP endpoint through
 * Volley, passing remote offers back into the adapter and reporting failures through
 * connectFailedInternal. Lifecycle calls such as release, onDestroy and stopFrameDataProxy stop
 * playback and clear the view's frame data proxy.
 */
package com.privilin.hmcp.rtc.widgets;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.listeners.ColorModeListener;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.rtc.widgets.beans.RtcTurnInfo;
import com.privilin.hmcp.rtc.widgets.beans.RtcVideoDelayInfo;
import com.privilin.hmcp.utils.GameActionUtil;
import com.privilin.hmcp.utils.HmNetWorkManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.android.volley.toolbox.JsonObjectRequest;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.webrtc.SessionDescription;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.PrivilinDataChannel;
import org.webrtc.haima.HmFrameDelayInfo;
import org.webrtc.haima.HmRtcAdapter;
import org.webrtc.haima.HmRtcGlobalConfig;
import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.haima.listeners.HmGSCallback;
import org.webrtc.haima.listeners.HmProtoCallback;
import org.webrtc.haima.util.RtcProtoBufUtil;

import tv.privilin.ijk.media.player.IMediaPlayer;

public class RtcModel implements IStreamModel {
    private static final String TAG = RtcModel.class.getSimpleName();
    /**
     * Splits the webRtcInfo auth string into TURN user name and password in initUrl.
     */
    private static final String AUTH_SEPARATOR = ":";
    /**
     * Connection values filled by initUrl and read by startPlay, getEncodeVideoUrl and
     * getStreamingDomain; they stay null until initUrl sees matching payload fields.
     */
    protected String mRoomId;
    protected String mInstanceIP;
    /**
     * Set by a successful init and left null when init rejects its arguments.
     */
    private AbsIjkVideoView ijkVideoView;
    protected Context mAppContext;
    protected String mSignalUrl;
    protected String mSignalV2Url;
    protected String mCoTurnUrl;
    protected String mTurnUrl;
    protected String mIpV6TurnUrl;
    protected String mTurnUserName;
    protected String mTurnPassword;
    protected HmcpRequest mRequestManager;
    /**
     * Written only by parseBoardType and copied into the delay info built by
     * getClockDiffVideoLatencyInfo.
     */
    protected String boardType;
    /**
     * Created in init; isPlayerNull guards most calls against it still being null because init
     * returned early.
     */
    private RtcPlayer rtcPlayer;

    @Override
    public void init(Context ctx, AbsIjkVideoView ijkVideoView, HmcpRequest hmcpRequest) {
        // Any null argument aborts init after logging and recording the reason, leaving every
        // field unset so later calls fall through their own null checks.
        if (ctx == null || ijkVideoView == null || hmcpRequest == null) {
            String msg = "init fail, context is " + ctx + " ijkVideoView is " + ijkVideoView + " hmcpRequest is " + hmcpRequest;
            LogUtils.e(TAG, msg);
            CountlyUtil.recordEvent("12200", msg);
            return;
        }
        this.ijkVideoView = ijkVideoView;
        // Storing the application context avoids holding on to the caller's context, while the
        // player itself still receives ctx as passed.
        this.mAppContext = ctx.getApplicationContext();
        mRequestManager = hmcpRequest;
        rtcPlayer = new RtcPlayer(ctx, ijkVideoView, hmcpRequest);
        rtcPlayer.initVideoView(ctx);
    }


    /**
     * Exposes the player, which is null until init has succeeded.
     */
    public RtcPlayer getRtcPlayer() {
        return rtcPlayer;
    }

    @Override
    public Bitmap getShortcut() {
        if (isPlayerNull()) return null;
        return rtcPlayer.getShortcut();
    }

    @Override
    public ResolutionInfo getResolution(List<ResolutionInfo> mResolutionList, String type, String resolutionId) {
        if (isPlayerNull()) return null;
        return rtcPlayer.getResolution(mResolutionList, type, resolutionId);
    }

    @Override
    public void onAttachedToWindow() {
        // Registers the view as the adapter's permission handler; onDetachedFromWindow and
        // onStopInternal unregister it again.
        if (isPlayerNull() || ijkVideoView == null) return;
        rtcPlayer.getmHmRtcAdapter().registerPermissionHandler(ijkVideoView);
    }

    @Override
    public int getCurrentBitRate() {
        // A missing player reads as a bit rate of 0.
        if (isPlayerNull()) return 0;
        return rtcPlayer.getCurrentBitRate();
    }

    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        // Needs the request manager, player, adapter and view; if any is null the result is null
        // rather than partial info.
        if (mRequestManager == null || rtcPlayer == null || rtcPlayer.getmHmRtcAdapter() == null || ijkVideoView == null)
            return null;

        HmFrameDelayInfo hmFrameDelayInfo = rtcPlayer.getmHmRtcAdapter().getFrameDelayInfo();
        if (null == hmFrameDelayInfo) {
            return null;
        }

        LogUtils.d(TAG, "hmFrameDelayInfo :" + hmFrameDelayInfo.toString());

        // Combines the adapter's latest frame delay sample with the clock difference that
        // onClockDiffChange last stored on the view.
        RtcVideoDelayInfo info = new RtcVideoDelayInfo(hmFrameDelayInfo, ijkVideoView.getmClockDiffUse(), false);
        info.setBoardType(getBoardType());
        // The real fps, decode rate and output rate are copied from values the info object
        // derived; the fps cast truncates, so 59.9 becomes 59.
        info.setGameRealFps((int) info.getVideoFps());
        info.setRealFrameRateDecode(info.getFrameRateDecode());
        info.setRealFrameRateOutput(info.getFrameRateOutput());
        return info;
    }

    /**
     * Logs and records an event each time it finds the player null and returns true in that case,
     * so forwarding methods call it first and return early.
     */
    public boolean isPlayerNull() {
        if (rtcPlayer == null) {
            String msg = "rtcPlayer is null";
            LogUtils.e(TAG, msg);
            CountlyUtil.recordEvent("12200", msg);
            return true;
        }
        return false;
    }

    @Override
    public String getBoardType() {
        return boardType;
    }

    /**
     * Reads the text between the first "url=" and the first "st=" after it and takes the first IPv4
     * host:port in it. For "...url=<ipv4>:7681&st=..." the port is "7681" and the I/II board type
     * is used; any other port gives the III type. If either marker or the host:port is missing,
     * boardType becomes null.
     */
    @Override
    public void parseBoardType(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.e(TAG, "inputUrl is empty");
            boardType = null;
            return;
        }

        String tInputUrl = new String(url);
        String url_flag = "url=";
        String st_flag = "st=";
        int url_len = tInputUrl.indexOf(url_flag);
        // The st= search starts at the url= index, so an st= before url= is ignored; when url= is
        // absent indexOf gets -1, which String.indexOf treats as 0, and the check below rejects
        // the case anyway.
        int st_len = tInputUrl.indexOf(st_flag, url_len);
        if (url_len < 0 || st_len < 0) {
            boardType = null;
            return;
        }
        // The substring still starts with the url= marker itself; the regex below skips over it to
        // the first address.
        String ipInfo = tInputUrl.substring(url_len, st_len);
        if (TextUtils.isEmpty(ipInfo)) {
            boardType = null;
            return;
        }

        Pattern p = Pattern.compile("(\\d+\\.\\d+\\.\\d+\\.\\d+)\\:(\\d+)");
        Matcher m = p.matcher(ipInfo);
        if (!m.find()) {
            boardType = null;
            return;
        }


        m.group(1);
        String port = m.group(2);
        if (TextUtils.isEmpty(port)) {
            return;
        }

        if ("7681".equals(port)) {
            boardType = ResourceManager.getString(R.string.privilin_hmcp_board_type_i_ii);
        } else {
            boardType = ResourceManager.getString(R.string.privilin_hmcp_board_type_iii);
        }
    }

    @Override
    public void setRender() {
        if (isPlayerNull()) return;
        // The render type is read from the HmcpManager singleton at the moment of the call.
        rtcPlayer.setRender(HmcpManager.getInstance().getVideoViewType());
    }

    @Override
    public void stopPlay(boolean releaseCapture, boolean setIsPlaying) {
        // Stops the view's x86 upload before stopping the player; the no-argument overload below
        // skips the upload stop.
        if (isPlayerNull()) return;
        if (ijkVideoView != null) {
            ijkVideoView.stopUploadX86();
        }
        rtcPlayer.stopPlay(releaseCapture, setIsPlaying);
    }

    @Override
    public void stopPlay() {
        if (isPlayerNull()) return;
        rtcPlayer.stopPlay();
    }

    @Override
    public void releaseNotStop() {
        // Acts only when player, view and frame data proxy all exist, then stops the player,
        // detaches the frame callback, resets the proxy and stops upload, the same steps as
        // release.
        if (isPlayerNull() || ijkVideoView == null || ijkVideoView.getmFrameDataProxy() == null) return;
        rtcPlayer.stopPlay();
        ijkVideoView.getmFrameDataProxy().setHmFrameCallback(null);
        ijkVideoView.getmFrameDataProxy().reset();
        ijkVideoView.stopUploadX86();
    }

    @Override
    public void onFirstDiffClockSuccess() {
        LogUtils.i(TAG, "==start2Play first diff clock success");
    }

    @Override
    public void onClockDiffChange(int avgDiff) {
        // The averaged clock difference goes both to the player as input ping-pong time and to the
        // view, where getClockDiffVideoLatencyInfo later reads it.
        if (ijkVideoView == null) return;
        rtcPlayer.setInputPingPongMs(avgDiff);
        ijkVideoView.setmClockDiffUse(avgDiff);
    }

    @Override
    public void release() {
        if (isPlayerNull() || ijkVideoView == null || ijkVideoView.getmFrameDataProxy() == null) return;
        rtcPlayer.stopPlay();
        ijkVideoView.getmFrameDataProxy().setHmFrameCallback(null);
        ijkVideoView.getmFrameDataProxy().reset();
        ijkVideoView.stopUploadX86();
    }

    @Override
    public void rfreshStoken() {
        // Cancels the view's no-access timer and the player's connect-timeout and first-frame
        // timers, so none of them fires while the token is being refreshed.
        if (isPlayerNull() || null == ijkVideoView) return;
        ijkVideoView.cleanTimerNoAccess();
        rtcPlayer.cancelConnectTimeOutTimer();
        rtcPlayer.cancelFirstFrameTimer();


    }

    @Override
    public boolean isPlaying() {
        if (isPlayerNull()) return false;
        return rtcPlayer.isPlaying();
    }

    @Override
    public boolean isValidate(PlayStreamPayload playStreamPayload) {
        if (playStreamPayload == null)
            return false;
        PlayStreamPayloadData data = playStreamPayload.data;
        if (data == null || data.webRtcInfo == null) return false;

        String signalUrl = data.webRtcInfo.signalUrl;
        String coTurnUrl = data.webRtcInfo.coTurnUrl;
        String roomId = data.webRtcInfo.roomId;
        return !TextUtils.isEmpty(signalUrl) && !TextUtils.isEmpty(coTurnUrl) && !TextUtils.isEmpty(roomId);
    }

    @Override
    public void onStopInternal() {
        if (isPlayerNull() || rtcPlayer.getmHmRtcAdapter() == null) return;
        rtcPlayer.getmHmRtcAdapter().unRegisterPermissionHandler();
    }

    @Override
    public IMediaPlayer getIMediaPlayer(boolean needMediaPlayer) {
        if (isPlayerNull()) return null;
        return rtcPlayer.getIMediaPlayer(needMediaPlayer);
    }

    @Override
    public String getStreamUrl() {
        if (isPlayerNull()) return null;
        return rtcPlayer.getStreamUrl();
    }

    @Override
    public void setImageSize() {
        if (isPlayerNull()) return;
        rtcPlayer.setImageSize();
    }

    @Override
    public void start2Play(SdkStreamPayloadData payloadData) {
        // Forwards to the view's start2Play, not to the player; the connection itself is made in
        // startPlay.
        if (isPlayerNull() || null == ijkVideoView) return;
        ijkVideoView.start2Play(payloadData);
    }

    @Override
    public void startPlay(SdkStreamPayloadData payloadData) {
        if (isPlayerNull() || null == ijkVideoView) return;
        // Bundles the TURN data gathered by initUrl; if initUrl has not run, null values are
        // passed through to the player.
        RtcTurnInfo rtcTurnInfo = new RtcTurnInfo(mTurnUrl, mIpV6TurnUrl, mTurnUserName, mTurnPassword);
        rtcPlayer.startPlay(mSignalUrl, mCoTurnUrl, mSignalV2Url, mRoomId, mInstanceIP, payloadData, rtcTurnInfo);
    }

    @Override
    public void initUrl(PlayStreamPayloadData data) {
        if (data == null) return;
        // x86 instances read connection fields from the top-level payload and get no V2 signal
        // URL; other instances read them from webRtcInfo plus the top-level signalV2Url.
        boolean isX86 = ijkVideoView != null && ijkVideoView.mGamePlatformType == GamePlatformType.X86;
        if (isX86) {
            mSignalUrl = data.signalUrl;
            mRoomId = data.roomId;
            // Reset to empty so a V2 URL stored by an earlier call is not carried into an x86
            // session.
            mSignalV2Url = "";
            mTurnUrl = data.turnUrl;
            mIpV6TurnUrl = data.ipV6TurnUrl;
            mTurnUserName = data.turnUserName;
            mTurnPassword = data.turnPassword;
            LogUtils.d(TAG, "initUrl x86 for streamer2.0:" +
                    "roomId=" + mRoomId +
                    " signalUrl=" + mSignalUrl +
                    " mTurnUrl=" + mTurnUrl +
                    " mIpV6TurnUrl=" + mIpV6TurnUrl +
                    " mTurnUserName=" + mTurnUserName);
        } else {
            // When webRtcInfo is absent, every connection field keeps whatever an earlier call
            // set.
            String auth = null;
            if (data.webRtcInfo != null) {
                mSignalUrl = data.webRtcInfo.signalUrl;
                mRoomId = data.webRtcInfo.roomId;
                mSignalV2Url = data.signalV2Url;
                mCoTurnUrl = data.webRtcInfo.coTurnUrl;
                mTurnUrl = data.webRtcInfo.turnUrl;
                mIpV6TurnUrl = data.webRtcInfo.ipV6TurnUrl;
                auth = data.webRtcInfo.auth;
                if (!TextUtils.isEmpty(auth)) {
                    // For an auth value such as "name:secret" the user name is "name" and the
                    // password "secret"; a value without a colon leaves both unchanged, and
                    // "a:b:c" drops the third piece.
                    String[] tempTurn = auth.split(AUTH_SEPARATOR);
                    if (tempTurn.length > 1) {
                        mTurnUserName = tempTurn[0];
                        mTurnPassword = tempTurn[1];
                    }
                }
            }
            LogUtils.d(TAG, "initUrl ARM:" +
                    "roomId=" + mRoomId +
                    " mSignalUrl=" + mSignalUrl +
                    " mSignalV2Url=" + mSignalV2Url +
                    " mCoTurnUrl set=" + !TextUtils.isEmpty(mCoTurnUrl) +
                    " mTurnUrl=" + mTurnUrl +
                    " mIpV6TurnUrl=" + mIpV6TurnUrl +
                    " mTurnUserName=" + mTurnUserName);
        }
        // The instance IP is cleared on every call, and startPlay passes this empty value to the
        // player.
        mInstanceIP = "";
    }

    @Override
    public String getEncodeVideoUrl() {
        // Joins signal URL, coturn URL and room ID with commas and URL-encodes them with the
        // platform default charset, so "a,b,c" becomes "a%2Cb%2Cc"; a null field appears as the
        // text "null".
        return URLEncoder.encode(this.mSignalUrl + "," + this.mCoTurnUrl + "," + this.mRoomId);
    }


    @Override
    public String getStreamingDomain() {
        // Splits the coturn URL on colons: "turn:host:3478" has three parts and yields "host".
        // With more parts, as in "turn:[::1]:3478", the leading "turn:" and trailing ":3478" are
        // stripped from the whole string, giving "[::1]"; two parts such as "turn:host" also give
        // "host", and no colon gives null.
        if (!TextUtils.isEmpty(mCoTurnUrl)) {
            String[] strings = mCoTurnUrl.split(":");
            if (strings.length == 3) {
                return strings[1];
            } else if (strings.length > 1) {
                String repace = mCoTurnUrl.replace(strings[0] + ":", "");
                return repace.replace(":" + strings[strings.length - 1], "");
            }
        }
        return null;
    }

    @Override
    public void doOperationNetTraceRoute(String packID) {

    }

    @Override
    public void requestKeyFrame() {
        if (null != rtcPlayer) {
            rtcPlayer.requestKeyFrame();
        } else {
            LogUtils.e(TAG, "requestKeyFrame failed because rtcPlayer=null");
        }
    }

    @Override
    public void enableShareStream(boolean enable) {
        if (null != rtcPlayer) {
            rtcPlayer.enableShareStream(enable);
        } else {
            LogUtils.e(TAG, "enableShareStream failed because rtcPlayer=null");
        }
    }

    @Override
    public boolean playForTesting(PlayTestData playTestData) {
        // RTC has no test playback: a toast is shown, the requested orientation is still applied
        // to the view, and the result is always false.
        if (mAppContext != null && ijkVideoView != null) {
            Toast.makeText(mAppContext.getApplicationContext(), "RTC not support", Toast.LENGTH_SHORT).show();
            ijkVideoView.setOrientationInit(playTestData.orientation);
        }
        return false;
    }


    @Override
    public void onDestroy() {
        if (isPlayerNull())
            return;
        // The GS callback registered by setGSMUrl is cleared before the RTC connection is torn
        // down with disconnectRtc(true), then the frame proxy and the request manager's listeners
        // are reset.
        rtcPlayer.getmHmRtcAdapter().registerGSCallback(null);
        rtcPlayer.disconnectRtc(true);
        stopFrameDataProxy();
        if (mRequestManager != null)
            mRequestManager.resetListeners();
    }


    @Override
    public void doPlayerRelease() {
        // Stops x86 upload and then fully releases the player; stop() below does the same upload
        // stop but only stops playback.
        if (isPlayerNull()) return;
        if (ijkVideoView != null) {
            ijkVideoView.stopUploadX86();
        }
        rtcPlayer.release(true);
    }

    @Override
    public void stop() {
        if (isPlayerNull()) return;
        if (ijkVideoView != null) {
            ijkVideoView.stopUploadX86();
        }
        rtcPlayer.stopPlay();
    }

    @Override
    public void onDetachedFromWindow() {
        // Checks player and adapter directly instead of using isPlayerNull, so the missing adapter
        // is logged at info level and reported under its own message.
        if (rtcPlayer == null || rtcPlayer.getmHmRtcAdapter() == null) {
            String msg = "mHmRtcAdapter.unRegisterPermissionHandler failed, cause HmRtcAdapter is null when onDetachedFromWindow";
            LogUtils.i(TAG, msg);
            CountlyUtil.recordErrorEvent(msg);
            return;
        }
        rtcPlayer.getmHmRtcAdapter().unRegisterPermissionHandler();
    }

    @Override
    public void stopFrameDataProxy() {
        // The frame callback is detached before the reset, the same two steps release and
        // releaseNotStop perform.
        if (ijkVideoView == null || ijkVideoView.getmFrameDataProxy() == null) return;
        ijkVideoView.getmFrameDataProxy().setHmFrameCallback(null);
        ijkVideoView.getmFrameDataProxy().reset();
    }

    @Override
    public void replay() {
        if (isPlayerNull()) return;
        // Disconnects with false, where onDestroy passes true, and records the replay.
        rtcPlayer.disconnectRtc(false);
        CountlyUtil.recordEvent("13232", "rePlay");
    }

    @Override
    public void updateRenderview() {
    }

    @Override
    public void onFirstFrameArrival() {
        // Precondition: init must have stored a view, because it is used here without a null
        // check; clock-difference latency reporting starts on the first frame.
        this.ijkVideoView.startReportClockDiffLatency();
        LogUtils.d(TAG, "onFirstFrameArrival rtc_upload_audio_on = " + HmRtcGlobalConfig.rtc_upload_audio_on);
        //After receiving the first frame, start recording audio
        if (this.ijkVideoView.mGamePlatformType == GamePlatformType.X86 && HmRtcGlobalConfig.rtc_upload_audio_on
                && this.ijkVideoView.mHasOperatePermission
                && (Constants.CONFIG_RECORD_MODE == Constants.RECORD_MODE_AUTO || this.ijkVideoView.isRecordOn)) {
            // Without microphone permission the view is asked to request it, which requires a
            // player listener; with permission, recording starts and the view flag is set so later
            // checks treat recording as on.
            boolean granted = GameActionUtil.isRecordPermissionAllowed(mAppContext);
            if (!granted) {
                if (null != this.ijkVideoView.getHmcpPlayerListener()) {
                    this.ijkVideoView.requestPermission(Manifest.permission.RECORD_AUDIO);
                } else {
                    String errorMsg = "playerListener is empty";
                    LogUtils.e(TAG, errorMsg);
                }
            } else {
                HmAudioManager.getInstance().startRecord();
                this.ijkVideoView.isRecordOn = true;
            }
        }

        LogUtils.d(TAG, "=cameraVideoUpload=onFirstFrameArrival: mHasOperatePermission="
                + this.ijkVideoView.mHasOperatePermission + " CONFIG_VIDEO_RECORD_MODE=" + Constants.CONFIG_VIDEO_RECORD_MODE);
        // Under the same x86 and permission conditions, automatic video mode starts camera capture
        // with the current camera device when permission exists, and otherwise asks the view to
        // request camera permission.
        if (this.ijkVideoView.mGamePlatformType == GamePlatformType.X86
                && this.ijkVideoView.mHasOperatePermission
                && Constants.CONFIG_VIDEO_RECORD_MODE == Constants.VIDEO_RECORD_MODE_AUTO) {
            LogUtils.d(TAG, "=cameraVideoUpload=onFirstFrameArrival: auto start video capture");
            boolean granted = GameActionUtil.isCameraPermissionAllowed(mAppContext);
            if (granted) {
                this.ijkVideoView.startVideoCaptureInternal(
                        0, 0, 0, this.ijkVideoView.mCurrentCameraDeviceId);
            } else {
                this.ijkVideoView.requestPermission(Manifest.permission.CAMERA);
            }
        }

        // In app-controlled video mode capture is restarted only when the view still marks the
        // camera as capturing, so a capture that was running resumes after the first frame.
        if (this.ijkVideoView.mGamePlatformType == GamePlatformType.X86
                && this.ijkVideoView.mHasOperatePermission
                && Constants.CONFIG_VIDEO_RECORD_MODE == Constants.VIDEO_RECORD_MODE_APP
                && this.ijkVideoView.mIsCameraCapturing) {
            LogUtils.d(TAG, "=cameraVideoUpload=onFirstFrameArrival: restore video capture for mode=3");
            this.ijkVideoView.startVideoCaptureInternal(
                    0, 0, 0, this.ijkVideoView.mCurrentCameraDeviceId);
        }
    }

    @Override
    public void onPLayerError() {
        // The delay constant is multiplied by 1000 before scheduling the token refresh, so a value
        // of 5 passes 5000.
        ijkVideoView.refreshStoken(Constants.REFRESH_STOKEN_DELAY * 1000, "MediaPlayer onError");
    }

    @Override
    public boolean handlePermissionResult() {
        // Permission results are always reported as handled.
        return true;
    }

    @Override
    public boolean getVideoLatency() {
        return false;
    }

    @Override
    public void onReceiveMetaInfos(Map<String, List<ResolutionInfo>> metaInfos) {
        if (ijkVideoView == null) {
            return;
        }

        // Only the list under the WEBRTC key is used; a missing key stores null and skips the
        // reapply below, which otherwise sets the list again with the current resolution ID and
        // both flags false.
        this.ijkVideoView.setmResolutionList(metaInfos.get("WEBRTC"));
        if (this.ijkVideoView.getResolutionList() != null && this.ijkVideoView.getCurrenteResolutionID() != null) {
            this.ijkVideoView.setResolutionList(this.ijkVideoView.getResolutionList(), this.ijkVideoView.getCurrenteResolutionID(), false, false);
        }
    }

    @Override
    public void handleSpecialBundle(Bundle specailBundle) {
        if (null == specailBundle || ijkVideoView == null) return;
        // The sei value defaults to 0 when absent and is clamped to the range 0 to 1, so 5 becomes
        // 1 and -3 becomes 0; the two logs show it before and after clamping.
        this.ijkVideoView.setmSeiDataSwitch(specailBundle.getInt("sei", 0));
        LogUtils.d(TAG, "sei data-> app sei: " + this.ijkVideoView.getmSeiDataSwitch());
        this.ijkVideoView.setmSeiDataSwitch(Math.max(this.ijkVideoView.getmSeiDataSwitch(), 0));
        this.ijkVideoView.setmSeiDataSwitch(Math.min(this.ijkVideoView.getmSeiDataSwitch(), 1));
        LogUtils.d(TAG, "sei data-> app sei after check: " + this.ijkVideoView.getmSeiDataSwitch());
    }

    @Override
    public void turnOffSound() {
        if (isPlayerNull()) return;
        rtcPlayer.turnOffSound();
    }

    @Override
    public void turnOnSound() {
        if (isPlayerNull()) return;
        rtcPlayer.turnOnSound();
    }

    public void turnDownSound() {
        if (isPlayerNull()) return;
        rtcPlayer.turnDownSound();
    }

    @Override
    public void initMetaInfo(HashMap<String, String> metaInfoMap) {
        // Skips silently when there is no player, without the logging and event isPlayerNull would
        // produce.
        if (rtcPlayer != null) {
            rtcPlayer.initMetaInfo(metaInfoMap);
        }
    }

    @Override
    public void setHmFrameCallback(HmFrameCallback frameCallback) {
        if (isPlayerNull()) return;
        rtcPlayer.setHmFrameCallback(frameCallback);
    }

    @Override
    public void setHmStreamerIPCallback(HmStreamerIPCallback hmStreamerIPCallback) {
        if (isPlayerNull()) return;
        rtcPlayer.setHmStreamerIPCallback(hmStreamerIPCallback);
    }

    @Override
    public void setOperationDelayCallback(IOperationDelayCallback operationDelayCallback) {
        if (isPlayerNull()) return;
        rtcPlayer.setOperationDelayCallback(operationDelayCallback);
    }

    @Override
    public void connectAccProxy(String ipAddress, int port, String account, String passwd) {
        if (isPlayerNull()) return;
        rtcPlayer.connectAccProxy(ipAddress, port, account, passwd);
    }

    @Override
    public void disconnectAccProxy() {
        if (isPlayerNull()) return;
        rtcPlayer.disconnectAccProxy();
    }

    @Override
    public void switchMobileNetworkTransport(boolean open) {
        if (isPlayerNull()) return;
        rtcPlayer.switchMobileNetworkTransport(open);
    }

    @Override
    public int getStreamType() {
        return 1;
    }

    @Override
    public boolean isMatchStreamType(PlayStreamPayloadData data) {
        if (ijkVideoView == null || data == null)
            return false;
        // Exact, case-sensitive comparison with "WEBRTC", so a null stream type gives false; the
        // result is also stored on the view's cloud play info when that exists.
        boolean isMatch = "WEBRTC".equals(data.streamType);
        if (ijkVideoView.getCloudPlayInfo() != null)
            ijkVideoView.getCloudPlayInfo().isMatchStreamType = isMatch;
        else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isMatchStreamType = isMatch");
        }
        return isMatch;
    }

    @Override
    public SwitchStreamTypeData getSwitchStreamTypeData(int apkType, PlayStreamPayloadData data) {
        // Clears the adapter's global event recorder callback, then describes a switch to RTMP
        // with the cloud ID, apk type and payload; init must have set the request manager.
        HmRtcAdapter.setCountlyEventRecorderCallback(null);
        SwitchStreamTypeData streamTypeData = new SwitchStreamTypeData();
        streamTypeData.mCloudId = mRequestManager.getCloudId();
        streamTypeData.streamType = StreamType.RTMP;
        streamTypeData.apkType = apkType;
        streamTypeData.playData = data;
        return streamTypeData;
    }

    @Override
    public ELivingCapabilityStatus getLivingCapabilityStatus(ELivingCapabilityStatus status) {
        // Returns UNKNOWN until a frame delay sample with a codec name exists.
        if (isPlayerNull() || rtcPlayer.getmHmRtcAdapter() == null)
            return ELivingCapabilityStatus.UNKNOWN;
        HmFrameDelayInfo hmFrameDelayInfo = rtcPlayer.getmHmRtcAdapter().getFrameDelayInfo();
        if (hmFrameDelayInfo == null) return ELivingCapabilityStatus.UNKNOWN;
        String codecName = hmFrameDelayInfo.getCodecName();
        if (TextUtils.isEmpty(codecName)) {
            return ELivingCapabilityStatus.UNKNOWN;
        }

        // An H.265 stream, matched case-insensitively, reports UNSUPPORTED unless H.264 is forced;
        // any other codec returns the caller's status unchanged.
        if ("h265".equalsIgnoreCase(codecName) && !Constants.CONFIG_FORCE_H264)
            return ELivingCapabilityStatus.UNSUPPORTED;

        return status;
    }

    @Override
    public IRenderViewBase getRenderView() {
        if (isPlayerNull()) return null;
        return rtcPlayer.getRenderView();
    }

    @Override
    public void setHmcpVideoPlayerListener(HmcpVideoPlayerListener playerListener) {
        if (isPlayerNull()) return;
        rtcPlayer.setHmcpVideoPlayerListener(playerListener);
    }

    @Override
    public void setGSMUrl(final String gsmUrl) {
        // Precondition: player and adapter must exist, as they are used without checks. Two
        // callbacks are registered below: one turns local SDP events into HTTP requests to gsmUrl,
        // the other supplies protobuf status data.
        rtcPlayer.getmHmRtcAdapter().setGSUrl(gsmUrl);
        final HmGSCallback gsCallback = new HmGSCallback() {
            @Override
            public void callBackToSaasSdk(SessionDescription localDesc, boolean isAskOffer) {
                JSONObject request = new JSONObject();
                JSONObject jsonSDP = new JSONObject();
                try {
                    LogUtils.e(TAG, "setGSMUrl gs = " + gsmUrl);
                    Uri uri = Uri.parse(gsmUrl);
                    String cid = uri.getQueryParameter("cid");
                    // An ask-offer sends an empty SDP with option 1; an answer sends the local SDP
                    // text with option 2.
                    if (isAskOffer) {
                        CountlyUtil.recordEvent("13262");
                        jsonSDP.put("type", "AskOffer");
                        jsonSDP.put("sdp", "");
                        request.put("option", 1);
                    } else {
                        CountlyUtil.recordEvent("13268");
                        jsonSDP.put("type", "Answer");
                        CountlyUtil.recordEvent("13224", localDesc.description);
                        jsonSDP.put("sdp", localDesc.description);
                        request.put("option", 2);
                    }
                    String encodedLocalSDP = jsonSDP.toString();
                    // cid comes from the query of gsmUrl, so "...?cid=42" gives 42; a missing or
                    // non-numeric cid makes Long.parseLong throw NumberFormatException, which is
                    // not a JSONException and passes the catch below.
                    request.put("cid", Long.parseLong(cid));
                    // The SDP JSON is Base64-encoded with default flags, which wrap lines, from
                    // bytes in the platform charset.
                    request.put("client_sdp", Base64.encodeToString(encodedLocalSDP.getBytes(), Base64.DEFAULT));

                    LogUtils.d(TAG, "request = " + request.toString() + "; jsonSDP=" + jsonSDP.toString());
                } catch (JSONException localE) {
                    // A JSON build failure records the failure for the matching phase and ends the
                    // attempt through connectFailedInternal before any request is sent.
                    LogUtils.e(TAG, "error = " + localE.getMessage());
                    CountlyUtil.recordEvent("13217");
                    if (isAskOffer) {
                        CountlyUtil.recordEvent("13264", localE.getMessage());
                    } else {
                        CountlyUtil.recordEvent("13270", localE.getMessage());
                    }
                    rtcPlayer.getmHmRtcAdapter().connectFailedInternal("rtc sdp connect error   (isAskOffer = " + isAskOffer + ")  msg = " + localE.getMessage());
                    return;
                }

                // Volley calls exactly one of the two listeners later; only a result of 0 inside
                // the "ret" field counts as success.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(gsmUrl, request,
                        response -> {
                            try {
                                LogUtils.d(TAG, response.toString());
                                String ret = response.optString("ret");
                                // "ret" holds a JSON string that is parsed a second time; a
                                // missing "ret" yields an empty string whose parse throws into the
                                // catch below, while a missing "result" reads as 0.
                                JSONObject jsonObject = new JSONObject(ret);
                                int result = jsonObject.optInt("result");
                                if (result == 0) {
                                    if (isAskOffer) {
                                        CountlyUtil.recordEvent("13241");
                                        String gs_ask_remote_sdp = response.optString("gsproxy_sdp");
                                        CountlyUtil.recordEvent("13263", gs_ask_remote_sdp);
                                        // For an ask-offer the server's gsproxy_sdp is Base64 JSON
                                        // whose "sdp" field becomes a remote OFFER handed to the
                                        // adapter.
                                        gs_ask_remote_sdp = new String(Base64.decode(gs_ask_remote_sdp.getBytes(), Base64.DEFAULT));
                                        JSONObject remoteSdp = new JSONObject(gs_ask_remote_sdp);
                                        CountlyUtil.recordEvent("13221");
                                        CountlyUtil.recordEvent("13222");
                                        SessionDescription remoteDesc = new SessionDescription(
                                                SessionDescription.Type.OFFER,
                                                remoteSdp.optString("sdp"));
                                        if (rtcPlayer.getmHmRtcAdapter() != null) {
                                            rtcPlayer.getmHmRtcAdapter().onRemoteDescription(remoteDesc);
                                        } else {
                                            LogUtils.e(TAG, "peerConnectionClient is null ");
                                        }
                                    } else {
                                        CountlyUtil.recordEvent("13225");
                                        CountlyUtil.recordEvent("13269");
                                    }
                                } else {
                                    // Any nonzero result is reported as a connect failure carrying
                                    // the code in its message.
                                    if (isAskOffer) {
                                        CountlyUtil.recordEvent("13264", "errorCode = " + result);
                                        CountlyUtil.recordEvent("13220");
                                    } else {
                                        CountlyUtil.recordEvent("13270", "errorCode = " + result);
                                    }
                                    CountlyUtil.recordEvent("13217");
                                    LogUtils.e(TAG, "rtc sdp connect errorCode = " + result);
                                    rtcPlayer.getmHmRtcAdapter().connectFailedInternal("rtc sdp connect error   (isAskOffer = " + isAskOffer + ") errorCode = " + result);
                                }

                            } catch (JSONException e) {
                                if (isAskOffer) {
                                    CountlyUtil.recordEvent("13264", e.getMessage());
                                    CountlyUtil.recordEvent("13220");
                                } else {
                                    CountlyUtil.recordEvent("13270", e.getMessage());
                                }
                                CountlyUtil.recordEvent("13217");
                                LogUtils.e(TAG, "rtc sdp connect error =" + e.getMessage(), e);
                                rtcPlayer.getmHmRtcAdapter().connectFailedInternal("rtc sdp connect error   (isAskOffer = " + isAskOffer + ") msg = " + e.getMessage());
                            }
                        }, error -> {
                    // Network and HTTP errors from Volley take the same failure path as a nonzero
                    // result.
                    if (isAskOffer) {
                        CountlyUtil.recordEvent("13264", error.getMessage());
                        CountlyUtil.recordEvent("13220");
                    } else {
                        CountlyUtil.recordEvent("13270", error.getMessage());
                    }
                    CountlyUtil.recordEvent("13217");
                    LogUtils.e(TAG, "rtc sdp connect error =" + error.getMessage(), error);
                    rtcPlayer.getmHmRtcAdapter().connectFailedInternal("rtc sdp connect error   (isAskOffer = " + isAskOffer + ") msg = " + error.getMessage());
                });
                // Queuing on the shared request queue sends the request asynchronously, outside
                // this callback.
                HmNetWorkManager.getRequestQueue().add(jsonObjectRequest);
            }
        };
        rtcPlayer.getmHmRtcAdapter().registerGSCallback(gsCallback);
        HmProtoCallback protoCallback = new HmProtoCallback() {
            @Override
            public byte[] handleProtoResult(RtcProtoBufUtil.StatusType type) {
                // Every input type produces hidden-status data, since the only checked type maps
                // to the same value as the default.
                GSSDK.StatusType statusType = GSSDK.StatusType.STATUS_HIDE;
                if (RtcProtoBufUtil.StatusType.STATUS_HIDE == type) {
                    statusType = GSSDK.StatusType.STATUS_HIDE;
                }
                return ProtoBufUtil.getIMStatusData(statusType);
            }
        };
        rtcPlayer.getmHmRtcAdapter().registerProtoUtilsCallback(protoCallback);
    }

    @Override
    public void releaseScreenShot() {
        // Unbinds the player's EGL surface; the player is used without a check, so init must have
        // succeeded.
        rtcPlayer.unbindEGLSurface();
    }

    @Override
    public boolean sendEvent(byte[] data) {
        // Returns false when there is no adapter, otherwise the adapter's own send result.
        if (rtcPlayer.getmHmRtcAdapter() == null) {
            LogUtils.e(TAG, "RtcAdapter is null");
            return false;
        }
        return rtcPlayer.getmHmRtcAdapter().sendData(data);
    }

    @Override
    public boolean sendEventByDataType(int dataType, byte[] data) {
        if (rtcPlayer.getmHmRtcAdapter() == null) {
            LogUtils.e(TAG, "RtcAdapter is null");
            return false;
        }
        // sendToRemoteInput signals failure with -1; any other value, including 0, counts as sent.
        return rtcPlayer.getmHmRtcAdapter().sendToRemoteInput(dataType, data) != -1;
    }

    @Override
    public int sendLargeData(byte[] data, PrivilinDataChannel.Listener callback) {
        if (rtcPlayer.getmHmRtcAdapter() == null) {
            LogUtils.e(TAG, "RtcAdapter is null");
            return -1;
        }
        // Returns -1 when there is no adapter, otherwise the adapter's result for sending the
        // large block with the listener.
        return rtcPlayer.getmHmRtcAdapter().x86SendLargeDataBlcok(data, callback);
    }

    @Override
    public void changeRenderRotation(int rotate) {
        if (rtcPlayer == null) return;
        IRenderView arm = rtcPlayer.getRenderView();
        if (arm == null) return;
        final IRenderView render = arm;
        // A one-shot layout listener compares the render view's size with the view's show size
        // after the next layout, for example 1080x1920 against 1920x1080, requests another layout
        // when they differ, and then removes itself.
        arm.getView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (render != null && ijkVideoView != null) {
                            final int renderWidth = render.getView().getWidth();
                            final int renderHeight = render.getView().getHeight();
                            final int realVideoWidth = ijkVideoView.getmShowWidth();
                            final int realVideoHeight = ijkVideoView.getmShowHeight();
                            LogUtils.d(HmScreenMonitor.TAG, "onGlobalLayout: " + renderWidth + "; " + renderHeight + "-----" + realVideoWidth + "; " + realVideoHeight);
                            if (realVideoWidth != renderWidth || realVideoHeight != renderHeight) {
                                LogUtils.d(HmScreenMonitor.TAG, "onGlobalLayout: request layout");
                                render.requestLayout();
                            }
                            render.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
        // Rotation and a layout request are applied right after registering the listener, so the
        // listener checks the rotated layout.
        render.setVideoRotation(rotate);
        render.requestLayout();
    }

    @Override
    public boolean isSupportFirstFrameOptimization() {
        return true;
    }

    @Override
    public void setColorMode(ColorMode e, ColorModeListener listener) {
        // Without a player a non-null listener still receives a false result with a message, so it
        // hears back either way.
        if (rtcPlayer != null) {
            rtcPlayer.setColorMode(e, listener);
        } else {
            String msg = "setColorMode play is not init";
            LogUtils.d(TAG, msg);
            if (listener != null) {
                listener.onColorModeResult(false, msg);
            }
        }
    }

    @Override
    public boolean switchBandWidthDetection(boolean flag) {
        if (rtcPlayer == null) {
            LogUtils.e(TAG, "switchBandWidthDetection rtcPlayer is null");
            return false;
        }
        return rtcPlayer.switchBandWidthDetection(flag);
    }

    @Override
    public void setStreamingCallback(StreamingCallback streamingCallback) {
        if (rtcPlayer == null) {
            LogUtils.e(TAG, "setStreamingCallback rtcPlayer is null");
            return;
        }
        rtcPlayer.setStreamingCallback(streamingCallback);
    }

    @Override
    public void imageEnhancement(boolean e, float f) {
        if (rtcPlayer != null) {
            rtcPlayer.imageEnhancement(e, f);
        } else {
            CountlyUtil.recordErrorEvent("imageEnhancement rtcPlayer is null");
        }
    }

    @Override
    public boolean isImageEnhancementEnabled() {
        if (rtcPlayer == null) {
            LogUtils.e(TAG, "isImageEnhancementEnabled rtcPlayer is null");
            return false;
        }

        boolean isImageEnhancementEnabled = rtcPlayer.isImageEnhancementEnabled();
        LogUtils.d(TAG, "isImageEnhancementEnabled:" + isImageEnhancementEnabled);
        return isImageEnhancementEnabled;
    }

    @Override
    public void setImageEnhancementEnabled(boolean enable) {
        LogUtils.d(TAG, "setImageEnhancementEnabled enable:" + enable);
        if (rtcPlayer != null) {
            rtcPlayer.setImageEnhancementEnabled(enable);
        } else {
            CountlyUtil.recordErrorEvent("setImageEnhancementEnabled rtcPlayer is null");
        }
    }

    @Override
    public boolean isDatachannelEnable() {
        // Uses the player without a null check, so init must have succeeded.
        return rtcPlayer.inputDatachannelEnable();
    }

    @Override
    public void setInputPingPongMs(int pingpong_ms) {
        // Passes the same ping-pong value that onClockDiffChange sends to the player, here guarded
        // against a missing player.
        if (rtcPlayer == null) {
            LogUtils.e(TAG, "setStreamingCallback rtcPlayer is null");
            return;
        }
        rtcPlayer.setInputPingPongMs(pingpong_ms);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        if (rtcPlayer == null) {
            LogUtils.e(TAG, "setAspectRatio rtcPlayer is null");
            return;
        }
        rtcPlayer.setAspectRatio(aspectRatio);
    }
}
