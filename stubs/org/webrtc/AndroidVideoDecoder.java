// Stand-in for WebRTC's AndroidVideoDecoder (with the SDK fork's switches): the
// surface-texture decoder. It decodes nothing: it keeps the frame size, waits for a key frame first and
// answers a requested key frame with REQUEST_KEYFRAME.
package org.webrtc;

public class AndroidVideoDecoder implements VideoDecoder {
    public static boolean isCloseDecoderLowLatency;
    public static boolean useMediaCodecVideoDecoderLowLatency;
    public static boolean isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException;
    public static int rtcHwDecoderBufferMode;
    static int useSharedContextFlag;
    static boolean lossFrameFlag;
    private static volatile boolean needToRequireKeyFrame;

    private final String codecName;
    private Callback callback;
    private boolean keyFrameRequired;
    private int width;
    private int height;

    public AndroidVideoDecoder(MediaCodecWrapperFactory mediaCodecWrapperFactory, String codecName,
            VideoCodecMimeType codecType, int colorFormat, EglBase.Context sharedContext) {
        this.codecName = codecName;
    }

    public static void setUseSharedContextFlag(int flag) {
        useSharedContextFlag = flag;
    }

    public static void setLossFrameFlag(boolean flag) {
        lossFrameFlag = flag;
    }

    public static void setNoOutputFramesIntervalMs(boolean enableRequest, int interval, int numFrames) {
    }

    public static void requestKeyFrame() {
        needToRequireKeyFrame = true;
    }

    @Override
    public VideoCodecStatus initDecode(Settings settings, Callback callback) {
        this.callback = callback;
        width = settings.width;
        height = settings.height;
        keyFrameRequired = true;
        return VideoCodecStatus.OK;
    }

    @Override
    public VideoCodecStatus decode(EncodedImage frame, DecodeInfo info) {
        if (callback == null) {
            return VideoCodecStatus.UNINITIALIZED;
        }
        if (frame.encodedWidth * frame.encodedHeight > 0) {
            width = frame.encodedWidth;
            height = frame.encodedHeight;
        }
        if (keyFrameRequired && frame.frameType != EncodedImage.FrameType.VideoFrameKey) {
            return VideoCodecStatus.NO_OUTPUT;
        }
        keyFrameRequired = false;
        if (needToRequireKeyFrame) {
            needToRequireKeyFrame = false;
            return VideoCodecStatus.REQUEST_KEYFRAME;
        }
        return VideoCodecStatus.OK;
    }

    @Override
    public String getImplementationName() {
        return codecName;
    }

    @Override
    public int getDecodedWidth() {
        return width;
    }

    @Override
    public int getDecodedHeight() {
        return height;
    }

    @Override
    public VideoCodecStatus release() {
        callback = null;
        return VideoCodecStatus.OK;
    }
}
