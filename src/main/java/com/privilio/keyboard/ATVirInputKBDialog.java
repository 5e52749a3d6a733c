/*
 * Shows a full-window virtual keyboard as a dialog that copies the host activity's system UI and
 * cutout settings, then relays the keyboard view's events to one listener set from outside. The
 * view's callbacks pass through an inner listener that applies alpha locally and closes the dialog
 * on the exit key before forwarding. show and dismiss bracket the outside listener with
 * onKeyboardShow and onKeyboardHide. When TV gamepad navigation is enabled, onKeyDown and onKeyUp
 * take over D-pad and button keys to move and press the focused key, and closing by back or button
 * B also fires the separate TV close listener.
 */
package com.privilio.keyboard;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.privilio.keyboard.sa.utils.DensityIsolate;
import com.privilio.keyboard.textkeyboard.DLKeyboardViewListener;
import com.media.atkit.R;

public class ATVirInputKBDialog extends Dialog {
    // Key code sent by the keyboard view to close the dialog
    private static final int KEYCODE_EXIT = -11111;

    // 内部维护的键盘视图实例
    private DLKeyboardView dlKeyboardView;
    // 外部传入的回调监听器
    private DLKeyboardViewListener dLKeyboardListener;

    public interface OnTvKeyboardCloseListener {
        void onTvKeyboardClose();
    }

    private OnTvKeyboardCloseListener tvCloseListener;
    /**
     * Off by default, so both key handlers fall through to plain Dialog behaviour until
     * setTvGamepadNavEnabled(true) is called.
     */
    private boolean tvGamepadNavEnabled = false;

