// Stand-in for WebRTC's MediaCodecWrapperFactoryImpl: wraps android.media.MediaCodec.
package org.webrtc;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaCodecWrapperFactoryImpl implements MediaCodecWrapperFactory {
    private static class MediaCodecWrapperImpl implements MediaCodecWrapper {
        private final MediaCodec codec;

        MediaCodecWrapperImpl(MediaCodec codec) {
            this.codec = codec;
        }

        @Override
        public void configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
            codec.configure(format, surface, crypto, flags);
        }

        @Override
        public void start() {
            codec.start();
        }

        @Override
        public void stop() {
            codec.stop();
        }

        @Override
        public void release() {
            codec.release();
        }

        @Override
        public int dequeueInputBuffer(long timeoutUs) {
            return codec.dequeueInputBuffer(timeoutUs);
        }

        @Override
        public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
            codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
        }

        @Override
        public int dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
            return codec.dequeueOutputBuffer(info, timeoutUs);
        }

        @Override
        public void releaseOutputBuffer(int index, boolean render) {
            codec.releaseOutputBuffer(index, render);
        }

        @Override
        public MediaFormat getOutputFormat() {
            return codec.getOutputFormat();
        }

        @Override
        public ByteBuffer[] getInputBuffers() {
            return codec.getInputBuffers();
        }
    }

    @Override
    public MediaCodecWrapper createByCodecName(String name) throws IOException {
        return new MediaCodecWrapperImpl(MediaCodec.createByCodecName(name));
    }
}
