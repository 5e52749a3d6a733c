package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

/**
 * Views from activity_setting_authentication: name and ID-card inputs and the submit card.
 */
public final class ActivitySettingAuthenticationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView authContent;

  public final EditText authenticationInputCardEt;

  public final EditText authenticationInputNameEt;

  public final CardView authenticationSubmitCd;

  public final Toolbar toolbar;

  public final ImageView toolbarBack;

  private ActivitySettingAuthenticationBinding(LinearLayout rootView, TextView authContent, EditText authenticationInputCardEt, EditText authenticationInputNameEt, CardView authenticationSubmitCd, Toolbar toolbar, ImageView toolbarBack) {
    this.rootView = rootView;
    this.authContent = authContent;
    this.authenticationInputCardEt = authenticationInputCardEt;
    this.authenticationInputNameEt = authenticationInputNameEt;
    this.authenticationSubmitCd = authenticationSubmitCd;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingAuthenticationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySettingAuthenticationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingAuthenticationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.auth_content;
      TextView authContent = ViewBindings.findChildViewById(rootView, id);
      if (authContent == null) {
        break missingId;
      }

      id = R.id.authentication_input_card_et;
      EditText authenticationInputCardEt = ViewBindings.findChildViewById(rootView, id);
      if (authenticationInputCardEt == null) {
        break missingId;
      }

      id = R.id.authentication_input_name_et;
      EditText authenticationInputNameEt = ViewBindings.findChildViewById(rootView, id);
      if (authenticationInputNameEt == null) {
        break missingId;
      }

      id = R.id.authentication_submit_cd;
      CardView authenticationSubmitCd = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSubmitCd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      return new ActivitySettingAuthenticationBinding((LinearLayout) rootView, authContent, authenticationInputCardEt, authenticationInputNameEt, authenticationSubmitCd, toolbar, toolbarBack);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
