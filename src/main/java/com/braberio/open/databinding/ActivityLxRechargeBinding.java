/*
 * Gives typed access to the views of the activity_lx_recharge layout, so callers never look views
 * up by id themselves. A caller gets an instance either from inflate, which inflates the layout
 * and passes its root to bind, or by calling bind on a root it already has. bind looks up all 68
 * child views in a fixed order, and the first one it cannot find stops the lookup with a
 * NullPointerException that names that id. Only when every lookup succeeds does it pass the views,
 * in the same order, to the private constructor. Every field is final, so a binding always points
 * at the one view tree it was built from.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * One instance serves one inflated tree; inflating the layout again yields new views and needs a
 * new binding, since these references never move to the new tree.
 */
public final class ActivityLxRechargeBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and handed out only through getRoot; bind casts the passed
   * root to FrameLayout, so the layout's root element has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both agreement views are plain TextViews, so agreementCheck has no checked state of its own to
   * read back; whatever it shows must be set and tracked through its text, drawables or tag.
   */
  @NonNull
  public final TextView agreementCheck;

  @NonNull
  public final TextView agreementLink;

  /**
   * Typed as the Material ShapeableImageView, so callers can use its shape API directly without a
   * cast.
   */
  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final ImageView backButton;

  /**
   * Six benefit entries (Discount, Extra, Gift, Personal, Skin, Time) each bind a LinearLayout
   * with its own icon and label, all 18 views required.
   */
  @NonNull
  public final LinearLayout benefitDiscount;

  @NonNull
  public final ImageView benefitDiscountIcon;

  @NonNull
  public final TextView benefitDiscountLabel;

  @NonNull
  public final LinearLayout benefitExtra;

  @NonNull
  public final ImageView benefitExtraIcon;

  @NonNull
  public final TextView benefitExtraLabel;

  @NonNull
  public final LinearLayout benefitGift;

  @NonNull
  public final ImageView benefitGiftIcon;

  @NonNull
  public final TextView benefitGiftLabel;

  @NonNull
  public final LinearLayout benefitPersonal;

  @NonNull
  public final ImageView benefitPersonalIcon;

  @NonNull
  public final TextView benefitPersonalLabel;

  @NonNull
  public final LinearLayout benefitSkin;

  @NonNull
  public final ImageView benefitSkinIcon;

  @NonNull
  public final TextView benefitSkinLabel;

  @NonNull
  public final LinearLayout benefitTime;

  @NonNull
  public final ImageView benefitTimeIcon;

  @NonNull
  public final TextView benefitTimeLabel;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Bound as a LinearLayout, separately from the regularPayButton and singlePayButton TextViews
   * declared further down.
   */
  @NonNull
  public final LinearLayout dualButtonContainer;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final TextView loadingText;

  /**
   * packageContainer is a LinearLayout and packageScrollView a HorizontalScrollView; views added
   * to the container at runtime are not reflected in these fields.
   */
  @NonNull
  public final LinearLayout packageContainer;

  @NonNull
  public final HorizontalScrollView packageScrollView;

  @NonNull
  public final TextView pageTitle;

  /**
   * Typed as a plain View, so only the base View API is available on this dot without a cast.
   */
  @NonNull
  public final View paymentAliDot;

  @NonNull
  public final ImageView paymentAliIcon;

  @NonNull
  public final FrameLayout paymentAliRadioFrame;

  @NonNull
  public final LinearLayout paymentAliRow;

  /**
   * The Wx payment group mirrors the Ali group with the same four types: a dot View, an icon, a
   * FrameLayout radio frame and a LinearLayout row.
   */
  @NonNull
  public final View paymentWxDot;

  @NonNull
  public final ImageView paymentWxIcon;

  @NonNull
  public final FrameLayout paymentWxRadioFrame;

  @NonNull
  public final LinearLayout paymentWxRow;

  /**
   * A HorizontalScrollView, like packageScrollView.
   */
  @NonNull
  public final HorizontalScrollView privilegeDescriptionScroll;

  @NonNull
  public final LinearLayout privilegeListContainer;

  @NonNull
  public final TextView privilegeRichText;

  @NonNull
  public final TextView privilegeSelectedDescription;

  @NonNull
  public final TextView privilegeSelectedTitle;

  @NonNull
  public final TextView privilegeTitleText;

  /**
   * Five avatar decoration views (crown, frame, glow, ring) plus two wing images; the frame is a
   * FrameLayout, the rest are ImageViews.
   */
  @NonNull
  public final ImageView rechargeAvatarCrown;

  @NonNull
  public final FrameLayout rechargeAvatarFrame;

  @NonNull
  public final ImageView rechargeAvatarGlow;

  @NonNull
  public final ImageView rechargeAvatarRing;

  @NonNull
  public final ImageView rechargeWingLeft;

  @NonNull
  public final ImageView rechargeWingRight;

  /**
   * Both pay buttons here are TextViews, while vipPayButton is a LinearLayout whose texts sit in
   * vipPayText and vipSaveText.
   */
  @NonNull
  public final TextView regularPayButton;

  @NonNull
  public final TextView singlePayButton;

  /**
   * Holds two tab buttons, tabPeakButton and tabVipButton, both bound as TextViews.
   */
  @NonNull
  public final LinearLayout tabBarContainer;

  @NonNull
  public final TextView tabPeakButton;

  @NonNull
  public final TextView tabVipButton;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userTimeText;

  /**
   * Two FrameLayouts; since both are typed as FrameLayout, swapping them in the constructor
   * argument list would still compile.
   */
  @NonNull
  public final FrameLayout vipAnimationContainer;

  @NonNull
  public final FrameLayout vipAnimationSlot;

  @NonNull
  public final LinearLayout vipBenefitStatic;

  @NonNull
  public final ImageView vipGlowView;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView vipOrbitBackView;

  @NonNull
  public final ImageView vipOrbitView;

  /**
   * A LinearLayout, so a click listener on it covers its child views unless a child handles the
   * click itself.
   */
  @NonNull
  public final LinearLayout vipPayButton;

  @NonNull
  public final TextView vipPayText;

  @NonNull
  public final TextView vipSaveText;

  @NonNull
  public final ImageView vipSparkleView;

  @NonNull
  public final TextView vipStatusText;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   * Parameters are positional and many share a type, such as the many TextView ones. If two of
   * them are swapped in bind's call, the code still compiles but binds the wrong views.
   */
  private ActivityLxRechargeBinding(@NonNull FrameLayout rootView, @NonNull TextView agreementCheck,
      @NonNull TextView agreementLink, @NonNull ShapeableImageView avatarView,
      @NonNull ImageView backButton, @NonNull LinearLayout benefitDiscount,
      @NonNull ImageView benefitDiscountIcon, @NonNull TextView benefitDiscountLabel,
      @NonNull LinearLayout benefitExtra, @NonNull ImageView benefitExtraIcon,
      @NonNull TextView benefitExtraLabel, @NonNull LinearLayout benefitGift,
      @NonNull ImageView benefitGiftIcon, @NonNull TextView benefitGiftLabel,
      @NonNull LinearLayout benefitPersonal, @NonNull ImageView benefitPersonalIcon,
      @NonNull TextView benefitPersonalLabel, @NonNull LinearLayout benefitSkin,
      @NonNull ImageView benefitSkinIcon, @NonNull TextView benefitSkinLabel,
      @NonNull LinearLayout benefitTime, @NonNull ImageView benefitTimeIcon,
      @NonNull TextView benefitTimeLabel, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout dualButtonContainer, @NonNull ImageView headerBackground,
      @NonNull TextView loadingText, @NonNull LinearLayout packageContainer,
      @NonNull HorizontalScrollView packageScrollView, @NonNull TextView pageTitle,
      @NonNull View paymentAliDot, @NonNull ImageView paymentAliIcon,
      @NonNull FrameLayout paymentAliRadioFrame, @NonNull LinearLayout paymentAliRow,
      @NonNull View paymentWxDot, @NonNull ImageView paymentWxIcon,
      @NonNull FrameLayout paymentWxRadioFrame, @NonNull LinearLayout paymentWxRow,
      @NonNull HorizontalScrollView privilegeDescriptionScroll,
      @NonNull LinearLayout privilegeListContainer, @NonNull TextView privilegeRichText,
      @NonNull TextView privilegeSelectedDescription, @NonNull TextView privilegeSelectedTitle,
      @NonNull TextView privilegeTitleText, @NonNull ImageView rechargeAvatarCrown,
      @NonNull FrameLayout rechargeAvatarFrame, @NonNull ImageView rechargeAvatarGlow,
      @NonNull ImageView rechargeAvatarRing, @NonNull ImageView rechargeWingLeft,
      @NonNull ImageView rechargeWingRight, @NonNull TextView regularPayButton,
      @NonNull TextView singlePayButton, @NonNull LinearLayout tabBarContainer,
      @NonNull TextView tabPeakButton, @NonNull TextView tabVipButton, @NonNull TextView userName,
      @NonNull TextView userTimeText, @NonNull FrameLayout vipAnimationContainer,
      @NonNull FrameLayout vipAnimationSlot, @NonNull LinearLayout vipBenefitStatic,
      @NonNull ImageView vipGlowView, @NonNull ImageView vipIcon,
      @NonNull ImageView vipOrbitBackView, @NonNull ImageView vipOrbitView,
      @NonNull LinearLayout vipPayButton, @NonNull TextView vipPayText,
      @NonNull TextView vipSaveText, @NonNull ImageView vipSparkleView,
      @NonNull TextView vipStatusText) {
    // Each final field is assigned exactly once, here.
    this.rootView = rootView;
    this.agreementCheck = agreementCheck;
    this.agreementLink = agreementLink;
    this.avatarView = avatarView;
    this.backButton = backButton;
    this.benefitDiscount = benefitDiscount;
    this.benefitDiscountIcon = benefitDiscountIcon;
    this.benefitDiscountLabel = benefitDiscountLabel;
    this.benefitExtra = benefitExtra;
    this.benefitExtraIcon = benefitExtraIcon;
    this.benefitExtraLabel = benefitExtraLabel;
    this.benefitGift = benefitGift;
    this.benefitGiftIcon = benefitGiftIcon;
    this.benefitGiftLabel = benefitGiftLabel;
    this.benefitPersonal = benefitPersonal;
    this.benefitPersonalIcon = benefitPersonalIcon;
    this.benefitPersonalLabel = benefitPersonalLabel;
    this.benefitSkin = benefitSkin;
    this.benefitSkinIcon = benefitSkinIcon;
    this.benefitSkinLabel = benefitSkinLabel;
    this.benefitTime = benefitTime;
    this.benefitTimeIcon = benefitTimeIcon;
    this.benefitTimeLabel = benefitTimeLabel;
    this.contentContainer = contentContainer;
    this.dualButtonContainer = dualButtonContainer;
    this.headerBackground = headerBackground;
    this.loadingText = loadingText;
    this.packageContainer = packageContainer;
    this.packageScrollView = packageScrollView;
    this.pageTitle = pageTitle;
    this.paymentAliDot = paymentAliDot;
    this.paymentAliIcon = paymentAliIcon;
    this.paymentAliRadioFrame = paymentAliRadioFrame;
    this.paymentAliRow = paymentAliRow;
    this.paymentWxDot = paymentWxDot;
    this.paymentWxIcon = paymentWxIcon;
    this.paymentWxRadioFrame = paymentWxRadioFrame;
    this.paymentWxRow = paymentWxRow;
    this.privilegeDescriptionScroll = privilegeDescriptionScroll;
    this.privilegeListContainer = privilegeListContainer;
    this.privilegeRichText = privilegeRichText;
    this.privilegeSelectedDescription = privilegeSelectedDescription;
    this.privilegeSelectedTitle = privilegeSelectedTitle;
    this.privilegeTitleText = privilegeTitleText;
    this.rechargeAvatarCrown = rechargeAvatarCrown;
    this.rechargeAvatarFrame = rechargeAvatarFrame;
    this.rechargeAvatarGlow = rechargeAvatarGlow;
    this.rechargeAvatarRing = rechargeAvatarRing;
    this.rechargeWingLeft = rechargeWingLeft;
    this.rechargeWingRight = rechargeWingRight;
    this.regularPayButton = regularPayButton;
    this.singlePayButton = singlePayButton;
    this.tabBarContainer = tabBarContainer;
    this.tabPeakButton = tabPeakButton;
    this.tabVipButton = tabVipButton;
    this.userName = userName;
    this.userTimeText = userTimeText;
    this.vipAnimationContainer = vipAnimationContainer;
    this.vipAnimationSlot = vipAnimationSlot;
    this.vipBenefitStatic = vipBenefitStatic;
    this.vipGlowView = vipGlowView;
    this.vipIcon = vipIcon;
    this.vipOrbitBackView = vipOrbitBackView;
    this.vipOrbitView = vipOrbitView;
    this.vipPayButton = vipPayButton;
    this.vipPayText = vipPayText;
    this.vipSaveText = vipSaveText;
    this.vipSparkleView = vipSparkleView;
    this.vipStatusText = vipStatusText;
  }

  /**
   * Returns FrameLayout rather than View, a covariant override of ViewBinding.getRoot, so callers
   * get the layout type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Always the same root object for the life of this binding.
    return rootView;
  }

  /**
   * For callers with no parent, such as an activity passing the result's root to setContentView.
   */
  @NonNull
  public static ActivityLxRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's own
    // layout_width and layout_height are not turned into params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params for the root from that parent even when
   * attachToParent is false. If attachToParent is true, parent must be non-null; a null parent
   * then throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityLxRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so the returned View is the layout root
    // itself, not the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_lx_recharge, parent, false);
    if (attachToParent) {
      // Adds the root with the layout params the inflater gave it from parent, after the tree is
      // fully inflated.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws only once the root is already in
    // the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all 68 ids. Each lookup's result is assigned to a typed
   * local, so a view found under an id but of another class fails with ClassCastException, not the
   * NullPointerException below.
   */
  @NonNull
  public static ActivityLxRechargeBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    // Any break out of this labeled block skips the constructor call and falls through to the
    // exception. For example, if benefitGiftIcon is missing, the first 11 lookups succeed and the
    // 12th breaks with id still set to R.id.benefitGiftIcon; the views after it are never looked
    // up.
    missingId: {
      id = R.id.agreementCheck;
      // ViewBindings.findChildViewById searches the children of rootView for the id, so the same
      // id on rootView itself would not match here. If an id appears more than once,
      // findViewById's depth-first order decides which view is returned.
      TextView agreementCheck = ViewBindings.findChildViewById(rootView, id);
      // A null here stops all further lookups, so only the first missing id in this order is
      // reported even if several are absent.
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.agreementLink;
      TextView agreementLink = ViewBindings.findChildViewById(rootView, id);
      if (agreementLink == null) {
        break missingId;
      }

      id = R.id.avatarView;
      // The generic return type is cast to ShapeableImageView at this assignment, so a plain
      // ImageView under this id fails with ClassCastException.
      ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.benefitDiscount;
      LinearLayout benefitDiscount = ViewBindings.findChildViewById(rootView, id);
      if (benefitDiscount == null) {
        break missingId;
      }

      id = R.id.benefitDiscountIcon;
      ImageView benefitDiscountIcon = ViewBindings.findChildViewById(rootView, id);
      if (benefitDiscountIcon == null) {
        break missingId;
      }

      id = R.id.benefitDiscountLabel;
      TextView benefitDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (benefitDiscountLabel == null) {
        break missingId;
      }

      id = R.id.benefitExtra;
      LinearLayout benefitExtra = ViewBindings.findChildViewById(rootView, id);
      if (benefitExtra == null) {
        break missingId;
      }

      id = R.id.benefitExtraIcon;
      ImageView benefitExtraIcon = ViewBindings.findChildViewById(rootView, id);
      if (benefitExtraIcon == null) {
        break missingId;
      }

      id = R.id.benefitExtraLabel;
      TextView benefitExtraLabel = ViewBindings.findChildViewById(rootView, id);
      if (benefitExtraLabel == null) {
        break missingId;
      }

      id = R.id.benefitGift;
      LinearLayout benefitGift = ViewBindings.findChildViewById(rootView, id);
      if (benefitGift == null) {
        break missingId;
      }

      id = R.id.benefitGiftIcon;
      ImageView benefitGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (benefitGiftIcon == null) {
        break missingId;
      }

      id = R.id.benefitGiftLabel;
      TextView benefitGiftLabel = ViewBindings.findChildViewById(rootView, id);
      if (benefitGiftLabel == null) {
        break missingId;
      }

      id = R.id.benefitPersonal;
      LinearLayout benefitPersonal = ViewBindings.findChildViewById(rootView, id);
      if (benefitPersonal == null) {
        break missingId;
      }

      id = R.id.benefitPersonalIcon;
      ImageView benefitPersonalIcon = ViewBindings.findChildViewById(rootView, id);
      if (benefitPersonalIcon == null) {
        break missingId;
      }

      id = R.id.benefitPersonalLabel;
      TextView benefitPersonalLabel = ViewBindings.findChildViewById(rootView, id);
      if (benefitPersonalLabel == null) {
        break missingId;
      }

      id = R.id.benefitSkin;
      LinearLayout benefitSkin = ViewBindings.findChildViewById(rootView, id);
      if (benefitSkin == null) {
        break missingId;
      }

      id = R.id.benefitSkinIcon;
      ImageView benefitSkinIcon = ViewBindings.findChildViewById(rootView, id);
      if (benefitSkinIcon == null) {
        break missingId;
      }

      id = R.id.benefitSkinLabel;
      TextView benefitSkinLabel = ViewBindings.findChildViewById(rootView, id);
      if (benefitSkinLabel == null) {
        break missingId;
      }

      id = R.id.benefitTime;
      LinearLayout benefitTime = ViewBindings.findChildViewById(rootView, id);
      if (benefitTime == null) {
        break missingId;
      }

      id = R.id.benefitTimeIcon;
      ImageView benefitTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (benefitTimeIcon == null) {
        break missingId;
      }

      id = R.id.benefitTimeLabel;
      TextView benefitTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (benefitTimeLabel == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dualButtonContainer;
      LinearLayout dualButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (dualButtonContainer == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.packageContainer;
      LinearLayout packageContainer = ViewBindings.findChildViewById(rootView, id);
      if (packageContainer == null) {
        break missingId;
      }

      id = R.id.packageScrollView;
      // A different view class under this id, for example a plain ScrollView, fails at this
      // assignment, not at the null check.
      HorizontalScrollView packageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (packageScrollView == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.paymentAliDot;
      // Accepts any View subclass, so this lookup can fail only on absence, never on type.
      View paymentAliDot = ViewBindings.findChildViewById(rootView, id);
      if (paymentAliDot == null) {
        break missingId;
      }

      id = R.id.paymentAliIcon;
      ImageView paymentAliIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentAliIcon == null) {
        break missingId;
      }

      id = R.id.paymentAliRadioFrame;
      FrameLayout paymentAliRadioFrame = ViewBindings.findChildViewById(rootView, id);
      if (paymentAliRadioFrame == null) {
        break missingId;
      }

      id = R.id.paymentAliRow;
      LinearLayout paymentAliRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentAliRow == null) {
        break missingId;
      }

      id = R.id.paymentWxDot;
      View paymentWxDot = ViewBindings.findChildViewById(rootView, id);
      if (paymentWxDot == null) {
        break missingId;
      }

      id = R.id.paymentWxIcon;
      ImageView paymentWxIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentWxIcon == null) {
        break missingId;
      }

      id = R.id.paymentWxRadioFrame;
      FrameLayout paymentWxRadioFrame = ViewBindings.findChildViewById(rootView, id);
      if (paymentWxRadioFrame == null) {
        break missingId;
      }

      id = R.id.paymentWxRow;
      LinearLayout paymentWxRow = ViewBindings.findChildViewById(rootView, id);
      if (paymentWxRow == null) {
        break missingId;
      }

      id = R.id.privilegeDescriptionScroll;
      HorizontalScrollView privilegeDescriptionScroll = ViewBindings.findChildViewById(rootView, id);
      if (privilegeDescriptionScroll == null) {
        break missingId;
      }

      id = R.id.privilegeListContainer;
      LinearLayout privilegeListContainer = ViewBindings.findChildViewById(rootView, id);
      if (privilegeListContainer == null) {
        break missingId;
      }

      id = R.id.privilegeRichText;
      TextView privilegeRichText = ViewBindings.findChildViewById(rootView, id);
      if (privilegeRichText == null) {
        break missingId;
      }

      id = R.id.privilegeSelectedDescription;
      TextView privilegeSelectedDescription = ViewBindings.findChildViewById(rootView, id);
      if (privilegeSelectedDescription == null) {
        break missingId;
      }

      id = R.id.privilegeSelectedTitle;
      TextView privilegeSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (privilegeSelectedTitle == null) {
        break missingId;
      }

      id = R.id.privilegeTitleText;
      TextView privilegeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (privilegeTitleText == null) {
        break missingId;
      }

      id = R.id.rechargeAvatarCrown;
      ImageView rechargeAvatarCrown = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAvatarCrown == null) {
        break missingId;
      }

      id = R.id.rechargeAvatarFrame;
      FrameLayout rechargeAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAvatarFrame == null) {
        break missingId;
      }

      id = R.id.rechargeAvatarGlow;
      ImageView rechargeAvatarGlow = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAvatarGlow == null) {
        break missingId;
      }

      id = R.id.rechargeAvatarRing;
      ImageView rechargeAvatarRing = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAvatarRing == null) {
        break missingId;
      }

      id = R.id.rechargeWingLeft;
      ImageView rechargeWingLeft = ViewBindings.findChildViewById(rootView, id);
      if (rechargeWingLeft == null) {
        break missingId;
      }

      id = R.id.rechargeWingRight;
      ImageView rechargeWingRight = ViewBindings.findChildViewById(rootView, id);
      if (rechargeWingRight == null) {
        break missingId;
      }

      id = R.id.regularPayButton;
      TextView regularPayButton = ViewBindings.findChildViewById(rootView, id);
      if (regularPayButton == null) {
        break missingId;
      }

      id = R.id.singlePayButton;
      TextView singlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (singlePayButton == null) {
        break missingId;
      }

      id = R.id.tabBarContainer;
      LinearLayout tabBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabBarContainer == null) {
        break missingId;
      }

      id = R.id.tabPeakButton;
      TextView tabPeakButton = ViewBindings.findChildViewById(rootView, id);
      if (tabPeakButton == null) {
        break missingId;
      }

      id = R.id.tabVipButton;
      TextView tabVipButton = ViewBindings.findChildViewById(rootView, id);
      if (tabVipButton == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userTimeText;
      TextView userTimeText = ViewBindings.findChildViewById(rootView, id);
      if (userTimeText == null) {
        break missingId;
      }

      id = R.id.vipAnimationContainer;
      FrameLayout vipAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipAnimationContainer == null) {
        break missingId;
      }

      id = R.id.vipAnimationSlot;
      FrameLayout vipAnimationSlot = ViewBindings.findChildViewById(rootView, id);
      if (vipAnimationSlot == null) {
        break missingId;
      }

      id = R.id.vipBenefitStatic;
      LinearLayout vipBenefitStatic = ViewBindings.findChildViewById(rootView, id);
      if (vipBenefitStatic == null) {
        break missingId;
      }

      id = R.id.vipGlowView;
      ImageView vipGlowView = ViewBindings.findChildViewById(rootView, id);
      if (vipGlowView == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vipOrbitBackView;
      ImageView vipOrbitBackView = ViewBindings.findChildViewById(rootView, id);
      if (vipOrbitBackView == null) {
        break missingId;
      }

      id = R.id.vipOrbitView;
      ImageView vipOrbitView = ViewBindings.findChildViewById(rootView, id);
      if (vipOrbitView == null) {
        break missingId;
      }

      id = R.id.vipPayButton;
      LinearLayout vipPayButton = ViewBindings.findChildViewById(rootView, id);
      if (vipPayButton == null) {
        break missingId;
      }

      id = R.id.vipPayText;
      TextView vipPayText = ViewBindings.findChildViewById(rootView, id);
      if (vipPayText == null) {
        break missingId;
      }

      id = R.id.vipSaveText;
      TextView vipSaveText = ViewBindings.findChildViewById(rootView, id);
      if (vipSaveText == null) {
        break missingId;
      }

      id = R.id.vipSparkleView;
      ImageView vipSparkleView = ViewBindings.findChildViewById(rootView, id);
      if (vipSparkleView == null) {
        break missingId;
      }

      // Last of the 68 lookups; reaching the constructor below means every one returned non-null.
      id = R.id.vipStatusText;
      TextView vipStatusText = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups pass, so a root of another type gives
      // ClassCastException despite every child being present. The argument order must match the
      // constructor's parameter order exactly.
      return new ActivityLxRechargeBinding((FrameLayout) rootView, agreementCheck, agreementLink,
          avatarView, backButton, benefitDiscount, benefitDiscountIcon, benefitDiscountLabel,
          benefitExtra, benefitExtraIcon, benefitExtraLabel, benefitGift, benefitGiftIcon,
          benefitGiftLabel, benefitPersonal, benefitPersonalIcon, benefitPersonalLabel, benefitSkin,
          benefitSkinIcon, benefitSkinLabel, benefitTime, benefitTimeIcon, benefitTimeLabel,
          contentContainer, dualButtonContainer, headerBackground, loadingText, packageContainer,
          packageScrollView, pageTitle, paymentAliDot, paymentAliIcon, paymentAliRadioFrame,
          paymentAliRow, paymentWxDot, paymentWxIcon, paymentWxRadioFrame, paymentWxRow,
          privilegeDescriptionScroll, privilegeListContainer, privilegeRichText,
          privilegeSelectedDescription, privilegeSelectedTitle, privilegeTitleText,
          rechargeAvatarCrown, rechargeAvatarFrame, rechargeAvatarGlow, rechargeAvatarRing,
          rechargeWingLeft, rechargeWingRight, regularPayButton, singlePayButton, tabBarContainer,
          tabPeakButton, tabVipButton, userName, userTimeText, vipAnimationContainer,
          vipAnimationSlot, vipBenefitStatic, vipGlowView, vipIcon, vipOrbitBackView, vipOrbitView,
          vipPayButton, vipPayText, vipSaveText, vipSparkleView, vipStatusText);
    }
    // Turns the failing id into its resource name, in the form package:id/entry, for example
    // ending in id/benefitGiftIcon, so the message names the layout id, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown to the caller of bind or inflate; when thrown from inflate with attachToParent true,
    // the root has already been added to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
