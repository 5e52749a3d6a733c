/*
 * Holds direct references to the views of the activity_login_wx layout: a phone field, a password
 * field and a verify code field, two tabs with containers and indicators, toggles and text links.
 * inflate builds the layout and passes the root to bind. bind looks up twenty-four child ids in a
 * fixed order and gives them, with the root cast to ConstraintLayout, to the private constructor.
 * All fields are final and set once. A missing id ends bind with an exception that names the id,
 * so a caller never gets a partly filled binding.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.login.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.noober.background.view.BLEditText;

/**
 * The R.id values are shared across the module, so names such as btn_login and top_bg also appear
 * in ActivityLoginBinding. Each binding declares the view class its own layout uses for them.
 */
public final class ActivityLoginWxBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so the layout's top element has
   * to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * In this layout btn_login is read as an AppCompatTextView, while ActivityLoginBinding reads the
   * same id as a BLTextView. Changing the class in the layout means changing this declaration too.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView btnLogin;

  @NonNull
  public final LinearLayout btnWxLogin;

  @NonNull
  public final TextView cbAgreement;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final LinearLayout codeContainer;

  @NonNull
  public final TextView codeTab;

  @NonNull
  public final LinearLayout codeTabContainer;

  /**
   * Declared as plain View, so whatever class the layout uses for code_tab_indicator passes the
   * lookup's type cast. The same holds for passwordTabIndicator.
   */
  @NonNull
  public final View codeTabIndicator;

  @NonNull
  public final BLEditText etPassword;

  @NonNull
  public final BLEditText etPhone;

  @NonNull
  public final BLEditText etVerifyCode;

  @NonNull
  public final TextView idGetCode;

  @NonNull
  public final ImageView idLoginLogo;

  @NonNull
  public final LinearLayout passwordContainer;

  @NonNull
  public final TextView passwordTab;

  @NonNull
  public final LinearLayout passwordTabContainer;

  @NonNull
  public final View passwordTabIndicator;

  @NonNull
  public final ImageView rememberCheckBox;

  @NonNull
  public final LinearLayout rememberToggle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Read as ImageView here, while the top_bg in activity_login is read as BLImageView.
   */
  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvRegister;

  /**
   * Fields are filled by position. Six arguments are LinearLayout, six are TextView, four are
   * ImageView, three are BLEditText and two are View. Swapping two arguments of the same type in
   * bind would compile and silently bind the wrong views.
   */
  private ActivityLoginWxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull androidx.appcompat.widget.AppCompatTextView btnLogin,
      @NonNull LinearLayout btnWxLogin, @NonNull TextView cbAgreement, @NonNull ImageView checkBox,
      @NonNull LinearLayout codeContainer, @NonNull TextView codeTab,
      @NonNull LinearLayout codeTabContainer, @NonNull View codeTabIndicator,
      @NonNull BLEditText etPassword, @NonNull BLEditText etPhone, @NonNull BLEditText etVerifyCode,
      @NonNull TextView idGetCode, @NonNull ImageView idLoginLogo,
      @NonNull LinearLayout passwordContainer, @NonNull TextView passwordTab,
      @NonNull LinearLayout passwordTabContainer, @NonNull View passwordTabIndicator,
      @NonNull ImageView rememberCheckBox, @NonNull LinearLayout rememberToggle,
      @NonNull MaterialToolbar toolbar, @NonNull ImageView topBg,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnLogin = btnLogin;
    this.btnWxLogin = btnWxLogin;
    this.cbAgreement = cbAgreement;
    this.checkBox = checkBox;
    this.codeContainer = codeContainer;
    this.codeTab = codeTab;
    this.codeTabContainer = codeTabContainer;
    this.codeTabIndicator = codeTabIndicator;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.idGetCode = idGetCode;
    this.idLoginLogo = idLoginLogo;
    this.passwordContainer = passwordContainer;
    this.passwordTab = passwordTab;
    this.passwordTabContainer = passwordTabContainer;
    this.passwordTabIndicator = passwordTabIndicator;
    this.rememberCheckBox = rememberCheckBox;
    this.rememberToggle = rememberToggle;
    this.toolbar = toolbar;
    this.topBg = topBg;
    this.tvForgotPassword = tvForgotPassword;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginWxBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so its layout_ attributes do not produce LayoutParams,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. parent only supplies LayoutParams for the root, and attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.activity_login_wx, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root inflated from activity_login_wx. The lookups run in the order written, and
   * the first absent id is the one reported. If the first seven are found but code_tab_indicator
   * is missing, id holds R.id.code_tab_indicator at the break.
   */
  @NonNull
  public static ActivityLoginWxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_login;
      // Each lookup casts its result to the declared type on assignment. A view found under the
      // right id but of another class throws ClassCastException, not the missing-view error.
      androidx.appcompat.widget.AppCompatTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_wx_login;
      LinearLayout btnWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWxLogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      TextView cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.code_container;
      LinearLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.code_tab;
      TextView codeTab = ViewBindings.findChildViewById(rootView, id);
      if (codeTab == null) {
        break missingId;
      }

      id = R.id.code_tab_container;
      LinearLayout codeTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeTabContainer == null) {
        break missingId;
      }

      id = R.id.code_tab_indicator;
      View codeTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (codeTabIndicator == null) {
        break missingId;
      }

      id = R.id.et_password;
      BLEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      BLEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      BLEditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.id_get_code;
      TextView idGetCode = ViewBindings.findChildViewById(rootView, id);
      if (idGetCode == null) {
        break missingId;
      }

      id = R.id.id_login_logo;
      ImageView idLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (idLoginLogo == null) {
        break missingId;
      }

      id = R.id.password_container;
      LinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_tab;
      TextView passwordTab = ViewBindings.findChildViewById(rootView, id);
      if (passwordTab == null) {
        break missingId;
      }

      id = R.id.password_tab_container;
      LinearLayout passwordTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordTabContainer == null) {
        break missingId;
      }

      id = R.id.password_tab_indicator;
      View passwordTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (passwordTabIndicator == null) {
        break missingId;
      }

      id = R.id.remember_check_box;
      ImageView rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      id = R.id.remember_toggle;
      LinearLayout rememberToggle = ViewBindings.findChildViewById(rootView, id);
      if (rememberToggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      ImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Only reached after all twenty-four views are found. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityLoginWxBinding((ConstraintLayout) rootView, appBarLayout, btnLogin,
          btnWxLogin, cbAgreement, checkBox, codeContainer, codeTab, codeTabContainer,
          codeTabIndicator, etPassword, etPhone, etVerifyCode, idGetCode, idLoginLogo,
          passwordContainer, passwordTab, passwordTabContainer, passwordTabIndicator,
          rememberCheckBox, rememberToggle, toolbar, topBg, tvForgotPassword, tvRegister);
    }
    // id still holds the lookup that failed. getResourceName renders it as package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
