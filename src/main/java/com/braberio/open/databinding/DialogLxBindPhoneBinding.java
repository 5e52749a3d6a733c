/*
 * Binds the five views of the dialog_lx_bind_phone layout to typed final fields: two EditText
 * inputs and three TextView buttons under a LinearLayout root. Both inflate overloads end in bind,
 * and bind can also be called on a root inflated elsewhere. bind looks up each view by ID and
 * builds the object only when all five exist, so every field is non-null on any instance.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView sendCodeButton;

  /**
   * Private, so bind is the only way to create an instance, and the non-null guarantee rests on
   * bind's checks.
   */
  private DialogLxBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton,
      @NonNull EditText codeInput, @NonNull TextView confirmButton, @NonNull EditText phoneInput,
      @NonNull TextView sendCodeButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.codeInput = codeInput;
    this.confirmButton = confirmButton;
    this.phoneInput = phoneInput;
    this.sendCodeButton = sendCodeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLxBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call returns the layout's root rather than parent; a given
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_lx_bind_phone, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, so callers must
      // pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view. If codeInput is absent, the message names codeInput even when later views are
    // missing too.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.sendCodeButton;
      TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      return new DialogLxBindPhoneBinding((LinearLayout) rootView, cancelButton, codeInput,
          confirmButton, phoneInput, sendCodeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
