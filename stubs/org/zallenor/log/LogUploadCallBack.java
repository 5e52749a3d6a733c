// Stand-in for the renamed WebRTC fork's org.zallenor.log.LogUploadCallBack: uploads one packed log text.
package org.zallenor.log;

public interface LogUploadCallBack {
    boolean upload(byte[] data);
}
