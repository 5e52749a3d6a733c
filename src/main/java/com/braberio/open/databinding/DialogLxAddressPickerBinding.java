/*
 * Binds the views of the dialog_lx_address_picker layout to typed fields. The layout holds a list
 * tab and an editor tab, each with a button and an indicator view. Both inflate overloads inflate
 * the layout and hand its root to bind. bind resolves fifteen required IDs in a fixed order and
 * passes them to the private constructor. It throws at the first ID it cannot find, so a partial
 * binding is never returned.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class DialogLxAddressPickerBinding implements ViewBinding {
  /**
   * Returned by getRoot as the LinearLayout that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final LinearLayout addressListContainer;

  @NonNull
  public final ScrollView addressListScroll;

  @NonNull
  public final TextView cancelEditButton;

  @NonNull
  public final TextView closeButton;

  /**
   * A SwitchCompat from AppCompat, so the view under this ID must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final SwitchCompat defaultCheck;

  @NonNull
  public final ScrollView editorScroll;

  @NonNull
  public final TextView editorTabButton;

  /**
   * Typed only as View, so bind accepts any view class under this ID and checks nothing beyond its
   * presence.
   */
  @NonNull
  public final View editorTabIndicator;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView listTabButton;

  /**
   * Like editorTabIndicator, any view class satisfies this lookup.
   */
  @NonNull
  public final View listTabIndicator;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView saveButton;

  /**
   * Private, so instances come only from bind. The parameter order must line up with the argument
   * list at the end of bind.
   */
  private DialogLxAddressPickerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressInput, @NonNull LinearLayout addressListContainer,
      @NonNull ScrollView addressListScroll, @NonNull TextView cancelEditButton,
      @NonNull TextView closeButton, @NonNull SwitchCompat defaultCheck,
      @NonNull ScrollView editorScroll, @NonNull TextView editorTabButton,
      @NonNull View editorTabIndicator, @NonNull TextView emptyText,
      @NonNull TextView listTabButton, @NonNull View listTabIndicator,
      @NonNull EditText nameInput, @NonNull EditText phoneInput, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.addressListContainer = addressListContainer;
    this.addressListScroll = addressListScroll;
    this.cancelEditButton = cancelEditButton;
    this.closeButton = closeButton;
    this.defaultCheck = defaultCheck;
    this.editorScroll = editorScroll;
    this.editorTabButton = editorTabButton;
    this.editorTabIndicator = editorTabIndicator;
    this.emptyText = emptyText;
    this.listTabButton = listTabButton;
    this.listTabIndicator = listTabIndicator;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLxAddressPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxAddressPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent, which is
    // what bind must search.
    View root = inflater.inflate(R.layout.dialog_lx_address_picker, parent, false);
    // If the flag is true, parent must not be null, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxAddressPickerBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the ID that was not found.
    int id;
    // Any failed lookup breaks out here. The return runs only when all fifteen views are present.
    missingId: {
      id = R.id.addressInput;
      // findChildViewById searches the children of rootView. It returns null when the ID is
      // absent, and a view of the wrong class fails the cast here.
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.addressListContainer;
      LinearLayout addressListContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressListContainer == null) {
        break missingId;
      }

      id = R.id.addressListScroll;
      ScrollView addressListScroll = ViewBindings.findChildViewById(rootView, id);
      if (addressListScroll == null) {
        break missingId;
      }

      id = R.id.cancelEditButton;
      TextView cancelEditButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.defaultCheck;
      SwitchCompat defaultCheck = ViewBindings.findChildViewById(rootView, id);
      if (defaultCheck == null) {
        break missingId;
      }

      id = R.id.editorScroll;
      ScrollView editorScroll = ViewBindings.findChildViewById(rootView, id);
      if (editorScroll == null) {
        break missingId;
      }

      id = R.id.editorTabButton;
      TextView editorTabButton = ViewBindings.findChildViewById(rootView, id);
      if (editorTabButton == null) {
        break missingId;
      }

      id = R.id.editorTabIndicator;
      // Declared as View, so this lookup fails only when the ID is absent, never on the view's
      // class.
      View editorTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (editorTabIndicator == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.listTabButton;
      TextView listTabButton = ViewBindings.findChildViewById(rootView, id);
      if (listTabButton == null) {
        break missingId;
      }

      id = R.id.listTabIndicator;
      View listTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (listTabIndicator == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogLxAddressPickerBinding((LinearLayout) rootView, addressInput,
          addressListContainer, addressListScroll, cancelEditButton, closeButton, defaultCheck,
          editorScroll, editorTabButton, editorTabIndicator, emptyText, listTabButton,
          listTabIndicator, nameInput, phoneInput, saveButton);
    }
    // Converts the failed ID to its resource name for the message. For example, with emptyText and
    // saveButton both absent, the checks stop at emptyText and only it is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
