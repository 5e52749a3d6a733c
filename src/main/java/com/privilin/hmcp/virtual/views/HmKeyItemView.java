/*
 * Draws one key slot as a circle holding either a text label or an image, with a close button that
 * the content setters show when they set content and hide otherwise. setKeyData picks the image
 * over the text from a data object; setKeyText and setKeyImage each hide the other kind of
 * content. All three end in updateBackground, which picks the circle drawable from forced
 * selection, then selection, then visible content. Clicks on the whole view and on the close icon
 * are forwarded with this view as the argument, and data changes go to a separate listener with a
 * has-data flag.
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
 * 键位item视图（表示单个可点击的键位）
 * <p>
 * 可通过setKeyText()/setKeyImage()/setKeyData()动态设置item内容
 * <p>
 * item状态：
 * - 强制选中或选中：hm_key_item_selected_bg
 * - 未选中且有内容：hm_key_item_filled_bg
 * - 未选中且无内容：hm_key_item_unselected_bg
 */
public class HmKeyItemView extends RelativeLayout {

    private View viewBackground;
    private View viewCircle;
    private ImageView ivKeyImage;
    private TextView tvKeyText;
    private ImageView ivClose;

    /**
     * Kept here instead of in the View's own selected state, because the overridden setSelected
     * does not call super.
     */
    private boolean isSelected = false;
    /**
     * Mirrors the last id passed to setKeyImage, including 0; setKeyText does not reset it.
     */
    private int currentImageResId = 0;  // 当前显示的图片资源ID
    /**
     * When true it outranks both selection and content in updateBackground.
     */
    private boolean forceSelectedBackground = false;  // 强制使用选中时的背景
    /**
     * Set only by setKeyData and clearContent; setKeyText and setKeyImage leave it unchanged, so
     * it can differ from what is displayed.
     */
    private HmKeyItemData keyItemData;  // 键位数据对象

    // 关闭按钮点击监听器接口
    public interface OnCloseClickListener {
        void onCloseClick(HmKeyItemView view);
    }

    // item点击监听器接口
    public interface OnItemClickListener {
        void onItemClick(HmKeyItemView view);
    }

    // 键位数据变化监听器接口
    public interface OnKeyDataChangeListener {
        void onKeyDataChanged(boolean hasData);
    }

    private OnCloseClickListener mCloseListener;
    private OnItemClickListener mItemClickListener;
    private OnKeyDataChangeListener mKeyDataChangeListener;

    public HmKeyItemView(Context context) {
        this(context, false, "");
    }

    public HmKeyItemView(Context context, boolean isSelected) {
        this(context, isSelected, "");
    }

    public HmKeyItemView(Context context, boolean isSelected, String text) {
        super(context);
        init(context, isSelected, text);
    }

