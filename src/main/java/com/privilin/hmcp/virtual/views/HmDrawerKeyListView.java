/*
 * Keeps a horizontal row of key items whose first entry is a permanent plus item, and tracks that
 * row in two orders: the keyItems list, which every index-based method and callback uses, and the
 * child order of llContainer, which is what is drawn. inputKeyData routes incoming data by
 * selectedIndex: with the plus item selected it builds and inserts a new item, and otherwise it
 * overwrites the selected item's data. Item clicks and close clicks resolve their view to a
 * keyItems index and call setSelectedItem or removeKeyItem. Removals, clears and per-item data
 * changes are reported through checkAndNotifyDataChange.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.bean.HmKeyItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示键位item列表的容器
 * <p>
 * 功能：
 * - 第一个item固定为加号item
 * - 支持动态添加键位item
 * - 加号item选中时输入数据会新增键位item；键位item选中时输入数据会覆盖该item的数据
 */
public class HmDrawerKeyListView extends RelativeLayout {

    private static final String TAG = "HmDrawerKeyListView";

    private RightAlignHorizontalScrollView hsvContainer;
    private LinearLayout llContainer;
    /**
     * Index 0 always holds the plus item, because removeKeyItem and clearAll only touch indices
     * from 1 upward; loops elsewhere start at 1 for that reason.
     */
    private List<HmDrawerKeyItemView> keyItems;
    /**
     * Always an index into keyItems, not a child index of llContainer; 0 means the next
     * inputKeyData call adds a new item instead of overwriting one.
     */
    private int selectedIndex = 0; // 当前选中的索引，默认选中加号item（0）
    private OnItemChangeListener itemChangeListener;
    private OnKeyDataChangeListener mKeyDataChangeListener;

    /**
     * 键位item数据变化监听器接口
     */
    public interface OnKeyDataChangeListener {
        /**
         * Receives the result of hasAnyData, meaning whether any item other than the plus item
         * reports content.
         */
        void onKeyDataChanged(boolean hasData);
    }

    // item变化监听器接口
    public interface OnItemChangeListener {
        void onItemAdded(int position);
        /**
         * Called with the keyItems index the item had before it was removed.
         */
        void onItemRemoved(int position);
        void onSelectionChanged(int oldPosition, int newPosition);
    }

    public HmDrawerKeyListView(Context context) {
        super(context);
        init(context);
    }

    public HmDrawerKeyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HmDrawerKeyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with attachToRoot true, so the two containers are found among this view's own
        // children just after.
        LayoutInflater.from(context).inflate(R.layout.hm_drawer_key_list_view, this, true);

        hsvContainer = findViewById(R.id.hsvContainer);
        llContainer = findViewById(R.id.llContainer);
        keyItems = new ArrayList<>();

        // 初始化加号item（第一个item）
        HmDrawerKeyItemView addItem = new HmDrawerKeyItemView(context);
        addItem.setAsAddButton(true); // 标记为加号按钮
        addItem.setSelected(true); // 默认选中
        addItem.setLayoutParams(createItemLayoutParams());

        // 设置监听器
        setupItemListeners(addItem, true);

        keyItems.add(addItem);
        // The plus item goes in at index 0 of both the list and the container, which sets up the
        // invariant the rest of the class relies on.
        llContainer.addView(addItem, 0);

