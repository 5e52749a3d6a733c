/*
 * Edits the member list of a container. While the panel is shown, callers add button-type keys
 * through addKey or preload them through showWithKeys, and each key appears as a chip with a
 * delete icon. addedKeys is the single record of the edit, and removal works by object rather than
 * position, so chip order and list order need not line up. Save requires at least two keys, cancel
 * and delete pass along whatever the list holds at that moment, and all three hide the panel.
 * Lists handed to the listener are fresh ArrayList copies, so a listener changing them does not
 * touch addedKeys.
 */
package com.privilio.keyboard.sa.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privilio.keyboard.sa.KeyInfo;
import com.media.atkit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 容器编辑面板
 * 用于管理容器内的按键，支持添加 button 类型的 key
 * 布局：HorizontalScrollView 包一行按键 chip
 */
public class ContainerEditPanel extends FrameLayout {

    /**
     * saveContainer refuses to save with fewer keys than this.
     */
    private static final int MIN_KEYS = 2;
    /**
     * Only addKey enforces this cap; showWithKeys preloads any number without checking it.
     */
    private static final int MAX_KEYS = 8;

    /**
     * Current contents of the container being edited, in the order keys were preloaded or added.
     */
    private final List<KeyInfo> addedKeys = new ArrayList<>();
    /**
     * May be null; each callback site checks before calling it.
     */
    private OnContainerEditListener listener;
    private LinearLayout addedKeysContainer;

    public ContainerEditPanel(Context context) {
        super(context);
        init();
    }

