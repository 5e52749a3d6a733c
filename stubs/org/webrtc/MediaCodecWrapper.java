// Stand-in for WebRTC's MediaCodecWrapper: the MediaCodec calls a decoder makes.
package org.webrtc;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface MediaCodecWrapper {
    void configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags);

    void start();

    void stop();

    void release();

    int dequeueInputBuffer(long timeoutUs);

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);

    int dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs);

    void releaseOutputBuffer(int index, boolean render);

    MediaFormat getOutputFormat();

    ByteBuffer[] getInputBuffers();
}
