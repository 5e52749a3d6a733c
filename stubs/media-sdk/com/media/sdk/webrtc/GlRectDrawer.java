// Stand-in for the media SDK's renamed WebRTC GlRectDrawer (com.media.sdk.webrtc.GlRectDrawer):
// without GL it draws nothing.
package com.media.sdk.webrtc;

public class GlRectDrawer {
}
