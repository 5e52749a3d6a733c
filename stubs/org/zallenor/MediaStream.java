// Stand-in for WebRTC's MediaStream (renamed org.zallenor): a remote stream the added tracks belong to.
package org.zallenor;

public class MediaStream {
}
