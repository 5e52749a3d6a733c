// Stand-in for WebRTC's MediaCodecWrapperFactory: creates a codec by name.
package org.webrtc;

import java.io.IOException;

public interface MediaCodecWrapperFactory {
    MediaCodecWrapper createByCodecName(String name) throws IOException;
}
