/*
 * Holds typed references to the four child views of the fragment_game2 layout, whose root is a
 * ScrollView: a BannerViewPager, two RecyclerViews and a ViewPager2. inflate builds the layout and
 * passes its root to bind. bind resolves each view by id and throws on the first one it cannot
 * find.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.braberio.watermelon.main.R;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentGame2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final RecyclerView recyclerViewHot;

  @NonNull
  public final RecyclerView recyclerViewMore;

  @NonNull
  public final ViewPager2 vpNew;

  private FragmentGame2Binding(@NonNull ScrollView rootView,
      @NonNull BannerViewPager bannerViewPager, @NonNull RecyclerView recyclerViewHot,
      @NonNull RecyclerView recyclerViewMore, @NonNull ViewPager2 vpNew) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.recyclerViewHot = recyclerViewHot;
    this.recyclerViewMore = recyclerViewMore;
    this.vpNew = vpNew;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGame2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGame2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, comes back. The addView below
    // attaches it by hand and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_game2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGame2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run banner_view_pager, recycler_view_hot, recycler_view_more, vp_new. A null result
    // leaves id on that view and breaks out to the throw.
    missingId: {
      id = R.id.banner_view_pager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.recycler_view_hot;
      RecyclerView recyclerViewHot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHot == null) {
        break missingId;
      }

      id = R.id.recycler_view_more;
      RecyclerView recyclerViewMore = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMore == null) {
        break missingId;
      }

      id = R.id.vp_new;
      ViewPager2 vpNew = ViewBindings.findChildViewById(rootView, id);
      if (vpNew == null) {
        break missingId;
      }

      // The cast requires the root of fragment_game2 to be a ScrollView.
      return new FragmentGame2Binding((ScrollView) rootView, bannerViewPager, recyclerViewHot,
          recyclerViewMore, vpNew);
    }
    // Example: with recycler_view_more missing, the search stops there and vp_new is never looked
    // up. The message names package:id/recycler_view_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
