/*
 * Maps the dialog_lx_game_apply layout onto typed fields under a LinearLayout root: an ImageView,
 * three EditText inputs and a TextView. Either inflate overload inflates the layout and passes the
 * result to bind, which collects the five views by ID. Any absent view aborts with a
 * NullPointerException that names it, so a returned binding always has every field set.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxGameApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText gameNameInput;

  @NonNull
  public final EditText linkInput;

  @NonNull
  public final EditText reasonInput;

  @NonNull
  public final TextView submitButton;

  /**
   * Takes the views in alphabetical field order, the same order in which bind checks them.
   */
  private DialogLxGameApplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull EditText gameNameInput, @NonNull EditText linkInput, @NonNull EditText reasonInput,
      @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.gameNameInput = gameNameInput;
    this.linkInput = linkInput;
    this.reasonInput = reasonInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLxGameApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds the root wherever
    // it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxGameApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lx_game_apply, parent, false);
    // Attachment happens here rather than in the inflater, because inflating with attachToRoot
    // true would return the parent instead of the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxGameApplyBinding bind(@NonNull View rootView) {
    int id;
    // Example: if linkInput is missing, closeButton and gameNameInput are found first. The break
    // then happens with id = R.id.linkInput, and reasonInput and submitButton are never searched.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.gameNameInput;
      EditText gameNameInput = ViewBindings.findChildViewById(rootView, id);
      if (gameNameInput == null) {
        break missingId;
      }

      id = R.id.linkInput;
      EditText linkInput = ViewBindings.findChildViewById(rootView, id);
      if (linkInput == null) {
        break missingId;
      }

      id = R.id.reasonInput;
      EditText reasonInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new DialogLxGameApplyBinding((LinearLayout) rootView, closeButton, gameNameInput,
          linkInput, reasonInput, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no binding with a null field can escape bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
