/*
 * Ties the thirteen required views of the activity_authentication_info layout to final fields on a
 * LinearLayout root. The views include three CardView, a Space and the toolbar views. inflate
 * builds the tree without attaching it, adds it to parent only when asked, and passes it to bind.
 * bind looks up each id in a fixed order and throws on the first one absent, so a returned binding
 * always has every field set. Fields are assigned once in the private constructor, and the binding
 * stays tied to that one tree.
 */
package com.braberio.watermelon.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.watermelon.main.R;

public final class ActivityAuthenticationInfoBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a layout whose top view is of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authenticationInfoCardDesTv;

  @NonNull
  public final TextView authenticationInfoCardTv;

  @NonNull
  public final TextView authenticationInfoNameDesTv;

  @NonNull
  public final TextView authenticationInfoNameTv;

  @NonNull
  public final TextView authenticationInfoTv;

  /**
   * One of three CardView fields; each is found by id like the text views, so a card whose id is
   * renamed or removed from the layout makes bind throw.
   */
  @NonNull
  public final CardView authenticationUpdateCardCd;

  @NonNull
  public final CardView authenticationUpdateCd;

  @NonNull
  public final TextView authenticationUpdateInfoTv;

  @NonNull
  public final CardView authenticationUpdateNameCd;

  /**
   * A Space draws nothing, yet it is looked up and required like every other view, so removing it
   * from the layout breaks bind.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final Toolbar toolbar;

  /**
   * ImageView in this binding, so the view under toolbar_back in this layout must be one, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, after each view argument has passed its null check.
   */
  private ActivityAuthenticationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authenticationInfoCardDesTv, @NonNull TextView authenticationInfoCardTv,
      @NonNull TextView authenticationInfoNameDesTv, @NonNull TextView authenticationInfoNameTv,
      @NonNull TextView authenticationInfoTv, @NonNull CardView authenticationUpdateCardCd,
      @NonNull CardView authenticationUpdateCd, @NonNull TextView authenticationUpdateInfoTv,
      @NonNull CardView authenticationUpdateNameCd, @NonNull Space space, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.authenticationInfoCardDesTv = authenticationInfoCardDesTv;
    this.authenticationInfoCardTv = authenticationInfoCardTv;
    this.authenticationInfoNameDesTv = authenticationInfoNameDesTv;
    this.authenticationInfoNameTv = authenticationInfoNameTv;
    this.authenticationInfoTv = authenticationInfoTv;
    this.authenticationUpdateCardCd = authenticationUpdateCardCd;
    this.authenticationUpdateCd = authenticationUpdateCd;
    this.authenticationUpdateInfoTv = authenticationUpdateInfoTv;
    this.authenticationUpdateNameCd = authenticationUpdateNameCd;
    this.space = space;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the LinearLayout that bind received, the top of the tree the other fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lends layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_authentication_info, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already in parent.
    return bind(root);
  }

  /**
   * Checks the five info text views first, then the cards, space and toolbar views. If
   * authentication_update_cd is absent, the first six lookups succeed, id holds
   * R.id.authentication_update_cd when the block is left, and nothing after it is checked.
   */
  @NonNull
  public static ActivityAuthenticationInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.authentication_info_card_des_tv;
      TextView authenticationInfoCardDesTv = ViewBindings.findChildViewById(rootView, id);
      if (authenticationInfoCardDesTv == null) {
        break missingId;
      }

      id = R.id.authentication_info_card_tv;
      TextView authenticationInfoCardTv = ViewBindings.findChildViewById(rootView, id);
      if (authenticationInfoCardTv == null) {
        break missingId;
      }

      id = R.id.authentication_info_name_des_tv;
      TextView authenticationInfoNameDesTv = ViewBindings.findChildViewById(rootView, id);
      if (authenticationInfoNameDesTv == null) {
        break missingId;
      }

      id = R.id.authentication_info_name_tv;
      TextView authenticationInfoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (authenticationInfoNameTv == null) {
        break missingId;
      }

      id = R.id.authentication_info_tv;
      TextView authenticationInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (authenticationInfoTv == null) {
        break missingId;
      }

      id = R.id.authentication_update_card_cd;
      CardView authenticationUpdateCardCd = ViewBindings.findChildViewById(rootView, id);
      if (authenticationUpdateCardCd == null) {
        break missingId;
      }

      id = R.id.authentication_update_cd;
      CardView authenticationUpdateCd = ViewBindings.findChildViewById(rootView, id);
      if (authenticationUpdateCd == null) {
        break missingId;
      }

      id = R.id.authentication_update_info_tv;
      TextView authenticationUpdateInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (authenticationUpdateInfoTv == null) {
        break missingId;
      }

      id = R.id.authentication_update_name_cd;
      CardView authenticationUpdateNameCd = ViewBindings.findChildViewById(rootView, id);
      if (authenticationUpdateNameCd == null) {
        break missingId;
      }

      // Looked up by the plain id space; a view with that id elsewhere under rootView that is not
      // a Space makes the assignment throw ClassCastException.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, so the constructor never
      // receives a null.
      return new ActivityAuthenticationInfoBinding((LinearLayout) rootView,
          authenticationInfoCardDesTv, authenticationInfoCardTv, authenticationInfoNameDesTv,
          authenticationInfoNameTv, authenticationInfoTv, authenticationUpdateCardCd,
          authenticationUpdateCd, authenticationUpdateInfoTv, authenticationUpdateNameCd, space,
          toolbar, toolbarBack, toolbarTitle);
    }
    // id names the first absent view, for example com.braberio.watermelon.main:id/space if every
    // view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
