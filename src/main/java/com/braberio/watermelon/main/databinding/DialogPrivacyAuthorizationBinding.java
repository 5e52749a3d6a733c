/*
 * Binds the dialog_privacy_authorization layout, exposing the title, message, a LinearLayout that
 * holds the buttons, and two BLTextView buttons under a BLConstraintLayout root. Callers use
 * inflate, which creates the tree and calls bind, or call bind on an existing root. bind builds
 * the object only when all five views are found, and otherwise throws with the missing id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class DialogPrivacyAuthorizationBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Typed as BLTextView, not a plain TextView, so attributes specific to that class stay reachable
   * without a cast.
   */
  @NonNull
  public final BLTextView btnCancel;

  @NonNull
  public final BLTextView btnSure;

  /**
   * Found anywhere beneath the root, so the two buttons can sit inside this container and still be
   * bound separately.
   */
  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogPrivacyAuthorizationBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnCancel, @NonNull BLTextView btnSure,
      @NonNull LinearLayout layoutButton, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.layoutButton = layoutButton;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_privacy_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_cancel is checked first, so if both buttons are missing the exception names
      // btn_cancel.
      id = R.id.btn_cancel;
      BLTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      BLTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after the title lookup, the last of the five, succeeds; the cast fails if the
      // root is not a BLConstraintLayout.
      return new DialogPrivacyAuthorizationBinding((BLConstraintLayout) rootView, btnCancel,
          btnSure, layoutButton, tvMessage, tvTitle);
    }
    // Reached only through a break; for a missing tv_message the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
