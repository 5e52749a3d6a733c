/*
 * Binds the dialog_cloud_game_reconnect layout to typed fields: a BLConstraintLayout root holding
 * two CardView buttons, two ImageViews, a TextView and a Space. Callers can inflate the layout,
 * which then calls bind on the new root, or they can call bind on a root they already have. bind
 * looks up the six children in a fixed order and builds the object only when all of them are
 * found; otherwise it throws, naming the first missing id.
 */
package com.braberio.watermelon.detail.databinding;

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

import com.braberio.watermelon.detail.R;
import com.noober.background.view.BLConstraintLayout;

public final class DialogCloudGameReconnectBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final CardView btnBackReconnect;

  @NonNull
  public final CardView btnSwitch;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final ImageView ivDialogImg;

  /**
   * Declared as TextView despite the iv prefix; bind looks it up under iv_dialog_message.
   */
  @NonNull
  public final TextView ivDialogMessage;

  @NonNull
  public final Space space;

  private DialogCloudGameReconnectBinding(@NonNull BLConstraintLayout rootView,
      @NonNull CardView btnBackReconnect, @NonNull CardView btnSwitch,
      @NonNull ImageView ivDialogClose, @NonNull ImageView ivDialogImg,
      @NonNull TextView ivDialogMessage, @NonNull Space space) {
    this.rootView = rootView;
    this.btnBackReconnect = btnBackReconnect;
    this.btnSwitch = btnSwitch;
    this.ivDialogClose = ivDialogClose;
    this.ivDialogImg = ivDialogImg;
    this.ivDialogMessage = ivDialogMessage;
    this.space = space;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudGameReconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudGameReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // left to the next step, so the inflater returns the layout's own root and not the parent.
    // Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cloud_game_reconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudGameReconnectBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_back_reconnect;
      CardView btnBackReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnBackReconnect == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      CardView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_dialog_img;
      ImageView ivDialogImg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogImg == null) {
        break missingId;
      }

      id = R.id.iv_dialog_message;
      TextView ivDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogMessage == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast requires the layout root to be a BLConstraintLayout.
      return new DialogCloudGameReconnectBinding((BLConstraintLayout) rootView, btnBackReconnect,
          btnSwitch, ivDialogClose, ivDialogImg, ivDialogMessage, space);
    }
    // Reached only through a break: the failed id becomes a resource name such as
    // package:id/btn_switch for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
