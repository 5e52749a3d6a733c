/*
 * Turns Android gamepad input into one mutable snapshot of controller state, then packs the
 * buttons into a bit mask. Real key events go through parseKey, remapped keys through
 * parseMappingKey, and axis events through parseMotion; parseMappingMotion takes axis values that
 * are already mapped. All of them write the same public fields, so the snapshot builds up over
 * many calls and a field keeps its last value until an event touches it again. Stick values are
 * cut to zero near the centre and snapped to ±1 near the edge, with Y flipped so that up is
 * positive.
 */
package com.privilin.hmcp.beans;

import android.annotation.SuppressLint;
import android.view.InputDevice;
import android.view.InputDevice.MotionRange;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.utils.LogUtils;

import java.io.Serializable;

public class JoyStickBean implements Serializable {

    /**
     * Bit flags that getBtnValue ORs together; each pressed button adds its own bit, and L2 and R2
     * have no bit here.
     */
    public static final int JOY_KEY_UP = 0x0001;
    public static final int JOY_KEY_DOWN = 0x0002;
    public static final int JOY_KEY_LEFT = 0x0004;
    public static final int JOY_KEY_RIGHT = 0x0008;
    public static final int JOY_KEY_START = 0x0010;
    public static final int JOY_KEY_SELECT = 0x0020;
    public static final int JOY_KEY_LS = 0x0040;
    public static final int JOY_KEY_RS = 0x0080;
    public static final int JOY_KEY_L1 = 0x0100;
    public static final int JOY_KEY_R1 = 0x0200;
    public static final int JOY_KEY_A = 0x1000;
    public static final int JOY_KEY_B = 0x2000;
    public static final int JOY_KEY_X = 0x4000;
    public static final int JOY_KEY_Y = 0x8000;

    //运动的阈值
    private static final float MOTION_INVALID_VALUE = 0.004921628f;
    //方向最大值
    private static final float STICK_MAX_VALUE = 1.0f;
    private static final String TAG = "JoyStickBean";

    /**
     * Raw trigger values from parseMotion; they stay null until a device reports a trigger axis,
     * and toString then prints null.
     */
    public Float L2AxisValue;
    public Float R2AxisValue;

    /**
     * Only read by the error log in parseMotion and by toString.
     */
    public int id;
    /**
     * Each button flag is true while the button is held; the parse methods set it from the event
     * action and never reset it in any other way.
     */
    public boolean A;
    public boolean B;
    public boolean X;
    public boolean Y;
    public boolean LS;
    public boolean RS;
    public boolean L1;
    public boolean R1;
    public boolean L2;
    public boolean R2;
    public boolean START;
    public boolean SELECT;
    public boolean UP;
    public boolean DOWN;
    public boolean LEFT;
    public boolean RIGHT;

    /**
     * Left stick position, kept in -1..1 after dead-zone and edge snapping, with positive Y
     * meaning up.
     */
    public float L_X;
    public float L_Y;

    public float R_X;
    public float R_Y;

    /**
     * Held state of each remapped stick direction, kept per side so that two opposite directions
     * can be combined when the axis is worked out again.
     */
    public boolean LX_LEFT;
    public boolean LX_RIGHT;
    public boolean LY_UP;
    public boolean LY_DOWN;
    public boolean RX_LEFT;
    public boolean RX_RIGHT;
    public boolean RY_UP;
    public boolean RY_DOWN;

