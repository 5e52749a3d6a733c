// Stand-in for WebRTC's MediaSource (renamed org.zallenor): the base of audio and video sources.
package org.zallenor;

public class MediaSource {
    public void dispose() {
    }
}
