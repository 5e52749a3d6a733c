/*
 * Pairs left and right controllers into groups so that, in combined mode, both members of a group
 * report under one player index and their button and stick state is merged into one JoyStickBean.
 * A device is recognised by checking its vendor ID, product ID and name against lists from
 * setConfig, with built-in constants and a fixed name test as fallbacks. Callers register devices
 * with addDevice and drop them with removeDevice, which maintain combineJoyConList; getDeviceIndex
 * and handleJoyStickBean read that list on each incoming event. All state lives in the single
 * shared instance until release or reset clears it. A separate path, reportGamePadDeviceInfo,
 * records one CountlyUtil event per device and event kind.
 */
package com.privilin.hmcp.business;

import android.text.TextUtils;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privilin.hmcp.beans.JoyStickBean;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.HmInputDeviceManager;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * 任天堂手柄适配类
 * <p>
 * 主要实现分体、合体模式的处理
 * </p>
 *
 */
public class SwitchControllerManager {


    private static final String TAG = SwitchControllerManager.class.getSimpleName();
    // 工作模式枚举
    /**
     * 分离模式
     */
    public static final int JOY_CON_MODE_SEPARATE = 0;
    /**
     * 合体模式
     */
    public static final int JOY_CON_MODE_COMBINED = 1;

    /**
     * Return values of getJoyConType; JOY_CON_TYPE_NONE also covers any device that isJoyCon
     * rejects, and addDevice, getDeviceIndex and handleJoyStickBean all treat it as "leave this
     * device alone".
     */
    public static final int JOY_CON_TYPE_NONE = 0;
    public static final int JOY_CON_TYPE_LEFT = 1;
    public static final int JOY_CON_TYPE_RIGHT = 2;

    //switch vendor id
    private static final int NINTENDO_VENDOR_ID = 1406;

    //switch joy con left product id
    private static final int JOY_CON_L_PRODUCT_ID = 8198;

    //switch joy con right product id
    private static final int JOY_CON_R_PRODUCT_ID = 8199;

    /**
     * Keys looked up in the map given to setConfig; every value is a string, the three ID keys and
     * the keyword key hold JSON array text, the mode key an integer and the enable key a boolean
     * word.
     */
    private static final String KEY_JOY_CON_WORK_MODE = "switch_joy_con_work_mode";
    private static final String KEY_JOY_CON_ENABLE = "switch_joy_con_enable";
    private static final String KEY_JOY_CON_NAME_KEYWORDS_LIST = "switch_joy_con_name_keywords_list";
    private static final String KEY_SWITCH_VENDOR_ID_LIST = "switch_joy_con_vendor_id_list";
    private static final String KEY_SWITCH_JOY_CON_LEFT_PRODUCT_ID_LIST = "switch_joy_con_left_product_id_list";
    private static final String KEY_SWITCH_JOY_CON_RIGHT_PRODUCT_ID_LIST = "switch_joy_con_right_product_id_list";

    /**
     * Either JOY_CON_MODE_SEPARATE or JOY_CON_MODE_COMBINED; parseWorkModel falls back to combined
     * for a null map, a missing key or any value it can't accept, and release restores combined.
     */
    private int joyConWorkMode = JOY_CON_MODE_COMBINED;

    /**
     * When false, isJoyCon answers false for every device, so addDevice groups nothing and
     * getDeviceIndex and handleJoyStickBean leave events untouched; release sets it back to true.
     */
    private boolean enable = true;

    /**
     * Each inner list is one rule whose lowercase keywords must all appear in the lowercased
     * device name; a name matches if any one rule matches.
     */
    private final ArrayList<ArrayList<String>> nameKeywordsList = new ArrayList<>();
    /**
     * Config-supplied IDs kept as text and compared against String.valueOf of the device's integer
     * ID, so an entry must be the plain decimal form; they add to the built-in constants rather
     * than replace them.
     */
    private final ArrayList<String> vendorIdList = new ArrayList<>();
    private final ArrayList<String> leftJoyConProductIdList = new ArrayList<>();
    private final ArrayList<String> rightJoyConProductIdList = new ArrayList<>();

    /**
     * Groups of paired devices; each group holds at most one left and one right device, and
     * addDevice's early return for a known device ID keeps an ID in at most one slot.
     */
    private final ArrayList<JoyConCombine> combineJoyConList = new ArrayList<>();

    /**
     * Device IDs already reported by reportGamePadDeviceInfo, one list for key events and one for
     * all other events; only reset empties them.
     */
    private final ArrayList<Integer> x86GamePadKeyEventReportList = new ArrayList<>();
    private final ArrayList<Integer> x86GamePadMotionEventReportList = new ArrayList<>();

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and class
     * initialisation runs once, so every caller shares one manager and all of its lists.
     */
    private static class SingletonHelper {
        private static final SwitchControllerManager INSTANCE = new SwitchControllerManager();

    }

    private SwitchControllerManager() {
    }

    public static SwitchControllerManager getInstance() {
        return SingletonHelper.INSTANCE;
    }

    /**
     * Clears only the report lists, so each device is reported again on its next event; groups and
     * config stay as they are.
     */
    public void reset() {
        x86GamePadKeyEventReportList.clear();
        x86GamePadMotionEventReportList.clear();
    }

