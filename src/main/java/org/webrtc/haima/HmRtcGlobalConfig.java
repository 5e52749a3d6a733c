package org.webrtc.haima;

import org.webrtc.Logging;

/**
 * Switches of the rtc layer, one static value each. parseHmNewRtcConfig resets them and reads
 * the cloud-controlled ones from the environment before every session.
 */
public class HmRtcGlobalConfig {
    private static final String TAG = "HmRtcGlobalConfig";
    private static final String KEY_H265 = "rtc_open_h265";
    private static final String KEY_FLEX_FEC = "rtc_flex_fec";
    private static final String KEY_CONST_SMOOTH_FPS = "rtc_const_smooth_fps";
    private static final String KEY_DROP_CLIENT_CANDIDATE = "rtc_drop_client_candidate";

    private static HmRtcEnvironment sEnvironment;

    // Rendering
    public static boolean useSurfaceRender = false;
    public static boolean rtcUseDirectSurfaceView = false;
    public static boolean rtcEnableSurfaceSwitch = false;
    public static boolean useTextureCloningFlag = false;
    public static boolean useSharedContext = false;
    public static boolean rtcForceEgl10 = false;
    public static boolean rtcImageAdjustable = false;
    public static float rtcBrightnessRatio = 1.0f;
    public static float rtcContrastRatio = 1.0f;
    public static float rtcSaturationRatio = 1.0f;
    public static boolean rtcEglMonochromeOff = false;
    public static boolean rtcEnableImageEnhancement = false;
    public static int rtcImageEnhancementStrength = 0;
    public static boolean rtcEnableFrameInterpolation = false;
    public static int rtcFirstFrameInterpolationInterval = 0;
    public static int rtcFollowingFrameInterpolationInterval = 0;
    public static int rtcFrameInterpolationTopLimit = 0;
    public static int rtc_frame_buffer_size_limit = 0;
    public static boolean rtc_frame_info_match_by_pts = false;

    // Decoding
    public static boolean useSoftwareDecoder = false;
    public static boolean forceVP8Format = false;
    public static boolean forceH264Format = false;
    public static String rtcPreferVideoCodec = null;
    public static boolean rtcEnableMediaCodecOutputDropping = false;
    public static boolean rtcEnableNoOutputLongTimeRequestKeyFrame = false;
    public static int rtcNoOutputFramesIntervalMs = 0;
    public static int rtcNumOfNotDecodedFramesThreshold = 0;
    public static boolean isCloseDecoderLowLatency = false;
    public static boolean rtcEnableMediaCodecVideoDecoderLowLatency = false;
    public static boolean isNotRetryOrIgnoreAsDecoderConfigureIllegalStateException = false;
    public static int rtcHwDecoderBufferMode = 0;

    // Audio
    public static boolean no_audio_processing = false;
    public static boolean disable_builtin_aec = false;
    public static boolean disable_builtin_agc = false;
    public static boolean disable_builtin_ns = false;
    public static boolean disable_webrtc_agc_and_hpf = false;

    // Upload, signalling, reports
    public static boolean rtc_upload_video_on = false;
    public static boolean rtc_upload_audio_on = false;
    public static boolean rtcEnableShareStreaming = false;
    public static int rtc_signalv2_signalv1delaytime = 5000;
    public static boolean rtcEnableGetWifiSsidDefault = false;
    public static boolean rtcEnableWeaklyNetReport = false;
    public static boolean rtcEnableWeaklyNetDebug = false;
    public static boolean rtcEnableVideoFrameElapsedTimeReport = false;
    public static HmAVDelayCloudConfig.AVDelayParameters hmRtcAvDelaySdk = new HmAVDelayCloudConfig.AVDelayParameters();
    public static HmOperationDelayConfig rtcOperationDelaySdk = new HmOperationDelayConfig();

    private static boolean sOpenH265 = false;
    private static boolean sFlexFecOpen = false;
    private static int sConstSmoothFps = 0;
    private static String sDropClientCandidateRooms = "";

    /**
     * The environment the cloud-controlled values are read from; without one they keep their
     * defaults.
     */
    public static void setEnvironment(HmRtcEnvironment environment) {
        sEnvironment = environment;
    }

    /**
     * Resets the cloud-controlled values and reads them again for this cloud id.
     */
    public static void parseHmNewRtcConfig(String cloudId) {
        hmRtcAvDelaySdk = new HmAVDelayCloudConfig.AVDelayParameters();
        new HmAVDelayCloudConfig().parseAVDelayCloudConfig(getValue(HmAVDelayCloudConfig.getHMRTCName()), hmRtcAvDelaySdk);
        rtcOperationDelaySdk = new HmOperationDelayConfig();
        rtcOperationDelaySdk.parseConfig(getValue("rtc_operation_delay_sdk"));
        sOpenH265 = "1".equals(getValue(KEY_H265));
        sFlexFecOpen = "1".equals(getValue(KEY_FLEX_FEC));
        try {
            String fps = getValue(KEY_CONST_SMOOTH_FPS);
            sConstSmoothFps = fps == null ? 0 : Integer.parseInt(fps);
        } catch (NumberFormatException e) {
            sConstSmoothFps = 0;
        }
        String rooms = getValue(KEY_DROP_CLIENT_CANDIDATE);
        sDropClientCandidateRooms = rooms == null ? "" : rooms;
        Logging.i(TAG, "parseHmNewRtcConfig cid:" + cloudId + " h265:" + sOpenH265 + " flexFec:" + sFlexFecOpen
                + " constSmoothFps:" + sConstSmoothFps);
    }

    private static String getValue(String key) {
        HmRtcEnvironment environment = sEnvironment;
        return environment == null ? null : environment.getStringValue(key, null);
    }

    public static boolean openH265() {
        return sOpenH265;
    }

    public static boolean isFlexFecOpen() {
        return sFlexFecOpen;
    }

    /**
     * The fps cap shown to the user, 0 for none.
     */
    public static int getHmConstSmoothFps() {
        return sConstSmoothFps;
    }

    /**
     * True when the config lists this room (comma separated) as one whose local candidates are
     * not signalled.
     */
    public static boolean dropClientCandidate(String roomId) {
        if (roomId == null || sDropClientCandidateRooms.isEmpty()) {
            return false;
        }
        for (String room : sDropClientCandidateRooms.split(",")) {
            if (roomId.equals(room.trim())) {
                return true;
            }
        }
        return false;
    }
}
