package org.webrtc.haima;

import org.webrtc.Logging;
import org.webrtc.utils.PerfdogJankCounter;

/**
 * Jank statistics of a session: a PerfDog counter over the EGL rendered frames, and one over the
 * received frames whose totals are kept with the stats-derived jank figures of each tick.
 */
public class JankStatisticsTool {
    private static final String TAG = "JankStatisticsTool";

    /**
     * The jank figures of the last stats tick.
     */
    public static class NativeJankInfo {
        public long jankDuration;
        public long bigJankDuration;
        public long jankCount;
        public long bigJankCount;
        public long fps;
    }

    private final boolean mTextureMode;
    private final PerfdogJankCounter mRenderJankCounter;
    private final PerfdogJankCounter mRecvJankCounter = new PerfdogJankCounter();
    private final NativeJankInfo mLastInfo = new NativeJankInfo();
    private String mCloudId;

    private JankStatisticsTool(boolean textureMode, PerfdogJankCounter renderJankCounter) {
        mTextureMode = textureMode;
        mRenderJankCounter = renderJankCounter;
    }

    public static PerfdogJankCounter createEglRenderJankCounter() {
        return new PerfdogJankCounter();
    }

    public static JankStatisticsTool createJankTool(boolean textureMode, PerfdogJankCounter renderJankCounter) {
        return new JankStatisticsTool(textureMode, renderJankCounter);
    }

    public void create(String cloudId) {
        mCloudId = cloudId;
        Logging.d(TAG, "jank statistics for cid " + cloudId + (mTextureMode ? " (texture view)" : " (surface view)"));
    }

    public PerfdogJankCounter getRecvJankCounter() {
        return mRecvJankCounter;
    }

    public synchronized void update(NativeJankInfo info) {
        mLastInfo.jankDuration = info.jankDuration;
        mLastInfo.bigJankDuration = info.bigJankDuration;
        mLastInfo.jankCount = info.jankCount;
        mLastInfo.bigJankCount = info.bigJankCount;
        mLastInfo.fps = info.fps;
    }

    public synchronized void destroy() {
        Logging.d(TAG, "jank statistics of cid " + mCloudId + " end: janks " + mLastInfo.jankCount
                + ", big janks " + mLastInfo.bigJankCount + ", fps " + mLastInfo.fps);
    }
}
