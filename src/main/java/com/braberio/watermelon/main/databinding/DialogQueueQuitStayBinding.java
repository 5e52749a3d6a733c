/*
 * Holds typed references to the eight child views of the dialog_queue_quit_stay layout under a
 * ConstraintLayout root. Both inflate overloads end in bind, which also accepts a root inflated
 * elsewhere. bind checks each id in turn and builds the holder only if every view exists.
 * Otherwise it throws with the resource name of the first view it could not find.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

public final class DialogQueueQuitStayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUserCard;

  /**
   * Matched by id among the root's descendants only. It is therefore a different ConstraintLayout
   * from rootView, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout dialogRootLayout;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final FrameLayout layoutAdBanner;

  /**
   * Declared as Space rather than View, so the view under space_bottom must be a Space or the
   * lookup's cast fails.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogQueueQuitStayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnUserCard,
      @NonNull ConstraintLayout dialogRootLayout, @NonNull ImageView ivCloseDialog,
      @NonNull FrameLayout layoutAdBanner, @NonNull Space spaceBottom, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUserCard = btnUserCard;
    this.dialogRootLayout = dialogRootLayout;
    this.ivCloseDialog = ivCloseDialog;
    this.layoutAdBanner = layoutAdBanner;
    this.spaceBottom = spaceBottom;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueQuitStayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueQuitStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root rather than parent. parent is still
    // used for LayoutParams, and the manual addView below needs it non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_queue_quit_stay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueueQuitStayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps past the return to the throw with id left at the view being sought.
    // Views are checked in alphabetical id order, btn_cancel first and tv_title last.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_user_card;
      TextView btnUserCard = ViewBindings.findChildViewById(rootView, id);
      if (btnUserCard == null) {
        break missingId;
      }

      id = R.id.dialog_root_layout;
      ConstraintLayout dialogRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.layout_ad_banner;
      FrameLayout layoutAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdBanner == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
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

      // All eight views were found; the cast expects a ConstraintLayout root.
      return new DialogQueueQuitStayBinding((ConstraintLayout) rootView, btnCancel, btnUserCard,
          dialogRootLayout, ivCloseDialog, layoutAdBanner, spaceBottom, tvMessage, tvTitle);
    }
    // Example: if btn_cancel is present but btn_user_card is not, the message ends with
    // package:id/btn_user_card, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
