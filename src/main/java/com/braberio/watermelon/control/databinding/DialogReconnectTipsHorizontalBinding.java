/*
 * Binds the dialog_reconnect_tips_horizontal layout, whose root is a BLConstraintLayout holding
 * btnCancel, btnReconnect, btnRestartGame and tvTips as BLTextView plus a plain TextView title.
 * inflate creates the tree and hands it to bind, which finds the five views by id in order and
 * returns the binding, or throws naming the first id not found.
 */
package com.braberio.watermelon.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.control.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class DialogReconnectTipsHorizontalBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final BLTextView btnCancel;

  @NonNull
  public final BLTextView btnReconnect;

  @NonNull
  public final BLTextView btnRestartGame;

  @NonNull
  public final BLTextView tvTips;

  /**
   * tvTitle is the only field typed as plain TextView; the other four views are declared as
   * BLTextView and must be that type at runtime.
   */
  @NonNull
  public final TextView tvTitle;

  private DialogReconnectTipsHorizontalBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLTextView btnCancel, @NonNull BLTextView btnReconnect,
      @NonNull BLTextView btnRestartGame, @NonNull BLTextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReconnect = btnReconnect;
    this.btnRestartGame = btnRestartGame;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReconnectTipsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReconnectTipsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when requested; with a null parent
    // that request throws.
    View root = inflater.inflate(R.layout.dialog_reconnect_tips_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReconnectTipsHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // A missing btn_cancel stops the search at once, so later ids are not checked and id stays
    // btn_cancel for the message.
    missingId: {
      id = R.id.btn_cancel;
      BLTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      BLTextView btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.btn_restart_game;
      BLTextView btnRestartGame = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartGame == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      BLTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The BLConstraintLayout cast is deferred to here, so a root of another type gets through
      // every lookup and only then throws ClassCastException.
      return new DialogReconnectTipsHorizontalBinding((BLConstraintLayout) rootView, btnCancel,
          btnReconnect, btnRestartGame, tvTips, tvTitle);
    }
    // Resolves the stored id to its resource name so the NullPointerException text identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
