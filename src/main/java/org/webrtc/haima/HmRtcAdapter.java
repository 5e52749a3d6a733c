package org.webrtc.haima;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.haima.beans.CameraConfig;
import org.webrtc.haima.listeners.HmGSCallback;
import org.webrtc.haima.listeners.HmPermissionHandler;
import org.webrtc.haima.listeners.HmProtoCallback;
import org.webrtc.Logging;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSink;

/**
 * The rtc layer's entry for the host SDK: one adapter per play session, over HmRtcAdapterImpl.
 */
public class HmRtcAdapter {
    private static final String TAG = "HmRtcAdapter";

    private final HmRtcAdapterImpl mImpl = new HmRtcAdapterImpl();

    /**
     * Reads a host value the configuration doesn't carry.
     */
    public interface EnvVariableReader {
        String getStringValue(String name, String defaultValue);
    }

    public static class TurnIceServer {
        public final String mUrl;
        public final String mUserName;
        public final String mPassword;

        public TurnIceServer(String url, String userName, String password) {
            mUrl = url;
            mUserName = userName;
            mPassword = password;
        }
    }

    /**
     * What a session connects to, and the device facts the signalling reports.
     */
    public static class Configuration {
        public String mCoturnServer;
        public String mSignalServer;
        public String mRoomId;
        public String mUserId;
        public String mDeviceId;
        public TurnIceServer[] mTurnIceServers;
        public String mDeviceOs;
        public String mDeviceBrand;
        public String mDeviceModel;
        public String mDeviceResolution;
        public EnvVariableReader mEnvVariableReader;
        public boolean mAdaptiveRes;
        public Boolean mGameTypeIsArm;
    }

    public static void enableLogging(boolean enable) {
        Logging.i(TAG, "rtc logging " + (enable ? "on" : "off"));
    }

    public static void setCountlyEventRecorderCallback(HmCountlyEventRecorderCallback callback) {
        HmRtcAdapterImpl.setCountlyEventRecorderCallback(callback);
    }

    /**
     * The configured TURN servers are appended to the coturn list as "url@user:password".
     */
    public boolean initAdapter(Context context, VideoSink render, VideoSink localRender, String signalV2Server,
                               String version, String instanceIP, SocketIORTCClient.HmSocketIOOptions options,
                               WebSocketSignalClient.IWebSocketSignalClientCallback wsSignalClientCallback,
                               int rotationDegree, FrameLayout parentView, Configuration cfg) {
        if (context == null || cfg == null) {
            Logging.e(TAG, "initAdapter needs a context and a configuration");
            return false;
        }
        StringBuilder coturn = new StringBuilder(cfg.mCoturnServer == null ? "" : cfg.mCoturnServer);
        if (cfg.mTurnIceServers != null) {
            for (TurnIceServer server : cfg.mTurnIceServers) {
                if (coturn.length() > 0) {
                    coturn.append(',');
                }
                coturn.append(server.mUrl).append('@').append(server.mUserName).append(':').append(server.mPassword);
            }
        }
        HmRtcEnvironment environment = createEnvironment(cfg, version);
        HmRtcGlobalConfig.setEnvironment(environment);
        mImpl.initAdapter(environment, context, render, localRender, coturn.toString(), cfg.mSignalServer, cfg.mRoomId,
                signalV2Server, version, instanceIP, options, wsSignalClientCallback, rotationDegree, parentView,
                cfg.mGameTypeIsArm);
        return true;
    }

    private static HmRtcEnvironment createEnvironment(Configuration cfg, String version) {
        final Map<String, String> values = new HashMap<>();
        values.put("rtc_sdk_version", version);
        values.put("adaptive_res", String.valueOf(cfg.mAdaptiveRes));
        values.put("dev_os", cfg.mDeviceOs);
        values.put("dev_model", cfg.mDeviceModel);
        values.put("dev_brand", cfg.mDeviceBrand);
        values.put("dev_resolution", cfg.mDeviceResolution);
        values.put("user_id", cfg.mUserId);
        values.put("dev_id", cfg.mDeviceId);
        final EnvVariableReader reader = cfg.mEnvVariableReader;
        return (name, defaultValue) -> {
            String value = values.get(name);
            if (value != null) {
                return value;
            }
            return reader != null ? reader.getStringValue(name, defaultValue) : defaultValue;
        };
    }

    public void createConnect() {
        mImpl.createConnect(null);
    }

    public void disconnect() {
        mImpl.disconnect();
    }

    public boolean isConnected() {
        return mImpl.isConnected();
    }

    public boolean isPlaying() {
        return mImpl.isPlaying();
    }

    public void setCameraConfig(CameraConfig cameraConfig) {
        mImpl.setCameraConfig(cameraConfig);
    }

    public boolean setParameter(String type, String parameter) {
        return mImpl.setParameter(type, parameter);
    }

    public void setHmPlayerCallback(HmPlayerCallback callback) {
        mImpl.setHmPlayerCallback(callback);
    }

    public void setHmStreamerCallback(HmStreamerCallback callback) {
        mImpl.setHmStreamerCallback(callback);
    }

    public void setSpeakerMute(boolean mute) {
        mImpl.setSpeakerMute(mute);
    }

    public void SetOperationDelayEvent(IOperationDelayEvent event) {
        mImpl.SetOperationDelayEvent(event);
    }

    public boolean isInputChannelEnabled() {
        return mImpl.isInputChannelEnabled();
    }

    public void enableShareStreaming(boolean enable) {
        mImpl.enableShareStreaming(enable);
    }

    public HmFrameDelayInfo getFrameDelayInfo() {
        return mImpl.getFrameDelayInfo();
    }

    public boolean ConnectAccProxy(String ip, int port, String user, String password) {
        return mImpl.ConnectAccProxy(ip, port, user, password);
    }

    public void SwitchToCellularConnection(boolean on) {
        mImpl.SwitchToCellularConnection(on);
    }

    public boolean sendData(byte[] data) {
        return mImpl.sendData(data);
    }

    public boolean sendText(String data) {
        return mImpl.sendText(data);
    }

    public int sendToRemoteInput(int inputType, byte[] input) {
        return mImpl.sendToRemoteInput(inputType, input);
    }

    public int x86SendLargeDataBlcok(byte[] buffer, PrivilinDataChannel.Listener listener) {
        return mImpl.x86SendLargeDataBlcok(buffer, listener);
    }

    public void requestKeyFrame() {
        mImpl.requestKeyFrame();
    }

    public boolean isImageEnhancementEnabled() {
        return mImpl.isImageEnhancementEnabled();
    }

    public void setImageEnhancementEnabled(boolean enabled) {
        mImpl.setImageEnhancementEnabled(enabled);
    }

    public void setInputPingPongMs(int inputPingPongMs) {
        mImpl.setInputPingPongMs(inputPingPongMs);
    }

    public void registerPermissionHandler(HmPermissionHandler handler) {
        mImpl.registerPermissionHandler(handler);
    }

    public void unRegisterPermissionHandler() {
        mImpl.unRegisterPermissionHandler();
    }

    public void registerGSCallback(HmGSCallback callback) {
        mImpl.registerGSCallback(callback);
    }

    public void registerProtoUtilsCallback(HmProtoCallback callback) {
        mImpl.registerProtoUtilsCallback(callback);
    }

    public void setGSUrl(String gsUrl) {
        mImpl.setGSUrl(gsUrl);
    }

    public void connectFailedInternal(String description) {
        mImpl.connectFailedInternal(description);
    }

    public void onRemoteDescription(SessionDescription sdp) {
        mImpl.onRemoteDescription(sdp);
    }
}
