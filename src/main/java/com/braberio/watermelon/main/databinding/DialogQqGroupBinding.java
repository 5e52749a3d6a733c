/*
 * Holds typed references to the four child views of the dialog_qq_group layout. The inflate
 * overloads inflate that layout and hand its root to bind, and bind can also be given a root
 * inflated elsewhere. bind looks up each view by id in a fixed order and builds the holder only
 * when every one is found. Otherwise it throws, naming the first id it could not find.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;
import com.noober.background.view.BLTextView;

public final class DialogQqGroupBinding implements ViewBinding {
  /**
   * Not exposed as a field; getRoot returns it with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnAddQqGroup;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvQqGroupNumber;

  private DialogQqGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnAddQqGroup, @NonNull ImageView ivCloseDialog,
      @NonNull ImageView ivQrCode, @NonNull TextView tvQqGroupNumber) {
    this.rootView = rootView;
    this.btnAddQqGroup = btnAddQqGroup;
    this.ivCloseDialog = ivCloseDialog;
    this.ivQrCode = ivQrCode;
    this.tvQqGroupNumber = tvQqGroupNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQqGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to build LayoutParams from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQqGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's own root; with attach set it
    // would return the parent instead. The parent still supplies LayoutParams. Attaching is done
    // by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_qq_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQqGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block with id still set to the view just sought. That skips
    // the return and reaches the throw, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.btn_add_qq_group;
      BLTextView btnAddQqGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddQqGroup == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_qq_group_number;
      TextView tvQqGroupNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQqGroupNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new DialogQqGroupBinding((ConstraintLayout) rootView, btnAddQqGroup, ivCloseDialog,
          ivQrCode, tvQqGroupNumber);
    }
    // Example: if btn_add_qq_group is found but iv_close_dialog is not, id is
    // R.id.iv_close_dialog. The message then ends with package:id/iv_close_dialog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
