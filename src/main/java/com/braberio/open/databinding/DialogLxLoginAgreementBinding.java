/*
 * Exposes the four child views of the dialog_lx_login_agreement layout, with a LinearLayout root,
 * through a fixed set of fields. The inflate overloads feed bind, which requires all four ids to
 * be present before it builds the holder. Otherwise it throws a NullPointerException that names
 * the first missing view.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxLoginAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once from a lookup that bind null-checks, like every other view field here.
   */
  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView privacyAgreementLink;

  @NonNull
  public final TextView userAgreementLink;

  private DialogLxLoginAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeButton, @NonNull TextView cancelButton,
      @NonNull TextView privacyAgreementLink, @NonNull TextView userAgreementLink) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.cancelButton = cancelButton;
    this.privacyAgreementLink = privacyAgreementLink;
    this.userAgreementLink = userAgreementLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLxLoginAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxLoginAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even with a parent the inflater is told not to attach, so any attach happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lx_login_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxLoginAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break reports the right view. If
    // privacyAgreementLink were absent, agreeButton and cancelButton would be found and id would
    // hold R.id.privacyAgreementLink at the break.
    missingId: {
      id = R.id.agreeButton;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.privacyAgreementLink;
      TextView privacyAgreementLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementLink == null) {
        break missingId;
      }

      id = R.id.userAgreementLink;
      TextView userAgreementLink = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLink == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, and any other type throws ClassCastException.
      return new DialogLxLoginAgreementBinding((LinearLayout) rootView, agreeButton, cancelButton,
          privacyAgreementLink, userAgreementLink);
    }
    // Turns the failed id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
