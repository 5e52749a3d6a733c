/*
 * Binds the dialog_insufficient_balance_normal layout to typed fields. The root is a
 * ConstraintLayout holding a CardView cancel button, a FrameLayout pay button, an inner
 * ConstraintLayout container, an ImageView and three TextViews. inflate builds the tree and passes
 * its root to bind, and bind can also wrap a root inflated elsewhere. bind resolves all seven
 * children in a fixed order, and the private constructor runs only once every one has been found,
 * so no public field is null.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.detail.R;

public final class DialogInsufficientBalanceNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final FrameLayout btnToPay;

  /**
   * Found by a lookup below the root, so this is a different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivDialogImg;

  @NonNull
  public final TextView tvDialogMsg;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvPositiveBtn;

  private DialogInsufficientBalanceNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCancel, @NonNull FrameLayout btnToPay,
      @NonNull ConstraintLayout container, @NonNull ImageView ivDialogImg,
      @NonNull TextView tvDialogMsg, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvPositiveBtn) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnToPay = btnToPay;
    this.container = container;
    this.ivDialogImg = ivDialogImg;
    this.tvDialogMsg = tvDialogMsg;
    this.tvDialogTitle = tvDialogTitle;
    this.tvPositiveBtn = tvPositiveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInsufficientBalanceNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached and with no parent, so the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInsufficientBalanceNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root and not parent.
    // Attaching, if requested, is done next and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_insufficient_balance_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInsufficientBalanceNormalBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still identifies the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_to_pay;
      FrameLayout btnToPay = ViewBindings.findChildViewById(rootView, id);
      if (btnToPay == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_dialog_img;
      ImageView ivDialogImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogImg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView tvDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMsg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_positive_btn;
      TextView tvPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveBtn == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogInsufficientBalanceNormalBinding((ConstraintLayout) rootView, btnCancel,
          btnToPay, container, ivDialogImg, tvDialogMsg, tvDialogTitle, tvPositiveBtn);
    }
    // Runs only after a break. For example, if btn_to_pay is missing, the message ends in that
    // view's resource name, and the four views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
