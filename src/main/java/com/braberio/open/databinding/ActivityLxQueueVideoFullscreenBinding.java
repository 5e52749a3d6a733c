/*
 * Holds typed references to the four views of the activity_lx_queue_video_fullscreen layout. The
 * inflate overloads inflate that layout and pass its root to bind, which looks up each view by id
 * and only then calls the private constructor, so every field is non-null. The first missing id
 * makes bind throw a NullPointerException naming it.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ActivityLxQueueVideoFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fullscreenBackButton;

  /**
   * Distinct from the placeholder layout's queueVideoView; it displays nothing until a Player is
   * attached, and this class attaches none.
   */
  @NonNull
  public final PlayerView fullscreenPlayerView;

  @NonNull
  public final ImageButton fullscreenSoundButton;

  @NonNull
  public final TextView fullscreenTitleText;

  private ActivityLxQueueVideoFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fullscreenBackButton, @NonNull PlayerView fullscreenPlayerView,
      @NonNull ImageButton fullscreenSoundButton, @NonNull TextView fullscreenTitleText) {
    this.rootView = rootView;
    this.fullscreenBackButton = fullscreenBackButton;
    this.fullscreenPlayerView = fullscreenPlayerView;
    this.fullscreenSoundButton = fullscreenSoundButton;
    this.fullscreenTitleText = fullscreenTitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxQueueVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxQueueVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root; addView then attaches it only
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lx_queue_video_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxQueueVideoFullscreenBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      // Checked in field order; if fullscreenPlayerView is the first one missing, id holds
      // R.id.fullscreenPlayerView when the block is left, and the last two ids are never checked.
      id = R.id.fullscreenBackButton;
      TextView fullscreenBackButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBackButton == null) {
        break missingId;
      }

      id = R.id.fullscreenPlayerView;
      PlayerView fullscreenPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPlayerView == null) {
        break missingId;
      }

      id = R.id.fullscreenSoundButton;
      ImageButton fullscreenSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSoundButton == null) {
        break missingId;
      }

      id = R.id.fullscreenTitleText;
      TextView fullscreenTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenTitleText == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout, so a layout whose top element is some other type throws
      // ClassCastException here.
      return new ActivityLxQueueVideoFullscreenBinding((FrameLayout) rootView,
          fullscreenBackButton, fullscreenPlayerView, fullscreenSoundButton, fullscreenTitleText);
    }
    // Turns the id into its package:id/entry resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
