/*
 * Builds a top bar that collects two to four keys into one combination and starts hidden. While
 * the panel is shown, a caller feeds keys in through addKey, and each accepted key becomes a
 * removable chip. The save button hands the result to the listener. selectedKeys and the children
 * of addedKeysContainer are kept in the same order, which lets a chip's delete icon find its list
 * entry by view position. show resets both before each new edit. The back button reports onCancel
 * and a successful save reports onSave, and both then hide the panel without clearing it.
 */
package com.privilio.keyboard.sa.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.media.atkit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合键编辑面板
 * 用于管理组合键的编辑，支持2-4个按键
 */
public class CombineKeyPanel extends FrameLayout {

    /**
     * saveCombineKey refuses to report a combination with fewer entries than this.
     */
    private static final int MIN_KEYS = 2;
    /**
     * addKey rejects a fifth key with a toast, so at most four chips exist at once.
     */
    private static final int MAX_KEYS = 4;

    /**
     * Each entry is {display name, scan code}, and entry i matches the i-th chip view in
     * addedKeysContainer; chip deletion depends on that pairing.
     */
    private final List<String[]> selectedKeys = new ArrayList<>();
    /**
     * May be null; each callback site checks for it, so the panel still works without a listener
     * but reports nothing.
     */
    private OnCombineKeyListener listener;
    private LinearLayout addedKeysContainer;

    public CombineKeyPanel(Context context) {
        super(context);
        init();
    }

