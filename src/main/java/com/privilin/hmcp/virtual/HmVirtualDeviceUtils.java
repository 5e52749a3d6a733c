/*
 * Static helpers for the virtual gamepad and keyboard overlay. They size text from resource
 * dimensions, load and scale button images, pick pressed and released backgrounds, and do touch
 * geometry: hit tests, distance and angle. They also report the screen size in landscape order,
 * build the hard-coded full keyboard pages and choose between a normal and a large-screen layout
 * string from a config map. The HmVirtualDeviceManager singleton is the shared state: its
 * ableVibrator flag gates vibration, its layout bean supplies the picture MD5s copied by
 * picsSupplement, and the large-layout flag is set whenever a layout string is chosen.
 * picsSupplement leaves a bean untouched until the manager holds a layout bean, so that bean must
 * be loaded before images are supplemented.
 */
package com.privilin.hmcp.virtual;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;

import com.privilin.hmcp.R;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.DisplayUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.bean.HmVirFullKeyBoardInfoBean;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Only static members are declared here, so callers never need an instance; resources are always
 * read through ResourceManager's singleton rather than through a passed Context.
 */
public class HmVirtualDeviceUtils {
    public static final String PICS_CACHE_DIR = "HmVirPicsCache";
    /**
     * Starting value for the parsed reference ratio in usingLargeScreenConfig. Any value at or
     * below zero, including this one, means no usable ratio was configured.
     */
    private static final float INVALID_RATIO = -1;
    /**
     * Log tag shared by every log call in this class.
     */
    private static String TAG = HmVirtualDeviceUtils.class.getSimpleName();

    /**
     * Converts the small text dimension from pixels back to sp by dividing by scaledDensity. For
     * example, 36 px at scaledDensity 3 gives 12 sp. If reading resources throws for any reason,
     * it logs and falls back to 12.
     */
    public static float getTextSizeSp() {
        try {
            float px = ResourceManager.getInstance().getResources().getDimension(R.dimen.privilin_hmcp_text_size_small);
            float density = ResourceManager.getInstance().getResources().getDisplayMetrics().scaledDensity;
            return px / density;
        } catch (Exception e) {
            LogUtils.e(TAG, "getTextSizeSp error: " + e.getMessage());
        }
        return 12f;
    }

    /**
     * Same conversion as getTextSizeSp but for the normal text dimension, falling back to 14 sp
     * when the resource lookup throws.
     */
    public static float getTextSizeDefaultSp() {
        try {
            float px = ResourceManager.getInstance().getResources().getDimension(R.dimen.privilin_hmcp_text_size_normal);
            float density = ResourceManager.getInstance().getResources().getDisplayMetrics().scaledDensity;
            return px / density;
        } catch (Exception e) {
            LogUtils.e(TAG, "getTextSizeDefaultSp error: " + e.getMessage());
        }
        return 14f;
    }

