/*
 * Binds the activity_lx_guide_detail layout, a LinearLayout root with five required children, to
 * typed fields. inflate creates the tree and forwards its root to bind. bind checks backButton,
 * contentWeb, errorRetryView, loadingView and pageTitle in that order and builds the instance only
 * when all five exist; otherwise it throws a NullPointerException that names the first one absent.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ActivityLxGuideDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final WebView contentWeb;

  @NonNull
  public final TextView errorRetryView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView pageTitle;

  /**
   * Private, so every instance comes from bind with all five references already checked as
   * non-null.
   */
  private ActivityLxGuideDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull WebView contentWeb,
      @NonNull TextView errorRetryView, @NonNull ProgressBar loadingView,
      @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentWeb = contentWeb;
    this.errorRetryView = errorRetryView;
    this.loadingView = loadingView;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; a given parent only shapes
    // its LayoutParams before the optional addView.
    View root = inflater.inflate(R.layout.activity_lx_guide_detail, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxGuideDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the error below.
    int id;
    // Breaking out leaves id at the value of the failed lookup, which the code after the block
    // turns into a resource name for the message.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.contentWeb;
      WebView contentWeb = ViewBindings.findChildViewById(rootView, id);
      if (contentWeb == null) {
        break missingId;
      }

      id = R.id.errorRetryView;
      TextView errorRetryView = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryView == null) {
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

      // Casts the root to LinearLayout, so a root of another class throws ClassCastException here
      // rather than the missing-view error.
      return new ActivityLxGuideDetailBinding((LinearLayout) rootView, backButton, contentWeb,
          errorRetryView, loadingView, pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
