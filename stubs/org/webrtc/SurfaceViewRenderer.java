// Stand-in for WebRTC's SurfaceViewRenderer: a SurfaceView that accepts frames and reports
// renderer events, fps and janks without drawing (see StandInRenderer).
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements StandInRenderer {
    private final State state = new State();

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public State rendererState() {
        return state;
    }
}