    /**
     * Returns true when the key maps to a known button, and false for any other key, which leaves
     * the state as it was.
     */
    public boolean parseKey(KeyEvent event) {

        LogUtils.d(TAG, "parseKey event:" + event);

        boolean isValidKey = true;
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Action 0 is KeyEvent.ACTION_DOWN, so a press sets the flag and any other action,
                // such as ACTION_UP, clears it.
                UP = event.getAction() == 0;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                DOWN = event.getAction() == 0;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                LEFT = event.getAction() == 0;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                RIGHT = event.getAction() == 0;
                break;

            case KeyEvent.KEYCODE_BUTTON_A:
                A = event.getAction() == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                B = event.getAction() == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                X = event.getAction() == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                Y = event.getAction() == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                L1 = event.getAction() == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                R1 = event.getAction() == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_L2:
                L2 = event.getAction() == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                R2 = event.getAction() == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                LS = event.getAction() == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                RS = event.getAction() == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                START = event.getAction() == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                SELECT = event.getAction() == 0;
                break;
            // A key code of 0 (KEYCODE_UNKNOWN) falls back to the raw scan code, and only scan
            // codes 0x220 to 0x223 are read, as the four D-pad directions.
            case 0:
                int scanCode = event.getScanCode();
                switch (scanCode) {
                    case 0x220:
                        UP = event.getAction() == 0;
                        break;
                    case 0x221:
                        DOWN = event.getAction() == 0;
                        break;
                    case 0x222:
                        LEFT = event.getAction() == 0;
                        break;
                    case 0x223:
                        RIGHT = event.getAction() == 0;
                        break;
                    default:
                        isValidKey = false;
                        break;
                }
                break;
            default:
                isValidKey = false;
                break;
        }

