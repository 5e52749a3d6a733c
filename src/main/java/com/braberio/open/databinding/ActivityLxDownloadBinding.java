/*
 * Holds typed references to the views of the activity_lx_download layout so callers need no
 * repeated id lookups. Either inflate overload inflates the layout and hands its root to bind.
 * bind can also be called directly on a root that is already inflated. It resolves each of the six
 * required child views by id and builds the immutable binding. A missing child stops the lookups
 * and raises a NullPointerException naming that id, so a binding is never returned with a null
 * view.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ActivityLxDownloadBinding implements ViewBinding {
  /**
   * This is the layout's top view, returned by getRoot. bind casts the root it is given to
   * NestedScrollView, so a root of any other type fails with ClassCastException once all the
   * lookups succeed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView androidButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView iosButton;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ActivityLxDownloadBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView androidButton, @NonNull ImageView backButton, @NonNull TextView iosButton,
      @NonNull ImageView logoView, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.androidButton = androidButton;
    this.backButton = backButton;
    this.iosButton = iosButton;
    this.logoView = logoView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets the parent supply layout parameters
    // without adding the view. When attachToParent is true the view is added right after, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lx_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call. id always holds
    // the id tried last, so the error names the first missing view in the order checked: for
    // example, iosButton when androidButton and backButton were found.
    missingId: {
      id = R.id.androidButton;
      TextView androidButton = ViewBindings.findChildViewById(rootView, id);
      if (androidButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iosButton;
      TextView iosButton = ViewBindings.findChildViewById(rootView, id);
      if (iosButton == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityLxDownloadBinding((NestedScrollView) rootView, androidButton, backButton,
          iosButton, logoView, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
