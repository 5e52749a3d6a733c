/*
 * Gives typed access to the views of the activity_personalized_content_recommendation layout: a
 * check box and the toolbar views under a LinearLayout root. The inflate overloads create the tree
 * and defer to bind. bind resolves each of the four children by id in order and builds the binding
 * only when all are present; otherwise it throws a NullPointerException for the first missing id.
 * The fields are final and point at one view tree for the life of the binding.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

public final class ActivityPersonalizedContentRecommendationBinding implements ViewBinding {
  /**
   * bind casts to LinearLayout, so this layout's top element must be a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * The view with id personalized_switch must be an AppCompatCheckBox or a subclass of it, or the
   * lookup result fails its cast in bind.
   */
  public final AppCompatCheckBox personalizedSwitch;

  public final Toolbar toolbar;

  /**
   * Declared FrameLayout, so a toolbar_back of any other type makes bind throw ClassCastException.
   */
  public final FrameLayout toolbarBack;

  public final TextView toolbarTitle;

  private ActivityPersonalizedContentRecommendationBinding(LinearLayout rootView,
      AppCompatCheckBox personalizedSwitch, Toolbar toolbar, FrameLayout toolbarBack,
      TextView toolbarTitle) {
    this.rootView = rootView;
    this.personalizedSwitch = personalizedSwitch;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPersonalizedContentRecommendationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPersonalizedContentRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root even when a parent is given; the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_personalized_content_recommendation, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPersonalizedContentRecommendationBinding bind(View rootView) {
    int id;
    // Leaving this block by break goes straight to the throw, with id still set to the view that
    // was not found.
    missingId: {
      id = R.id.personalized_switch;
      // Checked first, so a layout with no personalized_switch is reported by that id before any
      // toolbar view is looked at.
      AppCompatCheckBox personalizedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (personalizedSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      FrameLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new ActivityPersonalizedContentRecommendationBinding((LinearLayout) rootView,
          personalizedSwitch, toolbar, toolbarBack, toolbarTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
