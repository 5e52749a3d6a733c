/*
 * Binds the views of the activity_lx_time_record layout, whose root is a LinearLayout, to typed
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind checks twelve
 * required IDs in a fixed order. If all are found, the private constructor stores the references.
 * The first absent ID stops the checks and is reported through a NullPointerException.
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

public final class ActivityLxTimeRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, which is the class bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * A TextView in this layout. bind rejects a view of any other class under this ID with a
   * ClassCastException.
   */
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
  public final LinearLayout summaryContainer;

  @NonNull
  public final LinearLayout summaryDescriptionSection;

  @NonNull
  public final TextView summaryDescriptionTitle;

  @NonNull
  public final TextView summaryErrorView;

  @NonNull
  public final LinearLayout tabContainer;

  /**
   * A HorizontalScrollView, so the lookup in bind fails if the layout uses a vertical ScrollView
   * under this ID.
   */
  @NonNull
  public final HorizontalScrollView tabScrollView;

  /**
   * Private, so instances exist only after bind has confirmed all twelve views. The argument order
   * in bind must follow this parameter order.
   */
  private ActivityLxTimeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView emptyView,
      @NonNull LinearLayout listContainer, @NonNull TextView loadMoreButton,
      @NonNull ProgressBar loadingView, @NonNull TextView pageTitle,
      @NonNull LinearLayout summaryContainer, @NonNull LinearLayout summaryDescriptionSection,
      @NonNull TextView summaryDescriptionTitle, @NonNull TextView summaryErrorView,
      @NonNull LinearLayout tabContainer, @NonNull HorizontalScrollView tabScrollView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
    this.loadMoreButton = loadMoreButton;
    this.loadingView = loadingView;
    this.pageTitle = pageTitle;
    this.summaryContainer = summaryContainer;
    this.summaryDescriptionSection = summaryDescriptionSection;
    this.summaryDescriptionTitle = summaryDescriptionTitle;
    this.summaryErrorView = summaryErrorView;
    this.tabContainer = tabContainer;
    this.tabScrollView = tabScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxTimeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxTimeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than the parent. bind
    // needs the layout root to search its children.
    View root = inflater.inflate(R.layout.activity_lx_time_record, parent, false);
    // attachToParent true requires a non-null parent. Otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxTimeRecordBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that failed.
    int id;
    // Any null lookup breaks to the error path. Falling through to the return happens only when
    // all twelve views are present.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches only the children of rootView and returns null when the ID is
      // absent.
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

      // The four summary lookups are independent. If both summaryContainer and summaryErrorView
      // were absent, the one checked first, summaryContainer, is reported.
      id = R.id.summaryContainer;
      LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.summaryDescriptionSection;
      LinearLayout summaryDescriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (summaryDescriptionSection == null) {
        break missingId;
      }

      id = R.id.summaryDescriptionTitle;
      TextView summaryDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.summaryErrorView;
      TextView summaryErrorView = ViewBindings.findChildViewById(rootView, id);
      if (summaryErrorView == null) {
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

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityLxTimeRecordBinding((LinearLayout) rootView, backButton, emptyView,
          listContainer, loadMoreButton, loadingView, pageTitle, summaryContainer,
          summaryDescriptionSection, summaryDescriptionTitle, summaryErrorView, tabContainer,
          tabScrollView);
    }
    // Converts the failed numeric ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
