/*
 * Loads, adapts, stores and saves on-screen virtual controller layouts, meaning gamepad and
 * keyboard control sets, from a JSON description, and turns each control entry into a view.
 * loadingLayoutFromJson parses the layout, groups keyboard entries into drawers and pulls out the
 * sensitivity toggle buttons. It then collects embedded Base64 pictures into an in-memory map,
 * which a single-thread executor writes to files, and applies any edits stored in
 * SharedPreferences for the package. saveLayout writes edits back under keys built from the
 * package name, the control set and an optional large-layout suffix. getCurrentConfigJson rebuilds
 * a flat JSON for export. Display state shared by all views lives in static fields, and layout
 * state is held by one lazily created shared instance.
 */
package com.privilin.hmcp.virtual;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;
import com.privilin.hmcp.virtual.views.HmBaseVirtualView;
import com.privilin.hmcp.virtual.views.HmVirtualBtn;
import com.privilin.hmcp.virtual.views.HmVirtualCheckBox;
import com.privilin.hmcp.virtual.views.HmVirtualDirection;
import com.privilin.hmcp.virtual.views.HmVirtualDrawer;
import com.privilin.hmcp.virtual.views.HmVirtualHandle;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Only get() is synchronized. The picture map is a ConcurrentHashMap because the executor thread
 * removes entries while other calls add and read them. The remaining lists and fields are changed
 * without locks.
 */
public class HmVirtualDeviceManager {
    /**
     * Computing the tag calls get(), so loading the class already creates the singleton.
     * getSimpleName() yields "HmVirtualDeviceManager", which also serves as the SharedPreferences
     * file name used by every read and write below.
     */
    public static final String TAG = HmVirtualDeviceManager.get().getClass().getSimpleName();

    private static HmVirtualDeviceManager mInstances;

    /**
     * Mouse input modes. The default template's mouse "mode" of 2 is MODE_MOUSE_SLIP.
     */
    public static final int MODE_MOUSE_NONE = 0;
    public static final int MODE_MOUSE_TOUCH = 1;
    public static final int MODE_MOUSE_SLIP = 2;


    /**
     * Control set selectors: TYPE_STICK (0) is the gamepad set and TYPE_KEYBOARD (1) the keyboard
     * set. Their numbers also become part of the SharedPreferences keys, e.g. "<package>_0" for
     * gamepad edits.
     */
    public static final int TYPE_KEYBOARD = 1;
    public static final int TYPE_STICK = 0;
    /**
     * Values of a control entry's keyType, which convertOneBean2View dispatches on. The two
     * negative values mark the sensitivity toggle buttons, which are moved into fnBtns and stored
     * apart from the other controls.
     */
    public static final int KEY_TYPE_ONE = 1;
    public static final int KEY_TYPE_GROUP = 2;
    public static final int KEY_TYPE_ROCKER_DIRECTION = 3;
    public static final int KEY_TYPE_ROCKER_L = 4;
    public static final int KEY_TYPE_ROCKER_R = 5;
    public static final int KEY_TYPE_ROCKER_WASD = 6;
    public static final int KEY_TYPE_ROCKER_UDLR = 7;
    public static final int KEY_TYPE_BTN_MOUSE_L = 8;
    public static final int KEY_TYPE_BTN_MOUSE_R = 9;
    public static final int KEY_TYPE_BTN_MOUSE_MID = 10;
    public static final int KEY_TYPE_BTN_MOUSE_WHEEL_UP = 11;
    public static final int KEY_TYPE_BTN_MOUSE_WHEEL_DOWN = 12;
    public static final int KEY_TYPE_BTN_DRAWER = 13;
    public static final int KEY_TYPE_BTN_SENSITIVITY_KEYBOARD = -1;
    public static final int KEY_TYPE_BTN_SENSITIVITY_XBOX = -2;


    public static final String FULL_KB_KEY_FOLD_UP = "FOLD_UP";
    public static final int FULL_KB_TYPE_OTHER = -123;

    /**
     * Set when the app fixes transparency itself. While it is true, reset() keeps transparency and
     * loadingLayoutFromJson ignores the layout's xbox_alpha. restoreSettingsState clears it.
     */
    public static boolean isAlphaSetByApp = false;
    public static boolean ableVibrator = true;


    /**
     * Static display state shared by every view. rawRootPoint holds the container size from
     * updateContainerWH, and transparency is kept in (0, 1] by setTransparency. reset() clears
     * editMode, and clears showRawKey unless the app set it (isShowRawKeySetByApp).
     */
    public static Point rawRootPoint   = new Point(0,0);
    public static float transparency = 1.0f;
    public static boolean editMode = false;
    public static boolean showAlignLine = false;
    public static boolean showRawKey = false;
    public static boolean isShowRawKeySetByApp = false;



    /**
     * Container size in pixels, zero until updateContainerWH runs. loadingLayoutFromJson treats a
     * zero in either value as not yet measured and fills both from the display metrics.
     */
    public static int containerWidth;
    public static int containerHeight;

    /**
     * Fallback layout used when the JSON given to loadingLayoutFromJson is null or empty. It has
     * no keyboard controls, a mouse mode of 2 and fifteen gamepad entries. Their kT field holds
     * KEY_TYPE values: 1 (KEY_TYPE_ONE) for the buttons, 3 for the DIRECTION entry, 4 for LR and 5
     * for RR.
     */
    private final String defTemplate = "{\"config\":{\"default_layout\":\"\",\"xbox_alpha\":1},\"keyboard\":[],\"mouse\":{\"btn_sensitivity\":1,\"mode\":2,\"sensitivity\":1},\"xbox\":[{\"kT\":1,\"ks\":[{\"c\":0,\"k\":\"LT\"}],\"n\":\"LT\",\"p\":{\"h\":144,\"w\":144,\"x\":0.062,\"y\":0.222},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":256,\"k\":\"LB\"}],\"n\":\"LB\",\"p\":{\"h\":144,\"w\":144,\"x\":0.062,\"y\":0.378},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":0,\"k\":\"RT\"}],\"n\":\"RT\",\"p\":{\"h\":144,\"w\":144,\"x\":0.863,\"y\":0.222},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":512,\"k\":\"RB\"}],\"n\":\"RB\",\"p\":{\"h\":144,\"w\":144,\"x\":0.863,\"y\":0.378},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":16,\"k\":\"START\"}],\"n\":\"START\",\"p\":{\"h\":96,\"w\":96,\"x\":0.509,\"y\":0.033},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":32,\"k\":\"SELECT\"}],\"n\":\"SELECT\",\"p\":{\"h\":96,\"w\":96,\"x\":0.441,\"y\":0.033},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":64,\"k\":\"LS\"}],\"n\":\"LS\",\"p\":{\"h\":120,\"w\":120,\"x\":0.01,\"y\":0.519},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":128,\"k\":\"RS\"}],\"n\":\"RS\",\"p\":{\"h\":120,\"w\":120,\"x\":0.927,\"y\":0.519},\"s\":1,\"sT\":2},{\"kT\":4,\"ks\":[{\"c\":0,\"k\":\"LR\"}],\"n\":\"LR\",\"p\":{\"h\":320,\"w\":320,\"x\":0.083,\"y\":0.611},\"s\":1,\"sT\":2},{\"kT\":3,\"ks\":[{\"c\":1,\"k\":\"UP\"},{\"c\":2,\"k\":\"DOWN\"},{\"c\":4,\"k\":\"LEFT\"},{\"c\":8,\"k\":\"RIGHT\"}],\"n\":\"DIRECTION\",\"p\":{\"h\":240,\"w\":240,\"x\":0.312,\"y\":0.722},\"s\":1,\"sT\":2},{\"kT\":5,\"ks\":[{\"c\":0,\"k\":\"RR\"}],\"n\":\"RR\",\"p\":{\"h\":240,\"w\":240,\"x\":0.562,\"y\":0.722},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":4096,\"k\":\"A\"}],\"n\":\"A\",\"p\":{\"h\":120,\"w\":120,\"x\":0.839,\"y\":0.833},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":8192,\"k\":\"B\"}],\"n\":\"B\",\"p\":{\"h\":120,\"w\":120,\"x\":0.896,\"y\":0.731},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":16384,\"k\":\"X\"}],\"n\":\"X\",\"p\":{\"h\":120,\"w\":120,\"x\":0.781,\"y\":0.731},\"s\":1,\"sT\":2},{\"kT\":1,\"ks\":[{\"c\":32768,\"k\":\"Y\"}],\"n\":\"Y\",\"p\":{\"h\":120,\"w\":120,\"x\":0.839,\"y\":0.63},\"s\":1,\"sT\":2}]}";

    private int currentVirtualType;
    /**
     * Per-package edited lists, read from SharedPreferences or set by saveLayout. When non-null
     * they take precedence over layoutBean's lists in getXboxLayout, getKeyboardLayout and both
     * export methods.
     */
    private List<HmVirtualViewBean> localXboxBeanList;
    private List<HmVirtualViewBean> localKeyBoardBeanList;
    /**
     * Config parsed from the stored "<package>_config" entry, or null when none exists. In that
     * case getSaveLayoutBean takes the drawer pictures from layoutBean's config instead.
     */
    private HmVirtualLayoutBean.ConfigDTO localConfig;

    /**
     * Pointer ids currently claimed by virtual controls; addPointID keeps each id at most once.
     */
    private List<Integer> pointIDList = new ArrayList<>();
    /**
     * Package whose layout is loaded. It prefixes every SharedPreferences key used here, and
     * reset() does not clear it.
     */
    private String packageName = "";

    /**
     * Told about saves and deletions of stored layouts. reset() clears it, so it has to be set
     * again after each loadingLayoutFromJson.
     */
    private OperateListener operateListener;


    /**
     * Parsed and processed layout of the current package. It is null before loading and also when
     * parsing fails.
     */
    private HmVirtualLayoutBean layoutBean;

