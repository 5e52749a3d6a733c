/*
 * Binds the activity_lx_auth_action layout, whose root is a NestedScrollView, to sixteen typed
 * final fields. These cover the phone, password and code inputs, the send-code and action
 * controls, the agreement row and its two links, the header and the footer texts. inflate builds
 * the tree detached, adds it to the parent on request, and then calls bind. bind looks up each
 * child by id in alphabetical order and returns a binding only when every one is present.
 * Otherwise it throws a NullPointerException naming the first absent id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class ActivityLxAuthActionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Bound as a TextView, not a Button, so a click handler must be attached to this TextView.
   */
  @NonNull
  public final TextView actionButton;

  /**
   * A LinearLayout has no checked state of its own; the check is shown through agreementCheckIcon
   * and must be tracked by the code that uses this binding.
   */
  @NonNull
  public final LinearLayout agreementCheck;

  @NonNull
  public final ImageView agreementCheckIcon;

  @NonNull
  public final LinearLayout agreementContainer;

  @NonNull
  public final ImageView authLogo;

  @NonNull
  public final ImageView backButton;

  /**
   * codeInput, passwordInput and phoneInput are all required by bind, so the layout must contain
   * all three, whichever of them a screen actually shows.
   */
  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView footerActionText;

  @NonNull
  public final TextView footerPrefixText;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView privacyAgreementLink;

  /**
   * Like actionButton, this is a plain TextView that the caller makes clickable.
   */
  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userAgreementLink;

  private ActivityLxAuthActionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView actionButton, @NonNull LinearLayout agreementCheck,
      @NonNull ImageView agreementCheckIcon, @NonNull LinearLayout agreementContainer,
      @NonNull ImageView authLogo, @NonNull ImageView backButton, @NonNull EditText codeInput,
      @NonNull TextView footerActionText, @NonNull TextView footerPrefixText,
      @NonNull EditText passwordInput, @NonNull EditText phoneInput,
      @NonNull TextView privacyAgreementLink, @NonNull TextView sendCodeButton,
      @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextView userAgreementLink) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.agreementCheck = agreementCheck;
    this.agreementCheckIcon = agreementCheckIcon;
    this.agreementContainer = agreementContainer;
    this.authLogo = authLogo;
    this.backButton = backButton;
    this.codeInput = codeInput;
    this.footerActionText = footerActionText;
    this.footerPrefixText = footerPrefixText;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.privacyAgreementLink = privacyAgreementLink;
    this.sendCodeButton = sendCodeButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.userAgreementLink = userAgreementLink;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLxAuthActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the returned root is not attached anywhere, and the caller is
    // responsible for adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxAuthActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's root, which bind needs.
    // The parent, when given, only supplies layout params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.activity_lx_auth_action, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxAuthActionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Sixteen lookups run in field order; the first null ends the block with id still set to that
    // view's id.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById searches only beneath rootView; a root that itself carries one of these
      // ids would not match.
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.agreementCheck;
      LinearLayout agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.agreementCheckIcon;
      ImageView agreementCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckIcon == null) {
        break missingId;
      }

      id = R.id.agreementContainer;
      LinearLayout agreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (agreementContainer == null) {
        break missingId;
      }

      id = R.id.authLogo;
      ImageView authLogo = ViewBindings.findChildViewById(rootView, id);
      if (authLogo == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.footerActionText;
      TextView footerActionText = ViewBindings.findChildViewById(rootView, id);
      if (footerActionText == null) {
        break missingId;
      }

      id = R.id.footerPrefixText;
      TextView footerPrefixText = ViewBindings.findChildViewById(rootView, id);
      if (footerPrefixText == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.privacyAgreementLink;
      TextView privacyAgreementLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementLink == null) {
        break missingId;
      }

      id = R.id.sendCodeButton;
      TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.userAgreementLink;
      TextView userAgreementLink = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLink == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws a ClassCastException. All sixteen
      // children are non-null when this line is reached.
      return new ActivityLxAuthActionBinding((NestedScrollView) rootView, actionButton,
          agreementCheck, agreementCheckIcon, agreementContainer, authLogo, backButton, codeInput,
          footerActionText, footerPrefixText, passwordInput, phoneInput, privacyAgreementLink,
          sendCodeButton, subtitleText, titleText, userAgreementLink);
    }
    // For example, if the layout lacked both codeInput and sendCodeButton, the message would name
    // codeInput. It is checked seventh, and sendCodeButton thirteenth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
