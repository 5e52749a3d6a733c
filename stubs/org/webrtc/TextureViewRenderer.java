// Stand-in for WebRTC's TextureViewRenderer: a TextureView that accepts frames and reports
// renderer events, fps and janks without drawing (see StandInRenderer).
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class TextureViewRenderer extends TextureView implements StandInRenderer {
    private final State state = new State();

    public TextureViewRenderer(Context context) {
        super(context);
    }

    public TextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public State rendererState() {
        return state;
    }
}
