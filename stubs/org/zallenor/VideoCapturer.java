// Stand-in for WebRTC's VideoCapturer (renamed org.zallenor): a source of local camera frames.
package org.zallenor;

public interface VideoCapturer {
}
