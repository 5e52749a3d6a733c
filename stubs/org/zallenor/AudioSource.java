// Stand-in for WebRTC's AudioSource (renamed org.zallenor): the local audio source a track is made from.
package org.zallenor;

public class AudioSource extends MediaSource {
}
