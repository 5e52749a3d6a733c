// Stand-in for WebRTC's GlUtil: without GL it hands out fresh texture ids and
// direct float buffers; there is never a GL error to report.
package org.webrtc;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class GlUtil {
    private static final AtomicInteger nextTextureId = new AtomicInteger(1);

    public static void checkNoGLES2Error(String msg) {
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(coords);
        buffer.position(0);
        return buffer;
    }

    public static int generateTexture(int target) {
        return nextTextureId.getAndIncrement();
    }
}
