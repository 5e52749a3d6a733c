package com.privilin.hmcp.beans;

import android.graphics.Point;

/**
 * 接入方自定义的输入操作。枚举的数值与 GSSDK.OneInputOPData 的 InputOP / InputState 一致
 */
public class HMInputOpData {

    public enum HMOneInputOPData_InputOP {
        HMOneInputOPData_InputOP_OpKeyVkShift(16),
        HMOneInputOPData_InputOP_OpKeyVkControl(17),
        HMOneInputOPData_InputOP_OpKeyVkEscape(27),
        HMOneInputOPData_InputOP_OpKeyVkLwin(91),
        HMOneInputOPData_InputOP_OpKeyVkRwin(92),
        HMOneInputOPData_InputOP_OpKeyVkRshift(161),
        HMOneInputOPData_InputOP_OpKeyVkRcontrol(163),
        HMOneInputOPData_InputOP_OpKeyVkLmenu(164),
        HMOneInputOPData_InputOP_OpKeyVkRmenu(165),
        HMOneInputOPData_InputOP_OpMouseButtonLeft(512),
        HMOneInputOPData_InputOP_OpMouseButtonMiddle(513),
        HMOneInputOPData_InputOP_OpMouseButtonRight(514),
        HMOneInputOPData_InputOP_OpMouseWheel(515),
        HMOneInputOPData_InputOP_OpXinputButtons(1024),
        HMOneInputOPData_InputOP_OpXinputLeftTrigger(1025),
        HMOneInputOPData_InputOP_OpXinputRightTrigger(1026),
        HMOneInputOPData_InputOP_OpXinputThumbLx(1027),
        HMOneInputOPData_InputOP_OpXinputThumbLy(1028),
        HMOneInputOPData_InputOP_OpXinputThumbRx(1029),
        HMOneInputOPData_InputOP_OpXinputThumbRy(1030);

        private final int value;

        HMOneInputOPData_InputOP(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum HMOneInputOPData_InputState {
        HMOneInputOPData_InputState_OpStateDown(2),
        HMOneInputOPData_InputState_OpStateUp(3);

        private final int sate;

        HMOneInputOPData_InputState(int sate) {
            this.sate = sate;
        }

        public int getSate() {
            return sate;
        }
    }

    /**
     * 一个输入操作：操作码、值、状态，鼠标类操作带鼠标与光标位置
     */
    public static class HMOneInputOPData {
        public HMOneInputOPData_InputOP inputOp;
        public int value;
        public HMOneInputOPData_InputState inputState;
        public Point mousePosition;
        public Point cursorPosition;
    }
}
