/*
 * Binds the item_lx_screenshot layout: a FrameLayout root holding an ImageView, a media3
 * PlayerView, and a FrameLayout badge with a TextView. inflate creates the tree and hands it to
 * bind. bind resolves all four children by ID in order and throws NullPointerException naming the
 * first one absent. As a result, the image and the video view are both always present in a
 * returned instance.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ItemLxScreenshotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView screenshotImage;

  /**
   * Present alongside screenshotImage in every bound item; this class sets no visibility on either
   * one.
   */
  @NonNull
  public final PlayerView screenshotVideoView;

  @NonNull
  public final FrameLayout videoPlayBadge;

  @NonNull
  public final TextView videoPlayText;

  private ItemLxScreenshotBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView screenshotImage, @NonNull PlayerView screenshotVideoView,
      @NonNull FrameLayout videoPlayBadge, @NonNull TextView videoPlayText) {
    this.rootView = rootView;
    this.screenshotImage = screenshotImage;
    this.screenshotVideoView = screenshotVideoView;
    this.videoPlayBadge = videoPlayBadge;
    this.videoPlayText = videoPlayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item root bind expects. A non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_lx_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxScreenshotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each records its ID in id first, so a break reports the
    // earliest missing view.
    missingId: {
      id = R.id.screenshotImage;
      ImageView screenshotImage = ViewBindings.findChildViewById(rootView, id);
      if (screenshotImage == null) {
        break missingId;
      }

      id = R.id.screenshotVideoView;
      PlayerView screenshotVideoView = ViewBindings.findChildViewById(rootView, id);
      if (screenshotVideoView == null) {
        break missingId;
      }

      id = R.id.videoPlayBadge;
      // Typed as FrameLayout, so the view with this ID must be a FrameLayout or a subclass, or
      // ClassCastException is thrown.
      FrameLayout videoPlayBadge = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBadge == null) {
        break missingId;
      }

      id = R.id.videoPlayText;
      TextView videoPlayText = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayText == null) {
        break missingId;
      }

      return new ItemLxScreenshotBinding((FrameLayout) rootView, screenshotImage, screenshotVideoView,
          videoPlayBadge, videoPlayText);
    }
    // Converts the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