    public ContainerEditPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.at_bg_roulette_panel);

        // 顶部栏：返回 / 提示 / 已添加按键 chip 滚动容器 / 删除 / 保存
        LinearLayout panelRow = new LinearLayout(getContext());
        panelRow.setOrientation(LinearLayout.HORIZONTAL);
        panelRow.setGravity(Gravity.CENTER_VERTICAL);
        panelRow.setPadding(dp(12), dp(8), dp(12), dp(8));

        // 返回按钮（通知取消 + 关闭面板）
        ImageView backButton = new ImageView(getContext());
        backButton.setImageResource(R.drawable.at_ic_roulette_back);
        backButton.setPadding(dp(4), dp(4), dp(4), dp(4));
        backButton.setOnClickListener(v -> {
            // The list passed as originalKeys is the current edited list, including any adds and
            // removals made since the panel opened, not the list it was opened with.
            if (listener != null) listener.onCancel(new ArrayList<>(addedKeys));
            hide();
        });
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(dp(28), dp(28));
        panelRow.addView(backButton, backParams);

        // 提示文本
        TextView hintText = new TextView(getContext());
        hintText.setText(R.string.at_edit_container_hint);
        hintText.setTextColor(0xFFCCCCCC);
        hintText.setTextSize(11);
        hintText.setSingleLine(true);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.setMargins(dp(8), 0, dp(8), 0);
        panelRow.addView(hintText, hintParams);

        // 已添加按键 chip 容器（横向滚动）
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);

        addedKeysContainer = new LinearLayout(getContext());
        addedKeysContainer.setOrientation(LinearLayout.HORIZONTAL);
        addedKeysContainer.setGravity(Gravity.CENTER_VERTICAL);
        scrollView.addView(addedKeysContainer);

        // Zero width with weight 1 gives the chip strip all space left over by the fixed buttons
        // and hint, and it scrolls sideways when chips overflow it.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        panelRow.addView(scrollView, scrollParams);

        // 删除容器按钮（红色文字）
        TextView deleteButton = new TextView(getContext());
        deleteButton.setText("删除");
        deleteButton.setTextColor(0xFFFF4444);
        deleteButton.setTextSize(12);
        deleteButton.setGravity(Gravity.CENTER);
        deleteButton.setBackgroundResource(R.drawable.at_bg_edit_toolbar_btn);
        deleteButton.setPadding(dp(12), dp(6), dp(12), dp(6));
        deleteButton.setOnClickListener(v -> {
            // Unlike save, deletion has no minimum count; the current keys go to onDelete before
            // the panel hides.
            if (listener != null) listener.onDelete(new ArrayList<>(addedKeys));
            hide();
        });

        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        deleteParams.setMargins(dp(4), 0, dp(4), 0);
        panelRow.addView(deleteButton, deleteParams);

        // 保存按钮
        TextView saveButton = new TextView(getContext());
        saveButton.setText(R.string.at_edit_container_save);
        saveButton.setTextColor(0xFF1A1A2E);
        saveButton.setTextSize(12);
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setBackgroundResource(R.drawable.at_bg_roulette_save_btn);
        saveButton.setPadding(dp(14), dp(6), dp(14), dp(6));
        saveButton.setOnClickListener(v -> saveContainer());

        LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        saveParams.setMargins(dp(8), 0, 0, 0);
        panelRow.addView(saveButton, saveParams);

        LayoutParams rootParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // init leaves visibility at its default; show, showWithKeys and hide are what switch it.
        addView(panelRow, rootParams);
    }

    /**
     * 显示空白编辑模式
     */
    public void show() {
        // Starts an empty edit, clearing the list and the chips together so they describe the same
        // keys.
        addedKeys.clear();
        addedKeysContainer.removeAllViews();
        setVisibility(VISIBLE);
    }

    /**
     * 显示初始已有按键的编辑模式
     * 把已有按键直接预填到 chip 列表，用户可在已有基础上增减
     */
    public void showWithKeys(List<KeyInfo> keys) {
        // Preloaded keys skip the type, cap and duplicate checks that addKey applies, so the
        // caller decides what is valid here.
        addedKeys.clear();
        addedKeysContainer.removeAllViews();
        // A null list is treated as empty, and the panel is still shown.
        if (keys != null) {
            for (KeyInfo k : keys) {
                addedKeys.add(k);
                addKeyChip(k);
            }
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * 添加按键
     *
     * @param key KeyInfo 数据（必须为 "button" 类型）
     * @return 是否添加成功
     */
    public boolean addKey(KeyInfo key) {
        // Checks run in the order null, type, cap, duplicate; only the type and cap failures show
        // a toast, while a duplicate returns false silently.
        if (key == null) return false;
        if (!"button".equals(key.getType())) {
            Toast.makeText(getContext(), "只能添加普通按键", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (addedKeys.size() >= MAX_KEYS) {
            Toast.makeText(getContext(), "最多添加" + MAX_KEYS + "个按键", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 检查重复（同 id）
        for (KeyInfo added : addedKeys) {
            // Duplicates are judged by id rather than by object identity, so two KeyInfo objects
            // for the same key are still caught.
            if (added.getId().equals(key.getId())) {
                return false;
            }
        }

        addedKeys.add(key);
        addKeyChip(key);
        return true;
    }

    private void addKeyChip(KeyInfo key) {
        FrameLayout chipContainer = new FrameLayout(getContext());

        TextView chipText = new TextView(getContext());
        // The label falls back from text to label tips to '?', treating null and empty alike; with
        // text "" and tips "Jump", the chip shows Jump.
        String displayText = key.getText();
        if (displayText == null || displayText.isEmpty()) {
            displayText = key.getLabelTips();
        }
        if (displayText == null || displayText.isEmpty()) {
            displayText = "?";
        }
        chipText.setText(displayText);
        chipText.setTextColor(0xFFFFFFFF);
        chipText.setTextSize(12);
        chipText.setGravity(Gravity.CENTER);
        chipText.setBackgroundResource(R.drawable.at_bg_edit_toolbar_btn);
        chipText.setPadding(dp(12), dp(4), dp(16), dp(4));

        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, dp(28));
        chipContainer.addView(chipText, textParams);

        // 右上角删除 mini icon
        ImageView deleteIcon = new ImageView(getContext());
        deleteIcon.setImageResource(R.drawable.at_ic_roulette_remove);
        deleteIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(dp(16), dp(16));
        deleteParams.gravity = Gravity.TOP | Gravity.END;
        // The handler captures the KeyInfo itself, so removal does not depend on the chip's
        // position in the strip.
        deleteIcon.setOnClickListener(v -> removeKey(key, chipContainer));
        chipContainer.addView(deleteIcon, deleteParams);

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(dp(4), 0, dp(4), 0);
        addedKeysContainer.addView(chipContainer, containerParams);
    }

    private void removeKey(KeyInfo key, View chipContainer) {
        // List.remove(Object) drops the first element equal to key, so it relies on KeyInfo's
        // equals; the chip view is removed separately.
        addedKeys.remove(key);
        addedKeysContainer.removeView(chipContainer);
        // Reported at the moment of each removal, separately from the final save, cancel or
        // delete.
        if (listener != null) listener.onKeyRemoved(key);
    }

    private void saveContainer() {
        // With one key the toast names 2 as the minimum, and the panel stays open for more edits.
        if (addedKeys.size() < MIN_KEYS) {
            Toast.makeText(getContext(), "至少需要添加" + MIN_KEYS + "个按键", Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            // A copy is passed, so later changes to addedKeys do not alter the list the listener
            // saved.
            listener.onSave(new ArrayList<>(addedKeys));
        }
        hide();
    }

    private int dp(int dp) {
        // The cast truncates toward zero; 16dp at density 1.5 gives exactly 24 pixels, and any
        // fraction would be cut off.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * onKeyRemoved fires during editing, while each of the other three ends an edit and is called
     * just before the panel hides.
     */
    public interface OnContainerEditListener {
        void onSave(List<KeyInfo> keys);
        void onCancel(List<KeyInfo> originalKeys);
        void onDelete(List<KeyInfo> originalKeys);
        void onKeyRemoved(KeyInfo key);
    }

    public void setOnContainerEditListener(OnContainerEditListener listener) {
        this.listener = listener;
    }
}
