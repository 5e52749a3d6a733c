package com.media.atkit.listeners;

import com.media.atkit.AbsIjkVideoView;
import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.callback.OnRockerOperationListener;
import com.privilio.keyboard.sa.constants.HMInputOpData;
import com.privilio.keyboard.sa.model.Direction;

import java.util.HashMap;
import java.util.Map;

/**
 * 摇杆：手柄摇杆发 XInput 摇杆值（±32767，y 向上为正），手柄十字键发方向键位；键盘摇杆按方向按住 WASD 或方向键
 */
public class OnRockerOperationListenerImp implements OnRockerOperationListener {
    private static final int[] LETTER_KEYS = {'W', 'S', 'A', 'D'};
    private static final int[] ARROW_KEYS = {38, 40, 37, 39};
    protected final AbsIjkVideoView videoView;
    // 每个摇杆当前按住的方向
    private final Map<String, Direction> directions = new HashMap<>();

    public OnRockerOperationListenerImp(AbsIjkVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onRockerMove(KeyInfo keyInfo, float x, float y) {
        boolean right = keyInfo.getType() != null && keyInfo.getType().endsWith("rt");
        HMInputOpData data = new HMInputOpData();
        data.opListArray.add(one(right ? HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbRx
                : HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbLx, Math.round(x * 32767)));
        data.opListArray.add(one(right ? HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbRy
                : HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputThumbLy, Math.round(-y * 32767)));
        videoView.cmdToCloud(data);
    }

    /**
     * Keys of the old direction that the new one does not hold are released, then the new ones
     * pressed.
     */
    @Override
    public void onRockerDirection(KeyInfo keyInfo, Direction direction) {
        if (keyInfo.getType() != null && keyInfo.getType().startsWith("xbox")) {
            boolean[] held = held(direction);
            int dpad = (held[0] ? 0x0001 : 0) | (held[1] ? 0x0002 : 0) | (held[2] ? 0x0004 : 0) | (held[3] ? 0x0008 : 0);
            OnKeyEventListenerImp.buttons = (OnKeyEventListenerImp.buttons & ~0x000F) | dpad;
            HMInputOpData data = new HMInputOpData();
            data.opListArray.add(one(HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputButtons, OnKeyEventListenerImp.buttons));
            videoView.cmdToCloud(data);
            return;
        }
        int[] keys = "kb-rock-arrow".equals(keyInfo.getType()) ? ARROW_KEYS : LETTER_KEYS;
        Direction old = directions.put(keyInfo.getId(), direction);
        boolean[] before = held(old);
        boolean[] after = held(direction);
        for (int i = 0; i < 4; i++) {
            if (before[i] && !after[i]) sendKey(keys[i], false);
        }
        for (int i = 0; i < 4; i++) {
            if (after[i] && !before[i]) sendKey(keys[i], true);
        }
    }

    /**
     * Up, down, left, right.
     */
    private static boolean[] held(Direction direction) {
        if (direction == null) return new boolean[4];
        switch (direction) {
            case DIRECTION_UP: return new boolean[]{true, false, false, false};
            case DIRECTION_DOWN: return new boolean[]{false, true, false, false};
            case DIRECTION_LEFT: return new boolean[]{false, false, true, false};
            case DIRECTION_RIGHT: return new boolean[]{false, false, false, true};
            case DIRECTION_UP_LEFT: return new boolean[]{true, false, true, false};
            case DIRECTION_UP_RIGHT: return new boolean[]{true, false, false, true};
            case DIRECTION_DOWN_LEFT: return new boolean[]{false, true, true, false};
            case DIRECTION_DOWN_RIGHT: return new boolean[]{false, true, false, true};
            default: return new boolean[4];
        }
    }

    private void sendKey(int inputOp, boolean press) {
        for (HMInputOpData.HMOneInputOPData_InputOP op : HMInputOpData.HMOneInputOPData_InputOP.values()) {
            if (op.getValue() == inputOp) {
                HMInputOpData data = new HMInputOpData();
                HMInputOpData.HMOneInputOPData one = one(op, 0);
                one.inputState = press ? HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown
                        : HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateUp;
                data.opListArray.add(one);
                videoView.cmdToCloud(data);
                return;
            }
        }
    }

    private static HMInputOpData.HMOneInputOPData one(HMInputOpData.HMOneInputOPData_InputOP op, int value) {
        HMInputOpData.HMOneInputOPData one = new HMInputOpData.HMOneInputOPData();
        one.inputOp = op;
        one.value = value;
        return one;
    }
}
