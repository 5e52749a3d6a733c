/*
 * Binds the views of the activity_lx_task_review layout, whose root is a FrameLayout, to typed
 * fields. The inflate overloads inflate the layout and delegate to bind, which resolves six
 * required IDs in a fixed order. bind then either builds the binding or throws, naming the first
 * ID that is absent.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ActivityLxTaskReviewBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind, and returned as that type by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView loadMoreButton;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout tabContainer;

  /**
   * Reachable only from bind, which supplies every view already checked as non-null.
   */
  private ActivityLxTaskReviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout emptyView,
      @NonNull LinearLayout listContainer, @NonNull TextView loadMoreButton,
      @NonNull ProgressBar loadingView, @NonNull LinearLayout tabContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
    this.loadMoreButton = loadMoreButton;
    this.loadingView = loadingView;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxTaskReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxTaskReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root even when a
    // parent is given. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_lx_task_review, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxTaskReviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out here. id keeps the ID of the failed lookup, so the
    // message below names it.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // emptyView must be a LinearLayout here. A view of another class under this ID fails the
      // cast at this assignment.
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loadMoreButton;
      TextView loadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ActivityLxTaskReviewBinding((FrameLayout) rootView, backButton, emptyView,
          listContainer, loadMoreButton, loadingView, tabContainer);
    }
    // Resolves the missing ID to its resource name, so the failure names the view and not a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
