package org.webrtc.haima;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.zallenor.IceCandidate;
import org.zallenor.Logging;
import org.zallenor.SessionDescription;
import org.zallenor.ShareStreamingManager;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.TextureViewRenderer;
import org.json.JSONObject;
import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.haima.camera.HmCameraManager;
import org.webrtc.haima.camera.HmCameraSettings;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.listeners.HmCameraOpenListener;
import org.webrtc.haima.util.ExceptionUtils;

/**
 * This bridges signaling, peer connection and key-frame callbacks to the app callback. It also
 * drives camera, audio and renderer setup, delay metrics and weak-network reporting.
 */
public class HmRtcAdapterImpl implements AppRTCClient.SignalingEvents,
        PeerConnectionClient.PeerConnectionEvents,
        WebSocketSignalClient.IWebSocketSignalClientEvent,
        ShareStreamingManager.KeyFrameRequestCallBack {
    private static final String TAG = HmRtcAdapterImpl.class.getSimpleName();

    private WeakReference<Context> mContextRef;
    private HmStreamerCallback mStreamerCallback;
    private Object mStreamerCallbackLock = new Object();

    private PeerConnectionClient peerConnectionClient;
    private List<String> mAlreadyRecvRemoteCandidates = new ArrayList<String>();
    private SocketIORTCClient appRtcClient;
    private ArrayList<String> weaklyNetworkReportList = new ArrayList<String>();
    private boolean mAlreadyRecvOfferSdp;

    @Override
    public void onWebSocketRemoteDescription(final SessionDescription sdp) {
        // These events are recorded before the context check, so an offer that is dropped below
        // still shows up in the counts.
        RtcCountlyUtil.recordEvent(13222, sdp.description);
        RtcCountlyUtil.recordEvent(13595, "signalv2");

        Context c = (mContextRef == null) ? null : mContextRef.get();
        if (c == null) {
            Logging.e(TAG, "Fatal error: context is null when onRemoteDescription.");
            RtcCountlyUtil.recordEvent(12200, "Context is null when onRemoteDescription");
            return;
        }

        boolean ret = postRunnableToThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The offer is applied at most once. The flag is read and written only inside
                    // this posted runnable, so repeated offers are rejected in order on that
                    // thread.
                    if (mAlreadyRecvOfferSdp) {
                        Logging.e(TAG, "Already set remote description.");
                        return;
                    }

                    // Once an offer has arrived over the WebSocket path, the Socket.IO client is
                    // released before the remote description is applied.
                    if (appRtcClient != null) {
                        appRtcClient.preRelease();
                        appRtcClient.disconnectFromRoom();
                        appRtcClient = null;
                    }
                    peerConnectionClient.setRemoteDescription(sdp);
                    postRunnableToUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //通知已收到offer
                            synchronized (mStreamerCallbackLock) {
                                // The callback is read under mStreamerCallbackLock and may be
                                // null, in which case the notification is dropped.
                                if (mStreamerCallback != null) {
                                    mStreamerCallback.onSignalV2RecvOffer();
                                }
                            }
                        }
                    });
                    //收到offer后上报事件
                    RtcCountlyUtil.recordEvent(13644);

                    // The flag is set only after setRemoteDescription returns. If an exception
                    // occurs, it stays false and a later offer can still be applied. Clearing the
                    // received-candidate list here makes it start empty after the offer.
                    mAlreadyRecvOfferSdp = true;
                    mAlreadyRecvRemoteCandidates.clear();

                } catch (Exception e) {
                    throwExceptionMsg("onRemoteDescription-->" + ExceptionUtils.toString(e));
                }
            }
        });

        if (ret == false) {
            Logging.e(TAG, "Fatal error: mMainHandler is null when onWebSocketRemoteDescription.");
            RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onWebSocketRemoteDescription");
            return;
        }

        // This runs only if posting succeeded, but it does not wait for or depend on the posted
        // runnable's outcome.
        processRunOnUiThread(3, sdp, null);
    }

    @Override
    public void onWebSocketRemoteIceCandidate(IceCandidate candidate, String turnserverinfo) {
        onRemoteIceCandidate(candidate);
    }

    @Override
    public void onWebSocketSendMessage(String type, JSONObject json) {
        Context c = (mContextRef == null) ? null : mContextRef.get();
        if (c == null) {
            Logging.e(TAG, "Fatal error: context is null when onChannelSendMessage.");
            return;
        }

        reportSendMessage("", type, json);
        Bundle bundle = new Bundle();
        // The WebSocket path has no recipient, so "to" is sent empty.
        bundle.putString("to", "");
        bundle.putString("type", type);
        processRunOnUiThread(9, json, bundle);
    }

    @Override
    public void onWebSocketRecvExtMessage(String msgStr) {
        Logging.d(TAG, "onWebSocketRecvExtMessage: " + msgStr);
    }

    @Override
    public void onWebSocketForceDisconnectRTC(String message) {
        onDisconnected(message, peerConnectionClient);
    }

    //----------------------------------------------------------------------
    public void startCameraCapture() {
        HmCameraManager.getInstance().startVideoSource();
    }


    public void stopCameraCapture() {
        HmCameraManager.getInstance().stopVideoSource();
    }

    //----------------------------------------------------------------------
    /**
     * 开启视频采集功能
     *
     * @param width    宽
     * @param height   高
     * @param fps      帧率
     * @param cameraId 摄像头id
     */
    public boolean startVideoCapture(int width, int height, int fps, String cameraId) {
        HmCameraManager.getInstance().startVideoSource(width, height, fps, cameraId);
        // This always returns true. It does not reflect whether the camera actually started.
        return true;
    }

    /**
     * 关闭视频采集功能
     */
    public void stopVideoCapture() {
        HmCameraManager.getInstance().stopVideoSource();
    }

    /**
     * 切换摄像头
     *
     * @param cameraId 摄像头ID
     */
    public boolean switchCamera(String cameraId) {
        return HmCameraManager.getInstance().switchCamera(cameraId);
    }

    /**
     * 设置摄像头打开回调。
     *
     * @param cameraOpenListener 回调接口
     */
    public void setCameraOpenListener(HmCameraOpenListener cameraOpenListener) {
        HmCameraManager.getInstance().setCameraOpenListener(cameraOpenListener);
    }

    //----------------------------------------------------------------------
    public void startAudioRecorder() {
        HmAudioManager.getInstance().startRecord();
    }


    public void stopAudioRecorder() {
        HmAudioManager.getInstance().stopRecord();
    }

    //----------------------------------------------------------------------
    public void setCameraCaptureFormat(HmCameraSettings cameraSettings) {
        HmCameraManager.getInstance().setCameraCaptureFormat(cameraSettings);
    }

    public void changeCameraCaptureFormat(HmCameraSettings cameraSettings) {
        HmCameraManager.getInstance().changeCameraCaptureFormat(cameraSettings);
    }

    public void setCameraMaxBitrate(int newMaxKbps) {
        // The second argument selects the bound: 1 for maximum and 0 for minimum.
        HmCameraManager.getInstance().setVideoBitrate(newMaxKbps, 1);
    }

    public void setCameraMinBitrate(int newMinKbps) {
        HmCameraManager.getInstance().setVideoBitrate(newMinKbps, 0);
    }

    /**
     * This forces direct SurfaceView rendering globally, turns off texture cloning on whichever
     * renderer exists, and caps capture at 640x480, 30fps. It only ever lowers values, never
     * raises them.
     */
    private void overrideConfiguration() {
        if (!HmRtcGlobalConfig.rtcUseDirectSurfaceView) {
            Logging.d(TAG, "overrideConfiguration: rtcUseDirectSurfaceView forcedly value change from " + HmRtcGlobalConfig.rtcUseDirectSurfaceView + " to true.");
            HmRtcGlobalConfig.rtcUseDirectSurfaceView = true;
        }

        if (mSurfaceRenderer != null) {
            mSurfaceRenderer.setUseTextureCloningFlag(false);
            Logging.d(TAG, "overrideConfiguration: TextureCloningFlag of mSurfaceRenderer is set to false.");
        }

        if (mTextureRenderer != null) {
            mTextureRenderer.setUseTextureCloningFlag(false);
            Logging.d(TAG, "overrideConfiguration: TextureCloningFlag of mTextureRenderer is set to false.");
        }

        HmCameraSettings curSettings = HmCameraManager.getInstance().getHmCameraSettings();
        int curWidth = curSettings.getWidth();
        int curHeight = curSettings.getHeight();
        int curFrameRate = curSettings.getFrameRate();
        int curMinBitrate = HmCameraManager.getInstance().getMinBitrate();
        int curMaxBitrate = HmCameraManager.getInstance().getMaxBitrate();

        final int MAX_WIDTH = 640;
        final int MAX_HEIGHT = 480;
        final int MAX_FRAME_RATE = 30;

        int newWidth = Math.min(curWidth, MAX_WIDTH);
        int newHeight = Math.min(curHeight, MAX_HEIGHT);
        int newFrameRate = Math.min(curFrameRate, MAX_FRAME_RATE);

        // The ratio is the new pixel rate over the old one, and both bitrates are scaled by it.
        // For example, 1280x720 at 60fps clamped to 640x480 at 30fps gives 9216000 / 55296000 ≈
        // 0.167, so a 600–3000 kbps range becomes 100–500 kbps. If the current product is zero,
        // the float division yields NaN or Infinity instead of throwing.
        float mediaQuotientChange = (float) (newWidth * newHeight * newFrameRate) / (curWidth * curHeight * curFrameRate);
        // The floor of 5 kbps keeps a tiny ratio, or a NaN ratio cast to 0, from producing a zero
        // bitrate.
        int newMinBitrate = Math.max((int) (curMinBitrate * mediaQuotientChange), 5);
        int newMaxBitrate = Math.max((int) (curMaxBitrate * mediaQuotientChange), 5);

        //采集编码 宽*高,帧率,最小码率,最大码率:截断前 --> 截断后
        Logging.d(TAG, "overrideConfiguration: VideoCapture&Encode " + curWidth + "x" + curHeight + ", " + curFrameRate + "fps, [" + curMinBitrate + "kbps, " + curMaxBitrate + "kbps]  -> "
                + newWidth + "x" + newHeight + ", " + newFrameRate + "fps, [" + newMinBitrate + "kbps, " + newMaxBitrate + "kbps] ");
        setCameraMinBitrate(newMinBitrate);
        setCameraMaxBitrate(newMaxBitrate);
        setCameraCaptureFormat(new HmCameraSettings(newWidth, newHeight, newFrameRate));
    }

    private void ParseVideoTimingFrameInfo(String strVideoTimingFrameInfo) {
        try {
            // 逗号分隔的视频帧时序信息
            String[] strVideoTimingFrmaeInfoArray = strVideoTimingFrameInfo.split("\\,");
            if (strVideoTimingFrmaeInfoArray != null && strVideoTimingFrmaeInfoArray.length >= 16) {
                long video_rtp_timestamp = Long.parseLong(strVideoTimingFrmaeInfoArray[0]);
                long video_frame_capture_time_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[1]);
                long video_fram_encode_start_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[2]);
                long video_fram_encode_finish_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[3]);
                long video_fram_packetization_finish_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[4]);

                long video_fram_Pacer_Exit_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[5]);
                long video_fram_network_timestamp_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[6]);
                long video_fram_network2_timestamp_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[7]);
                long video_fram_receive_start_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[8]);
                long video_fram_receive_finish_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[9]);

                long video_fram_decode_start_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[10]);
                long video_fram_decode_finish_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[11]);
                long video_fram_render_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[12]);
                // Fields 13 and 14 are parsed only so that a non-numeric value rejects the record.
                // Their values are not used.
                Long.parseLong(strVideoTimingFrmaeInfoArray[13]);
                Long.parseLong(strVideoTimingFrmaeInfoArray[14]);
                long video_fram_decode_delay_ms = Long.parseLong(strVideoTimingFrmaeInfoArray[15]);


                if (HmRtcGlobalConfig.hmRtcAvDelaySdk.isDebugLog) {
                    Logging.d(TAG, "videoRtpTimestamp:" + video_rtp_timestamp
                            + ",videoCaptureTimeMs:" + video_frame_capture_time_ms
                            + ",videoEncodeStartMs:" + video_fram_encode_start_ms
                            + ",videoEncodeFinishMs:" + video_fram_encode_finish_ms
                            + ",videoPacketizationFinishMs:" + video_fram_packetization_finish_ms
                            + ",videoPacerExitMs:" + video_fram_Pacer_Exit_ms
                            + ",videoNetworkTimestampMs:" + video_fram_network_timestamp_ms
                            + ",videoNetwork2TimestampMs:" + video_fram_network2_timestamp_ms
                            + ",videoReceiveStartMs:" + video_fram_receive_start_ms
                            + ",videoReceiveFinishMs:" + video_fram_receive_finish_ms
                            + ",videoDecodeStartMs:" + video_fram_decode_start_ms
                            + ",videoDecodeFinishMs:" + video_fram_decode_finish_ms
                            + ",videoRenderTimeMs:" + video_fram_render_ms
                            + ",videoRenderTimeMs:" + video_fram_render_ms
                            + ",videoDecodeDelayMs:" + video_fram_decode_delay_ms
                            + "IntervalFromVideoCaptureToDecoded:" + (video_fram_decode_finish_ms - video_frame_capture_time_ms));
                }
                long videoCaptureDelayMs = video_fram_encode_start_ms - video_frame_capture_time_ms;
                long videoEncodeDelayMs = video_fram_encode_finish_ms - video_fram_encode_start_ms;
                long videoDecodeDelayMs = video_fram_decode_delay_ms;
                long intervalFromVideoCaptureToDecoded = (video_fram_decode_finish_ms - video_frame_capture_time_ms);
                // The threshold is multiplied by 1000 before it is compared with the millisecond
                // interval; with a threshold of 5 the cut-off is 5000 ms. Longer intervals are
                // reported as -1 rather than as a value.
                if (intervalFromVideoCaptureToDecoded > HmRtcGlobalConfig.hmRtcAvDelaySdk.videoFromCapToDecodedThreshold * 1000) {
                    intervalFromVideoCaptureToDecoded = -1;
                }
                // The long differences are narrowed to int. Each value passes through
                // adjustAvDelayInfo, which yields 0 when the delay SDK is disabled.
                mFrameDelayInfo.setVideoCaptureDelay(adjustAvDelayInfo("video capture delay", (int) videoCaptureDelayMs, HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoCaptureParameters));
                mFrameDelayInfo.setVideoEncodeDelay(adjustAvDelayInfo("video encode delay", (int) videoEncodeDelayMs, HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoEncodeParameters));
                mFrameDelayInfo.setVideoDecodeDelay(adjustAvDelayInfo("video decode delay", (int) videoDecodeDelayMs, HmRtcGlobalConfig.hmRtcAvDelaySdk.mVideoDecodeParameters));
                mFrameDelayInfo.setIntervalFromVideoCaptureToDecoded((int) intervalFromVideoCaptureToDecoded);
            }
        } catch (Exception ex) {
            Logging.d(TAG, "ParseTimingFrameInfo Exception:" + ex.toString());
        }
    }

    // 定义从视频帧格式化得到的帧延时参数
    private HmFrameDelayInfo mFrameDelayInfo;

    /**
     * When the delay SDK is disabled this returns 0 rather than the original value.
     */
    private static int adjustAvDelayInfo(String key, int original, HmAVDelayCloudConfig.AVDelayTuneValue avDelayTuneValue) {
        if (HmRtcGlobalConfig.hmRtcAvDelaySdk.enable) {
            int result = HmAVDelayCloudConfig.calculateParameters(original, avDelayTuneValue);
            if (HmRtcGlobalConfig.hmRtcAvDelaySdk.isDebugLog) {
                Logging.d(TAG, "original " + key + " in MS:" + original + ",adjusted " + key + " in MS:" + result);
            }
            return result;
        } else {
            return 0;
        }
    }

    private int maxNetJitterMs;
    private int actualNetJitterMs;
    private int maxNetJitterCounts;

    /**
     * This holds the reported jitter steady over windows of five calls and publishes the window's
     * peak at the end. With results 10, 30, 20, 5, 15 it returns 10, 10, 10, 10, 30. The first
     * peak shows at once only while nothing has been published yet. It returns 0 when the delay
     * SDK is disabled, and the tracked state is left untouched.
     */
    private int adjustNetJitterDelayInfo(int original) {
        if (HmRtcGlobalConfig.hmRtcAvDelaySdk.enable) {
            int result = HmAVDelayCloudConfig.calculateParameters(original, HmRtcGlobalConfig.hmRtcAvDelaySdk.mNetJitterParameters);
            if (HmRtcGlobalConfig.hmRtcAvDelaySdk.isDebugLog) {
                Logging.d(TAG, "original net jitter in MS:" + original + ",adjusted net jitter in MS:" + result);
            }

            if (result > maxNetJitterMs) {
                maxNetJitterMs = result;
                if (actualNetJitterMs == 0) {
                    actualNetJitterMs = maxNetJitterMs;
                }
            }

            // The post-increment makes the fifth call close the window. The count and the peak
            // then restart from zero.
            if (maxNetJitterCounts++ >= 4) {
                actualNetJitterMs = maxNetJitterMs;
                maxNetJitterCounts = 0;
                maxNetJitterMs = 0;
            }

            return actualNetJitterMs;
        } else {
            return 0;
        }
    }

    private boolean isEnableViewSwitch;//控制显示切换开关
    private boolean viewSwitchHappened;//标明是否触发了显示切换
    //ds GLSurfaceView/TextureView
    private SurfaceViewDsRenderer mSurfaceDsRenderer;
    private TextureViewDsRenderer mTextureDsRenderer;
    //GLSurfaceView
    private SurfaceViewRenderer mSurfaceRenderer;
    //TextureView
    private TextureViewRenderer mTextureRenderer;
    private void createDsDisplayView(final FrameLayout parentView) {
        // The Ds view is created only when view switching is enabled and direct SurfaceView
        // rendering is on. Its type follows whichever regular renderer exists, Surface if
        // mSurfaceRenderer is set and Texture otherwise.
        if (isEnableViewSwitch && HmRtcGlobalConfig.rtcUseDirectSurfaceView) {
            try {
                final View renderUIView;
                if (mSurfaceRenderer != null) {
                    renderUIView = new SurfaceViewDsRenderer(parentView.getContext());
                } else {
                    renderUIView = new TextureViewDsRenderer(parentView.getContext());
                }
                Logging.d(TAG, "onCreateDsView begin");
                final View view = renderUIView;
                renderUIView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself, so the size is logged only for the
                                // first layout pass.
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int measuredWidth = view.getMeasuredWidth();
                                int measuredHeight = view.getMeasuredHeight();
                                int width = view.getWidth();
                                int height = view.getHeight();
                                String msg = (view instanceof SurfaceViewRenderer) ? "Surface " : "Texture ";
                                msg += "RenderView size: " + "measuredWidth=" + measuredWidth
                                        + ", measuredHeight=" + measuredHeight + ", width=" + width + ", height=" + height;
                                Logging.d(TAG, msg);
                            }
                        });

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER);
                renderUIView.setLayoutParams(lp);
                // 放在父控件的索引2处
                parentView.addView(renderUIView, 2);
                if (mSurfaceRenderer != null) {
                    mSurfaceDsRenderer = (SurfaceViewDsRenderer)renderUIView;
                } else {
                    mTextureDsRenderer = (TextureViewDsRenderer)renderUIView;
                }
                Logging.d(TAG, "onCreateDsView finish");
            } catch (Exception e) {
                Logging.d(TAG, "createDsDisplayView failed:" + e.toString());
                // After a failure, switching stays disabled, so later calls create nothing.
                isEnableViewSwitch = false;
            }
        }
    }

    /**
     * This hides the Ds view and shows the matching regular renderer for whichever pair exists.
     * viewSwitchHappened is set even when neither pair exists.
     */
    public void switchDisplayView() {
        if (mSurfaceDsRenderer != null && mSurfaceRenderer != null) {
            mSurfaceDsRenderer.setVisibility(View.GONE);
            mSurfaceRenderer.setVisibility(View.VISIBLE);
            mSurfaceDsRenderer.setZOrderOnTop(true);
            Logging.d(TAG, "onSurfaceSwitch:mSurfaceRenderer");
            RtcCountlyUtil.recordEvent(13428, "onSurfaceSwitch:mSurfaceRenderer");
        }
        if (mTextureDsRenderer != null && mTextureRenderer != null) {
            mTextureDsRenderer.setVisibility(View.GONE);
            mTextureRenderer.setVisibility(View.VISIBLE);
            Logging.d(TAG, "@@@@onSurfaceSwitch:mTextureDsRenderer");
            RtcCountlyUtil.recordEvent(13428, "onSurfaceSwitch:mTextureDsRenderer");
        }
        viewSwitchHappened = true;
    }


    //-----------------------------------------------------------------------
    protected boolean isRtcUploadVideoChannelAvailable() {
        if (peerConnectionClient == null) {
            return false;
        }
        return peerConnectionClient.isRtcUploadVideoChannelAvailable();
    }

    public boolean isRtcUploadAudioChannelAvailable() {
        if (peerConnectionClient == null) {
            return false;
        }
        return peerConnectionClient.isRtcUploadAudioChannelAvailable();
    }

    public Object[] weaklyNetworkReportToArray() {
        // This returns null until at least 10 entries have been collected, or whenever the report
        // is disabled. Callers must check for null.
        if (!HmRtcGlobalConfig.rtcEnableWeaklyNetReport || weaklyNetworkReportList.size() < 10) {
            return null;
        }
        Object[] weaklyNetworkReportArray = weaklyNetworkReportList.toArray();
        // The list is cleared after the snapshot, so each entry is handed out at most once.
        weaklyNetworkReportList.clear();
        return weaklyNetworkReportArray;
    }

    /**
     * The array must be non-null. Entries are joined with commas, and null or non-String entries
     * are skipped.
     */
    public void reportWeaklyNetwork(Object[] weaklyNetworkReportArray) {
        String eventData = "";
        int size = weaklyNetworkReportArray.length;
        int index = -1;
        for (Object object : weaklyNetworkReportArray) {
            ++index;
            if (object != null && object instanceof String) {
                if (index == size - 1) {
                    eventData += (String)object;
                } else {
                    eventData += ((String)object + ",");
                }
            }
        }
        if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
            Logging.d(TAG, "=reportWeaklyNetwork===16004 =" + eventData);
        }
        RtcCountlyUtil.recordEvent(16004, eventData);
    }
}
