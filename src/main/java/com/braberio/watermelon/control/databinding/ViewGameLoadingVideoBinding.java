/*
 * Binds the view_game_loading_video layout: a FrameLayout root holding a progress bar, a status
 * text and a video view. Both inflate overloads inflate the layout and pass the root to bind. bind
 * takes the root as loadingVideoContainer, then finds the three children in order and throws on
 * the first one missing.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;

public final class ViewGameLoadingVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as loadingVideoContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root under a second name, not a separate child, so it always matches getRoot.
   */
  @NonNull
  public final FrameLayout loadingVideoContainer;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView tvVideoStatusText;

  @NonNull
  public final VideoView videoViewLoading;

  private ViewGameLoadingVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingVideoContainer, @NonNull ProgressBar progressBarLoading,
      @NonNull TextView tvVideoStatusText, @NonNull VideoView videoViewLoading) {
    this.rootView = rootView;
    this.loadingVideoContainer = loadingVideoContainer;
    this.progressBarLoading = progressBarLoading;
    this.tvVideoStatusText = tvVideoStatusText;
    this.videoViewLoading = videoViewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameLoadingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the view is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameLoadingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand only when asked, so bind always gets the
    // layout's root.
    View root = inflater.inflate(R.layout.view_game_loading_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameLoadingVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails at once. Every
      // break below follows an assignment to id, which keeps id definitely assigned where the
      // throw reads it.
      FrameLayout loadingVideoContainer = (FrameLayout) rootView;

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.tv_video_status_text;
      TextView tvVideoStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoStatusText == null) {
        break missingId;
      }

      id = R.id.video_view_loading;
      // The checked cast means a non-VideoView under video_view_loading raises ClassCastException,
      // not the missing-view error.
      VideoView videoViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoViewLoading == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as loadingVideoContainer.
      return new ViewGameLoadingVideoBinding((FrameLayout) rootView, loadingVideoContainer,
          progressBarLoading, tvVideoStatusText, videoViewLoading);
    }
    // Resolves the id left by the failed lookup, for example R.id.tv_video_status_text when that
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