    public ATVirInputKBDialog(Context context) {
        super(context, R.style.at_privilio_virtual_dialog);


        // With an Application or Service context no activity is found, and the window keeps the
        // style's defaults.
        Activity activity = this.getActivityFromContext(context);
        if (activity != null) {
            // Mirror the host activity's system UI and cutout settings
            int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            // layoutInDisplayCutoutMode exists only from API 28, so older devices copy just the
            // system UI flags.
            if (Build.VERSION.SDK_INT >= 28) {
                int cutoutMode = activity.getWindow().getAttributes().layoutInDisplayCutoutMode;
                WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
                attributes.layoutInDisplayCutoutMode = cutoutMode;
                this.getWindow().setAttributes(attributes);
            }

            this.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }

         if (this.getWindow() != null) {
             this.getWindow().setWindowAnimations(0);
         }

        // 内部创建视图实例
        context = DensityIsolate.wrap(context);
        // The view is built with the wrapped context, while the activity lookup above used the
        // caller's original context.
        dlKeyboardView = new DLKeyboardView(context);
        this.setContentView(dlKeyboardView);


        // 设置视图参数（全屏）
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dlKeyboardView.getLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        dlKeyboardView.setLayoutParams(params);

        // The inner listener reads dLKeyboardListener at each callback, so the outside listener
        // may be set after construction; until then only local alpha and the exit key take effect.
        dlKeyboardView.setDLKeyboardListener(new DLKeyboardViewListener() {
            @Override
            public void onAlphaChanged(float alpha) {
                setAlpha(alpha);
                if (dLKeyboardListener != null) {
                    dLKeyboardListener.onAlphaChanged(alpha);
                }
            }

            @Override
            public void onCustomButtonClick() {
                if (dLKeyboardListener != null) {
                    dLKeyboardListener.onCustomButtonClick();
                }
            }

            @Override
            public void onKeyDown(int keyCode) {
                // The exit key is never forwarded as a key press; dismiss reports onKeyboardHide
                // to the outside listener instead.
                if (keyCode == KEYCODE_EXIT) {
                    ATVirInputKBDialog.this.dismiss();
                    return;
                }
                if (dLKeyboardListener != null) {
                    dLKeyboardListener.onKeyDown(keyCode);
                }
            }

            @Override
            public void onKeyUp(int keyCode) {
                if (dLKeyboardListener != null) {
                    dLKeyboardListener.onKeyUp(keyCode);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, so onKeyboardHide fires after the window closes; it fires on
        // every call, even when the dialog was not showing.
        super.dismiss();
        if (dLKeyboardListener != null) {
            dLKeyboardListener.onKeyboardHide();
        }
    }

    public Activity getActivityFromContext(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Application and Service are ContextWrappers too, but they are rejected here without
        // unwrapping.
        if (!(context instanceof Application) && !(context instanceof Service)) {
            // Unwrap context wrappers until an activity is found
            while (context != null && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                if (context instanceof Activity) {
                    return (Activity) context;
                }
            }
        }
        return null;
    }

    public void hideAlphaSeekBarForTvMode() {
        if (this.dlKeyboardView != null) {
            this.dlKeyboardView.hideAlphaSeekBar();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With gamepad navigation on, every key down is consumed except codes the switch does not
        // list, which the default case hands to Dialog; back and button B are swallowed here and
        // act on key up.
        if (this.tvGamepadNavEnabled && this.dlKeyboardView != null) {
            // 4 = back, 96 = button A, 97 = button B, 19-23 = D-pad
            if (keyCode != 4) {
                if (keyCode == 96) {
                    // Only the first event of a held button presses a key; auto-repeats are
                    // consumed without action.
                    if (event.getRepeatCount() == 0) {
                        this.dlKeyboardView.pressFocusedKeyForTvMode();
                    }

                   
                } else if (keyCode != 97) {
                    // Each of codes 19 to 22 passes its own fixed direction value to
                    // moveFocusForTvMode, and code 23 presses the focused key just like button A.
                    switch(keyCode) {
                    case 19:
                        if (event.getRepeatCount() == 0) {
                            this.dlKeyboardView.moveFocusForTvMode(33);
                        }
                        break;
                    case 20:
                        if (event.getRepeatCount() == 0) {
                            this.dlKeyboardView.moveFocusForTvMode(130);
                        }
                        break;
                    case 21:
                        if (event.getRepeatCount() == 0) {
                            this.dlKeyboardView.moveFocusForTvMode(17);
                        }
                        break;
                    case 22:
                        if (event.getRepeatCount() == 0) {
                            this.dlKeyboardView.moveFocusForTvMode(66);
                        }
                        break;
                    case 23:
                        if (event.getRepeatCount() == 0) {
                            this.dlKeyboardView.pressFocusedKeyForTvMode();
                        }
                        break;
                    default:
                        return super.onKeyDown(keyCode, event);
                    }
                }
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Button A and D-pad key ups are consumed without action, and only back or button B reach
        // the close path below.
        if (this.tvGamepadNavEnabled && this.dlKeyboardView != null) {
            // Back and button B close the keyboard
            if (keyCode != 4) {
                if (keyCode == 96) {
                    return true;
                }
                if (keyCode != 97) {
                    switch(keyCode) {
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        return true;
                    default:
                        return super.onKeyUp(keyCode, event);
                    }
                }
            }

            // Closing happens on key up, after the matching key down was swallowed; dismiss
            // reports onKeyboardHide first, then the TV close listener runs.
            this.dismiss();
            if (this.tvCloseListener != null) {

                this.tvCloseListener.onTvKeyboardClose();
            }

            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    public void setAlpha(float alpha) {
        if (dlKeyboardView != null) {
            dlKeyboardView.setAlpha(alpha);
        }
    }

    /**
     * The view receives the raw values, but the dialog's own alpha is clamped to minAlpha..1; for
     * example minAlpha 0.3 with defAlpha 1.4 gives 1.0, and with defAlpha 0.1 gives 0.3.
     */
    public void setAlphaProgress(float minAlpha, float defAlpha) {
        if (this.dlKeyboardView != null) {
            this.dlKeyboardView.setAlphaProgress(minAlpha, defAlpha);
            defAlpha = Math.min(1.0F, defAlpha);
            defAlpha = Math.max(minAlpha, defAlpha);
            this.setAlpha(defAlpha);
        }
    }
    public void setCustomButtonText(String text) {
        if (dlKeyboardView != null) {
            dlKeyboardView.setCustomButtonText(text);
        }
    }

    public void setDLKeyboardListener(DLKeyboardViewListener listener) {
        this.dLKeyboardListener = listener;
    }

    public void setKeyTextSize(float sp) {
        if (dlKeyboardView != null) {
            dlKeyboardView.setKeyTextSize(sp);
        }
    }

    public void setOnTvKeyboardCloseListener(OnTvKeyboardCloseListener listener) {
        this.tvCloseListener = listener;
    }

    /**
     * Takes effect at the next key event; it neither moves focus nor hides the alpha bar, which
     * hideAlphaSeekBarForTvMode does separately.
     */
    public void setTvGamepadNavEnabled(boolean enabled) {
        this.tvGamepadNavEnabled = enabled;
    }

    @Override
    public void show() {
        // Default focus is requested only after super.show has put the view in a showing window,
        // and onKeyboardShow fires last.
        super.show();
        if (this.dlKeyboardView != null) {
            this.dlKeyboardView.requestDefaultFocusForTvMode();
        }

        if (dLKeyboardListener != null) {
            dLKeyboardListener.onKeyboardShow();
        }
    }
}
