/*
 * Decodes through one of two hardware decoders and switches between them when the render surface
 * appears. initDecode picks the direct-surface decoder when DirectSurfaceHelper already has a
 * surface, and otherwise the surface-texture decoder; it also falls back to the surface-texture
 * decoder when the direct decoder fails to initialise. In surface-texture mode, decode watches for
 * the surface: it asks for a key frame, and once one arrives it releases the surface-texture path
 * and starts the direct decoder on that frame. activeVideoDecoder and isSurfaceTextureVideoDecoder
 * always change together and select the decoder that receives decode, size and release calls.
 */
package org.webrtc;

import android.os.SystemClock;

public class CompositeVideoDecoder implements VideoDecoder {
    private static String TAG = "CompositeVideoDecoder";
    private AndroidVideoDecoder surfaceTextureVideoDecoder;
    private DirectSurfaceVideoDecoder directSurfaceVideoDecoder;
    private VideoDecoder activeVideoDecoder;
    private boolean isSurfaceTextureVideoDecoder;
    private DirectSurfaceHelper mRenderView;

    /**
     * Set when the caller should get REQUEST_KEYFRAME; it is cleared once that status has been
     * returned from decode.
     */
    private boolean keyFrameRequired;
    /**
     * Only ever cleared, so the first key-frame request after the surface appears happens at most
     * once per instance.
     */
    private boolean needToRequireKeyFrame = true;

    private boolean mPendingInitDSDecoder; //标记是否准备后续要初始化directSurfaceVideoDecoder
    private long mLastKeyFrameRequiredTimeMs; //记录上次请求关键帧的时间，避免太过频繁

    private Callback mDecodeCallback;

    CompositeVideoDecoder(AndroidVideoDecoder surfaceTextureVideoDecoder,
                          DirectSurfaceVideoDecoder directSurfaceVideoDecoder,
                          Object renderView) {
        Logging.d(TAG, "CompositeVideoDecoder Constructor");
        this.surfaceTextureVideoDecoder = surfaceTextureVideoDecoder;

        this.directSurfaceVideoDecoder = directSurfaceVideoDecoder;
        // The cast throws ClassCastException if renderView is not a DirectSurfaceHelper.
        mRenderView = (DirectSurfaceHelper)renderView;
    }

