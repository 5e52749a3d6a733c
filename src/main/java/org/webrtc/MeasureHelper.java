package org.webrtc;

import android.view.View;

/**
 * Measures a render view so the video keeps its aspect ratio inside the space the parent offers.
 * A rotation of 90 or 270 swaps the video's width and height.
 */
public class MeasureHelper {
  private final View mView;
  private int mVideoWidth;
  private int mVideoHeight;
  private int mVideoRotationDegree;
  private int mMeasuredWidth;
  private int mMeasuredHeight;

  public MeasureHelper(View view) {
    mView = view;
  }

  public void setVideoSize(int videoWidth, int videoHeight) {
    mVideoWidth = videoWidth;
    mVideoHeight = videoHeight;
  }

  public void setVideoRotation(int videoRotationDegree) {
    mVideoRotationDegree = videoRotationDegree;
  }

  public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = View.getDefaultSize(mVideoWidth, widthMeasureSpec);
    int height = View.getDefaultSize(mVideoHeight, heightMeasureSpec);
    int videoWidth = mVideoWidth;
    int videoHeight = mVideoHeight;
    if (mVideoRotationDegree == 90 || mVideoRotationDegree == 270) {
      videoWidth = mVideoHeight;
      videoHeight = mVideoWidth;
    }
    if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
      float videoAspect = videoWidth / (float) videoHeight;
      if (width / (float) height > videoAspect) {
        width = Math.round(height * videoAspect);
      } else {
        height = Math.round(width / videoAspect);
      }
    }
    mMeasuredWidth = width;
    mMeasuredHeight = height;
  }

  public int getMeasuredWidth() {
    return mMeasuredWidth;
  }

  public int getMeasuredHeight() {
    return mMeasuredHeight;
  }
}
