/*
 * Wraps the item_lx_task_guide_card layout: a HorizontalScrollView, an action LinearLayout, and
 * description, icon and title text views, all held beside the LinearLayout root. inflate creates
 * the tree and calls bind. bind does every id lookup and builds the instance only when all five
 * views exist.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ItemLxTaskGuideCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so callers get ViewGroup methods such as addView without a cast; bind
   * only locates this view and adds nothing to it.
   */
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final HorizontalScrollView actionScrollView;

  @NonNull
  public final TextView guideDescText;

  @NonNull
  public final TextView guideIconText;

  @NonNull
  public final TextView guideTitleText;

  private ItemLxTaskGuideCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull HorizontalScrollView actionScrollView,
      @NonNull TextView guideDescText, @NonNull TextView guideIconText,
      @NonNull TextView guideTitleText) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.actionScrollView = actionScrollView;
    this.guideDescText = guideDescText;
    this.guideIconText = guideIconText;
    this.guideTitleText = guideTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLxTaskGuideCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxTaskGuideCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with false lets the parent's layout params apply to the root without the
    // inflater adding it.
    View root = inflater.inflate(R.layout.item_lx_task_guide_card, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxTaskGuideCardBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step jumps to the error path below. If actionContainer and
    // actionScrollView are found but guideDescText is not, id ends as R.id.guideDescText and the
    // icon and title lookups are skipped.
    missingId: {
      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.actionScrollView;
      HorizontalScrollView actionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (actionScrollView == null) {
        break missingId;
      }

      id = R.id.guideDescText;
      TextView guideDescText = ViewBindings.findChildViewById(rootView, id);
      if (guideDescText == null) {
        break missingId;
      }

      id = R.id.guideIconText;
      TextView guideIconText = ViewBindings.findChildViewById(rootView, id);
      if (guideIconText == null) {
        break missingId;
      }

      id = R.id.guideTitleText;
      TextView guideTitleText = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the root cast needs a LinearLayout
      // root.
      return new ItemLxTaskGuideCardBinding((LinearLayout) rootView, actionContainer,
          actionScrollView, guideDescText, guideIconText, guideTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