        return isValidKey;
    }

    /**
     * Same convention as parseKey, with action 0 as a press, but the key code and action come in
     * separately, and extra codes in the 991–999 range drive the sticks as if they were digital.
     */
    public boolean parseMappingKey(int keyCode, int keyAction) {

        LogUtils.d(TAG, "parseKey keyCode:" + keyCode);

        boolean isValidKey = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                UP = keyAction == 0;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                DOWN = keyAction == 0;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                LEFT = keyAction == 0;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                RIGHT = keyAction == 0;
                break;

            case KeyEvent.KEYCODE_BUTTON_A:
                A = keyAction == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                B = keyAction == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                X = keyAction == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                Y = keyAction == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                L1 = keyAction == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                R1 = keyAction == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_L2:
                L2 = keyAction == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                R2 = keyAction == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                LS = keyAction == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                RS = keyAction == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                START = keyAction == 0;
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                SELECT = keyAction == 0;
                break;

            // 映射的摇杆方向键
            case 997:
                // The flag is stored first and then the whole axis is worked out again from both
                // flags of its pair: holding right gives L_X = 1, also pressing left gives 0, and
                // releasing right then gives -1.
                LX_LEFT = keyAction == 0;
                computeRockersDirectionLX();
                break;
            case 996:
                LX_RIGHT = keyAction == 0;
                computeRockersDirectionLX();
                break;
            case 999:
                LY_UP = keyAction == 0;
                computeRockersDirectionLY();
                break;
            case 998:
                LY_DOWN = keyAction == 0;
                computeRockersDirectionLY();
                break;
            case 993:
                RX_LEFT = keyAction == 0;
                computeRockersDirectionRX();
                break;
            case 994:
                RX_RIGHT = keyAction == 0;
                computeRockersDirectionRX();
                break;
            case 991:
                RY_UP = keyAction == 0;
                computeRockersDirectionRY();
                break;
            case 992:
                RY_DOWN = keyAction == 0;
                computeRockersDirectionRY();
                break;
            default:
                isValidKey = false;
                break;
        }
        return isValidKey;
    }

    /**
     * Returns true if at least one known axis group was read; getMotionRange returns null for an
     * axis the device lacks, and each group is read only when all of its ranges exist.
     */
    public boolean parseMotion(MotionEvent event) {

        boolean isValidKey = false;

        try {
            // A null device, or any other exception, falls into the catch below and the result is
            // false.
            InputDevice device = event.getDevice();
            boolean shouldhandleHighAPI = false;
            boolean shouldhandleHighAPIRz = false;
            boolean shouldhandleHighAPIRxy = false;

            @SuppressLint("InlinedApi") MotionRange vertical = device.getMotionRange(MotionEvent.AXIS_HAT_Y);
            @SuppressLint("InlinedApi") MotionRange horizontal = device.getMotionRange(MotionEvent.AXIS_HAT_X);
            MotionRange lx = device.getMotionRange(MotionEvent.AXIS_X);
            MotionRange ly = device.getMotionRange(MotionEvent.AXIS_Y);
            MotionRange rx = device.getMotionRange(MotionEvent.AXIS_Z);
            MotionRange ry = device.getMotionRange(MotionEvent.AXIS_RZ);
            MotionRange rxNew = device.getMotionRange(MotionEvent.AXIS_RX);
            MotionRange ryNew = device.getMotionRange(MotionEvent.AXIS_RY);
            MotionRange l2 = null;
            MotionRange r2 = null;
            // Trigger pairs are chosen by the left axis only: if LTRIGGER exists, RTRIGGER is used
            // even when it is missing, in which case r2 is null and the triggers are skipped.
            if (device.getMotionRange(MotionEvent.AXIS_LTRIGGER) != null) {
                l2 = device.getMotionRange(MotionEvent.AXIS_LTRIGGER);
                r2 = device.getMotionRange(MotionEvent.AXIS_RTRIGGER);
            } else if (device.getMotionRange(MotionEvent.AXIS_BRAKE) != null) {
                l2 = device.getMotionRange(MotionEvent.AXIS_BRAKE);
                r2 = device.getMotionRange(MotionEvent.AXIS_GAS);
            }

            // Hat axes replace the D-pad flags completely on every motion event that carries them.
            if (horizontal != null && vertical != null) {
                isValidKey = true;
                calcDirection(event.getAxisValue(horizontal.getAxis()), event.getAxisValue(vertical.getAxis()));
            }

            if (lx != null && ly != null) {
                isValidKey = true;
                L_X = reviseMotion(event.getAxisValue(lx.getAxis()), lx.getFlat());
                // Android reports up as negative Y, so the sign is flipped to make up positive.
                L_Y = -reviseMotion(event.getAxisValue(ly.getAxis()), ly.getFlat());
            }

            //Z和RZ作为第二摇杆优先，通过flat和fuzz来判断是否可用
            if (rx != null && ry != null) { //这里就得区分可能响应rxy或者z,rz的情况了
                float zFlat = rx.getFlat();
                float zFuzz = rx.getFuzz();
                float rzFlat = ry.getFlat();
                float rzFuzz = ry.getFuzz();
                LogUtils.d(TAG, "Z = zFlat" + zFlat + ",zFuzz=" + zFuzz + ",rzFlat=" + rzFlat + ",rzFuzz=" + rzFuzz);
                // A range counts as a real stick only when flat or fuzz is above zero, and Z/RZ
                // wins over RX/RY when both pass this check.
                if (zFlat > 0 || zFuzz > 0) {
                    if (rzFlat > 0 || rzFuzz > 0) {
                        shouldhandleHighAPI = true;
                        shouldhandleHighAPIRz = true;
                        isValidKey = true;
                        R_X = reviseMotion(event.getAxisValue(rx.getAxis()), rx.getFlat());
                        R_Y = -reviseMotion(event.getAxisValue(ry.getAxis()), ry.getFlat());
                        LogUtils.d(TAG, "Z = " + R_X + ", RZ = " + R_Y);
                    }
                }

            }

            // RX/RY is tried only when Z/RZ did not pass the flat/fuzz check.
            if (!shouldhandleHighAPI) {
                if (rxNew != null && ryNew != null) {
                    float rxFlat = rxNew.getFlat();
                    float rxFuzz = rxNew.getFuzz();
                    float ryFlat = ryNew.getFlat();
                    float ryFuzz = ryNew.getFuzz();
                    LogUtils.d(TAG, "RXY = rxFlat" + rxFlat + ",rxFuzz=" + rxFuzz + ",ryFlat=" + ryFlat + ",ryFuzz=" + ryFuzz);
                    if (rxFlat > 0 || rxFuzz > 0) {
                        if (ryFlat > 0 || ryFuzz > 0) {
                            shouldhandleHighAPI = true;
                            shouldhandleHighAPIRxy = true;
                            isValidKey = true;
                            R_X = reviseMotion(event.getAxisValue(rxNew.getAxis()), rxNew.getFlat());
                            R_Y = -reviseMotion(event.getAxisValue(ryNew.getAxis()), ryNew.getFlat());
                            LogUtils.d(TAG, "RX = " + R_X + ", RY = " + R_Y);
                        }
                    }
                }
            }

            // When neither pair passed, the first pair present is used anyway, Z/RZ before RX/RY,
            // so a device with zero flat and fuzz still drives the right stick.
            if (!shouldhandleHighAPIRz && !shouldhandleHighAPIRxy) { //rz 和rxy都没有执行到时，直接读取可用的轴
                if (rx != null && ry != null) {
                    isValidKey = true;
                    R_X = reviseMotion(event.getAxisValue(rx.getAxis()), rx.getFlat());
                    R_Y = -reviseMotion(event.getAxisValue(ry.getAxis()), ry.getFlat());
                    LogUtils.d(TAG, "Z1 = " + R_X + ", RZ1 = " + R_Y);
                } else if (rxNew != null && ryNew != null) {
                    isValidKey = true;
                    R_X = reviseMotion(event.getAxisValue(rxNew.getAxis()), rxNew.getFlat());
                    R_Y = -reviseMotion(event.getAxisValue(ryNew.getAxis()), ryNew.getFlat());
                    LogUtils.d(TAG, "RX1 = " + R_X + ", RY1 = " + R_Y);
                }
            }

            if (l2 != null && r2 != null) {
                isValidKey = true;
                L2AxisValue = event.getAxisValue(l2.getAxis());
                R2AxisValue = event.getAxisValue(r2.getAxis());
                // Any value above zero counts as pressed, so even a slight pull sets L2 or R2.
                L2 = L2AxisValue > 0;
                R2 = R2AxisValue > 0;
            }
        } catch (Exception e) {
            // Fields assigned before the exception keep their new values; only the result is
            // reset.
            isValidKey = false;
            LogUtils.e(TAG, "parseMotion error:" + e.getMessage() + ";" + id);
        }

        return isValidKey;
    }

    /**
     * The mapped values go through the same cut-off and snapping as parseMotion, and Y is negated
     * in the same way, so a mapped Y of -0.9 becomes L_Y = 1.
     */
    public void parseMappingMotion(float mappingLX, float mappingLY, float mappingRX, float mappingRY) {
        L_X = handleData(mappingLX);
        L_Y = -handleData(mappingLY);
        R_X = handleData(mappingRX);
        R_Y = -handleData(mappingRY);
    }

    /**
     * Values within 0.01 of zero become 0, and values at or past ±0.8 become ±1; for example 0.005
     * gives 0, -0.5 stays -0.5 and 0.85 gives 1.
     */
    private float handleData(float val) {
        float result = val;
        if (Math.abs(val) < 0.01) {
            result = 0;
        } else if (val <= -0.8f) {
            result = -1;
        } else if (val >= 0.8f) {
            result = 1;
        }
        return result;
    }

    /**
     * Builds the mask from the current flags, for example A held with UP gives 0x1000 | 0x0001 =
     * 0x1001, and L2, R2 and the stick fields are not included.
     */
    public int getBtnValue() {
        int retValue = 0;

        if (A) {
            retValue |= JOY_KEY_A;
        }

        if (B) {
            retValue |= JOY_KEY_B;
        }

        if (X) {
            retValue |= JOY_KEY_X;
        }

        if (Y) {
            retValue |= JOY_KEY_Y;
        }

        if (L1) {
            retValue |= JOY_KEY_L1;
        }

        if (R1) {
            retValue |= JOY_KEY_R1;
        }

        if (LS) {
            retValue |= JOY_KEY_LS;
        }

        if (RS) {
            retValue |= JOY_KEY_RS;
        }

        if (START) {
            retValue |= JOY_KEY_START;
        }

        if (SELECT) {
            retValue |= JOY_KEY_SELECT;
        }

        if (UP) {
            retValue |= JOY_KEY_UP;
        }

        if (DOWN) {
            retValue |= JOY_KEY_DOWN;
        }

        if (LEFT) {
            retValue |= JOY_KEY_LEFT;
        }

        if (RIGHT) {
            retValue |= JOY_KEY_RIGHT;
        }

        return retValue;
    }

    /**
     * Gives 1 for positive only, -1 for negative only, and 0 when both or neither are held;
     * handleData leaves these three values as they are.
     */
    private float computeStickValue(boolean positive, boolean negative) {
        float val = 0;
        if (positive && negative) {
            val = 0;
        } else if (positive) {
            val = 1;
        } else if (negative) {
            val = -1;
        } else {
            val = 0;
        }

        return handleData(val);
    }

    /**
     * The four helpers below each write one axis from its pair of remapped direction flags, with
     * right and up as the positive side.
     */
    private void computeRockersDirectionLX() {
        L_X = computeStickValue(LX_RIGHT, LX_LEFT);
    }

    private void computeRockersDirectionRX() {
        R_X = computeStickValue(RX_RIGHT, RX_LEFT);
    }

    private void computeRockersDirectionLY() {
        L_Y = computeStickValue(LY_UP, LY_DOWN);
    }

    private void computeRockersDirectionRY() {
        R_Y = computeStickValue(RY_UP, RY_DOWN);
    }

    /**
     * Both values come from the hat axes, where negative vertical means up and negative horizontal
     * means left.
     */
    private void calcDirection(float horizontalMotion, float verticalMotion) {
        LogUtils.e(TAG, "calcDirection " + horizontalMotion + ";" + verticalMotion);
        // All four flags are cleared first, so a centred hat (0, 0) releases the D-pad, and (-1,
        // 1) sets LEFT and DOWN only.
        UP = false;
        DOWN = false;
        LEFT = false;
        RIGHT = false;

        if (horizontalMotion != 0 || verticalMotion != 0) {
            if (verticalMotion < 0) {
                UP = true;
            } else if (verticalMotion > 0) {
                DOWN = true;
            }

            if (horizontalMotion < 0) {
                LEFT = true;
            } else if (horizontalMotion > 0) {
                RIGHT = true;
            }
        }
    }

    /**
     * Works like handleData but uses Constants.JOYSTICK_DEAD_ZONE as the cut-off near zero; values
     * at or past ±0.8 snap to ±1 and values in between pass through as they are.
     */
    private float reviseMotion(float motionValue, float flat) {
        if (Math.abs(motionValue) < Constants.JOYSTICK_DEAD_ZONE) {
            return 0;
        } else {
            if (motionValue <= -0.8f) {
                return -1;
            } else if (motionValue >= 0.8f) {
                return 1;
            }
        }

        return motionValue;
    }

    /**
     * Lists every state field, including the boxed trigger values, which print as null until a
     * trigger axis has been read.
     */
    @Override
    public String toString() {
        return "JoyStickBean{" +
                "id=" + id +
                ", A=" + A +
                ", B=" + B +
                ", X=" + X +
                ", Y=" + Y +
                ", LS=" + LS +
                ", RS=" + RS +
                ", L1=" + L1 +
                ", R1=" + R1 +
                ", L2=" + L2 +
                ", R2=" + R2 +
                ", START=" + START +
                ", SELECT=" + SELECT +
                ", UP=" + UP +
                ", DOWN=" + DOWN +
                ", LEFT=" + LEFT +
                ", RIGHT=" + RIGHT +
                ", L_X=" + L_X +
                ", L_Y=" + L_Y +
                ", R_X=" + R_X +
                ", R_Y=" + R_Y +
                ", L2AxisValue=" + L2AxisValue +
                ", R2AxisValue=" + R2AxisValue +
                '}';
    }
}
