/*
 * Builds and manages an overlay of virtual game controls (buttons, sticks, d-pads, roulettes,
 * radial menus and collapsible containers) from lists of KeyInfo, for either a keyboard layout or
 * a gamepad layout. setControllerData waits until the view has a size, calibrates AppSizeUtils to
 * it, stores the incoming list as the committed layout and hands it to initKeyboard or
 * initGamepad, which copy each KeyInfo into an edit list and dispatch on its type string to a
 * builder. Each builder creates the view, wires listeners that forward presses and stick input,
 * sizes and places it from layout units, tags it with the key id and records it in keyboardViews
 * or gamepadViews. In edit mode, clicks and drags select keys and write new positions into the
 * edit copies, which saveKeyConfig sends out and controllerChange commits. controllerType chooses
 * which edit and view lists the builders and the save use, so it should be set before views are
 * built.
 */
package com.privilio.keyboard.sa;

import static com.privilio.keyboard.sa.constants.AppVirtualOperateType.APP_KEYBOARD;
import static com.privilio.keyboard.sa.constants.ControllerStatus.Edit;
import static com.privilio.keyboard.sa.model.Direction.DIRECTION_CENTER;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.privilio.keyboard.sa.callback.ControllerEventCallback;
import com.privilio.keyboard.sa.callback.IGamepadTouchDelegate;
import com.privilio.keyboard.sa.callback.OnEditClickListener;
import com.privilio.keyboard.sa.callback.OnKeyEventListener;
import com.privilio.keyboard.sa.callback.OnKeyTouchListener;
import com.privilio.keyboard.sa.callback.OnPositionChangeListener;
import com.privilio.keyboard.sa.callback.OnRockerOperationListener;
import com.privilio.keyboard.sa.callback.OnShakeListener;
import com.privilio.keyboard.sa.constants.AppVirtualOperateType;
import com.privilio.keyboard.sa.constants.GameConstants;
import com.privilio.keyboard.sa.model.ControllerInfo;
import com.privilio.keyboard.sa.model.Direction;
import com.privilio.keyboard.sa.model.DirectionMode;
import com.privilio.keyboard.sa.utils.AppSizeUtils;
import com.privilio.keyboard.sa.utils.JsonConvert;
import com.privilio.keyboard.sa.utils.SizeUtils;
import com.privilio.keyboard.sa.widget.CollapsibleContainerView;
import com.privilio.keyboard.sa.widget.CombineKeyView;
import com.privilio.keyboard.sa.widget.DpadViewAt;
import com.privilio.keyboard.sa.widget.KeyView;
import com.privilio.keyboard.sa.widget.KeyViewAt;
import com.privilio.keyboard.sa.widget.RadialMenuView;
import com.privilio.keyboard.sa.widget.RockerView;
import com.privilio.keyboard.sa.widget.RockerViewAt;
import com.privilio.keyboard.sa.widget.RouletteKeyView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.media.atkit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Direct children are the inflated layout holding the mask plus every control view added at
 * runtime; findKeyView and the selection methods locate controls by scanning these children and
 * matching each view tag against KeyInfo ids.
 */
public class GameController extends ConstraintLayout {
    public static final String TAG = "GameController";

    /**
     * Committed keyboard layout as last loaded or committed; showKeyboard asks the callback for
     * data when it is empty, and restoreOriginal rebuilds from it, discarding uncommitted edits.
     */
    private List<KeyInfo> keyboardKeys = new ArrayList<>();
    /**
     * Committed gamepad layout, used the same way as keyboardKeys by showGamepad, restoreOriginal
     * and controllerChange(1).
     */
    private List<KeyInfo> gamepadKeys = new ArrayList<>();
    /**
     * Working copies for the keyboard layout, refilled with fresh copies by each initKeyboard;
     * drags and edits change these objects, saveKeyConfig serializes them and controllerChange(2)
     * commits them into keyboardKeys.
     */
    private List<KeyInfo> editKeyboardKeys = new ArrayList<>();
    /**
     * Gamepad counterpart of editKeyboardKeys, refilled by initGamepad and committed by
     * controllerChange(1).
     */
    private List<KeyInfo> editGamepadKeys = new ArrayList<>();

    /**
     * Views built while controllerType was the keyboard type; showKeyboard and showGamepad toggle
     * their visibility as a group and initKeyboard removes them before rebuilding.
     */
    private List<View> keyboardViews = new ArrayList<>();
    /**
     * Views built while controllerType was the gamepad type, switched and removed as a group like
     * keyboardViews.
     */
    private List<View> gamepadViews = new ArrayList<>();

    /**
     * Mask from the inflated layout whose touches go to mGamePadTouchDelegate; setMaskEnable
     * toggles whether it is clickable and focusable.
     */
    private FrameLayout layoutMask;
    private IGamepadTouchDelegate mGamePadTouchDelegate;
    /**
     * Receives edit notifications when a key is clicked, dragged or its own edit callback fires.
     */
    private OnEditClickListener listener = null;
    /**
     * KeyView touch handlers read this field at each touch, while RouletteKeyView receives the
     * value held when it is built, so replacing the listener later does not reach roulettes that
     * already exist.
     */
    private OnKeyEventListener keyEventListener = null;
    /**
     * Stick listener for RockerView sticks, the cross pad, DpadViewAt and every RockerViewAt type
     * except joystick; each handler reads the field when its event fires, so a new listener
     * applies to existing views.
     */
    private OnRockerOperationListener rockerListener = null;
    /**
     * KeyViewAt handlers read this field at each touch; CollapsibleContainerView and
     * RadialMenuView instead receive its value at build time, the radial menu only when it is
     * non-null.
     */
    private OnKeyEventListener keyEventListener2 = null;
    /**
     * Direction listener used only by RockerViewAt views of type joystick.
     */
    private OnRockerOperationListener rockerListener2 = null;

    private ControllerEventCallback controllerCallback = null;
    /**
     * Selected key: set by edit-mode clicks and drags, addRocker, addCrossRocker and selectKey,
     * and reset to null by clearSelection, clearEditBorders and deleteKey.
     */
    private KeyInfo currentKey = null;
    private boolean maskEnable = false;

    /**
     * Starts as NONE; in that state the builders skip the edit lists, most views join neither view
     * list (containers and radial menus go to keyboardViews), and saveKeyConfig sends an object
     * with no keys.
     */
    private AppVirtualOperateType controllerType = AppVirtualOperateType.NONE;

    /**
     * Root of the last object-style config that carried controlSets; parseJsonCfg leaves it
     * unchanged for any other input.
     */
    private JsonObject parsedJsonRoot = null;
    /**
     * Every constructor runs init, so layoutMask exists before any public method such as
     * setMaskEnable is used.
     */
    public GameController(Context context) {
        super(context);
        init();
    }

    public GameController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Primes AppSizeUtils with the screen of this context, which calibrateScreenSize later
     * overrides with this view's own size, then inflates the controller layout into this view.
     */
    private void init() {
        AppSizeUtils.initScreen(getContext());

        // With attachToRoot true, inflate returns the root, so view is this controller itself;
        // that is the view handed to the touch delegate below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.at_view_game_controller, this, true);

        layoutMask = view.findViewById(R.id.at_layout_mask);
        // The mask starts non-clickable and non-focusable; setMaskEnable(true) switches both on.
        layoutMask.setClickable(false);
        layoutMask.setFocusable(false);
        // Touches on the mask are reported to the delegate, whose result decides whether the event
        // is consumed; without a delegate the touch is left unconsumed.
        layoutMask.setOnTouchListener((v, e) -> {
            if (mGamePadTouchDelegate!=null) return mGamePadTouchDelegate.onTouch(view,e);
            return false;
        });
    }