    /**
     * @param resName  硬编码静态图的数据名称
     * @param resID    客户自定义的图片资源id
     * @param newWidth 要缩放的图片宽度
     * @param newHeight   要缩放的图片高度
     * @return bitmap
     */
    public static Bitmap getBitmap(Context ctx, String resName, int resID, int newWidth, int newHeight) {
        // Lookup order matters: the named base64 image held by the manager is tried first. The
        // resource id is used only when the name is empty or that lookup returned null. The result
        // can still be null when both paths fail.
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(resName)) {
            bitmap = HmVirtualDeviceManager.get().getBitmapByBase64Data(ctx, resName, newWidth, newHeight);
        }
        if (bitmap == null) {
            bitmap = getBitmapByImgID(ctx, resID, newWidth, newHeight);
        }
        return bitmap;
    }

    /**
     * Returns null for a null or empty string. Decoding uses NO_WRAP, so the data is expected
     * without line breaks. Malformed base64 makes Base64.decode throw IllegalArgumentException,
     * which reaches the caller. Bytes that are not an image make decodeByteArray return null.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (TextUtils.isEmpty(base64Data)) {
            return null;
        }
        byte[] bytes = Base64.decode(base64Data, Base64.NO_WRAP);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }

    /**
     * Decodes the resource at full size and then makes a filtered copy at the requested size. Any
     * exception is logged and turned into a null return, for example a zero or negative width or
     * an id that does not decode to a bitmap.
     */
    public static Bitmap getBitmapByImgID(Context ctx, int resID, int newWidth, int newHeight) {

        try {
            Bitmap bitmap = BitmapFactory.decodeResource(ResourceManager.getInstance().getResources(), resID);
            Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            return resizeBitmap;
        } catch (Exception e) {
            LogUtils.e(TAG, "create bitmap error:" + Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Renders the drawable onto a fresh ARGB_8888 bitmap with its bounds stretched to the full
     * size, so shape and vector drawables can be turned into bitmaps too. There is no try block
     * here, so a bad id or a non-positive size throws to the caller.
     */
    public static Bitmap getBitmapByDrawableID(Context ctx, int resID, int newWidth, int newHeight) {

        Drawable drawable = ResourceManager.getInstance().getResources().getDrawable(resID);
        Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, newWidth, newHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * @return 返回 new int[]{btnBgDownID, btnBgUpID};
     */
    public static int[] getBtnBgID(String name, int sourceType, int keyType) {
        if (keyType == 8) {
            return new int[]{R.mipmap.hm_vir_mouse_left_down, R.mipmap.hm_vir_mouse_left_up};
        } else if (keyType == 9) {
            return new int[]{R.mipmap.hm_vir_mouse_right_down, R.mipmap.hm_vir_mouse_right_up};
        } else if (keyType == 10) {
            return new int[]{R.mipmap.hm_vir_mouse_mid_down, R.mipmap.hm_vir_mouse_mid_up};
        } else if (keyType == 11) {
            return new int[]{R.mipmap.hm_vir_mouse_wheel_top_down, R.mipmap.hm_vir_mouse_wheel_top_up};
        } else if (keyType == 12) {
            return new int[]{R.mipmap.hm_vir_mouse_wheel_bottom_down, R.mipmap.hm_vir_mouse_wheel_bottom_up};
        } else if (keyType == 13) {
            return new int[]{R.mipmap.hm_vir_drawer_down, R.mipmap.hm_vir_drawer_up};
        } else if (sourceType == 1) {
            return new int[]{R.mipmap.hm_vir_circle_down, R.mipmap.hm_vir_circle_up};
        } else if ("START".equals(name)) {
            return new int[]{R.mipmap.hm_vir_xbox_start_down, R.mipmap.hm_vir_xbox_start_up};
        } else if ("SELECT".equals(name) || "BACK".equals(name)) {
            return new int[]{R.mipmap.hm_vir_xbox_select_down, R.mipmap.hm_vir_xbox_select_up};
        } else if ("LT".equals(name) || "L2".equals(name) || "RT".equals(name) || "R2".equals(name)) {
            return new int[]{R.mipmap.hm_vir_xbox_ltrt_down, R.mipmap.hm_vir_xbox_ltrt_up};
        } else if ("LB".equals(name) || "L1".equals(name) || "RB".equals(name) || "R1".equals(name)) {
            return new int[]{R.mipmap.hm_vir_xbox_lbrb_down, R.mipmap.hm_vir_xbox_lbrb_up};
        } else {
            return new int[]{R.mipmap.hm_vir_circle_down, R.mipmap.hm_vir_circle_up};
        }

    }

    /**
     * Fires a single 50 ms pulse at the device's default amplitude, but only while the manager's
     * ableVibrator flag is set. A missing vibrator service or hardware returns quietly, and any
     * exception from the service is swallowed.
     */
    public static void vibrator(Context ctx) {
        if (HmVirtualDeviceManager.ableVibrator) {
            try {
                Vibrator vib = (Vibrator) ctx.getSystemService(Service.VIBRATOR_SERVICE);
                if (vib == null) return;
                if (!vib.hasVibrator()) {
                    return;
                }
                VibrationEffect vibrationEffect = VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE);
                vib.vibrate(vibrationEffect);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * All four edges are inclusive, unlike Rect.contains, which excludes the right and bottom
     * edges. With rect (0,0,100,100), the point (100,100) counts as inside here.
     */
    public static boolean isInRect(float x, float y, Rect rect) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    /**
     * Plain Euclidean distance. Math.hypot squares its arguments, so the abs calls do not change
     * the result.
     */
    public static float getDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(Math.abs(x1 - x2), Math.abs(y1 - y2));
    }

    /**
     * Returns degrees measured counterclockwise from the positive x axis, with screen y flipped so
     * that up is positive. Each branch takes asin of the vertical offset over the distance (0 to
     * 90 degrees) and shifts it into its quadrant. With center (100,100): a press at (100,50)
     * gives 90, (50,100) gives 180 and (100,150) gives 270. A press at (150,100) falls into the
     * last branch and gives 360, not 0.
     */
    public static double getAngle(float pressX, float pressY, float centerX, float centerY) {
        // A press exactly on the center would divide by a zero distance below, so it is answered
        // with 0 up front.
        if (pressX == centerX && pressY == centerY) {
            return 0;
        }
        // The quadrant tests use >= and <= so that points on the axes land in one branch each:
        // straight up is first quadrant, straight left second, straight down fourth and straight
        // right fourth.
        if (pressX >= centerX && pressY < centerY) {
            //圆第一象限
            return Math.toDegrees(Math.asin((centerY - pressY) / getDistance(pressX, pressY, centerX, centerY)));
        } else if (pressX < centerX && pressY <= centerY) {
            //第二象限
            return 180 - Math.toDegrees(Math.asin((centerY - pressY) / getDistance(pressX, pressY, centerX, centerY)));
        } else if (pressX < centerX && pressY > centerY) {
            //第三象限
            return 180 + Math.toDegrees(Math.asin((pressY - centerY) / getDistance(pressX, pressY, centerX, centerY)));
        } else {
            //第四象限
            return 360 - Math.toDegrees(Math.asin((pressY - centerY) / getDistance(pressX, pressY, centerX, centerY)));
        }
    }

    /**
     * 从 Context 获取 Activity
     * <p>
     * 考虑 Context 被 ContextWrapper 层层包装的情况
     *
     * @param context 上下文
     * @return Context context为空，返回null
     * 由Application 或者Service获取的context，不含有activity，返回null
     * 其他情况，返回Activity实例
     */
    public static Activity getActivityFromContext(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Application and Service are ContextWrappers whose base is never an Activity, so they are
        // rejected before unwrapping.
        if (context instanceof Application || context instanceof Service) {
            return null;
        }
        // Walks the getBaseContext chain until an Activity appears. It stops with null at the
        // first context that is not a wrapper, or when a wrapper's base is null.
        Context c = context;
        while (c != null) {
            if (!(c instanceof ContextWrapper)) {
                return null;
            }
            c = ((ContextWrapper) c).getBaseContext();
            if (c instanceof Activity) {
                return (Activity) c;
            }
        }
        return null;
    }

    /**
     * Uses the real metrics, which include the system bar areas, and orders the result so x is
     * always the longer side and y the shorter, whatever the current orientation. A portrait
     * screen reporting 1080 by 2340 becomes Point(2340, 1080). A square screen goes through the
     * swap branch with the same values.
     */
    public static Point getDisplayMetrics(Context ctx) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE));
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        int ori = ResourceManager.getInstance().getResources().getConfiguration().orientation;
        if (metrics.widthPixels > metrics.heightPixels) {
            //横屏
            return new Point(metrics.widthPixels, metrics.heightPixels);
        } else {
            return new Point(metrics.heightPixels, metrics.widthPixels);
        }
    }

    /**
     * The cast truncates rather than rounds. For example, 10 dp at density 2.75 is 27.5 px, which
     * becomes 27.
     */
    public static int dp2px(int dp, Context ctx) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ResourceManager.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * The sp value is cut to an int before conversion, so 12.7 sp is converted as 12 sp.
     */
    public static float getAdaptiveTextSize(Context context, float textSizeSp) {
        LogUtils.i(TAG, "getAdaptiveTextSize  textSizeSp=" + textSizeSp);
        return DisplayUtil.sp2px(context, (int) textSizeSp);
    }

    public static Drawable createKeyboardKeyBackground(Context context) {
        // Corner radius and border width scale with the screen's short side relative to 1080 px.
        final float normalSizeHeight = 1080;
        Point p = getDisplayMetrics(context);
        int height = p.y;
        // For example, a short side of 720 gives a ratio of about 0.667 and a radius of about 5.33
        // px.
        float heightRatio = height / normalSizeHeight;
        LogUtils.i(TAG, "createKeyboardKeyBackground  heightRatio=" + heightRatio);

        float radius = 8f * heightRatio;
        // The cast truncates, so any short side below 1080 gives a border width of 0, and 1080 up
        // to 2159 gives 1.
        int borderWidth = (int) (1f * heightRatio);
        // Colors are ARGB ints; the first byte is alpha, so the normal and focus fills and the
        // border are translucent while the pressed fill is opaque.
        int borderColor = 0x33979797;
        int normalBgColor = 0x1AFFFFFF;
        int focusBgColor = 0x33FFFFFF;
        int downBgColor = 0xFF12CDDC;

        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setCornerRadius(radius);
        pressedDrawable.setColor(downBgColor);
        pressedDrawable.setStroke(borderWidth, borderColor);
        GradientDrawable hoveredDrawable = new GradientDrawable();
        hoveredDrawable.setShape(GradientDrawable.RECTANGLE);
        hoveredDrawable.setCornerRadius(radius);
        hoveredDrawable.setColor(focusBgColor);
        hoveredDrawable.setStroke(borderWidth, borderColor);
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setCornerRadius(radius);
        normalDrawable.setColor(normalBgColor);
        normalDrawable.setStroke(borderWidth, borderColor);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so order decides priority.
        // Pressed beats focused and hovered, which share one drawable. The empty state set added
        // last matches anything and must stay at the end.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, hoveredDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_hovered}, hoveredDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        return stateListDrawable;
    }

    /**
     * True only when the list has exactly two entries and one has code 91 and another code 32, in
     * either order. This is the shape of the Win+Space entry built in getFullKBWordList. Null
     * entries are skipped, so [91, null] gives false, and [91, 91] gives false because no space
     * code is seen.
     */
    public static boolean isX86WinSpaceInputSwitchCombo(HmVirFullKeyBoardInfoBean infoBean) {
        if (infoBean == null) {
            return false;
        }
        List<HmVirtualViewBean.KeysDTO> list = infoBean.getKeys();
        if (list == null || list.size() != 2) {
            return false;
        }
        boolean isWinKey = false;
        boolean isSpaceKey = false;
        for (HmVirtualViewBean.KeysDTO dto : list) {
            if (dto == null) {
                continue;
            }
            int code = dto.getCode();
            if (code == 91) {
                isWinKey = true;
            } else if (code == 32) {
                isSpaceKey = true;
            }
        }
        return isWinKey && isSpaceKey;
    }


    /**
     * Builds the letter page of the full keyboard as a flat list, row by row, each entry starting
     * with row and column numbers. Codes follow Windows virtual-key values: letters use their
     * uppercase ASCII codes, so "q" sends 81, and "," and "." send 188 and 190. Tab, Caps Lock,
     * Backspace, Return, Page Up and Page Down send 9, 20, 8, 13, 33 and 34.
     */
    public static List<HmVirFullKeyBoardInfoBean> getFullKBWordList() {
        List<HmVirFullKeyBoardInfoBean> list = new ArrayList<>();
        // 第一行
        list.add(new HmVirFullKeyBoardInfoBean(1, 1, "Esc", 27, true, getTextSizeSp()));
        // Digits send their ASCII codes, so "1" to "9" map to 49 to 57 and "0" to 48.
        list.add(new HmVirFullKeyBoardInfoBean(1, 2, "1", 49));
        list.add(new HmVirFullKeyBoardInfoBean(1, 3, "2", 50));
        list.add(new HmVirFullKeyBoardInfoBean(1, 4, "3", 51));
        list.add(new HmVirFullKeyBoardInfoBean(1, 5, "4", 52));
        list.add(new HmVirFullKeyBoardInfoBean(1, 6, "5", 53));
        list.add(new HmVirFullKeyBoardInfoBean(1, 7, "6", 54));
        list.add(new HmVirFullKeyBoardInfoBean(1, 8, "7", 55));
        list.add(new HmVirFullKeyBoardInfoBean(1, 9, "8", 56));
        list.add(new HmVirFullKeyBoardInfoBean(1, 10, "9", 57));
        list.add(new HmVirFullKeyBoardInfoBean(1, 11, "0", 48));
        // 第二行
        list.add(new HmVirFullKeyBoardInfoBean(2, 1, ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_tab), 9, true, getTextSizeSp()));
        list.add(new HmVirFullKeyBoardInfoBean(2, 2, "q", 81));
        list.add(new HmVirFullKeyBoardInfoBean(2, 3, "w", 87));
        list.add(new HmVirFullKeyBoardInfoBean(2, 4, "e", 69));
        list.add(new HmVirFullKeyBoardInfoBean(2, 5, "r", 82));
        list.add(new HmVirFullKeyBoardInfoBean(2, 6, "t", 84));
        list.add(new HmVirFullKeyBoardInfoBean(2, 7, "y", 89));
        list.add(new HmVirFullKeyBoardInfoBean(2, 8, "u", 85));
        list.add(new HmVirFullKeyBoardInfoBean(2, 9, "i", 73));
        list.add(new HmVirFullKeyBoardInfoBean(2, 10, "o", 79));
        list.add(new HmVirFullKeyBoardInfoBean(2, 11, "p", 80));
        // 第三行
        list.add(new HmVirFullKeyBoardInfoBean(3, 1, ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_caps_lock), 20, true, getTextSizeSp()));
        list.add(new HmVirFullKeyBoardInfoBean(3, 2, "a", 65));
        list.add(new HmVirFullKeyBoardInfoBean(3, 3, "s", 83));
        list.add(new HmVirFullKeyBoardInfoBean(3, 4, "d", 68));
        list.add(new HmVirFullKeyBoardInfoBean(3, 5, "f", 70));
        list.add(new HmVirFullKeyBoardInfoBean(3, 6, "g", 71));
        list.add(new HmVirFullKeyBoardInfoBean(3, 7, "h", 72));
        list.add(new HmVirFullKeyBoardInfoBean(3, 8, "j", 74));
        list.add(new HmVirFullKeyBoardInfoBean(3, 9, "k", 75));
        list.add(new HmVirFullKeyBoardInfoBean(3, 10, "l", 76));
        // Backspace uses the longer constructor with two extra integers and an image resource in
        // place of a text size.
        list.add(new HmVirFullKeyBoardInfoBean(3, 11, 1, 1, ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_backspace), 8, true, R.mipmap.hm_vir_kb_back));
        // 第四行
        List<HmVirtualViewBean.KeysDTO> keys = new ArrayList<>();
        // A multi-key entry carries its keys as a list rather than a single code.
        // isX86WinSpaceInputSwitchCombo recognises this exact pair, Win 91 plus Space 32.
        keys.add(new HmVirtualViewBean.KeysDTO("Win", 91));
        keys.add(new HmVirtualViewBean.KeysDTO("Space", 32));
        list.add(new HmVirFullKeyBoardInfoBean(4, 1, 1, 1, ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_win_space), keys, true, getTextSizeSp()));
        list.add(new HmVirFullKeyBoardInfoBean(4, 2, "z", 90));
        list.add(new HmVirFullKeyBoardInfoBean(4, 3, "x", 88));
        list.add(new HmVirFullKeyBoardInfoBean(4, 4, "c", 67));
        list.add(new HmVirFullKeyBoardInfoBean(4, 5, "v", 86));
        list.add(new HmVirFullKeyBoardInfoBean(4, 6, "b", 66));
        list.add(new HmVirFullKeyBoardInfoBean(4, 7, "n", 78));
        list.add(new HmVirFullKeyBoardInfoBean(4, 8, "m", 77));
        list.add(new HmVirFullKeyBoardInfoBean(4, 9, ",", 188));
        list.add(new HmVirFullKeyBoardInfoBean(4, 10, ".", 190));
        // Return sends 13 and is drawn with the enter image.
        list.add(new HmVirFullKeyBoardInfoBean(4, 11, 1, 1, ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_return), 13, true, R.mipmap.hm_vir_kb_enter));
        // 第五行
        list.add(new HmVirFullKeyBoardInfoBean(5, 1, 1, 1, ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_num_char), -123, true, R.mipmap.hm_vir_kb_switch, true, getTextSizeSp()));
        // The space bar carries 1 and 5 where single keys carry 1 and 1, and the next entry starts
        // at column 7. That fits it covering columns 2 to 6 of the row.
        list.add(new HmVirFullKeyBoardInfoBean(5, 2, 1, 5, ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_space), 32, true, R.mipmap.hm_vir_kb_space));
        // Shifted characters are sent as a SHIFT (16) key plus the unshifted key. Here "!" is
        // SHIFT plus "1" (49) and "@" is SHIFT plus "2" (50).
        List<HmVirtualViewBean.KeysDTO> keys1 = new ArrayList<>();
        keys1.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys1.add(new HmVirtualViewBean.KeysDTO("1", 49));
        list.add(new HmVirFullKeyBoardInfoBean(5, 7, 1, 1, "!", keys1));
        List<HmVirtualViewBean.KeysDTO> keys2 = new ArrayList<>();
        keys2.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys2.add(new HmVirtualViewBean.KeysDTO("2", 50));
        list.add(new HmVirFullKeyBoardInfoBean(5, 8, 1, 1, "@", keys2));
        list.add(new HmVirFullKeyBoardInfoBean(5, 9, ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_prior), 33, true, getTextSizeSp()));
        list.add(new HmVirFullKeyBoardInfoBean(5, 10, ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_next), 34, true, getTextSizeSp()));
        // -123 stands where a key code would go on the num/char switch, this fold-up entry and the
        // symbol page's back entry.
        list.add(new HmVirFullKeyBoardInfoBean(5, 11, 1, 1, "FOLD_UP", -123, true, R.mipmap.hm_vir_kb_fold_up));
        return list;
    }

    /**
     * Builds the symbol page the same way as the letter page. Row 1 has twelve columns and rows 2
     * to 4 have eleven. Each last-column entry (delete, return, back) carries 1 and 2 in its extra
     * integers. A shifted symbol is always a two-key list with SHIFT 16 first and its base key
     * second, in that order.
     */
    public static List<HmVirFullKeyBoardInfoBean> getFullKBSymbolList() {
        List<HmVirFullKeyBoardInfoBean> list = new ArrayList<>();
        // 第一行
        List<HmVirtualViewBean.KeysDTO> keys = new ArrayList<>();
        // "(" and ")" are SHIFT plus "9" and "0" on a US layout.
        keys.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys.add(new HmVirtualViewBean.KeysDTO("9", 57));
        list.add(new HmVirFullKeyBoardInfoBean(1, 1, 1, 1, "(", keys));
        List<HmVirtualViewBean.KeysDTO> keys1 = new ArrayList<>();
        keys1.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys1.add(new HmVirtualViewBean.KeysDTO("0", 48));
        list.add(new HmVirFullKeyBoardInfoBean(1, 2, 1, 1, ")", keys1));
        // Brackets send the Windows OEM codes 219 and 221, and braces below reuse them with SHIFT.
        list.add(new HmVirFullKeyBoardInfoBean(1, 3, "[", 219));
        list.add(new HmVirFullKeyBoardInfoBean(1, 4, "]", 221));
        List<HmVirtualViewBean.KeysDTO> keys2 = new ArrayList<>();
        keys2.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys2.add(new HmVirtualViewBean.KeysDTO("[", 219));
        list.add(new HmVirFullKeyBoardInfoBean(1, 5, 1, 1, "{", keys2));
        List<HmVirtualViewBean.KeysDTO> keys3 = new ArrayList<>();
        keys3.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys3.add(new HmVirtualViewBean.KeysDTO("]", 221));
        list.add(new HmVirFullKeyBoardInfoBean(1, 6, 1, 1, "}", keys3));
        List<HmVirtualViewBean.KeysDTO> keys4 = new ArrayList<>();
        keys4.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys4.add(new HmVirtualViewBean.KeysDTO("2", 50));
        list.add(new HmVirFullKeyBoardInfoBean(1, 7, 1, 1, "@", keys4));
        list.add(new HmVirFullKeyBoardInfoBean(1, 8, "1", 49));
        list.add(new HmVirFullKeyBoardInfoBean(1, 9, "2", 50));
        list.add(new HmVirFullKeyBoardInfoBean(1, 10, "3", 51));
        list.add(new HmVirFullKeyBoardInfoBean(1, 11, ",", 188));
        list.add(new HmVirFullKeyBoardInfoBean(1, 12, ".", 190));
        // 第二行
        List<HmVirtualViewBean.KeysDTO> keys5 = new ArrayList<>();
        // Each symbol on this row pairs SHIFT with its US-layout base key, for example "*" with
        // "8" (56) and "_" with "-" (189).
        keys5.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys5.add(new HmVirtualViewBean.KeysDTO("8", 56));
        list.add(new HmVirFullKeyBoardInfoBean(2, 1, 1, 1, "*", keys5));
        List<HmVirtualViewBean.KeysDTO> keys6 = new ArrayList<>();
        keys6.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys6.add(new HmVirtualViewBean.KeysDTO("3", 51));
        list.add(new HmVirFullKeyBoardInfoBean(2, 2, 1, 1, "#", keys6));
        List<HmVirtualViewBean.KeysDTO> keys7 = new ArrayList<>();
        keys7.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys7.add(new HmVirtualViewBean.KeysDTO("5", 53));
        list.add(new HmVirFullKeyBoardInfoBean(2, 3, 1, 1, "%", keys7));
        List<HmVirtualViewBean.KeysDTO> keys8 = new ArrayList<>();
        keys8.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys8.add(new HmVirtualViewBean.KeysDTO("4", 52));
        list.add(new HmVirFullKeyBoardInfoBean(2, 4, 1, 1, "$", keys8));
        List<HmVirtualViewBean.KeysDTO> keys9 = new ArrayList<>();
        keys9.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys9.add(new HmVirtualViewBean.KeysDTO("7", 55));
        list.add(new HmVirFullKeyBoardInfoBean(2, 5, 1, 1, "&", keys9));
        List<HmVirtualViewBean.KeysDTO> keys10 = new ArrayList<>();
        keys10.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys10.add(new HmVirtualViewBean.KeysDTO("-", 189));
        list.add(new HmVirFullKeyBoardInfoBean(2, 6, 1, 1, "_", keys10));
        List<HmVirtualViewBean.KeysDTO> keys11 = new ArrayList<>();
        keys11.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys11.add(new HmVirtualViewBean.KeysDTO("6", 54));
        list.add(new HmVirFullKeyBoardInfoBean(2, 7, 1, 1, "^", keys11));
        list.add(new HmVirFullKeyBoardInfoBean(2, 8, "4", 52));
        list.add(new HmVirFullKeyBoardInfoBean(2, 9, "5", 53));
        list.add(new HmVirFullKeyBoardInfoBean(2, 10, "6", 54));
        // Delete sends 8, the same code as Backspace on the letter page.
        list.add(new HmVirFullKeyBoardInfoBean(2, 11, 1, 2, ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_delete), 8, true, getTextSizeSp()));
        // 第三行
        list.add(new HmVirFullKeyBoardInfoBean(3, 1, "/", 191));
        // The backslash needs an escape in Java source; it sends 220, and "|" below is SHIFT plus
        // that key.
        list.add(new HmVirFullKeyBoardInfoBean(3, 2, "\\", 220));
        List<HmVirtualViewBean.KeysDTO> keys12 = new ArrayList<>();
        keys12.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys12.add(new HmVirtualViewBean.KeysDTO("\\", 220));
        list.add(new HmVirFullKeyBoardInfoBean(3, 3, 1, 1, "|", keys12));
        list.add(new HmVirFullKeyBoardInfoBean(3, 4, "'", 222));
        List<HmVirtualViewBean.KeysDTO> keys13 = new ArrayList<>();
        keys13.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys13.add(new HmVirtualViewBean.KeysDTO("'", 222));
        list.add(new HmVirFullKeyBoardInfoBean(3, 5, 1, 1, "\"", keys13));
        list.add(new HmVirFullKeyBoardInfoBean(3, 6, "`", 192));
        List<HmVirtualViewBean.KeysDTO> keys14 = new ArrayList<>();
        keys14.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys14.add(new HmVirtualViewBean.KeysDTO("`", 192));
        list.add(new HmVirFullKeyBoardInfoBean(3, 7, 1, 1, "~", keys14));
        list.add(new HmVirFullKeyBoardInfoBean(3, 8, "7", 55));
        list.add(new HmVirFullKeyBoardInfoBean(3, 9, "8", 56));
        list.add(new HmVirFullKeyBoardInfoBean(3, 10, "9", 57));
        list.add(new HmVirFullKeyBoardInfoBean(3, 11, 1, 2, ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_return), 13, true, R.mipmap.hm_vir_kb_enter, true, getTextSizeSp()));
        // 第四行
        List<HmVirtualViewBean.KeysDTO> keys15 = new ArrayList<>();
        // ":" is SHIFT plus ";" (186) and "+" is SHIFT plus "=" (187). The unshifted ";", "-" and
        // "=" also appear on this row as plain keys.
        keys15.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys15.add(new HmVirtualViewBean.KeysDTO(";", 186));
        list.add(new HmVirFullKeyBoardInfoBean(4, 1, 1, 1, ":", keys15));
        list.add(new HmVirFullKeyBoardInfoBean(4, 2, ";", 186));
        List<HmVirtualViewBean.KeysDTO> keys16 = new ArrayList<>();
        keys16.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys16.add(new HmVirtualViewBean.KeysDTO("=", 187));
        list.add(new HmVirFullKeyBoardInfoBean(4, 3, 1, 1, "+", keys16));
        list.add(new HmVirFullKeyBoardInfoBean(4, 4, "-", 189));
        list.add(new HmVirFullKeyBoardInfoBean(4, 5, "=", 187));
        List<HmVirtualViewBean.KeysDTO> keys17 = new ArrayList<>();
        keys17.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys17.add(new HmVirtualViewBean.KeysDTO(",", 188));
        list.add(new HmVirFullKeyBoardInfoBean(4, 6, 1, 1, "<", keys17));
        List<HmVirtualViewBean.KeysDTO> keys18 = new ArrayList<>();
        keys18.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys18.add(new HmVirtualViewBean.KeysDTO(".", 190));
        list.add(new HmVirFullKeyBoardInfoBean(4, 7, 1, 1, ">", keys18));
        List<HmVirtualViewBean.KeysDTO> keys19 = new ArrayList<>();
        keys19.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys19.add(new HmVirtualViewBean.KeysDTO("/", 191));
        list.add(new HmVirFullKeyBoardInfoBean(4, 8, 1, 1, "?", keys19));
        List<HmVirtualViewBean.KeysDTO> keys20 = new ArrayList<>();
        keys20.add(new HmVirtualViewBean.KeysDTO("SHIFT", 16));
        keys20.add(new HmVirtualViewBean.KeysDTO("1", 49));
        list.add(new HmVirFullKeyBoardInfoBean(4, 9, 1, 1, "!", keys20));
        list.add(new HmVirFullKeyBoardInfoBean(4, 10, "0", 48));
        // -123 again marks a non-key entry, here the back entry of the symbol page.
        list.add(new HmVirFullKeyBoardInfoBean(4, 11, 1, 2, ResourceManager.getString(R.string.privilin_hmcp_full_keyboard_back), -123, true, getTextSizeSp()));
        return list;
    }

    /**
     * Rounds to three decimals by formatting and reparsing. Locale.US forces "." as the decimal
     * separator, which Float.parseFloat needs; a comma locale would make the parse fail. For
     * example, 1.23456 formats to "1.235" and comes back as the nearest float to 1.235. If
     * anything throws, the input is returned unchanged.
     */
    public static float getDecimalAfterThereSize(float f) {
        try {
            String s = String.format(Locale.US, "%.3f", f);

            return Float.parseFloat(s);
        } catch (Exception e) {
            e.printStackTrace();
            return f;
        }
    }

    /**
     * Decides whether the large-screen layout applies by comparing the screen's long-to-short side
     * ratio with the configured reference ratio, a float parsed from a string. A missing map,
     * missing key, empty value or unparsable value leaves the ratio at -1 and gives false.
     */
    public static boolean usingLargeScreenConfig(HashMap<String, String> x86Config, Context context) {
        float ratio = INVALID_RATIO;
        if (x86Config != null && !x86Config.isEmpty()) {
            String ratioKey = "x86_key_map_reference_aspect_ratio";
            String ratioStr = x86Config.get(ratioKey);

            if (!TextUtils.isEmpty(ratioStr)) {
                try {
                    ratio = Float.parseFloat(ratioStr);
                } catch (Exception e) {
                    LogUtils.e(TAG, "usingLargeScreenConfig exception: " + e.getMessage());
                }
            }
        }
        LogUtils.i(TAG, "usingLargeScreenConfig: ratio is" + ratio);
        // Because getDisplayMetrics puts the longer side in x, the screen ratio is never below 1.
        // A configured ratio between 0 and 1 therefore never yields true.
        if (ratio <= 0) {
            LogUtils.i(TAG, "usingLargeScreenConfig is false");
            return false;
        }

        if (context == null) {
            LogUtils.e(TAG, "usingLargeScreenConfig failed:context is null");
            return false;
        }
        Point p = getDisplayMetrics(context);
        int width = p.x;
        int height = p.y;
        LogUtils.i(TAG, "usingLargeScreenConfig: width is " + width + "，height is " + height);
        if (width == 0 || height == 0) {
            LogUtils.i(TAG, "usingLargeScreenConfig is false");
            return false;
        }
        // For example, a reference of 1.5 with a 2048 by 1536 screen gives 1.333, which is at or
        // below 1.5, so the result is true. A 2340 by 1080 phone gives about 2.167 and is false.
        double screenRatio = width * 1.0 / height;
        LogUtils.i(TAG, "usingLargeScreenConfig screen ratio is " + screenRatio);
        boolean result = screenRatio <= ratio;
        if (result) {
            LogUtils.i(TAG, "usingLargeScreenConfig is true");
        } else {
            LogUtils.i(TAG, "usingLargeScreenConfig is false");
        }
        return result;
    }

    /**
     * Returns the large-screen layout string only when usingLargeScreenConfig is true and that
     * string is non-empty. Otherwise it returns the normal string, which may itself be null. Every
     * call with a non-empty map also records the choice through dealUsingLargeLayoutConfig. A null
     * or empty map returns null before anything is recorded.
     */
    public static String getX86VirtualLayoutConfigStr(HashMap<String, String> x86Config, Context context) {
        if (x86Config == null || x86Config.isEmpty()) {
            return null;
        }
        String normalKey = "x86_key_map_content";
        String largeKey = "x86_key_map_content_large_screen";
        String normalStr = x86Config.get(normalKey);
        String largeStr = x86Config.get(largeKey);
        boolean usingLargeScreen = usingLargeScreenConfig(x86Config, context);
        String result = normalStr;
        if (usingLargeScreen && !TextUtils.isEmpty(largeStr)) {
            LogUtils.i(TAG, "getX86VirtualLayoutConfigStr usingLargeScreen");
            dealUsingLargeLayoutConfig(true);
            result = largeStr;
        } else {
            LogUtils.i(TAG, "getX86VirtualLayoutConfigStr usingSmallScreen");
            dealUsingLargeLayoutConfig(false);
        }
        LogUtils.i(TAG, "getX86VirtualLayoutConfigStr result: " + result);
        return result;
    }

    /**
     * Stores the choice on the manager, where later code can read it. It also reports a Countly
     * event with a label that names the chosen variant.
     */
    public static void dealUsingLargeLayoutConfig(boolean usingLarge) {
        HmVirtualDeviceManager.get().setIsUsingLargeLayoutConfig(usingLarge);
        CountlyUtil.recordEvent("13279", usingLarge ? "virtualkey_large" : "virtualkey_small");
    }

    /**
     * Copies picture MD5s and related display fields into the bean from the matching entry of the
     * manager's current layout bean. The key type picks the source: -2 and 3 to 5 search the xbox
     * list, -1 and 6 to 13 the keyboard list, both by key type alone. Types 1 and 2 match on the
     * key list too, comparing names only for XBOX and names plus codes for KEYBOARD. Any other key
     * type, a null type or a missing layout bean leaves the bean unchanged.
     */
    public static void picsSupplement(HmVirtualViewBean bean, PicsSupplementType type) {
        if (bean == null) {
            return;
        }
        HmVirtualLayoutBean layoutBean = HmVirtualDeviceManager.get().getLayoutBean();
        if (layoutBean == null) {
            return;
        }
        int keyType = bean.getKeyType();
        List<HmVirtualViewBean> xboxList = layoutBean.getXbox();
        List<HmVirtualViewBean> keyboardList = layoutBean.getKeyboard();
        switch (keyType) {
            case -2:
            case 3:
            case 4:
            case 5:
            {
                supplementOfPicsByKeyType(xboxList, bean);
                break;
            }
            case -1:
            case 6:
            case 7:
            case 8: // 鼠标按键：左键
            case 9: // 鼠标按键：右键
            case 10: // 鼠标按键：中键
            case 11: // 鼠标按键：滚轮上
            case 12: // 鼠标按键：滚轮下
            case 13: // 鼠标按键：抽屉
            {
                supplementOfPicsByKeyType(keyboardList, bean);
                break;
            }
            case 1:
            case 2:
            {
                if (type == PicsSupplementType.XBOX) {
                    supplementOfPicsByK(xboxList, bean, PicsSupplementCondition.K);
                } else if (type == PicsSupplementType.KEYBOARD) {
                    supplementOfPicsByK(keyboardList, bean, PicsSupplementCondition.K_C);
                }
                break;
            }
        }
    }

    /**
     * Takes the first non-null entry whose key type equals the bean's and copies its five fields,
     * overwriting the bean's values even when the source values are null. Later entries with the
     * same type are ignored.
     */
    private static void supplementOfPicsByKeyType(List<HmVirtualViewBean> list, HmVirtualViewBean oldBean) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (oldBean == null) {
            return;
        }
        for (HmVirtualViewBean newBean : list) {
            if (newBean == null) {
                continue;
            }
            int keyType = newBean.getKeyType();
            if (keyType == oldBean.getKeyType()) {
                oldBean.setPicSelectedMD5(newBean.getPicSelectedMD5());
                oldBean.setPicUnselectedMD5(newBean.getPicUnselectedMD5());
                oldBean.setCrossPicRockerDirectionMD5(newBean.getCrossPicRockerDirectionMD5());
                oldBean.setTextRocketCenter(newBean.getTextRocketCenter());
                oldBean.setPicCenterMD5(newBean.getPicCenterMD5());
                return;
            }
        }
    }

    /**
     * Sets the bean's selected and unselected picture MD5s to the common background values from
     * the layout's config section. It returns without change when there is no layout bean or no
     * config.
     */
    private static void supplementOfPicsByConfig(HmVirtualViewBean oldBean) {
        HmVirtualLayoutBean layoutBean = HmVirtualDeviceManager.get().getLayoutBean();
        if (layoutBean == null) {
            return;
        }
        HmVirtualLayoutBean.ConfigDTO configDTO = layoutBean.getConfig();
        if (configDTO == null) {
            return;
        }
        oldBean.setPicSelectedMD5(configDTO.getPic_common_bg_selected_MD5());
        oldBean.setPicUnselectedMD5(configDTO.getPic_common_bg_unselected_MD5());
    }

    /**
     * Key types at or below zero are rejected before searching. The first entry with the same key
     * type whose key list matches under the condition supplies the selected and unselected MD5s,
     * the hide-text flag and the center MD5. Unlike supplementOfPicsByKeyType, it does not copy
     * the cross rocker MD5 or the rocker center text.
     */
    private static void supplementOfPicsByK(List<HmVirtualViewBean> list, HmVirtualViewBean oldBean, PicsSupplementCondition condition) {
        if (list == null || list.size() == 0) {
            return;
        }
        if (oldBean == null) {
            return;
        }
        int keyType = oldBean.getKeyType();
        if (keyType <= 0) {
            return;
        }
        for (HmVirtualViewBean newBean : list) {
            if (newBean == null || newBean.getKeyType() != keyType) {
                continue;
            }
            List<HmVirtualViewBean.KeysDTO> newKeyList = newBean.getKeys();
            List<HmVirtualViewBean.KeysDTO> oldKeyList = oldBean.getKeys();
            if (isListsEqualedByStrings(newKeyList, oldKeyList, condition)) {
                oldBean.setPicSelectedMD5(newBean.getPicSelectedMD5());
                oldBean.setPicUnselectedMD5(newBean.getPicUnselectedMD5());
                oldBean.setHideText(newBean.getHideText());
                oldBean.setPicCenterMD5(newBean.getPicCenterMD5());
                return;
            }
        }
    }

    /**
     * Compares two key lists position by position, so order matters: [SHIFT, 1] does not equal [1,
     * SHIFT]. Null lists, empty lists (even two empty ones), different sizes or any null entry
     * give false. Names are compared with Objects.equals, so two null names count as equal. K
     * compares names only, C codes only, and K_C requires both.
     */
    public static boolean isListsEqualedByStrings(List<HmVirtualViewBean.KeysDTO> list1, List<HmVirtualViewBean.KeysDTO> list2, PicsSupplementCondition condition) {
        if (list1 == null || list2 == null || list1.size() == 0 || list2.size() == 0 || list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            HmVirtualViewBean.KeysDTO keysDTO1 = list1.get(i);
            HmVirtualViewBean.KeysDTO keysDTO2 = list2.get(i);
            if (keysDTO1 == null || keysDTO2 == null) {
                return false;
            }
            switch (condition) {
                case K:
                    if (!Objects.equals(keysDTO1.getKey(), keysDTO2.getKey())) {
                        return false;
                    }
                    break;
                case C:
                    if (keysDTO1.getCode() != keysDTO2.getCode()) {
                        return false;
                    }
                    break;
                case K_C:
                    if (!Objects.equals(keysDTO1.getKey(), keysDTO2.getKey()) || keysDTO1.getCode() != keysDTO2.getCode()) {
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Returns the same instance when the size is not positive, the bitmap is null, or it already
     * has the requested size. Otherwise a filtered scaled copy is created and the original is left
     * as it is.
     */
    public static Bitmap scaledBitmap(Bitmap originBitmap, int newWidth, int newHeight) {
        if (newWidth <= 0 || newHeight <= 0) {
            return originBitmap;
        }
        if (originBitmap == null) {
            return originBitmap;
        }
        if (originBitmap.getWidth() == newWidth && originBitmap.getHeight() == newHeight) {
            return originBitmap;
        }
        return Bitmap.createScaledBitmap(originBitmap, newWidth, newHeight, true);
    }

    /**
     * Selects which layout list picsSupplement searches for key types 1 and 2, and with it the
     * matching condition.
     */
    public enum PicsSupplementType {
        XBOX,
        KEYBOARD
    }

    /**
     * How isListsEqualedByStrings compares entries: K by key name, C by key code, K_C by both.
     */
    public enum PicsSupplementCondition {
        K,
        C,
        K_C
    }


}
