package org.webrtc;

import android.view.Surface;

/**
 * A render view the direct-surface decoder draws into: it hands out its Surface and rotation,
 * takes the measured render delay, and lets go of its own EGL use when the decoder takes over.
 */
public interface DirectSurfaceHelper {
  Surface getSurface();

  int getRotateDegree();

  void setRenderDelayMs(long renderDelayMs);

  void releaseFromDirectSurface();
}
