/*
 * Binds the item_home_8 layout, a FrameLayout root holding a BannerViewPager from the
 * com.zhpan.bannerview library. The pager is exposed as a field so callers can configure it.
 * inflate creates the view tree and bind finds the pager by id.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ItemHome8Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  private ItemHome8Binding(@NonNull FrameLayout rootView,
      @NonNull BannerViewPager bannerViewPager) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome8Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome8Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_view_pager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      return new ItemHome8Binding((FrameLayout) rootView, bannerViewPager);
    }
    // Runs only after the break, when the pager was not found. The NullPointerException message
    // carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
