/*
 * Binds the dialog_authentication_result layout, turning a card, an image, a text view and a
 * spacer into public final fields of one object. inflate builds the view tree and passes its root
 * to bind. Only bind checks the children and calls the private constructor, so no instance can
 * exist with a missing view.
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

public final class DialogAuthenticationResultBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final CardView dialogAuthenticationResultCd;

  @NonNull
  public final ImageView dialogAuthenticationResultIv;

  @NonNull
  public final TextView dialogAuthenticationResultTv;

  @NonNull
  public final Space space;

  private DialogAuthenticationResultBinding(@NonNull BLConstraintLayout rootView,
      @NonNull CardView dialogAuthenticationResultCd,
      @NonNull ImageView dialogAuthenticationResultIv,
      @NonNull TextView dialogAuthenticationResultTv, @NonNull Space space) {
    this.rootView = rootView;
    this.dialogAuthenticationResultCd = dialogAuthenticationResultCd;
    this.dialogAuthenticationResultIv = dialogAuthenticationResultIv;
    this.dialogAuthenticationResultTv = dialogAuthenticationResultTv;
    this.space = space;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthenticationResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are not applied until the view is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthenticationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_authentication_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthenticationResultBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order; the first one that returns null breaks out, and the later
    // ones are skipped.
    missingId: {
      id = R.id.dialog_authentication_result_cd;
      CardView dialogAuthenticationResultCd = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationResultCd == null) {
        break missingId;
      }

      id = R.id.dialog_authentication_result_iv;
      ImageView dialogAuthenticationResultIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationResultIv == null) {
        break missingId;
      }

      id = R.id.dialog_authentication_result_tv;
      TextView dialogAuthenticationResultTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAuthenticationResultTv == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The constructor runs only after every lookup succeeds; the cast fails if the layout root
      // is not a BLConstraintLayout.
      return new DialogAuthenticationResultBinding((BLConstraintLayout) rootView,
          dialogAuthenticationResultCd, dialogAuthenticationResultIv, dialogAuthenticationResultTv,
          space);
    }
    // Suppose the card and the image exist but the text view does not. The third check breaks with
    // id set to R.id.dialog_authentication_result_tv, that name is reported, and the spacer is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
