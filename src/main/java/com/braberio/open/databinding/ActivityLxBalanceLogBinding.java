/*
 * Binds the views of the activity_lx_balance_log layout to typed fields: eight required views
 * under a LinearLayout root. The inflate overloads inflate that layout, attach it to a parent only
 * on request, and pass the root to bind. bind looks up each id in order and throws a
 * NullPointerException with the first missing id's resource name, so an instance exists only when
 * all eight views are present.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ActivityLxBalanceLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView loadMoreButton;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final HorizontalScrollView tabScrollView;

  /**
   * Reached only from bind. The parameter order must match bind's argument list, since several
   * parameters share the TextView and LinearLayout types and a swap would still compile.
   */
  private ActivityLxBalanceLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView emptyView, @NonNull LinearLayout listContainer,
      @NonNull TextView loadMoreButton, @NonNull ProgressBar loadingView,
      @NonNull TextView pageTitle, @NonNull LinearLayout tabContainer,
      @NonNull HorizontalScrollView tabScrollView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
    this.loadMoreButton = loadMoreButton;
    this.loadingView = loadingView;
    this.pageTitle = pageTitle;
    this.tabContainer = tabContainer;
    this.tabScrollView = tabScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxBalanceLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxBalanceLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens below, and only when
    // asked for, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lx_balance_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxBalanceLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks here with id naming that view. For example, if backButton and
    // emptyView exist but listContainer does not, the message ends with the resource name for
    // R.id.listContainer.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabScrollView;
      HorizontalScrollView tabScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tabScrollView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw a ClassCastException
      // once all lookups have passed.
      return new ActivityLxBalanceLogBinding((LinearLayout) rootView, backButton, emptyView,
          listContainer, loadMoreButton, loadingView, pageTitle, tabContainer, tabScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
