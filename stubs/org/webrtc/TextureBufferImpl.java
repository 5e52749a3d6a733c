// Stand-in for WebRTC's TextureBufferImpl: a counted reference to a texture id that
// tells its monitor about retains and releases and about its end.
package org.webrtc;

import android.graphics.Matrix;
import android.os.Handler;

public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    public interface RefCountMonitor {
        void onRetain(TextureBufferImpl textureBuffer);

        void onRelease(TextureBufferImpl textureBuffer);

        void onDestroy(TextureBufferImpl textureBuffer);
    }

    private final int width;
    private final int height;
    private final Type type;
    private final int id;
    private final Matrix transformMatrix;
    private final RefCountMonitor refCountMonitor;
    private int refCount = 1;

    public TextureBufferImpl(int width, int height, Type type, int id, Matrix transformMatrix, Handler toI420Handler,
            YuvConverter yuvConverter, RefCountMonitor refCountMonitor) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.id = id;
        this.transformMatrix = transformMatrix;
        this.refCountMonitor = refCountMonitor;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public int getTextureId() {
        return id;
    }

    @Override
    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    @Override
    public void retain() {
        synchronized (this) {
            refCount++;
        }
        if (refCountMonitor != null) {
            refCountMonitor.onRetain(this);
        }
    }

    @Override
    public void release() {
        int count;
        synchronized (this) {
            count = --refCount;
        }
        if (refCountMonitor != null) {
            refCountMonitor.onRelease(this);
            if (count == 0) {
                refCountMonitor.onDestroy(this);
            }
        }
    }
}
