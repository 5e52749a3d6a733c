/*
 * Binds the dialog_authentication layout to typed fields, so callers reach its background image,
 * content text, two cards and spacer without their own lookups. A caller either inflates the
 * layout through an inflate overload, which hands the new root to bind, or passes an already
 * inflated root straight to bind. bind resolves every child before it calls the private
 * constructor, so a finished instance holds only non-null views. The first child that is not found
 * stops the binding with an exception that names its id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;
import com.noober.background.view.BLConstraintLayout;

public final class DialogAuthenticationBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView dialogAuthenticationBgIv;

  @NonNull
  public final TextView dialogAuthenticationContentTv;

  @NonNull
  public final CardView dialogAuthenticationLeftCd;

  @NonNull
  public final CardView dialogAuthenticationRightCd;

  @NonNull
  public final Space space;

  private DialogAuthenticationBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView dialogAuthenticationBgIv,
      @NonNull TextView dialogAuthenticationContentTv,
      @NonNull CardView dialogAuthenticationLeftCd,
      @NonNull CardView dialogAuthenticationRightCd, @NonNull Space space) {
    this.rootView = rootView;
    this.dialogAuthenticationBgIv = dialogAuthenticationBgIv;
    this.dialogAuthenticationContentTv = dialogAuthenticationContentTv;
    this.dialogAuthenticationLeftCd = dialogAuthenticationLeftCd;
    this.dialogAuthenticationRightCd = dialogAuthenticationRightCd;
    this.space = space;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; a non-null parent only supplies layout params.
    // addView does the attaching below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthenticationBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.dialog_authentication_bg_iv;
      ImageView dialogAuthenticationBgIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationBgIv == null) {
        break missingId;
      }

      id = R.id.dialog_authentication_content_tv;
      TextView dialogAuthenticationContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_authentication_left_cd;
      CardView dialogAuthenticationLeftCd = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationLeftCd == null) {
        break missingId;
      }

      id = R.id.dialog_authentication_right_cd;
      CardView dialogAuthenticationRightCd = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationRightCd == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // layout root is not a BLConstraintLayout.
      return new DialogAuthenticationBinding((BLConstraintLayout) rootView,
          dialogAuthenticationBgIv, dialogAuthenticationContentTv, dialogAuthenticationLeftCd,
          dialogAuthenticationRightCd, space);
    }
    // Runs only after a break. If the content text is absent, id still holds
    // R.id.dialog_authentication_content_tv, and the message ends with that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
