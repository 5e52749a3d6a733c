/*
 * Holds the current input mode and a keyboard mode value, and decides whether a requested mode
 * change may be applied by asking a listener. setButtonMappingMode first checks that changes are
 * allowed at all, then applies the preconditions for the requested mode, stores it, toggles the
 * mouse and has the listener clear key events. Each private check delegates to the listener and
 * answers false, with a log line, when none is set, so setListener must be called before any mode
 * change can succeed. setmCurrentInputMode writes the mode directly, with no checks.
 */
package com.privilin.hmcp.model;

import com.privilin.hmcp.listeners.MappingInputTypeModelListener;
import com.privilin.hmcp.utils.LogUtils;

public class MappingInputTypeModel {
    private static final String TAG = MappingInputTypeModel.class.getSimpleName();

    /**
     * Starts at 1 and changes only through setmCurrentInputMode, which setButtonMappingMode calls
     * once its checks pass.
     */
    private int inputType = 1;
    private MappingInputTypeModelListener listener;
    /**
     * 当前键盘版心
     */
    private int mCurrentKeyboardMode = 0;

    /**
     * Returns true only when the mode was stored; on any false return the previous mode, mouse
     * visibility and key events are left untouched.
     */
    public boolean setButtonMappingMode(int mode) {
        if (!allowSet()) {
            return false;
        }
        LogUtils.d(TAG, "set button mapping mode: " + mode);
        // Mode 4 is refused only when all three are absent, so a keyboard mapping event alone is
        // enough to accept it.
        if (mode == 4 && !hasCurrentButtonMapping() && !hasMappingEvent() && !hasKeyboardMappingEvent()) {
            LogUtils.i(TAG, "setButtonMappingMode: " + mode + " set fail, no mapping");
            return false;
        }
        // Mode 5 is stricter than mode 4: with only a current button mapping present, mode 4
        // succeeds but mode 5 returns false here.
        if (mode == 5 && !hasMappingEvent()) {
            LogUtils.i(TAG, "setButtonMappingMode: " + mode + " set fail, no mapping");
            return false;
        }
        // Mode 6, which the logs call GAMEPAD_MODE_DPAD_BATTLE, needs both a battle mapping and an
        // active battle; the mapping check runs first, so its log line appears when both fail.
        if (mode == 6) {
            if (!hasBattleMapping()) {
                LogUtils.i(TAG, "tv_battle->setButtonMappingMode: GAMEPAD_MODE_DPAD_BATTLE set fail, not battle key mapping");
                return false;
            } else if (!isBattle()) {
                LogUtils.i(TAG, "tv_battle->setButtonMappingMode: GAMEPAD_MODE_DPAD_BATTLE set fail, not in battle");
                return false;
            }
            setmCurrentInputMode(mode);
            LogUtils.i(TAG, "tv_battle->setButtonMappingMode: GAMEPAD_MODE_DPAD_BATTLE set success");
        } else if (mode == 7) {
            if (!hasInputOpMapping()) {
                LogUtils.i(TAG, "HmInputOp-->setButtonMappingMode: GAMEPAD_MODE_INPUT_OP set fail, not config");
                return false;
            }
            setmCurrentInputMode(mode);
            LogUtils.i(TAG, "HmInputOp-->setButtonMappingMode: GAMEPAD_MODE_INPUT_OP set success");
        } else {
            // Any other value, including 4 and 5 once they passed the checks above and values
            // outside 1 to 7, is stored without further checks.
            setmCurrentInputMode(mode);
        }
        // The mouse is shown only for mode 2 and hidden for every other accepted mode; the
        // listener is then asked to clear key events.
        setMouseShow(mode == 2);
        clearKeyEvent();
        LogUtils.i("setButtonMappingMode", "set button mapping mode: " + mode + "success");
        return true;
    }

    /**
     * Writes the mode without allowSet or any mapping check and without touching mouse visibility
     * or key events.
     */
    public void setmCurrentInputMode(int mCurrentInputMode) {
        this.inputType = mCurrentInputMode;
        LogUtils.i(TAG, "tv_battle->inputType = " + mCurrentInputMode);
    }

    public int getmCurrentInputMode() {
        return inputType;
    }

    /**
     * Stored as given with no validation; this class reads it only through the getter.
     */
    public void setmCurrentKeyboardMode(int keyboardMode) {
        this.mCurrentKeyboardMode = keyboardMode;
    }

    public int getmCurrentKeyboardMode() {
        return mCurrentKeyboardMode;
    }

    /**
     * Until a non-null listener is set, allowSet returns false, so setButtonMappingMode refuses
     * every mode.
     */
    public void setListener(MappingInputTypeModelListener listener) {
        this.listener = listener;
    }
    /**
     * Gate for every mode change: a missing listener means refusal rather than permission.
     */
    private boolean allowSet() {
        if (listener != null) {
            return listener.isAllowSet();
        }
        LogUtils.i(TAG, "allowSet called fail");
        return false;
    }

    private boolean hasCurrentButtonMapping() {
        if (listener != null) {
            return listener.hasCurrentButtonMapping();
        }
        LogUtils.i(TAG, "hasCurrentButtonMapping called fail");
        return false;
    }

    private boolean hasMappingEvent() {
        if (listener != null) {
            return listener.hasMappingEvent();
        }
        LogUtils.i(TAG, "hasEventMapping called fail");
        return false;
    }

    private boolean hasKeyboardMappingEvent(){
        if (listener != null) {
            return listener.hasKeyboardMappingEvent();
        }
        LogUtils.i(TAG, "hasKeyboardMappingEvent called fail");
        return false;
    }

    private boolean hasBattleMapping() {
        if (listener != null) {
            return listener.hasBattleMapping();
        }
        LogUtils.i(TAG, "hasBattleMapping called fail");
        return false;
    }

    private boolean isBattle() {
        if (listener != null) {
            return listener.isBattle();
        }
        LogUtils.i(TAG, "isBattle called fail");
        return false;
    }

    private boolean hasInputOpMapping() {
        if (listener != null) {
            return listener.hasInputOpMapping();
        }
        LogUtils.i(TAG, "hasInputOpMapping called fail");
        return false;
    }

    /**
     * Unlike the boolean checks above, this has no result; a missing listener is only logged.
     */
    private void setMouseShow(boolean show) {
        if (listener != null) {
            listener.showMouse(show);
        }else {
            LogUtils.i(TAG, "setMouseShow called fail");
        }
    }

    private void clearKeyEvent(){
        if (listener != null ) {
            listener.clearKeyEvent();
        }else {
            LogUtils.i(TAG, "clearKeyEvent called fail");
        }

    }

}
