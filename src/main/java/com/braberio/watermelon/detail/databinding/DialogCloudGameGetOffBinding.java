/*
 * Binds the five child views of the dialog_cloud_game_get_off layout to typed fields under a
 * BLConstraintLayout root. inflate builds the tree and leaves the checks to bind. bind looks up
 * the ids in order and builds the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class DialogCloudGameGetOffBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final CardView btnDisconnectCloudGame;

  @NonNull
  public final CardView btnReconnectCloudGame;

  @NonNull
  public final ImageView ivDialogImg;

  /**
   * A TextView found by R.id.iv_dialog_message, not by R.id.tv_dialog_message. The view at that id
   * must be a TextView or a subclass.
   */
  @NonNull
  public final TextView ivDialogMessage;

  /**
   * Also a required lookup: a missing space view fails bind like any other, even though it draws
   * nothing.
   */
  @NonNull
  public final Space space;

  /**
   * Reached only from bind after all five lookups succeed, with the arguments in field order.
   */
  private DialogCloudGameGetOffBinding(@NonNull BLConstraintLayout rootView,
      @NonNull CardView btnDisconnectCloudGame, @NonNull CardView btnReconnectCloudGame,
      @NonNull ImageView ivDialogImg, @NonNull TextView ivDialogMessage, @NonNull Space space) {
    this.rootView = rootView;
    this.btnDisconnectCloudGame = btnDisconnectCloudGame;
    this.btnReconnectCloudGame = btnReconnectCloudGame;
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
  public static DialogCloudGameGetOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudGameGetOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a parent is required, and bind gets the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_cloud_game_get_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudGameGetOffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Lookups run from btn_disconnect_cloud_game first to space last. The first null breaks out
    // and keeps that id for the message.
    missingId: {
      id = R.id.btn_disconnect_cloud_game;
      CardView btnDisconnectCloudGame = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnectCloudGame == null) {
        break missingId;
      }

      id = R.id.btn_reconnect_cloud_game;
      CardView btnReconnectCloudGame = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnectCloudGame == null) {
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

      // The cast throws ClassCastException if the layout's top view is not a BLConstraintLayout.
      return new DialogCloudGameGetOffBinding((BLConstraintLayout) rootView, btnDisconnectCloudGame,
          btnReconnectCloudGame, ivDialogImg, ivDialogMessage, space);
    }
    // getResourceName turns the kept id into a readable name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
