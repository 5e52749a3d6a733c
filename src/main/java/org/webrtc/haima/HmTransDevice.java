package org.webrtc.haima;

import org.webrtc.PeerConnection;

/**
 * 基于可靠 DataChannel 的传输通道
 */
public interface HmTransDevice {
    interface Observer {
        void onOpen();

        void onClose();

        void onMessage(byte[] buffer, boolean binary);
    }

    boolean init(PeerConnection pc, String name, int flag, Observer observer);

    void release();

    boolean sendData(byte[] data, int flag);

    boolean sendText(String message, int flag);
}
