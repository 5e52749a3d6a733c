// Stand-in for the media SDK drawer that applies the console's picture settings
// (com.media.sdk.webrtc.LxPictureDrawer): without GL it keeps the settings source and draws nothing.
package com.media.sdk.webrtc;

import java.util.function.Supplier;

public class LxPictureDrawer extends GlRectDrawer {
    private final Supplier<?> settings;

    public LxPictureDrawer(Supplier<?> settings) {
        this.settings = settings;
    }
}
