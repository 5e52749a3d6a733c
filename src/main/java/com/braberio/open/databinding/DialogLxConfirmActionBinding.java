/*
 * Gives typed access to the four TextViews of the dialog_lx_confirm_action layout under a
 * LinearLayout root: two buttons, a message text and a title text. Callers either inflate through
 * one of the inflate methods, which delegate to bind, or bind an existing root directly. bind
 * fails fast with a NullPointerException naming the missing ID rather than returning a partly
 * filled binding.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxConfirmActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelButton;

  @NonNull
  public final TextView dialogConfirmButton;

  @NonNull
  public final TextView dialogMessageText;

  @NonNull
  public final TextView dialogTitleText;

  private DialogLxConfirmActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelButton, @NonNull TextView dialogConfirmButton,
      @NonNull TextView dialogMessageText, @NonNull TextView dialogTitleText) {
    this.rootView = rootView;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogConfirmButton = dialogConfirmButton;
    this.dialogMessageText = dialogMessageText;
    this.dialogTitleText = dialogTitleText;
  }

  /**
   * Returns the same root that was passed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLxConfirmActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxConfirmActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps root pointing at the layout's top
    // view, which bind needs for its cast.
    View root = inflater.inflate(R.layout.dialog_lx_confirm_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxConfirmActionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: cancel, confirm, message, title. The first null breaks out of
    // the labeled block, skipping the constructor, and reaches the throw with id still set to that
    // view's ID.
    missingId: {
      id = R.id.dialogCancelButton;
      TextView dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = R.id.dialogConfirmButton;
      TextView dialogConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.dialogMessageText;
      TextView dialogMessageText = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessageText == null) {
        break missingId;
      }

      id = R.id.dialogTitleText;
      TextView dialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleText == null) {
        break missingId;
      }

      return new DialogLxConfirmActionBinding((LinearLayout) rootView, dialogCancelButton,
          dialogConfirmButton, dialogMessageText, dialogTitleText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
