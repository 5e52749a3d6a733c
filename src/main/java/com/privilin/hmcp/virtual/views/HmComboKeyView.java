/*
 * Shows up to three key slots in a row and tracks which slot is selected, so a key combination can
 * be entered one key at a time. Input goes through inputKeyData into the selected slot, after
 * which selection moves to the first empty slot. Closing a slot shifts the slots after it one
 * place left, so filled slots stay packed from the front. Every data-change callback from a slot
 * leads to a single combined report to this view's own listener, saying whether any of the three
 * slots still has content.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privilin.hmcp.R;
import com.privilin.hmcp.virtual.bean.HmKeyItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合按键容器视图
 * 
 * 业务背景：最多3个按键+2个"+"号
 * - 第一个框默认选中
 * - 点击任一按键块时，该块变为选中状态
 * - 一轮填写后，默认选中的跳到第一个空按键块
 * 
 */
public class HmComboKeyView extends LinearLayout {
    
    /**
     * Slots are addressed as indexes 0, 1 and 2 through getKeyView, and every index-based method
     * here maps onto these three fields.
     */
    private HmKeyItemView keyView1;      // 第一个按键块
    private HmKeyItemView keyView2;      // 第二个按键块
    private HmKeyItemView keyView3;      // 第三个按键块
    private ImageView ivPlus1;           // 第一个"+"号
    private ImageView ivPlus2;           // 第二个"+"号
    
    /**
     * Starts at 0 to match keyView1 being selected in initKeyViews. setSelectedKey sets it to a
     * value from 0 to 2, and inputKeyData sets it to -1 when it clears every selection.
     */
    private int selectedIndex = 0;       // 当前选中的按键索引（0-2，-1表示无选中）
    
    public HmComboKeyView(Context context) {
        super(context);
        init(context);
    }
    
    public HmComboKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public HmComboKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    
    private void init(Context context) {
        // Passing this with attachToRoot true puts the layout's children under this view, so the
        // findViewById calls below find them; they must run before initKeyViews, which uses the
        // slot fields.
        LayoutInflater.from(context).inflate(R.layout.hm_combo_key_view, this, true);
        
        keyView1 = findViewById(R.id.keyView1);
        keyView2 = findViewById(R.id.keyView2);
        keyView3 = findViewById(R.id.keyView3);
        ivPlus1 = findViewById(R.id.ivPlus1);
        ivPlus2 = findViewById(R.id.ivPlus2);
        
        // 初始化按键
        initKeyViews();
    }
    
    /**
     * Each slot's lambdas hold a fixed index, so a click or close always means that position,
     * whatever data has been shifted into it.
     */
    private void initKeyViews() {
        // 第一个按键块默认选中
        keyView1.setSelected(true);
        keyView1.setOnCloseClickListener(keyView -> onKeyClose(0));
        keyView1.setOnKeyDataChangeListener(new HmKeyItemView.OnKeyDataChangeListener() {
            @Override
            public void onKeyDataChanged(boolean hasData) {
                // The slot's own hasData flag is ignored and the state of all three slots is
                // checked again, so the listener gets the combo's state rather than one slot's.
                checkAndNotifyDataChange();
            }
        });
        keyView1.setOnItemClickListener(keyView -> setSelectedKey(0));
        
        // 第二个按键块
        keyView2.setSelected(false);
        keyView2.setOnCloseClickListener(keyView -> onKeyClose(1));
        keyView2.setOnKeyDataChangeListener(new HmKeyItemView.OnKeyDataChangeListener() {
            @Override
            public void onKeyDataChanged(boolean hasData) {
                checkAndNotifyDataChange();
            }
        });
        keyView2.setOnItemClickListener(keyView -> setSelectedKey(1));
        
        // 第三个按键块
        keyView3.setSelected(false);
        keyView3.setOnCloseClickListener(keyView -> onKeyClose(2));
        keyView3.setOnKeyDataChangeListener(new HmKeyItemView.OnKeyDataChangeListener() {
            @Override
            public void onKeyDataChanged(boolean hasData) {
                checkAndNotifyDataChange();
            }
        });
        keyView3.setOnItemClickListener(keyView -> setSelectedKey(2));
    }
    
    /**
     * 关闭按键（删除按键并前移）
     * 
     * @param index 要删除的按键索引（0-2）
     */
    private void onKeyClose(int index) {
        // An out-of-range index returns before any data moves or the selection changes.
        if (index < 0 || index > 2) {
            return;
        }
        
        // 前移所有后续按键
        for (int i = index; i < 2; i++) {
            // Copies each later slot's data one place left. For example, closing index 0 of A, B,
            // C copies B into 0 and C into 1.
            HmKeyItemView nextKeyView = getKeyView(i + 1);
            HmKeyItemView currentKeyView = getKeyView(i);
            
            if (nextKeyView != null && currentKeyView != null) {
                // 移动按键数据
                HmKeyItemData nextData = nextKeyView.getKeyData();
                currentKeyView.setKeyData(nextData);
            }
        }
        
        // 清空最后一个按键
        HmKeyItemView lastKeyView = getKeyView(2);
        // The last slot has no later slot to copy from, so it is emptied here; in the example
        // above the slots end as B, C, empty.
        if (lastKeyView != null) {
            lastKeyView.setKeyData(null);
        }
        
        // 重新选中第一个空按键块
        int nextEmptyIndex = findNextEmptyKeyIndex();
        // After the shift the first empty slot is selected; in the B, C, empty example that is
        // index 2. If no slot reports as empty, index 0 is selected.
        if (nextEmptyIndex != -1) {
            setSelectedKey(nextEmptyIndex);
        } else {
            // 所有按键都有内容，选中第一个
            setSelectedKey(0);
        }
    }
    
