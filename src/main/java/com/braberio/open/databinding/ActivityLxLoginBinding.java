/*
 * Binds the login screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_lx_login, and bind looks up twenty child views by ID in a fixed order and
 * passes them to the private constructor. Every field is final and set once, so a binding exists
 * only when every view was found; otherwise bind throws before any object is built. Callers keep
 * the binding, reach views through its public fields, and hand getRoot to whatever hosts the
 * screen.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

/**
 * Holds references into one inflated view tree. The fields never change, so a newly inflated or
 * replaced layout needs a new binding from bind or inflate.
 */
public final class ActivityLxLoginBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed only through getRoot. bind casts the given
   * view to FrameLayout, so a layout with a different root type fails at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final LinearLayout agreementCheck;

  @NonNull
  public final ImageView agreementCheckIcon;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView codeTab;

  @NonNull
  public final TextView forgotPasswordLink;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final LinearLayout passwordAssistRow;

  @NonNull
  public final LinearLayout passwordContainer;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordTab;

  @NonNull
  public final TextView privacyAgreementLink;

  @NonNull
  public final TextView registerLink;

  @NonNull
  public final LinearLayout rememberCheck;

  @NonNull
  public final ImageView rememberCheckIcon;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextView userAgreementLink;

  @NonNull
  public final LinearLayout wechatLoginButton;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityLxLoginBinding(@NonNull FrameLayout rootView, @NonNull EditText accountInput,
      @NonNull LinearLayout agreementCheck, @NonNull ImageView agreementCheckIcon,
      @NonNull LinearLayout codeContainer, @NonNull EditText codeInput, @NonNull TextView codeTab,
      @NonNull TextView forgotPasswordLink, @NonNull TextView loginButton,
      @NonNull ImageView loginLogo, @NonNull LinearLayout passwordAssistRow,
      @NonNull LinearLayout passwordContainer, @NonNull EditText passwordInput,
      @NonNull TextView passwordTab, @NonNull TextView privacyAgreementLink,
      @NonNull TextView registerLink, @NonNull LinearLayout rememberCheck,
      @NonNull ImageView rememberCheckIcon, @NonNull TextView sendCodeButton,
      @NonNull TextView userAgreementLink, @NonNull LinearLayout wechatLoginButton) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.agreementCheck = agreementCheck;
    this.agreementCheckIcon = agreementCheckIcon;
    this.codeContainer = codeContainer;
    this.codeInput = codeInput;
    this.codeTab = codeTab;
    this.forgotPasswordLink = forgotPasswordLink;
    this.loginButton = loginButton;
    this.loginLogo = loginLogo;
    this.passwordAssistRow = passwordAssistRow;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
    this.passwordTab = passwordTab;
    this.privacyAgreementLink = privacyAgreementLink;
    this.registerLink = registerLink;
    this.rememberCheck = rememberCheck;
    this.rememberCheckIcon = rememberCheckIcon;
    this.sendCodeButton = sendCodeButton;
    this.userAgreementLink = userAgreementLink;
    this.wechatLoginButton = wechatLoginButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type is narrowed from the interface's View to FrameLayout, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityLxLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the root without parent layout params and
    // leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params can be applied to the root, but attachment is
    // always false here. Attaching happens below with addView, so bind receives the layout's own
    // root rather than the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_lx_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLxLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the view that was not
      // found. For example, if codeTab is absent, the first five lookups succeed, id holds
      // R.id.codeTab, and the exception message carries that resource name.
      id = R.id.accountInput;
      // The typed assignment expects the view with this ID to be an EditText. A view of another
      // type causes a ClassCastException instead of the missing-view error.
      EditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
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

      id = R.id.codeContainer;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.codeTab;
      TextView codeTab = ViewBindings.findChildViewById(rootView, id);
      if (codeTab == null) {
        break missingId;
      }

      id = R.id.forgotPasswordLink;
      TextView forgotPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLink == null) {
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginLogo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.passwordAssistRow;
      LinearLayout passwordAssistRow = ViewBindings.findChildViewById(rootView, id);
      if (passwordAssistRow == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      LinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordTab;
      TextView passwordTab = ViewBindings.findChildViewById(rootView, id);
      if (passwordTab == null) {
        break missingId;
      }

      id = R.id.privacyAgreementLink;
      TextView privacyAgreementLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementLink == null) {
        break missingId;
      }

      id = R.id.registerLink;
      TextView registerLink = ViewBindings.findChildViewById(rootView, id);
      if (registerLink == null) {
        break missingId;
      }

      id = R.id.rememberCheck;
      LinearLayout rememberCheck = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheck == null) {
        break missingId;
      }

      id = R.id.rememberCheckIcon;
      ImageView rememberCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckIcon == null) {
        break missingId;
      }

      id = R.id.sendCodeButton;
      TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.userAgreementLink;
      TextView userAgreementLink = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementLink == null) {
        break missingId;
      }

      id = R.id.wechatLoginButton;
      LinearLayout wechatLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginButton == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views. The cast requires the root
      // to be a FrameLayout.
      return new ActivityLxLoginBinding((FrameLayout) rootView, accountInput, agreementCheck,
          agreementCheckIcon, codeContainer, codeInput, codeTab, forgotPasswordLink, loginButton,
          loginLogo, passwordAssistRow, passwordContainer, passwordInput, passwordTab,
          privacyAgreementLink, registerLink, rememberCheck, rememberCheckIcon, sendCodeButton,
          userAgreementLink, wechatLoginButton);
    }
    // Turns the numeric ID left by the last lookup into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. A layout lacking a required view therefore fails here at
    // binding time rather than later at first use of a field, and no partly filled binding is ever
    // built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
