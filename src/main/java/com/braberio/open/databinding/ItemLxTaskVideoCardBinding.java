/*
 * Binds the item_lx_task_video_card layout, which needs only one child lookup, the videoBox
 * FrameLayout. The root LinearLayout is exposed twice: as the private rootView returned by getRoot
 * and as the public videoCardRoot field.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ItemLxTaskVideoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout videoBox;

  /**
   * Always the same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout videoCardRoot;

  private ItemLxTaskVideoCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout videoBox,
      @NonNull LinearLayout videoCardRoot) {
    this.rootView = rootView;
    this.videoBox = videoBox;
    this.videoCardRoot = videoCardRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxTaskVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxTaskVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lx_task_video_card, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxTaskVideoCardBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way to the error path is a missing videoBox, so id there is
    // always R.id.videoBox.
    missingId: {
      id = R.id.videoBox;
      FrameLayout videoBox = ViewBindings.findChildViewById(rootView, id);
      if (videoBox == null) {
        break missingId;
      }

      // Casts the root once for each argument; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ItemLxTaskVideoCardBinding((LinearLayout) rootView, videoBox,
          (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
