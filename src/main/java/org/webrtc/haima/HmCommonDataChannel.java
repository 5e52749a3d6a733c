/*
 * Observes one private DataChannel used for small JSON control messages and keeps the latest
 * image-enhancement config received on it. Outgoing text and incoming text both pass through one
 * HandlerThread, so sends and parses run in order, off the channel callback thread. When the
 * channel opens it sends a request; a matching "respond" message is parsed into an
 * HmImageEnhancementConfig, cached, and acknowledged with a "received" message. Text that looks
 * like a JSON object or array and lacks the "hm_internal_use" marker is also forwarded to the
 * PeerConnectionEvents on the executor. dispose() detaches the channel and stops the thread.
 */
package org.webrtc.haima;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

import org.webrtc.DataChannel;
import org.webrtc.Logging;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.countly.RtcCountlyUtil;

/*
代表私有的common数据通道，用于传输数据如下：
“hm_common” : [
    {“type” : “image_enhancement”, "action" : "request"}, 端向server请求画面增强配置
    {"type" : "image_enhancement", "action" : "respond", "result" : "0.6"}，服务器返回的画面增强配置
]
当收到配置{"type" : "image_enhancement", "action" : "respond", "result" : "0.6"}后，发送结果如下给server
{"type" : "image_enhancement", "action" : "received"}
*/
public class HmCommonDataChannel implements DataChannel.Observer {
    private static final String TAG = "HmCommonDataChannel";

    /**
     * Written by registerChannel and dispose, and read from the handler thread and the observer
     * callbacks without locking.
     */
    private DataChannel mDataChannel;
    private final ExecutorService mExecutor;
    private final PeerConnectionClient.PeerConnectionEvents mEvents;
    private final Object mEmitter;
    private final HandlerThread mHandlerThread;
    private final Handler mHandler;
    /**
     * Volatile because it is written on the handler thread and read by the getters from other
     * threads; it is null until a respond arrives and again after dispose.
     */
    private volatile HmImageEnhancementConfig mImageEnhancementConfig;

    /**
     * Message codes for the handler; obj carries the text to send or to parse.
     */
    private static final int MSG_SEND = 1;
    private static final int MSG_RECV = 2;

    private static final String IMAGE_ENHANCEMENT_TYPE = "image_enhancement";
    private static final String ACTION_REQUEST = "request";
    private static final String ACTION_RESPOND = "respond";
    private static final String ACTION_RECEIVED = "received";

