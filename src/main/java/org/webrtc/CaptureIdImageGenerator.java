/*
 * Turns capture-id changes reported by a SurfaceTextureOverlap into a small queue of (captureId,
 * trackId) pairs that callers poll. The overlap exists only when the config file gives
 * frame_interval > 0; otherwise every method does nothing and getSurfaceTexture returns null.
 * Expected order: construct, call init so the observer is registered, hand out getSurfaceTexture,
 * poll getCaptureId, then release. The observer callback writes the deque and getCaptureId reads
 * it; the thread-safe deque is the state they share.
 */
package org.webrtc;

import android.graphics.SurfaceTexture;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import org.webrtc.utils.FiledStringParser;
import org.webrtc.utils.PathUtils;

/**
 * 基于CaptureId机制， 从SurfaceTexture中获取CaptureId图
 * */
class CaptureIdImageGenerator {
    private static final String TAG = "CaptureIdImageGenerator";
    private SurfaceTextureOverlap mOverlap;
    /**
     * Counter behind the trackIds: it runs 1, 2 … 3000 and then wraps back to 1.
     */
    private int mGengerateTrackId;
    /**
     * Holds at most 5 entries, oldest first; the observer appends and getCaptureId takes from the
     * front.
     */
    private final BlockingDeque<CaptureInfo> mCaptureInfoList = new LinkedBlockingDeque();
    public static class CaptureInfo {
        public int mCaptureId;
        public int mTrackId;
        public CaptureInfo(int captureId, int trackId) {
            mCaptureId = captureId;
            mTrackId = trackId;
        }
    }
    /**
     * With a null helper, or a config that disables the overlap, mOverlap stays null.
     */
    public CaptureIdImageGenerator(SurfaceTextureHelper targetSurfaceTextureHelper) {
        if (targetSurfaceTextureHelper != null) {
            mOverlap = createOverlap(targetSurfaceTextureHelper);
        }
    }

    private SurfaceTextureOverlap createOverlap(SurfaceTextureHelper surfaceTextureHelper) {
        int frameInterval = -1;
        long freezeDuration = 0;
        // If the config file can't be read or parsed, the exception is swallowed and frameInterval
        // stays -1, so no overlap is created.
        try {
            FiledStringParser configParser = new FiledStringParser(
                    PathUtils.Inject.getConfigFile("HMRTC_CaptureId_v1.cfg"), "");
            frameInterval = configParser.getIntValue("frame_interval", -1);
            freezeDuration = configParser.getLongValue("freeze_duration", 10000);
        } catch (Exception e) {
        }
        SurfaceTextureOverlap surfaceTextureOverlap = null;
        if (frameInterval > 0) {
            Logging.d(TAG, "createTextureOverlap: frameInterval=" + frameInterval);
            surfaceTextureOverlap = new SurfaceTextureOverlap(
                    surfaceTextureHelper.getSharedContext(),
                    surfaceTextureHelper.getSurfaceTexture(),
                    surfaceTextureHelper.getHandler(),
                    frameInterval);
            surfaceTextureOverlap.setFreezeModeDuration(freezeDuration);
        }
        return surfaceTextureOverlap;
    }

    /**
     * Non-positive sizes or a missing overlap leave the observer unregistered, so no capture ids
     * are ever queued.
     */
    private void initOverlap(int imageWidht, int imageHeight, boolean isMirror) {
        if (mOverlap == null || imageWidht <= 0 || imageHeight <= 0) {
            return;
        }
        // 每个新的CaptureId分配一个循环的trackId，队列最多保留5个
        SurfaceTextureOverlap.CaptureIdObserver captureIdImageObserver = new SurfaceTextureOverlap.CaptureIdObserver() {
            @Override
            public void onCaptureIdChanged(int captureId) {
                if (captureId < 0) {
                    return;
                } else {
                    // Example: a counter at 3000 becomes 3001 here, is reset to 1, and that
                    // CaptureInfo gets trackId 1.
                    mGengerateTrackId++;
                    if (mGengerateTrackId > 3000) {
                        mGengerateTrackId = 1;
                    }
                    mCaptureInfoList.offer(new CaptureInfo(captureId, mGengerateTrackId));
                }
                // When a sixth entry arrives before callers poll, the oldest is discarded, so a
                // slow reader only sees the newest 5.
                while (mCaptureInfoList.size() > 5) {
                    mCaptureInfoList.pollFirst();
                    Logging.d(TAG, "remove captureInfo: size>5");
                }
                if (mCaptureInfoList.size() >=2) {
                    Logging.d(TAG, "captureInfo list size>=2");
                }
            }
        };
        mOverlap.setCaptureIdObserver(captureIdImageObserver);
        mOverlap.setTextureSize(imageWidht, imageHeight);
        mOverlap.setMirror(isMirror);
    }

    public void init(int imageWidht, int imageHeight, boolean isMirror) {
        initOverlap(imageWidht, imageHeight, isMirror);
    }

    public SurfaceTexture getSurfaceTexture() {
        if (mOverlap != null) {
            return mOverlap.getSurfaceTexture();
        }
        return null;
    }

    /**
     * Returns null when the queue is empty, because pollFirst does not block.
     */
    public CaptureInfo getCaptureId() {
        CaptureInfo captureInfo = null;
        if (mCaptureInfoList == null) {
            return captureInfo;
        }
        captureInfo = mCaptureInfoList.pollFirst();
        return captureInfo;
    }

    public void release() {
        if (mOverlap != null) {
            mOverlap.release();
        }
    }
}
