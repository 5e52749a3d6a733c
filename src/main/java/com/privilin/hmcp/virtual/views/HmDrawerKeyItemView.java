/*
 * Shows one key slot that either displays a key, as an image or as text, or shows an add button,
 * with a close button and a background that changes when selected. setKeyData is the main entry
 * point: it stores the data, picks image or text from it and reports through the data-change
 * listener. clearContent empties both views and the data, and reports only when data had been set.
 * Clicking the close icon or the whole view is passed to the matching listener with this view as
 * the argument.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privilin.hmcp.R;
import com.privilin.hmcp.virtual.bean.HmKeyItemData;

/**
 * 抽屉专用和组合按键专用的 KeyItem 视图
 */
public class HmDrawerKeyItemView extends RelativeLayout {

    private View viewBackground;        // 背景
    private View viewRectangle;         // 矩形背景（根据选中状态变色）
    private ImageView ivKeyImage;       // 按键图片
    private TextView tvKeyText;         // 按键文本
    private ImageView ivAdd;            // 添加按钮
    private ImageView ivClose;          // 关闭按钮
    /**
     * Set to true only through setAsAddButton; setKeyText and setKeyImage switch it back to false.
     */
    private boolean isAddButton = false; // 是否为添加按钮
    private int currentImageResId = 0;  // 当前图片资源ID，0表示无图片
    /**
     * Kept apart from what is shown: setKeyText or setKeyImage called directly change the display
     * but leave this field as it is.
     */
    private HmKeyItemData keyItemData;  // 按键数据

    // 回调接口
    private OnCloseClickListener closeClickListener;  // 关闭按钮点击回调
    private OnItemClickListener itemClickListener;    // 按键块点击回调

    public HmDrawerKeyItemView(Context context) {
        super(context);
        init(context);
    }

    public HmDrawerKeyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HmDrawerKeyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot true makes the inflated children part of this view, which the findViewById
        // calls below need.
        LayoutInflater.from(context).inflate(R.layout.hm_drawer_key_item_view, this, true);

        viewBackground = findViewById(R.id.viewBackground);
        viewRectangle = findViewById(R.id.viewRectangle);
        ivKeyImage = findViewById(R.id.ivKeyImage);
        tvKeyText = findViewById(R.id.tvKeyText);
        ivAdd = findViewById(R.id.ivAdd);
        ivClose = findViewById(R.id.ivClose);

        // 设置关闭按钮点击监听
        ivClose.setOnClickListener(v -> {
            // Inside the lambda, this is the enclosing item view, so the listener receives the
            // slot rather than the close icon.
            if (closeClickListener != null) {
                closeClickListener.onCloseClick(this);
            }
        });

