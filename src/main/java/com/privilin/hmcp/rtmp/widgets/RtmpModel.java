/*
 * Adapts an RtmpPlayer to the IStreamModel interface that the video view drives. init must succeed
 * first: it is the only place that creates the RtmpPlayer and CcallJava. Before that, isPlayerNull
 * makes the delegating methods return null, false or 0 and record a Countly event. The video and
 * audio URLs come from initUrl or playForTesting, and start2Play converts them through the player
 * before ijkVideoView.start2Play runs. Playback, sound, render and resolution calls go to the
 * player, color mode and the acceleration proxy are only logged or refused, and many lifecycle
 * hooks have empty bodies.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.dns.DnsManager;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.StreamType;
import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.listeners.ColorModeListener;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.rtc.widgets.IRenderView;
import com.privilin.hmcp.rtmp.widgets.beans.RtmpVideoDelayInfo;
import com.privilin.hmcp.utils.CcallJava;
import com.privilin.hmcp.utils.FrameNetDelayInfo;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.NetworkUtil;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.privilin.ijk.media.player.IMediaPlayer;
import tv.privilin.ijk.media.player.IjkMediaPlayer;

public class RtmpModel implements IStreamModel {

    private static final String TAG = RtmpModel.class.getSimpleName();

    private AbsIjkVideoView ijkVideoView;
    protected Context mAppContext;
    /**
     * Set only by initUrl or playForTesting, and read by the play, trace route, domain and encode
     * methods; both stay null until one of those setters runs.
     */
    protected String mAudioUrl, mVideoUrl;
    protected HmcpRequest mRequestManager;
    RtmpPlayer rtmpPlayer;//播放器

    /**
     * Native bridge that supplies the current frame delay snapshot; it is created only in init,
     * together with mRequestManager.
     */
    private CcallJava ccallJava;

    @Override
    public void init(Context context, AbsIjkVideoView ijkVideoView, HmcpRequest requestManager) {
        // If any argument is null, every field stays unset and event 12200 is recorded, so later
        // calls fall into their null-player branches.
        if (context == null || ijkVideoView == null || requestManager == null){
            String errMSg = "init fail, context is " + context + " ijkVideoView is " + ijkVideoView + " hmcpRequest is " + requestManager;
            LogUtils.e(TAG,errMSg);
            CountlyUtil.recordEvent("12200", errMSg);
            return;
        }
        this.ijkVideoView = ijkVideoView;
        // Keeps the application context for network checks and trace route, while the player
        // receives the context that was passed in.
        mAppContext = context.getApplicationContext();
        mRequestManager = requestManager;
        rtmpPlayer = new RtmpPlayer(context, ijkVideoView, mRequestManager);
        ccallJava = new CcallJava();
        rtmpPlayer.initVideoView(context);
    }

    public RtmpPlayer getRtmpPlayer() {
        return rtmpPlayer;
    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onDetachedFromWindow() {

    }

    @Override
    public void stopFrameDataProxy() {

    }

    @Override
    public void replay() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStopInternal() {

    }

    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        // A clock difference of 0 means no clock sync has happened yet, so no latency info is
        // built. A non-null mRequestManager also implies that init created ccallJava.
        if(null == mRequestManager || FrameNetDelayInfo.getInstance().getClockDiffTime() == 0 || ijkVideoView == null) {
            return null;
        }
        FrameDelayInfo frameDelayInfo = ccallJava.getFrameDelayInfoNow();
        LogUtils.d(TAG,"frameDelayInfo :"+frameDelayInfo);

        VideoDelayInfo videoDelayInfo = new RtmpVideoDelayInfo(frameDelayInfo);
        // Each rate is a total divided by its period, and a period of 0 or less leaves that field
        // unset. For example, 300 frames over an fps period of 5 gives 60.
        if (ijkVideoView.getmFPSPeriod() > 0){
            videoDelayInfo.setVideoFps(ijkVideoView.getmPlayerFPS() / ijkVideoView.getmFPSPeriod());
        }
        if (ijkVideoView.getmBandWidthPeriod() > 0){
            videoDelayInfo.setBitRate(ijkVideoView.getmPlayerBitRate() / ijkVideoView.getmBandWidthPeriod());
        }
        if (videoDelayInfo instanceof RtmpVideoDelayInfo){
            ((RtmpVideoDelayInfo)videoDelayInfo).setDecodeType(ijkVideoView.decodeType);
        }
        return videoDelayInfo;
    }

    @Override
    public boolean getVideoLatency() {
        // True while no clock difference is known, which is exactly the case where
        // getClockDiffVideoLatencyInfo returns null for lack of a clock diff.
        if(FrameNetDelayInfo.getInstance().getClockDiffTime() == 0){
            return true;
        }
        return false;
    }

    @Override
    public IMediaPlayer getIMediaPlayer(boolean isAudioPlayer) {
        if (isPlayerNull())
            return null;
        return rtmpPlayer.getIMediaPlayer(isAudioPlayer);
    }

    @Override
    public String getStreamUrl() {
        if (isPlayerNull())
            return null;
        return rtmpPlayer.getStreamUrl();
    }

    @Override
    public void changeRenderRotation(int orientation) {
        if (rtmpPlayer == null){
            return;
        }
        IRenderView renderView = rtmpPlayer.getRenderView();
        if (renderView == null){
            return;
        }
        // After the next layout pass, the listener compares the render view's actual size with the
        // view's show size and asks for another layout if they differ. It then removes itself so
        // later layouts do not trigger it.
        renderView.getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (renderView != null && ijkVideoView != null){
                    int width = renderView.getView().getWidth();
                    int height = renderView.getView().getHeight();
                    int showWidth = ijkVideoView.getmShowWidth();
                    int showHeight = ijkVideoView.getmShowHeight();
                    LogUtils.d(HmScreenMonitor.TAG, "onGlobalLayout: " + width + "; " + height + "-----" + showWidth + "; " + showHeight);
                    if (showWidth != width || showHeight != height) {
                        LogUtils.d(HmScreenMonitor.TAG, "onGlobalLayout: request layout");
                        renderView.requestLayout();
                    }
                    renderView.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // The rotation is applied after the listener is registered, so the listener sees the
        // layout that this rotation and layout request produce.
        renderView.setVideoRotation(orientation);
        renderView.requestLayout();
    }

    @Override
    public void releaseNotStop() {
        if (isPlayerNull())
            return;
        rtmpPlayer.stopPlay();
    }

    @Override
    public boolean isPlaying() {
        if (isPlayerNull())
            return false;
        return rtmpPlayer.isPlaying();
    }


    @Override
    public void stop(){
        if (isPlayerNull())
            return;
        rtmpPlayer.stopPlay();
    }

    @Override
    public void stopPlay() {
        if (isPlayerNull())
            return;
        rtmpPlayer.stopPlay();
    }

    @Override
    public void stopPlay(boolean isReleaseCloudProxy, boolean isReleaseAccProxy) {
        if (isPlayerNull())
            return;
        rtmpPlayer.stopPlay(isReleaseCloudProxy, isReleaseAccProxy);
    }

    /**
     * Only this method calls release(true) on the player; releaseNotStop, stop, stopPlay and
     * release only stop playback.
     */
    @Override
    public void doPlayerRelease() {
        if (isPlayerNull())
            return;
        rtmpPlayer.release(true);
    }

    @Override
    public void release() {
        if (isPlayerNull())
            return;
        rtmpPlayer.stopPlay();
    }

    @Override
    public void setRender() {
        if (isPlayerNull())
            return;
        rtmpPlayer.setRender(HmcpManager.getInstance().getVideoViewType());
    }

    @Override
    public void rfreshStoken(){

    }

    @Override
    public int getCurrentBitRate() {
        if (isPlayerNull())
            return 0;
        return rtmpPlayer.getCurrentBitRate();
    }

    /**
     * Guard shared by the delegating methods. Each call made without a player logs and records
     * event 12200 again, so repeated calls before init each add a record.
     */
    public boolean isPlayerNull(){
        if(rtmpPlayer == null){
            LogUtils.e(TAG, "rtmpPlayer is null");
            CountlyUtil.recordEvent("12200", "rtmpPlayer is null");
            return true;
        }
        return false;
    }

    @Override
    public void turnOnSound() {
        if (isPlayerNull())
            return;
        rtmpPlayer.turnOnSound();
    }

    @Override
    public void turnOffSound() {
        if (isPlayerNull())
            return;
        rtmpPlayer.turnOffSound();
    }

    public void turnDownSound() {
        if (isPlayerNull())
            return;
        rtmpPlayer.turnDownSound();
    }

    @Override
    public void onFirstDiffClockSuccess() {
        if (ijkVideoView == null)
            return;
        ijkVideoView.startReportClockDiffLatency();
    }

    @Override
    public void onClockDiffChange(int clockDiff) {

    }

    @Override
    public Bitmap getShortcut() {

        if (isPlayerNull())
            return null;

        return rtmpPlayer.getShortcut();
    }

    @Override
    public ResolutionInfo getResolution(List<ResolutionInfo> resolutionInfoList, String resolutionId, String onlineAddaptResolutionId) {

        if (isPlayerNull())
            return null;

        return rtmpPlayer.getResolution(resolutionInfoList, resolutionId, onlineAddaptResolutionId);
    }

    @Override
    public boolean isValidate(PlayStreamPayload playStreamPayload) {
        if (playStreamPayload == null)
            return false;

        PlayStreamPayloadData playStreamPayloadData = playStreamPayload.data;
        if (playStreamPayloadData == null)
            return false;

        // All three URLs must be non-empty; a payload that lacks only the input URL is still
        // rejected, even though initUrl stores just video and audio.
        return !TextUtils.isEmpty(playStreamPayloadData.videoUrl) &&
                !TextUtils.isEmpty(playStreamPayloadData.audioUrl) &&
                !TextUtils.isEmpty(playStreamPayloadData.inputUrl);
    }

    @Override
    public void setGSMUrl(String GSMUrl) {

    }

    @Override
    public void initUrl(PlayStreamPayloadData playStreamPayload) {
        if (playStreamPayload == null){
            return;
        }
        mVideoUrl = playStreamPayload.videoUrl;
        mAudioUrl = playStreamPayload.audioUrl;
    }

    @Override
    public int getStreamType() {
        return 0;
    }

    @Override
    public void setImageSize() {
        if (isPlayerNull())
            return;
        rtmpPlayer.setImageSize();
    }

    @Override
    public void initMetaInfo(HashMap<String, String> metaInfoMap) {
        if (isPlayerNull())
            return;
        rtmpPlayer.initMetaInfo(metaInfoMap);
    }

    @Override
    public void start2Play(SdkStreamPayloadData sdkStreamPayloadData) {
        if (isPlayerNull())
            return;
        // With async DNS parsing, the view starts only from the callback after conversion. The
        // sync path converts first and then starts, so in both paths start2Play comes after URL
        // conversion.
        if (DnsManager.getInstance().mOpenAsyncParser) {
            LogUtils.d(TAG,"convertVideoAndAudioPathASync start");
            rtmpPlayer.convertVideoAndAudioPathASync(mVideoUrl, mAudioUrl, () -> ijkVideoView.start2Play(sdkStreamPayloadData));
        }else{
            LogUtils.d(TAG,"convertVideoAndAudioPathSync start");
            rtmpPlayer.convertVideoAndAudioPathSync(mVideoUrl, mAudioUrl);
            ijkVideoView.start2Play(sdkStreamPayloadData);
        }
    }

    @Override
    public void startPlay(SdkStreamPayloadData sdkStreamPayloadData) {
        if (isPlayerNull())
            return;
        // Passes the stored URLs straight to the player, with no conversion step on this path.
        rtmpPlayer.startPlay(mVideoUrl, mAudioUrl);
    }

    /**
     * Only stores the test URLs and reports true; playback still needs a later play call. A null
     * data argument throws.
     */
    @Override
    public boolean playForTesting(PlayTestData data) {
        mVideoUrl = data.videoUrl;
        mAudioUrl = data.audioUrl;
        return true;
    }

    @Override
    public void onFirstFrameArrival() {
        if (ijkVideoView == null)
            return;
        // Statistics start from the first frame, using the periods and peak configured on the
        // view.
        startStastics(ijkVideoView.getmFPSPeriod(), ijkVideoView.getmBandWidthPeriod(), ijkVideoView.getmBandWidthPeak(), ijkVideoView.getmDecodeTimePeriod());
    }

    @Override
    public void onPLayerError() {
        if (ijkVideoView == null)
            return;
        boolean isConnected = NetworkUtil.isNetworkConnected(mAppContext);
        // Player errors schedule a stoken refresh with REFRESH_STOKEN_DELAY multiplied by 1000 as
        // the delay, and they pass along whether the network is currently connected.
        ijkVideoView.refreshStoken(Constants.REFRESH_STOKEN_DELAY * 1000, "MediaPlayer onError", true, isConnected);
    }

    @Override
    public boolean handlePermissionResult() {
        return false;
    }

    @Override
    public void onReceiveMetaInfos(Map<String, List<ResolutionInfo>> resolutionInfoMap) {
        if (ijkVideoView == null)
            return;
        // Only the RTMP entry of the map is used. A missing key passes null to the view, and a
        // null map throws.
        ijkVideoView.setmResolutionList(resolutionInfoMap.get("RTMP"));
    }

    @Override
    public void updateRenderview() {

    }

    @Override
    public boolean isMatchStreamType(PlayStreamPayloadData playStreamPayloadData) {
        if (ijkVideoView == null || playStreamPayloadData == null){
            return false;
        }
        // Only the exact string RTMP matches, so null or any other value gives false. The result
        // is also written to cloudPlayInfo when it exists.
        boolean isMatch = false;
        String streamType = playStreamPayloadData.streamType;
        if ("RTMP".equals(streamType)){
            isMatch = true;
        }
        if (ijkVideoView.getCloudPlayInfo() != null){
            ijkVideoView.getCloudPlayInfo().isMatchStreamType = isMatch;
        }else{
            LogUtils.d(TAG,"cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isMatchStreamType");
        }
        return isMatch;
    }

    @Override
    public void handleSpecialBundle(Bundle bundle) {
        if (bundle != null){
            // A bundle without streamType is treated as RTMP, so sei is set to 0 unless a
            // different stream type is named.
            String streamType = bundle.getString("streamType", "RTMP");
            if ("RTMP".equals(streamType)){
                bundle.putInt("sei", 0);//rtmp不开sei
            }
        }
    }

    @Override
    public void doOperationNetTraceRoute(String payloadStr) {
        // Without a video URL there is nothing to trace, so neither ping nor trace route runs.
        if(TextUtils.isEmpty(mVideoUrl)){
            return;
        }

        PlayStreamPayload playStreamPayload = JSON.parseObject(payloadStr, PlayStreamPayload.class);
        int traceTimes = 0;
        int pingTimes = 0;
        int pingSize = 0;
        String host = "";
        PlayStreamPayloadData playStreamPayloadData = playStreamPayload.data;
        // If the payload has no data, ping runs with an empty host and zero counts and sizes.
        if (playStreamPayloadData != null){
            traceTimes = playStreamPayloadData.traceTimes;
            host = playStreamPayloadData.host;
            pingTimes = playStreamPayloadData.pingTimes;
            pingSize = playStreamPayloadData.pingSize;
        }

        HmcpManager.getInstance().doNetPing(host, pingTimes, pingSize, null);
        // Trace route targets the stream's video URL, while ping targets the host taken from the
        // payload.
        HmcpManager.getInstance().doTraceRoute(mAppContext, mVideoUrl, traceTimes, null);
    }

    @Override
    public SwitchStreamTypeData getSwitchStreamTypeData(int type, PlayStreamPayloadData playStreamPayloadData) {
        SwitchStreamTypeData switchStreamTypeData = new SwitchStreamTypeData();
        // Requires mRequestManager from a successful init; otherwise this throws. The target
        // stream type here is always WEBRTC.
        switchStreamTypeData.mCloudId = mRequestManager.getCloudId();
        switchStreamTypeData.streamType = StreamType.WEBRTC;
        switchStreamTypeData.apkType = type;
        switchStreamTypeData.playData = playStreamPayloadData;
        return switchStreamTypeData;
    }

    @Override
    public ELivingCapabilityStatus getLivingCapabilityStatus(ELivingCapabilityStatus livingCapabilityStatus) {
        return livingCapabilityStatus;
    }

    @Override
    public void setHmFrameCallback(HmFrameCallback frameCallback) {

    }

    @Override
    public void setHmStreamerIPCallback(HmStreamerIPCallback hmStreamerIPCallback) {

    }

    @Override
    public void setOperationDelayCallback(IOperationDelayCallback operationDelayCallback) {

    }

    @Override
    public void setColorMode(ColorMode colorMode, ColorModeListener colorModeListener) {
        // Color mode is always refused, and the listener, if any, gets false along with the same
        // message.
        String serr = "set color mode fail, RTMP is not support";
        LogUtils.d(TAG, serr);
        if (colorModeListener != null) {
            colorModeListener.onColorModeResult(false, serr);
        }
    }

    @Override
    public void connectAccProxy(String ip, int port, String authName, String authPass) {
        LogUtils.d(TAG, "rtmp不支持");
    }

    @Override
    public void disconnectAccProxy() {
        LogUtils.d(TAG, "rtmp不支持");
    }

    @Override
    public void switchMobileNetworkTransport(boolean turnOn) { LogUtils.d(TAG, "rtmp不支持");}

    @Override
    public String getBoardType() {
        return null;
    }

    @Override
    public String getStreamingDomain() {
        // Returns the host of the video URL, or null when the URL is empty, has no host, or
        // parsing throws.
        if (!TextUtils.isEmpty(mVideoUrl)){
            try {
                Uri uri = Uri.parse(mVideoUrl);
                return uri.getHost();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void parseBoardType(String url) {

    }

    @Override
    public String getEncodeVideoUrl() {
        // A null URL encodes as an empty string. The single-argument encode uses the platform
        // default charset.
        return URLEncoder.encode(mVideoUrl == null ? "" : mVideoUrl);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        // Unlike the other delegators, this checks the field directly, so a missing player is not
        // logged or recorded as an event.
        if (rtmpPlayer != null){
            rtmpPlayer.setAspectRatio(aspectRatio);
        }
    }

    @Override
    public IRenderViewBase getRenderView(){
        if (isPlayerNull())
            return null;
        return rtmpPlayer.getRenderView();
    }

    @Override
    public void setHmcpVideoPlayerListener(HmcpVideoPlayerListener hmcpVideoPlayerListener) {
        if (isPlayerNull())
            return;
        rtmpPlayer.setHmcpVideoPlayerListener(hmcpVideoPlayerListener);
    }

    public void startStastics(int fpsSuccessPeriod, int bandWidthPeriod, int bandWidthPeak, int decodeTimePeriod){
        // Negative fps or bandwidth values skip the native start; for example, a bandWidthPeak of
        // -1 starts no statistics. decodeTimePeriod is passed through unchecked.
        if (fpsSuccessPeriod < 0 || bandWidthPeriod < 0 || bandWidthPeak < 0) {
            return;
        }
        IjkMediaPlayer.native_startStastics(fpsSuccessPeriod, bandWidthPeriod, bandWidthPeak, decodeTimePeriod);
    }
}
