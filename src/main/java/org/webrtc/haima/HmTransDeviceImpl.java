/*
 * Wraps one reliable WebRTC data channel as a transport device and passes channel events to the
 * caller's observer. init creates and observes the channel, the send methods add a two-byte header
 * to each payload, and incoming messages go to the observer unchanged. onOpen is delivered once
 * per open period, whether the channel is already open during init or opens later. On close or
 * closing, the observer gets onClose, the channel moves to mClosedDC and later sends return false;
 * release disposes whichever channel is held. Analytics events record creation, opening and the
 * first successful send.
 */
package org.webrtc.haima;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.DataChannel;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.haima.countly.RtcCountlyUtil;

public class HmTransDeviceImpl implements HmTransDevice, DataChannel.Observer {
    private static final String TAG = "HmTransDeviceImpl";
    
    private static final byte MESSAGE_TYPE_TEXT     = 0;
    private static final byte MESSAGE_TYPE_BINARY   = 1;
    
    private static final byte DATA_TYPE_RAW_INPUT   = 1;

    private HmTransDevice.Observer mObserver;
    private DataChannel mReliableDC;
    /**
     * Keeps a channel that has closed, so release can still unregister and dispose it.
     */
    private DataChannel mClosedDC;
    private String mReliableDCName;
    private int mFlag;
    private boolean mSentFirstFrame;
    /**
     * Shared by init and onStateChange so that onOpen fires once even if both see OPEN; it is
     * reset on close.
     */
    private AtomicBoolean mEmitOnOpen = new AtomicBoolean(false);

    public boolean init(PeerConnection pc, String name, int flag, HmTransDevice.Observer observer) {
        DataChannel.Init init = new DataChannel.Init();

        mReliableDCName = name;
        mObserver = observer;

        mReliableDC = pc.createDataChannel(name, init);
        if (mReliableDC == null) {
            Logging.e(TAG, "Failed to create reliable data channel.");
            return false;
        }
        // The observer is registered before the state check below. A change that arrives meanwhile
        // goes through onStateChange, and compareAndSet stops a second onOpen.
        mReliableDC.registerObserver(this);
        
        RtcCountlyUtil.recordEvent(13591, "name:" + mReliableDCName);

        Logging.d(TAG, "Initialize transport device, name:" + name + ", flag:" + flag);
        
        if (mReliableDC.state() == DataChannel.State.OPEN
                && mObserver != null
                && mEmitOnOpen.compareAndSet(false, true)) {
          mObserver.onOpen();
          
          RtcCountlyUtil.recordEvent(13592, "name:" + mReliableDCName);
          Logging.d(TAG, "onOpen1");
        }

        return true;
    }
    
    public void release() {
        try {
            // Prefers the live channel and falls back to the closed one.
            DataChannel dc = mReliableDC != null ? mReliableDC : mClosedDC;
            if (dc != null) {
                dc.unregisterObserver();
                dc.dispose();
            }
            
            Logging.d(TAG, "Release transport device, name:" + mReliableDCName);
        } catch (Exception e) {
            Logging.e(TAG, "Release transport device, name:" + mReliableDCName, e);
        } 
        
        // These are cleared even when disposal throws, so later sends find no channel.
        mReliableDC = null;
        mClosedDC = null;
        mObserver = null;
    }

    public boolean sendText(String message, int flag) {
        if (TextUtils.isEmpty(message)) {
            Logging.e(TAG, "The sent message is null.");
            return false;
        }

        // (byte)1|(byte)0|(byte*)message
        try {
            byte[] msg_buf = message.getBytes(Charset.forName("UTF-8"));
            // Two header bytes come before the payload. For example, "hi" becomes 4 bytes: 1, 0,
            // 'h', 'i'.
            int item_len = msg_buf.length + 2;
            
            boolean isSent = false;
            DataChannel.Buffer buf = null;
            // The lock stops a concurrent sendText from overwriting the shared buffer while it is
            // filled and handed to send.
            synchronized (mSendTextLock) {
                // The buffer is reused and only ever grows, so it may be longer than this message.
                // The wrap below limits the send to item_len so that stale tail bytes are not
                // sent.
                if (mSendTextBuf == null || mSendTextBuf.length < item_len) {
                    mSendTextBuf = new byte[item_len];
                }
                
                mSendTextBuf[0] = DATA_TYPE_RAW_INPUT;
                mSendTextBuf[1] = MESSAGE_TYPE_TEXT;
                System.arraycopy(msg_buf, 0, mSendTextBuf, 2, msg_buf.length);
                
                if (mReliableDC != null) {
                    buf = new DataChannel.Buffer(ByteBuffer.wrap(mSendTextBuf, 0, item_len), true);
                    isSent = mReliableDC.send(buf);
                }
            }
            
            // mSentFirstFrame is shared with sendData, so the first-send event is recorded once,
            // for whichever path succeeds first.
            if (isSent && !mSentFirstFrame) {
                mSentFirstFrame = true;
                Logging.d(TAG, "Sent the first text message.");
                RtcCountlyUtil.recordEvent(13590);
            }
            
            return isSent;
        } catch (Exception e) {
            Logging.e(TAG, "Failed to send message.", e);
        }

        return false;
    }

