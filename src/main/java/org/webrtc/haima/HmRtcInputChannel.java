/*
 * Thin Java wrapper over a native input-channel object. The constructor creates the native
 * instance and keeps its handle, and every method forwards that handle to a matching native
 * function. The methods cover version exchange, binding a WebRTC DataChannel, creating and
 * destroying the channel, and sending input. dispose frees the native side, but the handle field
 * keeps its old value afterwards.
 */
package org.webrtc.haima;

import org.webrtc.DataChannel;

public class HmRtcInputChannel {
    /**
     * Opaque value returned by nativeCreate and passed unchanged to every native call; the Java
     * side never reads its contents.
     */
    private long nativeHandle;

    public HmRtcInputChannel() {
        nativeHandle = nativeCreate();
    }

    public String GetLocalVersion() {
        return nativeGetLocalVersion(nativeHandle);
    }

    public void setRemoteVersion(String remoteVersion) {
        nativeSetRemoteVersion(nativeHandle, remoteVersion);
    }

    public boolean isValid() {
        return nativeIsValid(nativeHandle);
    }

    /**
     * The native side decides whether the given DataChannel belongs to this input channel.
     */
    public boolean isInputChannelDataChannel(DataChannel data_channel) {
        return nativeIsInputChannelDataChannel(nativeHandle, data_channel);
    }

    public boolean setDataChannel(DataChannel data_channel) {
        return nativeSetDataChannel(nativeHandle, data_channel);
    }

    public boolean isCanCreateInputChannel() {
        return nativeIsCanCreateInputChannel(nativeHandle);
    }

    public boolean createInputChannel() {
        return nativeCreateInputChannel(nativeHandle);
    }

    public void destroyInputChannel() {
        nativeDestroyInputChannel(nativeHandle);
    }

    /**
     * highLevel and isBinary are passed through unchanged, and the result comes straight from the
     * native side.
     */
    public boolean sendInput(boolean highLevel, byte[] data, boolean isBinary) {
        return nativeSendInput(nativeHandle, highLevel, data, isBinary);
    }

    public void dispose() {
        // No later call should use this object, because the stale handle is not cleared.
        nativeDispose(nativeHandle);
    }

    private native long nativeCreate();
    private native String nativeGetLocalVersion(long handle);
    private native void nativeSetRemoteVersion(long handle, String remoteVersion);
    private native boolean nativeIsValid(long handle);
    private native boolean nativeIsInputChannelDataChannel(long handle, DataChannel data_channel);
    private native boolean nativeSetDataChannel(long handle, DataChannel data_channel);
    private native boolean nativeIsCanCreateInputChannel(long handle);
    private native boolean nativeCreateInputChannel(long handle);
    private native void nativeDestroyInputChannel(long handle);
    private native boolean nativeSendInput(long handle, boolean highLevel, byte[] data, boolean isBinary);
    private native void nativeDispose(long handle);
}
