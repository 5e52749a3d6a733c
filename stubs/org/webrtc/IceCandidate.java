// Stand-in for WebRTC's IceCandidate: the candidate's media id, line index and SDP line.
package org.webrtc;

public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }

    /** True for a host candidate (a local interface address), which the SDK doesn't signal. */
    public boolean isHostGenaration() {
        return sdp != null && sdp.contains(" typ host");
    }

    @Override
    public String toString() {
        return sdpMid + ":" + sdpMLineIndex + ":" + sdp;
    }
}
