/*
 * Turns mouse and gamepad input into two outputs: an on-screen cursor drawn by a TcMouseManager,
 * and normalized touch down, up and move strings handed to an ArmMouseModelListener. In unlocked
 * mode (isListenHover true), physical mouse motion drags a virtual touch point, mMouseDown, around
 * a default center. When that point leaves a rectangle around the center, it is lifted and pressed
 * again at the center, and the left button is mapped to a fire coordinate supplied by the
 * listener. Joystick axes move the cursor through a main-looper Handler that repeats every 50 ms
 * while either axis is non-zero. init must run before motion processing, which reads
 * screenDisplay, and before the methods that call mMouseManager without a null check.
 */
package com.privilin.hmcp.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;

import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.device.input.manager.TcMouseManager;
import com.privilin.hmcp.listeners.ArmMouseModelListener;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.MotionEventUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ArmMouseModel {

    private static final String TAG = ArmMouseModel.class.getSimpleName();

    /**
     * Message codes handled by mHandler; each is posted to the main looper.
     */
    public static final int MSG_SHOW_MOUSE = 0x0001;
    public static final int MSG_HIDE_MOUSE = 0x0002;
    public static final int MSG_MOVE_MOUSE = 0x0003;

    private Context mContext;
    /**
     * Latest joystick axes, stored by processJoystickInput and read by moveMouse on every 50 ms
     * tick.
     */
    private float mZ, mRZ;
    /**
     * True while a MSG_MOVE_MOUSE chain is scheduled, so repeated non-zero input does not start a
     * second chain.
     */
    private boolean mMouseMoving;
    private TcMouseManager mMouseManager;
    /**
     * Current virtual touch point in normalized coordinates; moved by processMouseMove and put
     * back to (mMouseDownX, mMouseDownY) by upAndResetMouse.
     */
    protected PointCoord mMouseDown = new PointCoord();
    /**
     * Default cursor position; stays -1 until setInitMousePoint accepts a value.
     */
    private float mouseX = -1;
    private float mouseY = -1;
    /**
     * Half-width and half-height of the rectangle checked by withinScope. With the center at 0.6,
     * 0.4, the press is kept while x is in (0.3, 0.9) and y is in (0.2, 0.6).
     */
    private float mMouseDownRX = 0.3f;
    private float mMouseDownRY = 0.2f;
    private Point screenDisplay;
    /**
     * Normalized step added per event while the pointer rests on a screen edge, before scaling by
     * sensitivityMouseResult.
     */
    private float edgeSpeed = 0.001f;
    /**
     * Raw sensitivity in [0, 1] reported to the game; 0.6 maps to the initial result of 1.0
     * through setSensitivityMouse's formula.
     */
    private float sensitivityMouse = 0.6f;
    //计算后的鼠标灵敏度
    private float sensitivityMouseResult = 1.0f;
    public static final int MOUSE_OPERATION_LOCKED = 0;
    public static final int MOUSE_OPERATION_UNLOCKED = 1;
    /**
     * Center where each new virtual press starts after a reset.
     */
    protected float mMouseDownX = 0.6f, mMouseDownY = 0.4f;
    /**
     * Raw pointer position from the previous event, used to compute per-event deltas.
     */
    private float mLastMouseX, mLastMouseY;
    /**
     * 1 while a virtual press is held (down sent, not yet lifted), 0 otherwise.
     */
    private int mAxisStatusMouse = 0;
    /**
     * Unlocked-mode flag: toggled by clickSightBeadButton, cleared by setUnlockMode and onStop.
     */
    private boolean isListenHover = false;

    private ArmMouseModelListener listener;

    public ArmMouseModel(Context context) {
        mContext = context;
    }

    /**
     * Creates the manager, shows its view and then hides the cursor, and caches the screen size
     * later used to turn pixel deltas into normalized ones.
     */
    public void init(ViewGroup mRootView) {
        mMouseManager = new TcMouseManager();
        mMouseManager.init(mRootView, 0);
        mMouseManager.showMouseView();
        hideMouse();
        screenDisplay = new Point();
        ConfigUtil.getScreenSize(getContext(), screenDisplay);
    }

    /**
     * Handles mouse-source events only in unlocked mode and returns true when it consumes one. A
     * left-button down needs the button state to be exactly BUTTON_PRIMARY, while the up branch
     * does not check buttons. Presses with a custom fire key are consumed but only logged.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) && isListenHover) {
            PointCoord mFireCoord = getFireCoord();
            if ((event.getButtonState() == MotionEvent.BUTTON_PRIMARY) && (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN)) {
                // 点击电脑鼠标左键, 按下按键
                if (mFireCoord == null || (mFireCoord.keyCode == -2)) {
                    LogUtils.d(TAG, "==sendEventContent = 鼠标左键映射开火键---down");
                    // clickFireButton sends nothing for a null coord, so only a coord whose
                    // keyCode is -2 produces a down.
                    clickFireButton(1, mFireCoord);
                } else {
                    LogUtils.d(TAG, "==sendEventContent = 自定义开火键 down");
                }
                return true;
            } else if ((MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP)) {
                // 松开电脑鼠标左键, 抬起按键
                if (mFireCoord == null || (mFireCoord.keyCode == -2)) {
                    LogUtils.d(TAG, "==sendEventContent = 鼠标左键映射开火键----up");
                    clickFireButton(2, mFireCoord);
                } else {
                    LogUtils.d(TAG, "==sendEventContent = 自定义开火键 up");
                }
                return true;
            } else
            if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
                LogUtils.d(TAG, "==processMouseMove = left mouse----down move");
                processMouseMove(event, -1);
                return true;
            }
        }
        return false;
    }

    /**
     * Out-of-range input returns false and leaves the previous default untouched.
     */
    public boolean setInitMousePoint(float x, float y) {
        if (x < 0 || y < 0 || x > 1 || y > 1) {
            return false;
        }
        mouseX = x;
        mouseY = y;
        return true;
    }

    public void setMouseIcon(String bitmap, int mouseType) {
        // Only mouse types 0 and 1 are passed on.
        if (TextUtils.isEmpty(bitmap) || (mouseType != 0 && mouseType != 1)) {
            LogUtils.d("MouseIcon", "param invalid");
            return;
        }

        if (mMouseManager != null) {
            mMouseManager.setMouseIcon(bitmap, mouseType);
        }
    }

    public void setMouseBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            LogUtils.d("MouseBitmap", "param invalid");
            return;
        }

        if (mMouseManager != null) {
            mMouseManager.setMouseBitmap(bitmap);
        }
    }

    public void setMouseOffSet(int offsetx, int offsety) {
        if (mMouseManager != null) {
            mMouseManager.setMouseOffSet(offsetx, offsety);
        }
    }

    public void setMouseOffSetRatio(float widthRatio, float heightRatio) {
        if (mMouseManager != null) {
            mMouseManager.setMouseOffSetRatio(widthRatio, heightRatio);
        }
    }

    public void resetDefaultPoint() {
        mMouseManager.setMousePoint(mouseX, mouseY);
    }

    /**
     * The first non-zero input starts the repeating chain. Later non-zero values only change mZ
     * and mRZ, which the next tick reads. Both axes at zero stop the chain by removing the pending
     * message.
     */
    public void processJoystickInput(float z, float rz) {
        mZ = z;
        mRZ = rz;
        LogUtils.d(TAG, "processJoystickInput mRZ ---" + mZ + ", " + mRZ);
        if (mZ == 0 && mRZ == 0) {
            mMouseMoving = false;
            mHandler.removeMessages(MSG_MOVE_MOUSE);
        } else {
            if (!mMouseMoving) {
                mMouseMoving = true;
                mHandler.sendEmptyMessage(MSG_MOVE_MOUSE);
            }
        }
    }

    public void showMouseEvent() {
        mHandler.sendEmptyMessage(MSG_SHOW_MOUSE);
    }

    public void hideMouseEvent() {
        mHandler.sendEmptyMessage(MSG_HIDE_MOUSE);
    }

    public void rotateMouseView(boolean rotated) {
        mMouseManager.getmMouseView().rotateMouseView(rotated);
    }

    public void updateTvRotated(boolean isTvRotated) {
        if (mMouseManager == null || mMouseManager.getmMouseView() == null) {
            return;
        }
        mMouseManager.getmMouseView().updateTvRotated(isTvRotated);
    }

    /**
     * Bound to the main looper, so show, hide and move run on the UI thread whatever thread posts
     * them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_MOUSE:
                    showMouse();
                    break;

                case MSG_HIDE_MOUSE:
                    hideMouse();
                    break;
                case MSG_MOVE_MOUSE:
                    moveMouse();
                    // Reschedules itself, so the cursor keeps moving every 50 ms until
                    // processJoystickInput or onStop removes the message.
                    sendEmptyMessageDelayed(MSG_MOVE_MOUSE, 50);
                    break;

                default:
                    break;
            }
        }
    };

    public void clearFPoint() {
        if (mMouseManager != null) {
            mMouseManager.clearFPoint();
        }
    }


    /**
     * 设置鼠标移动步长, 并据此设置鼠标灵敏度
     *
     * @param step
     * @return
     */
    public boolean setMouseMoveStep(int step) {
        // Without init this returns false and sensitivity is left unchanged.
        if (mMouseManager == null) {
            return false;
        }
        mMouseManager.setMouseMoveStep(step);

        LogUtils.d(TAG, "progress step:" + step);
        //设置鼠标灵敏度
        double sensitivity = step * 1.0 / 10;
        setSensitivityMouse((float) sensitivity);
        return true;
    }

    /**
     * D-pad and confirm keys go to the manager as clicks; every key, handled or not, is reported
     * as consumed.
     */
    public boolean processMouseMove(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_ENTER:
                mMouseManager.onclick(null, keyEvent);
                break;

        }
        return true;
    }

    /**
     * 监听电脑鼠标移动操作, 拼装数据发送给服务器
     * 此方法只在视角模式下,与调用
     */
    public void processMouseMove(MotionEvent event, int index) {
        // Events without an input device are ignored.
        InputDevice mInputDevice = event.getDevice();
        if (mInputDevice == null) {
            return;
        }

        // With no press held, the first event only sends a down at the current point and records
        // the raw position; movement starts with the next event.
        if (mAxisStatusMouse != 1) {
            if (mMouseDown != null) {
                sendMouseMotionEvent(1, new FPoint(mMouseDown.x, mMouseDown.y));
                mAxisStatusMouse = 1;
                mLastMouseX = event.getX();
                mLastMouseY = event.getY();
            }
            return;

        }

        float axisX = MotionEventUtil.getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_X, index);
        float axisY = MotionEventUtil.getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_Y, index);
        LogUtils.d(TAG,
                "processMouseMove event AXIS_X:" + axisX + " AXIS_Y:" + axisY + " last x: " + mLastMouseX + " last y: " + mLastMouseY
                        + " mAxisStatusMouse:" + mAxisStatusMouse);
        // Deltas are divided by the screen size further down, so positions are handled as pixels.
        float xDistance = axisX - mLastMouseX;
        float yDistance = axisY - mLastMouseY;
        float edgeXDistance = 0.0f;
        float edgeYDistance = 0.0f;
        // 如果x方向的没有移动, 则是在边缘,根据边缘上来判断移动方向
        if (xDistance == 0) {
            if (axisX <= 1.0f) { // 左滑
                LogUtils.d(TAG, "left----------- axisX:" + axisX + " axisY:" + axisY);
                LogUtils.d(TAG, "left----------- speed to left:");
                edgeXDistance = -edgeSpeed;
            }
            if (axisX >= screenDisplay.x - 1) {
                LogUtils.d(TAG, "right----------- axisX:" + axisX + " axisY:" + axisY);
                LogUtils.d(TAG, "right----------- speed to right:");
                edgeXDistance = edgeSpeed;
            }
        }
        if (yDistance == 0) {
            if (axisY <= 1.0f) {
                LogUtils.d(TAG, "top----------- axisX:" + axisX + " axisY:" + axisY);
                LogUtils.d(TAG, "top----------- speed to  top:");
                edgeYDistance = -edgeSpeed;
            }
            if (axisY >= screenDisplay.y - 1) {
                LogUtils.d(TAG, "bottom----------- axisX:" + axisX + " axisY:" + axisY);
                LogUtils.d(TAG, "bottom----------- speed to  bottom:");
                edgeYDistance = edgeSpeed;
            }
        }

        // 是否为边缘移动
        if (Math.abs(edgeXDistance) > 0.0f || Math.abs(edgeYDistance) > 0.0f) {
            // Once the point has drifted outside the rectangle, it is lifted, reset to the center
            // and pressed again, so motion resumes from the center like a finger re-placed on a
            // touch look area.
            if (!withinScope(axisX, axisY)) {
                upAndResetMouse();
                sendMouseMotionEvent(1, new FPoint(mMouseDown.x, mMouseDown.y));
                mAxisStatusMouse = 1;
            }
            // Used only for logging; the data sent is the accumulated mMouseDown.
            String eventContent = String.format(Locale.ENGLISH, "mode map:%.4f:%.4f", edgeXDistance, edgeYDistance);
            LogUtils.d(TAG, "processMouseMove event format edge:" + eventContent);

            mMouseDown.x += edgeXDistance * sensitivityMouseResult;
            mMouseDown.y += edgeYDistance * sensitivityMouseResult;
            sendMouseMotionEvent(3, new FPoint(mMouseDown.x, mMouseDown.y));

            mLastMouseX = axisX;
            mLastMouseY = axisY;
            return;
        }

        // The check runs before this event's delta is applied, so the point can sit one step
        // outside the rectangle until the next event.
        if (!withinScope(axisX, axisY)) {
            upAndResetMouse();
            sendMouseMotionEvent(1, new FPoint(mMouseDown.x, mMouseDown.y));
            mAxisStatusMouse = 1;
        }

        LogUtils.d(TAG, "processMouseMove event distance x:" + xDistance + " distance y:" + yDistance);

        // On a 1920-pixel-wide screen, a 96-pixel move at sensitivity 1.0 gives 96 / 1920 × 1.0 =
        // 0.05 normalized.
        float pixelX = xDistance / screenDisplay.x * sensitivityMouseResult;
        float pixelY = yDistance / screenDisplay.y * sensitivityMouseResult;
        String eventContent = String.format(Locale.ENGLISH, "mode map:%.4f:%.4f", pixelX, pixelY);
        LogUtils.d(TAG, "processMouseMove event format:" + eventContent);
        mMouseDown.x += pixelX;
        mMouseDown.y += pixelY;
        sendMouseMotionEvent(3, new FPoint(mMouseDown.x, mMouseDown.y));
        mLastMouseX = axisX;
        mLastMouseY = axisY;
    }

    /**
     * 点击操作左手功能, 开始和取消鼠标操作   解锁和取消鼠标操作
     * 如果之前为鼠标操作, 则需要发送 up动作
     * 切换鼠标监听模式
     * 发送ARM指标
     */
    public void clickSightBeadButton() {
        // Any held press is lifted and reset before the mode flips, and the new mode is then
        // reported to the game.
        if (isListenHover) {
            // 如果之前为鼠标移动模式, 点击此按钮,首先发送一个up取消操作, 并且重置鼠标默认位置
            if (mAxisStatusMouse == 1) {
                upAndResetMouse();
            }
        }

        isListenHover = !isListenHover;

        sendSceneUSBMouseMessage();
        LogUtils.d(TAG, "clickSightbeadButton isListenHover " + isListenHover);
    }

    /**
     * 增加ACTION_UP, 并且重置鼠标默认位置
     */
    public void upAndResetMouse() {
        // The up is sent at the current point before the reset; with the status back at 0, the
        // next processMouseMove sends a fresh down.
        sendMouseMotionEvent(2, new FPoint(mMouseDown.x, mMouseDown.y));
        mMouseDown.x = mMouseDownX;
        mMouseDown.y = mMouseDownY;
        mAxisStatusMouse = 0;
    }

    /**
     * 获取手柄模式,0为锁定模式,操作游戏内容, 1为解锁模式, 操作电脑鼠标
     *
     * @return
     */
    public int getMouseOperation() {
        return isListenHover ? MOUSE_OPERATION_UNLOCKED : MOUSE_OPERATION_LOCKED;
    }

    /**
     * 第一帧插入鼠标数据, 如果为解锁模式, 鼠标数据停留在中心点
     */
    public void onFirstFrameArrival() {
        // In unlocked mode, a press is placed at the current virtual point as soon as the first
        // frame arrives.
        if (isListenHover) {
            sendMouseMotionEvent(1, new FPoint(mMouseDown.x, mMouseDown.y));
            mAxisStatusMouse = 1;
        }
    }

    /**
     * Sets the flag that getMouseOperation reports as MOUSE_OPERATION_LOCKED and sends an up,
     * without notifying the game of the change.
     */
    public void setUnlockMode() {
        isListenHover = false;
        upAndResetMouse();

    }

    public boolean isListenHover() {
        return isListenHover;
    }

    /**
     * 设置鼠标灵敏度, 有取值范围
     *
     * @param sensitivity 取值范围 [0.0-1.0]
     */
    public void setSensitivityMouse(float sensitivity) {
        // Values outside [0, 1] are ignored. Otherwise the mapping is linear: 0 gives 0.16, 0.5
        // gives 0.86 and 1 gives 1.56.
        if (sensitivity < 0.0f || sensitivity > 1.0f) {
            return;
        }
        this.sensitivityMouse = sensitivity;
        sensitivityMouseResult = (float) (0.16 + sensitivity * 1.4);
        LogUtils.d(TAG, "sensitivityMouseResult:" + sensitivityMouseResult);
    }

    /**
     * 云手机发送给游戏的消息
     * 鼠标模式
     * 是否锁定鼠标
     * 鼠标视角灵敏度
     * HMCP SENDMESSAGE TO GAME
     */
    public void sendSceneUSBMouseMessage() {
        // Keys come from string resources. The message reaches the game only when a listener is
        // set, and a JSONException is only printed.
        JSONObject engineStatusObj = new JSONObject();

        try {
            engineStatusObj.put(ResourceManager.getInstance().getString(R.string.privilin_hmcp_scene_usb_mouse_sensitivity), sensitivityMouse);
            engineStatusObj.put(ResourceManager.getInstance().getString(R.string.privilin_hmcp_scene_usb_mouse_operation_mode), getMouseOperation());
            if (listener != null) {
                listener.onSendSceneMessage(ResourceManager.getInstance().getString(R.string.privilin_hmcp_scene_usb_mouse_change), engineStatusObj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The mode is reported before it is cleared, so the game receives the state in force when
     * stopping. The joystick chain is then stopped and an up is sent even when no press is held.
     */
    public void onStop() {
        // 结束时回传鼠标状态给游戏
        sendSceneUSBMouseMessage();
        //游戏退出时,重置鼠标锁定模式
        isListenHover = false;
        mMouseMoving = false;
        mHandler.removeMessages(MSG_MOVE_MOUSE);
        upAndResetMouse();
    }

    public void setListener(ArmMouseModelListener listener) {
        this.listener = listener;
    }

    private void showMouse() {
        if (mMouseManager != null) {
            mMouseManager.setShowMouse(true);
        }
    }

    private void hideMouse() {
        if (mMouseManager != null) {
            mMouseManager.setShowMouse(false);
        }
    }

    private void moveMouse() {
        // Axis magnitude times 3, truncated. mZ 0.8 gives a distance of 2, while 0.2 passes the
        // 0.1 dead zone but gives 0.
        final int DIST_TIME = 3;
        int xDist = (int) (Math.abs(mZ) * DIST_TIME);
        int yDist = (int) (Math.abs(mRZ) * DIST_TIME);
        if (mZ > 0.1) { //right
            mMouseManager.dispatchKeyCodeToMouse(KeyEvent.KEYCODE_DPAD_RIGHT, xDist);
        } else if (mZ < -0.1) { //left
            mMouseManager.dispatchKeyCodeToMouse(KeyEvent.KEYCODE_DPAD_LEFT, xDist);
        }

        if (mRZ > 0.1) { //down
            mMouseManager.dispatchKeyCodeToMouse(KeyEvent.KEYCODE_DPAD_DOWN, yDist);
        } else if (mRZ < -0.1) { //up
            mMouseManager.dispatchKeyCodeToMouse(KeyEvent.KEYCODE_DPAD_UP, yDist);
        }
    }

    /**
     * The parameters are not read; the test is made on mMouseDown against the open rectangle of
     * half-sizes mMouseDownRX and mMouseDownRY around the center.
     */
    private boolean withinScope(float mouseDownX, float mouseDownY) {
        if ((mMouseDown.x > (mMouseDownX - mMouseDownRX) && mMouseDown.x < (mMouseDownX + mMouseDownRX))
                && (mMouseDown.y > (mMouseDownY - mMouseDownRY) && mMouseDown.y < (mMouseDownY + mMouseDownRY))) {
            return true;
        }
        return false;
    }

    /**
     * 发送第三方透传数据
     *
     * @param actionType 事件类型(1:按下，2:抬起，3:移动)
     * @param point      归一化点
     */
    protected void sendMouseMotionEvent(int actionType, FPoint point) {
        // With no listener, the event is built and logged but goes nowhere.
        String eventContent = MotionEventUtil.getSendMotionEventContent(actionType, point);
        LogUtils.d(TAG, "==sendEventContent = " + eventContent);
        if (listener != null) {
            listener.onSendMotionEventContent(actionType, eventContent);
        }
    }


    /**
     * 开火键坐标
     *
     * @return 回调开火键坐标对象
     */
    private PointCoord getFireCoord() {
        // Returns null when no listener is set, which leads onTouchEvent to send no fire press.
        if (listener != null) {
            return listener.onGetFireCoord();
        }
        LogUtils.i(TAG, "getFireCoord fail");
        return null;
    }


    /**
     * 点击开火键
     *
     * @param actionType 事件类型
     */
    private void clickFireButton(int actionType, PointCoord mFireCoord) {
        // 点击开火逻辑 获取配置好的开火按钮坐标
        LogUtils.d(TAG, "clickFireButton actionType"  + actionType + " coord==null? " + (mFireCoord==null));
        // A missing fire coordinate sends nothing for either down or up.
        if (mFireCoord == null) {
            return;
        }
        sendMouseMotionEvent(actionType, new FPoint(mFireCoord.x, mFireCoord.y));
    }

    private Context getContext() {
        return mContext;
    }
}
