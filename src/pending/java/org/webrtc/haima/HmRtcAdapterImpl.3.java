package org.webrtc.haima;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import org.zallenor.EglBase;
import org.zallenor.IceCandidate;
import org.zallenor.Logging;
import org.zallenor.PeerConnectionFactory;
import org.zallenor.RendererCommon;
import org.zallenor.SessionDescription;
import org.zallenor.ShareStreamingManager;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.TextureViewRenderer;
import org.zallenor.VideoSink;
import org.zallenor.audio.WebRtcAudioTrack;
import org.zallenor.log.WebrtcLoggableHelp;
import org.json.JSONObject;
import org.webrtc.haima.beans.GamePlatformType;
import org.webrtc.haima.camera.HmCameraManager;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.util.ExceptionUtils;

/**
 * Bridges signaling, peer connection, websocket signal and key-frame request events to
 * HmStreamerCallback. Callbacks reach the app through sMainHandler on the main looper, and each
 * one runs while holding mStreamerCallbackLock.
 */
public class HmRtcAdapterImpl implements AppRTCClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents,
        WebSocketSignalClient.IWebSocketSignalClientEvent, ShareStreamingManager.KeyFrameRequestCallBack {
    private static final String TAG = HmRtcAdapterImpl.class.getSimpleName();

    private Handler mMainHandler;
    private Handler sMainHandler;

    private PeerConnectionClient peerConnectionClient;
    private PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    private List<VideoSink> remoteSinks;
    private HmStreamerCallback mStreamerCallback;
    private Object mStreamerCallbackLock = new Object();

    private SurfaceViewRenderer mSurfaceRenderer;
    private TextureViewRenderer mTextureRenderer;

    private SurfaceViewDsRenderer mSurfaceDsRenderer;
    private TextureViewDsRenderer mTextureDsRenderer;

    private ProxyVideoSink remoteProxyRenderer;
    private int imageRotationDegree;//图像的方向
    private boolean isPlaying;
    private GamePlatformType mGamePlatformType = GamePlatformType.ARM;
    private GamePlatformType mRealGamePlatformType = GamePlatformType.ARM;
    private long mFrameWidth;
    private long mFrameHeigh;
    private String mGSUrl;

    private HmRtcCommandFilter mCommandFilter;
    private WeakReference<Context> mContextRef;
    private HmFrameDelayInfo mFrameDelayInfo;

    private String mCacheAccProxyIp;
    private int mCacheAccProxyPort;
    private String mCacheAccProxyUser;
    private String mCacheAccProxyPW;
    private boolean mCacheSwitchToCellularConnection;

    private final RenderEventCallback renderEventCallback = new RenderEventCallback();

    public HmFrameDelayInfo getFrameDelayInfo() {
        if (mFrameDelayInfo == null) {
            return null;
        }
        return mFrameDelayInfo;
    }

    public void setSpeakerMute(boolean mute) {
        WebRtcAudioTrack.setSpeakerMute(mute);
    }

    /**
     * If the previous handler was not cleared, its looper is quit first so only one worker thread
     * stays alive. Quitting drops any messages still queued on that thread.
     */
    private void initHmAdapterHandler() {
        if (mMainHandler != null) {
            Logging.e(TAG, "Did u forget call disconnect?");
            mMainHandler.getLooper().quit();
            mMainHandler = null;
        }

        // A fresh HandlerThread is made on every call, and only mMainHandler holds its looper.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mMainHandler = new Handler(handlerThread.getLooper());

        // Unlike mMainHandler, this handler runs on the Android main looper, and it is replaced on
        // every call.
        sMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Every case reads mStreamerCallback under the lock, so the callback cannot be
                // swapped during a dispatch. With no callback set, most cases drop the message.
                synchronized (mStreamerCallbackLock) {
                    switch (msg.what) {
                        case 0:
                            // String.valueOf turns a null obj into the text "null" instead of
                            // throwing.
                            String description=String.valueOf(msg.obj);
                            if (mStreamerCallback != null) {
                                HmStreamerCallback streamer_cb_tmp_ErrorInfo = mStreamerCallback;
                                streamer_cb_tmp_ErrorInfo.onRtcError(description);
                            }
                            break;
                        case 1:
                            String failInfo=String.valueOf(msg.obj);
                            HmStreamerCallback streamer_cb_tmp_ConnectFailedInfo = mStreamerCallback;
                            if (streamer_cb_tmp_ConnectFailedInfo != null) {
                                // With no callback set, the failure still goes to reportError
                                // rather than being dropped.
                                mStreamerCallback.onConnectFailed(failInfo);
                            } else {
                                reportError(failInfo);
                            }
                            break;

                        case 3:
                            try {
                                // A wrong obj type throws ClassCastException here. It is caught
                                // and forwarded through throwExceptionMsg so it does not escape on
                                // the main thread.
                                SessionDescription sdp3 = (SessionDescription) msg.obj;

                                if (mStreamerCallback != null) {
                                    mStreamerCallback.onSignalReceiveMessage(sdp3.type.canonicalForm(), sdp3.description);
                                }
                            }catch (Exception e){
                                throwExceptionMsg("onRemoteDescription-->"+ExceptionUtils.toString(e));
                            }
                            break;
                        case 4:
                            try {
                                IceCandidate candidate4 = (IceCandidate) msg.obj;
                                if (mStreamerCallback != null) {
                                    // The candidate is forwarded as its SDP line, with an empty
                                    // second argument.
                                    mStreamerCallback.onSignalReceiveMessage(candidate4.sdp, "");
                                }
                            }catch (Exception e){
                                throwExceptionMsg("onRemoteIceCandidate-->"+ExceptionUtils.toString(e));
                            }
                            break;

                        case 6:
                            String failInfo1 = String.valueOf(msg.obj);
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onConnectFailed(failInfo1);
                            }
                            break;

                        case 8:
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onSignalConnected();
                            }
                            break;

                        case 9:
                            if (mStreamerCallback != null) {
                                // The sender must put "to" and "type" in the data Bundle. Missing
                                // keys arrive as null.
                                Bundle data9 = msg.getData();
                                String to9 = data9.getString("to");
                                String type9 = data9.getString("type");
                                JSONObject payload9 = (JSONObject) msg.obj;
                                mStreamerCallback.onSignalSendMessage(to9, type9, payload9);
                            }
                            break;
                        case 7:
                            String result=String.valueOf(msg.obj);
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onSignalStatus(result);
                            }
                            break;
                        case 31:
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onSignalV2Connected();
                            }
                            break;
                        case 30:
                            // This reuses the result variable declared in case 7, since all cases
                            // share one switch scope.
                            result=String.valueOf(msg.obj);
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onSignalV2Status(result);
                            }
                            break;
                        case 10:
                            if (mStreamerCallback != null) {
                                // onCreateAnswer is raised only when no GS URL is set.
                                if (TextUtils.isEmpty(mGSUrl)) {
                                    mStreamerCallback.onCreateAnswer();
                                }
                            }
                            break;
                        case 40:
                            try {
                                Logging.i(TAG, "P2P switch to rtmp");
                                if (mStreamerCallback != null) {
                                    mStreamerCallback.onSwitchToRtmpStreaming();
                                }
                            } catch (Exception e) {
                                throwExceptionMsg("onSwitchToRtmpStreaming-->" + ExceptionUtils.toString(e));
                            }
                            break;
                        case 15:
                            try {
                                Logging.i(TAG, "P2P disconnected");
                                String reason = String.valueOf(msg.obj);
                                if(mStreamerCallback==null){
                                    // Returning leaves handleMessage and releases the lock.
                                    // Because nothing follows the switch, this acts like break.
                                    return;
                                }
                                // A reason of PEER_CONNECTION_FAILED, in any letter case, raises
                                // no onDisconnect. Every other reason reports onLostAllConnection.
                                if (!"PEER_CONNECTION_FAILED".equalsIgnoreCase(reason)) {
                                    mStreamerCallback.onDisconnect("onLostAllConnection");
                                }
                            } catch (Exception e) {
                                throwExceptionMsg("onDisconnected-->" + ExceptionUtils.toString(e));
                            }
                            break;
                        case 14:
                            try {
                                if (mStreamerCallback != null) {
                                    mStreamerCallback.onConnected();
                                }
                            } catch (Exception e) {
                                throwExceptionMsg("onConnected-->" + ExceptionUtils.toString(e));
                            }
                            break;
                        case 16:
                            if (mStreamerCallback != null) {
                                // Reports the width and height stored when the message is handled,
                                // not the values at the time it was posted.
                                mStreamerCallback.onFrameResolution(mFrameWidth, mFrameHeigh);
                            }
                            break;
                        case 17:
                            // Message.getData creates an empty Bundle when none was set. In that
                            // case report_only stays true and the message stays null.
                            boolean report_only = true;
                            String throw_exception_msg_demot = null;
                            Bundle data = msg.getData();
                            if(data!=null){
                                report_only = data.getBoolean("report_only",true);
                                throw_exception_msg_demot = data.getString("throw_exception_msg");
                            }
                            if(mStreamerCallback!=null){
                                mStreamerCallback.onCatchExceptionMsg(throw_exception_msg_demot,report_only);
                            }
                            break;
                        case 19:
                            switchDisplayView();
                            break;
                        case 18:
                            Bundle data_adapt = msg.getData();
                            if(data_adapt!=null){
                                String codec_name = data_adapt.getString("codec_name");
                                // The sender must store these three values with putShort. An
                                // absent key, or one stored as another type, reads as 0.
                                int fps = data_adapt.getShort("fps");
                                int width = data_adapt.getShort("width");
                                int height = data_adapt.getShort("height");
                                if(mStreamerCallback!=null) {
                                    mStreamerCallback.onRemoteVideoEncodeAdaptation(codec_name, fps, width, height);
                                }
                            }
                            break;
                        case 50:
                            String code_AccProxyConnectStateChange=String.valueOf(msg.obj);
                            if (mStreamerCallback != null) {
                                Logging.i(TAG,"call mStreamerCallback.onAccProxyConnectStateChange code:"+code_AccProxyConnectStateChange);
                                // The code must be decimal text, or Integer.valueOf throws
                                // NumberFormatException. A null obj becomes "null", which also
                                // throws.
                                mStreamerCallback.onAccProxyConnectStateChange(Integer.valueOf(code_AccProxyConnectStateChange));
                            }
                            break;
                        case 51:
                            Bundle dataSwitchConnectionCallback10 = msg.getData();
                            if(dataSwitchConnectionCallback10!=null){
                                String code_SwitchConnectionCallback = dataSwitchConnectionCallback10.getString("code");
                                String network_type_SwitchConnectionCallback = dataSwitchConnectionCallback10.getString("network_type");
                                if (mStreamerCallback != null) {
                                    Logging.i(TAG,"call mStreamerCallback.onSwitchConnectionCallback code:"+code_SwitchConnectionCallback + " network_type:"+network_type_SwitchConnectionCallback);
                                    // Both "code" and "network_type" must be decimal strings.
                                    mStreamerCallback.onSwitchConnectionCallback(Integer.valueOf(code_SwitchConnectionCallback),Integer.valueOf(network_type_SwitchConnectionCallback));
                                }
                            }
                            break;
                        case 52:
                        case 53:
                            String str = String.valueOf(msg.obj);
                            if (mStreamerCallback != null) {
                                HmStreamerCallback.MsgPayload payload=new HmStreamerCallback.MsgPayload();
                                // The bytes use the platform default charset, which is UTF-8 on
                                // Android.
                                payload.bytes=str.getBytes();
                                payload.reserve=null;
                                // 52 maps to kVideoFrameDelayFromCapToDec and 53 to kStreamerBwe.
                                // Both pass 0 as the second argument.
                                if (msg.what == 52) {
                                    mStreamerCallback.onCommonMessage(HmStreamerCallback.MsgId.kVideoFrameDelayFromCapToDec, 0L, payload);
                                } else {
                                    mStreamerCallback.onCommonMessage(HmStreamerCallback.MsgId.kStreamerBwe, 0L, payload);
                                }
                            }
                            break;
                        case 54:
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onX86InputOpen();
                            }
                            break;
                        case 55:
                            if (mStreamerCallback != null) {
                                mStreamerCallback.onX86InputClose();
                            }
                            break;
                        case 56:
                            Bundle dataX86InputPong = msg.getData();
                            if(dataX86InputPong!=null){
                                String payload = dataX86InputPong.getString("payload");
                                String recvTime = dataX86InputPong.getString("recvTime");
                                if (mStreamerCallback != null) {
                                    Logging.i(TAG,"call mStreamerCallback.onX86InputPong payload:"+payload + " recvTime:"+recvTime);
                                    try {
                                        // A recvTime that is not numeric is caught and logged
                                        // here, so the pong is skipped without an exception.
                                        mStreamerCallback.onX86InputPong(payload, Long.valueOf(recvTime));
                                    } catch (Exception e) {
                                        Logging.w(TAG,"call mStreamerCallback.onX86InputPong error:"+e.toString());
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    /**
     * Only plain renderers are captured here. Any other VideoSink, including DS renderers, leaves
     * the fields unchanged.
     */
    private void initRenderInstance(VideoSink render) {
        if (render instanceof SurfaceViewRenderer) {
            mSurfaceRenderer = (SurfaceViewRenderer) render;
        } else if (render instanceof TextureViewRenderer) {
            mTextureRenderer = (TextureViewRenderer) render;
        }
    }

    /**
     * This waits for any dispatch in progress on sMainHandler to finish. Passing null turns the
     * callbacks off.
     */
    public void setHmStreamerCallback(HmStreamerCallback callback) {
        synchronized (mStreamerCallbackLock) {
            this.mStreamerCallback = callback;
            Logging.d(TAG, "setHmStreamerCallback - callback=" + callback);
        }
    }

    private Object mPlayerCallbackLock = new Object();
    private HmPlayerCallback mPlayerCallback;
    public void setHmPlayerCallback(HmPlayerCallback callback) {
        synchronized (mPlayerCallbackLock) {
            this.mPlayerCallback = callback;
        }
    }

    /**
     * Builds a new PeerConnectionClient and starts the call. The order matters: renderers are set
     * up before the client exists, platform types and the command listener are set before the
     * factory is created, and cached proxy and cellular settings are applied only after startCall.
     */
    public void createConnect(WebrtcLoggableHelp loggable) {
        try {
            Logging.i(TAG, "create connect");
            isPlaying = false;
            resetStreamInfo();

            final EglBase eglBase = EglBase.create(HmRtcGlobalConfig.rtcForceEgl10);
            VideoSink initRender = initRender(eglBase);
            // When no renderer is set, this exception is caught below and reported through
            // throwExceptionMsg.
            if (initRender == null) {
                throw new NullPointerException(
                        "ViewRenderer is not Null, must pass SurfaceViewRenderer or TextureViewRenderer");
            }

            if (remoteProxyRenderer != null) {
                // The surface DS renderer is preferred, otherwise the texture DS renderer, which
                // may be null. Renderer events are delivered through sMainHandler.
                remoteProxyRenderer.setTarget(initRender,
                        mSurfaceDsRenderer != null ? mSurfaceDsRenderer : mTextureDsRenderer, sMainHandler);
            }
            if (remoteSinks != null) {
                remoteSinks.add(remoteProxyRenderer);
            }

            if (HmRtcGlobalConfig.rtc_upload_video_on) {
                HmCameraManager.getInstance().setLocalVideoSink(eglBase, new ProxyVideoSink());
            }

            Context context = mContextRef == null ? null : mContextRef.get();
            if (context == null) {
                Logging.e(TAG, "Context ref is null when create Connection");
            }
            if(peerConnectionClient != null){
                // Stats events on the previous client are turned off before the field is replaced.
                peerConnectionClient.enableStatsEvents(false, 1000);
            }
            peerConnectionClient = new PeerConnectionClient(context.getApplicationContext(), eglBase, peerConnectionParameters,
                    HmRtcAdapterImpl.this,loggable);
            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            // Platform types and the command listener must be set before
            // createPeerConnectionFactory.
            peerConnectionClient.setGamePlatform(mGamePlatformType);
            peerConnectionClient.setRealGamePlatform(mRealGamePlatformType);
            peerConnectionClient.mCommandListener = mCommandFilter;
            peerConnectionClient.createPeerConnectionFactory(options);
            startCall();

            //在peerconnectionclient对象实例化之后,再注入网络加速代理参数
            if (!android.text.TextUtils.isEmpty(mCacheAccProxyIp) && mCacheAccProxyPort != 0) {
                // The proxy is applied only when the IP is non-empty and the port is non-zero.
                peerConnectionClient.ConnectAccProxy(mCacheAccProxyIp, mCacheAccProxyPort, mCacheAccProxyUser, mCacheAccProxyPW);
            }
            // The cellular switch is one-shot. It is cleared after being applied so a later
            // createConnect does not repeat it.
            if (mCacheSwitchToCellularConnection == true) {
                SwitchToCellularConnection(mCacheSwitchToCellularConnection);
                mCacheSwitchToCellularConnection = false;
            }

        } catch (Exception e) {
            // Every failure in this method, including a missing renderer or context, is reported
            // through throwExceptionMsg instead of being thrown to the caller.
            throwExceptionMsg("create connect-->"+ExceptionUtils.toString(e));
        }
    }

    /**
     * 初始化渲染器（View）
     * DS渲染器只做初始化，返回的是普通渲染器。
     */
    private VideoSink initRender(EglBase eglBase) {

        // The DS renderer gets no EGL context, only the event callback and the scaling type.
        if (mSurfaceDsRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "DS render view type is SurfaceView,layout is:" + mSurfaceDsRenderer.getRenderLayout() + ",imageRotationDegree:"+imageRotationDegree);
            mSurfaceDsRenderer.init(renderEventCallback);
            mSurfaceDsRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mSurfaceDsRenderer = " + mSurfaceDsRenderer);
        }

        // A surface renderer takes priority and returns early. The texture renderers are then
        // never initialized, even when they are set.
        if (mSurfaceRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "render view type is SurfaceView,layout is:" + mSurfaceRenderer.getRenderLayout() + ",imageRotationDegree:"+imageRotationDegree);
            // Direct surface is configured only when no DS renderer of the same kind is paired
            // with this renderer.
            if (mSurfaceDsRenderer == null) {
                mSurfaceRenderer.setUseDirectSurface(HmRtcGlobalConfig.rtcUseDirectSurfaceView);
            }
            // Renderer errors go to eglRendererErrorCallback. Renderer events go to
            // renderEventCallback, a single instance shared by all four renderers.
            mSurfaceRenderer.setErrorCallback(eglRendererErrorCallback);
            mSurfaceRenderer.init(eglBase.getEglBaseContext(), renderEventCallback);
            mSurfaceRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mSurfaceRenderer = " + mSurfaceRenderer);
            return mSurfaceRenderer;
        }

        if (mTextureDsRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "DS render view type is TextureView,layout is:" + mTextureDsRenderer.getRenderLayout() + ",imageRotationDegree:"+imageRotationDegree);
            mTextureDsRenderer.init(renderEventCallback);
            mTextureDsRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mTextureDsRenderer = " + mTextureDsRenderer);
        }
        if (mTextureRenderer != null) {
            RtcCountlyUtil.recordEvent(13283, "render view type is TextureView,layout is:" + mTextureRenderer.getRenderLayout() + ",imageRotationDegree:"+imageRotationDegree);
            if (mTextureDsRenderer == null) {
                mTextureRenderer.setUseDirectSurface(HmRtcGlobalConfig.rtcUseDirectSurfaceView);
            }
            mTextureRenderer.setErrorCallback(eglRendererErrorCallback);
            mTextureRenderer.init(eglBase.getEglBaseContext(), renderEventCallback);
            mTextureRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
            Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,mTextureRenderer = " + mTextureRenderer);
            return mTextureRenderer;
        }
        Logging.d(TAG, "initRender: thread = " + Thread.currentThread() + " ,return null");
        return null;
    }
}