    /**
     * Records at most one CountlyUtil event per device ID and event kind, for events
     * HmInputDeviceManager.isJoyStick accepts; later events from the same device and kind return
     * early until reset.
     */
    public void reportGamePadDeviceInfo(InputEvent event) {
        if (!HmInputDeviceManager.isJoyStick(event)) {
            return;
        }
        InputDevice inputDevice = event.getDevice();
        if (inputDevice == null) {
            return;
        }
        int inputDeviceId = inputDevice.getId();
        boolean reported;
        // A KeyEvent is checked against one list and every other InputEvent against the other, so
        // one device can be reported twice, once from each path.
        if (event instanceof KeyEvent) {
            reported = x86GamePadKeyEventReportList.contains(inputDeviceId);
        } else {
            reported = x86GamePadMotionEventReportList.contains(inputDeviceId);
        }

        if (reported) {
            return;
        }
        String eventSource;
        if (event instanceof KeyEvent) {
            eventSource = "onKeyDown";
            // The ID is stored here, before the record is sent, and that stored ID is what makes
            // the check above skip later events of this kind from this device.
            x86GamePadKeyEventReportList.add(inputDeviceId);
        } else {
            eventSource = "onGenericMotionEvent";
            x86GamePadMotionEventReportList.add(inputDeviceId);
        }
        // Example: a key event from a device with product ID 7 gives "source:onKeyDown,product
        // id:7,data:" followed by the device's toString.
        String msg = "source:" + eventSource;
        msg += ",product id:" + inputDevice.getProductId() + ",data:" + inputDevice.toString();
        CountlyUtil.recordEvent("13428", msg);
    }


