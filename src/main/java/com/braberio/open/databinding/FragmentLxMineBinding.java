/*
 * Wraps the view tree of the fragment_lx_mine layout, whose root is a NestedScrollView, and
 * exposes each required descendant as a non-null final field. Callers get an instance from
 * inflate, which builds the tree from the layout resource and hands it to bind, or by calling bind
 * directly on a tree that already exists. bind resolves every field by id under the given root and
 * passes them all to the private constructor, so an instance exists only once every view has been
 * found. The binding holds no state beyond these references and the root returned by getRoot.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;

public final class FragmentLxMineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is assigned once in the constructor from a lookup in bind that has
   * already rejected null, so callers may use these fields without null checks for as long as the
   * binding lives.
   */
  @NonNull
  public final ImageView assetBalanceArrow;

  @NonNull
  public final ImageView assetBalanceIcon;

  @NonNull
  public final LinearLayout assetBalanceRow;

  @NonNull
  public final TextView assetBalanceValue;

  @NonNull
  public final ImageView assetTimeArrow;

  @NonNull
  public final ImageView assetTimeIcon;

  @NonNull
  public final LinearLayout assetTimeRow;

  @NonNull
  public final TextView assetTimeValue;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final TextView btnVipOpen;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final LinearLayout historySection;

  @NonNull
  public final TextView levelBadge;

  @NonNull
  public final TextView loginAction;

  @NonNull
  public final LinearLayout menuGrid;

  @NonNull
  public final ImageView mineAvatarCrown;

  @NonNull
  public final FrameLayout mineAvatarDecoration;

  @NonNull
  public final ImageView mineAvatarGlow;

  @NonNull
  public final ImageView mineAvatarRing;

  @NonNull
  public final FrameLayout mineAvatarSlot;

  @NonNull
  public final ImageView mineWingLeft;

  @NonNull
  public final ImageView mineWingRight;

  @NonNull
  public final FrameLayout rechargeCard;

  @NonNull
  public final ImageView rechargeCardBg;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSubTitle;

  @NonNull
  public final FrameLayout vipAnimationContainer;

  @NonNull
  public final FrameLayout vipCard;

  @NonNull
  public final ImageView vipCardBg;

  @NonNull
  public final LinearLayout vipCardText;

  @NonNull
  public final ImageView vipDiamondIcon;

  @NonNull
  public final ImageView vipGlowView;

  @NonNull
  public final ImageView vipOrbitBackView;

  @NonNull
  public final ImageView vipOrbitView;

  @NonNull
  public final ImageView vipSparkleView;

  @NonNull
  public final TextView vipTag;

  @NonNull
  public final ImageView walletIcon;

  /**
   * Private so that instances come only from bind, which guarantees every argument is a non-null
   * view under rootView. The parameter order must match the argument order in bind's final call:
   * many parameters share a type, so a swap would still compile and silently bind the wrong view.
   */
  private FragmentLxMineBinding(@NonNull NestedScrollView rootView, @NonNull ImageView assetBalanceArrow,
      @NonNull ImageView assetBalanceIcon, @NonNull LinearLayout assetBalanceRow,
      @NonNull TextView assetBalanceValue, @NonNull ImageView assetTimeArrow,
      @NonNull ImageView assetTimeIcon, @NonNull LinearLayout assetTimeRow,
      @NonNull TextView assetTimeValue, @NonNull ImageView avatarView, @NonNull TextView btnRecharge,
      @NonNull TextView btnVipOpen, @NonNull ImageView headerBackground,
      @NonNull LinearLayout historyContainer, @NonNull LinearLayout historySection,
      @NonNull TextView levelBadge, @NonNull TextView loginAction, @NonNull LinearLayout menuGrid,
      @NonNull ImageView mineAvatarCrown, @NonNull FrameLayout mineAvatarDecoration,
      @NonNull ImageView mineAvatarGlow, @NonNull ImageView mineAvatarRing,
      @NonNull FrameLayout mineAvatarSlot, @NonNull ImageView mineWingLeft,
      @NonNull ImageView mineWingRight, @NonNull FrameLayout rechargeCard,
      @NonNull ImageView rechargeCardBg, @NonNull ImageView refreshIcon,
      @NonNull ImageView settingsIcon, @NonNull TextView userName, @NonNull TextView userSubTitle,
      @NonNull FrameLayout vipAnimationContainer, @NonNull FrameLayout vipCard,
      @NonNull ImageView vipCardBg, @NonNull LinearLayout vipCardText,
      @NonNull ImageView vipDiamondIcon, @NonNull ImageView vipGlowView,
      @NonNull ImageView vipOrbitBackView, @NonNull ImageView vipOrbitView,
      @NonNull ImageView vipSparkleView, @NonNull TextView vipTag, @NonNull ImageView walletIcon) {
    // Plain assignments with no checks, because every guarantee about these values is enforced in
    // bind before this constructor runs.
    this.rootView = rootView;
    this.assetBalanceArrow = assetBalanceArrow;
    this.assetBalanceIcon = assetBalanceIcon;
    this.assetBalanceRow = assetBalanceRow;
    this.assetBalanceValue = assetBalanceValue;
    this.assetTimeArrow = assetTimeArrow;
    this.assetTimeIcon = assetTimeIcon;
    this.assetTimeRow = assetTimeRow;
    this.assetTimeValue = assetTimeValue;
    this.avatarView = avatarView;
    this.btnRecharge = btnRecharge;
    this.btnVipOpen = btnVipOpen;
    this.headerBackground = headerBackground;
    this.historyContainer = historyContainer;
    this.historySection = historySection;
    this.levelBadge = levelBadge;
    this.loginAction = loginAction;
    this.menuGrid = menuGrid;
    this.mineAvatarCrown = mineAvatarCrown;
    this.mineAvatarDecoration = mineAvatarDecoration;
    this.mineAvatarGlow = mineAvatarGlow;
    this.mineAvatarRing = mineAvatarRing;
    this.mineAvatarSlot = mineAvatarSlot;
    this.mineWingLeft = mineWingLeft;
    this.mineWingRight = mineWingRight;
    this.rechargeCard = rechargeCard;
    this.rechargeCardBg = rechargeCardBg;
    this.refreshIcon = refreshIcon;
    this.settingsIcon = settingsIcon;
    this.userName = userName;
    this.userSubTitle = userSubTitle;
    this.vipAnimationContainer = vipAnimationContainer;
    this.vipCard = vipCard;
    this.vipCardBg = vipCardBg;
    this.vipCardText = vipCardText;
    this.vipDiamondIcon = vipDiamondIcon;
    this.vipGlowView = vipGlowView;
    this.vipOrbitBackView = vipOrbitBackView;
    this.vipOrbitView = vipOrbitView;
    this.vipSparkleView = vipSparkleView;
    this.vipTag = vipTag;
    this.walletIcon = walletIcon;
  }

  /**
   * Returns the same object that bind received, typed as NestedScrollView rather than plain View,
   * so callers can use scroll-view methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_* attributes are not resolved against any
   * container, and a caller that adds the root later must supply layout params itself.
   */
  @NonNull
  public static FragmentLxMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, parent is dereferenced
   * to add the view.
   */
  @NonNull
  public static FragmentLxMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent's type without adding the view. The returned View is then the layout root itself
    // rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_lx_mine, parent, false);
    // Attaching is done by hand after inflation so that bind still receives the layout root, even
    // when the view ends up inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws here, after root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in alphabetical order of field name and stops at
   * the first one that is absent. The order has no effect on a successful bind; it only decides
   * which id is reported when several views are missing.
   */
  @NonNull
  public static FragmentLxMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves this labeled block and falls through to the throw below it; reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.assetBalanceArrow;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when no view has the id. A view that exists under the id but has another
      // class fails the implicit cast with ClassCastException instead of taking the missing-view
      // path.
      ImageView assetBalanceArrow = ViewBindings.findChildViewById(rootView, id);
      if (assetBalanceArrow == null) {
        break missingId;
      }

      id = R.id.assetBalanceIcon;
      ImageView assetBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetBalanceIcon == null) {
        break missingId;
      }

      id = R.id.assetBalanceRow;
      LinearLayout assetBalanceRow = ViewBindings.findChildViewById(rootView, id);
      if (assetBalanceRow == null) {
        break missingId;
      }

      id = R.id.assetBalanceValue;
      TextView assetBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (assetBalanceValue == null) {
        break missingId;
      }

      id = R.id.assetTimeArrow;
      ImageView assetTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (assetTimeArrow == null) {
        break missingId;
      }

      id = R.id.assetTimeIcon;
      ImageView assetTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetTimeIcon == null) {
        break missingId;
      }

      id = R.id.assetTimeRow;
      LinearLayout assetTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (assetTimeRow == null) {
        break missingId;
      }

      id = R.id.assetTimeValue;
      TextView assetTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (assetTimeValue == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.btnRecharge;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btnVipOpen;
      TextView btnVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnVipOpen == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.historyContainer;
      LinearLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.historySection;
      LinearLayout historySection = ViewBindings.findChildViewById(rootView, id);
      if (historySection == null) {
        break missingId;
      }

      id = R.id.levelBadge;
      TextView levelBadge = ViewBindings.findChildViewById(rootView, id);
      if (levelBadge == null) {
        break missingId;
      }

      id = R.id.loginAction;
      TextView loginAction = ViewBindings.findChildViewById(rootView, id);
      if (loginAction == null) {
        break missingId;
      }

      id = R.id.menuGrid;
      LinearLayout menuGrid = ViewBindings.findChildViewById(rootView, id);
      if (menuGrid == null) {
        break missingId;
      }

      // Nested containers and the views inside them are all looked up from rootView rather than
      // from each other, so each view is found wherever it sits beneath the root.
      id = R.id.mineAvatarCrown;
      ImageView mineAvatarCrown = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatarCrown == null) {
        break missingId;
      }

      id = R.id.mineAvatarDecoration;
      FrameLayout mineAvatarDecoration = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatarDecoration == null) {
        break missingId;
      }

      id = R.id.mineAvatarGlow;
      ImageView mineAvatarGlow = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatarGlow == null) {
        break missingId;
      }

      id = R.id.mineAvatarRing;
      ImageView mineAvatarRing = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatarRing == null) {
        break missingId;
      }

      id = R.id.mineAvatarSlot;
      FrameLayout mineAvatarSlot = ViewBindings.findChildViewById(rootView, id);
      if (mineAvatarSlot == null) {
        break missingId;
      }

      id = R.id.mineWingLeft;
      ImageView mineWingLeft = ViewBindings.findChildViewById(rootView, id);
      if (mineWingLeft == null) {
        break missingId;
      }

      id = R.id.mineWingRight;
      ImageView mineWingRight = ViewBindings.findChildViewById(rootView, id);
      if (mineWingRight == null) {
        break missingId;
      }

      id = R.id.rechargeCard;
      FrameLayout rechargeCard = ViewBindings.findChildViewById(rootView, id);
      if (rechargeCard == null) {
        break missingId;
      }

      id = R.id.rechargeCardBg;
      ImageView rechargeCardBg = ViewBindings.findChildViewById(rootView, id);
      if (rechargeCardBg == null) {
        break missingId;
      }

      id = R.id.refreshIcon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userSubTitle;
      TextView userSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (userSubTitle == null) {
        break missingId;
      }

      id = R.id.vipAnimationContainer;
      FrameLayout vipAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipAnimationContainer == null) {
        break missingId;
      }

      id = R.id.vipCard;
      FrameLayout vipCard = ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      id = R.id.vipCardBg;
      ImageView vipCardBg = ViewBindings.findChildViewById(rootView, id);
      if (vipCardBg == null) {
        break missingId;
      }

      id = R.id.vipCardText;
      LinearLayout vipCardText = ViewBindings.findChildViewById(rootView, id);
      if (vipCardText == null) {
        break missingId;
      }

      id = R.id.vipDiamondIcon;
      ImageView vipDiamondIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipDiamondIcon == null) {
        break missingId;
      }

      id = R.id.vipGlowView;
      ImageView vipGlowView = ViewBindings.findChildViewById(rootView, id);
      if (vipGlowView == null) {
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

      id = R.id.vipSparkleView;
      ImageView vipSparkleView = ViewBindings.findChildViewById(rootView, id);
      if (vipSparkleView == null) {
        break missingId;
      }

      id = R.id.vipTag;
      TextView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // This is the last lookup. If only walletIcon is absent, every earlier check passes and id
      // still holds R.id.walletIcon at the break, so the message ends in id/walletIcon.
      id = R.id.walletIcon;
      ImageView walletIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout root of another class throws
      // ClassCastException here, even after all children were found.
      return new FragmentLxMineBinding((NestedScrollView) rootView, assetBalanceArrow,
          assetBalanceIcon, assetBalanceRow, assetBalanceValue, assetTimeArrow, assetTimeIcon,
          assetTimeRow, assetTimeValue, avatarView, btnRecharge, btnVipOpen, headerBackground,
          historyContainer, historySection, levelBadge, loginAction, menuGrid, mineAvatarCrown,
          mineAvatarDecoration, mineAvatarGlow, mineAvatarRing, mineAvatarSlot, mineWingLeft,
          mineWingRight, rechargeCard, rechargeCardBg, refreshIcon, settingsIcon, userName,
          userSubTitle, vipAnimationContainer, vipCard, vipCardBg, vipCardText, vipDiamondIcon,
          vipGlowView, vipOrbitBackView, vipOrbitView, vipSparkleView, vipTag, walletIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable where a raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and no binding is
    // returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