    /**
     * Base scale as passed to setBaseScale. The BASE_SCALE constants below name its default and
     * bounds.
     */
    private float mBaseScale = BASE_SCALE_DEFAULT;
    private float scaleByApp = 1.0f;
    /**
     * Created lazily by getExecutor and used only to write pictures to files.
     */
    ThreadPoolExecutor mExecutor;
    /**
     * Chooses whether appendKey adds "_Large" to the layout keys.
     */
    private boolean mIsUsingLargeLayoutConfig;

    /**
     * BASE_SCALE_DEFAULT is also the value that restoreSettingsState puts back.
     */
    public static final float BASE_SCALE_MIN = 0.0f;
    public static final float BASE_SCALE_DEFAULT = 1.0f;
    public static final float BASE_SCALE_MAX = 3.0f;
    /**
     * Set when the app fixes the scale; inside this class only restoreSettingsState clears it.
     */
    public static  boolean isScaleSetByApp = false;



    public void setScaleByApp(float status){
        scaleByApp = status;
    }

    public float getScaleByApp(){
        return scaleByApp;
    }



    /**
     * Writes the size to both static fields and to rawRootPoint. rawRootPoint is replaced by a new
     * Point rather than changed, so code holding the old Point still sees the old size.
     */
    public void updateContainerWH(int width, int height) {
        rawRootPoint = new Point(width, height);
        containerWidth = width;
        containerHeight = height;
        LogUtils.d(TAG, "updateContainerWH;" + width + ";" + height+";" + containerWidth + ";" + containerHeight);
    }


    /**
     * Private so that get() is the only way to obtain an instance. A new instance starts from the
     * same cleared state as a fresh load.
     */
    private HmVirtualDeviceManager() {
        reset();
    }


    /**
     * Clears the per-layout state before each load. Values the app has taken over (transparency,
     * showRawKey) are kept. packageName, the picture map, the mode-checked flags, the executor and
     * the container size are not touched.
     */
    public void reset() {
        LogUtils.d(TAG, "reset()");
        localXboxBeanList = null;
        localKeyBoardBeanList = null;
        localConfig = null;
        pointIDList.clear();
        layoutBean = null;
        if(!isAlphaSetByApp){
            transparency = 1.0f;
        }
        editMode = false;
        if(!isShowRawKeySetByApp){
            showRawKey = false;
        }

        operateListener = null;
    }


    public void setListener(OperateListener listener) {
        this.operateListener = listener;
    }

