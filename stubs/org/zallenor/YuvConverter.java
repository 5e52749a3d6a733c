// Stand-in for WebRTC's YuvConverter (renamed org.zallenor): texture to I420 conversion is never asked for
// here, so it only has a release.
package org.zallenor;

public class YuvConverter {
    public void release() {
    }
}
