/*
 * Binds the dialog_platform_notice layout, holding the title, body, confirm button, close icon and
 * an inner container as fields. inflate creates the tree and passes its root to bind, which fills
 * the fields through the private constructor only after every lookup succeeds.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

/**
 * 平台全局通告弹窗。
 */
public final class DialogPlatformNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a TextView even though it serves as the confirm control, so click handling attaches
   * to a TextView.
   */
  @NonNull
  public final TextView btnNoticeConfirm;

  @NonNull
  public final ImageView ivNoticeClose;

  /**
   * This is a LinearLayout inside the layout, separate from the FrameLayout that getRoot returns,
   * because lookups never match the root itself.
   */
  @NonNull
  public final LinearLayout noticeRoot;

  @NonNull
  public final TextView tvNoticeBody;

  @NonNull
  public final TextView tvNoticeTitle;

  private DialogPlatformNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnNoticeConfirm, @NonNull ImageView ivNoticeClose,
      @NonNull LinearLayout noticeRoot, @NonNull TextView tvNoticeBody,
      @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.btnNoticeConfirm = btnNoticeConfirm;
    this.ivNoticeClose = ivNoticeClose;
    this.noticeRoot = noticeRoot;
    this.tvNoticeBody = tvNoticeBody;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlatformNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlatformNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_platform_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlatformNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The confirm button is checked first, so when several views are missing the error names
      // btnNoticeConfirm.
      id = R.id.btnNoticeConfirm;
      TextView btnNoticeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnNoticeConfirm == null) {
        break missingId;
      }

      id = R.id.ivNoticeClose;
      ImageView ivNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeClose == null) {
        break missingId;
      }

      id = R.id.noticeRoot;
      LinearLayout noticeRoot = ViewBindings.findChildViewById(rootView, id);
      if (noticeRoot == null) {
        break missingId;
      }

      id = R.id.tvNoticeBody;
      TextView tvNoticeBody = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeBody == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a FrameLayout.
      return new DialogPlatformNoticeBinding((FrameLayout) rootView, btnNoticeConfirm,
          ivNoticeClose, noticeRoot, tvNoticeBody, tvNoticeTitle);
    }
    // If only the body is absent, id holds R.id.tvNoticeBody, the title is never looked up, and
    // that body id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
