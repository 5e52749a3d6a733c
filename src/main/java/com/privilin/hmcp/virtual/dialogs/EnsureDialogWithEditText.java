/*
 * Shows a dialog that cannot be cancelled, with a message, an optional text input capped at 8
 * characters, and cancel and confirm buttons. The two shorter constructors chain to the full one
 * with defaults: centered text, a hidden input and no initial text. Confirm dismisses the dialog
 * and then passes the current input to the listener, or an empty string when the input is hidden.
 * show skips an invalid context; otherwise it dims the background to 0.8 and sets a fixed 300 dp
 * width with the height wrapping the content.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.DialogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;

/**
 * desc: 带文字内容编辑栏的Dialog
 */
public class EnsureDialogWithEditText extends Dialog {

    /**
     * Picks the message styling. CENTER is centered at 14 sp in the regular face, and
     * CENTER_VERTICAL_LEFT is start-aligned and vertically centered at 16 sp in bold.
     */
    public enum ContentGravity {
        CENTER, // 文字居中显示
        CENTER_VERTICAL_LEFT // 文字垂直居中，水平左对齐
    }

    /**
     * Receives the clicked button and the input text, which is an empty string when the input is
     * hidden.
     */
    public interface OnSureClickListener {
        void onSureClick(View view, String editTextContent);
    }

    private OnSureClickListener sureClickListener;
    private TextView tvContent;
    private EditText etInput;

    public EnsureDialogWithEditText(Context context, String content,
                                    OnSureClickListener sureClickListener) {
        this(context, content, ContentGravity.CENTER, false, sureClickListener);
    }

    public EnsureDialogWithEditText(Context context, String content, ContentGravity contentGravity,
                                    boolean showEditText, OnSureClickListener sureClickListener) {
        this(context, content, contentGravity, showEditText, null, sureClickListener);
    }

    public EnsureDialogWithEditText(Context context, String content, ContentGravity contentGravity,
                                    boolean showEditText, String editTextInitialContent,
                                    OnSureClickListener sureClickListener) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        this.sureClickListener = sureClickListener;
        // Neither the back key nor a touch outside closes the dialog, so the two buttons are the
        // only ways out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.hm_dialog_ensure_with_edittext, null, false);
        setContentView(view);
        tvContent = view.findViewById(R.id.tvContent);
        // A null message keeps whatever text the layout defines.
        if (content != null) {
            tvContent.setText(content);
        }

        // A null gravity matches neither branch and leaves the layout's own styling in place.
        if (contentGravity == ContentGravity.CENTER) {
            tvContent.setGravity(Gravity.CENTER);
            tvContent.setTextSize(14f);
            tvContent.setTypeface(Typeface.DEFAULT);
        } else if (contentGravity == ContentGravity.CENTER_VERTICAL_LEFT) {
            tvContent.setGravity(Gravity.CENTER_VERTICAL|Gravity.START);
            tvContent.setTextSize(16f);
            tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        }

        etInput = view.findViewById(R.id.etInput);
        etInput.setFilters(new InputFilter[]{
                // 输入文本最大长度限制为8个字符(中，英文，以及数字，符号都只算1个字符)
                new InputFilter() {
                    private static final int MAX_LENGTH = 8;
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                               int dstart, int dend) {
                        // keep is the room left once the replaced range is removed from the
                        // current text. For example, with "abcdef" (6 characters) and no
                        // selection, typing "xyz" gives keep = 8 - 6 = 2, so only "xy" is inserted
                        // and a toast is shown.
                        int keep = MAX_LENGTH - (dest.length() - (dend - dstart));
                        // The field is already full, so the typed text is dropped entirely by
                        // returning an empty string.
                        if (keep <= 0) {
                            Toast.makeText(context, "内容超出字符限制", Toast.LENGTH_SHORT).show();
                            return "";
                        } else if (keep >= end - start) {
                            // Returning null tells the framework to accept the input unchanged.
                            return null; // keep original
                        } else {
                            Toast.makeText(context, "内容超出字符限制", Toast.LENGTH_SHORT).show();
                            return source.subSequence(start, start + keep);
                        }
                    }
                }
        });
        if (editTextInitialContent != null) {
            // The filter is installed first, so TextView.setText also runs this text through it,
            // and an initial value longer than 8 characters is cut with a toast.
            etInput.setText(editTextInitialContent);
        }
        // Visibility also controls the result: when the input is hidden, both the confirm callback
        // and getEditTextContent report an empty string, whatever text it holds.
        etInput.setVisibility(showEditText?View.VISIBLE:View.GONE);


        TextView textView = findViewById(R.id.tvCancel);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



        textView = findViewById(R.id.tvSure);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first does not lose the input, because the EditText keeps its text
                // after the dialog closes.
                dismiss();
                if (sureClickListener != null) {
                    String editTextContent = "";
                    if (etInput != null && etInput.getVisibility() == View.VISIBLE) {
                        editTextContent = etInput.getText() != null ? etInput.getText().toString() : "";
                    }
                    sureClickListener.onSureClick(v, editTextContent);
                }
            }
        });
    }

    /**
     * Follows the same rule as the confirm button: a hidden or absent input yields an empty
     * string, never null.
     */
    public String getEditTextContent() {
        String editTextContent = "";
        if (etInput != null && etInput.getVisibility() == View.VISIBLE) {
            editTextContent = etInput.getText() != null ? etInput.getText().toString() : "";
        }
        return editTextContent;
    }

    public void setEditTextHint(String content) {
        if (etInput != null) {
            etInput.setHint(content);
        }
    }

    /**
     * Text set here passes through the 8-character filter like typed input.
     */
    public void setEditTextContent(String content) {
        if (etInput != null) {
            etInput.setText(content);
        }
    }

    @Override
    public void show() {
        // When the context is unusable, show returns without displaying anything.
        if (!DialogUtils.isContextValid(getContext())) {
            return;
        }

        try {
            super.show();
            getWindow().setGravity(Gravity.CENTER);

            // 对话框背后变暗
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Width is fixed at 300 dp converted to pixels, while the height follows the content
            // so a shown or hidden input resizes the dialog.
            params.width = HmVirtualDeviceUtils.dp2px(300, getContext());
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.8f;

            getWindow().setAttributes(params);
        } catch (WindowManager.BadTokenException e) {
            // Failures are only logged, so the dialog may silently fail to appear.
            e.printStackTrace();
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