        // 设置按键块点击监听
        setOnClickListener(v -> {
            // The whole view is the click target, so a tap anywhere outside the close icon counts
            // as an item click.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this);
            }
        });
    }

    /**
     * 设置是否为添加按钮
     * @param isAdd true表示显示添加按钮，false表示显示正常按键
     */
    public void setAsAddButton(boolean isAdd) {
        this.isAddButton = isAdd;
        updateViewMode();
    }

    /**
     * 是否为添加按钮
     */
    public boolean isAddButton() {
        return isAddButton;
    }

    /**
     * 更新视图模式（添加按钮 vs 按键显示）
     */
    private void updateViewMode() {
        // Add mode hides the image, text and close icon so only the add icon shows.
        if (isAddButton) {
            ivKeyImage.setVisibility(GONE);
            tvKeyText.setVisibility(GONE);
            ivAdd.setVisibility(VISIBLE);
            ivClose.setVisibility(GONE);
        } else {
            // Leaving add mode shows the close icon but leaves the text and image visibility to
            // setKeyText and setKeyImage.
            ivAdd.setVisibility(GONE);
            ivClose.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置按键文本
     * 如果之前是添加按钮模式，会自动切换到按键显示模式
     */
    public void setKeyText(String text) {
        if (tvKeyText != null) {
            tvKeyText.setText(text);
            // Non-empty text hides the image. Null or empty text hides only the text view and
            // leaves the image as it was.
            if (text != null && !text.isEmpty()) {
                tvKeyText.setVisibility(VISIBLE);
                if (ivKeyImage != null) {
                    ivKeyImage.setVisibility(GONE);
                }
            } else {
                tvKeyText.setVisibility(GONE);
            }
        }
        // 如果之前是添加按钮模式，现在设置文本说明要显示按键状态
        if (isAddButton) {
            // Any call with text ends add mode, even one that sets empty text.
            setAsAddButton(false);
        }
    }

    /**
     * 设置按键图片
     * 如果之前是添加按钮模式，会自动切换到按键显示模式
     * @param imageResId 图片资源ID，0表示清除图片
     */
    public void setKeyImage(int imageResId) {
        // The id is stored before the view checks, so getKeyImageResId returns it even when the
        // image view is missing.
        this.currentImageResId = imageResId;
        if (ivKeyImage != null && imageResId != 0) {
            // Showing an image also empties the text, so hasContent does not count leftover text.
            ivKeyImage.setImageResource(imageResId);
            ivKeyImage.setVisibility(VISIBLE);
            if (tvKeyText != null) {
                tvKeyText.setVisibility(GONE);
                tvKeyText.setText("");
            }
        } else if (ivKeyImage != null) {
            // An id of 0 hides the image but leaves any text as it is.
            ivKeyImage.setVisibility(GONE);
        }
        // 如果之前是添加按钮模式，现在设置图片说明要显示按键状态
        if (isAddButton) {
            setAsAddButton(false);
        }
    }

    /**
     * 获取按键文本
     */
    public String getKeyText() {
        // Returns an empty string, never null, when there is no text view or text.
        return (tvKeyText != null && tvKeyText.getText() != null) ? tvKeyText.getText().toString() : "";
    }

    /**
     * 清空KeyItem内容（清除文本和图片）
     */
    public void clearContent() {
        // 如果当前有数据，需要通知监听器
        boolean hadData = keyItemData != null;
        
        if (tvKeyText != null) {
            tvKeyText.setText("");
            tvKeyText.setVisibility(GONE);
        }
        if (ivKeyImage != null) {
            ivKeyImage.setImageDrawable(null);
            ivKeyImage.setVisibility(GONE);
        }
        currentImageResId = 0;
        // hadData was read before this line, so the false report below goes out only when data had
        // been set through setKeyData, not for text or images set directly.
        keyItemData = null;
        
        // 通知数据状态变化
        if (hadData && mKeyDataChangeListener != null) {
            mKeyDataChangeListener.onKeyDataChanged(false);
        }
    }

    /**
     * 判断是否有内容（文本或图片）
     */
    public boolean hasContent() {
        boolean hasText = (tvKeyText != null && tvKeyText.getText() != null && !tvKeyText.getText().toString().isEmpty());
        // Text counts by its string, even if hidden, while the image counts only by its
        // visibility.
        boolean hasImage = (ivKeyImage != null && ivKeyImage.getVisibility() == VISIBLE);
        return hasText || hasImage;
    }

    /**
     * 设置选中状态
     * 通过改变背景实现选中视觉效果
     */
    @Override
    public void setSelected(boolean selected) {
        // The base state is updated first so the view's selected state matches the background
        // chosen below.
        super.setSelected(selected);
        if (viewRectangle != null) {
            if (selected) {
                viewRectangle.setBackgroundResource(R.drawable.hm_drawer_key_item_selected_bg);
            } else {
                viewRectangle.setBackgroundResource(R.drawable.hm_drawer_key_item_unselected_bg);
            }
        }
    }

    /**
     * 设置关闭按钮点击监听
     */
    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.closeClickListener = listener;
    }

    /**
     * 设置按键块点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 获取当前图片资源ID
     */
    public int getKeyImageResId() {
        return currentImageResId;
    }

    /**
     * 设置按键数据
     * @param keyData 按键数据，null表示清空内容
     */
    public void setKeyData(HmKeyItemData keyData) {
        // keyItemData still holds the old data while clearContent runs, so it can tell the listener
        // the data was removed; clearContent then sets it to null.
        if (keyData == null) {
            clearContent();
            return;
        }
        // The data is stored before the display is updated.
        this.keyItemData = keyData;

        // A non-zero image id wins; for example data with both an image and a key shows only the
        // image.
        if (keyData.getImageResId() != 0) {
            // 显示图片
            setKeyImage(keyData.getImageResId());
        } else {
            // 显示文本
            setKeyImage(0);
            // setKeyImage(0) above hides any image left from earlier data before the key text is
            // shown.
            setKeyText(keyData.getKey());
        }
        
        // 通知有数据
        if (mKeyDataChangeListener != null) {
            // Reports true on every non-null call, including when one key's data replaces
            // another's.
            mKeyDataChangeListener.onKeyDataChanged(true);
        }
    }

    /**
     * 获取按键数据
     * @return 按键数据，null表示无数据
     */
    public HmKeyItemData getKeyData() {
        return keyItemData;
    }

    /**
     * 关闭按钮点击监听接口
     */
    public interface OnCloseClickListener {
        void onCloseClick(HmDrawerKeyItemView view);
    }

    /**
     * 按键块点击监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(HmDrawerKeyItemView view);
    }

    /**
     * 按键数据变化监听接口
     * 当按键内容被清空或填入数据时触发
     */
    public interface OnKeyDataChangeListener {
        void onKeyDataChanged(boolean hasData);
    }

    /**
     * Null until set, in which case clearContent and setKeyData send no report.
     */
    private OnKeyDataChangeListener mKeyDataChangeListener;

    /**
     * 设置按键数据变化监听器
     * 
     * @param listener 监听器
     */
    public void setOnKeyDataChangeListener(OnKeyDataChangeListener listener) {
        this.mKeyDataChangeListener = listener;
    }
}
