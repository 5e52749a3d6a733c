/*
 * Binds the dialog_remote_reconnect layout: a BLLinearLayout root with cancel and reconnect
 * BLTextViews, an ImageView and a TextView for the message. inflate builds the tree from the
 * layout and passes its root to bind. bind fetches the four children in order and then either
 * returns a binding with every field set or throws, naming the first missing id.
 */
package com.braberio.watermelon.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.detail.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogRemoteReconnectBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLTextView btnCancelConnect;

  @NonNull
  public final BLTextView btnReconnect;

  @NonNull
  public final ImageView ivDialogImg;

  /**
   * Declared as TextView although its name has the iv prefix; bind looks it up under
   * iv_dialog_message.
   */
  @NonNull
  public final TextView ivDialogMessage;

  private DialogRemoteReconnectBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLTextView btnCancelConnect, @NonNull BLTextView btnReconnect,
      @NonNull ImageView ivDialogImg, @NonNull TextView ivDialogMessage) {
    this.rootView = rootView;
    this.btnCancelConnect = btnCancelConnect;
    this.btnReconnect = btnReconnect;
    this.ivDialogImg = ivDialogImg;
    this.ivDialogMessage = ivDialogMessage;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteReconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own root; the next step attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_remote_reconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteReconnectBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id on the failing view, while success returns
    // from inside it. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.btn_cancel_connect;
      BLTextView btnCancelConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelConnect == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      BLTextView btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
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

      return new DialogRemoteReconnectBinding((BLLinearLayout) rootView, btnCancelConnect,
          btnReconnect, ivDialogImg, ivDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
