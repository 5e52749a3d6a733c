package org.webrtc;

/**
 * Tracks the rotated size of the frames a renderer receives and tells its RendererEvents about the
 * first frame and about every size or rotation change.
 */
public class FrameInfoAndEvents {
  private RendererCommon.RendererEvents rendererEvents;
  private boolean isFirstFrameRendered;
  private int rotatedFrameWidth;
  private int rotatedFrameHeight;
  private int frameRotation;

  public synchronized void setRendererEvents(RendererCommon.RendererEvents rendererEvents) {
    this.rendererEvents = rendererEvents;
    this.isFirstFrameRendered = false;
    this.rotatedFrameWidth = 0;
    this.rotatedFrameHeight = 0;
    this.frameRotation = 0;
  }

  public synchronized void updateFrameDimensionsAndReportEvents(VideoFrame frame) {
    if (!isFirstFrameRendered) {
      isFirstFrameRendered = true;
      if (rendererEvents != null) {
        rendererEvents.onFirstFrameRendered();
      }
    }
    if (rotatedFrameWidth != frame.getRotatedWidth() || rotatedFrameHeight != frame.getRotatedHeight()
        || frameRotation != frame.getRotation()) {
      rotatedFrameWidth = frame.getRotatedWidth();
      rotatedFrameHeight = frame.getRotatedHeight();
      frameRotation = frame.getRotation();
      if (rendererEvents != null) {
        rendererEvents.onFrameResolutionChanged(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frameRotation);
      }
    }
  }
}
