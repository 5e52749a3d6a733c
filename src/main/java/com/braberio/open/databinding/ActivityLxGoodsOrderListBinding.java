/*
 * Maps the activity_lx_goods_order_list layout onto nine typed view references under a
 * LinearLayout root. Either inflate overload produces the view tree and passes its root to bind,
 * which resolves each id in turn and calls the private constructor only after all nine are found.
 * A missing id stops binding at the first absent view, in alphabetical order of id name, with a
 * NullPointerException naming that resource.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ActivityLxGoodsOrderListBinding implements ViewBinding {
  /**
   * getRoot returns a LinearLayout here, so bind's cast requires this layout's top view to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView emptyIllustration;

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
  public final LinearLayout toolbarContainer;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field is ever null.
   */
  private ActivityLxGoodsOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView emptyIllustration,
      @NonNull TextView emptyView, @NonNull LinearLayout listContainer,
      @NonNull TextView loadMoreButton, @NonNull ProgressBar loadingView,
      @NonNull TextView pageTitle, @NonNull LinearLayout tabContainer,
      @NonNull LinearLayout toolbarContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyIllustration = emptyIllustration;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
    this.loadMoreButton = loadMoreButton;
    this.loadingView = loadingView;
    this.pageTitle = pageTitle;
    this.tabContainer = tabContainer;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxGoodsOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no LayoutParams from a parent and are
    // discarded.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxGoodsOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. When a parent is given, it
    // only supplies LayoutParams until addView below attaches the root.
    View root = inflater.inflate(R.layout.activity_lx_goods_order_list, parent, false);
    // Passing true with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxGoodsOrderListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the error below.
    int id;
    // Each step reassigns id before searching, so the throw after the block reports whichever
    // lookup broke out. For example, emptyIllustration is checked before emptyView, so it is
    // reported first when both are absent.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emptyIllustration;
      ImageView emptyIllustration = ViewBindings.findChildViewById(rootView, id);
      if (emptyIllustration == null) {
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

      id = R.id.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when the root is of another class, even
      // though all nine children were found.
      return new ActivityLxGoodsOrderListBinding((LinearLayout) rootView, backButton,
          emptyIllustration, emptyView, listContainer, loadMoreButton, loadingView, pageTitle,
          tabContainer, toolbarContainer);
    }
    // The message carries the package:id/name form from getResourceName, such as
    // package:id/tabContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
