/*
 * Connects the item_lx_task_review_tab layout to typed fields: an icon, an indicator typed only as
 * View, and a text, held with the LinearLayout root. Both inflate overloads end in bind. bind
 * finds the three views by id and throws if any of them is absent.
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

public final class ItemLxTaskReviewTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  /**
   * Typed as plain View, so only View methods such as setVisibility or setBackgroundColor apply
   * without a cast.
   */
  @NonNull
  public final View tabIndicator;

  @NonNull
  public final TextView tabText;

  private ItemLxTaskReviewTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIcon,
      @NonNull View tabIndicator, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabIndicator = tabIndicator;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxTaskReviewTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxTaskReviewTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below. It runs only when attachToParent is true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_lx_task_review_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxTaskReviewTabBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups run in order. If tabIcon is found and tabIndicator is not, id is
    // R.id.tabIndicator at the break and tabText is never searched.
    missingId: {
      id = R.id.tabIcon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tabText;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemLxTaskReviewTabBinding((LinearLayout) rootView, tabIcon, tabIndicator,
          tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