    /**
     * 设置第幾个按键的文本
     * 
     * @param index 按键索引（0-2）
     * @param text 按键文本
     */
    public void setKeyText(int index, String text) {
        HmKeyItemView keyView = getKeyView(index);
        // An index outside 0 to 2 gives null, so the call does nothing.
        if (keyView != null) {
            keyView.setKeyText(text);
        }
    }
    
    /**
     * 获取第幾个按键的文本
     * 
     * @param index 按键索引（0-2）
     * @return 按键文本
     */
    public String getKeyText(int index) {
        HmKeyItemView keyView = getKeyView(index);
        // An invalid index yields an empty string rather than null.
        return keyView != null ? keyView.getKeyText() : "";
    }
    
    /**
     * 设置按键图片
     * 
     * @param index 按键索引（0-2）
     * @param imageResId 图片资源ID
     */
    public void setKeyImage(int index, int imageResId) {
        HmKeyItemView keyView = getKeyView(index);
        if (keyView != null) {
            keyView.setKeyImage(imageResId);
        }
    }
    
    /**
     * 获取按键图片资源ID
     * 
     * @param index 按键索引（0-2）
     * @return 图片资源ID，0表示无图片
     */
    public int getKeyImageResId(int index) {
        HmKeyItemView keyView = getKeyView(index);
        // An invalid index yields 0, the same value that means the slot has no image.
        return keyView != null ? keyView.getKeyImageResId() : 0;
    }
    
    /**
     * 设置选中的按键
     * 
     * @param index 按键索引（0-2）
     */
    public void setSelectedKey(int index) {
        // Out-of-range values return early, so selectedIndex keeps its old value, including -1.
        if (index < 0 || index > 2) {
            return;
        }
        
        // 取消所有按键的选中状态
        keyView1.setSelected(false);
        // Clearing all three first leaves at most one slot selected.
        keyView2.setSelected(false);
        keyView3.setSelected(false);
        
        // 设置指定按键为选中状态
        HmKeyItemView keyView = getKeyView(index);
        if (keyView != null) {
            keyView.setSelected(true);
            // Here selectedIndex changes only together with a visible selection.
            selectedIndex = index;
        }
    }
    
    /**
     * 获取选中的按键索引
     * 
     * @return 选中的按键索引（0-2，-1表示无选中）
     */
    public int getSelectedIndex() {
        // Returns -1 once inputKeyData has filled every slot, until setSelectedKey, a close or
        // clearAll picks a slot again.
        return selectedIndex;
    }
    
    /**
     * 获取指定索引的按键View
     * 
     * @param index 按键索引（0-2）
     * @return 按键View，如果索引无效则返回null
     */
    private HmKeyItemView getKeyView(int index) {
        // Values outside 0 to 2, including -1, give null, and the callers' null checks act as
        // their bounds checks.
        switch (index) {
            case 0:
                return keyView1;
            case 1:
                return keyView2;
            case 2:
                return keyView3;
            default:
                return null;
        }
    }
    
    /**
     * 获取第一个KeyView
     */
    public HmKeyItemView getKeyView1() {
        return keyView1;
    }
    
    /**
     * 获取第二个KeyView
     */
    public HmKeyItemView getKeyView2() {
        return keyView2;
    }
    
    /**
     * 获取第三个KeyView
     */
    public HmKeyItemView getKeyView3() {
        return keyView3;
    }
    
    /**
     * 输入按键数据到当前选中的按键块
     * 
     * 业务逻辑：
     * - 将按键数据填入当前选中的按键块
     * - 填入后自动选中第一个空按键块，若无空块则全部取消选中
     * 
     * @param data 按键数据
     * @return 是否成功输入（当前选中索引无效时返回false）
     */
    public boolean inputKeyData(HmKeyItemData data) {
        // 边界检查：当前选中索引是否有效
        HmKeyItemView currentKeyView = getKeyView(selectedIndex);
        // selectedIndex is -1 after the slots were filled, so this returns false and the data is
        // dropped.
        if (currentKeyView == null) {
            return false;
        }
        
        // 设置按键数据
        currentKeyView.setKeyData(data);
        
        // 业务逻辑：选中第一个空的按键块
        int nextEmptyIndex = findNextEmptyKeyIndex();
        // Example: slots A, empty, empty with index 1 selected; after B is entered the first empty
        // slot is 2, so it gets selected. Entering C then finds no empty slot.
        if (nextEmptyIndex != -1) {
            // 按照顺序，跳到下一个包含空值的按键块
            setSelectedKey(nextEmptyIndex);
        } else {
            // 如果全部都不是空值，清除所有选中状态
            keyView1.setSelected(false);
            keyView2.setSelected(false);
            keyView3.setSelected(false);
            // Without this reset, a later input would overwrite the last slot even though no slot
            // is shown as selected.
            selectedIndex = -1;
        }
        
        return true;
    }
    
