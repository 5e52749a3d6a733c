/*
 * Forwards a buffer to a native routine that compresses srcsize bytes into dstdata and returns an
 * int result.
 */
package org.webrtc.log;

public class JNILogCompress {
    public static int LibzipCompress(byte[] srcdata, int srcsize, byte[] dstdata) {
        return nativeLZCompress(srcdata,srcsize,dstdata);
    }

    private static native int nativeLZCompress(byte[] srcdata, int srcsize, byte[] dstdata);
}
