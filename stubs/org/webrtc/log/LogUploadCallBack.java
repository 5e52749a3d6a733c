// Stand-in for the WebRTC fork's org.webrtc.log.LogUploadCallBack: uploads one packed log text.
package org.webrtc.log;

public interface LogUploadCallBack {
    boolean upload(byte[] data);
}
