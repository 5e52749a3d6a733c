/*
 * Wraps the dialog_lx_exchange_success layout, whose root is a FrameLayout, and exposes four
 * TextViews and a nested FrameLayout as final fields. Instances come only from bind, reached
 * directly or through either inflate overload, and bind returns only after finding all five views.
 * The class holds view references and nothing else, so the only rule is to create it through these
 * factory methods.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxExchangeSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView successBtnCancel;

  @NonNull
  public final TextView successBtnConfirm;

  @NonNull
  public final TextView successDesc;

  /**
   * Declared as FrameLayout, so bind assigns the lookup result to that type. If the view with this
   * ID is of another class, the assignment fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final FrameLayout successIconRing;

  @NonNull
  public final TextView successTitle;

  /**
   * Only stores views that bind has already verified; it does no lookup or checking of its own.
   */
  private DialogLxExchangeSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull TextView successBtnCancel, @NonNull TextView successBtnConfirm,
      @NonNull TextView successDesc, @NonNull FrameLayout successIconRing,
      @NonNull TextView successTitle) {
    this.rootView = rootView;
    this.successBtnCancel = successBtnCancel;
    this.successBtnConfirm = successBtnConfirm;
    this.successDesc = successDesc;
    this.successIconRing = successIconRing;
    this.successTitle = successTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLxExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxExchangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attachment, if requested, is done below by addView,
    // so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.dialog_lx_exchange_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxExchangeSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it identifies exactly the view whose
    // lookup returned null.
    missingId: {
      id = R.id.successBtnCancel;
      TextView successBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (successBtnCancel == null) {
        break missingId;
      }

      id = R.id.successBtnConfirm;
      TextView successBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (successBtnConfirm == null) {
        break missingId;
      }

      id = R.id.successDesc;
      TextView successDesc = ViewBindings.findChildViewById(rootView, id);
      if (successDesc == null) {
        break missingId;
      }

      id = R.id.successIconRing;
      FrameLayout successIconRing = ViewBindings.findChildViewById(rootView, id);
      if (successIconRing == null) {
        break missingId;
      }

      id = R.id.successTitle;
      TextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires rootView to be a FrameLayout;
      // otherwise ClassCastException is thrown here.
      return new DialogLxExchangeSuccessBinding((FrameLayout) rootView, successBtnCancel,
          successBtnConfirm, successDesc, successIconRing, successTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
