// Stand-in for WebRTC's RtpSender (renamed org.zallenor): the sender of one added track.
package org.zallenor;

public class RtpSender {
    private final MediaStreamTrack track;

    public RtpSender(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() {
        return track;
    }
}
