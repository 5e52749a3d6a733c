// Stand-in for WebRTC's AudioSource: the local audio source a track is made from.
package org.webrtc;

public class AudioSource extends MediaSource {
}
