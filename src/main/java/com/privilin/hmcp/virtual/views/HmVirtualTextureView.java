/*
 * Turns touch input from the base virtual view into callbacks on a single DataListener. Mouse,
 * keyboard, rocker, sensitivity and config-edit events are passed on almost unchanged. Gamepad
 * buttons are kept as an on/off map of bit codes, and every change sends one OR-combined value for
 * the whole map. LT, RT, L2 and R2 skip that map and are sent by name. Every forward checks the
 * listener for null, so events that arrive before setListener are dropped.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.util.AttributeSet;

import com.privilin.hmcp.enums.EditStatus;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.util.HashMap;
import java.util.Map;

public class HmVirtualTextureView extends HmBaseVirtualTextureView {

    /**
     * Holds the on/off state of each stick button code, keyed by its bit value. init must fill it
     * before receiveStickData looks codes up, and that method rejects any code missing from it.
     */
    private HashMap<Integer, Boolean> stickKeyMaps;
    private DataListener mListener;

    public HmVirtualTextureView(Context context) {
        super(context);
    }

    public HmVirtualTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmVirtualTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        // Eight of these codes (0x1, 0x2, 0x4, 0x8, 0x05, 0x06, 0x0A, 0x09) form the direction
        // group that isStickDirection recognises; the rest are independent buttons that can be set
        // at the same time.
        stickKeyMaps = new HashMap<>();
        stickKeyMaps.put(0x1, false);
        stickKeyMaps.put(0x2, false);
        stickKeyMaps.put(0x4, false);
        stickKeyMaps.put(0x8, false);
        stickKeyMaps.put(0x05, false);
        stickKeyMaps.put(0x06, false);
        stickKeyMaps.put(0x0A, false);
        stickKeyMaps.put(0x09, false);
        stickKeyMaps.put(0x10, false);
        stickKeyMaps.put(0x20, false);
        stickKeyMaps.put(0x40, false);
        stickKeyMaps.put(0x80, false);
        stickKeyMaps.put(0x100, false);
        stickKeyMaps.put(0x200, false);
        stickKeyMaps.put(0x1000, false);
        stickKeyMaps.put(0x2000, false);
        stickKeyMaps.put(0x4000, false);
        stickKeyMaps.put(0x8000, false);
    }

    @Override
    protected void useSpecificSensitivity(boolean useSpecific, float customSensitivity) {
        if (mListener != null) {
            mListener.useSpecificSensitivity(useSpecific, customSensitivity);
        }
    }

    @Override
    protected void receiveStickData(int action, HmVirtualViewBean.KeysDTO keyDTO) {
        // Trigger keys are matched by name and sent with their raw action; they never touch
        // stickKeyMaps, so they never appear in the combined value.
        if ("LT".equals(keyDTO.getKey()) || "RT".equals(keyDTO.getKey()) || "L2".equals(keyDTO.getKey())
                || "R2".equals(keyDTO.getKey())) {
            if (mListener != null) {
                mListener.onReceiveLTRTValue(action, keyDTO.getKey());
            }
        } else {
            Boolean ret = stickKeyMaps.get(keyDTO.getCode());
            // A null lookup means init never registered the code, so nothing is sent to the
            // listener.
            if (ret != null) {
                // Clearing the whole direction group first leaves at most one direction code set;
                // e.g. 0x1 set and then 0x4 arriving yields 0x4 alone, not 0x5.
                if (isStickDirection(keyDTO.getCode())) {
                    stickKeyMaps.put(0x01, false);
                    stickKeyMaps.put(0x2, false);
                    stickKeyMaps.put(0x4, false);
                    stickKeyMaps.put(0x8, false);
                    stickKeyMaps.put(0x05, false);
                    stickKeyMaps.put(0x06, false);
                    stickKeyMaps.put(0x0A, false);
                    stickKeyMaps.put(0x09, false);
                }
                // Action 0 sets the code and any other action clears it; the full combined value
                // is then sent again, not just the change.
                stickKeyMaps.put(keyDTO.getCode(), action == 0);
                int value = calcStickValue();
                LogUtils.d(TAG, " send stick value = 0x" + Integer.toHexString(value));
                if (mListener != null) {
                    mListener.onReceiveStickBtnValue(value);
                }
            } else {
                LogUtils.d(TAG, " send stick value error don't find = " + keyDTO.toString());
            }
        }
    }

    private boolean isStickDirection(int keyCode) {
        switch (keyCode) {
            case 0x1:
            case 0x2:
            case 0x4:
            case 0x8:
            case 0x05:
            case 0x06:
            case 0x0A:
            case 0x09:
                return true;
        }
        return false;
    }

    @Override
    protected void receiveStickRocker(int action, int pointerId, float x, float y) {
        // Only pointer ids 4 and 5 reach the listener, where the id is passed as the rocker type;
        // any other id is logged and dropped.
        switch (pointerId) {
            case 4:
            case 5:
                if (mListener != null) {
                    mListener.onReceiveStickRockerValue(x, y, pointerId);
                }
                break;
            default:
                LogUtils.e(TAG, "receiveStickRocker error  非手柄数据");
                break;
        }
    }

    @Override
    protected void receiveMouseData(int action, int x, int y, GSSDK.OneInputOPData.InputOP button) {
        if (mListener != null) {
            mListener.onReceiveMouseValue(action, x, y, button);
        }
    }

    @Override
    protected void editKeyboardConfigNotify(String keyboardConfig, EditStatus editStatus) {
        if (mListener != null) {
            mListener.editKeyboardConfigNotify(keyboardConfig, editStatus);
        }
    }

    /**
     * ORs together every code whose flag is true; e.g. 0x10 and 0x4 set give 0x14, and nothing set
     * gives 0. Combined direction codes such as 0x05 share bits with 0x1 and 0x4, and the
     * direction reset keeps them from being set together.
     */
    private int calcStickValue() {
        int value = 0;
        for (Map.Entry<Integer, Boolean> vo : stickKeyMaps.entrySet()) {
            if (vo.getValue()) {
                value |= vo.getKey();
            }
        }

        return value;
    }

    @Override
    protected void receiveKeyBoardData(int action, HmVirtualViewBean.KeysDTO keyDTO, int type) {
        if (mListener != null) {
            // The type argument is passed through untouched, along with the key code and action.
            mListener.onReceiveKeyboardBtnValue(keyDTO.getCode(), action, type);
        }
    }

    /**
     * Replaces any earlier listener; passing null silences every callback.
     */
    public void setListener(DataListener listener) {
        mListener = listener;
    }

    public interface DataListener {
        void onReceiveMouseValue(int action, int x, int y, GSSDK.OneInputOPData.InputOP button);

        /**
         * 手柄按钮方向数据
         *
         * @param value 按钮value
         */
        void onReceiveStickBtnValue(int value);

        /**
         * 摇杆数据
         *
         * @param x    X方向偏移
         * @param y    Y方向偏移
         * @param type 摇杆类型
         */
        void onReceiveStickRockerValue(float x, float y, int type);

        /**
         * LT/RT/L2/R2 按钮事件
         *
         * @param action 操作  0
         * @param key    name
         */
        void onReceiveLTRTValue(int action, String key);

        /**
         * 键盘数据
         *
         * @param code   数据
         * @param action 事件
         * @param type   类型
         */
        void onReceiveKeyboardBtnValue(int code, int action, int type);

        /**
         * 编辑键位数据
         *
         * @param keyboardConfigJson 键盘配置数据
         * @param status             编辑的状态
         */
        void editKeyboardConfigNotify(String keyboardConfigJson, EditStatus status);

        /**
         * 使用自定义摇杆灵敏度
         *
         * @param isUse             true，使用自定义的灵敏度；false，使用本地灵敏度数据
         * @param customSensitivity 自定义的灵敏度
         */
        void useSpecificSensitivity(boolean isUse, float customSensitivity);
    }
}