    /**
     * Switches to the keyboard overlay: gamepad views are hidden and keyboard views shown first,
     * then, if no keyboard layout is stored, the callback is asked for one, or if the layout
     * exists but its views were removed, they are rebuilt from keyboardKeys. Any exception during
     * the switch is caught and ignored.
     */
    private void showKeyboard() {
        try {
            changeViewVisibility(gamepadViews, INVISIBLE);
            changeViewVisibility(keyboardViews, VISIBLE);

            if (keyboardKeys.isEmpty()) {
                if (controllerCallback != null) {
                    controllerCallback.getKeyboardData();
                }
            } else if (keyboardViews.isEmpty()) {
                initKeyboard(keyboardKeys);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Gamepad mirror of showKeyboard: hides keyboard views, shows gamepad views, then requests
     * gamepad data when gamepadKeys is empty or rebuilds from it when gamepadViews is empty;
     * unlike showKeyboard it does not catch exceptions.
     */
    private void showGamepad() {
        changeViewVisibility(keyboardViews, INVISIBLE);
        changeViewVisibility(gamepadViews, VISIBLE);
            if (gamepadKeys.isEmpty()) {
            if (controllerCallback != null) {
                controllerCallback.getGamepadData();
            }
        } else if (gamepadViews.isEmpty()) {
            initGamepad(gamepadKeys);
        }
    }


    /**
     * Hides each direct child of the listed control types without removing it or touching the view
     * lists; RadialMenuView is not among the checked types, so radial menus keep their visibility.
     */
    private void hideAllKey(){
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof KeyView || view instanceof RockerView
                    || view instanceof CombineKeyView || view instanceof RouletteKeyView || view instanceof CollapsibleContainerView
                    || view instanceof KeyViewAt || view instanceof RockerViewAt||view instanceof DpadViewAt) {
                view.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Loading needs a measured view because calibrateScreenSize only overrides AppSizeUtils when
     * width and height are positive; before the first layout pass the work is deferred to a
     * one-shot global layout listener that captures controllerInfo.
     */
    public void setControllerData(ControllerInfo controllerInfo) {

        if (getWidth() > 0 && getHeight() > 0) {

            calibrateScreenSize();

            setControllerDataInternal(controllerInfo);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first means later layout passes do not reload and
                    // rebuild the same layout again.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    calibrateScreenSize();

                    setControllerDataInternal(controllerInfo);
                }
            });
        }
    }

    /**
     * Points AppSizeUtils at this view's width and height instead of the screen size set in init,
     * and sets its shared navigationBarHeight to 0; if either dimension is zero nothing changes.
     */
    private void calibrateScreenSize() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (viewWidth > 0 && viewHeight > 0) {

            AppSizeUtils.overrideScreenSize(viewWidth, viewHeight);
            AppSizeUtils.navigationBarHeight =0;
        }
    }

    /**
     * Drops every view of both types, then stores and builds the list by ControllerInfo type: 2
     * loads the keyboard layout, 1 the gamepad layout, and any other value leaves the overlay
     * empty. Both branches read the keys from getKeyboard(). Which view list each new view joins
     * still depends on controllerType, not on this type.
     */
    private void setControllerDataInternal(ControllerInfo controllerInfo) {
        removeAllView();

        if (controllerInfo.getType() == 2) {
            keyboardKeys.clear();
            // keyboardKeys keeps the incoming objects while initKeyboard builds views from copies,
            // so edits leave this committed list untouched until controllerChange.
            keyboardKeys.addAll(controllerInfo.getKeyboard());
            initKeyboard(controllerInfo.getKeyboard());
        } else if (controllerInfo.getType() == 1) {
            gamepadKeys.clear();
            gamepadKeys.addAll(controllerInfo.getKeyboard());
            initGamepad(controllerInfo.getKeyboard());
        }
    }

    /**
     * Rebuilds the keyboard overlay: the edit list is emptied and old keyboard views removed, then
     * each KeyInfo is copied, added to editKeyboardKeys and sent by its type string to a builder.
     * Unknown types stay in the edit list without any view. Builders that guard with contains do
     * not add the copy a second time.
     */
    private void initKeyboard(List<KeyInfo> keyInfos) {
        editKeyboardKeys.clear();

        removeAllViews(keyboardViews);

        // suppressLayout is available from API 29; pausing layout while many children are added
        // avoids a layout pass per addView, and lifting it afterwards lets the pending layout run.
        // On older versions each addView lays out as usual.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            suppressLayout(true);
        }

