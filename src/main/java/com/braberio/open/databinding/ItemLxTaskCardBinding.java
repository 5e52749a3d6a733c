/*
 * Gives typed access to the views of the item_lx_task_card layout, all under a LinearLayout root:
 * an action button text, a duration icon and text, an icon image and a title text. Both inflate
 * overloads delegate to bind. bind resolves the five ids and either returns a binding with every
 * field filled or throws.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ItemLxTaskCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taskActionButton;

  @NonNull
  public final ImageView taskDurationIcon;

  @NonNull
  public final TextView taskDurationText;

  @NonNull
  public final ImageView taskIconImage;

  @NonNull
  public final TextView taskTitleText;

  private ItemLxTaskCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView taskActionButton, @NonNull ImageView taskDurationIcon,
      @NonNull TextView taskDurationText, @NonNull ImageView taskIconImage,
      @NonNull TextView taskTitleText) {
    this.rootView = rootView;
    this.taskActionButton = taskActionButton;
    this.taskDurationIcon = taskDurationIcon;
    this.taskDurationText = taskDurationText;
    this.taskIconImage = taskIconImage;
    this.taskTitleText = taskTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxTaskCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without a parent's layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxTaskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attachment happens only through the explicit
    // addView, and only once, on the given parent.
    View root = inflater.inflate(R.layout.item_lx_task_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxTaskCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read which id was being
    // looked up when the block was left.
    int id;
    // Each view is looked up in the order written. If taskDurationText is missing, the lookups
    // stop after three with id set to R.id.taskDurationText, and no binding is built.
    missingId: {
      id = R.id.taskActionButton;
      TextView taskActionButton = ViewBindings.findChildViewById(rootView, id);
      if (taskActionButton == null) {
        break missingId;
      }

      id = R.id.taskDurationIcon;
      ImageView taskDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskDurationIcon == null) {
        break missingId;
      }

      id = R.id.taskDurationText;
      TextView taskDurationText = ViewBindings.findChildViewById(rootView, id);
      if (taskDurationText == null) {
        break missingId;
      }

      id = R.id.taskIconImage;
      ImageView taskIconImage = ViewBindings.findChildViewById(rootView, id);
      if (taskIconImage == null) {
        break missingId;
      }

      id = R.id.taskTitleText;
      TextView taskTitleText = ViewBindings.findChildViewById(rootView, id);
      if (taskTitleText == null) {
        break missingId;
      }

      return new ItemLxTaskCardBinding((LinearLayout) rootView, taskActionButton, taskDurationIcon,
          taskDurationText, taskIconImage, taskTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only other exception types will not
    // intercept a missing-view error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
