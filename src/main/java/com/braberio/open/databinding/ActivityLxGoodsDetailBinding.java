/*
 * Binds the activity_lx_goods_detail layout to typed view references so callers avoid repeated
 * findViewById calls. Callers either use an inflate overload, which inflates the layout and hands
 * its root to bind, or call bind directly on a root they already hold. bind looks up all 27 child
 * views in a fixed order and builds the instance through the private constructor only when every
 * lookup succeeds, so each public field is non-null for the life of the object. The first missing
 * view stops binding with a NullPointerException naming its resource, and a root that is not a
 * FrameLayout fails the cast at construction.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.braberio.open.R;

/**
 * Holds no state beyond the final view references set once in the constructor, so an instance
 * stays tied to the one view tree it was bound from.
 */
public final class ActivityLxGoodsDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose FrameLayout return type relies on bind
   * casting the layout's top view to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout bannerArea;

  @NonNull
  public final LinearLayout bannerIndicatorContainer;

  @NonNull
  public final ViewPager2 bannerPager;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final WebView contentWeb;

  @NonNull
  public final NestedScrollView detailScrollView;

  @NonNull
  public final TextView goodsTitleText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView planBuy;

  @NonNull
  public final TextView planDone;

  /**
   * Declared as plain View, so bind accepts any view class under this id, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View planDot;

  @NonNull
  public final TextView planPercent;

  @NonNull
  public final FrameLayout planProgressBg;

  @NonNull
  public final View planProgressFill;

  @NonNull
  public final TextView planRemain;

  @NonNull
  public final LinearLayout planSection;

  @NonNull
  public final TextView planTarget;

  @NonNull
  public final TextView priceCurrencyText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView salesText;

  @NonNull
  public final TextView stockValueText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout toolbarContainer;

  private ActivityLxGoodsDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull ConstraintLayout bannerArea, @NonNull LinearLayout bannerIndicatorContainer,
      @NonNull ViewPager2 bannerPager, @NonNull LinearLayout bottomBar,
      @NonNull TextView buyButton, @NonNull WebView contentWeb,
      @NonNull NestedScrollView detailScrollView, @NonNull TextView goodsTitleText,
      @NonNull ProgressBar loadingView, @NonNull TextView originalPriceText,
      @NonNull TextView pageTitle, @NonNull TextView planBuy, @NonNull TextView planDone,
      @NonNull View planDot, @NonNull TextView planPercent, @NonNull FrameLayout planProgressBg,
      @NonNull View planProgressFill, @NonNull TextView planRemain,
      @NonNull LinearLayout planSection, @NonNull TextView planTarget,
      @NonNull TextView priceCurrencyText, @NonNull TextView priceText,
      @NonNull TextView salesText, @NonNull TextView stockValueText,
      @NonNull TextView subtitleText, @NonNull LinearLayout toolbarContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerArea = bannerArea;
    this.bannerIndicatorContainer = bannerIndicatorContainer;
    this.bannerPager = bannerPager;
    this.bottomBar = bottomBar;
    this.buyButton = buyButton;
    this.contentWeb = contentWeb;
    this.detailScrollView = detailScrollView;
    this.goodsTitleText = goodsTitleText;
    this.loadingView = loadingView;
    this.originalPriceText = originalPriceText;
    this.pageTitle = pageTitle;
    this.planBuy = planBuy;
    this.planDone = planDone;
    this.planDot = planDot;
    this.planPercent = planPercent;
    this.planProgressBg = planProgressBg;
    this.planProgressFill = planProgressFill;
    this.planRemain = planRemain;
    this.planSection = planSection;
    this.planTarget = planTarget;
    this.priceCurrencyText = priceCurrencyText;
    this.priceText = priceText;
    this.salesText = salesText;
    this.stockValueText = stockValueText;
    this.subtitleText = subtitleText;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Returns the top view of the inflated layout, the view to hand to a window or container; it is
   * the same object that was passed into bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes have no parent to build
   * LayoutParams from and are dropped; use the three-argument form when those attributes matter.
   */
  @NonNull
  public static ActivityLxGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLxGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent still
    // supplies LayoutParams for the root, while attaching is left to addView below, so bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_lx_goods_detail, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a root that was inflated elsewhere. The view must carry all 27 ids beneath a FrameLayout
   * root.
   */
  @NonNull
  public static ActivityLxGoodsDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id and ends in the error below.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that failed.
    // Lookups run in alphabetical order of id name, so when planDot and toolbarContainer are both
    // absent, only planDot is reported.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and returns null when nothing matches. The generic result is cast to the declared
      // type on assignment, so a view of another class under this id throws ClassCastException
      // instead of breaking out.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bannerArea;
      ConstraintLayout bannerArea = ViewBindings.findChildViewById(rootView, id);
      if (bannerArea == null) {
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

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.buyButton;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.contentWeb;
      WebView contentWeb = ViewBindings.findChildViewById(rootView, id);
      if (contentWeb == null) {
        break missingId;
      }

      id = R.id.detailScrollView;
      NestedScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = R.id.goodsTitleText;
      TextView goodsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (goodsTitleText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.originalPriceText;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.planBuy;
      TextView planBuy = ViewBindings.findChildViewById(rootView, id);
      if (planBuy == null) {
        break missingId;
      }

      id = R.id.planDone;
      TextView planDone = ViewBindings.findChildViewById(rootView, id);
      if (planDone == null) {
        break missingId;
      }

      id = R.id.planDot;
      View planDot = ViewBindings.findChildViewById(rootView, id);
      if (planDot == null) {
        break missingId;
      }

      id = R.id.planPercent;
      TextView planPercent = ViewBindings.findChildViewById(rootView, id);
      if (planPercent == null) {
        break missingId;
      }

      id = R.id.planProgressBg;
      FrameLayout planProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (planProgressBg == null) {
        break missingId;
      }

      id = R.id.planProgressFill;
      View planProgressFill = ViewBindings.findChildViewById(rootView, id);
      if (planProgressFill == null) {
        break missingId;
      }

      id = R.id.planRemain;
      TextView planRemain = ViewBindings.findChildViewById(rootView, id);
      if (planRemain == null) {
        break missingId;
      }

      id = R.id.planSection;
      LinearLayout planSection = ViewBindings.findChildViewById(rootView, id);
      if (planSection == null) {
        break missingId;
      }

      id = R.id.planTarget;
      TextView planTarget = ViewBindings.findChildViewById(rootView, id);
      if (planTarget == null) {
        break missingId;
      }

      id = R.id.priceCurrencyText;
      TextView priceCurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (priceCurrencyText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.salesText;
      TextView salesText = ViewBindings.findChildViewById(rootView, id);
      if (salesText == null) {
        break missingId;
      }

      id = R.id.stockValueText;
      TextView stockValueText = ViewBindings.findChildViewById(rootView, id);
      if (stockValueText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the FrameLayout cast throws ClassCastException
      // if the layout's top view is some other class.
      return new ActivityLxGoodsDetailBinding((FrameLayout) rootView, backButton, bannerArea,
          bannerIndicatorContainer, bannerPager, bottomBar, buyButton, contentWeb,
          detailScrollView, goodsTitleText, loadingView, originalPriceText, pageTitle, planBuy,
          planDone, planDot, planPercent, planProgressBg, planProgressFill, planRemain, planSection,
          planTarget, priceCurrencyText, priceText, salesText, stockValueText, subtitleText,
          toolbarContainer);
    }
    // getResourceName yields the full package:type/name form, for example package:id/bannerPager.
    // It throws Resources.NotFoundException itself if the id is not defined in the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, and the message gives
    // callers the resource name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
