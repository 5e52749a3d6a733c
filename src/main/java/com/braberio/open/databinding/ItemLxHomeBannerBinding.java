/*
 * Binds the item_lx_home_banner layout to typed view references. Both inflate methods build the
 * view tree and pass it to bind. bind looks up ten child views by ID and hands them, with the
 * FrameLayout root, to the private constructor. Each public field therefore points into the same
 * tree that getRoot returns. A layout lacking any of the ten IDs makes bind throw instead of
 * returning a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;
import com.braberio.open.lx.ui.LxScoreRingView;

public final class ItemLxHomeBannerBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; its type is fixed by the FrameLayout cast in
   * bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bannerDesc;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout bannerInfo;

  @NonNull
  public final LinearLayout bannerScore;

  @NonNull
  public final LinearLayout bannerTags;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView officialTag;

  @NonNull
  public final TextView scoreLabel;

  @NonNull
  public final TextView scoreNum;

  /**
   * findChildViewById is generic, so a view of another class under R.id.scoreRing fails with
   * ClassCastException at the assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final LxScoreRingView scoreRing;

  private ItemLxHomeBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView bannerDesc,
      @NonNull ImageView bannerImage, @NonNull LinearLayout bannerInfo,
      @NonNull LinearLayout bannerScore, @NonNull LinearLayout bannerTags,
      @NonNull TextView bannerTitle, @NonNull ImageView officialTag, @NonNull TextView scoreLabel,
      @NonNull TextView scoreNum, @NonNull LxScoreRingView scoreRing) {
    this.rootView = rootView;
    this.bannerDesc = bannerDesc;
    this.bannerImage = bannerImage;
    this.bannerInfo = bannerInfo;
    this.bannerScore = bannerScore;
    this.bannerTags = bannerTags;
    this.bannerTitle = bannerTitle;
    this.officialTag = officialTag;
    this.scoreLabel = scoreLabel;
    this.scoreNum = scoreNum;
    this.scoreRing = scoreRing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a parent and is left
   * detached.
   */
  @NonNull
  public static ItemLxHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLxHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root rather than the parent;
    // parent is used only to create matching layout params.
    View root = inflater.inflate(R.layout.item_lx_home_banner, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLxHomeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block with id still holding the ID that was not found;
    // reaching the return needs all ten views present.
    missingId: {
      id = R.id.bannerDesc;
      TextView bannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (bannerDesc == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerInfo;
      LinearLayout bannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (bannerInfo == null) {
        break missingId;
      }

      id = R.id.bannerScore;
      LinearLayout bannerScore = ViewBindings.findChildViewById(rootView, id);
      if (bannerScore == null) {
        break missingId;
      }

      id = R.id.bannerTags;
      LinearLayout bannerTags = ViewBindings.findChildViewById(rootView, id);
      if (bannerTags == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.officialTag;
      ImageView officialTag = ViewBindings.findChildViewById(rootView, id);
      if (officialTag == null) {
        break missingId;
      }

      id = R.id.scoreLabel;
      TextView scoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreLabel == null) {
        break missingId;
      }

      id = R.id.scoreNum;
      TextView scoreNum = ViewBindings.findChildViewById(rootView, id);
      if (scoreNum == null) {
        break missingId;
      }

      id = R.id.scoreRing;
      LxScoreRingView scoreRing = ViewBindings.findChildViewById(rootView, id);
      if (scoreRing == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a non-FrameLayout root that also lacks
      // a child reports the missing ID first.
      return new ItemLxHomeBannerBinding((FrameLayout) rootView, bannerDesc, bannerImage, bannerInfo,
          bannerScore, bannerTags, bannerTitle, officialTag, scoreLabel, scoreNum, scoreRing);
    }
    // Lookups run in a fixed order, so if both scoreLabel and scoreNum are absent the message
    // names scoreLabel; getResourceName turns the int into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
