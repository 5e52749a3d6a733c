// Stand-in for WebRTC's MediaStream: a remote stream the added tracks belong to.
package org.webrtc;

public class MediaStream {
}
