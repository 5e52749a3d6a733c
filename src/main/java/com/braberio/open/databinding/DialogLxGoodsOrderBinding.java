/*
 * Holds typed references to the fourteen identified views of the dialog_lx_goods_order layout,
 * under a LinearLayout root. Control enters through either inflate overload or directly through
 * bind. bind finds each id below the root in a fixed order and either constructs the instance or
 * throws a NullPointerException naming the first missing id. Fields are final and set only in the
 * private constructor, so one instance always reflects a single bound view tree.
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

/**
 * Holds view references only; whatever text, address or price these views show is set by the code
 * that uses the binding.
 */
public final class DialogLxGoodsOrderBinding implements ViewBinding {
  /**
   * The root view given to bind, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is guaranteed non-null, since bind checks every lookup before the
   * constructor is called.
   */
  @NonNull
  public final LinearLayout addressButton;

  @NonNull
  public final TextView addressDefaultTag;

  @NonNull
  public final TextView addressDetailText;

  @NonNull
  public final LinearLayout addressSection;

  @NonNull
  public final TextView addressTitleText;

  @NonNull
  public final TextView cancelButton;

  /**
   * Typed as EditText, so callers get editing methods, such as getText returning an Editable,
   * without a cast.
   */
  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ImageView paymentAliIcon;

  @NonNull
  public final LinearLayout paymentAliRow;

  @NonNull
  public final ImageView paymentWxIcon;

  @NonNull
  public final LinearLayout paymentWxRow;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalPriceText;

  /**
   * Private, so bind is the only way to build an instance, and it passes in only views it has
   * found.
   */
  private DialogLxGoodsOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressButton, @NonNull TextView addressDefaultTag,
      @NonNull TextView addressDetailText, @NonNull LinearLayout addressSection,
      @NonNull TextView addressTitleText, @NonNull TextView cancelButton,
      @NonNull EditText messageInput, @NonNull ImageView paymentAliIcon,
      @NonNull LinearLayout paymentAliRow, @NonNull ImageView paymentWxIcon,
      @NonNull LinearLayout paymentWxRow, @NonNull TextView submitButton,
      @NonNull TextView titleText, @NonNull TextView totalPriceText) {
    this.rootView = rootView;
    this.addressButton = addressButton;
    this.addressDefaultTag = addressDefaultTag;
    this.addressDetailText = addressDetailText;
    this.addressSection = addressSection;
    this.addressTitleText = addressTitleText;
    this.cancelButton = cancelButton;
    this.messageInput = messageInput;
    this.paymentAliIcon = paymentAliIcon;
    this.paymentAliRow = paymentAliRow;
    this.paymentWxIcon = paymentWxIcon;
    this.paymentWxRow = paymentWxRow;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.totalPriceText = totalPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLxGoodsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root keeps no container layout
    // params until added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLxGoodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the parent argument only lets the inflater produce matching
    // layout params, and the explicit addView below performs any attaching.
    View root = inflater.inflate(R.layout.dialog_lx_goods_order, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLxGoodsOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it still names the view that was
    // missing; with several views missing, the earliest in this order wins, for example
    // addressButton before submitButton.
    missingId: {
      id = R.id.addressButton;
      // findChildViewById returns null when no view below rootView has this id, which sends
      // control to the throw at the end.
      LinearLayout addressButton = ViewBindings.findChildViewById(rootView, id);
      if (addressButton == null) {
        break missingId;
      }

      id = R.id.addressDefaultTag;
      TextView addressDefaultTag = ViewBindings.findChildViewById(rootView, id);
      if (addressDefaultTag == null) {
        break missingId;
      }

      id = R.id.addressDetailText;
      TextView addressDetailText = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailText == null) {
        break missingId;
      }

      id = R.id.addressSection;
      LinearLayout addressSection = ViewBindings.findChildViewById(rootView, id);
      if (addressSection == null) {
        break missingId;
      }

      id = R.id.addressTitleText;
      TextView addressTitleText = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.messageInput;
      // The message input is looked up as EditText, matching the field type that callers read
      // from.
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.paymentAliIcon;
      ImageView paymentAliIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentAliIcon == null) {
        break missingId;
      }

      id = R.id.paymentAliRow;
      LinearLayout paymentAliRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentAliRow == null) {
        break missingId;
      }

      id = R.id.paymentWxIcon;
      ImageView paymentWxIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentWxIcon == null) {
        break missingId;
      }

      id = R.id.paymentWxRow;
      LinearLayout paymentWxRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentWxRow == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalPriceText;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast requires rootView to be a
      // LinearLayout and otherwise throws ClassCastException.
      return new DialogLxGoodsOrderBinding((LinearLayout) rootView, addressButton, addressDefaultTag,
          addressDetailText, addressSection, addressTitleText, cancelButton, messageInput,
          paymentAliIcon, paymentAliRow, paymentWxIcon, paymentWxRow, submitButton, titleText,
          totalPriceText);
    }
    // The reported name has the form "package:type/entry", for example
    // "com.braberio.open:id/submitButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps bind's @NonNull return true for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
