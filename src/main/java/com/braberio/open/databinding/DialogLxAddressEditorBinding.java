/*
 * Binds the views of the dialog_lx_address_editor layout to typed fields for use by its caller.
 * The inflate overloads inflate the layout and delegate to bind. bind resolves seven required IDs
 * in a fixed order and passes them to the private constructor. Otherwise it throws, naming the
 * first ID it could not find.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxAddressEditorBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, which is the class bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final TextView cancelButton;

  /**
   * Typed as CheckBox, so a differently typed view under this ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final CheckBox defaultCheck;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so only bind creates instances, and only after every view has been confirmed present.
   */
  private DialogLxAddressEditorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressInput, @NonNull TextView cancelButton,
      @NonNull CheckBox defaultCheck, @NonNull EditText nameInput, @NonNull EditText phoneInput,
      @NonNull TextView saveButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.cancelButton = cancelButton;
    this.defaultCheck = defaultCheck;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.saveButton = saveButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLxAddressEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxAddressEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root and never the parent.
    View root = inflater.inflate(R.layout.dialog_lx_address_editor, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxAddressEditorBinding bind(@NonNull View rootView) {
    // Each step assigns the ID before looking it up, so after a break id identifies the missing
    // view.
    int id;
    // A break skips the return, so the constructor runs only once all seven lookups have
    // succeeded.
    missingId: {
      id = R.id.addressInput;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.defaultCheck;
      CheckBox defaultCheck = ViewBindings.findChildViewById(rootView, id);
      if (defaultCheck == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogLxAddressEditorBinding((LinearLayout) rootView, addressInput, cancelButton,
          defaultCheck, nameInput, phoneInput, saveButton, titleText);
    }
    // getResourceName gives the ID's resource name. If both nameInput and saveButton were absent,
    // nameInput is checked first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
