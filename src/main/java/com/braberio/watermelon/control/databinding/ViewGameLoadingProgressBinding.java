/*
 * Binds the view_game_loading_progress layout: a FrameLayout root holding a background image,
 * status rows, a gradient bar and their text views, with each exposed as a final field. The
 * inflate overloads inflate the layout and pass it to bind. bind finds fifteen children by id in a
 * fixed order and throws on the first one absent. The sixteenth field, loadingProgressContainer,
 * is not looked up: it is the root itself, so it and getRoot return one object.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;

public final class ViewGameLoadingProgressBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as loadingProgressContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoadingBackground;

  @NonNull
  public final LinearLayout layoutConnectStatus;

  @NonNull
  public final LinearLayout layoutDownloadStatus;

  @NonNull
  public final LinearLayout layoutQueueComplete;

  @NonNull
  public final LinearLayout layoutQueueStatus;

  @NonNull
  public final LinearLayout layoutReadyStatus;

  @NonNull
  public final LinearLayout layoutUnzipStatus;

  /**
   * An alias of rootView, set from the root in bind, so changes through either name affect one
   * view.
   */
  @NonNull
  public final FrameLayout loadingProgressContainer;

  /**
   * Declared as plain View, so bind accepts any view class under progress_bar_gradient.
   */
  @NonNull
  public final View progressBarGradient;

  @NonNull
  public final TextView tvDownloadIcon;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvQueueComplete;

  @NonNull
  public final TextView tvQueueIcon;

  @NonNull
  public final TextView tvQueueStatus;

  @NonNull
  public final TextView tvUnzipIcon;

  @NonNull
  public final TextView tvUnzipStatus;

  /**
   * Stores its arguments only. The caller, bind, passes the root twice, as rootView and as
   * loadingProgressContainer.
   */
  private ViewGameLoadingProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivLoadingBackground, @NonNull LinearLayout layoutConnectStatus,
      @NonNull LinearLayout layoutDownloadStatus, @NonNull LinearLayout layoutQueueComplete,
      @NonNull LinearLayout layoutQueueStatus, @NonNull LinearLayout layoutReadyStatus,
      @NonNull LinearLayout layoutUnzipStatus, @NonNull FrameLayout loadingProgressContainer,
      @NonNull View progressBarGradient, @NonNull TextView tvDownloadIcon,
      @NonNull TextView tvDownloadStatus, @NonNull TextView tvQueueComplete,
      @NonNull TextView tvQueueIcon, @NonNull TextView tvQueueStatus, @NonNull TextView tvUnzipIcon,
      @NonNull TextView tvUnzipStatus) {
    this.rootView = rootView;
    this.ivLoadingBackground = ivLoadingBackground;
    this.layoutConnectStatus = layoutConnectStatus;
    this.layoutDownloadStatus = layoutDownloadStatus;
    this.layoutQueueComplete = layoutQueueComplete;
    this.layoutQueueStatus = layoutQueueStatus;
    this.layoutReadyStatus = layoutReadyStatus;
    this.layoutUnzipStatus = layoutUnzipStatus;
    this.loadingProgressContainer = loadingProgressContainer;
    this.progressBarGradient = progressBarGradient;
    this.tvDownloadIcon = tvDownloadIcon;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvQueueComplete = tvQueueComplete;
    this.tvQueueIcon = tvQueueIcon;
    this.tvQueueStatus = tvQueueStatus;
    this.tvUnzipIcon = tvUnzipIcon;
    this.tvUnzipStatus = tvUnzipStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the add below is done by hand, so the view passed to bind is
    // the layout's own root even when a parent is given.
    View root = inflater.inflate(R.layout.view_game_loading_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameLoadingProgressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // The first of seven lookups done before the root cast below. A missing child among these
      // throws the missing-view error before the root's type is ever checked.
      id = R.id.iv_loading_background;
      ImageView ivLoadingBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingBackground == null) {
        break missingId;
      }

      id = R.id.layout_connect_status;
      LinearLayout layoutConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectStatus == null) {
        break missingId;
      }

      id = R.id.layout_download_status;
      LinearLayout layoutDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadStatus == null) {
        break missingId;
      }

      id = R.id.layout_queue_complete;
      LinearLayout layoutQueueComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutQueueComplete == null) {
        break missingId;
      }

      id = R.id.layout_queue_status;
      LinearLayout layoutQueueStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutQueueStatus == null) {
        break missingId;
      }

      id = R.id.layout_ready_status;
      LinearLayout layoutReadyStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadyStatus == null) {
        break missingId;
      }

      id = R.id.layout_unzip_status;
      LinearLayout layoutUnzipStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnzipStatus == null) {
        break missingId;
      }

      // Taken from the root by cast rather than found by id, so this step cannot break out of the
      // block. A root that is not a FrameLayout fails here with ClassCastException, and the later
      // lookups never run.
      FrameLayout loadingProgressContainer = (FrameLayout) rootView;

      // Lookups resume after the cast. If both progress_bar_gradient and tv_unzip_status are
      // absent, the error names progress_bar_gradient because it comes first.
      id = R.id.progress_bar_gradient;
      View progressBarGradient = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGradient == null) {
        break missingId;
      }

      id = R.id.tv_download_icon;
      // TextView lookups assign the generic result to TextView, so a view of another class under
      // these ids raises ClassCastException rather than the missing-view error.
      TextView tvDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadIcon == null) {
        break missingId;
      }

      id = R.id.tv_download_status;
      TextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tv_queue_complete;
      TextView tvQueueComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueComplete == null) {
        break missingId;
      }

      id = R.id.tv_queue_icon;
      TextView tvQueueIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueIcon == null) {
        break missingId;
      }

      id = R.id.tv_queue_status;
      TextView tvQueueStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQueueStatus == null) {
        break missingId;
      }

      id = R.id.tv_unzip_icon;
      TextView tvUnzipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvUnzipIcon == null) {
        break missingId;
      }

      id = R.id.tv_unzip_status;
      TextView tvUnzipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUnzipStatus == null) {
        break missingId;
      }

      // The root is cast again and also passed as loadingProgressContainer, so both fields refer
      // to the same FrameLayout.
      return new ViewGameLoadingProgressBinding((FrameLayout) rootView, ivLoadingBackground,
          layoutConnectStatus, layoutDownloadStatus, layoutQueueComplete, layoutQueueStatus,
          layoutReadyStatus, layoutUnzipStatus, loadingProgressContainer, progressBarGradient,
          tvDownloadIcon, tvDownloadStatus, tvQueueComplete, tvQueueIcon, tvQueueStatus, tvUnzipIcon,
          tvUnzipStatus);
    }
    // Only reached through a break, with id set to the lookup that just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
