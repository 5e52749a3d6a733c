/*
 * Builds the binary packets the client sends for input, keyboard, gamepad, clipboard, file
 * transfer, shell and other control commands. Each public method fills one GSSDK protobuf message,
 * serializes it, and passes the bytes with a four-byte command code to getContent, which prepends
 * the fixed six-byte header and a little-endian total length. Input events share one shape: one or
 * more OneInputOPData entries, each passed through setSerialNumberAndTimestamp before build,
 * collected in an InputOPData list and framed with the keyboard-key command code. The class keeps
 * no mutable state, so its methods can be called in any order.
 */
package com.privilin.hmcp.utils;

import android.graphics.Point;
import android.text.TextUtils;

import com.privilin.hmcp.beans.FileUploadBean;
import com.privilin.hmcp.beans.HMInputOpData;
import com.privilin.hmcp.beans.WrapHMInputOpData;
import com.privilin.hmcp.proto.GSSDK;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-only packet builder; every public method returns a complete framed packet (header,
 * length, command code, body) or null on the few inputs it rejects.
 */
public class ProtoBufUtil {

    /**
     * Log tag taken from the class name, shared by every log call below.
     */
    private static final String TAG = ProtoBufUtil.class.getSimpleName();

    public static final String GSPROXY_SDP = "gsproxy_sdp";


    //pong的回包
    public static final String MSG_PONG = "pong:";

    //比特率调整回包
    public static final String MSG_BITRATEMODIFIEDTO = "BitrateModifiedTo:";
    /**
     * 各种业务相关的命令字常量
     */
    /**
     * 通用协议头
     */
    public static final byte[] PROTO_COMM_HEADER = new byte[]{0x43, 0x55, 0x50, 0x4B, 0x01, 0x00};
    /**
     * 物理键盘
     */
    public static final byte[] PROTO_BUSINESS_CODE_KEYBOARD_KEY = new byte[]{(byte) 0x06, (byte) 0x01, (byte) 0x00, (byte) 0x00};
    /***处理自带系统输入法上屏数据的命令字*/
    public static final byte[] PROTO_BUSINESS_CODE_KEYBOARD_INPUT = new byte[]{(byte) 0x06, (byte) 0x01, (byte) 0x02, (byte) 0x00};
    /**
     * 小米输入法
     */
    public static final byte[] PROTO_BUSINESS_CODE_INPUT_MI_IME = new byte[]{(byte) 0x06, (byte) 0x01, (byte) 0x01, (byte) 0x00};

    /**
     * 小米输入法通知状态
     */
    public static final byte[] PROTO_BUSINESS_CODE_INPUT_MI_IME_NOTIFY = new byte[]{(byte) 0x06, (byte) 0x01, (byte) 0x03, (byte) 0x00};


    /**
     * Every command code in this class is exactly four bytes, because getContent copies four bytes
     * from it into offsets 10 to 13; a shorter array would make that copy throw, and a longer one
     * would be cut off silently.
     */
    public static final byte[] PROTO_BUSINESS_CODE_6350 = new byte[]{(byte) 0x06, (byte) 0x03, (byte) 0x05, (byte) 0x00};

    /***云侧于端侧之间的扩展接口透传，使用命令字0x6480*/
    public static final byte[] PROTO_BUSINESS_CODE_6480 = new byte[]{(byte) 0x06, (byte) 0x04, (byte) 0x08, (byte) 0x00};

    /***sdk私有化透传命令*/
    public static final byte[] PROTO_BUSINESS_CODE_64B0 = new byte[]{(byte) 0x06, (byte) 0x04, (byte) 0x0B, (byte) 0x00};

    /***sdk的sdk私有化透传命令*/
    public static final byte[] PROTO_BUSINESS_CODE_64C0 = new byte[]{(byte) 0x06, (byte) 0x04, (byte) 0xC, (byte) 0x00};

    /***重置用户不操作计时的命令字*/
    public static final byte[] PROTO_BUSINESS_CODE_6170 = new byte[]{(byte) 0x06, (byte) 0x01, (byte) 0x07, (byte) 0x00};

    /***中英文输入模式切换命令字*/
    public static final byte[] PROTO_BUSINESS_CODE_6180 = new byte[]{(byte) 0x06, (byte) 0x01, (byte) 0x08, (byte) 0x00};

    public static final byte[] PROTO_BUSINESS_CODE_6160 = new byte[]{(byte) 0x06, (byte) 0x01, (byte) 0x06, (byte) 0x00};

    /**
     * Command code that getFileUploadData uses to frame each uploaded file block.
     */
    public static final byte[] PROTO_BUSINESS_CODE_6700 = new byte[]{(byte) 0x06, (byte) 0x07, (byte) 0x00, (byte) 0x00};

    /**
     * Command code that getFileDownloadData uses to frame a download request.
     */
    public static final byte[] PROTO_BUSINESS_CODE_6710 = new byte[]{(byte) 0x06, (byte) 0x07, (byte) 0x01, (byte) 0x00};

    /**
     * Command code that sendClipBoardText uses to frame clipboard text.
     */
    public static final byte[] PROTO_BUSINESS_CODE_64G0 = new byte[]{(byte) 0x06, (byte) 0x04, (byte) 0x10, (byte) 0x00};

    public static final byte[] PROTO_BUSINESS_CODE_6_4_19_0 = new byte[]{(byte) 0x06,(byte)0x04,(byte)19,(byte)0x00};

    /**
     * 重新启动游戏
     */
    public static final byte[] PROTO_BUSINESS_CODE_6_4_20_0 = new byte[]{(byte)0x06,(byte)0x04,(byte)20,(byte)0x00};

