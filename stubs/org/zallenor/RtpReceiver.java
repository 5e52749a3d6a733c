// Stand-in for WebRTC's RtpReceiver (renamed org.zallenor): the receiver of one remote track.
package org.zallenor;

public class RtpReceiver {
    private final MediaStreamTrack track;

    public RtpReceiver(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
