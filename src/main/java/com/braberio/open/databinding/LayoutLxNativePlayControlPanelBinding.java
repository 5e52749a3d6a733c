/*
 * Wraps one inflated control-panel layout and exposes each of its required child views as a typed,
 * final field so callers never look views up by id themselves. Callers start from one of the two
 * inflate methods or from bind; inflate only creates the view tree and then hands it to bind. bind
 * searches the tree for every required id in a fixed order, stops at the first one it cannot find,
 * and otherwise passes all found views to the private constructor in a single call. After
 * construction the fields never change, so one binding describes exactly one view tree for its
 * whole life.
 */
package com.braberio.open.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braberio.open.R;
import com.google.android.material.slider.Slider;

/**
 * Instances exist only through bind, because the constructor is private; bind does all the lookups
 * and checks, so a binding that exists has a non-null view in every field.
 */
public final class LayoutLxNativePlayControlPanelBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot so that the root type stays LinearLayout; bind
     * casts the root view to LinearLayout, so a layout whose top element is another type fails
     * there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as plain View, so callers can only use View-level methods such as click listeners
     * or visibility on it unless they cast it to a narrower type themselves.
     */
    @NonNull
    public final View closePanelButton;
    /**
     * Not found by id: bind fills it by casting the root view itself, so this field and getRoot()
     * always return the same object, and changes made through either one show in both.
     */
    @NonNull
    public final LinearLayout controlPanel;

    /**
     * Found by R.id.delayText; the declared type is TextView, so the view in the layout must be a
     * TextView or a subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final TextView delayText;

    @NonNull
    public final ImageView panelBackButton;

    @NonNull
    public final ImageView panelCopyTokenButton;

    /**
     * Typed as AppCompatImageView rather than ImageView, so the lookup in bind needs the layout to
     * create that AppCompat class, or a subclass of it, for this id.
     */
    @NonNull
    public final AppCompatImageView panelDelayDot;

    @NonNull
    public final ImageView panelExitActionIcon;

    @NonNull
    public final TextView panelExitActionText;

    /**
     * Exit, repair and newbie-guide entries each pair a LinearLayout button with its own ImageView
     * icon and TextView label; the binding keeps all three for each entry so callers can change
     * the label or icon without searching inside the button.
     */
    @NonNull
    public final LinearLayout panelExitButton;

    @NonNull
    public final LinearLayout panelGuideContainer;

    @NonNull
    public final TextView panelGuideEmptyText;

    @NonNull
    public final TextView panelGuideLoadingText;

    /**
     * Both scroll containers are NestedScrollView from androidx, not the platform ScrollView, and
     * the lookup in bind needs that exact class or a subclass.
     */
    @NonNull
    public final NestedScrollView panelGuideScrollView;

    @NonNull
    public final TextView panelGuideTabButton;

    /**
     * Like closePanelButton and panelTopDismissHit, this is held only as a plain View, so nothing
     * beyond View methods is available without a cast.
     */
    @NonNull
    public final View panelGutterDismissHit;

    /**
     * Switches in this binding are typed as androidx SwitchCompat, so a platform Switch placed in
     * the layout under one of these ids would fail the cast in bind.
     */
    @NonNull
    public final SwitchCompat panelInputSwitch;

    /**
     * Key opacity and volume use the platform SeekBar, which reports int progress, while zoom uses
     * the Material Slider, which reports float values; code that reads these controls has to
     * handle both kinds of value.
     */
    @NonNull
    public final SeekBar panelKeyOpacitySeek;

    @NonNull
    public final TextView panelKeyOpacityValueText;

    @NonNull
    public final LinearLayout panelLeftCard;

    /**
     * The only FrameLayout field in the binding; the left card's content area is exposed
     * separately from panelLeftCard, so callers can swap or fill this container without touching
     * the card around it.
     */
    @NonNull
    public final FrameLayout panelLeftContentContainer;

    /**
     * Held as a plain View, so code that needs text or image calls on it must cast it to a
     * narrower type.
     */
    @NonNull
    public final View panelModeChip;

    /**
     * Mouse and operation options come in pairs: a LinearLayout that acts as the button and an
     * ImageView icon inside it, each with its own id so the icon can be changed on its own.
     */
    @NonNull
    public final LinearLayout panelMouseDisabledButton;

    @NonNull
    public final ImageView panelMouseDisabledIcon;

    @NonNull
    public final LinearLayout panelMouseSlideButton;

    @NonNull
    public final ImageView panelMouseSlideIcon;

    @NonNull
    public final LinearLayout panelMouseTouchButton;

    @NonNull
    public final ImageView panelMouseTouchIcon;

    @NonNull
    public final ImageView panelNewbieGuideActionIcon;

    @NonNull
    public final TextView panelNewbieGuideActionText;

    @NonNull
    public final LinearLayout panelNewbieGuideButton;

    @NonNull
    public final LinearLayout panelOperationCustomButton;

    @NonNull
    public final ImageView panelOperationCustomIcon;

    @NonNull
    public final LinearLayout panelOperationGamepadButton;

    @NonNull
    public final ImageView panelOperationGamepadIcon;

    @NonNull
    public final LinearLayout panelOperationKeyboardButton;

    @NonNull
    public final ImageView panelOperationKeyboardIcon;

    @NonNull
    public final TextView panelPacketLossText;

    /**
     * The four quality options follow the same pattern, with a LinearLayout button and a separate
     * TextView label for each one, found by their own ids.
     */
    @NonNull
    public final LinearLayout panelQualityBlueButton;

    @NonNull
    public final TextView panelQualityBlueText;

    @NonNull
    public final LinearLayout panelQualityHighButton;

    @NonNull
    public final TextView panelQualityHighText;

    @NonNull
    public final LinearLayout panelQualitySmoothButton;

    @NonNull
    public final TextView panelQualitySmoothText;

    @NonNull
    public final LinearLayout panelQualityStandardButton;

    @NonNull
    public final TextView panelQualityStandardText;

    /**
     * Found like every other TextView field; the binding only stores the reference and never sets
     * any text, so the content comes entirely from the layout and from callers.
     */
    @NonNull
    public final TextView panelRemainingTimeText;

    @NonNull
    public final ImageView panelRepairActionIcon;

    @NonNull
    public final TextView panelRepairActionText;

    @NonNull
    public final LinearLayout panelRepairButton;

    @NonNull
    public final LinearLayout panelResetDefaultButton;

    @NonNull
    public final LinearLayout panelRightCard;

    @NonNull
    public final TextView panelSaveTabButton;

    @NonNull
    public final LinearLayout panelSettingsContainer;

    @NonNull
    public final SwitchCompat panelSettingsFullscreenSwitch;

    @NonNull
    public final SwitchCompat panelSettingsGameFullscreenSwitch;

    @NonNull
    public final NestedScrollView panelSettingsScrollView;

    @NonNull
    public final SwitchCompat panelSettingsTouchFeedbackSwitch;

    @NonNull
    public final SwitchCompat panelSystemKeyboardSwitch;

    /**
     * Stored like any other TextView; the binding does not read or write its text.
     */
    @NonNull
    public final TextView panelTokenText;

    /**
     * A second plain View like panelGutterDismissHit; both are found by id, and bind fails if
     * either is absent from the layout.
     */
    @NonNull
    public final View panelTopDismissHit;

    @NonNull
    public final SeekBar panelVolumeSeek;

    @NonNull
    public final TextView panelVolumeValueText;

    @NonNull
    public final ImageView panelZoomDecreaseButton;

    @NonNull
    public final ImageView panelZoomIcon;

    @NonNull
    public final ImageView panelZoomIncreaseButton;

    /**
     * Typed as the Material Components Slider, so the layout must create that class for this id; a
     * platform SeekBar here would fail the cast in bind.
     */
    @NonNull
    public final Slider panelZoomSeek;

    @NonNull
    public final TextView panelZoomValueText;

    /**
     * The last id bind searches for; a layout missing only this view still runs every earlier
     * lookup before failing with this id's name.
     */
    @NonNull
    public final TextView rechargeButton;

    /**
     * Private and only called from the final line of bind, which passes every argument already
     * checked for null; rootView and controlPanel arrive as the same object.
     */
    private LayoutLxNativePlayControlPanelBinding(@NonNull LinearLayout rootView,
                                                  @NonNull View closePanelButton,
                                                  @NonNull LinearLayout controlPanel,
                                                  @NonNull TextView delayText,
                                                  @NonNull ImageView panelBackButton,
                                                  @NonNull ImageView panelCopyTokenButton,
                                                  @NonNull AppCompatImageView panelDelayDot,
                                                  @NonNull ImageView panelExitActionIcon,
                                                  @NonNull TextView panelExitActionText,
                                                  @NonNull LinearLayout panelExitButton,
                                                  @NonNull LinearLayout panelGuideContainer,
                                                  @NonNull TextView panelGuideEmptyText,
                                                  @NonNull TextView panelGuideLoadingText,
                                                  @NonNull NestedScrollView panelGuideScrollView,
                                                  @NonNull TextView panelGuideTabButton,
                                                  @NonNull View panelGutterDismissHit,
                                                  @NonNull SwitchCompat panelInputSwitch,
                                                  @NonNull SeekBar panelKeyOpacitySeek,
                                                  @NonNull TextView panelKeyOpacityValueText,
                                                  @NonNull LinearLayout panelLeftCard,
                                                  @NonNull FrameLayout panelLeftContentContainer,
                                                  @NonNull View panelModeChip,
                                                  @NonNull LinearLayout panelMouseDisabledButton,
                                                  @NonNull ImageView panelMouseDisabledIcon,
                                                  @NonNull LinearLayout panelMouseSlideButton,
                                                  @NonNull ImageView panelMouseSlideIcon,
                                                  @NonNull LinearLayout panelMouseTouchButton,
                                                  @NonNull ImageView panelMouseTouchIcon,
                                                  @NonNull ImageView panelNewbieGuideActionIcon,
                                                  @NonNull TextView panelNewbieGuideActionText,
                                                  @NonNull LinearLayout panelNewbieGuideButton,
                                                  @NonNull LinearLayout panelOperationCustomButton,
                                                  @NonNull ImageView panelOperationCustomIcon,
                                                  @NonNull LinearLayout panelOperationGamepadButton,
                                                  @NonNull ImageView panelOperationGamepadIcon,
                                                  @NonNull LinearLayout panelOperationKeyboardButton,
                                                  @NonNull ImageView panelOperationKeyboardIcon,
                                                  @NonNull TextView panelPacketLossText,
                                                  @NonNull LinearLayout panelQualityBlueButton,
                                                  @NonNull TextView panelQualityBlueText,
                                                  @NonNull LinearLayout panelQualityHighButton,
                                                  @NonNull TextView panelQualityHighText,
                                                  @NonNull LinearLayout panelQualitySmoothButton,
                                                  @NonNull TextView panelQualitySmoothText,
                                                  @NonNull LinearLayout panelQualityStandardButton,
                                                  @NonNull TextView panelQualityStandardText,
                                                  @NonNull TextView panelRemainingTimeText,
                                                  @NonNull ImageView panelRepairActionIcon,
                                                  @NonNull TextView panelRepairActionText,
                                                  @NonNull LinearLayout panelRepairButton,
                                                  @NonNull LinearLayout panelResetDefaultButton,
                                                  @NonNull LinearLayout panelRightCard,
                                                  @NonNull TextView panelSaveTabButton,
                                                  @NonNull LinearLayout panelSettingsContainer,
                                                  @NonNull SwitchCompat panelSettingsFullscreenSwitch,
                                                  @NonNull SwitchCompat panelSettingsGameFullscreenSwitch,
                                                  @NonNull NestedScrollView panelSettingsScrollView,
                                                  @NonNull SwitchCompat panelSettingsTouchFeedbackSwitch,
                                                  @NonNull SwitchCompat panelSystemKeyboardSwitch,
                                                  @NonNull TextView panelTokenText,
                                                  @NonNull View panelTopDismissHit,
                                                  @NonNull SeekBar panelVolumeSeek,
                                                  @NonNull TextView panelVolumeValueText,
                                                  @NonNull ImageView panelZoomDecreaseButton,
                                                  @NonNull ImageView panelZoomIcon,
                                                  @NonNull ImageView panelZoomIncreaseButton,
                                                  @NonNull Slider panelZoomSeek,
                                                  @NonNull TextView panelZoomValueText,
                                                  @NonNull TextView rechargeButton) {
        // Plain field assignments with no logic; their order does not matter, because nothing
        // reads a field until the constructor has returned.
        this.rootView = rootView;
        this.closePanelButton = closePanelButton;
        // Receives the same reference as rootView, since bind passes the cast root for both
        // parameters.
        this.controlPanel = controlPanel;
        this.delayText = delayText;
        this.panelBackButton = panelBackButton;
        this.panelCopyTokenButton = panelCopyTokenButton;
        this.panelDelayDot = panelDelayDot;
        this.panelExitActionIcon = panelExitActionIcon;
        this.panelExitActionText = panelExitActionText;
        this.panelExitButton = panelExitButton;
        this.panelGuideContainer = panelGuideContainer;
        this.panelGuideEmptyText = panelGuideEmptyText;
        this.panelGuideLoadingText = panelGuideLoadingText;
        this.panelGuideScrollView = panelGuideScrollView;
        this.panelGuideTabButton = panelGuideTabButton;
        this.panelGutterDismissHit = panelGutterDismissHit;
        this.panelInputSwitch = panelInputSwitch;
        this.panelKeyOpacitySeek = panelKeyOpacitySeek;
        this.panelKeyOpacityValueText = panelKeyOpacityValueText;
        this.panelLeftCard = panelLeftCard;
        this.panelLeftContentContainer = panelLeftContentContainer;
        this.panelModeChip = panelModeChip;
        this.panelMouseDisabledButton = panelMouseDisabledButton;
        this.panelMouseDisabledIcon = panelMouseDisabledIcon;
        this.panelMouseSlideButton = panelMouseSlideButton;
        this.panelMouseSlideIcon = panelMouseSlideIcon;
        this.panelMouseTouchButton = panelMouseTouchButton;
        this.panelMouseTouchIcon = panelMouseTouchIcon;
        this.panelNewbieGuideActionIcon = panelNewbieGuideActionIcon;
        this.panelNewbieGuideActionText = panelNewbieGuideActionText;
        this.panelNewbieGuideButton = panelNewbieGuideButton;
        this.panelOperationCustomButton = panelOperationCustomButton;
        this.panelOperationCustomIcon = panelOperationCustomIcon;
        this.panelOperationGamepadButton = panelOperationGamepadButton;
        this.panelOperationGamepadIcon = panelOperationGamepadIcon;
        this.panelOperationKeyboardButton = panelOperationKeyboardButton;
        this.panelOperationKeyboardIcon = panelOperationKeyboardIcon;
        this.panelPacketLossText = panelPacketLossText;
        this.panelQualityBlueButton = panelQualityBlueButton;
        this.panelQualityBlueText = panelQualityBlueText;
        this.panelQualityHighButton = panelQualityHighButton;
        this.panelQualityHighText = panelQualityHighText;
        this.panelQualitySmoothButton = panelQualitySmoothButton;
        this.panelQualitySmoothText = panelQualitySmoothText;
        this.panelQualityStandardButton = panelQualityStandardButton;
        this.panelQualityStandardText = panelQualityStandardText;
        this.panelRemainingTimeText = panelRemainingTimeText;
        this.panelRepairActionIcon = panelRepairActionIcon;
        this.panelRepairActionText = panelRepairActionText;
        this.panelRepairButton = panelRepairButton;
        this.panelResetDefaultButton = panelResetDefaultButton;
        this.panelRightCard = panelRightCard;
        this.panelSaveTabButton = panelSaveTabButton;
        this.panelSettingsContainer = panelSettingsContainer;
        this.panelSettingsFullscreenSwitch = panelSettingsFullscreenSwitch;
        this.panelSettingsGameFullscreenSwitch = panelSettingsGameFullscreenSwitch;
        this.panelSettingsScrollView = panelSettingsScrollView;
        this.panelSettingsTouchFeedbackSwitch = panelSettingsTouchFeedbackSwitch;
        this.panelSystemKeyboardSwitch = panelSystemKeyboardSwitch;
        this.panelTokenText = panelTokenText;
        this.panelTopDismissHit = panelTopDismissHit;
        this.panelVolumeSeek = panelVolumeSeek;
        this.panelVolumeValueText = panelVolumeValueText;
        this.panelZoomDecreaseButton = panelZoomDecreaseButton;
        this.panelZoomIcon = panelZoomIcon;
        this.panelZoomIncreaseButton = panelZoomIncreaseButton;
        this.panelZoomSeek = panelZoomSeek;
        this.panelZoomValueText = panelZoomValueText;
        this.rechargeButton = rechargeButton;
    }

    /**
     * Part of the ViewBinding interface; the return type is narrowed to LinearLayout, which
     * matches the cast bind applies to the root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view given to bind, which is also the view that inflate created and may have
        // added to a parent.
        return rootView;
    }

    /**
     * Short form for inflating without a parent; because it passes a null parent, LayoutInflater
     * cannot build layout params for the root from its layout_ attributes, and the caller must
     * attach the root itself.
     */
    @NonNull
    public static LayoutLxNativePlayControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false here matters, since the three-argument form calls parent.addView when
        // attachToParent is true, which needs a non-null parent.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when a parent is given, the inflater
     * uses it to build the root's layout params even if the root is not added to it.
     */
    @NonNull
    public static LayoutLxNativePlayControlPanelBinding inflate(@NonNull LayoutInflater inflater,
                                                                ViewGroup parent,
                                                                boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the new root itself
        // rather than the parent; with true it would return the parent, and bind would then search
        // the wrong view.
        View root = inflater.inflate(R.layout.layout_lx_native_play_control_panel, parent, false);
        // Attaching by hand after inflation keeps the returned view as the panel root while still
        // allowing the caller to ask for attachment.
        if (attachToParent) {
            // Adds the root at the end of the parent's children; with a null parent this line
            // throws a NullPointerException before bind runs.
            parent.addView(root);
        }
        // All id checks happen in bind, so a layout missing a required child fails here, after the
        // view has already been added to the parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Works on any already-inflated view, not only ones made by inflate; the view must be a
     * LinearLayout holding every required id, or the call throws.
     */
    @NonNull
    public static LayoutLxNativePlayControlPanelBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; each step sets it before its lookup, so after a break it
        // names the first missing view and the code after the block can report it.
        int id;
        // Any missing child leaves this block with its id set for the error message.
        missingId: {
            // Lookup order follows the order of the fields, so when several views are missing the
            // error reports the first one in that order, not every missing id.
            id = R.id.closePanelButton;
            // ViewBindings.findChildViewById returns null when no view with this id is found, and
            // the result is then cast to the declared type; a view of the wrong class throws a
            // ClassCastException here instead of the missing-view error.
            View closePanelButton = ViewBindings.findChildViewById(rootView, id);
            // Any null stops the whole bind; there are no optional views in this binding.
            if (closePanelButton == null) {
                break missingId;
            }

            // Runs only after closePanelButton has been found, so a layout lacking that child
            // throws the missing-view NullPointerException before this cast can throw a
            // ClassCastException.
            LinearLayout controlPanel = (LinearLayout) rootView;

            id = R.id.delayText;
            TextView delayText = ViewBindings.findChildViewById(rootView, id);
            if (delayText == null) {
                break missingId;
            }

            id = R.id.panelBackButton;
            ImageView panelBackButton = ViewBindings.findChildViewById(rootView, id);
            if (panelBackButton == null) {
                break missingId;
            }

            id = R.id.panelCopyTokenButton;
            ImageView panelCopyTokenButton = ViewBindings.findChildViewById(rootView, id);
            if (panelCopyTokenButton == null) {
                break missingId;
            }

            id = R.id.panelDelayDot;
            // The assignment target is AppCompatImageView, so the generic lookup casts to that
            // class; a plain ImageView at this id fails even though its id matches.
            AppCompatImageView panelDelayDot = ViewBindings.findChildViewById(rootView, id);
            if (panelDelayDot == null) {
                break missingId;
            }

            id = R.id.panelExitActionIcon;
            ImageView panelExitActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (panelExitActionIcon == null) {
                break missingId;
            }

            id = R.id.panelExitActionText;
            TextView panelExitActionText = ViewBindings.findChildViewById(rootView, id);
            if (panelExitActionText == null) {
                break missingId;
            }

            id = R.id.panelExitButton;
            LinearLayout panelExitButton = ViewBindings.findChildViewById(rootView, id);
            if (panelExitButton == null) {
                break missingId;
            }

            id = R.id.panelGuideContainer;
            LinearLayout panelGuideContainer = ViewBindings.findChildViewById(rootView, id);
            if (panelGuideContainer == null) {
                break missingId;
            }

            id = R.id.panelGuideEmptyText;
            TextView panelGuideEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (panelGuideEmptyText == null) {
                break missingId;
            }

            id = R.id.panelGuideLoadingText;
            TextView panelGuideLoadingText = ViewBindings.findChildViewById(rootView, id);
            if (panelGuideLoadingText == null) {
                break missingId;
            }

            id = R.id.panelGuideScrollView;
            // Needs a NestedScrollView or a subclass at this id; any other scroll container fails
            // the cast on assignment.
            NestedScrollView panelGuideScrollView = ViewBindings.findChildViewById(rootView, id);
            if (panelGuideScrollView == null) {
                break missingId;
            }

            id = R.id.panelGuideTabButton;
            TextView panelGuideTabButton = ViewBindings.findChildViewById(rootView, id);
            if (panelGuideTabButton == null) {
                break missingId;
            }

            id = R.id.panelGutterDismissHit;
            // The target type is View, so any view with this id passes; only its absence can fail
            // this step.
            View panelGutterDismissHit = ViewBindings.findChildViewById(rootView, id);
            if (panelGutterDismissHit == null) {
                break missingId;
            }

            id = R.id.panelInputSwitch;
            // Each SwitchCompat lookup needs that class or a subclass at the id, or the assignment
            // throws a ClassCastException.
            SwitchCompat panelInputSwitch = ViewBindings.findChildViewById(rootView, id);
            if (panelInputSwitch == null) {
                break missingId;
            }

            id = R.id.panelKeyOpacitySeek;
            SeekBar panelKeyOpacitySeek = ViewBindings.findChildViewById(rootView, id);
            if (panelKeyOpacitySeek == null) {
                break missingId;
            }

            id = R.id.panelKeyOpacityValueText;
            TextView panelKeyOpacityValueText = ViewBindings.findChildViewById(rootView, id);
            if (panelKeyOpacityValueText == null) {
                break missingId;
            }

            id = R.id.panelLeftCard;
            LinearLayout panelLeftCard = ViewBindings.findChildViewById(rootView, id);
            if (panelLeftCard == null) {
                break missingId;
            }

            id = R.id.panelLeftContentContainer;
            // The layout must declare a FrameLayout, or a subclass of it, for this id, or the
            // assignment throws.
            FrameLayout panelLeftContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (panelLeftContentContainer == null) {
                break missingId;
            }

            id = R.id.panelModeChip;
            View panelModeChip = ViewBindings.findChildViewById(rootView, id);
            if (panelModeChip == null) {
                break missingId;
            }

            id = R.id.panelMouseDisabledButton;
            LinearLayout panelMouseDisabledButton = ViewBindings.findChildViewById(rootView, id);
            if (panelMouseDisabledButton == null) {
                break missingId;
            }

            id = R.id.panelMouseDisabledIcon;
            ImageView panelMouseDisabledIcon = ViewBindings.findChildViewById(rootView, id);
            if (panelMouseDisabledIcon == null) {
                break missingId;
            }

            id = R.id.panelMouseSlideButton;
            LinearLayout panelMouseSlideButton = ViewBindings.findChildViewById(rootView, id);
            if (panelMouseSlideButton == null) {
                break missingId;
            }

            id = R.id.panelMouseSlideIcon;
            ImageView panelMouseSlideIcon = ViewBindings.findChildViewById(rootView, id);
            if (panelMouseSlideIcon == null) {
                break missingId;
            }

            id = R.id.panelMouseTouchButton;
            LinearLayout panelMouseTouchButton = ViewBindings.findChildViewById(rootView, id);
            if (panelMouseTouchButton == null) {
                break missingId;
            }

            id = R.id.panelMouseTouchIcon;
            ImageView panelMouseTouchIcon = ViewBindings.findChildViewById(rootView, id);
            if (panelMouseTouchIcon == null) {
                break missingId;
            }

            id = R.id.panelNewbieGuideActionIcon;
            ImageView panelNewbieGuideActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (panelNewbieGuideActionIcon == null) {
                break missingId;
            }

            id = R.id.panelNewbieGuideActionText;
            TextView panelNewbieGuideActionText = ViewBindings.findChildViewById(rootView, id);
            if (panelNewbieGuideActionText == null) {
                break missingId;
            }

            id = R.id.panelNewbieGuideButton;
            LinearLayout panelNewbieGuideButton = ViewBindings.findChildViewById(rootView, id);
            if (panelNewbieGuideButton == null) {
                break missingId;
            }

            id = R.id.panelOperationCustomButton;
            LinearLayout panelOperationCustomButton = ViewBindings.findChildViewById(rootView, id);
            if (panelOperationCustomButton == null) {
                break missingId;
            }

            id = R.id.panelOperationCustomIcon;
            ImageView panelOperationCustomIcon = ViewBindings.findChildViewById(rootView, id);
            if (panelOperationCustomIcon == null) {
                break missingId;
            }

            id = R.id.panelOperationGamepadButton;
            LinearLayout panelOperationGamepadButton = ViewBindings.findChildViewById(rootView, id);
            if (panelOperationGamepadButton == null) {
                break missingId;
            }

            id = R.id.panelOperationGamepadIcon;
            ImageView panelOperationGamepadIcon = ViewBindings.findChildViewById(rootView, id);
            if (panelOperationGamepadIcon == null) {
                break missingId;
            }

            id = R.id.panelOperationKeyboardButton;
            LinearLayout panelOperationKeyboardButton = ViewBindings.findChildViewById(rootView, id);
            if (panelOperationKeyboardButton == null) {
                break missingId;
            }

            id = R.id.panelOperationKeyboardIcon;
            ImageView panelOperationKeyboardIcon = ViewBindings.findChildViewById(rootView, id);
            if (panelOperationKeyboardIcon == null) {
                break missingId;
            }

            // From here on the lookups continue in the same order as the fields, each setting id
            // first so a missing view is reported under its own resource name.
            id = R.id.panelPacketLossText;
            TextView panelPacketLossText = ViewBindings.findChildViewById(rootView, id);
            if (panelPacketLossText == null) {
                break missingId;
            }

            id = R.id.panelQualityBlueButton;
            LinearLayout panelQualityBlueButton = ViewBindings.findChildViewById(rootView, id);
            if (panelQualityBlueButton == null) {
                break missingId;
            }

            id = R.id.panelQualityBlueText;
            TextView panelQualityBlueText = ViewBindings.findChildViewById(rootView, id);
            if (panelQualityBlueText == null) {
                break missingId;
            }

            id = R.id.panelQualityHighButton;
            LinearLayout panelQualityHighButton = ViewBindings.findChildViewById(rootView, id);
            if (panelQualityHighButton == null) {
                break missingId;
            }

            id = R.id.panelQualityHighText;
            TextView panelQualityHighText = ViewBindings.findChildViewById(rootView, id);
            if (panelQualityHighText == null) {
                break missingId;
            }

            id = R.id.panelQualitySmoothButton;
            LinearLayout panelQualitySmoothButton = ViewBindings.findChildViewById(rootView, id);
            if (panelQualitySmoothButton == null) {
                break missingId;
            }

            id = R.id.panelQualitySmoothText;
            TextView panelQualitySmoothText = ViewBindings.findChildViewById(rootView, id);
            if (panelQualitySmoothText == null) {
                break missingId;
            }

            id = R.id.panelQualityStandardButton;
            LinearLayout panelQualityStandardButton = ViewBindings.findChildViewById(rootView, id);
            if (panelQualityStandardButton == null) {
                break missingId;
            }

            id = R.id.panelQualityStandardText;
            TextView panelQualityStandardText = ViewBindings.findChildViewById(rootView, id);
            if (panelQualityStandardText == null) {
                break missingId;
            }

            id = R.id.panelRemainingTimeText;
            TextView panelRemainingTimeText = ViewBindings.findChildViewById(rootView, id);
            if (panelRemainingTimeText == null) {
                break missingId;
            }

            id = R.id.panelRepairActionIcon;
            ImageView panelRepairActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (panelRepairActionIcon == null) {
                break missingId;
            }

            id = R.id.panelRepairActionText;
            TextView panelRepairActionText = ViewBindings.findChildViewById(rootView, id);
            if (panelRepairActionText == null) {
                break missingId;
            }

            id = R.id.panelRepairButton;
            LinearLayout panelRepairButton = ViewBindings.findChildViewById(rootView, id);
            if (panelRepairButton == null) {
                break missingId;
            }

            id = R.id.panelResetDefaultButton;
            LinearLayout panelResetDefaultButton = ViewBindings.findChildViewById(rootView, id);
            if (panelResetDefaultButton == null) {
                break missingId;
            }

            id = R.id.panelRightCard;
            LinearLayout panelRightCard = ViewBindings.findChildViewById(rootView, id);
            if (panelRightCard == null) {
                break missingId;
            }

            id = R.id.panelSaveTabButton;
            TextView panelSaveTabButton = ViewBindings.findChildViewById(rootView, id);
            if (panelSaveTabButton == null) {
                break missingId;
            }

            id = R.id.panelSettingsContainer;
            LinearLayout panelSettingsContainer = ViewBindings.findChildViewById(rootView, id);
            if (panelSettingsContainer == null) {
                break missingId;
            }

            // Four of the switch ids sit together here; losing any one of them stops bind at that
            // id before the remaining switches are searched.
            id = R.id.panelSettingsFullscreenSwitch;
            SwitchCompat panelSettingsFullscreenSwitch = ViewBindings.findChildViewById(rootView, id);
            if (panelSettingsFullscreenSwitch == null) {
                break missingId;
            }

            id = R.id.panelSettingsGameFullscreenSwitch;
            SwitchCompat panelSettingsGameFullscreenSwitch = ViewBindings.findChildViewById(rootView, id);
            if (panelSettingsGameFullscreenSwitch == null) {
                break missingId;
            }

            id = R.id.panelSettingsScrollView;
            NestedScrollView panelSettingsScrollView = ViewBindings.findChildViewById(rootView, id);
            if (panelSettingsScrollView == null) {
                break missingId;
            }

            id = R.id.panelSettingsTouchFeedbackSwitch;
            SwitchCompat panelSettingsTouchFeedbackSwitch = ViewBindings.findChildViewById(rootView, id);
            if (panelSettingsTouchFeedbackSwitch == null) {
                break missingId;
            }

            id = R.id.panelSystemKeyboardSwitch;
            SwitchCompat panelSystemKeyboardSwitch = ViewBindings.findChildViewById(rootView, id);
            if (panelSystemKeyboardSwitch == null) {
                break missingId;
            }

            id = R.id.panelTokenText;
            TextView panelTokenText = ViewBindings.findChildViewById(rootView, id);
            if (panelTokenText == null) {
                break missingId;
            }

            id = R.id.panelTopDismissHit;
            View panelTopDismissHit = ViewBindings.findChildViewById(rootView, id);
            if (panelTopDismissHit == null) {
                break missingId;
            }

            id = R.id.panelVolumeSeek;
            SeekBar panelVolumeSeek = ViewBindings.findChildViewById(rootView, id);
            if (panelVolumeSeek == null) {
                break missingId;
            }

            id = R.id.panelVolumeValueText;
            TextView panelVolumeValueText = ViewBindings.findChildViewById(rootView, id);
            if (panelVolumeValueText == null) {
                break missingId;
            }

            id = R.id.panelZoomDecreaseButton;
            ImageView panelZoomDecreaseButton = ViewBindings.findChildViewById(rootView, id);
            if (panelZoomDecreaseButton == null) {
                break missingId;
            }

            id = R.id.panelZoomIcon;
            ImageView panelZoomIcon = ViewBindings.findChildViewById(rootView, id);
            if (panelZoomIcon == null) {
                break missingId;
            }

            id = R.id.panelZoomIncreaseButton;
            ImageView panelZoomIncreaseButton = ViewBindings.findChildViewById(rootView, id);
            if (panelZoomIncreaseButton == null) {
                break missingId;
            }

            id = R.id.panelZoomSeek;
            // The cast target is the Material Slider, so this lookup needs that library class in
            // the layout, unlike the SeekBar lookups above.
            Slider panelZoomSeek = ViewBindings.findChildViewById(rootView, id);
            if (panelZoomSeek == null) {
                break missingId;
            }

            id = R.id.panelZoomValueText;
            TextView panelZoomValueText = ViewBindings.findChildViewById(rootView, id);
            if (panelZoomValueText == null) {
                break missingId;
            }

            id = R.id.rechargeButton;
            // Final lookup; reaching the return below means every required id was found and had
            // the expected type.
            TextView rechargeButton = ViewBindings.findChildViewById(rootView, id);
            if (rechargeButton == null) {
                break missingId;
            }

            // Passes the cast root as both rootView and controlPanel, which is why those two
            // fields always refer to the same view.
            return new LayoutLxNativePlayControlPanelBinding((LinearLayout) rootView, closePanelButton,
                    controlPanel, delayText, panelBackButton, panelCopyTokenButton, panelDelayDot,
                    panelExitActionIcon, panelExitActionText, panelExitButton, panelGuideContainer,
                    panelGuideEmptyText, panelGuideLoadingText, panelGuideScrollView, panelGuideTabButton,
                    panelGutterDismissHit, panelInputSwitch, panelKeyOpacitySeek, panelKeyOpacityValueText,
                    panelLeftCard, panelLeftContentContainer, panelModeChip, panelMouseDisabledButton,
                    panelMouseDisabledIcon, panelMouseSlideButton, panelMouseSlideIcon,
                    panelMouseTouchButton, panelMouseTouchIcon, panelNewbieGuideActionIcon,
                    panelNewbieGuideActionText, panelNewbieGuideButton, panelOperationCustomButton,
                    panelOperationCustomIcon, panelOperationGamepadButton, panelOperationGamepadIcon,
                    panelOperationKeyboardButton, panelOperationKeyboardIcon, panelPacketLossText,
                    panelQualityBlueButton, panelQualityBlueText, panelQualityHighButton,
                    panelQualityHighText, panelQualitySmoothButton, panelQualitySmoothText,
                    panelQualityStandardButton, panelQualityStandardText, panelRemainingTimeText,
                    panelRepairActionIcon, panelRepairActionText, panelRepairButton,
                    panelResetDefaultButton, panelRightCard, panelSaveTabButton,
                    panelSettingsContainer, panelSettingsFullscreenSwitch,
                    panelSettingsGameFullscreenSwitch, panelSettingsScrollView,
                    panelSettingsTouchFeedbackSwitch, panelSystemKeyboardSwitch,
                    panelTokenText, panelTopDismissHit, panelVolumeSeek,
                    panelVolumeValueText, panelZoomDecreaseButton, panelZoomIcon,
                    panelZoomIncreaseButton, panelZoomSeek, panelZoomValueText,
                    rechargeButton);
        }
        // Reached only by a break, so id holds the first missing id; getResourceName turns it into
        // the full resource name, for example a missing panelZoomIcon gives a name ending in
        // id/panelZoomIcon.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as a NullPointerException rather than a checked exception, so
        // callers of bind and inflate are not required by the compiler to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
