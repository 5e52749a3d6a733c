// Stand-in for WebRTC's MediaCodecUtils (with the fork's decode color format list):
// codec name prefixes, color format choice and the H264 profile parameters.
package org.webrtc;

import android.media.MediaCodecInfo;

import java.util.HashMap;
import java.util.Map;

public class MediaCodecUtils {
    public static final String[] SOFTWARE_IMPLEMENTATION_PREFIXES = {"OMX.google.", "OMX.SEC.", "c2.android"};

    public static final int[] DECODER_COLOR_FORMATS = {
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface};

    public static int[] getDecodeColorFormates() {
        return DECODER_COLOR_FORMATS;
    }

    /** The first of the wanted formats the codec offers, or null. */
    public static Integer selectColorFormat(int[] supportedColorFormats, int[] codecColorFormats) {
        for (int supported : supportedColorFormats) {
            for (int codecColorFormat : codecColorFormats) {
                if (codecColorFormat == supported) {
                    return codecColorFormat;
                }
            }
        }
        return null;
    }

    public static Integer selectColorFormat(int[] supportedColorFormats, MediaCodecInfo.CodecCapabilities capabilities) {
        return selectColorFormat(supportedColorFormats, capabilities.colorFormats);
    }

    public static boolean codecSupportsType(MediaCodecInfo info, VideoCodecMimeType type) {
        for (String mimeType : info.getSupportedTypes()) {
            if (type.mimeType().equals(mimeType)) {
                return true;
            }
        }
        return false;
    }

    public static Map<String, String> getCodecProperties(VideoCodecMimeType type, boolean highProfile) {
        Map<String, String> properties = new HashMap<>();
        if (type == VideoCodecMimeType.H264) {
            properties.put("level-asymmetry-allowed", "1");
            properties.put("packetization-mode", "1");
            properties.put("profile-level-id", highProfile ? "640c1f" : "42e01f");
        }
        return properties;
    }
}