        selectedIndex = 0;
        LogUtils.d(TAG, "初始化完成，加号item已添加");
    }

    public void inputKeyData(List<HmKeyItemData> list) {

    }

    /**
     * 输入键位数据（核心方法）
     * 根据当前状态自动判断操作：添加新item或编辑现有item
     *
     * @param data 键位数据对象
     * @param isReversed 是否反向插入（true: 插入到容器末尾, false: 插入到加号item之后）
     * @return true: 处理成功, false: 处理失败
     */
    public boolean inputKeyData(HmKeyItemData data, boolean isReversed) {
        // A null input is rejected without changing the selection or any item.
        if (data == null) {
            return false;
        }

        // 情况1: 加号item被选中，新增item并填充数据
        if (selectedIndex == 0) {
            addKeyItemWithData(data, isReversed);
            // 添加后，加号item仍然选中，无需改变选中状态
            selectAddItem(); // 确保加号item处于选中状态（视觉反馈）
            return true;
        }

        // 情况2: 键位item被选中，覆盖原有数据
        if (selectedIndex > 0 && selectedIndex < keyItems.size()) {
            HmDrawerKeyItemView selectedItem = keyItems.get(selectedIndex);
            if (selectedItem != null && !selectedItem.isAddButton()) {
                // 保持原有item的索引，只更新数据
                // 保存原有的数据索引（如果有）
                HmKeyItemData originData = selectedItem.getKeyData();
                if (originData != null) {
                    HmKeyItemData.Extra extra = originData.getExtra();
                    if (extra != null) {
                        // For example, if the selected item held data whose Extra had dataIndex 3,
                        // the incoming data gets a fresh Extra with dataIndex 3 and modified true,
                        // replacing any Extra it carried; when the old data had no Extra, the new
                        // data keeps its own.
                        int originIndex = extra.getDataIndex();
                        // 为新数据添加原有索引，标记为修改后的数据
                        HmKeyItemData.Extra newExtra = new HmKeyItemData.Extra();
                        newExtra.setDataIndex(originIndex);
                        newExtra.setModified(true);
                        // This mutates the caller's object before the item stores it.
                        data.setExtra(newExtra);
                    }
                }

                // 更新item的数据
                selectedItem.setKeyData(data);

                // No listener of this class is called on an overwrite.
                return true;
            }
        }

        // Reached when selectedIndex points past the list or at an item flagged as a plus button;
        // nothing is changed.
        return false;
    }

    /**
     * 添加键位item并填充数据（内部方法）
     *
     * @param data 键位数据对象
     * @param isReversed 是否反向插入（true: 插入到容器末尾, false: 插入到加号item之后）
     */
    private void addKeyItemWithData(HmKeyItemData data, boolean isReversed) {
        Context context = getContext();
        // If there is no context, nothing is added and no listener is called.
        if (context == null) return;

        HmDrawerKeyItemView newItem = new HmDrawerKeyItemView(context);
        newItem.setLayoutParams(createItemLayoutParams());

        // 设置监听器（非加号item）
        setupItemListeners(newItem, false);

        // 插入位置
        int insertIndex = 1;
        // The list position is 1, just after the plus item, whatever isReversed is, so the newest
        // item is always keyItems index 1.
        keyItems.add(insertIndex, newItem);

        // 设置数据
        newItem.setKeyData(data);

        if(isReversed) {
            // After the list insert, size()-1 equals the container's current child count, so the
            // view is appended last; e.g. with the plus item and two keys the list grows to 4,
            // insertIndex becomes 3, and the new view follows the container's three children.
            insertIndex = keyItems.size() - 1;
        }

        // 添加到容器
        llContainer.addView(newItem, insertIndex);

        // 通知容器内容变化（用于处理右对齐）
        if (hsvContainer != null) {
            hsvContainer.notifyContentChanged();
        }

        // 通知监听器
        if (itemChangeListener != null) {
            // The position passed is the keyItems index, which differs from the llContainer child
            // index when isReversed is true.
            itemChangeListener.onItemAdded(keyItems.indexOf(newItem));
        }

        LogUtils.d(TAG, "添加键位(数据对象): " + data.toString() + ", 插入位置: " + insertIndex);
    }

    /**
     * 获取所有键位数据对象
     *
     * @return 键位数据对象列表（不包含加号item）
     */
    public List<HmKeyItemData> getAllKeyData() {
        List<HmKeyItemData> result = new ArrayList<>();
        // Starts at 1 to skip the plus item; results follow keyItems order, newest first, which
        // can differ from screen order after reversed inserts, and items with null data are left
        // out.
        for (int i = 1; i < keyItems.size(); i++) {
            HmDrawerKeyItemView item = keyItems.get(i);
            if (item != null && !item.isAddButton()) {
                HmKeyItemData data = item.getKeyData();
                if (data != null) {
                    result.add(data);
                }
            }
        }
        return result;
    }

    /**
     * 删除指定索引的键位item
     *
     * @param index item索引
     */
    public void removeKeyItem(int index) {
        // Index 0 and out-of-range indices are both ignored.
        if (index <= 0 || index >= keyItems.size()) {
            return; // 不能删除加号item
        }

        // Removed from the list by index but from the container by reference, so this works even
        // when the two orders differ.
        HmDrawerKeyItemView removedItem = keyItems.remove(index);
        llContainer.removeView(removedItem);

        // 删除后选中加号item
        int oldSelectedIndex = selectedIndex;
        // Selection returns to the plus item after every removal, even if another item had been
        // selected, which also keeps selectedIndex in range once the list shrinks.
        selectAddItem();

        // 通知容器内容变化（用于处理右对齐）
        if (hsvContainer != null) {
            hsvContainer.notifyContentChanged();
        }

        // 通知监听器
        if (itemChangeListener != null) {
            itemChangeListener.onItemRemoved(index);
        }

        // 检查并通知数据变化
        checkAndNotifyDataChange();

        LogUtils.d(TAG, "删除键位: 索引 " + index);
    }

    /**
     * 清空所有键位item（保留加号item）
     */
    public void clearAll() {
        // 从后往前删除，避免索引问题
        for (int i = keyItems.size() - 1; i >= 1; i--) {
            // Each view is taken out of the container by reference before its list slot is
            // dropped; index 0 is left alone.
            HmDrawerKeyItemView item = keyItems.get(i);
            llContainer.removeView(item);
            keyItems.remove(i);
        }

        // 选中加号item
        selectAddItem();

        // 通知容器内容变化（用于处理右对齐）
        if (hsvContainer != null) {
            hsvContainer.notifyContentChanged();
        }

        // 检查并通知数据变化
        checkAndNotifyDataChange();

        LogUtils.d(TAG, "清空所有键位");
    }

    /**
     * 选中加号item
     */
    public void selectAddItem() {
        setSelectedItem(0);
    }

    /**
     * 设置选中的item
     *
     * @param index item索引
     */
    public void setSelectedItem(int index) {
        // Out-of-range indices are ignored and the current selection stays as it was.
        if (index < 0 || index >= keyItems.size()) {
            return;
        }

        int oldSelectedIndex = selectedIndex;

        // 取消所有item的选中状态
        for (HmDrawerKeyItemView item : keyItems) {
            // Every item is cleared first so that exactly one ends up selected.
            item.setSelected(false);
        }

        // 设置新的选中item
        keyItems.get(index).setSelected(true);
        selectedIndex = index;

        // 通知监听器
        if (itemChangeListener != null && oldSelectedIndex != selectedIndex) {
            // Fires only when the index actually changes, so reselecting the current item sends no
            // callback.
            itemChangeListener.onSelectionChanged(oldSelectedIndex, selectedIndex);
        }

        if(index == 0) {
            LogUtils.d(TAG, "选中加号item");
        } else {
            LogUtils.d(TAG, "选中键位: 索引 " + index);
        }
    }

    /**
     * 获取当前选中的item索引
     *
     * @return 选中的item索引，返回0表示当前选中的是加号item
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 判断当前选中的是否为加号item
     *
     * @return true: 选中的是加号item, false: 选中的是键位item
     */
    public boolean isAddItemSelected() {
        return selectedIndex == 0;
    }

    /**
     * 获取当前选中的item视图
     *
     * @return 选中的item视图，如果索引无效返回null
     */
    public HmDrawerKeyItemView getSelectedItem() {
        if (selectedIndex >= 0 && selectedIndex < keyItems.size()) {
            return keyItems.get(selectedIndex);
        }
        return null;
    }

    /**
     * 获取item总数（包含加号item）
     */
    public int getItemCount() {
        return keyItems.size();
    }

    /**
     * 获取指定索引的键位文本
     */
    public String getKeyText(int index) {
        if (index >= 0 && index < keyItems.size()) {
            return keyItems.get(index).getKeyText();
        }
        // Out-of-range indices yield an empty string rather than null.
        return "";
    }

    /**
     * 获取指定索引的item视图
     */
    public HmDrawerKeyItemView getItemAt(int index) {
        if (index >= 0 && index < keyItems.size()) {
            return keyItems.get(index);
        }
        return null;
    }

    /**
     * 判断item列表是否为空
     */
    public boolean isEmpty() {
        return keyItems.isEmpty();
    }

    /**
     * 设置item变化监听器
     */
    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.itemChangeListener = listener;
    }

    /**
     * 设置键位数据变化监听器
     */
    public void setOnKeyDataChangeListener(OnKeyDataChangeListener listener) {
        this.mKeyDataChangeListener = listener;
    }

    /**
     * 检查是否有键位数据（非加号item）
     */
    private boolean hasAnyData() {
        // A non-plus item counts only when hasContent reports true; having a data object set is
        // not checked here.
        for (int i = 1; i < keyItems.size(); i++) {
            HmDrawerKeyItemView item = keyItems.get(i);
            if (item != null && !item.isAddButton() && item.hasContent()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查并通知键位数据变化
     */
    private void checkAndNotifyDataChange() {
        if (mKeyDataChangeListener != null) {
            boolean currentHasData = hasAnyData();
            mKeyDataChangeListener.onKeyDataChanged(currentHasData);
        }
    }

    /**
     * 创建item的布局参数
     */
    private LinearLayout.LayoutParams createItemLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // 设置左右边距（单位：dp转px）
        params.leftMargin = dpToPx(8);   // 左边距
        // Spacing comes only from each item's left margin, so the first child also gets the 8 dp
        // gap on its left.
        params.rightMargin = 0;  // 右边距
        return params;
    }

    /**
     * 设置item的监听器
     *
     * @param item item视图
     * @param isAddButton 是否为加号按钮
     */
    private void setupItemListeners(HmDrawerKeyItemView item, boolean isAddButton) {
        // item点击事件
        item.setOnItemClickListener(new HmDrawerKeyItemView.OnItemClickListener() {
            @Override
            public void onItemClick(HmDrawerKeyItemView view) {
                // The index is looked up at click time rather than captured, because inserts at
                // index 1 and removals shift the positions of later items.
                int index = keyItems.indexOf(view);
                if (index != -1) {
                    setSelectedItem(index);
                }
            }
        });

        // 非加号item才设置关闭和数据变化监听
        if (!isAddButton) {
            // 关闭按钮点击事件
            item.setOnCloseClickListener(new HmDrawerKeyItemView.OnCloseClickListener() {
                @Override
                public void onCloseClick(HmDrawerKeyItemView view) {
                    // Same lookup at click time, since the item's position may have shifted since
                    // its listener was attached.
                    int index = keyItems.indexOf(view);
                    if (index != -1) {
                        removeKeyItem(index);
                    }
                }
            });

            // 键位数据变化事件
            item.setOnKeyDataChangeListener(new HmDrawerKeyItemView.OnKeyDataChangeListener() {
                @Override
                public void onKeyDataChanged(boolean hasData) {
                    // The item's own flag is ignored; the state across all items is recomputed, so
                    // the outer listener gets the combined result.
                    checkAndNotifyDataChange();
                }
            });
        }
    }

    /**
     * 将dp转换为px
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // E.g. 8 dp at density 2.75 gives 22 px after rounding.
        return Math.round(dp * density);
    }

}
