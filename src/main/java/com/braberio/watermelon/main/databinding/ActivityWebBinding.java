package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.main.R;

/**
 * Views from activity_web: the toolbar and the container the web fragment is added to.
 */
public final class ActivityWebBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FragmentContainerView fragmentContainerView;

  public final Toolbar toolbar;

  public final ImageView toolbarBack;

  public final TextView toolbarTitle;

  private ActivityWebBinding(LinearLayout rootView, FragmentContainerView fragmentContainerView, Toolbar toolbar, ImageView toolbarBack, TextView toolbarTitle) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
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

      return new ActivityWebBinding((LinearLayout) rootView, fragmentContainerView, toolbar, toolbarBack, toolbarTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