    /**
     * contains() stops a repeated id from being added twice. Ids are compared with equals, so
     * Integer values outside the small cached range still match.
     */
    public void addPointID(Integer pointID) {
        try {
            if (!pointIDList.contains(pointID)) {
                pointIDList.add(pointID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void removePointID(Integer pointID) {
        try {
            // Passing an Integer selects List.remove(Object), which removes the id by value. An
            // int argument would have selected remove(int) and removed by index instead.
            if (pointIDList.contains(pointID)) {
                pointIDList.remove(pointID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getLayoutPackageName() {
        return packageName;
    }

    /**
     * True while an id recorded by addPointID has not yet been removed.
     */
    public boolean isUsePointID(Integer pointID) {
        return pointIDList.contains(pointID);
    }

    /**
     * Creates a new executor when none exists or the previous one was shut down, so callers get
     * one that accepts work.
     */
    private ThreadPoolExecutor getExecutor() {
        if (null == mExecutor || mExecutor.isShutdown()) {
            mExecutor = createExecutor();
        }
        return mExecutor;
    }

    /**
     * One worker thread with an unbounded queue, so picture writes run one at a time in submission
     * order. A task that is still rejected is logged and dropped.
     */
    private ThreadPoolExecutor createExecutor() {
        return new ThreadPoolExecutor(
                1,
                1,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        LogUtils.e(TAG, "HmVir pics ThreadPoolExecutor rejectedExecution");
                    }
                });
    }
    /**
     * Same as the four-argument form with refLocal true, so stored per-package edits are applied.
     */
    public HmVirtualLayoutBean loadingLayoutFromJson(String json, String packageName, Context context) {
        return this.loadingLayoutFromJson(json, packageName, context, true);
    }


    /**
     * Lazily creates the single shared instance. Being synchronized, two threads calling it for
     * the first time still get the same object.
     */
    public static synchronized HmVirtualDeviceManager get() {
        if (mInstances == null) {
            mInstances = new HmVirtualDeviceManager();
        }
        return mInstances;
    }


    /**
     * Parses json, or defTemplate when json is null or empty, into layoutBean and prepares it in a
     * fixed order. Drawers are grouped first, so the sensitivity buttons appended next can never
     * be grouped into a drawer. Pictures are collected after that, so the walk reaches controls
     * already moved into drawers. With refLocal, stored edits for packageName are loaded last. Any
     * exception is logged and the layoutBean reached so far is returned, which is null when
     * parsing itself fails.
     */
    public HmVirtualLayoutBean loadingLayoutFromJson(String json, String packageName, Context context, boolean refLocal) {
        LogUtils.d(TAG, "load json = " + json);
        // reset() also drops operateListener, so listeners must be attached after loading, not
        // before.
        reset();
        if (TextUtils.isEmpty(json)) {
            json = defTemplate;
        }
        this.packageName = packageName;
        // A zero width or height means the container has not been measured. The display size is
        // used until updateContainerWH supplies the real one.
        if (containerWidth == 0 || containerHeight == 0) {
            Point point = HmVirtualDeviceUtils.getDisplayMetrics(context);
            HmVirtualDeviceManager.get().updateContainerWH(point.x, point.y);
        }
        try {
            layoutBean = JSON.parseObject(json, HmVirtualLayoutBean.class);
            processDrawer(layoutBean);
            processFnBtns(layoutBean);
            processPics(context, layoutBean);
            // The layout's xbox_alpha becomes the transparency, clamped by setTransparency, unless
            // the app has set transparency itself.
            if(null != layoutBean.getConfig() && !isAlphaSetByApp){
                setTransparency(layoutBean.getConfig().getXbox_alpha());
            }
            if(refLocal){
               loadLocalBeanList(packageName, context);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "loadingLayoutFromJson error "+ Log.getStackTraceString(e));
        }
        return layoutBean;

    }

    /**
     * Bit flags holding the checked state of each sensitivity toggle: bit 0 for the gamepad set,
     * bit 1 for the keyboard set. reset() does not clear them, so the state carries over to the
     * next load.
     */
    private static final int KEYBOARD_MODE_MASK = 0x02;
    private static final int XBOX_MODE_MASK = 0x01;
    private int mModeIsCheckedFlags = 0;

    /**
     * Keeps only the first keyboard (-1) and the first gamepad (-2) sensitivity button of fnBtns.
     * Each gets its checked state from mModeIsCheckedFlags and is appended to the end of its
     * control list, which is created if absent. E.g. fnBtns [K1, X1, K2] puts K1 in the keyboard
     * list and X1 in the gamepad list, and leaves fnBtns as [K1, X1]. Entries of any other keyType
     * are dropped from fnBtns.
     */
    private void processFnBtns(HmVirtualLayoutBean data) {
        if (data == null) {
            LogUtils.d(TAG, "processFnBtns: data is null");
            return;
        }

        List<HmVirtualViewBean> fnBtns = data.getFnBtns();
        if (fnBtns == null || fnBtns.size() == 0) {
            LogUtils.d(TAG, "processFnBtns: fnBtns is empty");
            return;
        }

        HmVirtualViewBean firstKeyboardBtn = null;
        HmVirtualViewBean firstXboxBtn = null;

        // Find first occurrences of each type
        for (HmVirtualViewBean btn : fnBtns) {
            if (btn == null) {
                continue;
            }

            int keyType = btn.getKeyType();
            if (keyType == KEY_TYPE_BTN_SENSITIVITY_KEYBOARD && firstKeyboardBtn == null) {
                firstKeyboardBtn = btn;
            } else if (keyType == KEY_TYPE_BTN_SENSITIVITY_XBOX && firstXboxBtn == null) {
                firstXboxBtn = btn;
            }

            // Scanning stops once both kinds are found; later duplicates are neither appended nor
            // kept in fnBtns.
            if (firstKeyboardBtn != null && firstXboxBtn != null) {
                break;
            }
        }

        // Add keyboard button to keyboard list if exists
        if (firstKeyboardBtn != null) {
            List<HmVirtualViewBean> mKeyboard = data.getKeyboard();
            // A missing list is replaced by a new one here, which is why the list is set back on
            // data afterwards.
            mKeyboard = ensureListInitialized(mKeyboard);

            // Set checked state from saved flags and add to keyboard list
            firstKeyboardBtn.sensitivityFnBtnChecked = getKeyboardModeIsChecked();
            mKeyboard.add(firstKeyboardBtn);
            data.setKeyboard(mKeyboard);
        }

        // Add xbox button to xbox list if exists
        if (firstXboxBtn != null) {
            List<HmVirtualViewBean> mXbox = data.getXbox();
            mXbox = ensureListInitialized(mXbox);

            // Set checked state from saved flags and add to xbox list
            firstXboxBtn.sensitivityFnBtnChecked = getXboxModeIsChecked();
            mXbox.add(firstXboxBtn);
            data.setXbox(mXbox);
        }

        // Filter fnBtns list to only keep first occurrences of each type
        List<HmVirtualViewBean> filteredFnBtns = new ArrayList<>();
        if (firstKeyboardBtn != null) {
            filteredFnBtns.add(firstKeyboardBtn);
        }
        if (firstXboxBtn != null) {
            filteredFnBtns.add(firstXboxBtn);
        }

        // Update data with filtered list
        data.setFnBtns(filteredFnBtns);
    }

    /**
     * Helper method to ensure list is initialized
     */
    private List<HmVirtualViewBean> ensureListInitialized(List<HmVirtualViewBean> list) {
        return list == null ? new ArrayList<>() : list;
    }



    /**
     * Collects every picture of the layout into mPicsMap and then schedules the file write.
     * Without a context nothing is collected, so that layout keeps no pictures in memory.
     */
    private void processPics(Context context, HmVirtualLayoutBean data) {
        if (context == null || data == null) {
            return;
        }
        processPicsInConfig(data);

        List<HmVirtualViewBean> xboxList = data.getXbox();
        processVirList(xboxList);

        List<HmVirtualViewBean> keyboardList = data.getKeyboard();
        processVirList(keyboardList);

        // Runs after the config and both control lists are collected, so the write task starts
        // with the complete map.
        savePicsToLocalStorage(context);
    }


    /**
     * Stores the seven config pictures under the MD5 given with each, or under one computed from
     * the data when that MD5 is empty. The third argument appears only in the log.
     */
    private void processPicsInConfig(HmVirtualLayoutBean data) {
        HmVirtualLayoutBean.ConfigDTO config = data.getConfig();
        if(config != null){
            savePicsToMemory(config.getPic_common_bg_unselected_MD5(),config.getPic_common_bg_unselected(),"pic_common_bg_unselected");
            savePicsToMemory(config.getPic_common_bg_selected_MD5(),config.getPic_common_bg_selected(),"pic_common_bg_selected");
            savePicsToMemory(config.getPic_rocker_center_MD5(),config.getPic_rocker_center(),"pic_rocker_center");
            savePicsToMemory(config.getPic_rocker_direction_MD5(),config.getPic_rocker_direction(),"pic_rocker_direction");

            savePicsToMemory(config.getPic_common_drawer_icon_MD5(), config.getPic_common_drawer_icon(), "pic_common_drawer_icon");
            savePicsToMemory(config.getPic_common_drawer_bg_selected_MD5(), config.getPic_common_drawer_bg_selected(), "pic_common_drawer_bg_selected");
            savePicsToMemory(config.getPic_common_drawer_bg_unselected_MD5(), config.getPic_common_drawer_bg_unselected(), "pic_common_drawer_bg_unselected");

        }
    }


    /**
     * 将内存中的图片Base64数据异步写入应用私有目录 HmVirPicsCache 下
      */
    private void savePicsToLocalStorage(Context context) {
        // An empty map means there is nothing to write, so no task is queued.
        if(context == null || mPicsMap.size() == 0){
            LogUtils.e(TAG,"savePicsToLocalStorage ignored:PicsMap's size is "+mPicsMap.size());
            return;
        }
        // The task walks the live ConcurrentHashMap on the executor thread and removes entries as
        // it handles them. Its iteration is weakly consistent, so pictures added by a later load
        // while it runs may or may not be included.
        getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                BufferedWriter writer = null;
                File tempFile = null;
                try {
                    File personalCacheDir = null;
                    if (context == null) {
                        LogUtils.e(TAG, "savePicsToLocalStorage createPicsCacheDir failed:context is null ");
                        return;
                    } else {
                        // Files live under HmVirPicsCache in the app's private files directory,
                        // the same directory getBitmapFromLocal reads from.
                        personalCacheDir = new File(context.getFilesDir(), "HmVirPicsCache");
                        if (!personalCacheDir.exists()) {
                            boolean isCreated = personalCacheDir.mkdirs();
                            LogUtils.e(TAG, "savePicsToLocalStorage createPicsCacheDir " + (isCreated ? "succeed" : "failed"));
                        }
                    }
                    for (Map.Entry<String, String> entry : mPicsMap.entrySet()) {
                        String name = entry.getKey();
                        String value = entry.getValue();
                        // Entries with an empty key or value are skipped and stay in the map.
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                            continue;
                        }
                        File finalFile = new File(personalCacheDir, name);
                        // Both the target file and its .temp sibling must resolve inside the cache
                        // directory. A key whose path leaves the directory, such as "../x", is
                        // dropped from the map instead of being written.
                        if (!isInsideDir(personalCacheDir, finalFile)
                                || !isInsideDir(personalCacheDir, new File(personalCacheDir, name + ".temp"))) {
                            LogUtils.e(TAG, "savePicsToLocalStorage ignored:" + name + " is not a valid file name");
                            mPicsMap.remove(name);
                            continue;
                        }
                        // An existing file is left unchanged and only the memory copy is dropped;
                        // later reads for this key come from that file.
                        if (finalFile.exists()) {
                            LogUtils.e(TAG, "savePicsToLocalStorage ignored:" + name + " is existed");
                            mPicsMap.remove(name);
                            continue;
                        }
                        // Writing to a .temp file and then renaming it means the final name never
                        // holds a half-written picture. If the rename fails, the entry stays in
                        // memory, so getBitmapByBase64Data still finds it there.
                        tempFile = new File(personalCacheDir, name + ".temp");
                        writer = new BufferedWriter(new FileWriter(tempFile));
                        writer.write(value);
                        writer.flush();
                        writer.close();
                        if (tempFile.renameTo(finalFile)) {
                            LogUtils.d(TAG, "savePicsToLocalStorage save succeed " + name);
                            mPicsMap.remove(name);
                        } else {
                            LogUtils.e(TAG, "savePicsToLocalStorage save failed " + name);
                        }
                    }
                } catch (IOException e) {
                    LogUtils.e(TAG, "savePicsToLocalStorage Caught IOException:" + e.getMessage());
                } catch (Exception e) {
                    LogUtils.e(TAG, "savePicsToLocalStorage Caught Exception:" + e.getMessage());
                } finally {
                    // Runs on every exit. The writer refers to the last file handled, and closing
                    // an already closed BufferedWriter does nothing. A .temp file that still
                    // exists, because the rename failed or the write threw, is deleted here.
                    if (writer != null) {
                        try {
                            writer.close();
                            if (tempFile != null && tempFile.exists()) {
                                tempFile.delete();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * Adds each control's pictures to mPicsMap. The per-direction pictures are passed without an
     * MD5, so their keys are always computed from the data. Drawer entries are walked recursively,
     * which reaches the controls processDrawer moved into them.
     */
    private void processVirList(List<HmVirtualViewBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (HmVirtualViewBean data : list) {
            if (data == null) {
                continue;
            }
            savePicsToMemory(data.getPicSelectedMD5(), data.getPicSelected(), data.getName()+" pic_selected");
            savePicsToMemory(data.getPicUnselectedMD5(), data.getPicUnselected(), data.getName()+" pic_unselected");
            savePicsToMemory(data.getCrossPicRockerDirectionMD5(), data.getCrossPicRockerDirection(), data.getName()+" cross_pic_rocker_direction");

            savePicsToMemory(null, data.getPicUnselectedUp(), data.getName()+" pic_unselected_up");
            savePicsToMemory(null, data.getPicSelectedUp(), data.getName()+" pic_selected_up");
            savePicsToMemory(null, data.getPicUnselectedLeft(), data.getName()+" pic_unselected_left");
            savePicsToMemory(null, data.getPicSelectedLeft(), data.getName()+" pic_selected_left");
            savePicsToMemory(null, data.getPicUnselectedDown(), data.getName()+" pic_unselected_down");
            savePicsToMemory(null, data.getPicSelectedDown(), data.getName()+" pic_selected_down");
            savePicsToMemory(null, data.getPicUnselectedRight(), data.getName()+" pic_unselected_right");
            savePicsToMemory(null, data.getPicSelectedRight(), data.getName()+" pic_selected_right");

            savePicsToMemory(data.getPicCenterMD5(), data.getPicCenter(), data.getName()+" pic_center");
            if(data.getKeyType() == KEY_TYPE_BTN_DRAWER){
                if(data.getDrawerList() != null) {
                    processVirList(data.getDrawerList());
                }
            }
        }
    }

    /**
     * Decodes the picture stored under picName and scales it to width x height with filtering. It
     * tries memory first and the cache file second. Returns null for a null context, an empty
     * name, a missing picture or a decoding failure.
     */
    public Bitmap getBitmapByBase64Data(Context context,String picName,int width,int height) {
        boolean isFromLocal = false;
        Bitmap bitmap = null;
        try{
            if( context == null || TextUtils.isEmpty(picName)){
                LogUtils.e(TAG, "getBitmapByBase64Data failed:params is invalid" );
                return null;
            }
            String value = mPicsMap.get(picName);
            // Memory is checked first because savePicsToLocalStorage removes an entry once its
            // file is written; after that the same key is found only as a file.
            if(!TextUtils.isEmpty(value)){
                bitmap = HmVirtualDeviceUtils.base64ToBitmap(value);
            }else {
                isFromLocal = true;
                bitmap = HmVirtualDeviceManager.get().getBitmapFromLocal(picName, context);
            }
            if (bitmap != null ) {
                LogUtils.d(TAG,"getBitmapByBase64Data succeed and "+picName+" isFromLocal :"+isFromLocal);
                // createScaledBitmap throws for a width or height of zero or less. The catch then
                // leaves bitmap holding the unscaled picture, and that is what is returned.
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
        }catch (Exception e){
            LogUtils.e(TAG,"getBitmapByBase64Data failed:" +e.getMessage());
        }
        return bitmap;
    }


    /**
     * Same lookup as the scaled form, but the picture is returned at its decoded size, or null.
     */
    public Bitmap getBitmapByBase64Data(Context context,String picName) {
        Bitmap bitmap = null;
        try{
            if( context == null || TextUtils.isEmpty(picName)){
                LogUtils.e(TAG, "getBitmapByBase64Data failed:params is invalid" );
                return null;
            }
            String value = mPicsMap.get(picName);
            if(!TextUtils.isEmpty(value)){
                    bitmap = HmVirtualDeviceUtils.base64ToBitmap(value);
            }else {
                    bitmap = HmVirtualDeviceManager.get().getBitmapFromLocal(picName, context);
            }
        }catch (Exception e){
            LogUtils.e(TAG,"getBitmapByBase64Data failed:" +e.getMessage());
        }
        return bitmap;
    }


    /**
     * Reads the cache file named picName line by line and joins the lines without separators, so
     * line breaks inside the stored Base64 text are dropped before decoding. Returns null for an
     * empty name, a null context, a name resolving outside HmVirPicsCache, a missing or empty
     * file, or any read or decode error.
     */
    public Bitmap getBitmapFromLocal(String picName,Context context) {
        StringBuilder base64Data = new StringBuilder();
        Bitmap bitmap = null;
        try {
            if(TextUtils.isEmpty(picName)){
                LogUtils.e(TAG, "getBitmapFromLocal failed:name is empty");
                return null;
            }
            if(context == null){
                LogUtils.e(TAG, "getBitmapFromLocal failed:context is null");
                return null;
            }
            // Built from the same files directory and folder name as in the writer, so both
            // resolve to the same path.
            File picsCacheDir = new File(context.getFilesDir() + File.separator + "HmVirPicsCache");
            File targetFile = new File(picsCacheDir, picName);
            if (!isInsideDir(picsCacheDir, targetFile)) {
                LogUtils.e(TAG, "getBitmapFromLocal failed: "+picName + " is not a valid file name");
                return null;
            }
            if (!targetFile.exists()) {
                LogUtils.e(TAG, "getBitmapFromLocal failed: "+picName + " targetFile is not exists");
                return null;
            }
            // try-with-resources closes the reader even when reading throws.
            try (BufferedReader reader = new BufferedReader(new FileReader(targetFile))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    base64Data.append(line);
                }
            }
            if(TextUtils.isEmpty(base64Data)){
                LogUtils.e(TAG, "getBitmapFromLocal failed: "+picName + " base64Data is empty");
                return null;
            }
            bitmap = HmVirtualDeviceUtils.base64ToBitmap(base64Data.toString());
        } catch (Exception e) {
            LogUtils.e(TAG, "getBitmapFromLocal failed: "+picName + e.getMessage());
        }
        return bitmap;
    }



    /**
     * Compares canonical paths, which resolve ".." and symbolic links. A separator is appended to
     * the directory so that a sibling such as "HmVirPicsCacheX/a" does not pass the prefix test.
     * E.g. with the directory /files/HmVirPicsCache, the name "../other" resolves to /files/other
     * and fails.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Base64 picture data keyed by MD5 strings. It is filled during loading and emptied as the
     * executor writes files.
     */
    private Map<String, String> mPicsMap = new ConcurrentHashMap<>();
    /**
     * Stores base64 under md5, or under the MD5 computed from base64 when md5 is empty. Identical
     * data given without an MD5 lands under one key, so duplicates are held once. Empty data is
     * ignored, and a later put with the same key replaces the value.
     */
    public void savePicsToMemory(String md5, String base64, String name) {
        LogUtils.d(TAG, "savePicsToMemory : " + name + "  " + md5 + " " + base64);
        if (TextUtils.isEmpty(base64)) {
            return;
        }
        String resMd5 = TextUtils.isEmpty(md5) ? generateMD5ByData(base64) : md5;
        mPicsMap.put(resMd5, base64);
    }

    /**
     * Exposes the hex MD5 used for computed keys, so callers can work out the key of a picture
     * they already hold.
     */
    public String getMD5ByBase64Data(String data) {
        return generateMD5ByData(data);
    }

    /**
     * Hashes the UTF-8 bytes of data in slices of 8192 characters instead of encoding the whole
     * string at once. For Base64 text, which is ASCII, the slices' bytes join to the string's full
     * UTF-8 encoding, so the digest equals the MD5 of the whole string. E.g. 20000 characters are
     * fed as 8192, 8192 and 3616. Returns "" for null or empty input, or when MD5 is unavailable.
     */
    private String generateMD5ByData(String data) {
        if (data == null || data.length() == 0) {
            return "";
        }
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            final int bufferSize = 8 * 1024;
            for (int offset = 0; offset < data.length(); offset += bufferSize) {
                int length = Math.min(bufferSize, data.length() - offset);
                byte[] buf = data.substring(offset, offset + length).getBytes(StandardCharsets.UTF_8);
                md.update(buf);
            }
            final byte[] bytes = md.digest();
            return bytesToHexMd5(bytes);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e(TAG, "generateMD5ByData: MD5 not available", e);
        }
        return "";
    }

    /**
     * Writes each byte as two lower-case hex digits. b & 0xFF turns the signed byte -1 into 255
     * ("ff"), and a one-digit value such as 10 ("a") gets a leading zero ("0a"). A 16-byte MD5
     * digest yields 32 characters.
     */
    private static String bytesToHexMd5(byte[] bytes) {
        final StringBuilder hex = new StringBuilder(32);
        for (byte b : bytes) {
            int value = b & 0xFF;
            String hexStr = Integer.toHexString(value);
            if (hexStr.length() < 2) {
                hex.append('0');
            }
            hex.append(hexStr);
        }
        return hex.toString();
    }


    /**
     * Decides whether a direction control uses the per-direction picture set. The cross indicator
     * picture is required. After that it needs either selected and unselected pictures for all
     * four directions, or at least one complete direction plus the generic selected and unselected
     * pair. E.g. only the up pair plus the generic pair gives true; only the up pair without the
     * generic pair gives false.
     */
    private boolean isNewCloudDirectionStyle(HmVirtualViewBean bean) {
        if (bean == null) {
            LogUtils.d(TAG, "ROCKER_DIRECTION_TAG bean is null");
            return false;
        }
        final boolean indicatorOk = isDirectionPicConfigured(
                bean.getCrossPicRockerDirection(),
                bean.getCrossPicRockerDirectionUrl());
        if (!indicatorOk) {
            LogUtils.d(TAG, "ROCKER_DIRECTION_TAG indicatorOk is false");
            return false;
        }

        // Configuration slot validity helpers
        final boolean upOk = isDirectionPicConfigured(bean.getPicUnselectedUp(), bean.getPicUnselectedUpUrl())
                && isDirectionPicConfigured(bean.getPicSelectedUp(), bean.getPicSelectedUpUrl());
        final boolean leftOk = isDirectionPicConfigured(bean.getPicUnselectedLeft(), bean.getPicUnselectedLeftUrl())
                && isDirectionPicConfigured(bean.getPicSelectedLeft(), bean.getPicSelectedLeftUrl());
        final boolean downOk = isDirectionPicConfigured(bean.getPicUnselectedDown(), bean.getPicUnselectedDownUrl())
                && isDirectionPicConfigured(bean.getPicSelectedDown(), bean.getPicSelectedDownUrl());
        final boolean rightOk = isDirectionPicConfigured(bean.getPicUnselectedRight(), bean.getPicUnselectedRightUrl())
                && isDirectionPicConfigured(bean.getPicSelectedRight(), bean.getPicSelectedRightUrl());

        final boolean allFourOk = upOk && leftOk && downOk && rightOk;

        if (allFourOk) {
            LogUtils.d(TAG, "ROCKER_DIRECTION_TAG case all");
            return true;
        } else {
            final boolean anyFourOk = upOk || leftOk || downOk || rightOk;
            final boolean fallbackOk = isDirectionPicConfigured(bean.getPicSelected(), bean.getPicSelectedUrl())
                    && isDirectionPicConfigured(bean.getPicUnselected(), bean.getPicUnselectedUrl());
            LogUtils.d(TAG, "ROCKER_DIRECTION_TAG case single anyCrossConfigured=" + anyFourOk + " genericSelectedOk=" + fallbackOk);
            return anyFourOk && fallbackOk;
        }
    }

    /**
     * A slot counts as set when it has embedded data or a non-empty URL; the data is checked
     * first.
     */
    private boolean isDirectionPicConfigured(String base64, String url) {
        if (!TextUtils.isEmpty(base64)) {
            return true;
        }
        return !TextUtils.isEmpty(url);
    }

    /**
     * Checks the picture fields without loading anything. convertOneBean2View consults it only
     * after isNewCloudDirectionStyle has returned false.
     */
    private boolean isCloudDirectionStyle(HmVirtualViewBean bean) {
        if (bean == null) {
            return false;
        }

        // Picture MD5 validity
        String directionPicSelected = bean.getPicSelectedMD5();
        String directionPicUnselected = bean.getPicUnselectedMD5();
        String crossPicRockerDirectionMD5 = bean.getCrossPicRockerDirectionMD5();

        String directionPicSelectedUrl = bean.getPicSelectedUrl();
        String directionPicUnselectedUrl = bean.getPicUnselectedUrl();
        String crossPicRockerDirectionUrl = bean.getCrossPicRockerDirectionUrl();


        // Cloud direction style needs all three pictures, either as MD5 or as URL
        boolean isAllPicValid = false;
        boolean isAllPicURLValid = false;

        isAllPicValid = !TextUtils.isEmpty(directionPicSelected) && !TextUtils.isEmpty(directionPicUnselected) && !TextUtils.isEmpty(crossPicRockerDirectionMD5);
        isAllPicURLValid = !TextUtils.isEmpty(directionPicSelectedUrl) && !TextUtils.isEmpty(directionPicUnselectedUrl) && !TextUtils.isEmpty(crossPicRockerDirectionUrl);

        // The two forms are not mixed: selected and unselected MD5s with only the indicator given
        // as a URL return false.
        return isAllPicValid || isAllPicURLValid;
    }

    /**
     * Applies the edits stored for packageName. Gamepad edits are read from "<package>_0" and
     * keyboard edits from "<package>_1", each with the "_Large" suffix when enabled. Keyboard
     * edits are regrouped into drawers using the definitions in "<package>_config", which has no
     * suffix. A missing or empty entry leaves the local list null, so the template lists stay in
     * use.
     */
    private void loadLocalBeanList(String packageName, Context context) {
        //处理本地更改内容
       SharedPreferences sharedPreferences  = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // E.g. package "pkg" with the large layout enabled reads "pkg_0_Large".
        String localXboxJson = sharedPreferences.getString(packageName + "_" + TYPE_STICK + appendKey(), "");
        if (!TextUtils.isEmpty(localXboxJson)) {
            LogUtils.d(TAG, "loadLocalXbox=" + localXboxJson);
            localXboxBeanList = JSON.parseArray(localXboxJson, HmVirtualViewBean.class);
            // The stored sensitivity button is appended at the end of the list, as processFnBtns
            // does for the template.
            HmVirtualViewBean fnBtns = getFnBtnsFromLocal(context,HmVirtualDeviceManager.TYPE_STICK);
            if(fnBtns != null){
                localXboxBeanList.add(fnBtns);
            }
            // Only the gamepad list is passed to picsSupplement here; the keyboard list is not.
            supplementSources(localXboxBeanList, HmVirtualDeviceUtils.PicsSupplementType.XBOX);

        }

       String keyboardJson = sharedPreferences.getString(packageName + "_" + TYPE_KEYBOARD+appendKey(), "");
        if (!TextUtils.isEmpty(keyboardJson)) {
            HmVirtualLayoutBean keyBoardLayoutBean  = null;
            String localConfigJson = sharedPreferences.getString(packageName + "_config", "");
            LogUtils.d(TAG, "loadLocalKeyboard, config =" + localConfigJson);
            LogUtils.d(TAG, "loadLocalKeyboard=" + keyboardJson);
            if (!TextUtils.isEmpty(localConfigJson)) {
                keyBoardLayoutBean = JSON.parseObject(localConfigJson, HmVirtualLayoutBean.class);
                // localConfig is set only when a config entry exists; otherwise it stays null from
                // reset().
                localConfig = keyBoardLayoutBean.config;
            }
            List<HmVirtualViewBean> keyboardList = JSON.parseArray(keyboardJson, HmVirtualViewBean.class);
            // processSavedLayoutBean changes keyboardList in place, moving drawer children into
            // drawer entries appended at its end. That changed list becomes localKeyBoardBeanList.
            processSavedLayoutBean(keyBoardLayoutBean, keyboardList, TYPE_KEYBOARD);
            localKeyBoardBeanList  = keyboardList;
            HmVirtualViewBean fnBtns = getFnBtnsFromLocal(context,HmVirtualDeviceManager.TYPE_KEYBOARD);
            if(fnBtns != null){
                localKeyBoardBeanList.add(fnBtns);
            }
        }
    }
    /**
     * Keeps large-layout edits apart from normal ones. The config and sensitivity-button keys do
     * not use it.
     */
    private String appendKey(){
       return  mIsUsingLargeLayoutConfig? "_Large": "";
    }

    /**
     * Suffixes added after packageName for the stored sensitivity buttons of each set.
     */
    private final String SP_KEY_FNBTNS_XBOX = "_FnBtnsFromXbox";
    private final String SP_KEY_FNBTNS_KEYBOARD = "_FnBtnsFromKeyboard";
    /**
     * Returns the first stored button whose keyType matches the set: -2 for TYPE_STICK, -1 for
     * TYPE_KEYBOARD. Returns null when nothing is stored, nothing matches or the JSON fails to
     * parse.
     */
    private HmVirtualViewBean getFnBtnsFromLocal(Context context, int type) {
        if (context == null) {
            LogUtils.e(TAG, "getFnBtnsFromLocal: context is null");
            return null;
        }

        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            boolean isKeyboard = type == HmVirtualDeviceManager.TYPE_KEYBOARD;
            String key = packageName + (isKeyboard ? SP_KEY_FNBTNS_KEYBOARD : SP_KEY_FNBTNS_XBOX);
            String jsonString = sharedPreferences.getString(key, "");

            if (!TextUtils.isEmpty(jsonString)) {
                LogUtils.d(TAG, "getFnBtnsFromLocal: loading fnBtns json from key=" + key + ", json=" + jsonString);
                List<HmVirtualViewBean> fnBtnsList = JSON.parseArray(jsonString, HmVirtualViewBean.class);
                if (fnBtnsList != null && fnBtnsList.size() > 0) {
                    for (HmVirtualViewBean fnBtns : fnBtnsList) {
                        if (fnBtns == null) {
                            continue;
                        }
                        int keyType = fnBtns.getKeyType();
                        // Return first matching button based on type and keyType
                        if ((type == HmVirtualDeviceManager.TYPE_STICK && keyType == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_XBOX) ||
                            (type == HmVirtualDeviceManager.TYPE_KEYBOARD && keyType == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_KEYBOARD)) {
                            LogUtils.d(TAG, "getFnBtnsFromLocal: found " +
                                (type == HmVirtualDeviceManager.TYPE_STICK ? "xbox" : "keyboard") +
                                " sensitivity button");
                            return fnBtns;
                        }
                    }
                } else {
                    LogUtils.d(TAG, "getFnBtnsFromLocal: fnBtnsList is empty or null");
                }
            } else {
                LogUtils.d(TAG, "getFnBtnsFromLocal: no fnBtns data found in SharedPreferences for key=" + key);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getFnBtnsFromLocal error: " + e.getMessage());
        }
        return null;
    }

    /**
     * Passes each entry of the list to picsSupplement with the given set type; a null or empty
     * list does nothing.
     */
    private void supplementSources(List<HmVirtualViewBean> data,  HmVirtualDeviceUtils.PicsSupplementType type) {
        if (data == null || data.size() == 0) {
            return;
        }
        for (HmVirtualViewBean bean : data) {
            HmVirtualDeviceUtils.picsSupplement(bean,type);
        }
    }


    /**
     * Clamps to (0, 1]: zero or below becomes 0.01 and values above 1 become 1. E.g. -0.5 gives
     * 0.01, 0.6 stays 0.6, and 1.4 gives 1.
     */
    public void setTransparency(float value) {
        LogUtils.d(TAG, "updateTransparency  "+value);
        transparency = value;
        if (transparency <= 0) {
            transparency = 0.01F;
        } else if (transparency > 1) {
            transparency = 1;
        }
    }

    //虚拟控制按键调整之后保存

    public HmVirtualLayoutBean saveLayout(List<HmVirtualViewBean> editeList, int type, Context context, boolean isLoadedFromJson) {
        LogUtils.d(TAG, "saveLayout ;type=" + type);
        // Works on a copy of layoutBean, so the loaded layout keeps its own lists. result is what
        // gets returned and, with its lists cleared, what is stored as the config entry.
        HmVirtualLayoutBean result = layoutBean.copy();
        try {
            // Copies of the edited beans become the in-memory list for the set, so later changes
            // to the views' beans do not reach it. A copy() that returns null drops that entry.
            List<HmVirtualViewBean> saveList = new ArrayList<>();
            for (HmVirtualViewBean virBean : editeList) {
                HmVirtualViewBean newBean = virBean.copy();
                if (newBean != null) {
                    saveList.add(newBean);
                }
            }
            if (type == TYPE_KEYBOARD) {
                localKeyBoardBeanList = saveList;
                if (result != null) {
                    result.setKeyboard(saveList);
                }
            } else {
                localXboxBeanList = saveList;
                if (result != null) {
                    result.setXbox(saveList);
                }
            }

            // The listener receives the caller's original list, not the copies.
            if (operateListener != null) {
                operateListener.onSave(type, editeList);
            }

            // The keyboard list is flattened whenever it exists, even when the gamepad set is
            // being saved. As a result, the stored config's drawer definitions always follow the
            // current keyboard layout.
            HmVirtualLayoutBean saveVirtualKeyBoardBean = null;
            if (localKeyBoardBeanList != null) {
                saveVirtualKeyBoardBean = getSaveLayoutBean(localKeyBoardBeanList, HmVirtualDeviceManager.TYPE_KEYBOARD,isLoadedFromJson);
                if (saveVirtualKeyBoardBean != null) {
                    result.config = saveVirtualKeyBoardBean.config;
                }
            }

            // For the keyboard set, the stored list is the flattened one. Drawer children sit at
            // top level with their drawerId, and the drawers themselves go to config.drawerList,
            // which is the form loadLocalBeanList regroups.
            List<HmVirtualViewBean> saveProcessedList = saveList;
            if (type == TYPE_KEYBOARD ) {
                if (saveVirtualKeyBoardBean != null) {
                    saveProcessedList = saveVirtualKeyBoardBean.getKeyboard();
                }
            }
            List<HmVirtualViewBean> finalSaveList = new ArrayList<>();
            for (HmVirtualViewBean virBean : saveProcessedList) {
                HmVirtualViewBean newBean = virBean.copy();
                if (newBean != null) {
                    finalSaveList.add(newBean);
                }
            }
            // saveFnBtns removes the sensitivity buttons from finalSaveList before it is
            // serialised, so they are stored only under their own key.
            saveFnBtns(context,type,finalSaveList);
            String saveJson = JSONObject.toJSONString(finalSaveList);
            LogUtils.d(TAG, "save Json = " + saveJson);
            SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // E.g. package "pkg", type 1, without the large layout gives the key "pkg_1". apply()
            // commits in memory at once and writes to disk in the background.
            edit.putString(packageName + "_" + type + appendKey(), saveJson);
            edit.apply();
            // The lists are cleared before serialising, so the config entry holds only the
            // remaining fields, including the drawer definitions. The returned result therefore
            // has null lists as well.
            if (result != null) {
                result.setXbox(null);
                result.setKeyboard(null);
                String resultJson = JSONObject.toJSONString(result);
                LogUtils.d(TAG, "config save Json = " + resultJson);
                SharedPreferences configSharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
                SharedPreferences.Editor configEdit = configSharedPreferences.edit();
                configEdit.putString(packageName + "_config", resultJson);
                configEdit.apply();
            }
        } catch (Exception e) {
            // A failure after the copy is logged and result is still returned, with only the
            // earlier steps done.
            e.printStackTrace();
            LogUtils.e(TAG, "saveLayout error = " + e.getMessage());
        }
        return result;
    }

    /**
     * Collects sensitivity buttons (keyType -1 or -2) from the gamepad list first, then the
     * keyboard list, keeping one per keyType. Lists are walked from the end so that removing index
     * i does not shift entries not yet visited; as a result, the last matching entry in list order
     * is kept. With isDeleted, every matching entry is removed from its list. E.g. gamepad [A, S1,
     * B, S2], with both S of type -2, yields [S2] and leaves [A, B].
     */
    private List<HmVirtualViewBean> filterOutFnBtns(List<HmVirtualViewBean> mKeyboard, List<HmVirtualViewBean> mXbox, boolean isDeleted) {
        List<HmVirtualViewBean> fnBtnsMotified = new ArrayList<>();
        {
            // 处理 Xbox 列表
            if (mXbox != null) {
                for (int i = mXbox.size() - 1; i >= 0; i--) {
                    HmVirtualViewBean bean = mXbox.get(i);
                    if (bean != null &&
                            (bean.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_KEYBOARD ||
                                    bean.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_XBOX)) {
                        boolean shouldAdd = true;
                        for (HmVirtualViewBean existingBtn : fnBtnsMotified) {
                            if (existingBtn != null && existingBtn.getKeyType() == bean.getKeyType()) {
                                shouldAdd = false;
                                break;
                            }
                        }
                        if (shouldAdd) {
                            fnBtnsMotified.add(bean);
                        }
                        if(isDeleted){
                            mXbox.remove(i);
                        }
                    }
                }
            }

            // 处理 Keyboard 列表
            if (mKeyboard != null) {
                for (int i = mKeyboard.size() - 1; i >= 0; i--) {
                    HmVirtualViewBean bean = mKeyboard.get(i);
                    if (bean != null &&
                            (bean.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_KEYBOARD ||
                                    bean.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_BTN_SENSITIVITY_XBOX)) {
                        boolean shouldAdd = true;
                        for (HmVirtualViewBean existingBtn : fnBtnsMotified) {
                            if (existingBtn != null && existingBtn.getKeyType() == bean.getKeyType()) {
                                shouldAdd = false;
                                break;
                            }
                        }
                        if (shouldAdd) {
                            fnBtnsMotified.add(bean);
                        }
                        if(isDeleted){
                            mKeyboard.remove(i);
                        }
                    }
                }
            }
        }
        return fnBtnsMotified;
    }
    /**
     * Strips the sensitivity buttons out of mTemp and stores them as JSON under packageName plus
     * the suffix for type. When none are found nothing is written, so any previously stored value
     * stays.
     */
    private void saveFnBtns(Context context, int type,List<HmVirtualViewBean> mTemp) {
        boolean isKeyboard = type == HmVirtualDeviceManager.TYPE_KEYBOARD;
        List<HmVirtualViewBean> mKeyboard = null;
        List<HmVirtualViewBean>  mXbox = null;
        if(isKeyboard) {
            mKeyboard = mTemp;
        }else {
           mXbox = mTemp;
        }


        List<HmVirtualViewBean> fnBtnsMotified = filterOutFnBtns(mKeyboard,mXbox,true);
        LogUtils.e(TAG, "saveFnBtns start");
        if (fnBtnsMotified != null && fnBtnsMotified.size() > 0) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            String saveJson = JSONObject.toJSONString(fnBtnsMotified);
            String key = packageName + (isKeyboard ? SP_KEY_FNBTNS_KEYBOARD : SP_KEY_FNBTNS_XBOX);

            SharedPreferences configSharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor configEdit = configSharedPreferences.edit();
            configEdit.putString(key, saveJson);
            configEdit.apply();
            LogUtils.d(TAG, "saveFnBtns " + key + " Json = " + saveJson);
        }
    }


    /**
     * Builds an export JSON from a copy of layoutBean. Keyboard controls are flattened out of
     * drawers, taken from the local edits when present. Gamepad controls are copied from the local
     * edits when present. Sensitivity buttons are moved from both lists into fnBtns. Drawer
     * children keep their drawerId, so loading this JSON again lets processDrawer regroup them.
     * Returns "" when nothing is loaded.
     */
    public String getCurrentConfigJson() {
        if (layoutBean == null) {
            return "";
        }
        HmVirtualLayoutBean result = layoutBean.copy();
        if (localKeyBoardBeanList != null) {
            List<HmVirtualViewBean> mDataKeyboard = filterDrawerData(localKeyBoardBeanList);
            result.setKeyboard(mDataKeyboard);
            // In the local-edit case the config's drawer definitions lose their child lists, since
            // the children already appear flattened in the keyboard list.
            if(result.getConfig() !=null && result.getConfig().drawerList !=null){
                for (HmVirtualViewBean bean : result.getConfig().drawerList) {
                    bean.setDrawerList(null);
                }
            }
        } else {
            List<HmVirtualViewBean>  mDataKeyboard = filterDrawerData(result.getKeyboard());
            result.setKeyboard(mDataKeyboard);
        }
        if (localXboxBeanList != null) {
            List<HmVirtualViewBean> saveList = new ArrayList<>();
            for (HmVirtualViewBean virBean : localXboxBeanList) {
                HmVirtualViewBean newBean = virBean.copy();
                if (newBean != null) {
                    saveList.add(newBean);
                }
            }
            result.setXbox(saveList);
        }


        // fnBtns is replaced only when at least one button was found; otherwise the copied
        // layout's own fnBtns stays.
        List<HmVirtualViewBean> fnBtnsMotified = filterOutFnBtns(result.getKeyboard(),result.getXbox(),true);
        if (fnBtnsMotified != null && fnBtnsMotified.size() > 0) {
            result.setFnBtns(fnBtnsMotified);
        }
        String json = JsonUtil.toJsonString(result);
        return json;
    }

    /**
     * Same export as getCurrentConfigJson, but built in destinationLayoutBean, which is changed in
     * place and then serialised. layoutBean only has to be loaded here; its content is not read.
     */
    public String getCurConfigJson(HmVirtualLayoutBean destinationLayoutBean) {
        if (layoutBean == null || destinationLayoutBean == null) {
            LogUtils.d(TAG, "getCurConfigJson layoutBean is null =" + (layoutBean == null) + ",hmVirtualLayoutBean is null=" + (destinationLayoutBean == null));
            return "";
        }
        HmVirtualLayoutBean result = destinationLayoutBean;
        if (localKeyBoardBeanList != null) {
            List<HmVirtualViewBean> mDataKeyboard = filterDrawerData(localKeyBoardBeanList);
            result.setKeyboard(mDataKeyboard);
            if(result.getConfig() !=null && result.getConfig().drawerList !=null){
                for (HmVirtualViewBean bean : result.getConfig().drawerList) {
                    bean.setDrawerList(null);
                }
            }
        } else {
            List<HmVirtualViewBean>  mDataKeyboard = filterDrawerData(result.getKeyboard());
            result.setKeyboard(mDataKeyboard);
        }
        if (localXboxBeanList != null) {
            List<HmVirtualViewBean> saveList = new ArrayList<>();
            for (HmVirtualViewBean virBean : localXboxBeanList) {
                HmVirtualViewBean newBean = virBean.copy();
                if (newBean != null) {
                    saveList.add(newBean);
                }
            }
            result.setXbox(saveList);
        }


        List<HmVirtualViewBean> fnBtnsMotified = filterOutFnBtns(result.getKeyboard(),result.getXbox(),true);
        if (fnBtnsMotified != null && fnBtnsMotified.size() > 0) {
            result.setFnBtns(fnBtnsMotified);
        }
        String json = JsonUtil.toJsonString(result);
        return json;
    }



    /**
     * Forgets the gamepad edits. The in-memory list goes back to null, so getXboxLayout falls back
     * to the template. The stored layout and sensitivity-button entries are set to "", which
     * loadLocalBeanList and getFnBtnsFromLocal treat as absent. The listener is then told which
     * set was reset.
     */
    public void deleteLocalXboxLayout(Context context) {
        LogUtils.d(TAG, "deleteLocalXboxLayout");
        try {
            localXboxBeanList = null;
            SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(packageName + "_" + TYPE_STICK+appendKey(), "");
            edit.putString(packageName + SP_KEY_FNBTNS_XBOX,"");
            edit.apply();
            if (operateListener != null) {
                operateListener.onReset(TYPE_STICK);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "deleteLocalXboxLayout error = " + e.getMessage());
        }
    }

    /**
     * Keyboard counterpart of deleteLocalXboxLayout; the "<package>_config" entry holding the
     * drawer definitions is left in place.
     */
    public void deleteLocalKeyboardLayout(Context context) {
        LogUtils.d(TAG, "deleteLocalKeyboardLayout");
        try {
            localKeyBoardBeanList = null;
            SharedPreferences sharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(packageName + "_" + TYPE_KEYBOARD+appendKey(), "");

            edit.putString(packageName + SP_KEY_FNBTNS_KEYBOARD,"");
            edit.apply();
            if (operateListener != null) {
                operateListener.onReset(TYPE_KEYBOARD);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "deleteLocalKeyboardLayout error = " + Log.getStackTraceString(e));
        }
    }

    /**
     * Local edits take precedence over the parsed template. Returns null when neither exists.
     */
    public List<HmVirtualViewBean> getXboxLayout() {
        if (localXboxBeanList != null) {
            return localXboxBeanList;
        } else {
            return layoutBean == null ? null : layoutBean.getXbox();
        }
    }

    public List<HmVirtualViewBean> getKeyboardLayout() {
        if (localKeyBoardBeanList != null) {
            return localKeyBoardBeanList;
        } else {
            return layoutBean == null ? null : layoutBean.getKeyboard();
        }
    }

    /**
     * Config from the stored "<package>_config" entry, or null when none was stored.
     */
    public HmVirtualLayoutBean.ConfigDTO getLocalConfig() {
        return localConfig;
    }

    /**
     * True when edits for the set are held in memory, whether they were loaded from storage or set
     * by saveLayout.
     */
    public boolean hasLocalConfig(int type) {
        if (type == HmVirtualDeviceManager.TYPE_KEYBOARD) {
            return localKeyBoardBeanList != null;
        } else {
            return localXboxBeanList != null;
        }
    }

    /**
     * Builds one view per entry in list order, skipping entries whose keyType has no view.
     */
    public List<HmBaseVirtualView> convertVirBean2View(List<HmVirtualViewBean> data, Context context, HmVirtualViewListener listener, int type) {
        List<HmBaseVirtualView> result = new ArrayList<>();
        for (HmVirtualViewBean bean : data) {
            HmBaseVirtualView view = convertOneBean2View(bean,context,listener,type);
            if(view  != null) {
                result.add(view);
            }
        }
        return result;
    }

    /**
     * Picks the view class from keyType. For direction controls the checks run in order: the
     * per-direction picture style first, then the three-picture style, and otherwise a plain
     * handle. Key types without a case, e.g. 0, return null.
     */
    public HmBaseVirtualView convertOneBean2View(HmVirtualViewBean bean, Context context, HmVirtualViewListener listener, int type){
        HmBaseVirtualView view = null;
        switch (bean.getKeyType()){
            case KEY_TYPE_BTN_SENSITIVITY_KEYBOARD:
            case KEY_TYPE_BTN_SENSITIVITY_XBOX:{
                view = new HmVirtualCheckBox(bean,context,listener,type);
                break;
            }
            case KEY_TYPE_ONE:
            case KEY_TYPE_GROUP:
            case KEY_TYPE_BTN_MOUSE_L:
            case KEY_TYPE_BTN_MOUSE_WHEEL_UP:
            case KEY_TYPE_BTN_MOUSE_WHEEL_DOWN:
            case KEY_TYPE_BTN_MOUSE_R:
            case KEY_TYPE_BTN_MOUSE_MID:{
                view = new HmVirtualBtn(bean,context,listener,type);
                break;
            }
            case KEY_TYPE_ROCKER_DIRECTION:{
                if(isNewCloudDirectionStyle(bean)){
                    LogUtils.d(TAG,"ROCKER_DIRECTION_TAG isNewCloudDirectionStyle");
                    view = new HmVirtualDirection(bean,context,listener,type,true);
                }else if (isCloudDirectionStyle(bean)){
                    LogUtils.d(TAG,"ROCKER_DIRECTION_TAG isCloudDirectionStyle");
                    view = new HmVirtualDirection(bean,context,listener,type,false);
                }else {
                    LogUtils.d(TAG,"ROCKER_DIRECTION_TAG isDirectionStyle");
                    view = new HmVirtualHandle(bean,context,listener,type);
                }
                break;
            }

            case KEY_TYPE_ROCKER_L:
            case KEY_TYPE_ROCKER_R:
            case KEY_TYPE_ROCKER_WASD:
            case KEY_TYPE_ROCKER_UDLR:{
                view = new HmVirtualHandle(bean,context,listener,type);
                break;
            }
            case KEY_TYPE_BTN_DRAWER: {
                view = new HmVirtualDrawer(bean,context,listener,type);
                break;
            }
            default:{

                break;
            }
        }
        return view;
    }


    public HmVirtualLayoutBean getLayoutBean() {
        return layoutBean;
    }



    public void setBaseScale(float baseScale) {
        mBaseScale = baseScale;
    }

    public float getBaseScale() {
        return mBaseScale;
    }


    /**
     * Switches the layout keys to their "_Large" variants. It must be set before loading or saving
     * for both to use the same keys.
     */
    public void setIsUsingLargeLayoutConfig(boolean isUsingLargeLayoutConfig) {
        this.mIsUsingLargeLayoutConfig = isUsingLargeLayoutConfig;
    }

    /**
     * Returns the base scale to its default and hands transparency, showRawKey and scale back from
     * the app. The static values themselves stay until the next reset(), which then restores
     * transparency and showRawKey.
     */
    public void restoreSettingsState() {
        setBaseScale(BASE_SCALE_DEFAULT);
       isAlphaSetByApp = false;
       isShowRawKeySetByApp = false;
       isScaleSetByApp = false;
    }


    /**
     * onSave is called by saveLayout after the in-memory list is replaced and before storage is
     * written. onReset is called by the two delete methods.
     */
    public interface OperateListener {
        void onSave(int type, List<HmVirtualViewBean> data);

        void onReset(int type);
    }

    /**
     * 根据config中的drawerList与keyboard列表中的drawerId组装抽屉按键
     */
    private void processDrawer(HmVirtualLayoutBean data) {
        // Drawer entries of the config themselves become keyboard entries, so config.drawerList
        // and the keyboard list share those objects. E.g. drawers [D7] and keyboard [A(7), B,
        // C(7)] end as keyboard [B, D7{A, C}].
        if (data == null) {
            LogUtils.d(TAG, "processDrawer: data is null");
            return;
        }
        if (data.getConfig() == null){
            LogUtils.d(TAG, "processDrawer: config is null");
            return;
        }
        // The config-level border color is copied onto each drawer that receives controls.
        String drawerSelectedBorderColor = data.getConfig().drawerSelectedBorderColor;
        List<HmVirtualViewBean> drawerList = data.getConfig().getDrawerList();
        LogUtils.d(TAG, "processDrawer: drawerList size = " + (drawerList != null ? drawerList.size() : 0));
        if (drawerList == null || drawerList.isEmpty()) {
            LogUtils.d(TAG, "processDrawer: drawerList is empty or null");
            return;
        }
        List<HmVirtualViewBean> keyboardList = data.getKeyboard();
        LogUtils.d(TAG, "processDrawer: keyboardList size = " + (keyboardList != null ? keyboardList.size() : 0));
        if (keyboardList == null || keyboardList.isEmpty()) {
            LogUtils.d(TAG, "processDrawer: keyboardList is empty or null");
            return;
        }
        // Drawers that received at least one control; they are appended after the remaining
        // controls.
        List<HmVirtualViewBean>  dataList = new ArrayList<>();
        for (HmVirtualViewBean bean : drawerList) {
            if (bean == null) {
                continue;
            }

            // 1. 根据 drawerList 的 drawerId 匹配 keyboardList 中 drawerId 相同的元素
            Long drawerId = bean.getDrawerId();
            LogUtils.d(TAG, "processDrawer: processing drawer with id = " + drawerId);
            if (drawerId == null) {
                continue;
            }

            // 查找所有匹配的对象
            List<HmVirtualViewBean> matchedItems = new ArrayList<>();
            for (HmVirtualViewBean item : keyboardList) {
                // KEY_TYPE_ROCKER_WASD and KEY_TYPE_ROCKER_UDLR controls are never placed in a
                // drawer, even when their drawerId matches.
                if (item == null || item.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_ROCKER_WASD || item.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_ROCKER_UDLR) {
                    continue;
                }
                Long itemDrawerId = item.getDrawerId();
                if (itemDrawerId != null && drawerId.longValue() == itemDrawerId.longValue()) {
                    matchedItems.add(item);
                    LogUtils.d(TAG, "processDrawer: matched keyboard with drawerId = " + itemDrawerId);
                }
            }

            // A drawer with no matching control is skipped and does not appear in the keyboard
            // list.
            if (matchedItems.isEmpty()) {
                continue;
            }

            // 初始化或清空 drawerList
            if (bean.getDrawerList() == null) {
                bean.setDrawerList(new ArrayList<>());
            } else {
                bean.getDrawerList().clear();
            }
            bean.setDrawerSelectedBorderColor(drawerSelectedBorderColor);
            bean.getDrawerList().addAll(matchedItems);
            LogUtils.d(TAG, "processDrawer: added " + matchedItems.size() + " keyboards to drawer " + drawerId);
            // 2. 从 keyboardList 中移除已匹配的对象
            keyboardList.removeAll(matchedItems);
            LogUtils.d(TAG, "processDrawer: removed matched keyboards from keyboardList, remaining size = " + keyboardList.size());
            dataList.add(bean);
        }


        if(dataList.isEmpty()){
            LogUtils.d(TAG, "processDrawer: drawerList is empty after processing");
            return;
        }
        // 3. 将更新后的 drawerList 添加到 keyboardList
        keyboardList.addAll(dataList);
        LogUtils.d(TAG, "processDrawer: added drawerList to keyboardList, final keyboardList size = " + keyboardList.size());
    }
    /*将抽屉按键中的子按键展开为平级列表，并去掉抽屉按键本身*/
    public List<HmVirtualViewBean> filterDrawerData(List<HmVirtualViewBean> data){
        // A null or empty input is returned as it is, not copied.
        if (data == null||data.isEmpty()) {
            return data;
        }
        List<HmVirtualViewBean> mDrawerList = new ArrayList<>();
        List<HmVirtualViewBean> result = new ArrayList<>();
        // Every kept control is copied, so the result can be changed without touching the input.
        // Drawer children take the drawer's place in the order and keep their drawerId. E.g. [A,
        // D7{B, C}, E] becomes copies of [A, B, C, E].
        for (HmVirtualViewBean virBean : data) {
            if (virBean == null) {
                continue;
            }
            if (virBean.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_BTN_DRAWER) {
                mDrawerList.add(virBean);
                List<HmVirtualViewBean> drawerContainBetList = virBean.getDrawerList();
                if (drawerContainBetList != null && !drawerContainBetList.isEmpty()) {
                    for (HmVirtualViewBean bean : drawerContainBetList) {
                       HmVirtualViewBean newBean= bean.copy();
                       if(newBean != null){
                           result.add(newBean);
                       }
                    }
                }
            }else {
                HmVirtualViewBean newBean= virBean.copy();
                if(newBean != null){
                    result.add(newBean);
                }
            }
        }
        result.removeAll(mDrawerList);
        return result;
    }

    /**
     * Flattens a keyboard list for storage and returns null for TYPE_STICK. Otherwise it returns a
     * copy of layoutBean whose keyboard list holds copies of the non-drawer controls followed by
     * all drawer children. Its config.drawerList holds the drawers, stripped of children and
     * border color. Drawer pictures and border color come from localConfig if set, else from
     * layoutBean's config. E.g. [A, D7{B, C}] becomes keyboard [A, B, C] with config.drawerList
     * [D7].
     */
    private HmVirtualLayoutBean getSaveLayoutBean(List<HmVirtualViewBean> editeList, int type, boolean isLoadedFromJson) {
        if (type == HmVirtualDeviceManager.TYPE_STICK) {
            return null;
        }

        HmVirtualLayoutBean saveVirtualLayoutBean = layoutBean.copy();
        // An empty list returns the plain copy, with the template's config unchanged.
        if(editeList == null || editeList.isEmpty()){
            return saveVirtualLayoutBean;
        }
        // 复制一份 editeList，避免修改原始数据
        List<HmVirtualViewBean> copiedList = new ArrayList<>();
        for (HmVirtualViewBean item : editeList) {
            copiedList.add(item.copy());
        }

        List<HmVirtualViewBean> childDrawerList = new ArrayList<>();
        List<HmVirtualViewBean> drawerList = new ArrayList<>();
        for (HmVirtualViewBean drawer : copiedList) {
            if (drawer.getKeyType() != KEY_TYPE_BTN_DRAWER) {
                continue;
            }
            childDrawerList.addAll(drawer.getDrawerList());
            drawer.getDrawerList().clear();
            drawer.setDrawerList(null);
            drawer.setDrawerSelectedBorderColor(null);
            drawerList.add(drawer);

            // For a layout loaded from JSON, the drawer's scale and position are also written into
            // the matching drawer of the live layoutBean config. Later copies of layoutBean
            // therefore carry the edited placement.
            if (isLoadedFromJson && drawer.getDrawerId() != null && layoutBean != null &&
                layoutBean.getConfig() != null && layoutBean.getConfig().drawerList != null) {
                // 在 layoutBean.config.drawerList 中查找匹配的 drawer，更新其 scale 和 position
                for (HmVirtualViewBean refDrawer : layoutBean.getConfig().drawerList) {
                    if (refDrawer.getDrawerId() != null &&
                        drawer.getDrawerId().longValue() == refDrawer.getDrawerId().longValue()) {
                        refDrawer.setScale(drawer.getScale());
                        refDrawer.setPosition(drawer.getPosition());
                    }
                }
            }
        }

        // 从 copiedList 中移除原始的 drawerList
        copiedList.removeAll(drawerList);

        // 将抽屉中的子按键与其他按键放到同一层级的集合中，可参考 processDrawer()
        copiedList.addAll(childDrawerList);


        // A layout without config gets an empty one, so the drawer list has a place to be stored.
        if (saveVirtualLayoutBean.config == null) {
            saveVirtualLayoutBean.config = new HmVirtualLayoutBean.ConfigDTO();
        }
        // 将 drawerList 保存到 config 中
        saveVirtualLayoutBean.config.drawerList = drawerList;
        // 从 localConfig 中获取抽屉相关配置
        if (localConfig != null) {
            saveVirtualLayoutBean.config.pic_common_drawer_icon_MD5 = localConfig.pic_common_drawer_icon_MD5;
            saveVirtualLayoutBean.config.pic_common_drawer_icon_url = localConfig.pic_common_drawer_icon_url;
            saveVirtualLayoutBean.config.pic_common_drawer_bg_selected_MD5 = localConfig.pic_common_drawer_bg_selected_MD5;
            saveVirtualLayoutBean.config.pic_common_drawer_bg_selected_url = localConfig.pic_common_drawer_bg_selected_url;
            saveVirtualLayoutBean.config.pic_common_drawer_bg_unselected_MD5 = localConfig.pic_common_drawer_bg_unselected_MD5;
            saveVirtualLayoutBean.config.pic_common_drawer_bg_unselected_url = localConfig.pic_common_drawer_bg_unselected_url;
            saveVirtualLayoutBean.config.drawerSelectedBorderColor = localConfig.drawerSelectedBorderColor;

        } else if (getLayoutBean().config != null) {
            // 从 layoutBean 中获取抽屉相关配置
            saveVirtualLayoutBean.config.pic_common_drawer_icon_MD5 = getLayoutBean().config.pic_common_drawer_icon_MD5;
            saveVirtualLayoutBean.config.pic_common_drawer_icon_url = getLayoutBean().config.pic_common_drawer_icon_url;
            saveVirtualLayoutBean.config.pic_common_drawer_bg_selected_MD5 = getLayoutBean().config.pic_common_drawer_bg_selected_MD5;
            saveVirtualLayoutBean.config.pic_common_drawer_bg_selected_url = getLayoutBean().config.pic_common_drawer_bg_selected_url;
            saveVirtualLayoutBean.config.pic_common_drawer_bg_unselected_MD5 = getLayoutBean().config.pic_common_drawer_bg_unselected_MD5;
            saveVirtualLayoutBean.config.pic_common_drawer_bg_unselected_url = getLayoutBean().config.pic_common_drawer_bg_unselected_url;
            saveVirtualLayoutBean.config.drawerSelectedBorderColor = getLayoutBean().config.drawerSelectedBorderColor;
        }

        // 将处理后的 copiedList 保存到 saveVirtualLayoutBean
        if (type == TYPE_KEYBOARD ) {
            saveVirtualLayoutBean.setKeyboard(copiedList);
            return saveVirtualLayoutBean;
        }

        saveVirtualLayoutBean.setXbox(copiedList);
        return saveVirtualLayoutBean;
    }

    /**
     * Regroups a stored keyboard list in place, like processDrawer, using the drawer definitions
     * from the stored config. Each definition is copied, given the config's border color, filled
     * with its matching controls and appended. KEY_TYPE_ROCKER_WASD, KEY_TYPE_ROCKER_UDLR and
     * existing drawer entries are never grouped. The method returns nothing, so callers see the
     * outcome through keyboardList itself.
     */
    private void processSavedLayoutBean(HmVirtualLayoutBean keyBoardLayoutBean, List<HmVirtualViewBean>  keyboardList, int keyBoardType) {
        if (keyBoardLayoutBean == null) {
            keyBoardLayoutBean = new HmVirtualLayoutBean();
        }
        if (keyBoardLayoutBean.config == null) {
            keyBoardLayoutBean.config = new HmVirtualLayoutBean.ConfigDTO();
        }
        // A null or empty list leaves nothing to group.
        if (keyboardList == null || keyboardList.isEmpty()) {
            LogUtils.d(TAG, "processSavedLayoutBean: keyboardList is empty or null");
            return;
        }
        HmVirtualLayoutBean.ConfigDTO classicbaseConfig = keyBoardLayoutBean.config;
        List<HmVirtualViewBean> drawerListSource = classicbaseConfig.getDrawerList();
        // Without drawer definitions the list is set unchanged on the layout bean.
        if (drawerListSource == null || drawerListSource.isEmpty()) {
            if (keyBoardType == TYPE_KEYBOARD) {
                keyBoardLayoutBean.setKeyboard(keyboardList);
            } else {
                keyBoardLayoutBean.setXbox(keyboardList);
            }
            LogUtils.d(TAG, "processSavedLayoutBean: drawerList is empty or null");
            return;
        }
        List<HmVirtualViewBean> dataList = new ArrayList<>();
        for (HmVirtualViewBean beanSource : drawerListSource) {
            if (beanSource == null) {
                continue;
            }
            // 复制对象，避免修改原始数据
            HmVirtualViewBean bean = beanSource.copy();
            bean.setDrawerSelectedBorderColor(classicbaseConfig.drawerSelectedBorderColor);

            Long drawerId = bean.getDrawerId();
            LogUtils.d(TAG, "processSavedLayoutBean: processing drawer with id = " + drawerId);
            // A definition without a drawerId cannot match any control and is skipped.
            if (drawerId == null) {
                continue;
            }

            // 查找所有匹配的对象
            List<HmVirtualViewBean> matchedItems = new ArrayList<>();
            for (HmVirtualViewBean item : keyboardList) {
                if (item == null ||
                    item.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_ROCKER_WASD ||
                    item.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_ROCKER_UDLR ||
                    item.getKeyType() == HmVirtualDeviceManager.KEY_TYPE_BTN_DRAWER) {
                    continue;
                }
                Long itemDrawerId = item.getDrawerId();
                if (itemDrawerId != null && drawerId.longValue() == itemDrawerId.longValue()) {
                    matchedItems.add(item);
                    LogUtils.d(TAG, "processSavedLayoutBean: matched keyboard with drawerId = " + itemDrawerId);
                }
            }

            // A drawer without any matching control is not added.
            if (matchedItems.isEmpty()) {
                continue;
            }

            // 初始化或清空 drawerList
            if (bean.getDrawerList() == null) {
                bean.setDrawerList(new ArrayList<>());
            } else {
                bean.getDrawerList().clear();
                LogUtils.d(TAG, "processSavedLayoutBean: clear drawer list");
            }
            bean.getDrawerList().addAll(matchedItems);
            LogUtils.d(TAG, "processSavedLayoutBean: added " + matchedItems.size() + " keyboards to drawer " + drawerId);

            // 从 keyboardList 中移除已匹配的对象
            keyboardList.removeAll(matchedItems);
            LogUtils.d(TAG, "processSavedLayoutBean: removed matched keyboards from keyboardList, remaining size = " + keyboardList.size());
            dataList.add(bean);
        }

        if (dataList.isEmpty()) {
            LogUtils.d(TAG, "processSavedLayoutBean: drawerList is empty after processing");
            return;
        }

        // 将更新后的 drawerList 添加到 keyboardList
        keyboardList.addAll(dataList);
        keyBoardLayoutBean.setKeyboard(keyboardList);
        LogUtils.d(TAG, "processSavedLayoutBean: added drawerList to keyboardList, final keyboardList size = " + keyboardList.size());
    }

    /**
     * Reads bit 0 (XBOX_MODE_MASK), the checked state that processFnBtns gives the gamepad
     * sensitivity button.
     */
    public boolean getXboxModeIsChecked() {
        return (mModeIsCheckedFlags & XBOX_MODE_MASK)!= 0;
    }

    public boolean getKeyboardModeIsChecked() {
        return (mModeIsCheckedFlags & KEYBOARD_MODE_MASK)!= 0;
    }

    /**
     * Clears the bit, then sets it if checked, leaving the other bit alone. E.g. flags 3 with
     * false gives 3 & ~1 = 2.
     */
    public void setXboxModeIsChecked(boolean checked) {
        mModeIsCheckedFlags = (mModeIsCheckedFlags & ~XBOX_MODE_MASK) | (checked ? XBOX_MODE_MASK : 0);
    }

    /**
     * Same as the gamepad setter, for bit 1: flags 1 with true gives 1 | 2 = 3.
     */
    public void setKeyboardModeIsChecked(boolean checked) {
        mModeIsCheckedFlags = (mModeIsCheckedFlags & ~KEYBOARD_MODE_MASK) | (checked ? KEYBOARD_MODE_MASK : 0);
    }

    /**
     * Unchecks both sets, so the next load gives both sensitivity buttons an unchecked state.
     */
    public void resetModeIsCheckedFlags() {
        mModeIsCheckedFlags = 0;
    }



}
