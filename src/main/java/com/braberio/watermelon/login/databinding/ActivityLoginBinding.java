/*
 * Holds direct references to the views of the activity_login layout, so callers can reach them
 * without doing their own lookups. The inflate methods build that layout and pass its root to
 * bind. bind can also be called on a view inflated elsewhere. It looks up fifteen child ids in a
 * fixed order and hands them, with the root cast to ConstraintLayout, to the private constructor.
 * Every field is final and set once, and if any id is absent bind throws instead of returning a
 * partly filled object.
 */
package com.braberio.watermelon.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * The constructor is private, so bind is the only way to get an instance. getRoot gives the
 * layout's top view, and the public fields give its children.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Only reachable through getRoot. bind casts the root to ConstraintLayout, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BLTextView btnLogin;

  @NonNull
  public final TextView cbAgreement;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final ConstraintLayout clLoginAgreement;

  @NonNull
  public final BLEditText etCode;

  @NonNull
  public final BLEditText etCodeInvite;

  @NonNull
  public final BLEditText etPhone;

  @NonNull
  public final FrameLayout expressContainer;

  @NonNull
  public final TextView idGetCode;

  @NonNull
  public final ImageView idLoginLogo;

  @NonNull
  public final BLLinearLayout layoutCode;

  @NonNull
  public final BLLinearLayout layoutPhone;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final BLImageView topBg;

  /**
   * Arguments are matched to fields by position. Several share a type: three BLEditText, two
   * BLLinearLayout, two TextView, two ImageView, and two ConstraintLayout counting the root. A
   * reordered argument list in bind would therefore still compile but bind the wrong views.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull BLTextView btnLogin,
      @NonNull TextView cbAgreement, @NonNull ImageView checkBox,
      @NonNull ConstraintLayout clLoginAgreement, @NonNull BLEditText etCode,
      @NonNull BLEditText etCodeInvite, @NonNull BLEditText etPhone,
      @NonNull FrameLayout expressContainer, @NonNull TextView idGetCode,
      @NonNull ImageView idLoginLogo, @NonNull BLLinearLayout layoutCode,
      @NonNull BLLinearLayout layoutPhone, @NonNull MaterialToolbar toolbar,
      @NonNull BLImageView topBg) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.checkBox = checkBox;
    this.clLoginAgreement = clLoginAgreement;
    this.etCode = etCode;
    this.etCodeInvite = etCodeInvite;
    this.etPhone = etPhone;
    this.expressContainer = expressContainer;
    this.idGetCode = idGetCode;
    this.idLoginLogo = idLoginLogo;
    this.layoutCode = layoutCode;
    this.layoutPhone = layoutPhone;
    this.toolbar = toolbar;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to produce LayoutParams
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies LayoutParams for the
    // root, and the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order below, and the first one absent is reported. For example, if
   * app_bar_layout is found but btn_login is not, id still holds R.id.btn_login when the block is
   * left, and the message names btn_login.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches below rootView. The assignment casts the result to the declared
      // type, so a view with the right id but another class throws ClassCastException instead of
      // reaching the break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_login;
      BLTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = R.id.cl_login_agreement;
      ConstraintLayout clLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clLoginAgreement == null) {
        break missingId;
      }

      id = R.id.et_code;
      BLEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_code_invite;
      BLEditText etCodeInvite = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInvite == null) {
        break missingId;
      }

      id = R.id.et_phone;
      BLEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.express_container;
      FrameLayout expressContainer = ViewBindings.findChildViewById(rootView, id);
      if (expressContainer == null) {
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

      id = R.id.layout_code;
      BLLinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      BLLinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_bg;
      BLImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, appBarLayout, btnLogin,
          cbAgreement, checkBox, clLoginAgreement, etCode, etCodeInvite, etPhone, expressContainer,
          idGetCode, idLoginLogo, layoutCode, layoutPhone, toolbar, topBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
