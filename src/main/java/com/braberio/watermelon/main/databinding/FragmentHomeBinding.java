/*
 * Holds typed references to the seven child views of the fragment_home layout, among them a
 * TabLayout and a ViewPager2, under a ConstraintLayout root. inflate builds the layout and passes
 * the root to bind. bind resolves each view by id in a fixed order and creates the holder only if
 * all seven exist. Otherwise it throws with the name of the first absent id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.braberio.watermelon.main.R;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLLinearLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMessage;

  /**
   * Found among the root's descendants, so it is a separate ConstraintLayout from the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutHomeTop;

  @NonNull
  public final BLLinearLayout layoutSearch;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Typed as plain View, so any view class under view_top satisfies the lookup.
   */
  @NonNull
  public final View viewTop;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMessage,
      @NonNull ConstraintLayout layoutHomeTop, @NonNull BLLinearLayout layoutSearch,
      @NonNull LinearLayout llTop, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPage,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivMessage = ivMessage;
    this.layoutHomeTop = layoutHomeTop;
    this.layoutSearch = layoutSearch;
    this.llTop = llTop;
    this.tabLayout = tabLayout;
    this.viewPage = viewPage;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container LayoutParams and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater return the layout root instead of parent. Attaching is done
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks to the throw with id unchanged. Checks run iv_message,
    // layout_home_top, layout_search, ll_top, tab_layout, view_page, view_top.
    missingId: {
      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.layout_home_top;
      ConstraintLayout layoutHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeTop == null) {
        break missingId;
      }

      id = R.id.layout_search;
      BLLinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, ivMessage, layoutHomeTop,
          layoutSearch, llTop, tabLayout, viewPage, viewTop);
    }
    // Example: if tab_layout is missing, id is R.id.tab_layout, and view_page and view_top are
    // never checked. The message ends with package:id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
