package com.privilin.hmcp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.listeners.ColorModeListener;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.privilin.ijk.media.player.IMediaPlayer;

public class EmptyImpStreamMode implements IStreamModel {

    /**
     * Keeps no reference to the context, view or request, so later methods have no state to read
     * and setup through this method changes nothing.
     */
    @Override
    public void init(Context context, AbsIjkVideoView ijkVideoView, HmcpRequest hmcpRequest) {

    }

    @Override
    public Bitmap getShortcut() {
        // No frame is captured, so a snapshot request always yields null rather than an empty
        // bitmap.
        return null;
    }

    @Override
    public ResolutionInfo getResolution(List<ResolutionInfo> resolutionList, String peakBitRate, String resolutionID) {
        // Ignores the list and both filters, so even a non-empty resolution list yields null, not
        // one of its entries.
        return null;
    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public int getCurrentBitRate() {
        // Reports 0 rather than a measured rate, so any display or average built on it sees zero.
        return 0;
    }

    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        return null;
    }

    @Override
    public void parseBoardType(String inputUrl) {

    }

    @Override
    public void setRender() {

    }

    /**
     * Like every stop and release method here, this has no effect however often or in whatever
     * order it is called.
     */
    @Override
    public void stopPlay(boolean firstFlag, boolean secondFlag) {

    }

    @Override
    public boolean isPlaying() {
        // Always false, which agrees with getIMediaPlayer returning null since no player is ever
        // created.
        return false;
    }

    @Override
    public void stopPlay() {

    }

    @Override
    public void releaseNotStop() {

    }

    @Override
    public void onFirstDiffClockSuccess() {

    }

    @Override
    public void onClockDiffChange(int clockDiffUse) {

    }

    @Override
    public void release() {

    }

    @Override
    public void rfreshStoken() {

    }

    @Override
    public boolean isValidate(PlayStreamPayload playStreamPayload) {
        // Rejects every payload, including a well-formed one.
        return false;
    }

    @Override
    public void onStopInternal() {

    }

    @Override
    public IMediaPlayer getIMediaPlayer(boolean isAudioPlayer) {
        // Returns null for both the audio request (true) and the video request (false).
        return null;
    }

    @Override
    public String getStreamUrl() {
        return null;
    }

    @Override
    public void setImageSize() {

    }

    /**
     * Both start methods discard the payload, so isPlaying stays false afterwards.
     */
    @Override
    public void start2Play(SdkStreamPayloadData sdkStreamPayloadData) {

    }

    @Override
    public void startPlay(SdkStreamPayloadData sdkStreamPayloadData) {

    }

    /**
     * Stores nothing, so getStreamUrl, getEncodeVideoUrl and getStreamingDomain still return null
     * after this call.
     */
    @Override
    public void initUrl(PlayStreamPayloadData playData) {

    }

    @Override
    public String getEncodeVideoUrl() {
        return null;
    }

    @Override
    public String getStreamingDomain() {
        return null;
    }

    @Override
    public void doOperationNetTraceRoute(String payloadStr) {

    }

    @Override
    public boolean playForTesting(PlayTestData data) {
        // Returns false for any test data and plays nothing.
        return false;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void doPlayerRelease() {

    }

    @Override
    public void stop() {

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
    public void updateRenderview() {

    }

    @Override
    public boolean isMatchStreamType(PlayStreamPayloadData playData) {
        // No payload ever matches, so this model never claims a stream type.
        return false;
    }

    @Override
    public SwitchStreamTypeData getSwitchStreamTypeData(int apkType, PlayStreamPayloadData playData) {
        return null;
    }

    @Override
    public ELivingCapabilityStatus getLivingCapabilityStatus(ELivingCapabilityStatus livingCapabilityStatus) {
        // The status passed in is dropped and null is returned instead of echoing it back.
        return null;
    }

    @Override
    public IRenderViewBase getRenderView() {
        return null;
    }

    /**
     * Listeners and callbacks given to the setters here are never stored, so none of them is ever
     * invoked.
     */
    @Override
    public void setHmcpVideoPlayerListener(HmcpVideoPlayerListener hmcpVideoPlayerListener) {

    }

    @Override
    public void onFirstFrameArrival() {

    }

    @Override
    public void onPLayerError() {

    }

    @Override
    public boolean handlePermissionResult() {
        return false;
    }

    @Override
    public boolean getVideoLatency() {
        return false;
    }

    @Override
    public void onReceiveMetaInfos(Map<String, List<ResolutionInfo>> resolutionMap) {

    }

    @Override
    public void handleSpecialBundle(Bundle bundle) {

    }

    @Override
    public void turnOffSound() {

    }

    @Override
    public void turnOnSound() {

    }

    @Override
    public void initMetaInfo(HashMap<String, String> metaInfos) {

    }

    @Override
    public void setHmFrameCallback(HmFrameCallback callback) {

    }

    @Override
    public void setHmStreamerIPCallback(HmStreamerIPCallback callback) {

    }

    @Override
    public void setOperationDelayCallback(IOperationDelayCallback callback) {

    }

    /**
     * Host, port and credentials are accepted and dropped without any connection attempt.
     */
    @Override
    public void connectAccProxy(String proxyHost, int proxyPort, String userInfo, String passwd) {

    }

    @Override
    public void disconnectAccProxy() {

    }

    @Override
    public void switchMobileNetworkTransport(boolean turnOn) {

    }

    @Override
    public String getBoardType() {
        return null;
    }

    @Override
    public void setGSMUrl(String gsmUrl) {

    }

    /**
     * Fixed at -1 whatever URL or payload was passed earlier, since initUrl and parseBoardType
     * keep nothing.
     */
    @Override
    public int getStreamType() {
        return -1;
    }

    @Override
    public void setColorMode(ColorMode colorMode, ColorModeListener colorModeListener) {

    }

    @Override
    public void changeRenderRotation(int rotation) {
    }

}
