/*
 * Shows a modal dialog that edits one KeyInfo in place: its name, corner labels, click or
 * long-press mode, size percentage and opacity. show() snapshots the key's fields, then works out
 * from the type, mouse button, key codes and mapping type whether the name is locked and whether
 * the click/long-press row is hidden. Size and opacity buttons write straight into the key and
 * call the listener's preview hooks, so the host can redraw live. Save writes the remaining edits
 * and calls onSave, and Delete calls onDelete. The close button or a cancel such as Back restores
 * the snapshot. Single-element arrays let the lambdas share and change this state.
 */
package com.privilio.keyboard.sa.edit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privilio.keyboard.sa.KeyInfo;
import com.privilio.keyboard.sa.utils.DensityIsolate;
import com.media.atkit.R;

/**
 * 按键编辑弹窗 — 编辑按键名称/点击模式/大小/透明度
 *
 * <p>可编辑属性：
 *   - text: 输入框编辑，保存时写回按键
 *   - click: 点击/长按，保存时写回按键
 *   - scale: ±5% 步进（50%~150%），微调 width/height，即时预览
 *   - opacity: ±5% 步进（10~100），即时预览
 *
 * <p>不可编辑：X/Y坐标、keyCode/mouseButton、type
 */
public class KeyEditDialog {

    /**
     * Width in dp, converted to pixels with the wrapped context's display density when the window
     * is sized; a density of 2.0 gives 640 px.
     */
    private static final int DIALOG_WIDTH_DP = 320;
    /**
     * Size percentage bounds; 100 means the key's raw width and height, and each step moves by
     * SIZE_STEP clamped to these ends.
     */
    private static final int MIN_PERCENT = 50;
    private static final int MAX_PERCENT = 150;
    private static final int SIZE_STEP = 5;
    /**
     * Opacity bounds in percent. The stored opacity is clamped into this range only for display
     * until a button is pressed.
     */
    private static final int MIN_OPACITY = 10;
    private static final int MAX_OPACITY = 100;
    private static final int OPACITY_STEP = 5;

    /**
     * Preview callbacks arrive while the dialog is open, with the key already changed; onSave and
     * onDelete arrive after dismiss().
     */
    public interface OnKeyEditListener {
        /** 确定保存 */
        void onSave(KeyInfo key);
        /** 删除按键 */
        void onDelete(KeyInfo key);
        /** 取消 — 回滚大小预览 */
        void onCancel(KeyInfo key);
        /** 大小实时预览 */
        void onSizePreview(KeyInfo key);
        /** 透明度实时预览 */
        void onOpacityPreview(KeyInfo key);
    }

