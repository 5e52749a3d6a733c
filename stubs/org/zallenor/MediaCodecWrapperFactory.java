// Stand-in for WebRTC's MediaCodecWrapperFactory (renamed org.zallenor): creates a codec by name.
package org.zallenor;

import java.io.IOException;

public interface MediaCodecWrapperFactory {
    MediaCodecWrapper createByCodecName(String name) throws IOException;
}