    /**
     * Accepts a device only when support is enabled, its sources include gamepad or joystick, its
     * vendor ID passes isNintendoDevice, its product ID is a left or right product, and its name
     * matches; the three identity checks must all pass together.
     */
    public boolean isJoyCon(InputDevice device) {
        if (!isEnable()) {
            LogUtils.d(TAG, "isJoyCon--> joy-con support disable");
            return false;
        }

        if (device == null) {
            LogUtils.d(TAG, "isJoyCon--> device is null");
            return false;
        }

        // 检查是否是游戏手柄源
        int sources = device.getSources();
        // Each mask test requires every bit of its constant, so a device reporting either the
        // gamepad or the joystick source qualifies.
        boolean sourceJoy = (sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD ||
                (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;

        if (!sourceJoy) {
            LogUtils.d(TAG, "isJoyCon--> not a valid game controller device, sources: 0x" + Integer.toHexString(sources));
            return false;
        }

        // 检查设备名称、厂商ID和产品ID
        String name = device.getName();
        int vendorId = device.getVendorId();
        int productId = device.getProductId();

        // 优先检查名称关键词（包括完整名称匹配）
        boolean nameMatch = checkDeviceNameMatch(name);

        // 如果名称关键词没有匹配上，进行兜底方案
        if (!nameMatch && name != null) {
            // Fallback used when no configured rule matches, including when no rules are
            // configured: the lowercased name must contain both fixed substrings. A null name
            // skips it and leaves nameMatch false.
            String lowerName = name.toLowerCase();
            nameMatch = lowerName.contains("nintendo") && lowerName.contains("joy-con");
        }

        // 通过厂商ID和产品ID进行辅助判断
        // 任天堂的Joy-Con设备 vendorId 为 1406
        // 左手柄 productId 为 8198
        // 右手柄 productId 为 8199
        boolean isNintendoDevice = isNintendoDevice(vendorId);
        // Either side's product ID is accepted here; which side the device is on is decided later
        // in getJoyConType.
        boolean isJoyConProduct = isLeftJoyConProduct(productId) || isRightJoyConProduct(productId);

        // 厂商、产品和名称三个条件都满足，才认为是 Joy-Con 设备
        boolean isJoyCon =  isNintendoDevice && isJoyConProduct &&  nameMatch;

        // 输出实际上报的数据以便排查问题
        LogUtils.d(TAG, "isJoyCon--> name: " + name +
                ", vendorId: " + vendorId +
                ", productId: " + productId +
                ", sources: " + sources +
                ", isNintendo: " + isNintendoDevice +
                ", isJoyConProduct: " + isJoyConProduct +
                ", nameMatch: " + nameMatch +
                ", isJoyCon: " + isJoyCon);

        return isJoyCon;
    }

    /**
     * Returns NONE for null or for anything isJoyCon rejects, so every caller's type test also
     * carries the enable flag and the full identity check.
     */
    private int getJoyConType(InputDevice device) {
        if (device == null) {
            LogUtils.d(TAG, "getJoyConType--> device is null");
            return JOY_CON_TYPE_NONE;
        }

        if (!isJoyCon(device)) {
            LogUtils.i(TAG, "getJoyConType--> is not joy-con device");
            return JOY_CON_TYPE_NONE;
        }

        int productId = device.getProductId();
        int type;
        // Left is tested first, so a product ID listed in both the left and the right config lists
        // is treated as left.
        if (isLeftJoyConProduct(productId)) {
            type = JOY_CON_TYPE_LEFT;
        } else if (isRightJoyConProduct(productId)) {
            type = JOY_CON_TYPE_RIGHT;
        } else {
            type = JOY_CON_TYPE_NONE;
        }

        LogUtils.d(TAG, "getJoyConType--> productId: " + productId + ", type: " + type);
        return type;
    }

    /**
     * 添加设备
     *
     * @param device 游戏手柄对象
     * @param index  手柄索引
     * @return 是否成功添加
     */
    public boolean addDevice(InputDevice device, int index) {
        // A null device gives false, as does any device HmInputDeviceManager.isJoyStick rejects.
        // Every other path below returns true, even for a gamepad that is not a left or right
        // controller and ends up in no group.
        if (device == null) {
            LogUtils.d(TAG, "addDevice--> device is null");
            return false;
        }
        LogUtils.i(TAG, "addDevice--> device = " + device + ", \nindex: " + index);
        boolean isGamePad = HmInputDeviceManager.isJoyStick(device);
        if (!isGamePad) {
            LogUtils.i(TAG, "addDevice--> is not game-pad device");
            return false;
        }
        // NONE here means the device passes through both loops below without being placed
        // anywhere.
        int joyConType = getJoyConType(device);

        // 检查是否存在
        boolean isExist = false;
        int deviceId = device.getId();
        // An already grouped device returns true without touching its stored index, so a second
        // call with a different index keeps the first one.
        for (JoyConCombine joyConCombine : combineJoyConList) {
            if (joyConCombine == null) {
                continue;
            }

            if (joyConCombine.left != null && joyConCombine.left.getId() == deviceId) {
                isExist = true;
                LogUtils.i(TAG, deviceId + " is exist in " + joyConCombine.group + " group left device");
                break;
            }

            if (joyConCombine.right != null && joyConCombine.right.getId() == deviceId) {
                isExist = true;
                LogUtils.i(TAG, deviceId + " is exist in " + joyConCombine.group + " group right device");
                break;
            }
        }
        if (isExist) {
            return true;
        }

        // 优先添加到已存在但不完整的组
        boolean added = false;
        // Gaps in existing groups are filled first, in list order. Example: a left device with
        // index 2 creates group 0; a right device with index 3 then lands in group 0's empty right
        // slot instead of starting a new group.
        for (JoyConCombine joyConCombine : combineJoyConList) {
            if (joyConCombine == null) {
                continue;
            }
            if (joyConCombine.left == null) {
                if (joyConType == JOY_CON_TYPE_LEFT) {
                    joyConCombine.addLeft(new JoyConDevice(device, index));
                    LogUtils.i(TAG, deviceId + " is add in " + joyConCombine.group + " group left device");
                    added = true;
                    break;
                }
            }
            if (joyConCombine.right == null) {
                if (joyConType == JOY_CON_TYPE_RIGHT) {
                    joyConCombine.addRight(new JoyConDevice(device, index));
                    LogUtils.i(TAG, deviceId + " is add in " + joyConCombine.group + " group right device");
                    added = true;
                    break;
                }
            }
        }

        // Reached when no group has a free slot on this side; a left device arriving while every
        // group already has a left starts a new group even if some group lacks a right.
        if (!added && joyConType != JOY_CON_TYPE_NONE) {
            // 所有现有组都满了或无法添加，创建新组
            int newGroup = combineJoyConList.size();
            // The group number is the list size at creation and is read only in log lines and
            // toString; pairing and index lookups go by list position and device ID.
            JoyConCombine newCombine = new JoyConCombine(newGroup);

            if (joyConType == JOY_CON_TYPE_LEFT) {
                newCombine.addLeft(new JoyConDevice(device, index));
                LogUtils.i(TAG, deviceId + " is add in new group " + newGroup + " left device");
            } else if (joyConType == JOY_CON_TYPE_RIGHT) {
                newCombine.addRight(new JoyConDevice(device, index));
                LogUtils.i(TAG, deviceId + " is add in new group " + newGroup + " right device");
            }

            combineJoyConList.add(newCombine);
        }

        return true;
    }

    /**
     * 移除设备
     */
    public boolean removeDevice(int deviceId) {
        // 从后向前遍历，避免删除元素时索引错乱
        boolean removed = false;
        // Walks from the end and stops at the first group that held the ID, returning false if no
        // group did.
        for (int i = combineJoyConList.size() - 1; i >= 0; i--) {
            JoyConCombine joyConCombine = combineJoyConList.get(i);
            if (joyConCombine == null) {
                continue;
            }
            // remove clears at most one slot, testing left before right.
            removed = joyConCombine.remove(deviceId);
            if (removed) {
                // 如果这个组已经空了，可以移除它
                if (joyConCombine.left == null && joyConCombine.right == null) {
                    // Index i is still valid for this removal because the loop ends right after. A
                    // group that keeps one side stays in the list, so addDevice can refill its
                    // empty slot.
                    combineJoyConList.remove(i);
                    LogUtils.d(TAG, "removeDevice--> removed empty group " + joyConCombine.group);
                }
                // 由于设备只会被绑定一次，因此在此可以打断
                break;
            }
        }
        return removed;
    }

    /**
     * Runs each parser on its own; a missing key leaves that setting as it was, except the work
     * mode, which falls back to combined. A null map therefore resets only the mode.
     */
    public void setConfig(HashMap<String, String> configs) {
        parseWorkEnable(configs);
        parseWorkModel(configs);
        parseNameKeywordsList(configs);
        parseVendorIdList(configs);
        parseLeftJoyConProductIdList(configs);
        parseRightJoyConProductIdList(configs);
    }

    /**
     * Returns the given index when support is disabled, the event or device is null, the mode is
     * separate, or the device is not a left or right controller; otherwise it returns the smallest
     * index in the device's group via getJoyConIndex.
     */
    public int getDeviceIndex(InputEvent event, int index) {
        LogUtils.d(TAG, "getDeviceIndex--> InputEvent = " + event + ", index = " + index);

        if (!isEnable()) {
            LogUtils.i(TAG, "getDeviceIndex--> joy-con support disable");
            return index;
        }

        if (event == null || event.getDevice() == null) {
            LogUtils.d(TAG, "getDeviceIndex--> event or device is null, return original index: " + index);
            return index;
        }

        InputDevice device = event.getDevice();

        // Separate mode keeps each device on its own index, and handleJoyStickBean also skips
        // merging in this mode.
        if (joyConWorkMode == JOY_CON_MODE_SEPARATE) {
            LogUtils.d(TAG, "getDeviceIndex--> separate mode, return original index: " + index);
            return index;
        }

        int joyConType = getJoyConType(device);
        if (joyConType == JOY_CON_TYPE_NONE) {
            return index;
        }
        // A left or right controller that was never passed to addDevice finds no group and also
        // gets its own index back.
        int joyConIndex = getJoyConIndex(event, index);
        LogUtils.d(TAG, "getDeviceIndex--> joy-con index: " + joyConIndex);
        return joyConIndex;
    }

    /**
     * Scans groups in order for one holding this device ID in either slot and returns that group's
     * getIndex. Example: a group with left index 2 and right index 3 returns 2 for events from
     * either device.
     */
    private int getJoyConIndex(InputEvent event, int index) {
        if (event == null || event.getDevice() == null) {
            LogUtils.d(TAG, "getJoyConIndex--> event or device is null, return original index: " + index);
            return index;
        }

        // 获取设备
        InputDevice device = event.getDevice();
        int deviceId = device.getId();

        // 查找匹配的组合
        for (JoyConCombine joyConCombine : combineJoyConList) {
            if (joyConCombine == null) {
                continue;
            }

            // 检查是否是左或右设备
            boolean isLeftMatch = joyConCombine.left != null && joyConCombine.left.getId() == deviceId;
            boolean isRightMatch = joyConCombine.right != null && joyConCombine.right.getId() == deviceId;

            if (isLeftMatch || isRightMatch) {
                // 找到匹配的组合，返回索引
                Integer minIndex = joyConCombine.getIndex();
                // getIndex is null only for a group with both slots empty, and removeDevice takes
                // such a group out of the list.
                if (minIndex != null) {
                    LogUtils.d(TAG, "getJoyConIndex--> found matching device in group " + joyConCombine.group +
                            ", left match: " + isLeftMatch + ", right match: " + isRightMatch +
                            ", min index: " + minIndex);
                    return minIndex;
                }
            }
        }

        LogUtils.d(TAG, "getJoyConIndex--> no matching device found, return original index: " + index);
        return index;
    }

    /**
     * True unless parseWorkModel last accepted JOY_CON_MODE_SEPARATE.
     */
    public boolean isCombinedMode() {
        return joyConWorkMode == JOY_CON_MODE_COMBINED;
    }

    /**
     * 手柄合并具体实现
     *
     * @param source 当前事件解析出的手柄数据，合体时会被合并后的数据覆盖
     * @param event  当前输入事件
     */
    public void handleJoyStickBean(JoyStickBean source, InputEvent event) {
        // Returns without change when disabled, in separate mode, or for a device that is not a
        // left or right controller. The event must be non-null, since its device is read without a
        // null test.
        if (!isEnable()) {
            LogUtils.i(TAG, "handleJoyStickBean--> joy-con support disable");
            return;
        }
        if (source == null) {
            return;
        }
        InputDevice inputDevice = event.getDevice();
        if (inputDevice == null) {
            return;
        }
        if (!isCombinedMode()) {
            return;
        }
        int joyConType = getJoyConType(event.getDevice());
        if (joyConType == JOY_CON_TYPE_NONE) {
            return;
        }
        // Only the first group holding this device ID in the slot for its type is updated; the
        // loop then breaks.
        for (JoyConCombine joyConCombine : combineJoyConList) {
            if (joyConCombine == null) {
                continue;
            }
            if (joyConType == JOY_CON_TYPE_LEFT) {
                if (joyConCombine.left == null) {
                    continue;
                }
                if (joyConCombine.left.getId() != inputDevice.getId()) {
                    continue;
                }
                // This device's own state is stored first, so the merge below copies back the
                // values just read together with the partner's latest stored state.
                joyConCombine.combineLeft(event, source);

                // Without a partner, source keeps only what this event parsed; with one, every
                // left-side and right-side field of source is overwritten. Example: a right stick
                // motion event leaves source holding the new right stick plus the left device's
                // last stored buttons and stick.
                if (joyConCombine.right != null && joyConCombine.right.getDevice() != null) {
                    combineJoyConData(source, joyConCombine.joyBeanLeft, joyConCombine.joyBeanRight);
                }
            } else {
                if (joyConCombine.right == null) {
                    continue;
                }
                if (joyConCombine.right.getId() != inputDevice.getId()) {
                    continue;
                }
                joyConCombine.combineRight(event, source);

                if (joyConCombine.left != null && joyConCombine.left.getDevice() != null) {
                    combineJoyConData(source, joyConCombine.joyBeanLeft, joyConCombine.joyBeanRight);
                }
            }
            break;
        }
    }

    /**
     * Drops all groups and restores the config defaults (combined mode, enabled, empty lists); the
     * report lists are left for reset.
     */
    public void release() {
        combineJoyConList.clear();
        joyConWorkMode = JOY_CON_MODE_COMBINED;
        nameKeywordsList.clear();
        vendorIdList.clear();
        leftJoyConProductIdList.clear();
        rightJoyConProductIdList.clear();
        enable = true;
    }

    //**************************************** 私有方法 *****************************************/

    private void combineJoyConData(JoyStickBean source, JoyStickBean left, JoyStickBean right) {
        // Copies left-side fields from left and right-side fields from right into source, so the
        // caller's bean carries both devices' state. Any null argument leaves source unchanged.
        if (source == null || left == null || right == null) {
            return;
        }
        if (source.L1 != left.L1) {
            source.L1 = left.L1;
        }
        if (source.L2 != left.L2) {
            source.L2 = left.L2;
        }
        if (source.L_X != left.L_X) {
            source.L_X = left.L_X;
        }
        if (source.L_Y != left.L_Y) {
            source.L_Y = left.L_Y;
        }
        if (source.LS != left.LS) {
            source.LS = left.LS;
        }
        // L2AxisValue is compared with equalsObjects rather than != because it is a reference, and
        // two nulls count as equal.
        if (!equalsObjects(source.L2AxisValue, left.L2AxisValue)) {
            source.L2AxisValue = left.L2AxisValue;
        }
        if (source.UP != left.UP) {
            source.UP = left.UP;
        }
        if (source.DOWN != left.DOWN) {
            source.DOWN = left.DOWN;
        }
        if (source.LEFT != left.LEFT) {
            source.LEFT = left.LEFT;
        }
        if (source.RIGHT != left.RIGHT) {
            source.RIGHT = left.RIGHT;
        }
        if (source.SELECT != left.SELECT) {
            source.SELECT = left.SELECT;
        }


        // Right-side fields mirror the left block: R1, R2, R_X, R_Y, RS, R2AxisValue, X, Y, A, B
        // and START all come from right.
        if (source.R1 != right.R1) {
            source.R1 = right.R1;
        }
        if (source.R2 != right.R2) {
            source.R2 = right.R2;
        }
        if (source.R_X != right.R_X) {
            source.R_X = right.R_X;
        }
        if (source.R_Y != right.R_Y) {
            source.R_Y = right.R_Y;
        }
        if (source.RS != right.RS) {
            source.RS = right.RS;
        }
        if (!equalsObjects(source.R2AxisValue, right.R2AxisValue)) {
            source.R2AxisValue = right.R2AxisValue;
        }
        if (source.X != right.X) {
            source.X = right.X;
        }
        if (source.Y != right.Y) {
            source.Y = right.Y;
        }
        if (source.A != right.A) {
            source.A = right.A;
        }
        if (source.B != right.B) {
            source.B = right.B;
        }
        if (source.START != right.START) {
            source.START = right.START;
        }
    }

    /**
     * A null map or an empty value keeps the current flag.
     */
    private void parseWorkEnable(HashMap<String, String> configs) {
        if (configs == null) {
            LogUtils.d(TAG, "parseWorkEnable--> configs is null, use default " + enable);
            return;
        }

        String enableStr = configs.get(KEY_JOY_CON_ENABLE);
        if (TextUtils.isEmpty(enableStr)) {
            LogUtils.d(TAG, "parseWorkEnable--> enable not set, use default " + enable);
            return;
        }

        LogUtils.i(TAG, "parseWorkEnable--> enable: " + enableStr);
        try {
            // Boolean.parseBoolean gives true only for "true" in any letter case; any other
            // non-empty text, such as "1" or "yes", turns support off.
            enable = Boolean.parseBoolean(enableStr);
        } catch (Exception e) {
            LogUtils.d(TAG, "parseWorkEnable--> parse enable failed, use default " + enable);
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other parsers, every failure path here writes combined mode instead of keeping
     * the previous value.
     */
    private void parseWorkModel(HashMap<String, String> configs) {
        if (configs == null) {
            LogUtils.d(TAG, "parseWorkModel--> configs is null, use combined mode");
            joyConWorkMode = JOY_CON_MODE_COMBINED;
            return;
        }

        String modeStr = configs.get(KEY_JOY_CON_WORK_MODE);
        if (modeStr == null) {
            LogUtils.d(TAG, "parseWorkModel--> work mode not set, use combined mode");
            joyConWorkMode = JOY_CON_MODE_COMBINED;
            return;
        }

        LogUtils.i(TAG, "parseWorkModel--> work mode: " + modeStr);
        try {
            // Examples: "0" selects separate and "1" combined; "2" is out of range, while "" and
            // "abc" throw NumberFormatException, and all three of these end in combined.
            int mode = Integer.parseInt(modeStr);
            if (mode != JOY_CON_MODE_SEPARATE && mode != JOY_CON_MODE_COMBINED) {
                LogUtils.d(TAG, "parseWorkModel--> invalid mode: " + mode + ", use combined mode");
                joyConWorkMode = JOY_CON_MODE_COMBINED;
                return;
            }

            LogUtils.d(TAG, "parseWorkModel--> mode: " + (mode == JOY_CON_MODE_SEPARATE ? "separate" : "combined"));
            joyConWorkMode = mode;
        } catch (NumberFormatException e) {
            LogUtils.d(TAG, "parseWorkModel--> parse mode failed: " + modeStr + ", use combined mode");
            joyConWorkMode = JOY_CON_MODE_COMBINED;
        }
    }

    /**
     * Expects a JSON array of arrays of strings, for example [["abc","def"],["xyz"]]; blank
     * keywords are skipped and a rule left empty is dropped.
     */
    private void parseNameKeywordsList(HashMap<String, String> configs) {
        if (configs == null) {
            LogUtils.d(TAG, "parseNameKeywordsList--> configs is null");
            return;
        }

        String keywordsListStr = configs.get(KEY_JOY_CON_NAME_KEYWORDS_LIST);
        if (TextUtils.isEmpty(keywordsListStr)) {
            LogUtils.d(TAG, "parseNameKeywordsList--> name keywords list not set");
            return;
        }

        LogUtils.i(TAG, "parseNameKeywordsList--> name keywords list: " + keywordsListStr);
        try {
            // The text is parsed before the clear, so malformed JSON keeps the previous rules; an
            // element that throws inside the loop leaves only the rules parsed before it.
            JSONArray array = new JSONArray(keywordsListStr);
            nameKeywordsList.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONArray keywordsArray = array.getJSONArray(i);
                ArrayList<String> keywords = new ArrayList<>();
                for (int j = 0; j < keywordsArray.length(); j++) {
                    String keyword = keywordsArray.getString(j);
                    if (!TextUtils.isEmpty(keyword)) {
                        // Stored lowercase so checkDeviceNameMatch can compare against a
                        // lowercased name, which makes the match case-insensitive.
                        keywords.add(keyword.toLowerCase());
                    }
                }
                if (!keywords.isEmpty()) {
                    nameKeywordsList.add(keywords);
                }
            }
            LogUtils.d(TAG, "parseNameKeywordsList--> parsed name keywords list: " + nameKeywordsList);
        } catch (Exception e) {
            LogUtils.d(TAG, "parseNameKeywordsList--> parse name keywords list failed: " + keywordsListStr);
            e.printStackTrace();
        }
    }

    /**
     * An empty or null name, or no configured rules, gives false and leaves the decision to the
     * fallback in isJoyCon.
     */
    private boolean checkDeviceNameMatch(String deviceName) {
        if (TextUtils.isEmpty(deviceName) || nameKeywordsList.isEmpty()) {
            return false;
        }

        String lowerDeviceName = deviceName.toLowerCase();
        // Example: rules [["abc","def"],["xyz"]] and name "XYZ Pad": the first rule fails on
        // "abc", the second finds "xyz", so the result is true.
        for (ArrayList<String> keywords : nameKeywordsList) {
            boolean allKeywordsMatch = true;
            for (String keyword : keywords) {
                if (!lowerDeviceName.contains(keyword)) {
                    allKeywordsMatch = false;
                    break;
                }
            }
            if (allKeywordsMatch) {
                LogUtils.d(TAG, "checkDeviceNameMatch--> device name: " + deviceName + " matches keywords: " + keywords);
                return true;
            }
        }
        LogUtils.d(TAG, "checkDeviceNameMatch--> device name: " + deviceName + " does not match any keywords");
        return false;
    }

    /**
     * A JSON array whose non-empty string elements replace vendorIdList; a null map or empty value
     * keeps the old list.
     */
    private void parseVendorIdList(HashMap<String, String> configs) {
        if (configs == null) {
            LogUtils.i(TAG, "parseVendorIdList--> configs is null");
            return;
        }

        String idListStr = configs.get(KEY_SWITCH_VENDOR_ID_LIST);
        if (TextUtils.isEmpty(idListStr)) {
            LogUtils.i(TAG, "parseVendorIdList--> vendor id list not set");
            return;
        }

        LogUtils.i(TAG, "parseVendorIdList--> vendor id list: " + idListStr);
        try {
            // Parsing happens before the clear, so invalid JSON keeps the old list, while an
            // exception from getString partway through leaves only the entries read before it.
            JSONArray array = new JSONArray(idListStr);
            vendorIdList.clear();
            for (int i = 0; i < array.length(); i++) {
                String vendorId = array.getString(i);
                if (!TextUtils.isEmpty(vendorId)) {
                    vendorIdList.add(vendorId);
                }
            }
            LogUtils.d(TAG, "parseVendorIdList--> parsed vendor id list: " + vendorIdList);
        } catch (Exception e) {
            LogUtils.d(TAG, "parseVendorIdList--> parse vendor id list failed: " + idListStr);
            e.printStackTrace();
        }
    }

    /**
     * Fills leftJoyConProductIdList the same way parseVendorIdList fills vendorIdList, with the
     * same keep-or-partial behaviour on failure.
     */
    private void parseLeftJoyConProductIdList(HashMap<String, String> configs) {
        if (configs == null) {
            LogUtils.d(TAG, "parseLeftJoyConProductIdList--> configs is null");
            return;
        }

        String idListStr = configs.get(KEY_SWITCH_JOY_CON_LEFT_PRODUCT_ID_LIST);
        if (TextUtils.isEmpty(idListStr)) {
            LogUtils.d(TAG, "parseLeftJoyConProductIdList--> left joy-con product id list not set");
            return;
        }

        LogUtils.i(TAG, "parseLeftJoyConProductIdList--> left joy-con product id list: " + idListStr);
        try {
            JSONArray array = new JSONArray(idListStr);
            leftJoyConProductIdList.clear();
            for (int i = 0; i < array.length(); i++) {
                String productId = array.getString(i);
                if (!TextUtils.isEmpty(productId)) {
                    leftJoyConProductIdList.add(productId);
                }
            }
            LogUtils.d(TAG, "parseLeftJoyConProductIdList--> parsed left joy-con product id list: " + leftJoyConProductIdList);
        } catch (Exception e) {
            LogUtils.d(TAG, "parseLeftJoyConProductIdList--> parse left joy-con product id list failed: " + idListStr);
            e.printStackTrace();
        }
    }

    /**
     * Fills rightJoyConProductIdList the same way parseVendorIdList fills vendorIdList, with the
     * same keep-or-partial behaviour on failure.
     */
    private void parseRightJoyConProductIdList(HashMap<String, String> configs) {
        if (configs == null) {
            LogUtils.d(TAG, "parseRightJoyConProductIdList--> configs is null");
            return;
        }

        String idListStr = configs.get(KEY_SWITCH_JOY_CON_RIGHT_PRODUCT_ID_LIST);
        if (TextUtils.isEmpty(idListStr)) {
            LogUtils.d(TAG, "parseRightJoyConProductIdList--> right joy-con product id list not set");
            return;
        }

        LogUtils.i(TAG, "parseRightJoyConProductIdList--> right joy-con product id list: " + idListStr);
        try {
            JSONArray array = new JSONArray(idListStr);
            rightJoyConProductIdList.clear();
            for (int i = 0; i < array.length(); i++) {
                String productId = array.getString(i);
                if (!TextUtils.isEmpty(productId)) {
                    rightJoyConProductIdList.add(productId);
                }
            }
            LogUtils.d(TAG, "parseRightJoyConProductIdList--> parsed right joy-con product id list: " + rightJoyConProductIdList);
        } catch (Exception e) {
            LogUtils.d(TAG, "parseRightJoyConProductIdList--> parse right joy-con product id list failed: " + idListStr);
            e.printStackTrace();
        }
    }

    /**
     * Exact string match, so a configured "01234" or " 1234" would not match vendor ID 1234.
     */
    private boolean findVendorId(String vendorId) {
        if (TextUtils.isEmpty(vendorId)) {
            return false;
        }
        return vendorIdList.contains(vendorId);
    }

    private boolean findLeftJoyConProductId(String productId) {
        if (TextUtils.isEmpty(productId)) {
            return false;
        }
        return leftJoyConProductIdList.contains(productId);
    }

    private boolean findRightJoyConProductId(String productId) {
        if (TextUtils.isEmpty(productId)) {
            return false;
        }
        return rightJoyConProductIdList.contains(productId);
    }

    /**
     * True if the decimal vendor ID is in the configured list, otherwise only if it equals
     * NINTENDO_VENDOR_ID; the constant counts whatever the config holds.
     */
    private boolean isNintendoDevice(int vendorId) {
        // 任天堂的Joy-Con设备 vendorId 为 1406
        boolean isNintendoDevice = findVendorId(String.valueOf(vendorId));
         if(isNintendoDevice){
             LogUtils.d(TAG,"vendor id: " + vendorId + " is in list");
         }else{
             LogUtils.d(TAG,"vendor id: " + vendorId + " is not in list");
         }
        if (!isNintendoDevice) {
            isNintendoDevice = vendorId == NINTENDO_VENDOR_ID;
        }

        return isNintendoDevice;
    }

    /**
     * Configured left product IDs are tried first, then JOY_CON_L_PRODUCT_ID, so the constant
     * always counts as left.
     */
    private boolean isLeftJoyConProduct(int productId) {
        // 左手柄 productId 为 8198
        boolean isJoyConProduct = findLeftJoyConProductId(String.valueOf(productId));
        if(isJoyConProduct){
            LogUtils.d(TAG,"product id: " + productId + " is in left list");
        }else{
            LogUtils.d(TAG,"product id: " + productId + " is not in left list");
        }
        if (!isJoyConProduct) {
            isJoyConProduct = productId == JOY_CON_L_PRODUCT_ID;
        }

        return isJoyConProduct;
    }

    /**
     * Configured right product IDs are tried first, then JOY_CON_R_PRODUCT_ID, so the constant
     * always counts as right.
     */
    private boolean isRightJoyConProduct(int productId) {
        // 右手柄 productId 为 8199
        boolean isJoyConProduct = findRightJoyConProductId(String.valueOf(productId));
        if(isJoyConProduct){
            LogUtils.d(TAG,"product id: " + productId + " is in right list");
        }else{
            LogUtils.d(TAG,"product id: " + productId + " is not in right list");
        }
        if (!isJoyConProduct) {
            isJoyConProduct = productId == JOY_CON_R_PRODUCT_ID;
        }

        return isJoyConProduct;
    }

    private boolean isEnable() {
        return enable;
    }

    /**
     * Two nulls are equal, null against non-null is not, and otherwise a.equals(b) decides.
     */
    private boolean equalsObjects(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Holds the left and right devices of one group plus the last stored state of each side. The
     * beans outlive single events, so a merge can fill in the side that did not send the current
     * event.
     */
    private static class JoyConCombine {
        private JoyConDevice left;
        private JoyConDevice right;

        /**
         * Both start as new JoyStickBean objects, so until a device sends an event, its side of a
         * merge carries whatever a new bean holds.
         */
        private JoyStickBean joyBeanLeft = new JoyStickBean();
        private JoyStickBean joyBeanRight = new JoyStickBean();

        private int group;

        public JoyConCombine(int group) {
            this.group = group;
        }

        public void addLeft(JoyConDevice left) {
            this.left = left;
            LogUtils.d(TAG, "group " + group + ": left joy-con added");
        }

        public void addRight(JoyConDevice right) {
            this.right = right;
            LogUtils.d(TAG, "group " + group + ": right joy-con added");
        }

        /**
         * Clears at most one slot, left tested first, and reports whether it did; the stored bean
         * for that side is kept.
         */
        public boolean remove(int deviceId) {
            if (left != null && left.getId() == deviceId) {
                this.left = null;
                LogUtils.d(TAG, "group " + group + ": left joy-con removed");
                return true;
            }
            if (right != null && right.getId() == deviceId) {
                this.right = null;
                LogUtils.d(TAG, "group " + group + ": right joy-con removed");
                return true;
            }
            return false;
        }

        /**
         * Motion events update only L_X and L_Y; any other event updates the left-side buttons and
         * L2AxisValue but not the stick. Stick values therefore come from the last motion event
         * and button values from the last other event.
         */
        private void combineLeft(InputEvent event, JoyStickBean source) {
            if (event == null || source == null) {
                return;
            }

            if (event instanceof MotionEvent) {
                // Both axes are copied together whenever either one differs.
                if (source.L_X != joyBeanLeft.L_X || source.L_Y != joyBeanLeft.L_Y) {
                    joyBeanLeft.L_X = source.L_X;
                    joyBeanLeft.L_Y = source.L_Y;
                }
            } else {
                if (source.L1 != joyBeanLeft.L1) {
                    joyBeanLeft.L1 = source.L1;
                }
                if (source.L2 != joyBeanLeft.L2) {
                    joyBeanLeft.L2 = source.L2;
                }
                if (source.LS != joyBeanLeft.LS) {
                    joyBeanLeft.LS = source.LS;
                }
                if (!equalsObjects(source.L2AxisValue, joyBeanLeft.L2AxisValue)) {
                    joyBeanLeft.L2AxisValue = source.L2AxisValue;
                }
                if (source.UP != joyBeanLeft.UP) {
                    joyBeanLeft.UP = source.UP;
                }
                if (source.DOWN != joyBeanLeft.DOWN) {
                    joyBeanLeft.DOWN = source.DOWN;
                }
                if (source.LEFT != joyBeanLeft.LEFT) {
                    joyBeanLeft.LEFT = source.LEFT;
                }
                if (source.RIGHT != joyBeanLeft.RIGHT) {
                    joyBeanLeft.RIGHT = source.RIGHT;
                }
                if (source.SELECT != joyBeanLeft.SELECT) {
                    joyBeanLeft.SELECT = source.SELECT;
                }
            }
        }

        /**
         * Mirror of combineLeft: R_X and R_Y on motion events, and the right-side buttons and
         * R2AxisValue otherwise.
         */
        private void combineRight(InputEvent event, JoyStickBean source) {
            if (event == null || source == null) {
                return;
            }
            if (event instanceof MotionEvent) {
                if (source.R_X != joyBeanRight.R_X || source.R_Y != joyBeanRight.R_Y) {
                    joyBeanRight.R_X = source.R_X;
                    joyBeanRight.R_Y = source.R_Y;
                }
            } else {
                if (source.R1 != joyBeanRight.R1) {
                    joyBeanRight.R1 = source.R1;
                }
                if (source.R2 != joyBeanRight.R2) {
                    joyBeanRight.R2 = source.R2;
                }
                if (source.RS != joyBeanRight.RS) {
                    joyBeanRight.RS = source.RS;
                }
                if (!equalsObjects(source.R2AxisValue, joyBeanRight.R2AxisValue)) {
                    joyBeanRight.R2AxisValue = source.R2AxisValue;
                }
                if (source.X != joyBeanRight.X) {
                    joyBeanRight.X = source.X;
                }
                if (source.Y != joyBeanRight.Y) {
                    joyBeanRight.Y = source.Y;
                }
                if (source.A != joyBeanRight.A) {
                    joyBeanRight.A = source.A;
                }
                if (source.B != joyBeanRight.B) {
                    joyBeanRight.B = source.B;
                }
                if (source.START != joyBeanRight.START) {
                    joyBeanRight.START = source.START;
                }
            }
        }

        /**
         * Smallest player index among the present devices, or null for an empty group. Example:
         * left 4 and right 1 give 1; left 4 alone gives 4.
         */
        public Integer getIndex() {
            if (this.left == null && this.right == null) {
                return null;
            }

            JoyConDevice left = this.left;
            JoyConDevice right = this.right;

            if (left == null) {
                return right.getIndex();
            } else if (right == null) {
                return this.left.getIndex();
            } else {
                return Math.min(this.left.getIndex(), this.right.getIndex());
            }
        }

        @Override
        public String toString() {
            return "JoyConCombine{" +
                    "left=" + left +
                    ", right=" + right +
                    ", joyBeanLeft=" + joyBeanLeft +
                    ", joyBeanRight=" + joyBeanRight +
                    ", group=" + group +
                    '}';
        }

        private boolean equalsObjects(Object a, Object b) {
            return a == b || (a != null && a.equals(b));
        }
    }

    /**
     * Pairs an InputDevice with the player index given to addDevice; that index feeds
     * JoyConCombine.getIndex.
     */
    private static class JoyConDevice {
        private InputDevice device;
        private int index;

        public JoyConDevice(InputDevice device, int index) {
            this.device = device;
            this.index = index;
        }

        public InputDevice getDevice() {
            return device;
        }

        public void setDevice(InputDevice device) {
            this.device = device;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Returns -1 when no device is held, and the group lookups compare that value against
         * incoming device IDs.
         */
        public int getId() {
            return device != null ? device.getId() : -1;
        }

        @Override
        public String toString() {
            return "JoyConDevice{" +
                    "device=" + device +
                    ", index=" + index +
                    '}';
        }
    }
}
