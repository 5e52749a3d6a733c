/*
 * Binds the two children of the activity_main layout, a BottomNavigationView and a ViewPager2,
 * under a ConstraintLayout root. The inflate overloads create the tree and call bind. bind returns
 * an instance only when both children exist; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.braberio.watermelon.main.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BottomNavigationView navView;

  public final ViewPager2 viewPage;

  private ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView navView,
      ViewPager2 viewPage) {
    this.rootView = rootView;
    this.navView = navView;
    this.viewPage = viewPage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params, then attaches with addView when asked. A true
   * attachToParent with a null parent throws NullPointerException.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Tracks the id being looked up, so the throw below names the missing view.
    int id;
    missingId: {
      id = R.id.nav_view;
      // nav_view is checked first, so if both children are missing the message names nav_view.
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, navView, viewPage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