    public HmKeyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, false, "");
    }

    public HmKeyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, false, "");
    }

    private void init(Context context, boolean isSelected, String text) {
        // Inflated with attachToRoot true, so the child views below are looked up on this view
        // itself.
        LayoutInflater.from(context).inflate(R.layout.hm_key_item_view, this, true);

        viewBackground = findViewById(R.id.viewBackground);
        viewCircle = findViewById(R.id.viewCircle);
        ivKeyImage = findViewById(R.id.ivKeyImage);
        tvKeyText = findViewById(R.id.tvKeyText);
        ivClose = findViewById(R.id.ivClose);

        // 设置关闭按钮点击事件
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every click because the listener may be registered after init, or
                // never.
                if (mCloseListener != null) {
                    mCloseListener.onCloseClick(HmKeyItemView.this);
                }
            }
        });

        // 设置整个item的点击事件
        setClickable(true);
        setFocusable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(HmKeyItemView.this);
                }
            }
        });

        // Must come after the lookups above, since updateBackground does nothing while viewCircle
        // is null.
        setSelected(isSelected);

        hideCloseButton();

        // 设置键位文字
        setKeyText(text);
    }

    /**
     * 设置item选中状态，并更新背景
     */
    @Override
    public void setSelected(boolean selected) {
        // The platform's selected and drawable state are left unchanged; only the circle
        // background shows the selection.
        this.isSelected = selected;
        updateBackground();
    }

    /**
     * 获取当前选中状态
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 根据选中状态更新背景
     * 优先级：1. 强制选中状态 > 2. 选中状态 > 3. 有内容 > 4. 默认
     */
    private void updateBackground() {
        if (viewCircle == null) return;

        // 如果是强制选中状态，直接使用选中背景
        if (forceSelectedBackground) {
            viewCircle.setBackgroundResource(R.drawable.hm_key_item_selected_bg);
            return;
        }

        // 检查是否有内容
        boolean hasTextContent = tvKeyText != null && tvKeyText.getText() != null
                && !tvKeyText.getText().toString().isEmpty();
        // Image content is judged by visibility, not by currentImageResId.
        boolean hasImageContent = ivKeyImage != null && ivKeyImage.getVisibility() == VISIBLE;
        boolean hasContent = hasTextContent || hasImageContent;

        // E.g. unselected with label "A" gives the filled background, while unselected with an
        // empty label and a hidden image gives the unselected one.
        if (isSelected) {
            // 选中状态
            viewCircle.setBackgroundResource(R.drawable.hm_key_item_selected_bg);
        } else {
            // 非选中状态 - 根据是否有内容显示不同样式
            if (hasContent) {
                // 有内容
                viewCircle.setBackgroundResource(R.drawable.hm_key_item_filled_bg);
            } else {
                // 无内容（空白）
                viewCircle.setBackgroundResource(R.drawable.hm_key_item_unselected_bg);
            }
        }
    }

    /**
     * 设置关闭按钮点击监听器
     */
    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.mCloseListener = listener;
    }

    /**
     * 设置键位数据变化监听器
     */
    public void setOnKeyDataChangeListener(OnKeyDataChangeListener listener) {
        this.mKeyDataChangeListener = listener;
    }

    /**
     * 设置item点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * 显示关闭按钮
     */
    public void showCloseButton() {
        if (ivClose != null) {
            ivClose.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏关闭按钮
     */
    public void hideCloseButton() {
        if (ivClose != null) {
            ivClose.setVisibility(GONE);
        }
    }

    /**
     * 获取item背景view
     */
    public View getBackgroundView() {
        return viewBackground;
    }

    /**
     * 获取背景圆形view
     */
    public View getCircleView() {
        return viewCircle;
    }

    /**
     * 公开接口：设置键位文字
     * 动态更新item中显示的键位文字。文字不为空时显示文字并隐藏图片；为空或null时隐藏文字
     *
     * @param text 要显示的键位文字，或空字符串/null表示空键位
     */
    public void setKeyText(String text) {
        if (tvKeyText != null) {
            // Text is set even when empty or null, and in that case the image's visibility is left
            // as it was.
            tvKeyText.setText(text);
            // 如果文字不为空，显示文字并隐藏图片；否则隐藏文字
            if (text != null && !text.isEmpty()) {
                tvKeyText.setVisibility(View.VISIBLE);
                if (ivKeyImage != null) {
                    ivKeyImage.setVisibility(View.GONE);
                }
            } else {
                tvKeyText.setVisibility(View.GONE);
            }
        }

        // 根据是否有内容显示/隐藏关闭按钮
        if (text != null && !text.isEmpty()) {
            // The close button follows the text alone here, so clearing the text hides it even
            // when an image is still visible.
            showCloseButton();
        } else {
            hideCloseButton();
        }

        // 更新背景（因为背景会根据是否有内容而变化）
        updateBackground();
    }

    /**
     * 公开接口：设置键位图片
     * 动态更新item中显示的键位图片。如果图片resId为0，则隐藏图片，显示为空键位
     * 设置图片时同时隐藏文字显示
     *
     * @param imageResId 图片资源ID，或0表示空键位
     */
    public void setKeyImage(int imageResId) {
        // Stored before the zero check, so a call with 0 also resets the recorded id.
        this.currentImageResId = imageResId;

        if (ivKeyImage != null && imageResId != 0) {
            ivKeyImage.setImageResource(imageResId);
            ivKeyImage.setVisibility(View.VISIBLE);
            // 隐藏文字
            if (tvKeyText != null) {
                tvKeyText.setVisibility(View.GONE);
                // Emptied as well as hidden, so hasContent and updateBackground then see
                // image-only content.
                tvKeyText.setText("");
            }
            // 显示关闭按钮
            showCloseButton();
        } else {
            // An id of 0 hides only the image; any existing text stays visible, but the close
            // button is hidden.
            if (ivKeyImage != null) {
                ivKeyImage.setVisibility(View.GONE);
            }
            hideCloseButton();
        }

        // 更新背景（因为背景会根据是否有内容而变化）
        updateBackground();
    }

    /**
     * 公开接口：获取当前键位文字
     *
     * @return 当前显示的键位文字
     */
    public String getKeyText() {
        if (tvKeyText != null) {
            // Returns the TextView's text even while it is hidden.
            return tvKeyText.getText().toString();
        }
        return "";
    }

    /**
     * 清空item内容
     * 清除文字和图片显示，清空数据
     */
    public void clearContent() {
        if (keyItemData != null) {
        }
        // 通知数据变为空状态
        if (mKeyDataChangeListener != null) {
            // The listener hears false before anything is cleared, so anything it reads from this
            // item at that moment still shows the old content.
            mKeyDataChangeListener.onKeyDataChanged(false);
        }

        // 清除文字
        if (tvKeyText != null) {
            tvKeyText.setText("");
            tvKeyText.setVisibility(View.GONE);
        }

        // 清除图片
        if (ivKeyImage != null) {
            ivKeyImage.setImageDrawable(null);
            ivKeyImage.setVisibility(View.GONE);
        }

        currentImageResId = 0;
        // The data object is dropped together with the display, so getKeyData returns null
        // afterwards.
        keyItemData = null;

        // 隐藏关闭按钮
        hideCloseButton();

        // 更新背景为无内容状态
        updateBackground();
    }

    /**
     * 检查item是否有内容（文字或图片）
     *
     * @return true 如果有内容（文字或图片），false 否则
     */
    public boolean hasContent() {
        // Uses the same content rule as updateBackground: non-empty text, or a visible image.
        boolean hasTextContent = tvKeyText != null && tvKeyText.getText() != null
                && !tvKeyText.getText().toString().isEmpty();
        boolean hasImageContent = ivKeyImage != null && ivKeyImage.getVisibility() == VISIBLE;
        return hasTextContent || hasImageContent;
    }

    /**
     * 获取文字TextView引用（用于高级操作，如自定义样式）
     */
    public TextView getTextView() {
        return tvKeyText;
    }

    /**
     * 获取图片ImageView引用（用于高级操作）
     */
    public ImageView getImageView() {
        return ivKeyImage;
    }

    /**
     * 获取当前显示的图片资源ID
     *
     * @return 当前图片资源ID，0表示没有图片
     */
    public int getKeyImageResId() {
        return currentImageResId;
    }

    /**
     * 设置键位数据对象
     * 会更新显示并触发数据变化监听器
     *
     * @param data 键位数据对象
     */
    public void setKeyData(HmKeyItemData data) {
        if (keyItemData != null) {
        }

        // Stored before the display is updated, so getKeyData already returns the new object while
        // the listeners run.
        keyItemData = data;

        // 根据数据更新显示
        if (data == null) {
            // A null object goes through clearContent, which reports false to the listener.
            clearContent();
        } else {
            // 优先显示图片
            if (data.getImageResId() != 0) {
                // The image wins over the text: when both are present, the key string is not
                // shown.
                setKeyImage(data.getImageResId());
            } else {
                // 显示文字
                setKeyImage(0);
                // setKeyImage(0) first hides any earlier image; an empty key leaves the slot with
                // no visible content, yet the listener below still receives true.
                setKeyText(data.getKey());
            }

            // 触发数据变化通知
            if (mKeyDataChangeListener != null) {
                mKeyDataChangeListener.onKeyDataChanged(true);
            }
        }
    }

    /**
     * 获取当前的键位数据对象
     *
     * @return 当前的键位数据对象
     */
    public HmKeyItemData getKeyData() {
        return keyItemData;
    }

    /**
     * 设置是否强制使用选中时的背景
     * @param force true 强制使用 hm_key_item_selected_bg 背景
     */
    public void setForceSelectedBackground(boolean force) {
        this.forceSelectedBackground = force;
        // Redraws at once; setting it back to false restores the selection and content rule.
        updateBackground();
    }
}
