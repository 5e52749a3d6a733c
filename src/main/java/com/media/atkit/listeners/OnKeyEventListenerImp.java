package com.media.atkit.listeners;

import com.media.atkit.AbsIjkVideoView;
import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.callback.OnKeyEventListener;
import com.privilio.keyboard.sa.constants.HMInputOpData;

/**
 * 旧版虚拟按键：xbox 类按键的 inputOp 为 XInput 按键位（keyCode lt/rt 为扳机），kb-mouse 类为鼠标键/滚轮，其余 inputOp 为按键操作值
 */
public class OnKeyEventListenerImp implements OnKeyEventListener {
    // 所有虚拟手柄按键共用的 XInput 按键位
    static int buttons = 0;
    protected final AbsIjkVideoView videoView;

    public OnKeyEventListenerImp(AbsIjkVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onButtonPress(KeyInfo keyInfo, boolean press) {
        String type = keyInfo.getType() == null ? "" : keyInfo.getType();
        if (type.startsWith("xbox") && "lt".equals(keyInfo.getKeyCode())) {
            send(HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputLeftTrigger, press, press ? 255 : 0);
        } else if (type.startsWith("xbox") && "rt".equals(keyInfo.getKeyCode())) {
            send(HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputRightTrigger, press, press ? 255 : 0);
        } else if (type.startsWith("xbox")) {
            sendButtons(keyInfo.getInputOp(), press);
        } else if (type.equals("kb-mouse-up") || type.equals("kb-mouse-down")) {
            sendWheel(type.equals("kb-mouse-up"), press);
        } else if (type.equals("kb-mouse-lt")) {
            send(HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonLeft, press, 0);
        } else if (type.equals("kb-mouse-rt")) {
            send(HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonRight, press, 0);
        } else if (type.equals("kb-mouse-md")) {
            send(HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonMiddle, press, 0);
        } else {
            sendKey(keyInfo.getInputOp(), press);
        }
    }

    protected void sendKey(int inputOp, boolean press) {
        for (HMInputOpData.HMOneInputOPData_InputOP op : HMInputOpData.HMOneInputOPData_InputOP.values()) {
            if (op.getValue() == inputOp) {
                send(op, press, 0);
                return;
            }
        }
    }

    protected void sendButtons(int flag, boolean press) {
        buttons = press ? buttons | flag : buttons & ~flag;
        send(HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputButtons, press, buttons);
    }

    /**
     * A wheel step is sent on press only: up is +1, down is -1.
     */
    protected void sendWheel(boolean up, boolean press) {
        if (press) {
            send(HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseWheel, true, up ? 1 : -1);
        }
    }

    protected void send(HMInputOpData.HMOneInputOPData_InputOP op, boolean press, int value) {
        HMInputOpData data = new HMInputOpData();
        HMInputOpData.HMOneInputOPData one = new HMInputOpData.HMOneInputOPData();
        one.inputOp = op;
        one.inputState = press ? HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateDown
                : HMInputOpData.HMOneInputOPData_InputState.HMOneInputOPData_InputState_OpStateUp;
        one.value = value;
        data.opListArray.add(one);
        videoView.cmdToCloud(data);
    }
}
