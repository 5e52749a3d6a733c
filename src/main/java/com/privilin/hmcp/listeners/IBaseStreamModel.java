/*
 * Contract for a stream model that a video view drives through playback. It covers set-up,
 * starting, stopping and releasing, window attach and detach, the render view and its rotation,
 * clock-difference and latency reports, stream-type switching, and data sent back over the stream.
 * Optional features have default bodies that do nothing or report failure, so a model overrides
 * only what its transport supports. These include data-channel sending, large-data transfer,
 * key-frame requests, image enhancement and streaming callbacks.
 */
package com.privilin.hmcp.listeners;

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
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.haima.PrivilinDataChannel;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * Every sending default returns false, or -1 for sendLargeData, so a caller sees a model without
 * that path as a failed send.
 */
public interface IBaseStreamModel {

    /**
     * These constants are implicitly public static final and are the dataType values for
     * sendEventByDataType. Values 1 to 4 cover binary then text, each non-discardable then
     * discardable, so the odd values are the non-discardable ones.
     */
    int BINARY_NON_DISCARDABLE = 1;

    int BINARY_DISCARDABLE = 2;

    int TEXT_NON_DISCARDABLE = 3;

    int TEXT_DISCARDABLE = 4;

    void init(Context context, AbsIjkVideoView videoView, HmcpRequest request);

    String getStreamingDomain();

    String getStreamUrl();

    int getCurrentBitRate();

    String getEncodeVideoUrl();

    Bitmap getShortcut();

    void handleSpecialBundle(Bundle data);

    void initMetaInfo(HashMap<String, String> metaInfo);

    void onClockDiffChange(int clockDiff);

    void onFirstDiffClockSuccess();

    VideoDelayInfo getClockDiffVideoLatencyInfo();

    void doPlayerRelease();

    void onDetachedFromWindow();

    void onAttachedToWindow();

    void onReceiveMetaInfos(Map<String, List<ResolutionInfo>> resolutions);

    void onFirstFrameArrival();

    ResolutionInfo getResolution(List<ResolutionInfo> resolutions, String resolution, String defaultResolution);

    boolean handlePermissionResult();

    void startPlay(SdkStreamPayloadData data);

    void stopPlay();

    void stopPlay(boolean isLogOut, boolean isStopUI);

    boolean isPlaying();

    void releaseNotStop();

    void release();

    void onDestroy();

    IMediaPlayer getIMediaPlayer(boolean isLiving);

    void onStopInternal();

    void setGSMUrl(String IPurl);

    void start2Play(SdkStreamPayloadData data);

    boolean playForTesting(PlayTestData playVideoTest);

    /**
     * 用于更换屏幕角度时，重新传递视频展示方向
     *
     * @param videoRotation 视频显示方向
     */
    void changeRenderRotation(int videoRotation);

    void turnOnSound();

    void turnOffSound();

    /**
     * 获取对应的渲染视窗
     *
     * @return 对应视窗
     */
    IRenderViewBase getRenderView();

    /**
     * 切换流类型
     *
     * @param newStreamType          新的流类型
     * @param sdkStreamPayloadData   用于请求子码流的数据
     * @return data                  返回切换对应流类型的数据
     */
    SwitchStreamTypeData getSwitchStreamTypeData(int newStreamType, PlayStreamPayloadData sdkStreamPayloadData);

    void setHmStreamerIPCallback(HmStreamerIPCallback hmStreamerIPCallback);

    /**
     * 切换网络模式
     *
     * @param fourGMode 传入的网络模式是否为4G
     */
    void switchMobileNetworkTransport(boolean fourGMode);

    int getStreamType();

    boolean isMatchStreamType(PlayStreamPayloadData sdkStreamPayloadData);


    /**
     * Abstract, unlike the no-op hooks around it, so every model has to implement a frame-callback
     * setter.
     */
    void setHmFrameCallback(HmFrameCallback hmFrameCallback);

    /**
     * Empty by default, so a model that does not override it ignores the request.
     */
    default void enableShareStream(boolean enable){

    }

    /**
     * 请求关键帧
     */
    default void requestKeyFrame(){

    }

    void onPLayerError();

    boolean getVideoLatency();

    void setHmcpVideoPlayerListener(HmcpVideoPlayerListener callback);

    void parseBoardType(String boardType);

    String getBoardType();

    /**
     * 发送消息
     * @param data  待发送消息
     * @return      是否发送成功
     */
    default boolean sendEvent(byte[] data){return false;}

    /**
     * 按数据类型发送消息
     * @param   dataType  数据类型
     * @param   data  待发送消息
     * @return  是否发送成功
     */
    default boolean sendEventByDataType(int dataType, byte[] data){return false;}

    /**
     * 发送大数据
     * @param biteBuffer 大数据传输
     * @param listener   大数据传输的listener
     * @return           发送结果
     */
    default int sendLargeData(byte[] biteBuffer, PrivilinDataChannel.Listener listener){return -1;}

    /**
     * 是否是支持第一针优化
     */
    default boolean isSupportFirstFrameOptimization(){return false;}

    /**
     * 开启或关闭带宽检测
     */
    default boolean switchBandWidthDetection(boolean enable){return false;}

    void setRender();

    void updateRenderview();

    /**
     * Empty by default, so it can be called on any model without an override.
     */
    default void releaseScreenShot(){

    }

    /**
     * 设置操作延迟回调
     * @param callback
     */
    void setOperationDelayCallback(IOperationDelayCallback callback);

    /**
     * 设置图像质量增强
     * @param enable            是否开启
     * @param imageEnhancement  增强强度
     * */
    default void imageEnhancement(boolean enable, float imageEnhancement){

    }

    /**
     * 设置推流回调
     */
    default void setStreamingCallback(StreamingCallback callback){

    }

    /**
     * 是否send/receive events through dataChannel
     */
    default boolean isDatachannelEnable(){return false;}

    /**
     * Stoken 刷新
     */
    void rfreshStoken();


    void setImageSize();

    boolean isValidate(PlayStreamPayload playStreamPayloadData);


    /**
     * 图像增强是否开启
     */
     default boolean isImageEnhancementEnabled() {
        // Reports enhancement as off unless overridden, which matches the empty default of
        // setImageEnhancementEnabled.
        return false;
    }

    void stopFrameDataProxy();

    /**
     * 开启或关闭图像增强
     * @param isOn  开启或者关闭
     */
    default void setImageEnhancementEnabled(boolean isOn){
    }

    /**
     * 设置inputPingpong间隔的时间
     */
    default void setInputPingPongMs(int input_pingpong_ms){
    }

    /**
     * 设置画面比例
     */
    default void setAspectRatio(int aspectRatio){}


    /**
     * 网络路由检测
     */
    void doOperationNetTraceRoute(String host);


    /**
     * 连接加速代理
     */
    void connectAccProxy(String local, int port, String host, String connectionId);

    /**
     * 断开加速代理
     */
    void disconnectAccProxy();

    /**
     * Takes a status and returns one, so a model can return the status passed in or a different
     * one.
     */
    ELivingCapabilityStatus getLivingCapabilityStatus(ELivingCapabilityStatus livingCapabilityStatus);

    void initUrl(PlayStreamPayloadData playStreamPayloadData);

    /**
     * 设置色彩模式
     * @param colorMode 色彩模式
     * @param listener  设置回调监听
     */
    void setColorMode(ColorMode colorMode, ColorModeListener listener);
}