    public static final byte[] PROTO_BUSINESS_CODE_6_4_21_0 = new byte[]{(byte)0x06,(byte)0x04,(byte)21,(byte)0x00};


    /**
     * 发送shell命令
     */
    public static final byte[] PROTO_BUSINESS_CODE_6720 = new byte[]{(byte) 0x06, (byte) 0x07, (byte) 0x02, (byte) 0x00};

    public static final byte[] PROTO_BUSINESS_CODE_6090 = new byte[]{(byte) 0x06, (byte) 0x00, (byte) 0x09, (byte) 0x00};


    /**
     * 请求将摇杆映射为鼠标，将手柄切换到编辑模式中
     *
     */
    public static final byte[] PROTO_BUSINESS_CODE_60400 = new byte[]{(byte) 0x06, (byte) 0x00, (byte) 40, (byte) 0x00};

    /***
     * 重置输入设备
     */
    public static final byte[] PROTO_BUSINESS_CODE_6190 = new byte[]{(byte) 0x06, (byte) 0x01, (byte) 0x09, (byte) 0x00};


    /***
     * 摄像头翻转
     */
    public static final byte[] PROTO_BUSINESS_CODE_6_1_10_0 = new byte[]{(byte)0x06,(byte)0x01,(byte)10,(byte)0x00};



    /**
     * Private so the class cannot be instantiated; all members are static.
     */
    private ProtoBufUtil() {

    }

    /**
     * Every input-op builder in this class calls this hook just before build(), so a field set
     * here would reach every input packet; as written it leaves the builder untouched.
     */
    private static void setSerialNumberAndTimestamp(GSSDK.OneInputOPData.Builder oneInputOPBuilder) {
        // 不设置序列号和时间戳
    }

