/*
 * Builds an editable on-screen keyboard inside a FrameLayout from one of three static key tables
 * (letter, number or system). initChild picks the table by type and adds one
 * HmVirKeyboardEditTextView per entry, tagged with its bean, without sizing it. On measure,
 * calculateKeyboardSize scales a base keyboard size to fit the available space and stores key
 * width, height and gap in fields. When the parent size has changed, initAllKeys passes those
 * values to every key so it can set its own size and margins. initChild must run before the first
 * measure, because type drives both the table and the sizing, and key clicks reach the
 * SelectListener given to initChild.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmKeyItemData;
import com.privilin.hmcp.virtual.bean.HmVirKeyboardInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 *   keyboard layout
 */
public class HmVirKeyboardEditLayout extends FrameLayout {

    /**
     * Tag for the debug line that calculateKeyboardSize logs on every measure pass.
     */
    private static final String TAG = "HmVirKeyboardEditLayout";

    // 类型常量
    public static final int TYPE_LETTER = 0;
    /**
     * Any type other than TYPE_NUMBER or TYPE_SYSTEM takes the letter branch, both in initChild
     * and in calculateKeyboardSize.
     */
    public static final int TYPE_NUMBER = 1;
    public static final int TYPE_SYSTEM = 2;

    // 按键宽度比例
    private static final float LETTER_KEY_WIDTH_RATIO = 44f;
    /**
     * Letter key base size in dp (cast to int before dp2px): 44 wide by 30 tall. It is used both
     * to build the letter keyboard's base size and to cap each scaled key.
     */
    private static final float LETTER_KEY_HEIGHT_RATIO = 30f;

    // 键盘缩放比例系数
    private static final float NUMBER_KEYBOARD_SCALE = 0.85f;
    /**
     * Applied after the fit-to-space scale, so the number pad ends at 85% and the system block at
     * 60% of the largest size that fits. The letter keyboard stays at 100%.
     */
    private static final float SYSTEM_KEYBOARD_SCALE = 0.6f;

    // 记录上次测量的尺寸，用于判断尺寸是否确实发生变化
    private int lastMeasuredWidth = 0;
    /**
     * Parent sizes from the last pass that ran initAllKeys. They start at 0, so the first pass
     * with both sizes positive counts as a change.
     */
    private int lastMeasuredHeight = 0;

    /**
     * Set by initChild and read in calculateKeyboardSize on every measure.
     */
    private int type;

    // 动态计算的按键尺寸
    private int keyWidth;
    /**
     * keyWidth, keyHeight and keyInterval are rewritten by calculateKeyboardSize on each measure
     * and read by initAllKeys, so they must be computed before keys are initialised.
     */
    private int keyHeight;
    private int keyInterval;
    /**
     * The gap is converted from dp but never scaled, so it keeps its size however small the
     * keyboard gets.
     */
    private static final int KEY_INTERVAL_DP = 4;

    /**
     * 字母布局
     */
    public final static List<HmVirKeyboardInfoBean> LETTER_KEYS = new ArrayList<>();
    /**
     * 数字布局
     */
    public final static List<HmVirKeyboardInfoBean> NUMBER_KEYS = new ArrayList<>();
    /**
     * 控制键布局
     */
    public final static List<HmVirKeyboardInfoBean> SYSTEM_KEYS = new ArrayList<>();

