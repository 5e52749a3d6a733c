/*
 * Maps the dialog_home_advert layout to two image-view fields under a LinearLayout root; instances
 * come only from inflate or bind, and bind fails fast if either image is absent.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

/**
 * 首页广告弹窗：广告图 + 关闭图标。
 */
public final class DialogHomeAdvertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdvertClose;

  @NonNull
  public final ImageView ivAdvertImage;

  private DialogHomeAdvertBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdvertClose, @NonNull ImageView ivAdvertImage) {
    this.rootView = rootView;
    this.ivAdvertClose = ivAdvertClose;
    this.ivAdvertImage = ivAdvertImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; attaching happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeAdvertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close icon is checked first, so if both images are missing the exception names
      // ivAdvertClose.
      id = R.id.ivAdvertClose;
      ImageView ivAdvertClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertClose == null) {
        break missingId;
      }

      id = R.id.ivAdvertImage;
      ImageView ivAdvertImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new DialogHomeAdvertBinding((LinearLayout) rootView, ivAdvertClose, ivAdvertImage);
    }
    // Reached only by a break; the message carries the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
