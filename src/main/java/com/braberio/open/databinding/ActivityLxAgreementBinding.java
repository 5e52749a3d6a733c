/*
 * Binds the activity_lx_agreement layout, whose root is a LinearLayout, to four typed fields:
 * backButton, contentWeb, loadingView and pageTitle. inflate creates the tree detached, optionally
 * adds it to the parent, then calls bind. bind resolves the children in field order and throws a
 * NullPointerException with the resource name of the first one it cannot find.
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

public final class ActivityLxAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final WebView contentWeb;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView pageTitle;

  private ActivityLxAgreementBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull WebView contentWeb, @NonNull ProgressBar loadingView, @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentWeb = contentWeb;
    this.loadingView = loadingView;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, so the caller must add it to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the parent's layout params but returns the
    // LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_lx_agreement, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxAgreementBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Order is backButton, contentWeb, loadingView, pageTitle; if both contentWeb and pageTitle
    // were absent, only contentWeb would be reported.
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

      // The root must be a LinearLayout, or the cast throws a ClassCastException.
      return new ActivityLxAgreementBinding((LinearLayout) rootView, backButton, contentWeb,
          loadingView, pageTitle);
    }
    // The int id is converted to its package:id/entry resource name, so the exception message is
    // readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
