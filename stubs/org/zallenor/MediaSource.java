// Stand-in for WebRTC's MediaSource (renamed org.zallenor): a media source that can be disposed.
package org.zallenor;

public class MediaSource {
    public enum State {
        INITIALIZING,
        LIVE,
        ENDED,
        MUTED
    }

    private State state = State.LIVE;

    public State state() {
        return state;
    }

    public void dispose() {
        state = State.ENDED;
    }
}
