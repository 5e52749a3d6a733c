// Stand-in for the media SDK's renamed WebRTC RendererCommon (com.media.sdk.webrtc.RendererCommon).
package com.media.sdk.webrtc;

public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