    @Override
    public VideoCodecStatus initDecode(Settings settings, Callback decodeCallback) {
        // Reset the retry state, since initDecode may run again on the same instance.
        mPendingInitDSDecoder = false;
        mLastKeyFrameRequiredTimeMs = 0;
        // Without both decoders and a render view no switch is possible, so the software decoder
        // is requested.
        if (directSurfaceVideoDecoder == null || surfaceTextureVideoDecoder == null || mRenderView == null) {
            Logging.d(TAG, "initDecode error, fallback software,"
                    + "directSurfaceVideoDecoder:"  + (directSurfaceVideoDecoder == null)
                    + ",surfaceTextureVideoDecoder:" + (surfaceTextureVideoDecoder == null)
                    + ",mRenderView:" + (mRenderView == null));
            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

        mDecodeCallback = decodeCallback;
        VideoCodecStatus ret = VideoCodecStatus.OK;
        // No surface yet: start on the surface-texture path; decode switches over later, once the
        // surface exists.
        if (mRenderView.getSurface() == null){
            Logging.d(TAG, "surfaceTextureVideoDecoder.initDecode() because of surface==null");
            isSurfaceTextureVideoDecoder = true;
            activeVideoDecoder = surfaceTextureVideoDecoder;
            HmAndroidCallbackDirectly.hmRecordCountlyEvent(13488, "init surfaceTexture becaused of surface==null");
            ret = activeVideoDecoder.initDecode(settings, decodeCallback);
        } else {
            Logging.d(TAG, "directSurfaceVideoDecoder.initDecode() because of surface!=null");
            isSurfaceTextureVideoDecoder = false;
            activeVideoDecoder = directSurfaceVideoDecoder;
            ret = activeVideoDecoder.initDecode(settings, decodeCallback);
            // Failure is not returned directly: the surface-texture decoder is tried with the same
            // settings, and its status becomes the result.
            if (ret != VideoCodecStatus.OK) {
                Logging.d(TAG, "surfaceTextureVideoDecoder.initDecode() because of directSurfaceVideoDecoder initial failed");
                isSurfaceTextureVideoDecoder = true;
                activeVideoDecoder = surfaceTextureVideoDecoder;
                HmAndroidCallbackDirectly.hmRecordCountlyEvent(13488, "init surfaceTexture becaused of directSurfaceVideoDecoder initial failed");
                ret = activeVideoDecoder.initDecode(settings, decodeCallback);
            }
        }

        return ret;
    }

    @Override
    public VideoCodecStatus decode(EncodedImage frame, DecodeInfo info) {
        // In surface-texture mode, any frame that arrives while the surface is still missing is
        // decoded unchanged.
        if (isSurfaceTextureVideoDecoder) {
            // surface已就绪时，等待关键帧后切换到directSurfaceVideoDecoder
            if (mRenderView.getSurface() != null) {
                // The first non-key frame after the surface appears starts the switch:
                // REQUEST_KEYFRAME is returned after this frame is decoded, and the 1000 ms retry
                // timer starts.
                if (frame.frameType != EncodedImage.FrameType.VideoFrameKey && needToRequireKeyFrame) {
                    Logging.e(TAG, "decode() - key frame required first");
                    needToRequireKeyFrame = false;
                    keyFrameRequired = true;
                    mPendingInitDSDecoder = true; //锁定mPendingInitDSDecoder
                    mLastKeyFrameRequiredTimeMs = SystemClock.elapsedRealtime(); //记录此次请求关键帧的时间

                    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13489, "require a key frame becaused of surface is arrived");
                }

                if (frame.frameType == EncodedImage.FrameType.VideoFrameKey) { //如果接收到一个关键帧，初始化surface decoder
                    Logging.e(TAG, "decode() - received the first key frame");
                    mPendingInitDSDecoder = false;

                    long startMsForReleaseSurfaceTextureDecoder = SystemClock.elapsedRealtime();
                    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13490, "received a key frame,begin to release EGL decoder");
                    // The old decoder must be released before the render view lets go of its
                    // surface; a failed release aborts the switch and is returned as is.
                    VideoCodecStatus returnValue = activeVideoDecoder.release();
                    if (returnValue != VideoCodecStatus.OK) {
                        Logging.e(TAG, "decode() - SurfaceTextureVideoDecoder.release() failed:" + returnValue);
                        return returnValue;
                    }

                    int elpseMs7 = (int) (SystemClock.elapsedRealtime() - startMsForReleaseSurfaceTextureDecoder);
                    Logging.e(TAG, "decode() - SurfaceTextureVideoDecoder.release() successfully:" + elpseMs7);

                    startMsForReleaseSurfaceTextureDecoder = SystemClock.elapsedRealtime();
                    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13491, "begin to release EGL context" );
                    // Frees what the surface-texture path held, so the direct decoder can take
                    // over the surface.
                    mRenderView.releaseFromDirectSurface();
                    elpseMs7 = (int) (SystemClock.elapsedRealtime() - startMsForReleaseSurfaceTextureDecoder);
                    Logging.e(TAG, "decode() - mRenderView.release() successfully:" + elpseMs7);

                    // Built before activeVideoDecoder is reassigned, so the size comes from the
                    // decoder just released; swapping these steps would read the size of the
                    // direct decoder, which has not started yet.
                    Settings settings = new Settings(1,
                            getDecodedWidth(), getDecodedHeight());

                    // Both fields change together, so later calls go to the direct decoder,
                    // including the decode of this same key frame below.
                    isSurfaceTextureVideoDecoder = false;
                    activeVideoDecoder = directSurfaceVideoDecoder;

                    long startMsForDSVideoDecoder = SystemClock.elapsedRealtime();
                    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13492, "begin to init a direct surface decoder"  );
                    returnValue = activeVideoDecoder.initDecode(settings, mDecodeCallback);
                    // If the direct decoder fails, the surface-texture decoder is started again
                    // with the same settings; only a second failure is returned.
                    if (returnValue != VideoCodecStatus.OK) {
                        Logging.e(TAG, "decode() - directSurfaceVideoDecoder.initDecode() failed:" + returnValue);
                        isSurfaceTextureVideoDecoder = true;
                        activeVideoDecoder = surfaceTextureVideoDecoder;
                        HmAndroidCallbackDirectly.hmRecordCountlyEvent(13488, "init surfaceTexture becaused of directSurfaceVideoDecoder initial failed");
                        returnValue = activeVideoDecoder.initDecode(settings, mDecodeCallback);
                        if (returnValue != VideoCodecStatus.OK) {
                            return returnValue;
                        }
                    }

                    long decodeTimeForInitDSVideoDecoder = SystemClock.elapsedRealtime() - startMsForDSVideoDecoder;
                    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13493, "the direct surface decoder initialized successfully"  );
                    Logging.e(TAG, "decode() - directSurfaceVideoDecoder.initDecode() successfully:" + (int) decodeTimeForInitDSVideoDecoder);
                }else if (mPendingInitDSDecoder) {
                    long elpseMs = SystemClock.elapsedRealtime();
                    if (elpseMs - mLastKeyFrameRequiredTimeMs > 1000) {
                        keyFrameRequired = true;
                        mLastKeyFrameRequiredTimeMs = elpseMs;
                        mPendingInitDSDecoder = false;
                        Logging.e(TAG, "DSDecoder request key frame!");
                    }
                }
            }
        } else if (mRenderView.getSurface() == null) {
            Logging.e(TAG, "decode() - directSurfaceVideoDecoder() NO_OUTPUT:");
            return VideoCodecStatus.NO_OUTPUT;
        }

        // The frame is always decoded first, so a pending key-frame request never drops the
        // current frame.
        VideoCodecStatus returnValue = activeVideoDecoder.decode(frame, info);
        // REQUEST_KEYFRAME replaces the decode status for this one call.
        if (keyFrameRequired) {
            keyFrameRequired = false;
            Logging.e(TAG, "decode() - return REQUEST_KEYFRAME");
            return VideoCodecStatus.REQUEST_KEYFRAME;
        }
        return returnValue;
    }

    @Override
    public String getImplementationName() {
        // Reports the direct decoder's name whenever it exists, even while the surface-texture
        // decoder is active.
        if (directSurfaceVideoDecoder != null) {
            return directSurfaceVideoDecoder.getImplementationName();
        } else if (surfaceTextureVideoDecoder != null) {
            return surfaceTextureVideoDecoder.getImplementationName();
        }
        return "CompositeVideoDecoder";
    }

    @Override
    public int getDecodedWidth() {
        if (activeVideoDecoder != null) {
            return activeVideoDecoder.getDecodedWidth();
        }
        return 0;
    }

    @Override
    public int getDecodedHeight() {
        if (activeVideoDecoder != null) {
            return activeVideoDecoder.getDecodedHeight();
        }
        return 0;
    }

    @Override
    public VideoCodecStatus release() {
        // Only the active decoder is released, and OK is returned whatever its release reports.
        if (activeVideoDecoder != null) {
            activeVideoDecoder.release();
        }
        return VideoCodecStatus.OK;
    }
}