    /**
     * Returns at once when key is null. The listener may be null because every call to it is
     * guarded. The key is changed directly, so callers see preview values before Save or cancel.
     */
    public static void show(Context rawContext, KeyInfo key, boolean showLabels,
                            OnKeyEditListener listener) {
        if (key == null) return;

        // Inflation and the dp-to-px window width both use this wrapped context, so sizes follow
        // its density rather than rawContext's.
        Context context = DensityIsolate.wrap(rawContext);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches don't close the dialog; it closes only through the close button, Save,
        // Delete, or a cancel such as Back.
        dialog.setCanceledOnTouchOutside(false);

        // 加载布局
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams")
        View dialogView = inflater.inflate(R.layout.at_dialog_key_edit, null, false);

        // ── 控件引用 ──
        ImageView closeBtn = dialogView.findViewById(R.id.at_key_edit_close);
        EditText nameInput = dialogView.findViewById(R.id.at_key_edit_name);
        LinearLayout labelTipsRow = dialogView.findViewById(R.id.at_key_edit_label_row);
        EditText labelTrInput = dialogView.findViewById(R.id.at_key_edit_label_tr);
        EditText labelBrInput = dialogView.findViewById(R.id.at_key_edit_label_br);
        LinearLayout interactionRow = dialogView.findViewById(R.id.at_key_edit_interaction_row);
        TextView clickBtn = dialogView.findViewById(R.id.at_key_edit_click);
        TextView longPressBtn = dialogView.findViewById(R.id.at_key_edit_long_press);
        TextView sizeValue = dialogView.findViewById(R.id.at_key_edit_size_value);
        TextView sizeMinus = dialogView.findViewById(R.id.at_key_edit_size_minus);
        TextView sizePlus = dialogView.findViewById(R.id.at_key_edit_size_plus);
        TextView opacityValue = dialogView.findViewById(R.id.at_key_edit_opacity_value);
        TextView opacityMinus = dialogView.findViewById(R.id.at_key_edit_opacity_minus);
        TextView opacityPlus = dialogView.findViewById(R.id.at_key_edit_opacity_plus);
        TextView deleteBtn = dialogView.findViewById(R.id.at_key_edit_delete);
        TextView saveBtn = dialogView.findViewById(R.id.at_key_edit_save);

        // ── 快照 ──
        String origText = key.getText();
        String origLabelTips = key.getLabelTips();
        String origLabelTipsBR = key.getLabelTipsBR();
        int origClick = key.getClick();
        float origScale = key.getScale();
        int origWidth = key.getWidth();
        int origHeight = key.getHeight();
        int origOpacity = key.getOpacity();

        // sizeChanged and opacityChanged decide whether the rollback paths run and which callbacks
        // they fire; closedByButton stops the cancel listener from restoring after the close
        // button has already done it.
        final boolean[] sizeChanged = {false};
        final int origOpacityRef = origOpacity;
        final boolean[] opacityChanged = {false};
        final boolean[] closedByButton = {false};

        // ── 判断类型 & 设置字段 ──
        String type = key.getType();
        // Only a "button" key whose mouse button is "up" or "down" counts; these get the wheel
        // labels below.
        boolean isMouseBtn = "button".equals(type) && key.getMouseButton() != null
                && ("up".equals(key.getMouseButton()) || "down".equals(key.getMouseButton()));
        // More than one key code makes a combo, and combos keep an editable name even for types
        // that would otherwise lock it.
        boolean isCombo = key.getKeyCodes() != null && key.getKeyCodes().size() > 1;
        boolean isGamepad = "gamepad".equals(key.getMappingType());
        boolean textLocked = !isCombo && ("joystick".equals(type) || "radial".equals(type)
                || "kb-container".equals(type) || "mouse_click".equals(type)
                || isMouseBtn || isGamepad);
        // Gamepad keys with one of these six key codes keep the click/long-press row; every other
        // gamepad key hides it.
        boolean isGamepadTrigger = isGamepad && key.getKeyCode() != null
                && ("lt".equals(key.getKeyCode()) || "lb".equals(key.getKeyCode())
                || "rt".equals(key.getKeyCode()) || "rb".equals(key.getKeyCode())
                || "ls".equals(key.getKeyCode()) || "rs".equals(key.getKeyCode()));
        boolean interactionHidden = "joystick".equals(type) || "radial".equals(type) || "kb-container".equals(type)
                || (isGamepad && !isGamepadTrigger);  // 摇杆/轮盘/收纳及非扳机手柄键不显示点击/长按

        // A locked name shows a fixed label chosen by type or mouse button and is disabled, and
        // Save never writes it back. A gamepad key shows its own text when that text is non-empty,
        // for example type "mouse_click" with mouse button "right" takes the second label.
        if (textLocked) {
            String locked;
            if ("joystick".equals(type)) locked = "摇杆";
            else if ("radial".equals(type)) locked = "轮盘";
            else if ("kb-container".equals(type)) locked = "收纳";
            else if ("mouse_click".equals(type)) {
                String mb = key.getMouseButton();
                locked = "left".equals(mb) ? "鼠标左键" : "right".equals(mb) ? "鼠标右键" : "middle".equals(mb) ? "鼠标中键" : "鼠标";
            }
            else if (isMouseBtn) {
                locked = "up".equals(key.getMouseButton()) ? "滚轮上" : "滚轮下";
            }
            else if (isGamepad) {
                String t = key.getText();
                locked = t != null && !t.isEmpty() ? t : ("xbox-rock-lt".equals(type)) ? "左摇杆" : ("xbox-rock-rt".equals(type)) ? "右摇杆" : ("gamepad_dpad".equals(type)) ? "方向键" : "";
            }
            else locked = null;
            nameInput.setText(locked);
            nameInput.setEnabled(false);
            nameInput.setTextColor(0xFF888888);
        } else {
            nameInput.setText(key.getText() != null ? key.getText() : "");
            nameInput.setTextColor(0xFFDDDDDD);
        }

        // ── L/R 标签 ──
        labelTrInput.setText(key.getLabelTips() != null ? key.getLabelTips() : "");
        labelBrInput.setText(key.getLabelTipsBR() != null ? key.getLabelTipsBR() : "");
        // Both corner inputs are filled either way, but they are shown, and read on Save, only
        // when showLabels is true.
        labelTipsRow.setVisibility(showLabels ? View.VISIBLE : View.GONE);

        // ── 点击/长按 ──
        int[] clickState = {key.getClick()};
        // 0 means click and 1 means long press; the choice stays local until Save writes it to the
        // key.
        updateToggle(clickBtn, longPressBtn, clickState[0] == 0);
        clickBtn.setOnClickListener(v -> {
            clickState[0] = 0;
            updateToggle(clickBtn, longPressBtn, true);
        });
        longPressBtn.setOnClickListener(v -> {
            clickState[0] = 1;
            updateToggle(clickBtn, longPressBtn, false);
        });

        // Even when the row is hidden, Save still writes clickState, which then equals the key's
        // current value.
        interactionRow.setVisibility(interactionHidden ? View.GONE : View.VISIBLE);

        // ── 大小 ──
        int[] sizePercent = {Math.max(MIN_PERCENT, Math.min(MAX_PERCENT,
                Math.round(key.getScale() * 100)))};
        // 优先使用 rawWidth/rawHeight，否则按当前缩放反推原始尺寸
        final float scaleBase = key.getScale() != 0 ? key.getScale() : 1f;
        // Raw size is the unscaled base that every size step multiplies, and a scale of 0 is
        // treated as 1 to avoid dividing by zero. With no raw width, width 120 and scale 1.2 give
        // rawWidth 100 and a start of 120%. One minus step makes 115% and width
        // round(100*1.15)=115.
        final int rawWidth = key.getRawWidth() > 0 ? key.getRawWidth()
                : Math.round(key.getWidth() / scaleBase);
        final int rawHeight = key.getRawHeight() > 0 ? key.getRawHeight()
                : Math.round(key.getHeight() / scaleBase);

        sizeValue.setText(sizePercent[0] + "%");
        // Does nothing at the lower bound. Width and height are recomputed from the raw base, not
        // from the current size, so repeated steps don't pile up rounding error.
        sizeMinus.setOnClickListener(v -> {
            if (sizePercent[0] > MIN_PERCENT) {
                sizePercent[0] = Math.max(MIN_PERCENT, sizePercent[0] - SIZE_STEP);
                sizeValue.setText(sizePercent[0] + "%");
                sizeChanged[0] = true;
                float s = sizePercent[0] / 100f;
                key.setScale(s);
                key.setWidth(Math.round(rawWidth * s));
                key.setHeight(Math.round(rawHeight * s));
                if (listener != null) listener.onSizePreview(key);
            }
        });
        // Mirrors the minus step up to MAX_PERCENT; a key whose scale was above 1.5 starts shown
        // at 150%, so only minus changes it.
        sizePlus.setOnClickListener(v -> {
            if (sizePercent[0] < MAX_PERCENT) {
                sizePercent[0] = Math.min(MAX_PERCENT, sizePercent[0] + SIZE_STEP);
                sizeValue.setText(sizePercent[0] + "%");
                sizeChanged[0] = true;
                float s = sizePercent[0] / 100f;
                key.setScale(s);
                key.setWidth(Math.round(rawWidth * s));
                key.setHeight(Math.round(rawHeight * s));
                if (listener != null) listener.onSizePreview(key);
            }
        });

        // ── 透明度 ──
        int[] opacityPercent = {Math.max(MIN_OPACITY, Math.min(MAX_OPACITY, key.getOpacity()))};
        opacityValue.setText(opacityPercent[0] + "%");
        // Each step writes the opacity to the key at once and fires onOpacityPreview; at a bound
        // nothing changes and no flag is set.
        opacityMinus.setOnClickListener(v -> {
            if (opacityPercent[0] > MIN_OPACITY) {
                opacityPercent[0] = Math.max(MIN_OPACITY, opacityPercent[0] - OPACITY_STEP);
                opacityValue.setText(opacityPercent[0] + "%");
                opacityChanged[0] = true;
                key.setOpacity(opacityPercent[0]);
                if (listener != null) listener.onOpacityPreview(key);
            }
        });
        opacityPlus.setOnClickListener(v -> {
            if (opacityPercent[0] < MAX_OPACITY) {
                opacityPercent[0] = Math.min(MAX_OPACITY, opacityPercent[0] + OPACITY_STEP);
                opacityValue.setText(opacityPercent[0] + "%");
                opacityChanged[0] = true;
                key.setOpacity(opacityPercent[0]);
                if (listener != null) listener.onOpacityPreview(key);
            }
        });

        // ── 关闭按钮：恢复原始状态并触发回调 ──
        closeBtn.setOnClickListener(v -> {
            // Set first so that a later cancel callback won't restore a second time.
            closedByButton[0] = true;
            // 恢复原始值
            key.setText(origText);
            key.setLabelTips(origLabelTips);
            key.setLabelTipsBR(origLabelTipsBR);
            key.setClick(origClick);
            key.setScale(origScale);
            key.setWidth(origWidth);
            key.setHeight(origHeight);
            key.setOpacity(origOpacityRef);
            // 触发回调回滚预览
            if (listener != null && sizeChanged[0]) listener.onCancel(key);
            // onCancel fires only after a size step; opacity is rolled back by passing the
            // restored value through onOpacityPreview.
            if (listener != null && opacityChanged[0]) listener.onOpacityPreview(key);
            dialog.dismiss();
        });

        // ── 删除按钮 ──
        deleteBtn.setOnClickListener(v -> {
            // Dismisses before notifying, and the listener gets the key with any previewed size or
            // opacity still applied.
            dialog.dismiss();
            if (listener != null) listener.onDelete(key);
        });

        // ── 保存按钮 ──
        saveBtn.setOnClickListener(v -> {
            // 名称
            String text = nameInput.getText().toString().trim();
            // For non-combo keys the name is also copied into labelTips, which the corner-label
            // block overrides when showLabels is true; empty label inputs clear the labels to
            // null.
            if (!textLocked) {
                key.setText(text);
                if (!isCombo) {
                    key.setLabelTips(text);
                }
            }
            // L/R 标签
            if (showLabels) {
                String tr = labelTrInput.getText().toString().trim();
                key.setLabelTips(tr.isEmpty() ? null : tr);
                String br = labelBrInput.getText().toString().trim();
                key.setLabelTipsBR(br.isEmpty() ? null : br);
            }
            // 点击
            key.setClick(clickState[0]);
            // 大小
            float s = sizePercent[0] / 100f;
            // rawWidth and rawHeight are stored, so a key that lacked them keeps the derived base
            // for later edits. Opacity isn't set here because its previewed value is already in
            // the key.
            key.setScale(s);
            key.setRawWidth(rawWidth);
            key.setRawHeight(rawHeight);
            key.setWidth(Math.round(rawWidth * s));
            key.setHeight(Math.round(rawHeight * s));
            // Dismisses before onSave, so the listener runs after the dialog is gone.
            dialog.dismiss();
            if (listener != null) listener.onSave(key);
        });

        // ── 通用取消回调：捕获非关闭按钮的取消（如返回键），恢复原始状态 ──
        dialog.setOnCancelListener(d -> {
            // Text, labels and click live only in the inputs until Save, so a restore is needed
            // only when a size or opacity preview has already changed the key.
            if (!closedByButton[0] && (sizeChanged[0] || opacityChanged[0])) {
                key.setText(origText);
                key.setLabelTips(origLabelTips);
                key.setLabelTipsBR(origLabelTipsBR);
                key.setClick(origClick);
                key.setScale(origScale);
                key.setWidth(origWidth);
                key.setHeight(origHeight);
                key.setOpacity(origOpacityRef);
                if (listener != null && sizeChanged[0]) listener.onCancel(key);
                if (listener != null && opacityChanged[0]) listener.onOpacityPreview(key);
            }
        });

        // ── 显示对话框 ──
        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own background visible, and
            // the content behind is dimmed by a quarter.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.25f);

            // 窗口宽度固定，高度自适应内容
            float density = context.getResources().getDisplayMetrics().density;
            WindowManager.LayoutParams lp = window.getAttributes();
            // Fixed pixel width from the density; height wraps the content and the window is
            // centred.
            lp.width = (int) (density * DIALOG_WIDTH_DP);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = android.view.Gravity.CENTER;
            window.setAttributes(lp);
        }

        // show() runs last, after every listener and the window attributes are in place.
        dialog.show();
    }

    // ── 工具方法 ──

    private static void updateToggle(TextView clickBtn, TextView longPressBtn, boolean isClick) {
        // Styles the pair as a two-way switch: the selected button gets the "on" background and
        // highlight text colour, and the other gets the "off" background and the muted colour.
        clickBtn.setBackgroundResource(isClick ? R.drawable.at_bg_key_edit_toggle_on : R.drawable.at_bg_key_edit_toggle_off);
        clickBtn.setTextColor(isClick ? 0xFFC8E64A : 0xFF888888);
        longPressBtn.setBackgroundResource(isClick ? R.drawable.at_bg_key_edit_toggle_off : R.drawable.at_bg_key_edit_toggle_on);
        longPressBtn.setTextColor(isClick ? 0xFF888888 : 0xFFC8E64A);
    }
}