    public boolean sendData(byte[] data, int flag) {
        if (data == null || data.length == 0) {
            Logging.e(TAG, "The sent buffer is null.");
            return false;
        }

        // (byte)1|(byte)0|(byte*)data
        try {
            int item_len = data.length + 2;
            boolean isSent = false;
            DataChannel.Buffer buf = null;
            
            synchronized (mSendDataLock) {
                if (mSendDataBuf == null || mSendDataBuf.length < item_len) {
                    mSendDataBuf = new byte[item_len];
                }
                
                mSendDataBuf[0] = DATA_TYPE_RAW_INPUT;
                // The header bytes are the same as in sendText.
                mSendDataBuf[1] = MESSAGE_TYPE_TEXT;
                System.arraycopy(data, 0, mSendDataBuf, 2, data.length);
                
                if (mReliableDC != null) {
                    buf = new DataChannel.Buffer(ByteBuffer.wrap(mSendDataBuf, 0, item_len), true);
                    isSent = mReliableDC.send(buf);
                }
            }
            
            if (isSent && !mSentFirstFrame) {
                mSentFirstFrame = true;
                Logging.d(TAG, "Sent the first data message.");
                RtcCountlyUtil.recordEvent(13590);
            }
            
            return isSent;
        } catch (Exception e) {
            Logging.e(TAG, "Failed to send message.", e);
        }

        return false;
    }
    
    /**
     * Separate buffers and locks let text and data sends proceed without waiting on each other.
     */
    byte[] mSendTextBuf;
    private Object mSendTextLock = new Object();
    byte[] mSendDataBuf;
    private Object mSendDataLock = new Object();

    @Override
    public void onBufferedAmountChange(long previousAmount) {}

    @Override
    public void onStateChange() {
        try {
            // If the channel was already cleared by an earlier close, the exception is caught
            // below and the state is reset again.
            DataChannel.State state = mReliableDC.state();
            Logging.d(TAG, "Data channel " + mReliableDCName + " state changed: " + state);
    
            if (state == DataChannel.State.OPEN
                    && mObserver != null
                    && mEmitOnOpen.compareAndSet(false, true)) {
              mObserver.onOpen();
              
              RtcCountlyUtil.recordEvent(13592, "name:" + mReliableDCName);
              Logging.d(TAG, "onOpen2");
            } else if (state == DataChannel.State.CLOSED || state == DataChannel.State.CLOSING) {
          
              if (mObserver != null) {
                  mObserver.onClose();
              }
              
              mClosedDC = mReliableDC;
              mReliableDC = null;
              mObserver = null;
              // The reset lets a later OPEN deliver onOpen again.
              mEmitOnOpen.set(false);
            }
        } catch (Exception e) {
            mReliableDC = null;
            mObserver = null;
            mEmitOnOpen.set(false);
            Logging.d(TAG, "Data channel " + mReliableDCName + " state exception: " + e);
        }
    }

    @Override
    public void onMessage(DataChannel.Buffer buffer) {
        if (buffer.data == null || buffer.data.capacity() == 0) {
            Logging.e(TAG, "DataChannel data is null!");
            return;
        }

        // Copies the payload into a new array that the observer can keep; the header bytes are not
        // removed here.
        byte[] data = new byte[buffer.data.capacity()];
        buffer.data.get(data);

        if (mObserver != null) {
            mObserver.onMessage(data, buffer.binary);
        }
    }

}
