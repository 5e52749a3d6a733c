package org.webrtc.haima;

/**
 * 命令通道收到的文本（JSON）与二进制消息
 */
public interface HmRtcCommandListener {
    void onReceiveText(String data);

    void onReceiveBinary(byte[] data);

    void onAvailable(boolean availble);
}