    static {
        // Entries are row, column (both 1-based), label and code. The six-argument entries cover
        // several cells: Enter fills columns 13 and 14 of row 4, and Space fills columns 3 to 11,
        // so ← starts at column 12.
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(1, 1, "ESC", 27));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(1, 2, "F1", 112));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(1, 3, "F2", 113));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(1, 4, "F3", 114));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(1, 5, "F4", 115));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(1, 6, "F5", 116));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(1, 7, "F6", 117));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(1, 8, "F7", 118));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(1, 9, "F8", 119));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(1, 10, "F9", 120));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(1, 11, "F10", 121));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(1, 12, "F11", 122));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(1, 13, "F12", 123));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(1, 14, "Del", 46));

        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 1, "`", 192));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 2, "1", 49));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 3, "2", 50));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 4, "3", 51));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 5, "4", 52));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 6, "5", 53));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 7, "6", 54));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 8, "7", 55));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 9, "8", 56));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 10, "9", 57));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 11, "0", 48));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 12, "-", 189));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 13, "=", 187));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(2, 14, "Back", 8));

        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 1, "Tab", 9));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 2, "Q", 81));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 3, "W", 87));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 4, "E", 69));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 5, "R", 82));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 6, "T", 84));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 7, "Y", 89));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 8, "U", 85));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 9, "I", 73));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 10, "O", 79));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 11, "P", 80));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 12, "[", 219));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 13, "]", 221));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(3, 14, "\\", 220));

        LETTER_KEYS.add(new HmVirKeyboardInfoBean(4, 1, "Caps", 20));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(4, 2, "A", 65));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(4, 3, "S", 83));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(4, 4, "D", 68));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(4, 5, "F", 70));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(4, 6, "G", 71));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(4, 7, "H", 72));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(4, 8, "J", 74));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(4, 9, "K", 75));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(4, 10, "L", 76));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(4, 11, ";", 186));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(4, 12, "'", 222));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(4, 13, 1, 2, "Enter", 13));

        // Row 5 has 13 keys, and ↑ at column 13 sits directly above ↓ in row 6. The two Shift keys
        // carry different codes.
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(5, 1, "Shift", 160));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(5, 2, "Z", 90));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(5, 3, "X", 88));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(5, 4, "C", 67));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(5, 5, "V", 86));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(5, 6, "B", 66));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(5, 7, "N", 78));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(5, 8, "M", 77));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(5, 9, ",", 188));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(5, 10, ".", 190));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(5, 11, "/", 191));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(5, 12, "Shift",  161));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(5, 13, "↑", 38));

        LETTER_KEYS.add(new HmVirKeyboardInfoBean(6, 1, "Ctrl", 17));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(6, 2, "Alt", 18));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(6, 3, 1, 9, "Space", 32));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(6, 12, "←", 37));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(6, 13, "↓", 40));
        LETTER_KEYS.add(new HmVirKeyboardInfoBean(6, 14, "→", 39));

        // Number pad is a 3 by 4 grid, and the 0 entry spans all three columns of the bottom row.
        NUMBER_KEYS.add(new HmVirKeyboardInfoBean(1, 1, "7", 103));
        NUMBER_KEYS.add(new HmVirKeyboardInfoBean(1, 2, "8", 104));
        NUMBER_KEYS.add(new HmVirKeyboardInfoBean(1, 3, "9", 105));

        NUMBER_KEYS.add(new HmVirKeyboardInfoBean(2, 1, "4", 100));
        NUMBER_KEYS.add(new HmVirKeyboardInfoBean(2, 2, "5", 101));
        NUMBER_KEYS.add(new HmVirKeyboardInfoBean(2, 3, "6", 102));

        NUMBER_KEYS.add(new HmVirKeyboardInfoBean(3, 1, "1", 97));
        NUMBER_KEYS.add(new HmVirKeyboardInfoBean(3, 2, "2", 98));
        NUMBER_KEYS.add(new HmVirKeyboardInfoBean(3, 3, "3", 99));

        NUMBER_KEYS.add(new HmVirKeyboardInfoBean(4, 1, 1, 3, "0", 96));

        // System block is a 3 by 3 grid. Its Del uses the same code as the letter keyboard's Del.
        SYSTEM_KEYS.add(new HmVirKeyboardInfoBean(1, 1, "PrtSc", 44));
        SYSTEM_KEYS.add(new HmVirKeyboardInfoBean(1, 2, "ScrLk", 145));
        SYSTEM_KEYS.add(new HmVirKeyboardInfoBean(1, 3, "Pause", 19));

        SYSTEM_KEYS.add(new HmVirKeyboardInfoBean(2, 1, "Ins", 45));
        SYSTEM_KEYS.add(new HmVirKeyboardInfoBean(2, 2, "Home", 36));
        SYSTEM_KEYS.add(new HmVirKeyboardInfoBean(2, 3, "PgUp", 33));

        SYSTEM_KEYS.add(new HmVirKeyboardInfoBean(3, 1, "Del", 46));
        SYSTEM_KEYS.add(new HmVirKeyboardInfoBean(3, 2, "End", 35));
        SYSTEM_KEYS.add(new HmVirKeyboardInfoBean(3, 3, "PgDn", 34));
    }

    /**
     * The constructors add no keys. Children appear only when initChild is called.
     */
    public HmVirKeyboardEditLayout(Context context) {
        super(context);
    }

    public HmVirKeyboardEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmVirKeyboardEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only handed to each key. This class never calls it.
     */
    private SelectListener selectListener;

    /**
     * init children views
     */
    public void initChild(int type, SelectListener selectListener) {
        // Keys are added here with no layout params of their own. They get their size and position
        // from initAllKeys on the first measure pass with a positive parent size.
        this.type = type;
        this.selectListener = selectListener;
        if (type == TYPE_NUMBER) {
            for (HmVirKeyboardInfoBean keyboardInfoBean : NUMBER_KEYS) {
                HmVirKeyboardEditTextView textView = new HmVirKeyboardEditTextView(getContext());
                // The tag carries the bean so that initAllKeys can re-initialise the key after a
                // resize. The key reads its listener when clicked, so setting it before init is
                // fine.
                textView.setListener(selectListener);
                textView.setTag(keyboardInfoBean);
                addView(textView);
            }
        } else if (type == TYPE_SYSTEM) {
            for (HmVirKeyboardInfoBean keyboardInfoBean : SYSTEM_KEYS) {
                HmVirKeyboardEditTextView textView = new HmVirKeyboardEditTextView(getContext());
                textView.setListener(selectListener);
                textView.setTag(keyboardInfoBean);
                addView(textView);
            }
        } else {
            // Handles TYPE_LETTER and any unknown type value.
            for (HmVirKeyboardInfoBean keyboardInfoBean : LETTER_KEYS) {
                HmVirKeyboardEditTextView textView = new HmVirKeyboardEditTextView(getContext());
                textView.setListener(selectListener);
                textView.setTag(keyboardInfoBean);
                addView(textView);
            }
        }
    }

    /**
     * Fits the keyboard to the incoming spec, re-initialises keys only when the parent size
     * changes, then measures children and sets its own size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 检查尺寸是否确实发生了变化（只有在尺寸有值时才进行比较）
        boolean sizeChanged = false;
        // A pass where either size is 0 never triggers re-initialisation and leaves the stored
        // sizes unchanged. With zero space the computed key sizes can be negative, so skipping
        // initAllKeys keeps them off the keys.
        if (parentWidth > 0 && parentHeight > 0) {
            sizeChanged = (lastMeasuredWidth != parentWidth || lastMeasuredHeight != parentHeight);
        }

        // 计算键盘应该使用的尺寸
        int[] keyboardSize = calculateKeyboardSize(parentWidth, parentHeight);
        int keyboardWidth = keyboardSize[0];
        int keyboardHeight = keyboardSize[1];

        // 根据 MeasureSpec 模式调整最终尺寸
        keyboardWidth = adjustSizeByMeasureSpec(keyboardWidth, parentWidth, widthMode);
        keyboardHeight = adjustSizeByMeasureSpec(keyboardHeight, parentHeight, heightMode);

        // 只在尺寸确实变化或首次测量时才初始化按键
        if (sizeChanged) {
            // Gives each key new layout params with exact pixel sizes. Comparing against the last
            // size avoids rebuilding those params on every measure pass.
            initAllKeys();
            lastMeasuredWidth = parentWidth;
            lastMeasuredHeight = parentHeight;
        }

        // 测量子视图
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // 设置自身尺寸
        setMeasuredDimension(keyboardWidth, keyboardHeight);

        // 确保 LayoutParams 正确
        ensureLayoutParams();
    }

    /**
     * 确保 LayoutParams 设置正确
     */
    private void ensureLayoutParams() {
        // The cast requires the parent to have supplied FrameLayout.LayoutParams or a subclass.
        // The check is skipped when the view is detached or has no params.
        if (getParent() != null && getLayoutParams() != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            // 居中对齐
            if (params.gravity != Gravity.CENTER) {
                params.gravity = Gravity.CENTER;
            }
        }
    }

    /**
     * 根据 MeasureSpec 模式调整尺寸
     * @param calculatedSize 计算出的尺寸
     * @param parentSize 父容器尺寸
     * @param measureSpecMode MeasureSpec 模式
     * @return 调整后的尺寸
     */
    private int adjustSizeByMeasureSpec(int calculatedSize, int parentSize, int measureSpecMode) {
        // EXACTLY and AT_MOST both clamp the computed size to the parent size instead of taking
        // the exact size. Since calculateKeyboardSize already scales to fit, the clamp rarely
        // changes the value.
        if (measureSpecMode == MeasureSpec.EXACTLY) {
            // EXACTLY: 使用计算出的尺寸，但不能超过父容器
            return Math.min(calculatedSize, parentSize);
        } else if (measureSpecMode == MeasureSpec.AT_MOST) {
            // AT_MOST: 使用计算出的尺寸，但不能超过最大值
            return Math.min(calculatedSize, parentSize);
        } else {
            // UNSPECIFIED: 使用计算出的尺寸
            return calculatedSize;
        }
    }

    /**
     * 根据可用空间动态计算键盘实际尺寸
     * @return int[] {keyboardWidth, keyboardHeight}
     */
    private int[] calculateKeyboardSize(int availableWidth, int availableHeight) {
        // 计算按键间隔
        keyInterval = HmVirtualDeviceUtils.dp2px(KEY_INTERVAL_DP, getContext());
        
        int columnNum;
        int rowNum;
        float baseKeyboardWidth;
        float baseKeyboardHeight;
        
        // Number and system keyboards use fixed dp base sizes. The letter keyboard builds its base
        // size from the key size and gap.
        if (type == TYPE_NUMBER) {
            columnNum = 3;
            rowNum = 4;
            // 基准尺寸（未缩放）
            baseKeyboardWidth = HmVirtualDeviceUtils.dp2px(284, getContext());
            baseKeyboardHeight = HmVirtualDeviceUtils.dp2px(174, getContext());
        } else if (type == TYPE_SYSTEM) {
            columnNum = 3;
            rowNum = 3;
            // 基准尺寸（未缩放）
            baseKeyboardWidth = HmVirtualDeviceUtils.dp2px(284, getContext());
            baseKeyboardHeight = HmVirtualDeviceUtils.dp2px(128, getContext());
        } else {
            columnNum = 14;
            rowNum = 6;
            float keyWidthRatio = LETTER_KEY_WIDTH_RATIO;
            float keyHeightRatio = LETTER_KEY_HEIGHT_RATIO;
            // 基准尺寸（未缩放）
            float basekeyWidth = HmVirtualDeviceUtils.dp2px((int)keyWidthRatio, getContext());
            float basekeyHeight = HmVirtualDeviceUtils.dp2px((int)keyHeightRatio, getContext());
            // 总尺寸 = 按键总宽度 + 间隔总尺寸
            baseKeyboardWidth = columnNum * basekeyWidth + (columnNum - 1) * keyInterval;
            baseKeyboardHeight = rowNum * basekeyHeight + (rowNum - 1) * keyInterval;
        }

        // 计算可用空间的缩放比例
        float scaleX = (float) availableWidth / baseKeyboardWidth;
        float scaleY = (float) availableHeight / baseKeyboardHeight;

        // 使用较小的缩放比例，确保键盘完全适应屏幕
        float scale = Math.min(scaleX, scaleY);

        // 额外的缩放系数（小键盘和控制键盘需要更小）
        float finalScale = scale;
        // The extra factor multiplies the fitted scale. For example, a fitted scale of 0.8 becomes
        // 0.68 for the number pad and 0.48 for the system block.
        if (type == TYPE_NUMBER) {
            finalScale = scale * NUMBER_KEYBOARD_SCALE;
        } else if (type == TYPE_SYSTEM) {
            finalScale = scale * SYSTEM_KEYBOARD_SCALE;
        }

        // 计算实际尺寸（缩放后的尺寸）
        int keyboardWidth = (int) (baseKeyboardWidth * finalScale);
        int keyboardHeight = (int) (baseKeyboardHeight * finalScale);

        // 计算按键实际尺寸
        if (type == TYPE_NUMBER || type == TYPE_SYSTEM) {
            // 小键盘和控制键盘：按键填充(总宽度 - 间隔) / 列数，确保整行紧凑排列
            keyWidth = (keyboardWidth - (columnNum - 1) * keyInterval) / columnNum;
            // Number and system keys split the scaled box evenly after subtracting the unscaled
            // gaps. Integer division may leave up to columnNum−1 px unused at the right edge.
            keyHeight = (keyboardHeight - (rowNum - 1) * keyInterval) / rowNum;
        } else {
            // 字母键盘：基准按键尺寸乘以缩放比例，且按键加间隔不超过键盘尺寸
            float keyWidthRatio = LETTER_KEY_WIDTH_RATIO;
            float keyHeightRatio = LETTER_KEY_HEIGHT_RATIO;
            // Continuing the example: the scaled key width is 66, but (1002 − 13×8) / 14 = 64, and
            // the height is min(45, (300 − 40) / 6 = 43). The cap is needed because the gaps are
            // not scaled along with the keys.
            keyWidth = Math.min((int) (HmVirtualDeviceUtils.dp2px((int)keyWidthRatio, getContext()) * finalScale),
                    (keyboardWidth - (columnNum - 1) * keyInterval) / columnNum);
            keyHeight = Math.min((int) (HmVirtualDeviceUtils.dp2px((int)keyHeightRatio, getContext()) * finalScale),
                    (keyboardHeight - (rowNum - 1) * keyInterval) / rowNum);
        }

        // Used only in the debug log below.
        String typeName;
        if (type == TYPE_NUMBER) {
            typeName = "NUMBER";
        } else if (type == TYPE_SYSTEM) {
            typeName = "SYSTEM";
        } else {
            typeName = "LETTER";
        }

        LogUtils.d(TAG, typeName + " keyboard: baseScale=" + scale + ", finalScale=" + finalScale
                + ", size " + keyboardWidth + "x" + keyboardHeight
                + ", keySize=" + keyWidth + "x" + keyHeight
                + ", available=" + availableWidth + "x" + availableHeight);

        // The key size fields have already been updated as a side effect by this point.
        return new int[]{keyboardWidth, keyboardHeight};
    }

    /**
     * 初始化所有子按键的尺寸和位置
     */
    private void initAllKeys() {
        // Re-initialises only key children that carry a bean tag and leaves any other child
        // untouched. Each init replaces the key's layout params, text styling and click listener.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof HmVirKeyboardEditTextView) {
                HmVirKeyboardEditTextView textView = (HmVirKeyboardEditTextView) child;
                HmVirKeyboardInfoBean keyboardInfoBean = (HmVirKeyboardInfoBean) textView.getTag();
                if (keyboardInfoBean != null) {
                    textView.init(keyboardInfoBean, keyWidth, keyHeight, keyInterval);
                }
            }
        }
    }

    /**
     * Invoked by a key when it is clicked, with item data built from that key's bean.
     */
    public interface SelectListener {
        void onSelect(HmKeyItemData keyInfoBean);
    }
}
