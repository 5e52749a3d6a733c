/*
 * Gives typed access to the four named views of dialog_lx_home_new_user_entry, under a
 * LinearLayout root. inflate builds the tree and calls bind. bind looks up each id in order and
 * returns an instance only if all are found, throwing with the first missing id otherwise.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * 首页新用户入口弹窗 ViewBinding 类。<br>
 * 对应布局文件：res/layout/dialog_lx_home_new_user_entry.xml
 */
public final class DialogLxHomeNewUserEntryBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Only bind calls this, after confirming each view is non-null.
   */
  private DialogLxHomeNewUserEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bannerImage, @NonNull TextView cancelButton, @NonNull ImageView closeButton,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLxHomeNewUserEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxHomeNewUserEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the generated layout params; if attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_lx_home_new_user_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxHomeNewUserEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break bypasses the return, so id at the throw names the first view not found, checked in
    // the order bannerImage, cancelButton, closeButton, confirmButton.
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new DialogLxHomeNewUserEntryBinding((LinearLayout) rootView, bannerImage, cancelButton,
          closeButton, confirmButton);
    }
    // The name reads "package:type/entry", for example "com.braberio.open:id/confirmButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
