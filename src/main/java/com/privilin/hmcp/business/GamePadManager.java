/*
 * Tracks connected game controllers in two numbered slots and tells the remote side, through
 * DeviceInputSend, when each pad starts or stops. init reads the InputManager's current devices
 * into the slots and registers inputDeviceListener, whose add, change and remove callbacks feed
 * addGamePadDevice and removeGamePadDevice. Once both slots are full, further pads wait in a
 * shared list, and slot 0 together with that list acts as one default pad: InputChangeListener
 * callbacks for that group fire only when it gains its first device or loses its last. Per-slot
 * flags in gamepadEventDetected record whether a start message was delivered, so starts are not
 * repeated and stops go out only after a start.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.hardware.input.InputManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.InputDevice;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GamePadManager {
    private static final String TAG = "GamePadManager";

    /**
     * Both formats take the pad number from getGamePadNum: an empty number gives "startGamePad:"
     * and "2" gives "startGamePad2:", and the stop form works the same way.
     */
    public static final String GAMEPAD_CONNECTED = "startGamePad%s:";
    public static final String GAMEPAD_DISCONNECTED = "stopGamePad%s:";
    // 游戏手柄-已连接
    public static final String GAMEPAD_STATUS_CONNECTED = "1";
    // 游戏手柄-未连接
    public static final String GAMEPAD_STATUS_DISCONNECTED = "0";

    /**
     * Slot count that sizes every per-slot array here; slot 0 maps to pad number "" and slot 1 to
     * "2".
     */
    public static final int SUPPORT_MAX_COUNT = 2;

    private InputManager mInputManager;
    /**
     * Slots fill from the front, because a new pad takes the lowest null entry, so slot 1 is used
     * only while slot 0 is occupied. Entries are matched by InputDevice id.
     */
    private InputDevice[] mGamePadDevices = new InputDevice[SUPPORT_MAX_COUNT];
    /**
     * True at a slot once a start message for it was sent successfully; cleared by a successful
     * stop, by a stop called with send false, or by reset.
     */
    protected boolean[] gamepadEventDetected =
            new boolean[SUPPORT_MAX_COUNT];
    /**
     * Created lazily in registerDeviceChangeListener and set to null by
     * unregisterAllDeviceChangeListener, so every use checks for null first.
     */
    private List<GamePadManager.InputChangeListener> mListeners;

    /**
     * The single device matched by isJiaJiaDevice; while it is set, addGamePadDevice drops any
     * other matching device.
     */
    private InputDevice mExternalDevice;

    // 如果index列表中没有空位，需要将设备插入到一个共享列表中
    private List<InputDevice> shareDefaultIndexGamePadList = new ArrayList<>();

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile GamePadManager sGamePadManager;

    /**
     * Set by init and cleared by reset and sendStopAllGamePad; checkInited only logs when it is
     * false and lets the caller continue.
     */
    private boolean isInited;

    /**
     * Lazily creates the one shared instance; init must still run on it before any slot is filled.
     */
    public static GamePadManager getInstance() {
        if (sGamePadManager == null) {
            synchronized (GamePadManager.class) {
                if (sGamePadManager == null) {
                    sGamePadManager = new GamePadManager();
                }
            }
        }
        return sGamePadManager;
    }

    /**
     * Throws IllegalArgumentException on a null context before changing any state. Later calls
     * return early while isInited holds, so the slots are rebuilt only on the first call after
     * construction, reset or sendStopAllGamePad.
     */
    public GamePadManager init(Context context) {
        LogUtils.d(TAG, "init called");
        if (context == null) {
            throw new IllegalArgumentException("context must not be null!");
        }
        if (isInited) {
            LogUtils.d(TAG, "init already called");
            return this;
        }
        this.isInited = true;

        // Must be set before initGamePad, which reads the device list from it.
        mInputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        initGamePad();
        // Passing null registers only the system inputDeviceListener and adds no outside listener;
        // a null Handler makes the system deliver callbacks on the calling thread's Looper.
        registerDeviceChangeListener(context, null);
        return this;
    }

    /**
     * Clears only the delivered-start flags and the init mark; the slots, shared list,
     * InputManager and system listener stay until the next init rebuilds the slots.
     */
    public void reset() {
        LogUtils.d(TAG, "reset called");
        gamepadEventDetected = new boolean[SUPPORT_MAX_COUNT];
        this.isInited = false;
    }

    /**
     * 初始化游戏手柄
     */
    private void initGamePad() {
        // Starts from empty slots, no external device and an empty shared list, so the scan below
        // is the only source of pads.
        Arrays.fill(mGamePadDevices, null);
        mExternalDevice = null;
        shareDefaultIndexGamePadList.clear();
        int[] devIds = mInputManager.getInputDeviceIds();
        LogUtils.d(TAG, "initGamePad: " + devIds.length);
        for (int i = 0; i < devIds.length; i++) {
            InputDevice inputDevice = mInputManager.getInputDevice(devIds[i]);
            // Non-controller devices are skipped; each controller goes through the same slot rules
            // as a hot-plugged one.
            if (isJoyStick(inputDevice)) {
                //设备是游戏手柄
                addGamePadDevice(inputDevice);
                LogUtils.d(TAG,
                        "getInputDevices === " + inputDevice.getName() + " id:" + inputDevice.getId());
            }
        }
    }

    /**
     * Synchronized on the instance, like removeGamePadDevice, so slot and list updates from these
     * two paths do not interleave.
     */
    private synchronized void addGamePadDevice(InputDevice inputDevice) {
        // Only the slots are checked here; an id that is already waiting in the shared list is
        // filtered later by addToShareDefaultIndexList.
        if (isContainsDevice(inputDevice.getId())) { //添加的设备已经存在
            return;
        }
        // The matching device is recorded as mExternalDevice before it gets a slot, so it is
        // tracked even if it ends up in the shared list.
        if (isJiaJiaDevice(inputDevice)) {
            if (mExternalDevice != null) { //加加手柄已经连接
                LogUtils.d(TAG, "addGamePadDevice:isConnectedJiaJiaDevice return");
                return;
            }
            mExternalDevice = inputDevice;
        }

        Integer index = null;
        for (int i = 0; i < mGamePadDevices.length; i++) {
            if (mGamePadDevices[i] == null) {
                mGamePadDevices[i] = inputDevice;
                index = i;
                // Example: with both slots empty, pad A takes slot 0 and is announced only if the
                // shared list is empty; pad B then takes slot 1 and is announced; a third pad C
                // finds no free slot and joins the shared list without any notification.
                if (i > 0) { //非 0 索引的 device 添加，直接通知
                    notifyDeviceAdd(inputDevice);
                } else {
                    if (getShareDefaultIndexListSize() == 0) { // 共享索引列表为空时，通知
                        notifyDeviceAdd(inputDevice);
                    }
                }

                LogUtils.d(TAG, "addJoyDevice === setValueAt " + i + "  " + inputDevice.getName()
                        + " id:" + inputDevice.getId());
                break;
            }
        }
        if (index == null) { //没有合适的索引，添加到共享索引列表中
            LogUtils.d(TAG, "addJoyDevice === " + inputDevice.getName() + " id:"
                    + inputDevice.getId() + " add to share index list");
            addToShareDefaultIndexList(inputDevice);
        }
    }

    /**
     * handleRemoveDevice runs first, while the device still sits in its slot or list, because its
     * notification checks read the slot index and the list size as they were before removal.
     */
    private synchronized void removeGamePadDevice(int deviceId) {
        handleRemoveDevice(deviceId);
        // Cleared by id even when the device never got a slot, as with an external device waiting
        // in the shared list.
        if (mExternalDevice != null && mExternalDevice.getId() == deviceId) {
            mExternalDevice = null;
        }

        // A device from the shared list has no slot, so this loop finds nothing and the list
        // removal in handleRemoveDevice is the whole change.
        for (int i = 0; i < mGamePadDevices.length; i++) {
            if (isContainsDeviceAtIndex(deviceId, i)) {
                LogUtils.d(TAG, "removeJoyDevice === removeAt " + i + "  " + mGamePadDevices[i].getName());
                if (isJiaJiaDevice(mGamePadDevices[i])) {
                    mExternalDevice = null;
                }
                mGamePadDevices[i] = null;
                break;
            }
        }
    }

    private boolean isContainsDevice(int deviceId) {
        for (int i = 0; i < mGamePadDevices.length; i++) {
            if (isContainsDeviceAtIndex(deviceId, i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The length check covers an index past the array end, and a null slot never matches, so
     * deviceId is compared only against stored devices.
     */
    private boolean isContainsDeviceAtIndex(int deviceId, int index) {
        if (mGamePadDevices != null && mGamePadDevices.length >= (index + 1)) {
            if (mGamePadDevices[index] != null && mGamePadDevices[index].getId() == deviceId) {
                return true;
            }
        }
        return false;
    }

    private InputDevice findGamePadDevice(int deviceId) {
        for (int i = 0; i < mGamePadDevices.length; i++) {
            if (isContainsDeviceAtIndex(deviceId, i)) {
                return mGamePadDevices[i];
            }
        }
        return null;
    }

    /**
     * Returns the slot position for the device's id, or NOT_SUPPORT (-1) when it is in no slot,
     * which includes devices waiting in the shared list; device must be non-null.
     */
    public int getGamePadIndex(InputDevice device) {
        for (int i = 0; i < mGamePadDevices.length; i++) {
            if (isContainsDeviceAtIndex(device.getId(), i)) {
                return i;
            }
        }
        return NOT_SUPPORT;
    }

    private static final int NOT_SUPPORT = -1;// 只支持索引 0 & 1

    /**
     * Slot 1 gives "2", while slot 0, NOT_SUPPORT and a null device all give "".
     */
    public String getGamePadNum(InputDevice device) {
        checkInited();
        if (device == null) {
            return "";
        }
        String gamePadNum = "";
        int gamepadIndex = getGamePadIndex(device);
        LogUtils.d(TAG, "getGamePadNum index: " + gamepadIndex + " getDescriptor:"
                + device.getDescriptor());
        if (gamepadIndex > 0) {
            //手柄 index 从 0 开始，gamePadNum 从 1 开始；index 为 0 时 gamePadNum 为空
            gamePadNum = String.valueOf(gamepadIndex + 1);
        }
        LogUtils.d(TAG, "gamePadNum: " + gamePadNum + " getDescriptor:"
                + device.getDescriptor());
        return gamePadNum;
    }

    private void checkInited() {
        if (!isInited) {
            Log.e(TAG, "please init first!");
        }
    }

    /**
     * Sends a start for each occupied slot in order; each call skips a slot whose start was
     * already delivered.
     */
    private void sendStartAllGamepad(IWebSocket mHmcpSocket) {
        for (InputDevice inputDevice : mGamePadDevices) {
            if (inputDevice != null) {
                sendStartGamepad(mHmcpSocket, inputDevice);
            }
        }
    }

    /**
     * Runs init with the given context first when needed, so the slots are filled before the
     * starts go out.
     */
    public void sendStartAllGamepad(IWebSocket webSocket, Context context) {
        LogUtils.d(TAG, "sendStartAllGamepad called");
        if (!isInited) {
            init(context);
        }
        sendStartAllGamepad(webSocket);
    }

    /**
     * The number is turned back into a flag index, "" to 0 and "2" to 1. The flag is set only when
     * sendData reports success, so a failed send is tried again on the next call.
     */
    public void sendStartGamepad(IWebSocket webSocket, InputDevice inputDevice) {
        String gamePadNum = getGamePadNum(inputDevice);
        int index = convertNum2Index(gamePadNum);
        LogUtils.d(TAG, "sendStartGamepad num:" + gamePadNum + ",index:" + index
                + ",gamepadEventDetected[index]:" + gamepadEventDetected[index]);
        if (!gamepadEventDetected[index]) {
            // 给游戏手柄编号
            String msg = String.format(GAMEPAD_CONNECTED, gamePadNum);
            LogUtils.d(TAG, "sendStartGamepad: " + msg);
            boolean sendResult = DeviceInputSend.getInstance().sendData(msg);
            // Every attempt is recorded as event 13001, with a leading 1 for start, the message
            // text and whether it was sent.
            CountlyUtil.recordEvent("13001", "1,msg:" + msg + ",sendResult:" + sendResult);
            if (sendResult) {
                // 标记为已连接
                gamepadEventDetected[index] = true;
            }
        }
    }

    /**
     * With send false the flag is cleared first, so the check below fails and no stop message goes
     * out: the slot is only marked as not started. With send true, a stop goes out only for a slot
     * whose start was delivered, and the flag clears only when that send succeeds.
     */
    public void sendStopGamePad(IWebSocket webSocket, InputDevice inputDevice, boolean send) {
        String gamePadNum = getGamePadNum(inputDevice);
        int index = convertNum2Index(gamePadNum);

        if (!send) {
            gamepadEventDetected[index] = false;
            LogUtils.d(TAG, "tv_battle->do not send stop GamePad" + gamePadNum);
        }

        String msg = String.format(GAMEPAD_DISCONNECTED, gamePadNum);
        if (gamepadEventDetected[index]) {
            LogUtils.d(TAG, "sendStopGamePad: " + msg);
            // Sent as not discardable through sendMessageToInstance, while the start path uses the
            // one-argument sendData.
            boolean sendResult = sendMessageToInstance(msg, false);
            CountlyUtil.recordEvent("13001", "0,msg:"  + msg + ",sendResult:" + sendResult);
            if (sendResult) {
                gamepadEventDetected[index] = false; // 标记为未连接
            }
        }
    }

    /**
     * After the stops the manager is torn down: isInited is cleared, so the next init or
     * sendStartAllGamepad rebuilds the slots; the system and outside listeners are dropped and the
     * InputManager is released. The slots keep their devices until that rebuild.
     */
    public void sendStopAllGamePad(IWebSocket webSocket, boolean send) {
        for (InputDevice inputDevice : mGamePadDevices) {
            if (inputDevice != null) {
                sendStopGamePad(webSocket, inputDevice, send);
            }
        }
        isInited = false;
        //clear listeners
        unregisterAllDeviceChangeListener();
        mExternalDevice = null;
        mInputManager = null;
    }

    public boolean sendMessageToInstance(String eventContent, boolean isDiscardable) {
        return DeviceInputSend.getInstance().sendData(eventContent, isDiscardable);
    }

    /**
     * Reverses getGamePadNum: "" gives 0 and "2" gives 1; a non-numeric string would make parseInt
     * throw NumberFormatException.
     */
    private int convertNum2Index(String gamePadNum) {
        int index = 0;
        if (!TextUtils.isEmpty(gamePadNum)) {
            //手柄num从1开始编，手柄index 从0开始编
            index = Integer.parseInt(gamePadNum) - 1;
        }
        return index;
    }

    /**
     * onDeviceAdded and onDeviceRemoved are called synchronously from notifyDeviceAdd and
     * notifyDeviceRemove, under the default-pad rules described for those paths.
     */
    public interface InputChangeListener {
        void onDeviceAdded(InputDevice inputDevice);

        void onDeviceRemoved(InputDevice inputDevice);

        boolean onEvent(String keyCode, boolean state);
    }

    /**
     * Gets the InputManager from context if it is missing, appends the given listener (null is
     * ignored, a repeat is kept twice) and registers the system callback. Each failure path only
     * records an error event and returns normally.
     */
    public void registerDeviceChangeListener(Context context, InputChangeListener inputChangeListener) {
        if (mInputManager == null) {
            if (context != null) {
                mInputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
            } else {
                CountlyUtil.recordErrorEvent("new mInputManager is failed when registerDeviceChangeListener, cause Context is null");
            }
        }
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        if (inputChangeListener != null) {
            mListeners.add(inputChangeListener);
        }
        if (mInputManager != null) {
            mInputManager.registerInputDeviceListener(inputDeviceListener, null);
        } else {
            CountlyUtil.recordErrorEvent("Register device listener is failed, case mInputManager is null");
        }
    }

    /**
     * Removes one occurrence; nothing happens before any registration or for an unknown listener.
     */
    public void unregisterDeviceChangeListener(InputChangeListener inputChangeListener) {
        if (mListeners != null) {
            mListeners.remove(inputChangeListener);
        }
    }

    /**
     * mListeners ends up null and is rebuilt by the next registerDeviceChangeListener.
     */
    public void unregisterAllDeviceChangeListener() {
        if (mInputManager != null) {
            mInputManager.unregisterInputDeviceListener(inputDeviceListener);
        }
        if (mListeners != null) {
            mListeners.clear();
        }
        mListeners = null;
    }

    private boolean isJoyStick(InputDevice inputDevice) {
        boolean isJoyStick = HmInputDeviceManager.isJoyStick(inputDevice);
        return isJoyStick;
    }

    /**
     * Matches two fixed product and vendor id pairs; a null device, or any exception while the ids
     * are read, gives false.
     */
    private static boolean isJiaJiaDevice(InputDevice device) {
        if (device == null) {
            return false;
        }
        try {
            if ((device.getProductId() == 4096 && device.getVendorId() == 1552)
                    || (device.getProductId() == 4147 && device.getVendorId() == 1555)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * The same instance is used for register and unregister, so unregistering finds the callback
     * that was added.
     */
    InputManager.InputDeviceListener inputDeviceListener = new InputManager.InputDeviceListener() {
        @Override
        public void onInputDeviceAdded(int deviceId) {
            Log.d(TAG, "=== onInputDeviceAdded === " + deviceId);
            // The device is looked up fresh by id; only controllers reach addGamePadDevice, which
            // ignores ids already in a slot.
            InputDevice inputDevice = InputDevice.getDevice(deviceId);
            if (isJoyStick(inputDevice)) {
                addGamePadDevice(inputDevice);
                Log.d(TAG, "=== onInputDeviceAdded === " + deviceId + "  " + inputDevice.getDescriptor());
            } else {
                Log.d(TAG, "=== onInputDeviceAdded === " + deviceId + " is not joy stick: " + inputDevice);
            }
        }

        @Override
        public void onInputDeviceRemoved(int deviceId) {
            // Looks in the slots first, then in the shared list; an id found in neither, such as a
            // non-controller, is only logged.
            InputDevice inputDevice = findGamePadDevice(deviceId);

            if (inputDevice == null) {
                inputDevice = findDeviceFromShareDefaultIndexList(deviceId);
                if (inputDevice != null) {
                    Log.d(TAG, "=== onInputDeviceRemoved === find " + deviceId + " from share index list");
                }
            }

            if (inputDevice != null) {
                removeGamePadDevice(deviceId);
                Log.d(TAG, "=== onInputDeviceRemoved === " + deviceId + "  " + inputDevice.getDescriptor());
            } else {
                Log.d(TAG, "=== onInputDeviceRemoved === " + deviceId + " not find");
            }
        }

        @Override
        public void onInputDeviceChanged(int deviceId) {
            Log.d(TAG, "=== onInputDeviceChanged === " + deviceId);

            InputDevice inputDevice = findGamePadDevice(deviceId);
            if (inputDevice == null) {
                inputDevice = findDeviceFromShareDefaultIndexList(deviceId);
                if (inputDevice != null) {
                    Log.d(TAG, "=== onInputDeviceRemoved === find " + deviceId + " from share index list");
                }
            }

            if (inputDevice == null) { //原先不存在的设备
                InputDevice device = InputDevice.getDevice(deviceId);
                if (isJoyStick(device)) {
                    Log.d(TAG, "=== onInputDeviceChanged === " + deviceId + ",  " + device);
                    addGamePadDevice(device);
                } else {
                    Log.d(TAG, "=== onInputDeviceChanged === " + deviceId + " is not joy stick: " + device);
                }
            }
        }
    };

    /**
     * Returns the device matched by isJiaJiaDevice, or null when none is tracked or after
     * sendStopAllGamePad.
     */
    public InputDevice getmExternalDevice() {
        return mExternalDevice;
    }

    /**
     * 处理 device remove 逻辑
     *
     * @param deviceId 被移除设备的 id
     */
    private void handleRemoveDevice(int deviceId) {
        // Worked case: A is in slot 0, B in slot 1, C in the shared list. Removing A announces
        // nothing because C remains; removing C next sees a list of one and an empty slot 0, so
        // C's removal is announced. Removing B is always announced.
        InputDevice inputDevice = findGamePadDevice(deviceId);
        if (inputDevice != null) {
            int index = getGamePadIndex(inputDevice);
            if (index == 0) {
                if (getShareDefaultIndexListSize() == 0) { //共享索引列表为空时，通知
                    LogUtils.d(TAG, "removeGamePadDevice, remove 0 index");
                    notifyDeviceRemove(inputDevice);
                }
            } else {
                LogUtils.d(TAG, "removeGamePadDevice, remove other index device");
                notifyDeviceRemove(inputDevice);
            }
        } else { //可能是共享索引列表中删除设备
            inputDevice = findDeviceFromShareDefaultIndexList(deviceId);
            if (inputDevice != null) {
                // The size is read before the removal below, so 1 means this is the last waiting
                // device.
                if (getShareDefaultIndexListSize() == 1) { // 共享索引列表中只有该设备且 0 索引为空时，通知
                    if (mGamePadDevices[0] == null) {
                        notifyDeviceRemove(inputDevice);
                    }
                }
                removeFromShareDefaultIndexList(inputDevice.getId());
            }
        }
    }

    /**
     * Listeners are called in registration order on the caller's thread, and null entries are
     * skipped.
     */
    private void notifyDeviceAdd(InputDevice inputDevice) {
        if (mListeners == null || mListeners.isEmpty()) {
            return;
        }

        for (GamePadManager.InputChangeListener listener : mListeners) {
            if (listener != null) {
                listener.onDeviceAdded(inputDevice);
            }
        }
    }

    private void notifyDeviceRemove(InputDevice inputDevice) {
        if (mListeners == null || mListeners.isEmpty()) {
            return;
        }

        for (GamePadManager.InputChangeListener listener : mListeners) {
            if (listener != null) {
                listener.onDeviceRemoved(inputDevice);
            }
        }
    }

    /**
     * Removes the first entry carrying the id; does nothing when none matches.
     */
    private void removeFromShareDefaultIndexList(int deviceId) {
        if (shareDefaultIndexGamePadList.isEmpty()) {
            return;
        }

        InputDevice removeDevice = null;
        for (InputDevice inputDevice : shareDefaultIndexGamePadList) {
            if (inputDevice == null) {
                continue;
            }
            if (inputDevice.getId() == deviceId) {
                removeDevice = inputDevice;
                break;
            }
        }

        if (removeDevice != null) {
            shareDefaultIndexGamePadList.remove(removeDevice);
        }
    }

    /**
     * Adds only when no entry already has the same id, so repeated add or change callbacks for a
     * waiting device do not duplicate it.
     */
    private void addToShareDefaultIndexList(InputDevice inputDevice) {
        if (inputDevice == null) {
            return;
        }

        List<InputDevice> existDevice = new ArrayList<>();
        for (InputDevice device : shareDefaultIndexGamePadList) {
            if (device == null) {
                continue;
            }
            if (device.getId() == inputDevice.getId()) {
                existDevice.add(inputDevice);
            }
        }

        if (existDevice.isEmpty()) {
            shareDefaultIndexGamePadList.add(inputDevice);
        }
    }

    private InputDevice findDeviceFromShareDefaultIndexList(int deviceId) {

        for (InputDevice indexDevice : shareDefaultIndexGamePadList) {
            if (indexDevice == null) {
                continue;
            }

            if (indexDevice.getId() == deviceId) {
                return indexDevice;
            }
        }

        return null;
    }

    /**
     * 查询设备是否存在于共享索引列表中，如果存在，则返回设备的下标
     */
    public Integer findIndexFromShareDefaultIndexList(InputDevice inputDevice) {
        // Returns the device's position in the shared list by id, or null for a null device or one
        // that is not waiting; positions shift down when an earlier entry is removed.
        if (inputDevice == null) {
            return null;
        }

        for (int i = 0; i < shareDefaultIndexGamePadList.size(); i++) {
            InputDevice indexDevice = shareDefaultIndexGamePadList.get(i);
            if (indexDevice == null) {
                continue;
            }

            if (indexDevice.getId() == inputDevice.getId()) {
                return i;
            }
        }

        return null;
    }

    /**
     * Read by the add and remove paths to decide whether slot 0 events are announced.
     */
    private int getShareDefaultIndexListSize() {
        return shareDefaultIndexGamePadList.size();
    }
}
