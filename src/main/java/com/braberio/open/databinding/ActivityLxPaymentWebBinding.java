/*
 * Binds the activity_lx_payment_web layout to typed fields for its back button, progress bar,
 * title text and WebView. inflate builds the view tree and passes its root to bind. bind finds the
 * four views by id in order and stops with a NullPointerException naming the first one absent. The
 * root must be a LinearLayout for the final cast in bind to succeed.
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

public final class ActivityLxPaymentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView pageTitle;

  /**
   * The WebView is bound like any other child; this class applies no settings to it.
   */
  @NonNull
  public final WebView webView;

  private ActivityLxPaymentWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ProgressBar loadingView, @NonNull TextView pageTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loadingView = loadingView;
    this.pageTitle = pageTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxPaymentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxPaymentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attaching, when requested,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lx_payment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxPaymentWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id always holds the id currently being checked, so the code after the block can report which
    // view was missing.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityLxPaymentWebBinding((LinearLayout) rootView, backButton, loadingView,
          pageTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
