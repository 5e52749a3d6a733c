/*
 * Binds the views of the fragment_lx_home layout to typed, final fields so a fragment can reach
 * every part of its home screen without repeated lookups. Control flows one way: the one-argument
 * inflate delegates to the three-argument inflate, which inflates the layout, optionally adds it
 * to a parent and hands the root to bind. bind looks up 36 child views by id in a fixed order,
 * stops at the first one absent from the tree, and only builds a binding once all are found. A
 * finished binding holds no mutable state; it simply keeps references into the single view tree it
 * was built from.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.braberio.open.R;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * All fields are final and set only by the private constructor, so the only way to obtain a
 * binding is through bind or inflate, and each binding stays tied to one view tree for its whole
 * life.
 */
public final class FragmentLxHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view it is given to FrameLayout, so a
   * root of another type fails with ClassCastException, but only after every child lookup has
   * already succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionExchange;

  @NonNull
  public final LinearLayout actionRecharge;

  @NonNull
  public final FrameLayout actionSignin;

  @NonNull
  public final LinearLayout bannerIndicatorContainer;

  @NonNull
  public final ViewPager2 bannerPager;

  @NonNull
  public final ImageView exchangeIcon;

  @NonNull
  public final ImageView floatingApplyBtn;

  @NonNull
  public final LinearLayout headerActions;

  /**
   * The blur view and homeBlurTarget are both looked up from the same tree, but nothing here links
   * one to the other; any wiring between them happens in the code that uses this binding.
   */
  @NonNull
  public final BlurView headerBlur;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final BlurTarget homeBlurTarget;

  @NonNull
  public final LinearLayout hotContainer;

  @NonNull
  public final TextView hotViewAll;

  @NonNull
  public final NestedScrollView mainScrollView;

  @NonNull
  public final LinearLayout newestContent;

  @NonNull
  public final ImageView noticeArrow;

  @NonNull
  public final ViewFlipper noticeFlipper;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final ImageView pageTopBg;

  @NonNull
  public final LinearLayout recentContainer;

  @NonNull
  public final ImageView rechargeIcon;

  @NonNull
  public final LinearLayout recommendContent;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView signinDurationBadge;

  @NonNull
  public final ImageView signinIcon;

  @NonNull
  public final FrameLayout tabNewest;

  /**
   * Declared as plain View, so only View methods are reachable on it without a cast, and bind
   * accepts any view type that carries this id.
   */
  @NonNull
  public final View tabNewestLine;

  @NonNull
  public final TextView tabNewestText;

  @NonNull
  public final FrameLayout tabRecommend;

  @NonNull
  public final View tabRecommendLine;

  @NonNull
  public final TextView tabRecommendText;

  @NonNull
  public final FrameLayout tabTimedPlay;

  @NonNull
  public final TextView tabTimedPlayText;

  @NonNull
  public final FrameLayout welfareContainer;

  @NonNull
  public final ImageView welfareImage;

  /**
   * No null checks are made here because bind only calls this once every lookup has returned
   * non-null; the parameter order must stay in step with the argument list at the single call site
   * in bind.
   */
  private FragmentLxHomeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionExchange, @NonNull LinearLayout actionRecharge,
      @NonNull FrameLayout actionSignin, @NonNull LinearLayout bannerIndicatorContainer,
      @NonNull ViewPager2 bannerPager, @NonNull ImageView exchangeIcon,
      @NonNull ImageView floatingApplyBtn, @NonNull LinearLayout headerActions,
      @NonNull BlurView headerBlur, @NonNull FrameLayout headerContainer,
      @NonNull BlurTarget homeBlurTarget, @NonNull LinearLayout hotContainer,
      @NonNull TextView hotViewAll, @NonNull NestedScrollView mainScrollView,
      @NonNull LinearLayout newestContent, @NonNull ImageView noticeArrow,
      @NonNull ViewFlipper noticeFlipper, @NonNull ImageView noticeIcon,
      @NonNull ImageView pageTopBg, @NonNull LinearLayout recentContainer,
      @NonNull ImageView rechargeIcon, @NonNull LinearLayout recommendContent,
      @NonNull LinearLayout searchBar, @NonNull ImageView searchIcon,
      @NonNull TextView signinDurationBadge, @NonNull ImageView signinIcon,
      @NonNull FrameLayout tabNewest, @NonNull View tabNewestLine,
      @NonNull TextView tabNewestText, @NonNull FrameLayout tabRecommend,
      @NonNull View tabRecommendLine, @NonNull TextView tabRecommendText,
      @NonNull FrameLayout tabTimedPlay, @NonNull TextView tabTimedPlayText,
      @NonNull FrameLayout welfareContainer, @NonNull ImageView welfareImage) {
    this.rootView = rootView;
    this.actionExchange = actionExchange;
    this.actionRecharge = actionRecharge;
    this.actionSignin = actionSignin;
    this.bannerIndicatorContainer = bannerIndicatorContainer;
    this.bannerPager = bannerPager;
    this.exchangeIcon = exchangeIcon;
    this.floatingApplyBtn = floatingApplyBtn;
    this.headerActions = headerActions;
    this.headerBlur = headerBlur;
    this.headerContainer = headerContainer;
    this.homeBlurTarget = homeBlurTarget;
    this.hotContainer = hotContainer;
    this.hotViewAll = hotViewAll;
    this.mainScrollView = mainScrollView;
    this.newestContent = newestContent;
    this.noticeArrow = noticeArrow;
    this.noticeFlipper = noticeFlipper;
    this.noticeIcon = noticeIcon;
    this.pageTopBg = pageTopBg;
    this.recentContainer = recentContainer;
    this.rechargeIcon = rechargeIcon;
    this.recommendContent = recommendContent;
    this.searchBar = searchBar;
    this.searchIcon = searchIcon;
    this.signinDurationBadge = signinDurationBadge;
    this.signinIcon = signinIcon;
    this.tabNewest = tabNewest;
    this.tabNewestLine = tabNewestLine;
    this.tabNewestText = tabNewestText;
    this.tabRecommend = tabRecommend;
    this.tabRecommendLine = tabRecommendLine;
    this.tabRecommendText = tabRecommendText;
    this.tabTimedPlay = tabTimedPlay;
    this.tabTimedPlayText = tabTimedPlayText;
    this.welfareContainer = welfareContainer;
    this.welfareImage = welfareImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLxHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater has no parent to build layout params from, so the
    // root element's layout_ attributes are dropped until some container later assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLxHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent, when given, is still passed so its type can generate correct layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_lx_home, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent at this point throws
      // NullPointerException, so callers that request attaching must also supply a parent.
      parent.addView(root);
    }
    // The same lookup and validation path runs whether the layout was attached or not.
    return bind(root);
  }

  @NonNull
  public static FragmentLxHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id still set, so the error below can name it.
    int id;
    // The labeled block can only be left in two ways: by the return at its end when every view is
    // present, or by a break that skips that return and drops to the throw below.
    missingId: {
      // Lookups run in the order listed, so when several views are missing only the first is
      // reported; with both searchBar and welfareImage absent, the message names searchBar.
      id = R.id.actionExchange;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but a different class throws ClassCastException here instead of
      // returning null.
      LinearLayout actionExchange = ViewBindings.findChildViewById(rootView, id);
      if (actionExchange == null) {
        break missingId;
      }

      id = R.id.actionRecharge;
      LinearLayout actionRecharge = ViewBindings.findChildViewById(rootView, id);
      if (actionRecharge == null) {
        break missingId;
      }

      id = R.id.actionSignin;
      FrameLayout actionSignin = ViewBindings.findChildViewById(rootView, id);
      if (actionSignin == null) {
        break missingId;
      }

      id = R.id.bannerIndicatorContainer;
      LinearLayout bannerIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.bannerPager;
      ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.exchangeIcon;
      ImageView exchangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (exchangeIcon == null) {
        break missingId;
      }

      id = R.id.floatingApplyBtn;
      ImageView floatingApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (floatingApplyBtn == null) {
        break missingId;
      }

      id = R.id.headerActions;
      LinearLayout headerActions = ViewBindings.findChildViewById(rootView, id);
      if (headerActions == null) {
        break missingId;
      }

      id = R.id.headerBlur;
      BlurView headerBlur = ViewBindings.findChildViewById(rootView, id);
      if (headerBlur == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.homeBlurTarget;
      BlurTarget homeBlurTarget = ViewBindings.findChildViewById(rootView, id);
      if (homeBlurTarget == null) {
        break missingId;
      }

      id = R.id.hotContainer;
      LinearLayout hotContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotContainer == null) {
        break missingId;
      }

      id = R.id.hotViewAll;
      TextView hotViewAll = ViewBindings.findChildViewById(rootView, id);
      if (hotViewAll == null) {
        break missingId;
      }

      // The scroll view is required like every other entry; a variant of the layout without it
      // fails here even if all earlier views exist.
      id = R.id.mainScrollView;
      NestedScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.newestContent;
      LinearLayout newestContent = ViewBindings.findChildViewById(rootView, id);
      if (newestContent == null) {
        break missingId;
      }

      id = R.id.noticeArrow;
      ImageView noticeArrow = ViewBindings.findChildViewById(rootView, id);
      if (noticeArrow == null) {
        break missingId;
      }

      id = R.id.noticeFlipper;
      ViewFlipper noticeFlipper = ViewBindings.findChildViewById(rootView, id);
      if (noticeFlipper == null) {
        break missingId;
      }

      id = R.id.noticeIcon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.pageTopBg;
      ImageView pageTopBg = ViewBindings.findChildViewById(rootView, id);
      if (pageTopBg == null) {
        break missingId;
      }

      id = R.id.recentContainer;
      LinearLayout recentContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentContainer == null) {
        break missingId;
      }

      id = R.id.rechargeIcon;
      ImageView rechargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (rechargeIcon == null) {
        break missingId;
      }

      id = R.id.recommendContent;
      LinearLayout recommendContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendContent == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.signinDurationBadge;
      TextView signinDurationBadge = ViewBindings.findChildViewById(rootView, id);
      if (signinDurationBadge == null) {
        break missingId;
      }

      id = R.id.signinIcon;
      ImageView signinIcon = ViewBindings.findChildViewById(rootView, id);
      if (signinIcon == null) {
        break missingId;
      }

      id = R.id.tabNewest;
      FrameLayout tabNewest = ViewBindings.findChildViewById(rootView, id);
      if (tabNewest == null) {
        break missingId;
      }

      id = R.id.tabNewestLine;
      // Because the local is typed as View, this check can only fail when the id is absent, never
      // because of the view's class.
      View tabNewestLine = ViewBindings.findChildViewById(rootView, id);
      if (tabNewestLine == null) {
        break missingId;
      }

      id = R.id.tabNewestText;
      TextView tabNewestText = ViewBindings.findChildViewById(rootView, id);
      if (tabNewestText == null) {
        break missingId;
      }

      id = R.id.tabRecommend;
      FrameLayout tabRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tabRecommend == null) {
        break missingId;
      }

      id = R.id.tabRecommendLine;
      View tabRecommendLine = ViewBindings.findChildViewById(rootView, id);
      if (tabRecommendLine == null) {
        break missingId;
      }

      id = R.id.tabRecommendText;
      TextView tabRecommendText = ViewBindings.findChildViewById(rootView, id);
      if (tabRecommendText == null) {
        break missingId;
      }

      id = R.id.tabTimedPlay;
      FrameLayout tabTimedPlay = ViewBindings.findChildViewById(rootView, id);
      if (tabTimedPlay == null) {
        break missingId;
      }

      id = R.id.tabTimedPlayText;
      TextView tabTimedPlayText = ViewBindings.findChildViewById(rootView, id);
      if (tabTimedPlayText == null) {
        break missingId;
      }

      id = R.id.welfareContainer;
      FrameLayout welfareContainer = ViewBindings.findChildViewById(rootView, id);
      if (welfareContainer == null) {
        break missingId;
      }

      // The last lookup; passing it means every one of the required views was found and the return
      // below always runs.
      id = R.id.welfareImage;
      ImageView welfareImage = ViewBindings.findChildViewById(rootView, id);
      if (welfareImage == null) {
        break missingId;
      }

      // Several arguments share a type, such as the many LinearLayout and ImageView views, so
      // swapping two of them would still compile but bind the wrong views; keep this order
      // identical to the constructor's parameters.
      return new FragmentLxHomeBinding((FrameLayout) rootView, actionExchange, actionRecharge,
          actionSignin, bannerIndicatorContainer, bannerPager, exchangeIcon, floatingApplyBtn,
          headerActions, headerBlur, headerContainer, homeBlurTarget, hotContainer, hotViewAll,
          mainScrollView, newestContent, noticeArrow, noticeFlipper, noticeIcon, pageTopBg,
          recentContainer, rechargeIcon, recommendContent, searchBar, searchIcon, signinDurationBadge,
          signinIcon, tabNewest, tabNewestLine, tabNewestText, tabRecommend, tabRecommendLine,
          tabRecommendText, tabTimedPlay, tabTimedPlayText, welfareContainer, welfareImage);
    }
    // id still holds the value from the lookup that failed, so its resource name, for example
    // "com.braberio.open:id/searchBar", points at the exact view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout lacking any required id stops at bind time with a named id,
    // instead of surfacing later as a null field somewhere in the fragment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