    /**
     * 查找下一个空按键块的索引
     * 
     * @return 下一个空按键块的索引，如果全部都不是空值则返回-1
     */
    private int findNextEmptyKeyIndex() {
        // 按照顺序查找第一个空的按键块
        for (int i = 0; i < 3; i++) {
            HmKeyItemView keyView = getKeyView(i);
            // Emptiness here is judged by the slot's hasContent, not by its text.
            if (keyView != null && !keyView.hasContent()) {
                return i;
            }
        }
        // 全部都不是空值
        return -1;
    }
    
    /**
     * 获取所有已填写的按键列表（用于组合键确认）
     * 
     * 业务逻辑：
     * - 从keyView1开始遍历，收集所有数据不为空的按键
     * 
     * @return 已填写的按键列表（最多3个）
     */
    public List<HmKeyItemData> getAllKeyData() {
        // Returns a new list in slot order. Because closing a slot shifts the others left, this is
        // the order the keys were entered.
        List<HmKeyItemData> result = new ArrayList<>();
        
        for (int i = 0; i < 3; i++) {
            HmKeyItemView keyView = getKeyView(i);
            if (keyView != null) {
                HmKeyItemData data = keyView.getKeyData();
                // 跳过没有数据的按键
                if (data != null) {
                    result.add(data);
                }
            }
        }
        
        return result;
    }
    
    /**
     * 清空所有按键内容
     */
    public void clearAll() {
        // The slots are cleared before selecting index 0 and reporting, so hasAnyData sees the
        // empty state.
        keyView1.clearContent();
        keyView2.clearContent();
        keyView3.clearContent();
        
        // 清空后默认选中第一个
        setSelectedKey(0);
        
        // 通知数据变化（清空后一定没有数据）
        checkAndNotifyDataChange();
    }
    
    /**
     * 判断是否所有按键都已填写
     * 
     * @return true如果所有按键都有文本
     */
    public boolean isFull() {
        // Judged by each slot's key text only; isEmpty and getFilledCount use the same test.
        return !keyView1.getKeyText().isEmpty() 
            && !keyView2.getKeyText().isEmpty() 
            && !keyView3.getKeyText().isEmpty();
    }
    
    /**
     * 判断是否所有按键都为空
     * 
     * @return true如果所有按键文本都为空
     */
    public boolean isEmpty() {
        return keyView1.getKeyText().isEmpty() 
            && keyView2.getKeyText().isEmpty() 
            && keyView3.getKeyText().isEmpty();
    }
    
    /**
     * 获取已填写按键的数量
     * 
     * @return 已填写按键的数量（0-3）
     */
    public int getFilledCount() {
        int count = 0;
        // Counts slots with non-empty key text, giving 0 to 3.
        if (!keyView1.getKeyText().isEmpty()) count++;
        if (!keyView2.getKeyText().isEmpty()) count++;
        if (!keyView3.getKeyText().isEmpty()) count++;
        return count;
    }
    
    /**
     * 按键数据变化监听器
     */
    public interface OnKeyDataChangeListener {
        void onKeyDataChanged(boolean hasData);
    }
    
    /**
     * Null until setOnKeyDataChangeListener is called, and no reports are sent before then.
     */
    private OnKeyDataChangeListener mKeyDataChangeListener;
    
    /**
     * 设置按键数据变化监听器
     * 
     * @param listener 监听器
     */
    public void setOnKeyDataChangeListener(OnKeyDataChangeListener listener) {
        mKeyDataChangeListener = listener;
    }
    
    /**
     * 检查组合按键是否有数据
     * 遍历所有KeyView检查是否有数据
     */
    private boolean hasAnyData() {
        // Each slot is null-checked before hasContent is called. The result is true as soon as one
        // slot has content.
        return (keyView1 != null && keyView1.hasContent()) || 
               (keyView2 != null && keyView2.hasContent()) ||
               (keyView3 != null && keyView3.hasContent());
    }
    
    /**
     * 检查数据状态并触发回调
     */
    private void checkAndNotifyDataChange() {
        // With no listener set, hasAnyData is not evaluated at all.
        if (mKeyDataChangeListener != null) {
            // 直接从keyViews检查是否有数据
            boolean currentHasData = hasAnyData();
            mKeyDataChangeListener.onKeyDataChanged(currentHasData);
        }
    }
}
