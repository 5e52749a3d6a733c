package com.media.atkit.listeners;

import com.media.atkit.AbsIjkVideoView;
import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.constants.HMInputOpData;

/**
 * 新版布局按键：手柄映射按按键名发 XInput，鼠标映射发鼠标键/滚轮，键盘映射发 inputOp
 */
public class OnKeyEventListenerImp2 extends OnKeyEventListenerImp {
    public OnKeyEventListenerImp2(AbsIjkVideoView videoView) {
        super(videoView);
    }

    @Override
    public void onButtonPress(KeyInfo keyInfo, boolean press) {
        String mouseButton = keyInfo.getMouseButton();
        if ("gamepad".equals(keyInfo.getMappingType())) {
            String button = keyInfo.getKeyCode() == null ? "" : keyInfo.getKeyCode().toLowerCase();
            if (button.equals("lt")) {
                send(HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputLeftTrigger, press, press ? 255 : 0);
            } else if (button.equals("rt")) {
                send(HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpXinputRightTrigger, press, press ? 255 : 0);
            } else {
                sendButtons(buttonFlag(button), press);
            }
        } else if ("up".equals(mouseButton) || "down".equals(mouseButton)) {
            sendWheel("up".equals(mouseButton), press);
        } else if ("left".equals(mouseButton)) {
            send(HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonLeft, press, 0);
        } else if ("right".equals(mouseButton)) {
            send(HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonRight, press, 0);
        } else if ("middle".equals(mouseButton)) {
            send(HMInputOpData.HMOneInputOPData_InputOP.HMOneInputOPData_InputOP_OpMouseButtonMiddle, press, 0);
        } else {
            sendKey(keyInfo.getInputOp(), press);
        }
    }

    /**
     * XInput button bits; 0 for an unknown name.
     */
    static int buttonFlag(String button) {
        switch (button) {
            case "up": return 0x0001;
            case "down": return 0x0002;
            case "left": return 0x0004;
            case "right": return 0x0008;
            case "start": return 0x0010;
            case "back": case "select": return 0x0020;
            case "ls": return 0x0040;
            case "rs": return 0x0080;
            case "lb": return 0x0100;
            case "rb": return 0x0200;
            case "a": return 0x1000;
            case "b": return 0x2000;
            case "x": return 0x4000;
            case "y": return 0x8000;
            default: return 0;
        }
    }
}