    /***
     *
     * 获取重置空闲计时的数据
     * @param value
     * @return
     */
    public static byte[] getResetInputTimerData(int value) {
        // Logs the value before the message is built, so the log shows the raw argument even if
        // serialization later fails.
        LogUtils.d(TAG, "getResetInputTimerData:" + value);
        GSSDK.ResetNoInputTimer.Builder resetNotTimer = GSSDK.ResetNoInputTimer.newBuilder();
        resetNotTimer.setValue(value);
        byte[] body = resetNotTimer.build().toByteArray();
        // The timer reset uses its own command code, not the keyboard-key code shared by input
        // events.
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_6170, body);
    }

    /**
     * 中英文输入模式切换
     *
     * @param inputMode 0为中文，其他为英文
     */
    public static byte[] getChineseEnglishInputToggleData(int inputMode) {
        LogUtils.d(TAG, "getChineseEnglishInputToggleData:" + inputMode);
        GSSDK.ChineseEnglishInputToggle.Builder builder = GSSDK.ChineseEnglishInputToggle.newBuilder();
        GSSDK.ChineseEnglishInputToggle.InputMode inputMode1;
        // Only 0 selects Chinese mode; any other value, negative ones included, falls through to
        // English. For example, 1 and -1 both produce ENGLISH_MODE.
        if (inputMode == 0) {
            inputMode1 = GSSDK.ChineseEnglishInputToggle.InputMode.CHINESE_MODE;
        } else {
            inputMode1 = GSSDK.ChineseEnglishInputToggle.InputMode.ENGLISH_MODE;
        }
        builder.setInputMode(inputMode1);

        byte[] body = builder.build().toByteArray();
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_6180, body);
    }

    /**
     * 获取重新启动游戏二进制数据
     * @param restartGame
     * @return
     */
    public static byte[] getRelaunchGameData(GSSDK.SdkRestartGame restartGame){
        LogUtils.d(TAG, "getRelaunchGameData:" + restartGame);
        // A null message yields null instead of a packet, so callers must check the result before
        // sending it.
        if(restartGame == null){
            LogUtils.e(TAG,"getRelaunchGameData restartGame is null");
            return null;
        }
        // The caller's message is serialized as it is; no field is added or changed here.
        byte[] body = restartGame.toByteArray();
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_6_4_20_0, body);
    }




    /**
     * 获取透传字段
     * @param cId
     * @param userId
     * @param data
     * @return
     */
    public static byte[] getPrivateData(String cId, String userId, String data) {

        // Only userId and data go into the message; the body is framed with the 64C0 command code.
        GSSDK.GameSDKData.Builder builder = GSSDK.GameSDKData.newBuilder();
        builder.setUserId(userId);
        builder.setSdkData(data);

        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_64C0, builder.build().toByteArray());
    }

    /***
     *
     * @param statusType
     * @return
     */
    public static byte[] getIMStatusData(GSSDK.StatusType statusType) {
        LogUtils.d(TAG, "statusType:" + statusType);

        GSSDK.IMEStatusNotify.Builder imeStatusNotify = GSSDK.IMEStatusNotify.newBuilder();
        // The terminal type is always reported as ANDROID, in this status notify and in the
        // gamepad one below.
        imeStatusNotify.setTerminalType(GSSDK.ClientType.ANDROID);
        imeStatusNotify.setStatusType(statusType);

        byte[] body = imeStatusNotify.build().toByteArray();
        // Shares its command code with getGamepadStatusData; the two are told apart by which field
        // of IMEStatusNotify is filled.
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_INPUT_MI_IME_NOTIFY, body);
    }


    /***
     *
     * @param verdorId
     * @param index
     * @param state
     * @return
     */
    public static byte[] getGamepadStatusData(String verdorId, int index, GSSDK.GamepadState.State state) {
        LogUtils.d(TAG, "getGamepadStatusData=inputDevice= state:" + state
                + " verdorId:" + verdorId + " index:" + index);

        // The gamepad state travels inside an IMEStatusNotify rather than its own message, so it
        // reuses the notify command code.
        GSSDK.IMEStatusNotify.Builder imeStatusNotify = GSSDK.IMEStatusNotify.newBuilder();
        imeStatusNotify.setTerminalType(GSSDK.ClientType.ANDROID);
        GSSDK.GamepadState.Builder gamepadState = GSSDK.GamepadState.newBuilder();
        gamepadState.setVendor(verdorId);
        gamepadState.setIndex(index);
        gamepadState.setState(state);

        imeStatusNotify.setGamepadState(gamepadState.build());
        // build() runs twice, once for this log line and once for the bytes; both come from the
        // same builder contents, so the logged text matches what is sent.
        LogUtils.d(TAG, "inputDevice: " + imeStatusNotify.build());
        byte[] body = imeStatusNotify.build().toByteArray();
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_INPUT_MI_IME_NOTIFY, body);
    }

    /**
     * Sends the right stick as two ops in one packet, RX from point.x and then RY from point.y, so
     * the receiver gets both axes together. A point of (1200, -300) yields RX=1200 followed by
     * RY=-300.
     */
    public static byte[] getGamepadThumbRData(Point point, String verdorId, int index) {
        GSSDK.OneInputOPData.Builder oneInputOPDataBuilder = GSSDK.OneInputOPData.newBuilder();
        oneInputOPDataBuilder.setInputOp(GSSDK.OneInputOPData.InputOP.OP_XINPUT_THUMB_RX);
        oneInputOPDataBuilder.setValue(point.x);
        // A negative index leaves the user index unset rather than sending it, so -1 can be used
        // to mean no particular pad.
        if (index >= 0) {
            oneInputOPDataBuilder.setXinputUserIndex(index);
        }
        // TextUtils.isEmpty is true for both null and "", so either one leaves the vendor field
        // unset.
        if (!TextUtils.isEmpty(verdorId)) {
            oneInputOPDataBuilder.setVendor(verdorId);
        }
        setSerialNumberAndTimestamp(oneInputOPDataBuilder);
        GSSDK.OneInputOPData oneInputOPData = oneInputOPDataBuilder.build();

        GSSDK.InputOPData.Builder inputOPData = GSSDK.InputOPData.newBuilder();
        inputOPData.addOpList(oneInputOPData);
        // A fresh builder is needed for the Y op; reusing the first would carry over the X op type
        // and value.
        oneInputOPDataBuilder = GSSDK.OneInputOPData.newBuilder();
        oneInputOPDataBuilder.setInputOp(GSSDK.OneInputOPData.InputOP.OP_XINPUT_THUMB_RY);
        oneInputOPDataBuilder.setValue(point.y);
        if (index >= 0) {
            oneInputOPDataBuilder.setXinputUserIndex(index);
        }
        if (!TextUtils.isEmpty(verdorId)) {
            oneInputOPDataBuilder.setVendor(verdorId);
        }
        setSerialNumberAndTimestamp(oneInputOPDataBuilder);
        oneInputOPData = oneInputOPDataBuilder.build();
        inputOPData.addOpList(oneInputOPData);
        byte[] body = inputOPData.build().toByteArray();
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_KEYBOARD_KEY, body);
    }

    /**
     * Same two-op layout as getGamepadThumbRData, but for the left stick axes LX and LY, and the
     * assembled list is also logged.
     */
    public static byte[] getGamePadStickData(Point point, String verdorId, int index) {
        GSSDK.OneInputOPData.Builder oneInputOPDataBuilder = GSSDK.OneInputOPData.newBuilder();
        oneInputOPDataBuilder.setInputOp(GSSDK.OneInputOPData.InputOP.OP_XINPUT_THUMB_LX);
        oneInputOPDataBuilder.setValue(point.x);
        if (index >= 0) {
            oneInputOPDataBuilder.setXinputUserIndex(index);
        }
        if (!TextUtils.isEmpty(verdorId)) {
            oneInputOPDataBuilder.setVendor(verdorId);
        }
        setSerialNumberAndTimestamp(oneInputOPDataBuilder);
        GSSDK.OneInputOPData oneInputOPData = oneInputOPDataBuilder.build();

        GSSDK.InputOPData.Builder inputOPData = GSSDK.InputOPData.newBuilder();
        inputOPData.addOpList(oneInputOPData);
        oneInputOPDataBuilder = GSSDK.OneInputOPData.newBuilder();
        oneInputOPDataBuilder.setInputOp(GSSDK.OneInputOPData.InputOP.OP_XINPUT_THUMB_LY);
        oneInputOPDataBuilder.setValue(point.y);

        if (index >= 0) {
            oneInputOPDataBuilder.setXinputUserIndex(index);
        }
        if (!TextUtils.isEmpty(verdorId)) {
            oneInputOPDataBuilder.setVendor(verdorId);
        }
        setSerialNumberAndTimestamp(oneInputOPDataBuilder);
        oneInputOPData = oneInputOPDataBuilder.build();
        inputOPData.addOpList(oneInputOPData);

        byte[] body = inputOPData.build().toByteArray();
        // The text form of the message is built only for the log; replaceSpecialStr is applied to
        // it before logging.
        String bodyStr = inputOPData.build().toString();
        LogUtils.i(TAG, "getGamePadStickData:" + StringUtils.replaceSpecialStr(bodyStr));
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_KEYBOARD_KEY, body);
    }

    /**
     * 获取左扳机数据流
     *
     * @param value
     * @param verdorId
     * @param index
     * @return
     */
    public static byte[] getGamePadLTData(int value, String verdorId, int index) {
        GSSDK.OneInputOPData.Builder oneInputOPDataBuilder = GSSDK.OneInputOPData.newBuilder();
        oneInputOPDataBuilder.setInputOp(GSSDK.OneInputOPData.InputOP.OP_XINPUT_LEFT_TRIGGER);
        oneInputOPDataBuilder.setValue(value);
        if (index >= 0) {
            oneInputOPDataBuilder.setXinputUserIndex(index);
        }
        if (!TextUtils.isEmpty(verdorId)) {
            oneInputOPDataBuilder.setVendor(verdorId);
        }
        setSerialNumberAndTimestamp(oneInputOPDataBuilder);
        GSSDK.OneInputOPData oneInputOPData = oneInputOPDataBuilder.build();

        GSSDK.InputOPData.Builder inputOPData = GSSDK.InputOPData.newBuilder();
        inputOPData.addOpList(oneInputOPData);
        byte[] body = inputOPData.build().toByteArray();
        String bodyStr = inputOPData.build().toString();
        LogUtils.d(TAG, "getGamePadLTData bodyStr:" + StringUtils.replaceSpecialStr(bodyStr));
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_KEYBOARD_KEY, body);
    }

    /**
     * 获取右扳机数据流
     *
     * @param value
     * @param verdorId
     * @param index
     * @return
     */
    public static byte[] getGamePadRTData(int value, String verdorId, int index) {
        GSSDK.OneInputOPData.Builder oneInputOPDataBuilder = GSSDK.OneInputOPData.newBuilder();
        oneInputOPDataBuilder.setInputOp(GSSDK.OneInputOPData.InputOP.OP_XINPUT_RIGHT_TRIGGER);

        oneInputOPDataBuilder.setValue(value);
        if (index >= 0) {
            oneInputOPDataBuilder.setXinputUserIndex(index);
        }
        if (!TextUtils.isEmpty(verdorId)) {
            oneInputOPDataBuilder.setVendor(verdorId);
        }
        setSerialNumberAndTimestamp(oneInputOPDataBuilder);
        GSSDK.OneInputOPData oneInputOPData = oneInputOPDataBuilder.build();

        GSSDK.InputOPData.Builder inputOPData = GSSDK.InputOPData.newBuilder();
        inputOPData.addOpList(oneInputOPData);

        byte[] body = inputOPData.build().toByteArray();
        String bodyStr = inputOPData.build().toString();
        LogUtils.i(TAG, "getGamePadRTData:" + StringUtils.replaceSpecialStr(bodyStr));
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_KEYBOARD_KEY, body);
    }

    /**
     * A wheel op carries only the op type and the value; it sets no user index, vendor or
     * position.
     */
    public static byte[] getMouseWheelData(int value) {
        //发送滚轮事件
        GSSDK.OneInputOPData.Builder oneInputOPDataBuilder = GSSDK.OneInputOPData.newBuilder();
        oneInputOPDataBuilder.setInputOp(GSSDK.OneInputOPData.InputOP.OP_MOUSE_WHEEL);
        oneInputOPDataBuilder.setValue(value);
        setSerialNumberAndTimestamp(oneInputOPDataBuilder);
        GSSDK.OneInputOPData oneInputOPData = oneInputOPDataBuilder.build();

        GSSDK.InputOPData.Builder inputOPData = GSSDK.InputOPData.newBuilder();
        inputOPData.addOpList(oneInputOPData);

        byte[] body = inputOPData.build().toByteArray();
        String bodyStr = inputOPData.build().toString();
        LogUtils.i(TAG, "getMouseWheelData:" + StringUtils.replaceSpecialStr(bodyStr));
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_KEYBOARD_KEY, body);
    }

    /***
     *
     * @param pointerList
     * @param action
     * @param pointCount
     * @return
     */
    public static byte[] getTouchData(List<GSSDK.OneInputOPData.PointerProperties> pointerList,
                                   GSSDK.OneInputOPData.InputOP action, int pointCount) {
        // Cursor, mouse position and cursor ratio are all taken from the first pointer only; the
        // other pointers reach the receiver only through the touch event list.
        GSSDK.OneInputOPData.Builder oneInputOPDataBuilder = GSSDK.OneInputOPData.newBuilder();
        // With a null or empty list no position fields are set, and the packet carries only the
        // op, the pointer count and the pointer list.
        if (pointerList != null && !pointerList.isEmpty()) {
            GSSDK.OneInputOPData.PointerProperties firstPointerProperties = pointerList.get(0);
            int posX = firstPointerProperties.getXPos();
            int posY = firstPointerProperties.getYPos();
            //将点击位置填入光标
            GSSDK.CoordinatePos.Builder coordinatePos = GSSDK.CoordinatePos.newBuilder();
            coordinatePos.setX(posX);
            coordinatePos.setY(posY);
            // Protobuf's builder-taking setters build a copy at the time of the call, so cursor
            // and mouse get the same coordinates from this one builder.
            oneInputOPDataBuilder.setPosCursor(coordinatePos);
            oneInputOPDataBuilder.setPosMouse(coordinatePos);

            GSSDK.CoordinatePosRatio.Builder coordinatePosRatio =
                    GSSDK.CoordinatePosRatio.newBuilder();
            coordinatePosRatio.setX(firstPointerProperties.getXPercent());
            coordinatePosRatio.setY(firstPointerProperties.getYPercent());
            oneInputOPDataBuilder.setPosCursorRatio(coordinatePosRatio);
        }
        oneInputOPDataBuilder.setInputOp(action);
        GSSDK.OneInputOPData.TouchEvent.Builder touchEvent = GSSDK.OneInputOPData.TouchEvent.newBuilder();
        // pointCount is sent as given and is not checked against the size of pointerList.
        touchEvent.setPointerCount(pointCount);
        touchEvent.addAllPointerProperties(pointerList);
        oneInputOPDataBuilder.setTouchEvent(touchEvent);
        setSerialNumberAndTimestamp(oneInputOPDataBuilder);
        GSSDK.InputOPData.Builder inputOPData = GSSDK.InputOPData.newBuilder();
        // addOpList accepts the builder itself, so the op is built at this point, after every
        // field above has been set.
        inputOPData.addOpList(oneInputOPDataBuilder);

        byte[] body = inputOPData.build().toByteArray();
        String bodyStr = inputOPData.build().toString();
        LogUtils.i(TAG,"getTouchData:" +  StringUtils.replaceSpecialStr(bodyStr));
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_KEYBOARD_KEY, body);
    }


    /**
     * Sends a single buttons op; value is passed through as given, with no decoding in this class.
     */
    public static byte[] getGamePadData(int value, String verdorId, int index) {
        LogUtils.i(TAG,"getGamePadData:" + value);
        /**
         * 按键数据
         */
        GSSDK.OneInputOPData.Builder oneInputOPDataBuilder = GSSDK.OneInputOPData.newBuilder();
        oneInputOPDataBuilder.setInputOp(GSSDK.OneInputOPData.InputOP.OP_XINPUT_BUTTONS);
        oneInputOPDataBuilder.setValue(value);
        if (index >= 0) {
            oneInputOPDataBuilder.setXinputUserIndex(index);
        }
        if (!TextUtils.isEmpty(verdorId)) {
            oneInputOPDataBuilder.setVendor(verdorId);
        }
        setSerialNumberAndTimestamp(oneInputOPDataBuilder);

        GSSDK.OneInputOPData oneInputOPData = oneInputOPDataBuilder.build();

        GSSDK.InputOPData.Builder inputOPData = GSSDK.InputOPData.newBuilder();
        inputOPData.addOpList(oneInputOPData);

        byte[] body = inputOPData.build().toByteArray();
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_KEYBOARD_KEY, body);
    }

    /**
     * Packs a full gamepad snapshot into one packet of seven ops in a fixed order: buttons, left
     * trigger, right trigger, LX, LY, RX, RY. leftStick and rightStick are dereferenced without
     * checks, so both must be non-null.
     */
    public static byte[] getGamePadAllData(int btnValue, int l2, int r2,
                                        Point leftStick, Point rightStick,
                                        String verdorId, int index) {
        GSSDK.InputOPData.Builder inputOPData = GSSDK.InputOPData.newBuilder();

        //0、按键
        inputOPData.addOpList(buildOneInputOp(
                GSSDK.OneInputOPData.InputOP.OP_XINPUT_BUTTONS,
                btnValue, verdorId, index));

        //0、L2
        inputOPData.addOpList(buildOneInputOp(
                GSSDK.OneInputOPData.InputOP.OP_XINPUT_LEFT_TRIGGER,
                l2, verdorId, index));

        //0、R2
        inputOPData.addOpList(buildOneInputOp(
                GSSDK.OneInputOPData.InputOP.OP_XINPUT_RIGHT_TRIGGER,
                r2, verdorId, index));

        //1、左摇杆X值
        inputOPData.addOpList(buildOneInputOp(
                GSSDK.OneInputOPData.InputOP.OP_XINPUT_THUMB_LX,
                leftStick.x, verdorId, index));

        //2、左摇杆Y值
        inputOPData.addOpList(buildOneInputOp(
                GSSDK.OneInputOPData.InputOP.OP_XINPUT_THUMB_LY,
                leftStick.y, verdorId, index));

        //3、右摇杆X值
        inputOPData.addOpList(buildOneInputOp(
                GSSDK.OneInputOPData.InputOP.OP_XINPUT_THUMB_RX,
                rightStick.x, verdorId, index));

        //4、右摇杆Y值
        inputOPData.addOpList(buildOneInputOp(
                GSSDK.OneInputOPData.InputOP.OP_XINPUT_THUMB_RY,
                rightStick.y, verdorId, index));

        // Unlike the single-op gamepad methods, this packet is not logged before it is returned.
        byte[] body = inputOPData.build().toByteArray();
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_KEYBOARD_KEY, body);
    }

    /**
     * Shared builder for the gamepad snapshot: sets op and value, then adds the user index only
     * when index is at least 0 and the vendor only when it is non-empty, the same rules as the
     * standalone gamepad methods.
     */
    private static GSSDK.OneInputOPData buildOneInputOp(
            GSSDK.OneInputOPData.InputOP inputOp, int value, String verdorId, int index) {
        GSSDK.OneInputOPData.Builder oneInputOPDataBuilder = GSSDK.OneInputOPData.newBuilder();
        oneInputOPDataBuilder.setInputOp(inputOp);
        oneInputOPDataBuilder.setValue(value);
        if (index >= 0) {
            oneInputOPDataBuilder.setXinputUserIndex(index);
        }
        if (!TextUtils.isEmpty(verdorId)) {
            oneInputOPDataBuilder.setVendor(verdorId);
        }
        setSerialNumberAndTimestamp(oneInputOPDataBuilder);
        return oneInputOPDataBuilder.build();
    }


    /**
     * Builds one mouse op with value fixed at 0; the op type, state and position mode all come
     * from the caller. The mouse position is always set, while the cursor is sent either as a
     * ratio or as absolute coordinates, never both.
     */
    public static byte[] getSendMouseData(int mouseX, int mouseY, int cursorX, int cursorY,
                                   Float xPercent, Float yPercent, GSSDK.OneInputOPData.PositionMode positionMode,
                                   GSSDK.OneInputOPData.InputOP inputOp, GSSDK.OneInputOPData.InputState inputState) {

        GSSDK.OneInputOPData.Builder oneInputOPDataBuilder = GSSDK.OneInputOPData.newBuilder();
        oneInputOPDataBuilder.setPosMode(positionMode);
        oneInputOPDataBuilder.setInputOp(inputOp);
        oneInputOPDataBuilder.setValue(0);
        oneInputOPDataBuilder.setInputState(inputState);

        GSSDK.CoordinatePos.Builder coordinatePos = GSSDK.CoordinatePos.newBuilder();
        coordinatePos.setX(mouseX);
        coordinatePos.setY(mouseY);
        // Protobuf builds a copy from the builder here, so the later reuse of coordinatePos for
        // the cursor does not change the mouse position already stored.
        oneInputOPDataBuilder.setPosMouse(coordinatePos);

        // The ratio is used only when both percentages are non-null; if one is null, cursorX and
        // cursorY are sent instead. For example, xPercent 0.5 with yPercent null falls through to
        // the absolute cursor.
        if (xPercent != null && yPercent != null) {
            GSSDK.CoordinatePosRatio.Builder coordinatePosRatio =
                    GSSDK.CoordinatePosRatio.newBuilder();
            coordinatePosRatio.setX(xPercent);
            coordinatePosRatio.setY(yPercent);
            oneInputOPDataBuilder.setPosCursorRatio(coordinatePosRatio);
        } else {
            // Overwrites the builder already copied into the mouse field, so the mouse keeps
            // (mouseX, mouseY) while the cursor gets (cursorX, cursorY).
            coordinatePos.setX(cursorX);
            coordinatePos.setY(cursorY);
            oneInputOPDataBuilder.setPosCursor(coordinatePos);
        }
        setSerialNumberAndTimestamp(oneInputOPDataBuilder);
        GSSDK.OneInputOPData oneInputOPData = oneInputOPDataBuilder.build();

        GSSDK.InputOPData.Builder inputOPData = GSSDK.InputOPData.newBuilder();
        inputOPData.addOpList(oneInputOPData);

        byte[] body = inputOPData.build().toByteArray();
        String bodyStr = inputOPData.build().toString();
        LogUtils.i(TAG,"getSendMouseData:" + StringUtils.replaceSpecialStr(bodyStr));
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_KEYBOARD_KEY, body);
    }


    /**
     * The key is passed in as an InputOP, and the value is fixed at 0, so only the op and the
     * press state tell the receiver what happened.
     */
    public static byte[] sendKeyboard(
            GSSDK.OneInputOPData.InputOP keyCode,
            GSSDK.OneInputOPData.InputState inputState) {

        GSSDK.OneInputOPData.Builder oneInputOPDataBuilder = GSSDK.OneInputOPData.newBuilder();
        oneInputOPDataBuilder.setInputOp(keyCode);
        oneInputOPDataBuilder.setValue(0);
        oneInputOPDataBuilder.setInputState(inputState);

        setSerialNumberAndTimestamp(oneInputOPDataBuilder);
        GSSDK.OneInputOPData oneInputOPData = oneInputOPDataBuilder.build();

        GSSDK.InputOPData.Builder inputOPData = GSSDK.InputOPData.newBuilder();
        inputOPData.addOpList(oneInputOPData);

        byte[] body = inputOPData.build().toByteArray();
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_KEYBOARD_KEY, body);
    }

    /***
     * 通过物理键盘发送CapLock的状态
     *
     * @param inputState
     * @return
     */
    public static byte[] sendCapLockStatus(GSSDK.OneInputOPData.InputState inputState){
        GSSDK.OneInputOPData.Builder oneInputOPDataBuilder = GSSDK.OneInputOPData.newBuilder();

        // Selects the op by its numeric enum value through forNumber instead of a named constant,
        // then sends it like any other key with the given state.
        oneInputOPDataBuilder.setInputOp(GSSDK.OneInputOPData.InputOP.forNumber(20));
        oneInputOPDataBuilder.setValue(0);
        oneInputOPDataBuilder.setInputState(inputState);

        setSerialNumberAndTimestamp(oneInputOPDataBuilder);
        GSSDK.OneInputOPData oneInputOPData = oneInputOPDataBuilder.build();

        GSSDK.InputOPData.Builder inputOPData = GSSDK.InputOPData.newBuilder();
        inputOPData.addOpList(oneInputOPData);
        byte[] body = inputOPData.build().toByteArray();
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_KEYBOARD_KEY, body);

    }

    /**
     * getBytes() with no argument uses the platform default charset, so the bytes sent depend on
     * that setting; this body goes out under the keyboard-input command code, not keyboard-key.
     */
    public static byte[] sendContent(String data) {
        GSSDK.InputMethodChData.Builder inputMethodChData = GSSDK.InputMethodChData.newBuilder();
        inputMethodChData.setInputBuf(ByteString.copyFrom(data.getBytes()));

        byte[] body = inputMethodChData.build().toByteArray();

        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_KEYBOARD_INPUT, body);
    }


    /**
     * 设置剪切板发送的数据
     *
     * @param textData
     * @return
     */
    public static byte[] sendClipBoardText(String textData) {
        GSSDK.ClipBoardData.Builder clipBoardData = GSSDK.ClipBoardData.newBuilder();
        // Uses the same no-argument getBytes() encoding as sendContent; the text is copied into a
        // ByteString and framed with the clipboard command code.
        clipBoardData.setData(ByteString.copyFrom(textData.getBytes()));
        byte[] body = clipBoardData.build().toByteArray();
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_64G0, body);
    }

    public static byte[] getFileDownloadData(String fileName, String cloudPath, int fileType) {
        GSSDK.FileDownload.Builder fileDownloadData = GSSDK.FileDownload.newBuilder();
        fileDownloadData.setName(fileName);
        // The cloud path is optional: null or empty leaves it unset, while name and type are
        // always sent.
        if (!TextUtils.isEmpty(cloudPath)) {
            fileDownloadData.setPath(cloudPath);
        }
        fileDownloadData.setType(fileType);
        byte[] body = fileDownloadData.build().toByteArray();
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_6710, body);
    }

    /***
     *
     * @param isEditModule
     * @return
     */
    public static byte[] gamePadToMouse(boolean isEditModule){
        GSSDK.GamepadMouse.Builder gamepadMouseBuilder = GSSDK.GamepadMouse.newBuilder();
        // The flag is sent as modeSwitch; true and false are both sent explicitly and framed with
        // the 60400 command code.
        gamepadMouseBuilder.setModeSwitch(isEditModule);
        byte[] body = gamepadMouseBuilder.build().toByteArray();
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_60400,body);
    }

    /**
     * 设置文件上传包数据
     *
     * @param fileUploadBean
     * @return
     */
    public static byte[] getFileUploadData(FileUploadBean fileUploadBean) {
        GSSDK.FileUpload.Builder fileUploadData = GSSDK.FileUpload.newBuilder();
        // Builds the message for one block of a file; the caller splits the file and calls this
        // once per block with blockIndex and totalBlocks filled in.
        fileUploadData.setName(fileUploadBean.name);
        fileUploadData.setType(fileUploadBean.type);
        // md5, blockMd5 and cloudPath are optional and are set only when non-empty, while the size
        // and block fields are always sent.
        if (!TextUtils.isEmpty(fileUploadBean.md5)) {
            fileUploadData.setMd5(fileUploadBean.md5);
        }
        fileUploadData.setSize((int) fileUploadBean.size);
        fileUploadData.setTotalBlocks((int) fileUploadBean.totalBlocks);
        fileUploadData.setBlockIndex((int) fileUploadBean.blockIndex);
        fileUploadData.setBlockSize(fileUploadBean.blockSize);
        if (!TextUtils.isEmpty(fileUploadBean.blockMd5)) {
            fileUploadData.setBlockMd5(fileUploadBean.blockMd5);
        }
        // ByteString.copyFrom copies the block bytes, so the caller may reuse its buffer once this
        // method returns.
        fileUploadData.setBlockData(ByteString.copyFrom(fileUploadBean.blockData));

        if (!TextUtils.isEmpty(fileUploadBean.cloudPath)) {
            fileUploadData.setPath(fileUploadBean.cloudPath);
        }

        byte[] body = fileUploadData.build().toByteArray();

        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_6700, body);
    }

    /***
     *  获取通过发送Shell命令的方式执行某些操作的二进制数据
     *
     * @param shellCommand 发送的Shell命令
     * @return
     */
    public static byte[] getShellCommandData(String shellCommand){
        GSSDK.ShellCommands.Builder  shellCommandData = GSSDK.ShellCommands.newBuilder();
        // The shell command text is sent as given, without checks or escaping, under the 6720
        // command code.
        shellCommandData.setContent(shellCommand);
        byte[] body = shellCommandData.build().toByteArray();
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_6720, body);
    }

    /**
     * 设置摄像头翻转
     * @param isFlipX
     * @param isFlipY
     */
    public static byte[] getCameraFlipData(boolean isFlipX, boolean isFlipY){
        LogUtils.d(TAG,"=cameraVideoUpload=getCameraFlipData flipX:" + isFlipX + " flipY:" + isFlipY);
        // Both flip flags are always sent, so a camera status packet always states both axes, not
        // just the one that changed.
        GSSDK.CameraStatus.Builder builder = GSSDK.CameraStatus.newBuilder();
        builder.setFlipX(isFlipX);
        builder.setFlipY(isFlipY);
        byte[] body = builder.build().toByteArray();
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_6_1_10_0, body);
    }



    /**
     * Frames a body as: bytes 0 to 5 the common header, 6 to 9 the total packet length in
     * little-endian, 10 to 13 the command code, then the body. The length counts the 14-byte
     * prefix as well; a 10-byte body gives a 24-byte packet whose length field is 0x18 0x00 0x00
     * 0x00.
     */
    private static byte[] getContent(byte[] businessId, byte[] data) {
        byte[] content = new byte[14 + data.length];
        // The length is computed from content.length, after the array is sized, so it already
        // includes the header.
        byte[] bufferSize = getBufferSize(content.length);
        System.arraycopy(PROTO_COMM_HEADER, 0, content, 0, 6);
        System.arraycopy(bufferSize, 0, content, 6, 4);
        System.arraycopy(businessId, 0, content, 10, 4);
        System.arraycopy(data, 0, content, 14, data.length);
        return content;
    }


    /**
     * 自定义按键数据二进制包封装
     * message CoordinatePos {
     * optional int32 x = 1;  //坐标点：x
     * optional int32 y = 2;  //坐标点：y
     * }
     *
     * message CoordinatePosRatio {
     * optional float x = 1;  //坐标点：x 比例坐标
     * optional float y = 2;  //坐标点：y 比例坐标
     * }
     **/
    private static GSSDK.OneInputOPData getCustomOneInputOP(WrapHMInputOpData oneOp) {

        // A null wrapper, or a wrapper with no inner op, returns null, and getCustomInputOPData
        // skips such entries instead of failing.
        if (oneOp == null) {
            return null;
        }
        HMInputOpData.HMOneInputOPData oneOpData = oneOp.hmOneInputOPData;

        if (oneOpData == null) {
            return null;
        }


        GSSDK.OneInputOPData.Builder oneInputOPDataBuilder = GSSDK.OneInputOPData.newBuilder();

        if (oneOpData.inputOp != null) {
            // The SDK-side enums are mapped to GSSDK enums by their numeric values, so the two
            // enum sets must use the same numbers.
            oneInputOPDataBuilder.setInputOp(GSSDK.OneInputOPData.InputOP.forNumber(oneOpData.inputOp.getValue()));
        }

        // The value is always set, even when no op type is given, so a missing value goes out as
        // whatever the field holds.
        oneInputOPDataBuilder.setValue(oneOpData.value);

        if (oneOpData.inputState != null) {
            oneInputOPDataBuilder.setInputState(GSSDK.OneInputOPData.InputState.forNumber(oneOpData.inputState.getSate()));
        }

        if (oneOpData.mousePosition != null) {
            GSSDK.CoordinatePos.Builder coordinatePos = GSSDK.CoordinatePos.newBuilder();
            coordinatePos.setX(oneOpData.mousePosition.x);
            coordinatePos.setY(oneOpData.mousePosition.y);
            oneInputOPDataBuilder.setPosMouse(coordinatePos);
        }

        // An absolute cursor position takes priority: the percentage ratio is used only when
        // cursorPosition is null and both percentages are present.
        if (oneOpData.cursorPosition != null) {
            GSSDK.CoordinatePos.Builder coordinatePos = GSSDK.CoordinatePos.newBuilder();
            coordinatePos.setX(oneOpData.cursorPosition.x);
            coordinatePos.setY(oneOpData.cursorPosition.y);
            oneInputOPDataBuilder.setPosCursor(coordinatePos);
        } else if (oneOp.xPercent != null && oneOp.yPercent != null) {
            // 设置光标位置比例坐标
            GSSDK.CoordinatePosRatio.Builder coordinatePosRatio = GSSDK.CoordinatePosRatio.newBuilder();
            coordinatePosRatio.setX(oneOp.xPercent);
            coordinatePosRatio.setY(oneOp.yPercent);
            oneInputOPDataBuilder.setPosCursorRatio(coordinatePosRatio);
        }


        setSerialNumberAndTimestamp(oneInputOPDataBuilder);
        GSSDK.OneInputOPData oneInputOPData = oneInputOPDataBuilder.build();
        return oneInputOPData;
    }

    /**
     * 获取自定义的输入数据
     *
     * @param wrapInputOpDataList
     * @return
     */
    public static byte[] getCustomInputOPData(ArrayList<WrapHMInputOpData> wrapInputOpDataList) {

        // A null or empty list returns null, not an empty packet.
        if (wrapInputOpDataList == null || wrapInputOpDataList.size() == 0) {
            return null;
        }

        GSSDK.InputOPData.Builder inputOPData = GSSDK.InputOPData.newBuilder();
        GSSDK.OneInputOPData data = null;
        for (WrapHMInputOpData oneOp : wrapInputOpDataList) {
            if (oneOp == null) {
                continue;
            }
            data = getCustomOneInputOP(oneOp);
            if (data != null) {
                inputOPData.addOpList(data);
            }
        }
        // If every entry was null or had no inner data, no packet is built and null is returned,
        // so callers must handle null even for a non-empty list.
        if(inputOPData.getOpListCount() == 0){
            return null;
        }
        byte[] body = inputOPData.build().toByteArray();
        String bodyStr = inputOPData.build().toString();

        LogUtils.i(TAG,"getCustomInputOPData:"+ StringUtils.replaceSpecialStr(bodyStr));
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_KEYBOARD_KEY, body);
    }


    /**
     * 获取云游戏重置输入设备的数据流
     * @param inputDevices 需要重置的输入设备列表
     * @return
     */
    public static byte[] getResetInputDevicesData(ArrayList<GSSDK.ResetInputDevices.InputDevice> inputDevices){
        GSSDK.ResetInputDevices.Builder resetInputData = GSSDK.ResetInputDevices.newBuilder();
        // Devices are added in list order; inputDevices is iterated without a null check, so it
        // must not be null.
        for(GSSDK.ResetInputDevices.InputDevice inputDevice:inputDevices){
            resetInputData.addInputDevices(inputDevice);
        }
        // As in the other logging methods, the message is built once for the bytes and once for
        // the log text.
        byte[] body = resetInputData.build().toByteArray();
        String bodyStr = resetInputData.build().toString();

        LogUtils.i(TAG,"getResetInputDevicesData:"+ StringUtils.replaceSpecialStr(bodyStr));
        return getContent(ProtoBufUtil.PROTO_BUSINESS_CODE_6190, body);
    }


    /**
     * Always asks for four bytes, matching the four-byte length slot that getContent fills.
     */
    private static byte[] getBufferSize(int length) {
        return little_intToByte(length, 4);
    }


    /**
     * Writes the low len bytes of i in little-endian order. len 1 and 2 fill one and two bytes;
     * any other len takes the four-byte branch, so len must be at least 4. For example, 300 with
     * len 4 gives 0x2C, 0x01, 0x00, 0x00.
     */
    static byte[] little_intToByte(int i, int len) {
        byte[] targets = new byte[len];
        if (len == 1) {
            targets[0] = (byte) (i & 0xFF);
        } else if (len == 2) {
            targets[0] = (byte) (i & 0xFF);
            targets[1] = (byte) ((i & 0xFF00) >> 8);
        } else {
            targets[0] = (byte) (i & 0xFF);
            targets[1] = (byte) ((i & 0xFF00) >> 8);
            targets[2] = (byte) ((i & 0xFF0000) >> 16);
            // The right shift on an int keeps the sign, so for a negative i the upper bits fill
            // with ones; the final mask keeps only the top byte's own eight bits.
            targets[3] = (byte) (((i & 0xFF000000) >> 24) & 0xFF);
        }
        return targets;
    }
}