    public CombineKeyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CombineKeyPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.at_bg_roulette_panel);

        // 顶部栏
        LinearLayout panelRow = new LinearLayout(getContext());
        panelRow.setOrientation(LinearLayout.HORIZONTAL);
        panelRow.setGravity(Gravity.CENTER_VERTICAL);
        panelRow.setPadding(dp(12), dp(8), dp(12), dp(8));

        // 返回按钮
        ImageView backButton = new ImageView(getContext());
        backButton.setImageResource(R.drawable.at_ic_roulette_back);
        backButton.setPadding(dp(4), dp(4), dp(4), dp(4));
        // Cancel is reported before hiding, and the selection is left as it is until the next show
        // clears it.
        backButton.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            hide();
        });
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(dp(28), dp(28));
        panelRow.addView(backButton, backParams);

        // 提示文本
        TextView hintText = new TextView(getContext());
        hintText.setText("选择下方按键进行添加，至少2个");
        hintText.setTextColor(0xFFCCCCCC);
        hintText.setTextSize(11);
        hintText.setSingleLine(true);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.setMargins(dp(8), 0, dp(8), 0);
        panelRow.addView(hintText, hintParams);

        // 已添加按键容器
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);

        addedKeysContainer = new LinearLayout(getContext());
        addedKeysContainer.setOrientation(LinearLayout.HORIZONTAL);
        addedKeysContainer.setGravity(Gravity.CENTER_VERTICAL);
        scrollView.addView(addedKeysContainer);

        // Zero width with weight 1 lets the chip strip take whatever space the back button, hint
        // and save button leave, scrolling sideways when chips overflow.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        panelRow.addView(scrollView, scrollParams);

        // 保存按钮
        TextView saveButton = new TextView(getContext());
        saveButton.setText("保存组合键");
        saveButton.setTextColor(0xFF1A1A2E);
        saveButton.setTextSize(12);
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setBackgroundResource(R.drawable.at_bg_roulette_save_btn);
        saveButton.setPadding(dp(14), dp(6), dp(14), dp(6));
        saveButton.setOnClickListener(v -> saveCombineKey());

        LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        saveParams.setMargins(dp(8), 0, 0, 0);
        panelRow.addView(saveButton, saveParams);

        LayoutParams rootParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // After the row is attached the panel is set GONE, so nothing is visible until show is
        // called.
        addView(panelRow, rootParams);

        // 默认隐藏
        setVisibility(GONE);
    }

    private void addKeyChip(String keyName, int index) {
        // 容器包裹 TextView 和删除图标
        FrameLayout chipContainer = new FrameLayout(getContext());

        // 按键文字
        TextView chipText = new TextView(getContext());
        chipText.setText(keyName);
        chipText.setTextColor(0xFFFFFFFF);
        chipText.setTextSize(12);
        chipText.setGravity(Gravity.CENTER);
        chipText.setBackgroundResource(R.drawable.at_bg_edit_toolbar_btn);
        chipText.setPadding(dp(12), dp(4), dp(16), dp(4));
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, dp(28));
        chipContainer.addView(chipText, textParams);

        // 右上角删除小 icon（叠在 TextView 上）
        ImageView deleteIcon = new ImageView(getContext());
        deleteIcon.setImageResource(R.drawable.at_ic_roulette_remove);
        deleteIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams deleteParams = new FrameLayout.LayoutParams(dp(16), dp(16));
        deleteParams.gravity = Gravity.TOP | Gravity.END;
        deleteIcon.setOnClickListener(v -> {
            // The position is looked up at click time rather than captured, because earlier
            // removals shift later chips left; with chips A, B and C, deleting A makes C's index
            // 1, which matches selectedKeys after A's entry is removed.
            int idx = addedKeysContainer.indexOfChild(chipContainer);
            // indexOfChild returns -1 once the chip is no longer in the strip, so the bounds check
            // turns such a click into a no-op instead of a wrong removal.
            if (idx >= 0 && idx < selectedKeys.size()) {
                selectedKeys.remove(idx);
                addedKeysContainer.removeView(chipContainer);
            }
        });
        chipContainer.addView(deleteIcon, deleteParams);

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        containerParams.setMargins(dp(4), 0, dp(4), 0);
        addedKeysContainer.addView(chipContainer, containerParams);
    }

    private int dp(int dp) {
        // The cast truncates toward zero; 28dp at density 2.625 gives 73.5, which becomes 73
        // pixels.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Receives the outcome of an edit: onSave gets the scan codes in selection order plus the
     * display names joined with '+', and onCancel carries no data.
     */
    public interface OnCombineKeyListener {
        void onSave(List<String> keyNames, String combinedKey);
        void onCancel();
    }

    public void setOnCombineKeyListener(OnCombineKeyListener listener) {
        this.listener = listener;
    }

    /**
     * 显示面板，开始新的组合键编辑
     */
    public void show() {
        // Clearing the list and the chips together keeps their one-to-one index pairing for the
        // new edit.
        selectedKeys.clear();
        addedKeysContainer.removeAllViews();
        setVisibility(VISIBLE);
    }

    /**
     * 隐藏面板
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 检查面板是否显示
     */
    public boolean isShowing() {
        // INVISIBLE counts as not showing; only VISIBLE does.
        return getVisibility() == VISIBLE;
    }

    /**
     * 添加按键
     * @param keyName 键名
     * @param scanCode 扫描码
     * @return 是否添加成功
     */
    public boolean addKey(String keyName, String scanCode) {
        // The limit is checked before the duplicate scan, so a full panel reports the limit even
        // for a repeated key.
        if (selectedKeys.size() >= MAX_KEYS) {
            Toast.makeText(getContext(), "最多添加4个按键", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 检查重复
        for (String[] pair : selectedKeys) {
            // A key counts as a duplicate only if both name and scan code match; the same name
            // with a different scan code is accepted.
            if (pair[0].equals(keyName) && pair[1].equals(scanCode)) {
                Toast.makeText(getContext(), "不能添加相同的按键", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        selectedKeys.add(new String[]{keyName, scanCode});
        // The chip is appended after the list entry, so both land at the same index.
        addKeyChip(keyName, selectedKeys.size() - 1);
        return true;
    }

    /**
     * Validates the count, then splits selectedKeys into its two outputs in one pass.
     */
    private void saveCombineKey() {
        if (selectedKeys.size() < MIN_KEYS) {
            Toast.makeText(getContext(), "至少选择2个按键", Toast.LENGTH_SHORT).show();
            return;
        }

        ArrayList<String> keyNameList = new ArrayList<>();
        StringBuilder combinedKeyName = new StringBuilder();

        // Entries {Ctrl, s1} and {A, s2} yield the list [s1, s2] and the label Ctrl+A.
        for (int i = 0; i < selectedKeys.size(); i++) {
            keyNameList.add(selectedKeys.get(i)[1]); // 扫描码
            combinedKeyName.append(selectedKeys.get(i)[0]); // 显示名称
            // The separator goes only between entries, so the label never ends with '+'.
            if (i < selectedKeys.size() - 1) {
                combinedKeyName.append("+");
            }
        }

        if (listener != null) {
            listener.onSave(keyNameList, combinedKeyName.toString());
        }
        // Hiding happens after notifying, so a listener that checks isShowing during onSave still
        // sees the panel as visible.
        hide();
    }
}
