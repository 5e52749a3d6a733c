package com.braberio.watermelon.core.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braberio.watermelon.core.res.R;

/**
 * Views from fragment_web: the container AgentWeb puts its web view in.
 */
public final class FragmentWebBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout webContainer;

  private FragmentWebBinding(LinearLayout rootView, FrameLayout webContainer) {
    this.rootView = rootView;
    this.webContainer = webContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentWebBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWebBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new FragmentWebBinding((LinearLayout) rootView, webContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