    public HmCommonDataChannel(ExecutorService service,
                               PeerConnectionClient.PeerConnectionEvents events,
                               Object emitter) {
        mExecutor = service;
        mEvents = events;
        mEmitter = emitter;

        // The thread starts here, so each instance needs dispose() to end it.
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case MSG_SEND:
                    sendInternal((String)msg.obj);
                    break;
                case MSG_RECV:
                    handleRecvInternal((String)msg.obj);
                    break;
                }
            }
        };
    }

    /**
     * Observer callbacks, and with them the request sent on OPEN, begin only after this call.
     */
    public void registerChannel(DataChannel dataChannel) {
        mDataChannel = dataChannel;
        mDataChannel.registerObserver(this);
        Logging.d(TAG, "hm_common_chn data channel registered");
    }

    public void dispose() {
        // The field is cleared before the channel is disposed so that queued sends see null and
        // are dropped; quitSafely still lets messages that are already due be handled first.
        DataChannel channel = mDataChannel;
        mDataChannel = null;
        mImageEnhancementConfig = null;
        if (channel != null) {
            channel.unregisterObserver();
            channel.dispose();
        }
        mHandlerThread.quitSafely();
    }

    public HmImageEnhancementConfig getImageEnhancementConfig() {
        return mImageEnhancementConfig;
    }

    public boolean isImageEnhancementEnabled() {
        // Reads the volatile field once so the null check and isEnabled() use the same object.
        HmImageEnhancementConfig config = mImageEnhancementConfig;
        return config != null && config.isEnabled();
    }

    @Override
    public void onBufferedAmountChange(long previousAmount) {
        if (mDataChannel == null) {
            return;
        }
        try {
            Logging.d(TAG, "hm_common_chn: onBufferedAmountChange: " + mDataChannel.state() + ", buffered: " + previousAmount);
        } catch (Exception e) {
            Logging.e(TAG, "hm_common_chn: onBufferedAmountChange exception: " + e.toString());
        }
    }

    @Override
    public void onStateChange() {
        if (mDataChannel == null) {
            Logging.d(TAG, "hm_common_chn: onStateChange but channel is null");
            return;
        }
        try {
            Logging.d(TAG, "hm_common_chn: onStateChange: " + mDataChannel.state());
            RtcCountlyUtil.recordEvent(13562, "hm_common_chn state: " + mDataChannel.state().name());

            // A request is sent on every state change reported as OPEN.
            if (DataChannel.State.OPEN == mDataChannel.state()) {
                // 通道打开后，发送请求给server要画面增强等配置
                sendImageEnhancementRequest();
            }
        } catch (Exception e) {
            Logging.e(TAG, "hm_common_chn: onStateChange exception: " + e.toString());
        }
    }

    @Override
    public void onWritableState(boolean writable) {
        Logging.d(TAG, "hm_common_chn: onWritableState writable: " + writable);
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        ByteBuffer data = buffer.data;
        // Sized to the unread part of the buffer; empty messages are ignored and binary ones are
        // only logged.
        byte[] bytes = new byte[data.remaining()];
        if (bytes.length == 0) {
            return;
        }

        data.get(bytes);
        if (!buffer.binary) {
            // Decoded with the platform default charset.
            String text = new String(bytes);
            Logging.d(TAG, "hm_common_chn: received text message: " + text);
            // Forwarding and internal parsing are independent. A JSON-looking text goes to mEvents
            // on the executor as raw bytes and is also queued for handleRecvInternal, so an
            // image-enhancement respond without the marker reaches both.
            if (isOutputJson(text)) {
                mExecutor.execute(() -> mEvents.onDcJsonMessage(bytes, mEmitter));
            }
            mHandler.obtainMessage(MSG_RECV, text).sendToTarget();
        } else {
            Logging.d(TAG, "hm_common_chn: received binary message, length: " + bytes.length);
        }
    }

    /**
     * Callable from any thread; the text is queued on the handler, so messages leave in call
     * order. Null or empty text is ignored.
     */
    void send(String data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mHandler.obtainMessage(MSG_SEND, data).sendToTarget();
    }

    private void sendImageEnhancementRequest() {
        Logging.d(TAG, "hm_common_chn: sending image enhancement request");
        try {
            JSONObject request = new JSONObject();
            request.put("type", IMAGE_ENHANCEMENT_TYPE);
            request.put("action", ACTION_REQUEST);
            send(request.toString());
        } catch (JSONException e) {
            Logging.e(TAG, "hm_common_chn: sendImageEnhancementRequest error: " + e.toString());
        }
    }

    private void sendInternal(String data) {
        // Copied to a local so that a concurrent dispose cannot null it between the check and the
        // send; once the channel is disposed, queued sends are dropped silently.
        DataChannel channel = mDataChannel;
        if (channel == null) {
            return;
        }

        byte[] bytes;
        try {
            // Encoded with the platform default charset and sent as a text frame (binary false).
            bytes = data.getBytes();
        } catch (Exception e) {
            Logging.e(TAG, "sendInternal str getBytes Exception: " + e.toString());
            return;
        }
        if (bytes.length > 0) {
            Logging.d(TAG, "hm_common_chn: sendInternal: " + data);
            channel.send(bytes, false);
        }
    }

    /**
     * Runs on the handler thread. Only type "image_enhancement" with action "respond" is acted on;
     * other types and actions are ignored, and text that is not a JSON object is only logged as a
     * JSONException.
     */
    private void handleRecvInternal(String data) {
        if (data == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            String type = jsonObject.optString("type");

            if (IMAGE_ENHANCEMENT_TYPE.equals(type)) {
                String action = jsonObject.optString("action");
                if (ACTION_RESPOND.equals(action)) {
                    // optString gives "" when "result" is missing, and that empty string is still
                    // passed to the config constructor.
                    String result = jsonObject.optString("result");
                    Logging.d(TAG, "hm_common_chn: received image enhancement respond, result: " + result + ", sending received ack");

                    // 解析画面增强配置并缓存
                    mImageEnhancementConfig = new HmImageEnhancementConfig(result);
                    // The config is cached before the ack is queued, so the getters already return
                    // it when the ack goes out.
                    boolean enabled = mImageEnhancementConfig.isEnabled();
                    Logging.d(TAG, "hm_common_chn: image enhancement enabled: " + enabled + ", strength: " + mImageEnhancementConfig.getImageEnhanceMentStrength());

                    // 发送ack
                    JSONObject ack = new JSONObject();
                    ack.put("type", IMAGE_ENHANCEMENT_TYPE);
                    ack.put("action", ACTION_RECEIVED);
                    send(ack.toString());
                }
            }
        } catch (JSONException e) {
            Logging.e(TAG, "hm_common_chn: handleRecvInternal JSONException: " + e.toString());
        }
    }

    /**
     * A shape check, not a parse: "{\"a\":1}" and "[1,2]" return true, "[1" returns false, and any
     * text containing "hm_internal_use" returns false.
     */
    private static boolean isOutputJson(String str) {
        if (str == null || str.trim().isEmpty()) {
            return false;
        }

        String trimmed = str.trim();
        if (!trimmed.contains("hm_internal_use")) {
            if ((trimmed.startsWith("{") && trimmed.endsWith("}")) ||
                    (trimmed.startsWith("[") && trimmed.endsWith("]"))) {
                return true;
            }
        }
        return false;
    }
}