        for (KeyInfo originalKeyInfo : keyInfos) {

           // Building from a copy means drags and edits change only the edit-list object, so
           // keyboardKeys still holds the original values for restoreOriginal.
           KeyInfo keyInfo = originalKeyInfo.copy();
           editKeyboardKeys.add(keyInfo);

            switch (keyInfo.getType()) {
                case "mouse_click":
                case "button":
                    addKeyButtonAt(keyInfo);
                    break;
                case "joystick":
                    addRockerAt(keyInfo);
                    break;
                case "xbox-rock-lt":
                case "xbox-rock-rt":
                    // Sticks with either custom background image use RockerViewAt; when both are
                    // null they use RockerView with its built-in drawables. For example, a stick
                    // with only stickBackgroundImage set goes to RockerViewAt, which still loads
                    // the default drawables because its zone image is null.
                    if (keyInfo.getZoneBackgroundImage()!=null||keyInfo.getStickBackgroundImage()!=null){
                        addRockerAt(keyInfo);
                    }else {
                        addRocker(keyInfo);
                    }
                    break;
                case "kb-mouse-up":
                case "kb-mouse-down":
                case "kb-mouse-lt":
                case "kb-mouse-rt":
                case "kb-mouse-md":
                case "kb-round":
                    addKeyButton(keyInfo);
                    break;
                case "kb-rock-letter":
                case "kb-rock-arrow":
                    addRocker(keyInfo);
                    break;
                case "radial":
                    addRadialMenu(keyInfo);
                    break;
                case "kb-roulette":
                    addRouletteKey(keyInfo);
                    break;
                case "kb-combination":
                    addCombineKey(keyInfo);
                    break;
                case "kb-container":
                    addCollapsibleContainer(keyInfo);
                    break;
                case "gamepad_dpad":
                    addDpadAt(keyInfo);
                    break;
            }
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            suppressLayout(false);
        }
    }


    /**
     * Gamepad counterpart of initKeyboard with the gamepad type strings: the four shaped button
     * types build KeyView, the cross type builds the cross pad, and roulette and combination types
     * use their own builders; keys are copied into editGamepadKeys first, exactly as in
     * initKeyboard.
     */
    private void initGamepad(List<KeyInfo> keyInfos) {
        editGamepadKeys .clear();

        removeAllViews(gamepadViews);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            suppressLayout(true);
        }

        for (KeyInfo originalKeyInfo : keyInfos) {

            KeyInfo keyInfo = originalKeyInfo.copy();
            editGamepadKeys.add(keyInfo);

            switch (keyInfo.getType()) {
                case "mouse_click":
                case "button":
                    addKeyButtonAt(keyInfo);
                    break;
                case "joystick":
                    addRockerAt(keyInfo);
                    break;
                case "xbox-rock-lt":
                case "xbox-rock-rt":
                    if (keyInfo.getZoneBackgroundImage()!=null||keyInfo.getStickBackgroundImage()!=null){
                        addRockerAt(keyInfo);
                    }else {
                        addRocker(keyInfo);
                    }
                    break;
                case "xbox-square":
                case "xbox-round-small":
                case "xbox-round-medium":
                case "xbox-elliptic":
                    addKeyButton(keyInfo);
                    break;
                case "xbox-cross":
                    addCrossRocker(keyInfo);
                    break;
                case "radial":
                    addRadialMenu(keyInfo);
                    break;
                case "xbox-roulette":
                    addRouletteKey(keyInfo);
                    break;
                case "xbox-combination":
                    addCombineKey(keyInfo);
                    break;
                case "kb-container":
                    addCollapsibleContainer(keyInfo);
                    break;
                case "gamepad_dpad":
                    addDpadAt(keyInfo);
                    break;
            }
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            suppressLayout(false);
        }
    }

    private void addCombineKey(KeyInfo keyInfo) {

    }

    private void restoreOriginal() {
        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX) {
            initGamepad(gamepadKeys);
        } else if (controllerType == APP_KEYBOARD) {
            initKeyboard(keyboardKeys);
        }
    }

    /**
     * Removes the selected key's view from its parent and clears currentKey; when currentKey is
     * null or no child carries its id, nothing happens.
     */
    private void deleteKey() {
        if (currentKey != null) {
            View view = findKeyView(GameController.this, currentKey);
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                List<KeyInfo> currentEditKeys = getCurrentEditKeys();
                if (currentEditKeys != null) {
                    currentEditKeys.remove(currentKey);
                }
                currentKey = null;
            }
        }
    }

    /**
     * Builds a KeyView that works in both modes: in edit mode clicks and drags select the key and
     * report it, and in play mode touches become presses for keyEventListener. The view is not
     * added to an edit list here; the init loops have already added the copy.
     */
    private KeyView addKeyButton(KeyInfo keyInfo) {
        KeyView keyView = new KeyView(getContext());

        keyView.setKeyInfo(keyInfo);
        keyView.setClickable(true);
        keyView.setFocusable(true);

        keyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Outside edit mode a click does nothing here; presses arrive only through the
                // touch listener.
                if (GameConstants.controllerStatus == Edit){

                    setCurrentKey(keyInfo);
                    if (currentKey!=null&&listener!=null){
                        listener.onEditKeyClick(currentKey);}
                }
            }
        });
        keyView.setOnKeyTouchListener(new OnKeyTouchListener() {
            @Override
            public void onKeyTouch(boolean touch) {

                // Click 0 is momentary: press on touch down, release on touch up. Any other value
                // latches: the first tap flips the held flag from false to true and sends a press,
                // and its lift sees true and returns, so the key stays down; the second tap flips
                // it back to false and sends another press, and its lift sees false and sends the
                // release.
                if (keyInfo.getClick()==0){
                    keyView.setLongClick(touch);
                    if (keyEventListener != null) {
                        keyEventListener.onButtonPress(keyInfo, touch);
                    }
                }else  {

                    boolean lastState = keyView.isLongClick();
                    if (touch) {
                        keyView.setLongClick(!lastState);
                        if (keyEventListener != null) {
                            keyEventListener.onButtonPress(keyInfo, true);
                        }
                    } else {
                        if(lastState)return;
                        if (keyEventListener != null) {
                            keyEventListener.onButtonPress(keyInfo, false);
                        }
                    }
                }
            }
        });

        // In edit mode the dragged pixel position is turned back into layout units with reconvert
        // and stored in the KeyInfo, so a later save records where the key was dropped; the edit
        // listener is then told the key changed.
        keyView.setPositionListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChange(int x, int y) {
                if (GameConstants.controllerStatus == Edit){

                    setCurrentKey(keyInfo);
                    if (currentKey!=null){
                        currentKey.changePosition(AppSizeUtils.reconvertLeftSize(x),
                                AppSizeUtils.reconvertTopSize(y));
                        if (listener!=null)listener.onEditKeyClick(currentKey);
                    }
                }
            }
        });

        // The id tag is how findKeyView, updateKeyView and removeKeyByInfo locate this view later.
        keyView.setTag(keyInfo.getId());

        // Opacity is a percentage; for example 60 gives alpha 0.6.
        keyView.setAlpha(keyInfo.getOpacity()/100f);

        // Size comes from rawWidth/rawHeight with scale when those are set, otherwise from width
        // and height in dp, as resolveKeyWidth and resolveKeyHeight decide.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                resolveKeyWidth(keyInfo),
                resolveKeyHeight(keyInfo));

        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX)gamepadViews.add(keyView);
       else if (controllerType == APP_KEYBOARD)keyboardViews.add(keyView);

        addView(keyView, params);

        // Placement is posted, so it runs later on the UI thread after this method returns,
        // turning the stored left and top into pixels with AppSizeUtils.
        keyView.post(() -> {
            keyView.setX(AppSizeUtils.convertLeftSize(keyInfo.getLeft()));       keyView.setY(AppSizeUtils.convertTopSize(keyInfo.getTop()));});


        return keyView;
    }

    /**
     * Public builder for KeyViewAt used by the init loops and by restoreKey: it first registers
     * the KeyInfo in the edit list of the current type unless the list already contains it, so the
     * loop's copy is not duplicated and a restored key becomes part of the saved layout. Presses
     * go to keyEventListener2.
     */
    public KeyViewAt addKeyButtonAt(KeyInfo keyInfo) {

        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX){
            if (!editGamepadKeys.contains(keyInfo))  editGamepadKeys.add(keyInfo);
        }else if (controllerType == AppVirtualOperateType.APP_KEYBOARD){
            if (!editKeyboardKeys.contains(keyInfo)) editKeyboardKeys.add(keyInfo);
        }
        KeyViewAt keyView = new KeyViewAt(getContext());

        keyView.setKeyInfo(keyInfo);
        keyView.setClickable(true);
        keyView.setFocusable(true);
        // The view's own edit callback reports the key without checking edit mode and without
        // changing currentKey.
        keyView.setEditClickCallback(()->{ if (listener!=null)listener.onEditKeyClick(keyInfo);});
        keyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GameConstants.controllerStatus == Edit){

                   setCurrentKey(keyInfo);
                    if (currentKey!=null&&listener!=null){
                    listener.onEditKeyClick(currentKey);}
                }
            }
        });
        keyView.setOnKeyTouchListener(new OnKeyTouchListener() {
            @Override
            public void onKeyTouch(boolean touch) {

                // Same momentary and latching rules as in addKeyButton, reported to
                // keyEventListener2 instead.
                if (keyInfo.getClick()==0){
                    keyView.setLongClick(touch);
                    if (keyEventListener2 != null) {
                        keyEventListener2.onButtonPress(keyInfo, touch);
                    }
                }else  {

                    boolean lastState = keyView.isLongClick();
                    if (touch) {
                        keyView.setLongClick(!lastState);
                        if (keyEventListener2 != null) {
                            keyEventListener2.onButtonPress(keyInfo, true);
                        }
                    } else {
                        if(lastState)return;
                        if (keyEventListener2 != null) {
                            keyEventListener2.onButtonPress(keyInfo, false);
                        }
                    }
                }
            }
        });

        // An edit-mode drag selects the key, stores the reconverted position and notifies the edit
        // listener.
        keyView.setPositionListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChange(int x, int y) {
                if (GameConstants.controllerStatus == Edit){
                    setCurrentKey(keyInfo);
                    if (currentKey!=null){
                        currentKey.changePosition(AppSizeUtils.reconvertLeftSize(x),
                                AppSizeUtils.reconvertTopSize(y));
                       if (listener!=null)listener.onEditKeyClick(currentKey);
                    }
                }
            }
        });


        keyView.setTag(keyInfo.getId());

        keyView.setAlpha(keyInfo.getOpacity()/100f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                resolveKeyWidth(keyInfo),
                resolveKeyHeight(keyInfo));

        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX)gamepadViews.add(keyView);
        else if (controllerType == APP_KEYBOARD)keyboardViews.add(keyView);

        addView(keyView, params);

        keyView.post(() -> {
            keyView.setX(AppSizeUtils.convertLeftSize(keyInfo.getLeft()));       keyView.setY(AppSizeUtils.convertTopSize(keyInfo.getTop()));});

        return keyView;
    }

    /**
     * Builds an eight-direction d-pad whose moves go to rockerListener, with DIRECTION_CENTER sent
     * when the gesture finishes. Registration in the edit list uses the same contains guard as
     * addKeyButtonAt.
     */
    public DpadViewAt addDpadAt(KeyInfo keyInfo) {

        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX){
            if (!editGamepadKeys.contains(keyInfo))  editGamepadKeys.add(keyInfo);
        }else if (controllerType == AppVirtualOperateType.APP_KEYBOARD){
            if (!editKeyboardKeys.contains(keyInfo)) editKeyboardKeys.add(keyInfo);
        }
        DpadViewAt dpadView = new DpadViewAt(getContext());

        dpadView.setKeyInfo(keyInfo);

        dpadView.setOnShakeListener(DirectionMode.DIRECTION_8, new OnShakeListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void direction(Direction direction) {
                if (rockerListener != null) {
                    rockerListener.onRockerDirection(keyInfo, direction);
                }

            }

            @Override
            public void onFinish() {
                if (rockerListener != null) {
                    rockerListener.onRockerDirection(keyInfo, DIRECTION_CENTER);
                }
            }
        });

        dpadView.setEditClickCallback(()->{ if (listener!=null)listener.onEditKeyClick(keyInfo);});
        dpadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // An edit-mode click reports the key but, unlike a drag, does not make it
                // currentKey.
                if (GameConstants.controllerStatus == Edit){

                    if (listener!=null){
                        listener.onEditKeyClick(keyInfo);}
                }
            }
        });

        // An edit-mode drag selects the key and stores its reconverted position without notifying
        // the edit listener.
        dpadView.setPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChange(int x, int y) {
                if (GameConstants.controllerStatus == Edit){
                    currentKey = keyInfo ;
                    currentKey.changePosition(AppSizeUtils.reconvertLeftSize(x),
                            AppSizeUtils.reconvertTopSize(y));
                }
            }
        });

        dpadView.setTag(keyInfo.getId());

        dpadView.setAlpha(keyInfo.getOpacity() / 100f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                resolveKeyWidth(keyInfo),
                resolveKeyHeight(keyInfo));

        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX)gamepadViews.add(dpadView);
        else if (controllerType == APP_KEYBOARD)keyboardViews.add(dpadView);

        // Unlike the button builders, the position is set directly before addView rather than
        // posted.
        dpadView.setX(AppSizeUtils.convertLeftSize(keyInfo.getLeft()));        dpadView.setY(AppSizeUtils.convertTopSize(keyInfo.getTop()));
        addView(dpadView, params);

        return dpadView;
    }


    /**
     * Builds a RouletteKeyView that receives keyEventListener as it is now; a listener set later
     * does not reach it. It is not registered in an edit list here, and only its drag is handled,
     * which selects the key, stores the position and notifies the edit listener.
     */
    private RouletteKeyView addRouletteKey(KeyInfo keyInfo) {
        RouletteKeyView keyView = new RouletteKeyView(getContext());

        keyView.setKeyInfo(keyInfo);

        keyView.setOnKeyEventListener(keyEventListener);

        keyView.setPositionListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChange(int x, int y) {
                if (GameConstants.controllerStatus == Edit){

                    currentKey = keyInfo ;
                    if (currentKey!=null){
                        currentKey.changePosition(AppSizeUtils.reconvertLeftSize(x),
                                AppSizeUtils.reconvertTopSize(y));
                        if (listener!=null)
                        listener.onEditKeyClick(currentKey);
                    }
                }
            }
        });

        keyView.setTag(keyInfo.getId());

        keyView.setAlpha(keyInfo.getOpacity()/100f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                resolveKeyWidth(keyInfo),
                resolveKeyHeight(keyInfo));

        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX)gamepadViews.add(keyView);
        if (controllerType == APP_KEYBOARD)keyboardViews.add(keyView);

        // Positioned directly before addView, not posted.
        keyView.setX(AppSizeUtils.convertLeftSize(keyInfo.getLeft()));       keyView.setY(AppSizeUtils.convertTopSize(keyInfo.getTop()));
        addView(keyView, params);

        return keyView;
    }

    /**
     * Public entry for adding a new stick: the KeyInfo joins the edit list named by type, without
     * a duplicate check, the view is built, and the new key becomes currentKey. The view list it
     * joins still follows controllerType, not type.
     */
    public void addRocker(KeyInfo currentKey, AppVirtualOperateType type) {
        if (type == AppVirtualOperateType.APP_STICK_XBOX) {
            editGamepadKeys.add(currentKey);
        } else if (type == APP_KEYBOARD) {
            editKeyboardKeys.add(currentKey);
        }
        addRocker(currentKey);
        this.currentKey = currentKey;
    }

    /**
     * Builds a RockerView with built-in drawables chosen by type string: the lt and rt sticks
     * report continuous x and y through onRockerMove, while the letter and arrow pads report
     * eight-way directions and DIRECTION_CENTER on finish. Any other type gets a view with no
     * images and no input listener.
     */
    private RockerView addRocker(KeyInfo keyInfo) {
        // 使用默认方式创建摇杆
        RockerView rockerView = new RockerView(getContext());

        switch (keyInfo.getType()) {
            case "xbox-rock-lt":
                rockerView.setArrowBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_arrow));
                rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_bg));
                rockerView.setRockerBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_l));
                rockerView.setOnPositionListener((x, y) -> {
                    if (rockerListener != null) {
                        rockerListener.onRockerMove(keyInfo, x, y);
                    }
                });
                break;
            case "xbox-rock-rt":
                rockerView.setArrowBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_arrow));
                rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_bg));
                rockerView.setRockerBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_r));
                rockerView.setOnPositionListener((x, y) -> {
                    if (rockerListener != null) {
                        rockerListener.onRockerMove(keyInfo, x, y);
                    }
                });
                break;
            case "kb-rock-letter":
                rockerView.setArrowBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_arrow));
                rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_letter_pad));
                rockerView.setRockerBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_default));
                rockerView.setOnShakeListener(DirectionMode.DIRECTION_8, new OnShakeListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void direction(Direction direction) {
                        if (rockerListener != null) {
                            rockerListener.onRockerDirection(keyInfo, direction);
                        }

                    }

                    @Override
                    public void onFinish() {
                        if (rockerListener != null) {
                            rockerListener.onRockerDirection(keyInfo, DIRECTION_CENTER);
                        }
                    }
                });
                break;
            case "kb-rock-arrow":
                rockerView.setArrowBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_arrow));
                rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_arrow_pad));
                rockerView.setRockerBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_default));
                rockerView.setOnShakeListener(DirectionMode.DIRECTION_8, new OnShakeListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void direction(Direction direction) {
                        if (rockerListener != null) {
                            rockerListener.onRockerDirection(keyInfo, direction);
                        }

                    }

                    @Override
                    public void onFinish() {
                        if (rockerListener != null) {
                            rockerListener.onRockerDirection(keyInfo, DIRECTION_CENTER);
                        }
                    }
                });
                break;
        }

        // An edit-mode click selects the key and reports it to the edit listener.
        rockerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GameConstants.controllerStatus == Edit){

                   currentKey=  keyInfo;
                    if (currentKey!=null&&listener!=null){
                        listener.onEditKeyClick(currentKey);}
                }
            }
        });

        rockerView.setPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChange(int x, int y) {
                if (GameConstants.controllerStatus == Edit){

                   currentKey = keyInfo ;
                    if (currentKey!=null){
                        currentKey.changePosition(AppSizeUtils.reconvertLeftSize(x),
                                AppSizeUtils.reconvertTopSize(y));
                        if (listener!=null)listener.onEditKeyClick(currentKey);
                    }
                }
            }
        });

        rockerView.setTag(keyInfo.getId());

        rockerView.setAlpha(keyInfo.getOpacity() / 100f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                resolveKeyWidth(keyInfo),
                resolveKeyHeight(keyInfo));

        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX)gamepadViews.add(rockerView);
       else if (controllerType == APP_KEYBOARD)keyboardViews.add(rockerView);

        rockerView.setX(AppSizeUtils.convertLeftSize(keyInfo.getLeft()));        rockerView.setY(AppSizeUtils.convertTopSize(keyInfo.getTop()));
        addView(rockerView, params);

        return rockerView;
    }

    /**
     * Builds a RockerViewAt and registers the key in the current edit list with the contains
     * guard. Type joystick reports eight-way directions to rockerListener2; the lt and rt sticks
     * report moves and the letter and arrow pads report directions to rockerListener. The default
     * drawables are set only when zoneBackgroundImage is null or empty, so a configured zone image
     * skips them.
     */
    public RockerViewAt addRockerAt(KeyInfo keyInfo) {

        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX){
            if (!editGamepadKeys.contains(keyInfo))  editGamepadKeys.add(keyInfo);
        }else if (controllerType == AppVirtualOperateType.APP_KEYBOARD){
            if (!editKeyboardKeys.contains(keyInfo)) editKeyboardKeys.add(keyInfo);
        }
        RockerViewAt rockerView = new RockerViewAt(getContext());

        rockerView.setKeyInfo(keyInfo);

        switch (keyInfo.getType()) {
            // No default drawables are set for joystick whatever its images are.
            case "joystick":
                rockerView.setOnShakeListener(DirectionMode.DIRECTION_8, new OnShakeListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void direction(Direction direction) {
                        if (rockerListener2 != null) {
                            rockerListener2.onRockerDirection(keyInfo, direction);
                        }

                    }

                    @Override
                    public void onFinish() {
                        if (rockerListener2 != null) {
                            rockerListener2.onRockerDirection(keyInfo, DIRECTION_CENTER);
                        }
                    }
                });
                break;
            case "xbox-rock-lt":
                if (TextUtils.isEmpty(keyInfo.getZoneBackgroundImage())){
                rockerView.setArrowBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_arrow));
                rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_bg));
                rockerView.setRockerBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_l));}

                rockerView.setOnPositionListener((x, y) -> {
                    if (rockerListener != null) {
                        rockerListener.onRockerMove(keyInfo, x, y);
                    }
                });
                break;
            case "xbox-rock-rt":
                if (TextUtils.isEmpty(keyInfo.getZoneBackgroundImage())){
                rockerView.setArrowBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_arrow));
                rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_bg));
                rockerView.setRockerBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_r));}
                rockerView.setOnPositionListener((x, y) -> {
                    if (rockerListener != null) {
                        rockerListener.onRockerMove(keyInfo, x, y);
                    }
                });
                break;
            case "kb-rock-letter":
                if (TextUtils.isEmpty(keyInfo.getZoneBackgroundImage())) {
                    rockerView.setArrowBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_arrow));
                    rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_letter_pad));
                    rockerView.setRockerBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_default));
                }
                    rockerView.setOnShakeListener(DirectionMode.DIRECTION_8, new OnShakeListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void direction(Direction direction) {
                        if (rockerListener != null) {
                            rockerListener.onRockerDirection(keyInfo, direction);
                        }

                    }

                    @Override
                    public void onFinish() {
                        if (rockerListener != null) {
                            rockerListener.onRockerDirection(keyInfo, DIRECTION_CENTER);
                        }
                    }
                });
                break;
            case "kb-rock-arrow":
                if (TextUtils.isEmpty(keyInfo.getZoneBackgroundImage())){
                rockerView.setArrowBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_arrow));
                rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_arrow_pad));
                rockerView.setRockerBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_default));}
                rockerView.setOnShakeListener(DirectionMode.DIRECTION_8, new OnShakeListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void direction(Direction direction) {
                        if (rockerListener != null) {
                            rockerListener.onRockerDirection(keyInfo, direction);
                        }

                    }

                    @Override
                    public void onFinish() {
                        if (rockerListener != null) {
                            rockerListener.onRockerDirection(keyInfo, DIRECTION_CENTER);
                        }
                    }
                });
                break;
        }

        rockerView.setEditClickCallback(()->{ if (listener!=null)listener.onEditKeyClick(keyInfo);});
        rockerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // An edit-mode click reports the key without making it currentKey.
                if (GameConstants.controllerStatus == Edit){

                    if (listener!=null){
                        listener.onEditKeyClick(keyInfo);}
                }
            }
        });

        // An edit-mode drag stores the reconverted position without notifying the edit listener,
        // as with the d-pad.
        rockerView.setPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChange(int x, int y) {
                if (GameConstants.controllerStatus == Edit){
                    currentKey = keyInfo ;
                    if (currentKey!=null){
                        currentKey.changePosition(AppSizeUtils.reconvertLeftSize(x),
                                AppSizeUtils.reconvertTopSize(y));
                    }
                }
            }
        });

        rockerView.setTag(keyInfo.getId());

        rockerView.setAlpha(keyInfo.getOpacity() / 100f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                resolveKeyWidth(keyInfo),
                resolveKeyHeight(keyInfo));

        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX)gamepadViews.add(rockerView);
        else if (controllerType == APP_KEYBOARD)keyboardViews.add(rockerView);

        rockerView.setX(AppSizeUtils.convertLeftSize(keyInfo.getLeft()));        rockerView.setY(AppSizeUtils.convertTopSize(keyInfo.getTop()));
        addView(rockerView, params);

        return rockerView;
    }

    /**
     * Builds a CollapsibleContainerView sized to wrap its content, with presses going to the
     * keyEventListener2 value held at build time. The key is registered with the contains guard.
     * updateKeyView rebuilds a container through this method after removing the old one.
     */
    public void addCollapsibleContainer(KeyInfo keyInfo) {

        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX){
            if (!editGamepadKeys.contains(keyInfo))  editGamepadKeys.add(keyInfo);
        }else if (controllerType == AppVirtualOperateType.APP_KEYBOARD){
            if (!editKeyboardKeys.contains(keyInfo)) editKeyboardKeys.add(keyInfo);
        }

        CollapsibleContainerView collapsibleContainer = new CollapsibleContainerView(getContext());

        collapsibleContainer.setAlpha(keyInfo.getOpacity()/100f);

        collapsibleContainer.setOnKeyEventListener(keyEventListener2);
        collapsibleContainer.setEditClickCallback(()->{

            if (listener!=null)listener.onEditKeyClick(keyInfo);
        });

        // An edit-mode drag stores the reconverted position without notifying the edit listener.
        collapsibleContainer.setPositionListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChange(int x, int y) {
                if (GameConstants.controllerStatus == Edit){

                   currentKey = keyInfo ;
                    if (currentKey!=null){
                        currentKey.changePosition(AppSizeUtils.reconvertLeftSize(x),
                                AppSizeUtils.reconvertTopSize(y));

                    }
                }
            }
        });

        collapsibleContainer.setTag(keyInfo.getId());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // This is tracked in gamepadViews for the gamepad type and in keyboardViews otherwise.
        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX)gamepadViews.add(collapsibleContainer);
        else keyboardViews.add(collapsibleContainer);

        // The expand direction is derived from the stored left value, and only when the container
        // is built; a drag updates left but does not call this again.
        collapsibleContainer.setExpandDirection(keyInfo.getLeft());

        collapsibleContainer.setKeyInfo(keyInfo);

        float tranX = AppSizeUtils.convertLeftSize(keyInfo.getLeft());
        float tranY = AppSizeUtils.convertTopSize(keyInfo.getTop());

        collapsibleContainer.setX(tranX);        collapsibleContainer.setY(tranY);

        addView(collapsibleContainer, params);
    }

    /**
     * Builds a radial menu sized from the display rather than from resolveKeyWidth: the button
     * width is scaled by the longer display side over 667 and the view is enlarged by the expand
     * radius. Opacity goes through setOpacity rather than view alpha, and buttons are set only
     * when containerArr is non-empty.
     */
    public RadialMenuView addRadialMenu(KeyInfo keyInfo) {
        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX){
            if (!editGamepadKeys.contains(keyInfo))  editGamepadKeys.add(keyInfo);
        }else if (controllerType == AppVirtualOperateType.APP_KEYBOARD){
            if (!editKeyboardKeys.contains(keyInfo)) editKeyboardKeys.add(keyInfo);
        }
        RadialMenuView radialMenu = new RadialMenuView(getContext());

        radialMenu.setOpacity(keyInfo.getOpacity() / 100f);
        radialMenu.setScale(keyInfo.getScale());

       if (keyInfo.getCenterLabel()!=null) radialMenu.setCenterLabel(keyInfo.getCenterLabel());

        radialMenu.setExpandRadius(keyInfo.getExpandRadius());
        radialMenu.setLongPressDelay(keyInfo.getLongPressDelay());

       if (keyInfo.getContainerArr() != null&&!keyInfo.getContainerArr().isEmpty()){
           radialMenu.setButtons(keyInfo.getContainerArr());
        }
        if (keyEventListener2 != null) {
            radialMenu.setKeyEventListener(keyEventListener2);
        }
        // Uses display metrics, not the calibrated view size. Worked example: a 2400 by 1080
        // display gives scale 2400 / 667 ≈ 3.598; width 60 gives size 215, and expandRadius 1.0
        // gives a 430-pixel square view.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int maxDpSize = Math.max(width, height);
        float scale = maxDpSize / 667f;
        int size = (int) (keyInfo.getWidth() * scale);
        int radialMenuSize = (int) (size*(1+keyInfo.getExpandRadius()));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                radialMenuSize,
                radialMenuSize);

        // Like the collapsible container, this is tracked in gamepadViews for the gamepad type and
        // in keyboardViews otherwise.
        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX)gamepadViews.add(radialMenu);
        else keyboardViews.add(radialMenu);

        float tranX = AppSizeUtils.convertLeftSize(keyInfo.getLeft());
        float tranY = AppSizeUtils.convertTopSize(keyInfo.getTop());

        // With the example numbers posOffset is (430 - 215) / 2 = 107.5, so the view is shifted up
        // and left by that much and the central button lands on the stored left and top.
        float posOffset = (radialMenuSize -size)/2f;
        radialMenu.setX(tranX-posOffset);
        radialMenu.setY(tranY-posOffset);

        radialMenu.setEditClickCallback(()->{
            if (listener!=null)listener.onEditKeyClick(keyInfo);
        });

        radialMenu.setPositionListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChange(int x, int y) {
                if (GameConstants.controllerStatus == Edit){
                    currentKey = keyInfo ;
                    if (currentKey!=null){
                        // A drag reports the enlarged view's corner, so the offset is added back
                        // before reconverting, keeping the saved position that of the central
                        // button.
                        currentKey.changePosition(AppSizeUtils.reconvertLeftSize((int)(x+posOffset)),
                                AppSizeUtils.reconvertTopSize((int)(y+posOffset)));
                    }
                }
            }
        });
        radialMenu.setTag(keyInfo.getId());
        addView(radialMenu, params);
        return radialMenu;
    }

    /**
     * Drops keyEventListener, rockerListener, controllerCallback and the touch delegate when
     * detached; listener, keyEventListener2 and rockerListener2 are kept, so after reattaching the
     * dropped ones must be set again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        keyEventListener = null;
        rockerListener = null;
        controllerCallback = null;
        mGamePadTouchDelegate=null;
    }
    /**
     * Removes each listed view from this layout, then empties the list so the next build starts
     * without stale entries.
     */
    private void removeAllViews(List<View> viewsToRemove) {
        for (View view : viewsToRemove) {
            removeView(view);
        }
        viewsToRemove.clear();
    }
    /**
     * KeyView handlers pick up the new value at their next touch; roulettes already built keep the
     * one they were given.
     */
    public void setKeyEventListener(OnKeyEventListener listener) {
        this.keyEventListener = listener;
    }


    /**
     * Stick handlers read this field when events fire, so the new listener applies to existing
     * sticks and pads too.
     */
    public void setOnRockerListener(OnRockerOperationListener listener) {
        this.rockerListener = listener;
    }

    /**
     * Used to request keyboard, gamepad and default data and to receive saved configs.
     */
    public void setControllerCallback(ControllerEventCallback callback) {
        this.controllerCallback = callback;
    }

    /**
     * Only records the type; existing views and lists are not rebuilt or moved, so it affects only
     * views built and saves made afterwards.
     */
    public void setControllerType(AppVirtualOperateType type) {

        if (controllerType == type){
            return;
        }
        controllerType = type;
    }

    /**
     * Adds to editGamepadKeys whatever type is passed, builds the cross pad and selects the new
     * key.
     */
    public void addCrossRocker(KeyInfo currentKey, AppVirtualOperateType type) {
        editGamepadKeys.add(currentKey);
        addCrossRocker(currentKey);
        this.currentKey = currentKey;
    }

    /**
     * Builds the cross pad as a RockerView whose background follows the pressed direction: each of
     * the eight directions swaps in its image, finishing restores the default, and every direction
     * is forwarded to rockerListener. It does not register the key in an edit list itself.
     */
    public RockerView addCrossRocker(KeyInfo keyInfo){

        RockerView rockerView = new RockerView(getContext());

        rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_cross_default));

        rockerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GameConstants.controllerStatus == Edit){

                    currentKey=  keyInfo;
                    if (currentKey!=null&&listener!=null){
                    listener.onEditKeyClick(currentKey);}
                }
            }
        });

        rockerView.setOnShakeListener(DirectionMode.DIRECTION_8, new OnShakeListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void direction(Direction direction) {
                // DIRECTION_CENTER and any value not listed keep the current image while still
                // being forwarded.
                switch (direction) {
                    case DIRECTION_LEFT:
                        rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_cross_left));
                        break;
                    case DIRECTION_UP:
                        rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_cross_up));
                        break;
                    case DIRECTION_RIGHT:
                        rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_cross_right));
                        break;
                    case DIRECTION_DOWN:
                        rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_cross_down));
                        break;
                    case DIRECTION_UP_LEFT:
                        rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_cross_left_up));
                        break;
                    case DIRECTION_UP_RIGHT:
                        rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_cross_right_up));
                        break;
                    case DIRECTION_DOWN_LEFT:
                        rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_cross_left_down));
                        break;
                    case DIRECTION_DOWN_RIGHT:
                        rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_cross_right_down));
                        break;
                }
                if (rockerListener != null) {
                    rockerListener.onRockerDirection(keyInfo, direction);
                }

            }

            @Override
            public void onFinish() {
                rockerView.setBackgroundBitmap(ContextCompat.getDrawable(getContext(), R.drawable.at_img_rocker_cross_default));
                if (rockerListener != null) {
                    rockerListener.onRockerDirection(keyInfo, DIRECTION_CENTER);
                }
            }
        });

        rockerView.setPositionChangeListener(new OnPositionChangeListener() {
            @Override
            public void onPositionChange(int x, int y) {
                if (GameConstants.controllerStatus == Edit){

                    currentKey = keyInfo ;
                    if (currentKey!=null){
                        currentKey.changePosition(AppSizeUtils.reconvertLeftSize(x),
                                AppSizeUtils.reconvertTopSize(y));
                        if (listener!=null)listener.onEditKeyClick(currentKey);
                    }
                }
            }
        });

        rockerView.setTag(keyInfo.getId());

        rockerView.setAlpha(keyInfo.getOpacity()/100f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                resolveKeyWidth(keyInfo),
                resolveKeyHeight(keyInfo));

        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX)gamepadViews.add(rockerView);
       else if (controllerType == APP_KEYBOARD)keyboardViews.add(rockerView);


        rockerView.setX(AppSizeUtils.convertLeftSize(keyInfo.getLeft()));        rockerView.setY(AppSizeUtils.convertTopSize(keyInfo.getTop()));
        addView(rockerView, params);

        return rockerView;
    }

    /**
     * With rawWidth set, the pixel width is rawWidth times scale, truncated, then converted by
     * AppSizeUtils.convertLeftSize; for example rawWidth 80 and scale 1.5 give
     * convertLeftSize(120). A rawWidth of zero or less falls back to width in dp.
     */
    private static int resolveKeyWidth(KeyInfo keyInfo) {
        int rawW = keyInfo.getRawWidth();
        if (rawW > 0) {
            float scale = keyInfo.getScale();
            int computed = (int) (rawW * scale);
            float m = AppSizeUtils.convertLeftSize(computed);
            return (int) m;
        } else {
            return SizeUtils.dp2px(keyInfo.getWidth());
        }
    }

    /**
     * Height follows the same steps with rawHeight and also uses convertLeftSize, so both
     * dimensions of a raw-sized key go through the same conversion.
     */
    private static int resolveKeyHeight(KeyInfo keyInfo) {
        int rawH = keyInfo.getRawHeight();
        if (rawH > 0) {
            float scale = keyInfo.getScale();
            int computed = (int) (rawH * scale);
            float m = AppSizeUtils.convertLeftSize(computed);
            return (int) m;
        } else {
            return SizeUtils.dp2px(keyInfo.getHeight());
        }
    }

    private void changeViewVisibility(List<View> views, int visibility) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Removes the views of one type, 2 keyboard and 1 gamepad, from the layout but leaves their
     * entries in the tracking list, unlike the no-argument overload, which clears both lists.
     */
    public void removeAllView(int type) {
        switch (type) {
            case 2:
                for (View view : keyboardViews) {
                    removeView(view);
                }
                break;
            case 1:
                for (View view : gamepadViews) {
                    removeView(view);
                }
                break;
        }
    }
    /**
     * Clears both view lists after removing their views; the KeyInfo lists are left as they are.
     */
    public void removeAllView() {
        for (View view : keyboardViews) {
            removeView(view);
        }
        keyboardViews.clear();

        for (View view : gamepadViews) {
            removeView(view);
        }
        gamepadViews.clear();
    }

    /**
     * Reapplies an edited KeyInfo to its view. A container is rebuilt from scratch, so it also
     * moves to the end of the edit list, because removeKeyByInfo drops it and
     * addCollapsibleContainer appends it again. A radial menu gets the same size formula as
     * addRadialMenu but keeps its old position. Other controls get resolved sizes, and KeyViewAt
     * also refreshes its text and tips.
     */
    public void updateKeyView(KeyInfo keyInfo) {
        if (keyInfo==null)return;
        View view = findKeyView(GameController.this, keyInfo);
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (view instanceof CollapsibleContainerView) {
                removeKeyByInfo(keyInfo);
                // 同步子项尺寸为主项高度（1:1）
                if (keyInfo.getContainerArr() != null) {
                    for (KeyInfo sub : keyInfo.getContainerArr()) {
                        // 同步子项到与主项一致的方形尺寸
                        sub.setWidth(keyInfo.getHeight());
                        sub.setHeight(keyInfo.getHeight());
                    }
                }
                addCollapsibleContainer(keyInfo);
            } else if (view instanceof RadialMenuView) {
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                int maxDpSize = Math.max(width, height);
                float scale = maxDpSize / 667f;
                int size = (int) (keyInfo.getWidth() * scale);
                int radialMenuSize = (int) (size*(1+keyInfo.getExpandRadius()));
                // 父容器尺寸与元素尺寸和扩散半径相关，应用该比例缩放
                params.width = radialMenuSize;
                params.height = radialMenuSize;
                view.setLayoutParams(params);
            } else {
                params.width = resolveKeyWidth(keyInfo);
                params.height = resolveKeyHeight(keyInfo);
                view.setLayoutParams(params);
                if (view instanceof KeyViewAt) {
                    ((KeyViewAt) view).updateText(keyInfo.getText());
                    ((KeyViewAt) view).updateLabelTips(keyInfo);
                }
            }
        }
    }

    /**
     * Removes the view tagged with this key's id from the layout and both view lists, then removes
     * the KeyInfo from both edit lists using equals; the edit lists are cleaned even when no view
     * is found.
     */
    public void removeKeyByInfo(KeyInfo keyInfo) {

        if (keyInfo==null)return;
        View view = findKeyView(GameController.this, keyInfo);
        if (view != null) {
            removeView(view);
            keyboardViews.remove(view);
            gamepadViews.remove(view);
        }
       editKeyboardKeys.remove(keyInfo);
        editGamepadKeys.remove(keyInfo);

    }

    /**
     * Scans direct children of the given group only, in child order, and returns the first control
     * whose tag equals the key id, or null; controls nested inside other views are not searched.
     */
    private View findKeyView(ViewGroup viewGroup, KeyInfo keyInfo) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof KeyView || childView instanceof RockerView ||
                    childView instanceof CombineKeyView || childView instanceof RouletteKeyView ||
                    childView instanceof CollapsibleContainerView || childView instanceof KeyViewAt ||
                    childView instanceof RockerViewAt|| childView instanceof RadialMenuView||
            childView instanceof DpadViewAt) {
                // Each builder here sets the tag before adding its view, so controls it built have
                // a tag to compare.
                if (childView.getTag().equals(keyInfo.getId())) {
                    return childView;
                }
            }
        }
        return null;
    }


    /**
     * KeyViewAt handlers read the new value at their next touch; containers and radial menus keep
     * the value they were built with.
     */
    public void setKeyEventListener2(OnKeyEventListener listener) {
        this.keyEventListener2 = listener;
    }
    /**
     * Read at event time by joystick RockerViewAt handlers only.
     */
    public void setRockerOperationListener2(OnRockerOperationListener listener) {
        this.rockerListener2 = listener;
    }
    /**
     * Re-adds one key through the At builders: button, mouse_click and radial become a KeyViewAt,
     * with radial first changed to button on the KeyInfo itself; joystick and the lt/rt sticks
     * become RockerViewAt, gamepad_dpad a DpadViewAt; other types are ignored. Each call logs the
     * key at error level.
     */
    public void restoreKey(KeyInfo keyInfo) {

        if (keyInfo != null) {
            String type = keyInfo.getType();
            android.util.Log.e("GameController", "restoreKey type=" + type + " text=" + keyInfo.getText() +
                    " w=" + keyInfo.getWidth() + " h=" + keyInfo.getHeight());
            if ("button".equals(type) || "mouse_click".equals(type) || "radial".equals(type)) {
                if ("radial".equals(type)) {
                    keyInfo.setType("button");
                }
                addKeyButtonAt(keyInfo);
            } else if ("joystick".equals(type)) {
                addRockerAt(keyInfo);
            } else if ("xbox-rock-lt".equals(type) || "xbox-rock-rt".equals(type)) {
                addRockerAt(keyInfo);
            }else if ("gamepad_dpad".equals(type)){
                addDpadAt(keyInfo);
            }
        }
    }

    /**
     * Asks the callback for the default layout of the current type; nothing is requested when
     * controllerType is NONE or no callback is set.
     */
    public void restoreDefault() {
        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX) {
            if (controllerCallback != null) {
                controllerCallback.getDefaultGamepadData();
            }
        } else if (controllerType == APP_KEYBOARD) {
            if (controllerCallback != null) {
                controllerCallback.getDefaultKeyboardData();
            }
        }
    }
    /**
     * Commits edits for a type, 1 gamepad or 2 keyboard: the edit copies become the committed
     * list, then the overlay is rebuilt, giving the edit list fresh copies.
     */
    public void controllerChange(int type) {
        if (type == 1) {
            gamepadKeys.clear();
            // The copy into gamepadKeys must come first: initGamepad clears editGamepadKeys before
            // iterating its argument, so passing the edit list directly would build nothing.
            gamepadKeys.addAll(editGamepadKeys);
            initGamepad(gamepadKeys);
        } else if (type == 2) {
            keyboardKeys.clear();
            keyboardKeys.addAll(editKeyboardKeys);
            initKeyboard(keyboardKeys);
        }
    }

    public void setListener(OnEditClickListener listener) {
        this.listener = listener;
    }

    // 辅助方法：切换选中状态
    public void selectKey(KeyInfo keyInfo) {
        // 如果再次选中同一个键，则取消选择
        if (keyInfo != null && currentKey != null &&
                keyInfo.getId().equals(currentKey.getId())) {
            // Comparison is by id, so a different KeyInfo object with the same id also toggles the
            // selection off.
            clearSelection();
            return;
        }

        // 清除所有选中状态
       clearSelection();

        // 设置新的选中键
      currentKey = keyInfo;
        // currentKey is set even when no view has this id; only the highlight needs the view.
        if (keyInfo != null) {
            View targetView = findKeyView(GameController.this, keyInfo);
            if (targetView != null) {
                // 为选中的按键添加高亮效果
                targetView.setForeground(getContext().getDrawable(R.drawable.at_bg_key_edit_selected));
            }
        }
    }

    // 辅助方法：取消选择当前按键
    public void deselectKey() {
        clearSelection();
    }

    // 辅助方法：清除所有选中状态
    private void clearSelection() {
        // Resets the foreground of the At controls, radial menus, containers and d-pads to the
        // normal edit border rather than removing it, so borders stay visible after deselection;
        // KeyView, RockerView and roulette children are left as they are.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof KeyViewAt ||
                    child instanceof RockerViewAt ||
                    child instanceof RadialMenuView ||
                    child instanceof CollapsibleContainerView ||
                    child instanceof DpadViewAt) {
                child.setForeground(getContext().getDrawable(R.drawable.at_bg_key_edit_normal));
            }
        }

        // 清除当前选中的按键
       currentKey = null;
    }

    public KeyInfo getCurrentKey() {
        return currentKey;
    }

    /**
     * Sets the selection without touching any highlight, unlike selectKey.
     */
    public void setCurrentKey(KeyInfo currentKey) {
        this.currentKey = currentKey;
    }

    public void setGamePadTouchDelegate(IGamepadTouchDelegate iGamepadTouchDelegate) {
        mGamePadTouchDelegate = iGamepadTouchDelegate;
    }

    /**
     * 设置遮罩状态
     */
    public void setMaskEnable(boolean enable) {
        // Stores the flag, makes the mask clickable and focusable to match, and shows or hides the
        // roulette on every direct RouletteKeyView child, invalidating each so it redraws.
        this.maskEnable = enable;
        layoutMask.setClickable(enable);
        layoutMask.setFocusable(enable);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RouletteKeyView) {

                RouletteKeyView rouletteKeyView = (RouletteKeyView) child;
                rouletteKeyView.setShowRoulette(enable);

                rouletteKeyView.invalidate();
            }
        }
    }

    /**
     * 获取遮罩状态
     */
    public boolean isMaskEnable() {
        return maskEnable;
    }
    /**
     * Null until parseJsonCfg has read an object config containing controlSets.
     */
    public JsonObject getParsedJsonRoot() {
        return parsedJsonRoot;
    }


    /**
     * Never returns null: empty input, unrecognized text, a failed parse or an object without
     * controlSets all give a new empty list. Text starting with [ is read as a plain KeyInfo
     * array; text starting with { is read as the controlSets format and its root stored in
     * parsedJsonRoot. Leading whitespace is trimmed only for the check.
     */
    public List<KeyInfo> parseJsonCfg(String cfgJson) {
        if (TextUtils.isEmpty(cfgJson)) {
            return new ArrayList<>();
        }

        try {
            Gson gson = new Gson();
            String trimmed = cfgJson.trim();
            if (trimmed.startsWith("[")) {
                try {
                    List<KeyInfo> keyInfos = gson.fromJson(cfgJson, new TypeToken<List<KeyInfo>>() {}.getType());
                    if (keyInfos != null) {
                        return keyInfos;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (trimmed.startsWith("{")) {
                try {
                    JsonObject jsonObject = gson.fromJson(cfgJson, JsonObject.class);
                    if (jsonObject != null && jsonObject.has("controlSets")) {
                        parsedJsonRoot = jsonObject;
                        return parseNewJsonFormat(jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Reads the array at controlSets.default and converts each item with
     * JsonConvert.parseControlItem, passing the fixed values 667 and 375; items it returns null
     * for are skipped. A missing controlSets or default gives an empty list, and an exception
     * stops the loop but keeps the items already converted.
     */
    private List<KeyInfo> parseNewJsonFormat(JsonObject rootObject) {
        List<KeyInfo> keyInfos = new ArrayList<>();
        Gson gson = new Gson();

        try {
            JsonObject controlSets = rootObject.getAsJsonObject("controlSets");
            if (controlSets == null || !controlSets.has("default")) {
                return keyInfos;
            }

            JsonArray items = controlSets.getAsJsonArray("default");
            for (int i = 0; i < items.size(); i++) {
                JsonObject itemJson = items.get(i).getAsJsonObject();
                KeyInfo keyInfo = JsonConvert.parseControlItem(itemJson, 667, 375);
                if (keyInfo != null) {
                    keyInfos.add(keyInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return keyInfos;
    }

    /**
     * Puts the normal edit border on the same control types clearSelection touches, without
     * changing currentKey.
     */
    public void showEditBorders() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof KeyViewAt ||
                    child instanceof RockerViewAt ||
                    child instanceof RadialMenuView ||
                    child instanceof CollapsibleContainerView ||
                    child instanceof DpadViewAt) {
                child.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.at_bg_key_edit_normal));
            }
        }
    }

    // 隐藏所有按键的边框
    public void clearEditBorders() {
        // Besides removing the foreground from these controls, this also clears currentKey.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof KeyViewAt ||
                    child instanceof RockerViewAt ||
                    child instanceof RadialMenuView ||
                    child instanceof CollapsibleContainerView ||
                    child instanceof DpadViewAt) {
                child.setForeground(null);
            }
        }
        currentKey = null;
    }

    /**
     * Sends the edit copies, not the committed lists, as a keyboard array plus type 1 or 2, the
     * same type numbers setControllerDataInternal and controllerChange read; with controllerType
     * NONE the object is empty but still sent. Nothing is sent without a callback.
     */
    public void saveKeyConfig() {
        JsonObject configToSave = new JsonObject();
        Gson gson = new Gson();

        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX) {
            configToSave.add("keyboard", gson.toJsonTree(editGamepadKeys));
            configToSave.addProperty("type", 1);

        } else if (controllerType == APP_KEYBOARD) {
            configToSave.add("keyboard", gson.toJsonTree(editKeyboardKeys));
            configToSave.addProperty("type", 2);
        }

        if (controllerCallback != null) {
            controllerCallback.updateKeyboardData(configToSave);
        }
    }

    public AppVirtualOperateType getControllerType() {
        return controllerType;
    }

    // 获取当前编辑的键位列表
    public List<KeyInfo> getCurrentEditKeys() {
        if (controllerType == AppVirtualOperateType.APP_STICK_XBOX) {
            return new ArrayList<>(editGamepadKeys);
        } else if (controllerType == APP_KEYBOARD) {
            return new ArrayList<>(editKeyboardKeys);
        }
        return null;
    }

/**
 * Public wrapper around findKeyView over this controller's direct children.
 */
public View findKeyViewPublic(KeyInfo keyInfo) {
        return findKeyView(GameController.this, keyInfo);
}
}
