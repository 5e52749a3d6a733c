/*
 * Gathers typed references to thirty-four views of the fragment_mine layout under its
 * ConstraintLayout root: text views, image views, a circular avatar, BLConstraintLayout cards, two
 * RecyclerViews, a FrameLayout and a plain View. bind looks each one up by id in a fixed order and
 * returns a populated binding only when every lookup succeeds. The first failure throws a
 * NullPointerException naming that id, and later ids are not searched. Both inflate overloads
 * build the tree from the layout resource and route through bind, so every instance has all of its
 * fields non-null.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;
import com.noober.background.view.BLConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view at button_pay must be a TextView or a subclass; any other class
   * fails in bind with ClassCastException.
   */
  @NonNull
  public final TextView buttonPay;

  /**
   * BLConstraintLayout comes from the com.noober.background library; cardRemainingTime, llMyAssets
   * and llNewPlay use the same type, so each of those four ids must resolve to that class.
   */
  @NonNull
  public final BLConstraintLayout cardBalance;

  @NonNull
  public final BLConstraintLayout cardRemainingTime;

  @NonNull
  public final ImageView icTime;

  @NonNull
  public final ImageView icWallet;

  /**
   * Typed as CircleImageView from de.hdodenhof.circleimageview rather than plain ImageView, so the
   * view at iv_avatar must be that class or a subclass.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSystemMessage;

  @NonNull
  public final ImageView ivVipDiamond;

  @NonNull
  public final BLConstraintLayout llMyAssets;

  @NonNull
  public final BLConstraintLayout llNewPlay;

  /**
   * Both RecyclerView fields are only located here; this binding sets no adapter or layout manager
   * on either of them.
   */
  @NonNull
  public final RecyclerView recyclerViewMoreService;

  @NonNull
  public final RecyclerView recyclerViewNewPlay;

  /**
   * Typed as FrameLayout, so only FrameLayout and ViewGroup methods are available on it through
   * this field.
   */
  @NonNull
  public final FrameLayout toolBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvBalanceLabel;

  @NonNull
  public final TextView tvBalanceValue;

  @NonNull
  public final TextView tvCommonFuncTitle;

  @NonNull
  public final TextView tvDayCard;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvRecentPlayTitle;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvVipBannerSubtitle;

  @NonNull
  public final TextView tvVipBannerTitle;

  @NonNull
  public final TextView tvVipMemberDesc;

  @NonNull
  public final TextView tvVipMemberTitle;

  @NonNull
  public final TextView tvVipOpenBtn;

  @NonNull
  public final TextView tvVipTag;

  /**
   * Kept as plain View, the loosest type, so any view class at view_badge is accepted without a
   * cast failure.
   */
  @NonNull
  public final View viewBadge;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonPay,
      @NonNull BLConstraintLayout cardBalance, @NonNull BLConstraintLayout cardRemainingTime,
      @NonNull ImageView icTime, @NonNull ImageView icWallet, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivSettings, @NonNull ImageView ivSystemMessage,
      @NonNull ImageView ivVipDiamond, @NonNull BLConstraintLayout llMyAssets,
      @NonNull BLConstraintLayout llNewPlay, @NonNull RecyclerView recyclerViewMoreService,
      @NonNull RecyclerView recyclerViewNewPlay, @NonNull FrameLayout toolBar, @NonNull TextView tv1,
      @NonNull TextView tvBalanceLabel, @NonNull TextView tvBalanceValue,
      @NonNull TextView tvCommonFuncTitle, @NonNull TextView tvDayCard,
      @NonNull TextView tvExpireDate, @NonNull TextView tvRecentPlayTitle,
      @NonNull TextView tvRemainingTime, @NonNull TextView tvTimeLabel, @NonNull TextView tvUserId,
      @NonNull TextView tvUserNickname, @NonNull TextView tvUserPhone, @NonNull TextView tvViewAll,
      @NonNull TextView tvVipBannerSubtitle, @NonNull TextView tvVipBannerTitle,
      @NonNull TextView tvVipMemberDesc, @NonNull TextView tvVipMemberTitle,
      @NonNull TextView tvVipOpenBtn, @NonNull TextView tvVipTag, @NonNull View viewBadge) {
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.cardBalance = cardBalance;
    this.cardRemainingTime = cardRemainingTime;
    this.icTime = icTime;
    this.icWallet = icWallet;
    this.ivAvatar = ivAvatar;
    this.ivSettings = ivSettings;
    this.ivSystemMessage = ivSystemMessage;
    this.ivVipDiamond = ivVipDiamond;
    this.llMyAssets = llMyAssets;
    this.llNewPlay = llNewPlay;
    this.recyclerViewMoreService = recyclerViewMoreService;
    this.recyclerViewNewPlay = recyclerViewNewPlay;
    this.toolBar = toolBar;
    this.tv1 = tv1;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvBalanceValue = tvBalanceValue;
    this.tvCommonFuncTitle = tvCommonFuncTitle;
    this.tvDayCard = tvDayCard;
    this.tvExpireDate = tvExpireDate;
    this.tvRecentPlayTitle = tvRecentPlayTitle;
    this.tvRemainingTime = tvRemainingTime;
    this.tvTimeLabel = tvTimeLabel;
    this.tvUserId = tvUserId;
    this.tvUserNickname = tvUserNickname;
    this.tvUserPhone = tvUserPhone;
    this.tvViewAll = tvViewAll;
    this.tvVipBannerSubtitle = tvVipBannerSubtitle;
    this.tvVipBannerTitle = tvVipBannerTitle;
    this.tvVipMemberDesc = tvVipMemberDesc;
    this.tvVipMemberTitle = tvVipMemberTitle;
    this.tvVipOpenBtn = tvVipOpenBtn;
    this.tvVipTag = tvVipTag;
    this.viewBadge = viewBadge;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, narrowing the View return type
   * declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching; the root has no
    // container layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind receives the layout root;
    // inflating with attach true would return the parent instead, and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so its last value survives a break and can be read when
    // the error is built.
    int id;
    missingId: {
      // Each step assigns id before searching, so after any break id holds the first id that was
      // not found. For example, if button_pay resolves and card_balance does not, the break leaves
      // id equal to R.id.card_balance.
      id = R.id.button_pay;
      TextView buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.card_balance;
      BLConstraintLayout cardBalance = ViewBindings.findChildViewById(rootView, id);
      if (cardBalance == null) {
        break missingId;
      }

      id = R.id.card_remaining_time;
      BLConstraintLayout cardRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (cardRemainingTime == null) {
        break missingId;
      }

      id = R.id.ic_time;
      ImageView icTime = ViewBindings.findChildViewById(rootView, id);
      if (icTime == null) {
        break missingId;
      }

      id = R.id.ic_wallet;
      ImageView icWallet = ViewBindings.findChildViewById(rootView, id);
      if (icWallet == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findChildViewById is generic, so assigning its result to a CircleImageView inserts a cast;
      // a view of another class at this id throws ClassCastException before the null check runs.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_system_message;
      ImageView ivSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemMessage == null) {
        break missingId;
      }

      id = R.id.iv_vip_diamond;
      ImageView ivVipDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivVipDiamond == null) {
        break missingId;
      }

      id = R.id.ll_my_assets;
      BLConstraintLayout llMyAssets = ViewBindings.findChildViewById(rootView, id);
      if (llMyAssets == null) {
        break missingId;
      }

      id = R.id.ll_new_play;
      BLConstraintLayout llNewPlay = ViewBindings.findChildViewById(rootView, id);
      if (llNewPlay == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several are absent: only the
      // earliest one in this sequence is named.
      id = R.id.recycler_view_more_service;
      RecyclerView recyclerViewMoreService = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMoreService == null) {
        break missingId;
      }

      id = R.id.recycler_view_new_play;
      RecyclerView recyclerViewNewPlay = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNewPlay == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      FrameLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Looked up exactly like its neighbours; a missing tv1 id is reported under its own resource
      // name.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_balance_label;
      TextView tvBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tv_balance_value;
      TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_common_func_title;
      TextView tvCommonFuncTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonFuncTitle == null) {
        break missingId;
      }

      id = R.id.tv_day_card;
      TextView tvDayCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCard == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_recent_play_title;
      TextView tvRecentPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentPlayTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      TextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.tv_vip_banner_subtitle;
      TextView tvVipBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_banner_title;
      TextView tvVipBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_member_desc;
      TextView tvVipMemberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMemberDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_member_title;
      TextView tvVipMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMemberTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_open_btn;
      TextView tvVipOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOpenBtn == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag;
      TextView tvVipTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTag == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call below means all thirty-four ids resolved to
      // non-null views.
      id = R.id.view_badge;
      View viewBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewBadge == null) {
        break missingId;
      }

      // The arguments are positional and many share the TextView type, so a misordered list would
      // still compile but would bind fields to the wrong views; keep this list in step with the
      // constructor's parameter order.
      return new FragmentMineBinding((ConstraintLayout) rootView, buttonPay, cardBalance,
          cardRemainingTime, icTime, icWallet, ivAvatar, ivSettings, ivSystemMessage, ivVipDiamond,
          llMyAssets, llNewPlay, recyclerViewMoreService, recyclerViewNewPlay, toolBar, tv1,
          tvBalanceLabel, tvBalanceValue, tvCommonFuncTitle, tvDayCard, tvExpireDate,
          tvRecentPlayTitle, tvRemainingTime, tvTimeLabel, tvUserId, tvUserNickname, tvUserPhone,
          tvViewAll, tvVipBannerSubtitle, tvVipBannerTitle, tvVipMemberDesc, tvVipMemberTitle,
          tvVipOpenBtn, tvVipTag, viewBadge);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example one ending in id/card_balance, and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix followed by the resolved name, so the absent view can be read
    // straight from the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
