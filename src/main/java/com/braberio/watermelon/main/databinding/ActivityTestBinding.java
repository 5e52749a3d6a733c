package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

/**
 * Views from activity_test: a URL box, open-URL and copy-token buttons.
 */
public final class ActivityTestBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnCopyToken;

  public final Button btnJumpWebActivity;

  public final EditText etTestUrl;

  public final Toolbar toolbar;

  public final ImageView toolbarBack;

  public final TextView toolbarTitle;

  private ActivityTestBinding(LinearLayout rootView, Button btnCopyToken, Button btnJumpWebActivity, EditText etTestUrl, Toolbar toolbar, ImageView toolbarBack, TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnCopyToken = btnCopyToken;
    this.btnJumpWebActivity = btnJumpWebActivity;
    this.etTestUrl = etTestUrl;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTestBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_copy_token;
      Button btnCopyToken = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyToken == null) {
        break missingId;
      }

      id = R.id.btn_jump_web_activity;
      Button btnJumpWebActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnJumpWebActivity == null) {
        break missingId;
      }

      id = R.id.et_test_url;
      EditText etTestUrl = ViewBindings.findChildViewById(rootView, id);
      if (etTestUrl == null) {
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

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityTestBinding((LinearLayout) rootView, btnCopyToken, btnJumpWebActivity, etTestUrl, toolbar, toolbarBack, toolbarTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
