/*
 * Builds, entirely in code, an input bar anchored to the bottom of its container: a full-width
 * RelativeLayout root holds a horizontal LinearLayout, and that LinearLayout holds a one-line text
 * field inside a ScrollView with a fixed-size send button to its right. The constructor runs the
 * generate helpers, which store their views in fields, and then nests the views: root, then bar,
 * then scroll view with text field, then button. Nothing is inflated from XML. Every size is a dp
 * or sp value converted to pixels through DisplayUtil, and callers reach the finished views
 * through the getters.
 */
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.privilin.hmcp.R;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.DisplayUtil;
import com.privilin.hmcp.widgets.view.EditTextPreIme;

public class InputEditLayout {

    private static final String TAG = InputEditLayout.class.getSimpleName();

    private Button confirmBtn;

    private RelativeLayout relativeLayout;

    private EditTextPreIme messageTextView;

    private LinearLayout linearLayout;

    /**
     * Order matters here: each generate helper assigns a field that is read afterwards, so the
     * addView calls must come after all three helpers have run. The ScrollView gets exactly one
     * child, which is all a ScrollView accepts.
     */
    public InputEditLayout(Context context) {
        // 创建RelativeLayout并设置布局参数
        relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        relativeLayout.setLayoutParams(relativeLayoutParams);

        // 创建LinearLayout并设置布局参数
        generateLinearLayout(context);

        // 创建ScrollView
        ScrollView scrollView = generateScrollView(context);

        // 创建 EditTextPreIme
        generateEditTextPreIme(context);

        // 创建 Button
        generateButton(context);

        // 将 EditTextPreIme 添加到 ScrollView
        scrollView.addView(messageTextView);

        // A horizontal LinearLayout lays out its children in the order they are added, so the text
        // field sits on the left and the button on the right.
        linearLayout.addView(scrollView);
        linearLayout.addView(confirmBtn);

        // 创建 LinearLayout 的布局参数
        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );


        // ALIGN_PARENT_BOTTOM pins the bar to the bottom of the root. These params are passed to
        // addView below and take the place of the LinearLayout params set on the bar in
        // generateLinearLayout, so here the bar's height is wrap_content.
        linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // 将 LinearLayout 添加到 RelativeLayout
        relativeLayout.addView(linearLayout, linearLayoutParams);
    }

    private void generateLinearLayout(Context context) {
        linearLayout = new LinearLayout(context);
        linearLayout.setId(View.generateViewId());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // CENTER_VERTICAL centres the 50dp scroll view and the 45dp button on the same line.
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dp2px(context, 60)
        );
        linearLayout.setLayoutParams(lLayoutParams);
        // The colour is ARGB, and alpha 0x88 makes the white background partly transparent.
        linearLayout.setBackgroundColor(0x88FFFFFF);
        linearLayout.setPadding(DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 5));
    }

    private ScrollView generateScrollView(Context context) {
        ScrollView scrollView = new ScrollView(context);
        // Width 0 with weight 1.0 gives the scroll view all the width the button leaves over. For
        // example, a 360dp bar with 5dp padding on each side, minus a 100dp button with 5dp
        // margins on both sides, leaves 360 − 10 − 110 = 240dp.
        LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(
                0,
                DisplayUtil.dp2px(context, 50),
                1.0f
        );
        scrollView.setLayoutParams(scrollViewParams);
        // With fillViewport off, the text field is not stretched to the scroll view's 50dp height.
        scrollView.setFillViewport(false);
        scrollView.setVerticalScrollBarEnabled(true);
        return scrollView;
    }

    private void generateEditTextPreIme(Context context) {
        messageTextView = new EditTextPreIme(context);
        LinearLayout.LayoutParams editTextPreImeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f
        );
        messageTextView.setLayoutParams(editTextPreImeParams);
        messageTextView.setBackground(ResourceManager.getInstance().getResources().getDrawable(R.drawable.hm_input_et_bg));
        messageTextView.setFocusable(true);
        messageTextView.setGravity(Gravity.CENTER_VERTICAL);
        messageTextView.setImeOptions(1 << 28 | EditorInfo.IME_ACTION_SEND);
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        messageTextView.setMaxLines(1);
        messageTextView.setPadding(DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 5), DisplayUtil.dp2px(context, 5));
        messageTextView.setSingleLine(true);
        messageTextView.setTextColor(0xFF000000);
        messageTextView.setCursorVisible(true);
        // setTextCursorDrawable exists only from API 29 (Q), so older devices keep the platform's
        // default cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            messageTextView.setTextCursorDrawable(ResourceManager.getInstance().getResources().getDrawable(R.drawable.hm_input_et_cursor));
        }
        // sp2px already returns pixels, so the size is set in COMPLEX_UNIT_PX to keep it from
        // being scaled a second time.
        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(context, 10));
    }

    private void generateButton(Context context) {
        confirmBtn = new Button(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DisplayUtil.dp2px(context, 100),
                DisplayUtil.dp2px(context, 45),
                0.0f
        );
        layoutParams.leftMargin = DisplayUtil.dp2px(context, 5);
        layoutParams.rightMargin = DisplayUtil.dp2px(context, 5);
        confirmBtn.setLayoutParams(layoutParams);
        confirmBtn.setBackground(ResourceManager.getInstance().getResources().getDrawable(R.drawable.hm_input_send_btn_bg));
        confirmBtn.setGravity(Gravity.CENTER);
        confirmBtn.setText(ResourceManager.getString(R.string.privilin_hmcp_send));
        confirmBtn.setTextColor(0xFF000000);
        // The button text is converted the same way, from 6sp to pixels.
        confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(context, 6));
    }

    /**
     * The getters return the views built in the constructor, and none of them is null once
     * construction finishes. The root returned here is the view to attach to a parent.
     */
    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public Button getConfirmBtn() {
        return confirmBtn;
    }

    public EditTextPreIme getMessageTextView() {
        return messageTextView;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

}
